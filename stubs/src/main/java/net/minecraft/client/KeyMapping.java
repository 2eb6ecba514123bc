// Stand-in for Minecraft: a named key binding with its held state and its count of presses not yet read.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.category = category;
    }

    /** getName: the translation key naming the mapping. */
    public String m_90860_() {
        return name;
    }

    public String getName() {
        return m_90860_();
    }

    public String m_90858_() {
        return category;
    }

    public String getCategory() {
        return m_90858_();
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /** isDown. */
    public boolean m_90857_() {
        return isDown;
    }

    public boolean isDown() {
        return m_90857_();
    }

    /** setDown: the host calls it when the key goes down and up. */
    public void m_7249_(boolean down) {
        isDown = down;
    }

    public void setDown(boolean down) {
        m_7249_(down);
    }

    /** consumeClick: true once for each press not yet read. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean consumeClick() {
        return m_90859_();
    }

    /** Stand-in: one press of the key (the game counts it when the key goes down). */
    public void click() {
        clickCount++;
    }
}
