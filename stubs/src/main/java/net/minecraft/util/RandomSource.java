// Stand-in for Minecraft: RandomSource, the game's random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create */
    static RandomSource m_216327_() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            @Override public int nextInt(int bound) { return r.nextInt(bound); }
            @Override public float nextFloat() { return r.nextFloat(); }
            @Override public double nextDouble() { return r.nextDouble(); }
        };
    }

    /**
     * Only three draws exist here; the game's RandomSource also offers nextLong.
     */
    int nextInt(int bound);

    float nextFloat();

    double nextDouble();
}
