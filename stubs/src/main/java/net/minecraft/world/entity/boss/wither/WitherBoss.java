// Stand-in for Minecraft: WitherBoss, the three-headed undead boss (immune to the wither effect).
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineAttributes(AttributeMap map) {
        super.defineAttributes(map);
        // The game's wither also gets 300 health, 0.6 movement speed, 40 follow range and 4
        // armour.
        map.add(Attributes.f_22280_, 0.6);
    }

    @Override
    public boolean isUndead() {
        return true;
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effect) {
        return effect.m_19544_() != MobEffects.f_19615_ && super.canBeAffected(effect);
    }
}
