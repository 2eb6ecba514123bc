/*
 * Runs on the client after each living-entity render. It draws the wheel item above a non-player
 * Mob whose HEAD slot holds a wheel stack. The entity is skipped when WheelHeadLayer reports it
 * already drew it, or when the renderer's armor layer covers the head, so nothing is drawn twice.
 * drawAbove scales by entity width, positions by height, spins by wall-clock time, and draws
 * through WheelHeadLayer's drawer inside a push/pop pair.
 */
package net.mcreator.mahoragamod.upgrade;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.mahoragamod.client.HeadFit;
import net.mcreator.mahoragamod.client.WheelHeadLayer;
import net.mcreator.mahoragamod.client.WheelHeadLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 怪物护轮补渲染：给头戴护轮的非玩家 Mob 在头顶画护轮；
 * 本帧已由护轮层画过或盔甲层已覆盖时不再画，避免双画。
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class MahoragaMobWheelRenderHandler {
	private MahoragaMobWheelRenderHandler() {
	}

	private static boolean isWheelStack(ItemStack stack) {
		return WheelHeadLayer.isWheelStack(stack);
	}

	@SubscribeEvent
	public static void renderTransferredWheel(RenderLivingEvent.Post<?, ?> event) {
		try {
			if (event == null) return;
			LivingEntity entity = event.getEntity();
			if (!(entity instanceof Mob) || entity instanceof Player) return;
			if (entity.m_213877_() || !entity.m_6084_()) return;
			// The draw check is keyed by the entity's numeric id.
			if (WheelHeadLayer.consumeDrawn(entity.m_19879_())) return;
			if (WheelHeadLayers.coveredByArmorLayer(event.getRenderer())) return;
			ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
			if (!isWheelStack(head)) return;
			// The overlay is computed with a partial value of 0.
			int overlay = LivingEntityRenderer.m_115338_(entity, 0.0F);
			drawAbove(entity, head, event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), overlay);
		} catch (LinkageError | RuntimeException ignored) {
			// 补渲染失败静默忽略。
		}
	}

	/** 在实体头顶按体宽缩放并旋转绘制护轮。 */
	public static void drawAbove(Entity entity, ItemStack head, PoseStack poseStack,
			MultiBufferSource buffers, int packedLight, int packedOverlay) {
		// The push is paired with the pop in finally. This keeps the renderer's pose stack
		// balanced even if a HeadFit call or the draw throws.
		poseStack.m_85836_();
		try {
			// The scale starts at 90% of the entity width and is bounded by HeadFit.clampScale.
			float size = HeadFit.clampScale(entity.m_20205_() * 0.9F);
			HeadFit.chainUpright(new WheelHeadLayer.PoseOps(poseStack), Math.max(0F, entity.m_20206_()), size,
					HeadFit.spin(System.nanoTime()));
			WheelHeadLayer.drawer.draw(head, poseStack, buffers, packedLight, packedOverlay);
		} finally {
			poseStack.m_85849_();
		}
	}
}
