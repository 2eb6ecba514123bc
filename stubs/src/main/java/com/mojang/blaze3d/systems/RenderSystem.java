// Stand-in for Minecraft: the global GL state the screens set (blend mode only).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    /** GL_SRC_ALPHA = 770, GL_ONE_MINUS_SRC_ALPHA = 771, GL_ONE = 1. */
    private static boolean blend;
    private static int dstFactor = 771;

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void blendFunc(int src, int dst) {
        dstFactor = dst;
    }

    public static void defaultBlendFunc() {
        blendFunc(770, 771);
    }

    /** The blend in force, as a word for the draw summary: "additive", "alpha" or "off". */
    public static String blendName() {
        if (!blend) return "off";
        return dstFactor == 1 ? "additive" : "alpha";
    }
}
