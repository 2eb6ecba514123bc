/*
 * Lets a player who holds the wheel helmet right-click a living entity with an empty head slot to
 * place the helmet on it. The server-side listener filters by hand and forwards target and player
 * to execute, which also needs the ALLOW_ENLIGHTMENT game rule. Once the helmet is confirmed on
 * the target's head, the player's held stack shrinks, the player gets a short effect and every
 * remaining criterion of the forbidden_ritual advancement is awarded.
 */
package net.mcreator.mahoragamod.procedures;

import javax.annotation.Nullable;

import net.mcreator.mahoragamod.init.MahoragaModModGameRules;
import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.upgrade.WheelRuntime;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SlayMahoragasanProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// Only the server side proceeds, so the helmet is placed and consumed once per click.
		if (event == null || event.getEntity() == null || event.getEntity().m_9236_().m_5776_())
			return;
		onRightClickEntityLegacy(event);
	}

	private static void onRightClickEntityLegacy(PlayerInteractEvent.EntityInteract event) {
		// Only the hand returned by WheelRuntime.slayHand for this player goes on; interactions
		// from the other hand return early.
		if (event.getHand() != WheelRuntime.slayHand(event.getEntity()))
			return;
		execute(event, event.getLevel(), event.getTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Needs the game rule on, the wheel helmet in the source's main hand, and a target whose
		// head item equals the empty stack's item.
		if (world.m_6106_().m_5470_().m_46207_(MahoragaModModGameRules.ALLOW_ENLIGHTMENT)
				&& MahoragaModModItems.WHEEL_HELMET.get() == (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_()
				&& ItemStack.f_41583_.m_41720_() == (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) {
			Entity _setstack = entity;
			if (_setstack instanceof Player _player) {
				// A player target gets the helmet in armor slot 3, the head slot, and the
				// inventory is marked changed; other living targets use the head equipment slot.
				_player.m_150109_().f_35975_.set(3, new ItemStack(MahoragaModModItems.WHEEL_HELMET.get()));
				_player.m_150109_().m_6596_();
			} else if (_setstack instanceof LivingEntity _entity) {
				_entity.m_8061_(EquipmentSlot.HEAD, new ItemStack(MahoragaModModItems.WHEEL_HELMET.get()));
			}
			// Re-checks the target's head so the held helmet is only consumed if placement
			// actually took effect.
			if (MahoragaModModItems.WHEEL_HELMET.get() == (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) {
				(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
				if (sourceentity instanceof LivingEntity livingSrc && !livingSrc.m_9236_().m_5776_()) {
					// The effect lasts 60 ticks at amplifier 0 with ambient and visible both off.
					WheelRuntime.addEffectGate(livingSrc, new MobEffectInstance(MobEffects.f_216964_, 60, 0, false, false));
				}
				if (sourceentity instanceof ServerPlayer _player) {
					// Each criterion not yet earned is awarded, which completes the advancement in
					// one step.
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:forbidden_ritual"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String string : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, string);
					}
				}
			}
		}
	}
}
