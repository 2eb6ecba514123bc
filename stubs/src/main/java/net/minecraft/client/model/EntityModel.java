// Stand-in for Minecraft: the model of an entity kind, posed for each entity before drawing.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
    /** young: the entity is a baby. */
    public boolean f_102610_;

    /** setupAnim: poses the parts for the entity. */
    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch);

    /** prepareMobModel. */
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }

    /** copyPropertiesTo. */
    public void m_102624_(EntityModel<T> other) {
        other.f_102610_ = f_102610_;
    }
}
