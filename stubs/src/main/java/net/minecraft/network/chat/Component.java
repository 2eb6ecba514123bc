// Stand-in for Minecraft: Component, a piece of chat text (plain text only in the stand-in).
package net.minecraft.network.chat;

public interface Component {
    /** The text as a person reads it. */
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent literal(String text) {
        return m_237113_(text);
    }

    static MutableComponent empty() {
        return m_237113_("");
    }
}
