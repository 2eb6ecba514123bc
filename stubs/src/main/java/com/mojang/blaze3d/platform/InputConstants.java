// Stand-in for Minecraft: keyboard keys by GLFW code and by name ("key.keyboard.r").
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_UNKNOWN = -1;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /** getOrCreate: the key of this type with the GLFW code. */
        public Key m_84895_(int value) {
            return new Key(this, value);
        }

        public Key getOrCreate(int value) {
            return m_84895_(value);
        }
    }

    /** A key: its type and GLFW code. Letters and digits have their ASCII codes (R = 82). */
    public record Key(Type type, int value) {
        public int m_84873_() {
            return value;
        }

        public int getValue() {
            return value;
        }

        public Type m_84868_() {
            return type;
        }

        public Type getType() {
            return type;
        }

        /** getName: "key.keyboard.r" for a letter or digit, "key.keyboard.<code>" otherwise. */
        public String m_84874_() {
            boolean plain = value >= '0' && value <= '9' || value >= 'A' && value <= 'Z';
            return "key.keyboard." + (plain ? String.valueOf((char) Character.toLowerCase(value)) : value);
        }

        public String getName() {
            return m_84874_();
        }
    }
}
