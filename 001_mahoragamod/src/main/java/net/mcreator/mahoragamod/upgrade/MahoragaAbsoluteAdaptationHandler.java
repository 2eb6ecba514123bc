/*
 * Acts as a facade whose six event handlers do nothing, so every event passes through unchanged.
 * Its two query methods forward directly: God-adaptation state to
 * MahoragaSessionAdaptationHandler, and wheel animation choice to WheelAdaptationAnimation. The
 * class holds no state, and callers may invoke its methods in any order.
 */
package net.mcreator.mahoragamod.upgrade;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

/**
 * 事件处理体均为空；God 适应判定与护轮动画选择委托给其他类。
 */
public final class MahoragaAbsoluteAdaptationHandler {
	private MahoragaAbsoluteAdaptationHandler() {
	}

	/**
	 * The event is neither read nor cancelled, so other listeners see it as it arrived.
	 */
	public static void onLivingAttack(LivingAttackEvent event) {
	}

	public static void onLivingHurt(LivingHurtEvent event) {
	}

	public static void onLivingDamage(LivingDamageEvent event) {
	}

	public static void onLivingDeath(LivingDeathEvent event) {
	}

	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
	}

	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
	}

	/** 委托 MahoragaSessionAdaptationHandler 判定 God 适应是否激活 */
	public static boolean isGodAdaptActive(Entity e) {
		return MahoragaSessionAdaptationHandler.isGodActive(e);
	}

	/** 按 God 状态选择护轮动画（委托 WheelAdaptationAnimation） */
	public static PlayState selectWheelAnimation(AnimationState<?> state, boolean godActive) {
		return WheelAdaptationAnimation.select(state, godActive);
	}
}
