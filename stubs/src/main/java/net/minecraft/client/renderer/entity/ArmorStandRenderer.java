// Stand-in for Minecraft: the armour stand's renderer: a humanoid stand with the armour layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;

/**
 * Adds only the armour layer, unlike Minecraft's, which also adds held-item, elytra and head
 * layers.
 */
public class ArmorStandRenderer extends LivingEntityRenderer<ArmorStand, HumanoidModel<ArmorStand>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/armorstand/wood.png");

    public ArmorStandRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(HumanoidModel.mesh(0.0f, false)), 0.0f);
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(HumanoidModel.mesh(0.5f, false)),
                new HumanoidModel<>(HumanoidModel.mesh(1.0f, false))));
    }

    @Override
    public ResourceLocation m_5478_(ArmorStand entity) {
        return TEXTURE;
    }
}
