// Stand-in for Minecraft: keyboard keys by GLFW code and by name ("key.keyboard.v").
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /** getOrCreate: the key of this type with the GLFW code. */
        public Key m_84895_(int value) {
            return new Key(this, value);
        }
    }

    /** A key: its type and GLFW code. Letters and digits have their ASCII codes (V = 86). */
    public record Key(Type type, int value) {
        /** getValue. */
        public int m_84873_() {
            return value;
        }

        /** getName: "key.keyboard.v" for a letter or digit, "key.keyboard.<code>" otherwise. */
        public String m_84874_() {
            boolean plain = value >= '0' && value <= '9' || value >= 'A' && value <= 'Z';
            return "key.keyboard." + (plain ? String.valueOf((char) Character.toLowerCase(value)) : value);
        }
    }
}
