// Stand-in for Minecraft: MobEffect, a status effect kind (its per-tick work is done by LivingEntity's effect tick).
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final boolean instantenous;

    public MobEffect(MobEffectCategory category, int color) {
        this(category, color, false);
    }

    MobEffect(MobEffectCategory category, int color, boolean instantenous) {
        this.category = category;
        this.instantenous = instantenous;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public boolean isInstantenous() {
        return instantenous;
    }
}
