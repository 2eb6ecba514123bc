// Stand-in for Minecraft: the renderer of humanoid mobs (zombies): humanoid model, armour layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/**
 * Adds the armour layer; Minecraft's adds head, elytra and held-item layers, armour coming from
 * subclasses.
 */
public class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends LivingEntityRenderer<T, M> {
    private final ResourceLocation texture;

    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius,
            ResourceLocation texture) {
        super(context, model, shadowRadius);
        this.texture = texture;
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(HumanoidModel.mesh(0.5f, false)),
                new HumanoidModel<>(HumanoidModel.mesh(1.0f, false))));
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return texture;
    }
}
