// Stand-in for Minecraft: ThrownPotion, a splash potion in flight. The console's `throw` makes a witch throw one at a
// target: ProjectileImpactEvent, then the potion's effect splashes on the target.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    /** Thrown by a living entity: starts at its eyes. */
    public ThrownPotion(Level level, LivingEntity owner) {
        this(EntityType.POTION, level);
        m_5602_(owner);
        m_6034_(owner.m_20185_(), owner.m_20186_() + owner.getEyeHeight() - 0.1, owner.m_20189_());
    }

    /** Stand-in: the console's throw splashes one effect on the entity hit, from the potion. */
    public boolean splash(LivingEntity living, MobEffectInstance effect) {
        return living.m_147207_(effect, m_19749_());
    }
}
