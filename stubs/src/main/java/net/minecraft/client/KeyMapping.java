// Stand-in for Minecraft: a named key binding.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
    }

    /** getName: the translation key naming the mapping. */
    public String m_90860_() {
        return name;
    }

    /** Forge's getKey: the key bound. */
    public InputConstants.Key getKey() {
        return key;
    }

    /** setDown: the game calls it when the key goes down and up (the stand-in keeps no held state). */
    public void m_7249_(boolean down) {
    }
}
