/*
 * Handles a player interaction that moves a wheel helmet onto a living target's head.
 * ConsentCore.intercept runs first and can end handling. Otherwise the player must be sneaking,
 * within 6 blocks of a live target that has no wheel, and holding or wearing a wheel. On the
 * client the event is only cancelled with SUCCESS. On the server a copy is placed on the target
 * and verified, or the old helmet is restored. On success the handler records the return, offers
 * legion consent, clears sessions, takes the wheel from the player, and drops the old helmet.
 */
package net.mcreator.mahoragamod.upgrade;

import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.legion.ConsentCore;
import net.mcreator.mahoragamod.legion.LegionConsentService;
import net.mcreator.mahoragamod.legion.WheelReturn;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * 护轮交接：玩家潜行右键 6 格内的生物，把手中的护轮交给对方戴在头上；
 * 对方原有头盔掉落，放置失败时还原原头盔。
 */
public final class MahoragaWheelTransferSafe {
	private MahoragaWheelTransferSafe() {
	}

	private static boolean isWheelStack(ItemStack stack) {
		return stack != null && !stack.m_41619_()
				&& stack.m_41720_() == MahoragaModModItems.WHEEL_HELMET.get();
	}

	public static void handle(Player player, Entity entity, InteractionHand hand, PlayerInteractEvent event) {
		// intercept runs before the null checks and receives the arguments unfiltered.
		if (ConsentCore.intercept(player, entity, hand, event)) return;
		if (player == null || entity == null || event == null || !(entity instanceof LivingEntity target)) return;
		if (entity == player || !WheelRuntime.isSneaking(player)) return;
		if (entity.m_213877_() || !entity.m_6084_()) return;
		if (player.m_20270_(entity) > 6.0F) return;

		// 先看交互手，再看另一只手，最后看头上戴的护轮
		ItemStack held = player.m_21120_(hand);
		InteractionHand sourceHand = hand;
		boolean wornSource = false;
		if (!isWheelStack(held)) {
			// If the interaction hand has no wheel, the other hand is tried; for example,
			// MAIN_HAND switches to OFF_HAND.
			sourceHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
			held = player.m_21120_(sourceHand);
			if (!isWheelStack(held)) {
				held = player.m_6844_(EquipmentSlot.HEAD);
				wornSource = isWheelStack(held);
				if (!wornSource) return; // 两只手和头上都没有护轮：不处理
				// A null sourceHand marks the worn helmet as the source. It is read only in the
				// non-worn branch below.
				sourceHand = null;
			}
		}
		// 目标已戴护轮：不交接
		if (isWheelStack(target.m_6844_(EquipmentSlot.HEAD))) return;
		// The client cancels the event too, so both sides report SUCCESS, while only the server
		// changes equipment.
		if (player.m_9236_().m_5776_()) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			return;
		}
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
		// The target receives a copy, while the player's stack is shrunk later and only after
		// placement is confirmed.
		ItemStack transfer = held.m_41777_();
		if (!isWheelStack(transfer)) return;
		ItemStack oldHead = target.m_6844_(EquipmentSlot.HEAD);
		if (isWheelStack(oldHead)) return;
		// The old helmet is copied before being overwritten, so it can be restored on failure or
		// dropped on success.
		ItemStack oldHeadBackup = oldHead.m_41777_();
		boolean placed;
		try {
			target.m_8061_(EquipmentSlot.HEAD, transfer);
			// Placement counts only if reading the slot back shows a wheel stack.
			placed = isWheelStack(target.m_6844_(EquipmentSlot.HEAD));
		} catch (RuntimeException | LinkageError ignored) {
			try {
				target.m_8061_(EquipmentSlot.HEAD, oldHeadBackup);
			} catch (RuntimeException | LinkageError alsoIgnored) {
				// 还原失败也不消耗玩家手中的护轮。
			}
			return;
		}
		if (!placed) {
			try {
				target.m_8061_(EquipmentSlot.HEAD, oldHeadBackup);
			} catch (RuntimeException | LinkageError ignored) {
			}
			return;
		}
		// 目标已戴上护轮：记录归还信息并发起军团同意
		WheelReturn.record(player, target, held);
		LegionConsentService.offer(player, target);
		MahoragaSessionAdaptationHandler.clearSessionForTransfer(target);
		if (wornSource) {
			player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
			MahoragaSessionAdaptationHandler.clearSessionForTransfer(player);
		} else {
			// One item is taken from the source hand, and an emptied stack is replaced with EMPTY
			// in that hand.
			held.m_41774_(1);
			if (held.m_41619_()) player.m_21008_(sourceHand, ItemStack.f_41583_);
		}
		// 目标原头盔掉落在目标处，失败时掉在玩家处。
		safeDrop(target, oldHeadBackup, player);
	}

	/**
	 * Drops a copy at the source entity. If the source is removed, returns no entity, or throws, a
	 * fresh copy is dropped at the fallback player instead. Null or empty stacks drop nothing.
	 */
	private static void safeDrop(LivingEntity source, ItemStack stack, Player fallback) {
		if (stack == null || stack.m_41619_()) return;
		try {
			if (source != null && !source.m_213877_()) {
				ItemEntity dropped = source.m_19983_(stack.m_41777_());
				if (dropped != null) return;
			}
		} catch (RuntimeException | LinkageError ignored) {
		}
		try {
			if (fallback != null && !fallback.m_213877_()) fallback.m_19983_(stack.m_41777_());
		} catch (RuntimeException | LinkageError ignored) {
		}
	}
}
