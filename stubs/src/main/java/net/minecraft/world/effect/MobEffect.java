// Stand-in for Minecraft: MobEffect, a status effect kind (its per-tick work is done by LivingEntity's effect tick).
package net.minecraft.world.effect;

public class MobEffect {
    private final boolean instantenous;

    MobEffect() {
        this(false);
    }

    MobEffect(boolean instantenous) {
        this.instantenous = instantenous;
    }

    public boolean isInstantenous() {
        return instantenous;
    }
}
