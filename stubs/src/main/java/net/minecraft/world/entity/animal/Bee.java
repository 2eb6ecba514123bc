// Stand-in for Minecraft: Bee, the animal whose sting poisons.
package net.minecraft.world.entity.animal;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Bee extends PathfinderMob {
    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }

    /** doHurtTarget: stings (the attack damage) and, when that lands, poisons for 10 seconds (normal difficulty). */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21051_(Attributes.f_22281_).m_22135_();
        boolean hit = target.m_6469_(m_9236_().m_269111_().sting(this), damage);
        if (hit && target instanceof LivingEntity living) living.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 200, 0), this);
        return hit;
    }

    @Override
    protected void defineAttributes(AttributeMap map) {
        super.defineAttributes(map);
        map.add(Attributes.f_22280_, 0.6).add(Attributes.f_22281_);
    }
}
