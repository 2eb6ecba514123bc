// Stand-in for Minecraft: Mth, the game's small math helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /** nextInt(random, min, max): inclusive of both; min when min >= max */
    public static int m_216271_(RandomSource random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static int floor(double v) {
        return (int) Math.floor(v);
    }
}
