// Stand-in for Minecraft: MobEffect, a status effect kind (its per-tick work is done by LivingEntity's effect tick).
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final boolean instantenous;

    public MobEffect(MobEffectCategory category, int color) {
        this(category, color, false);
    }

    MobEffect(MobEffectCategory category, int color, boolean instantenous) {
        this.category = category;
        this.color = color;
        this.instantenous = instantenous;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    public boolean isInstantenous() {
        return instantenous;
    }

    public boolean isBeneficial() {
        return category == MobEffectCategory.BENEFICIAL;
    }
}
