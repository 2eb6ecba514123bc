// Stand-in for Minecraft: a player skin's renderer ("default" wide arms or "slim"), with the armour layer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
    private final boolean slim;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new HumanoidModel<>(HumanoidModel.mesh(0.0f, slim)), 0.5f);
        this.slim = slim;
        // Only the armour layer is added here; the game's player renderer also adds held-item,
        // cape and other layers.
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(HumanoidModel.mesh(0.5f, false)),
                new HumanoidModel<>(HumanoidModel.mesh(1.0f, false))));
    }

    @Override
    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, com.mojang.blaze3d.vertex.PoseStack pose,
            net.minecraft.client.renderer.MultiBufferSource buffer, int light) {
        f_115290_.f_102817_ = player.m_6144_();
        super.m_7392_(player, yaw, partialTick, pose, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // This is always the default wide or slim skin; the game returns the player's own skin
        // texture.
        return new ResourceLocation("minecraft", slim ? "textures/entity/player/slim/alex.png"
                : "textures/entity/player/wide/steve.png");
    }
}
