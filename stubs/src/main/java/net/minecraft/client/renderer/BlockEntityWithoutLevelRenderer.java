// Stand-in for Minecraft: the renderer of items drawn by code rather than by a baked model.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    public BlockEntityWithoutLevelRenderer() {
    }

    /** renderByItem: the vanilla one has nothing to draw for a plain item. */
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffer,
            int light, int overlay) {
    }
}
