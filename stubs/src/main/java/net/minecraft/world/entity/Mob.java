// Stand-in for Minecraft: Mob, a living entity that could have a target (no AI in the stand-in, so none is kept).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineAttributes(AttributeMap map) {
        super.defineAttributes(map);
        map.add(Attributes.f_22277_, 16).add(Attributes.f_22282_);
    }

    /** setTarget */
    public void m_6710_(@Nullable LivingEntity target) { }
}
