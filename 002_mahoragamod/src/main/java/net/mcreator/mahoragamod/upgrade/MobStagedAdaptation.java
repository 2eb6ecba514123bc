/*
 * Works out whether a living entity bears the wheel and passes mob attack, hurt and damage events
 * to AdaptationRuntimeHooks. A head-slot equipment change that puts on or takes off a wheel clears
 * that entity's adaptation progress. Source keys come from MobAdaptationClassifier.key. Hit counts
 * are read from UnifiedAdaptationCore per entity and key.
 */
package net.mcreator.mahoragamod.upgrade;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobStagedAdaptation {

	private static final int HITS_PER_STAGE = 8;
	private static final int MAX_SOURCES_PER_ENTITY = 64;

	private MobStagedAdaptation() {
	}

	/**
	 * Only Mob instances that are neither armor stands nor players qualify. Entities that fail the
	 * m_213877_ or m_6084_ checks are rejected, as are those whose m_9236_ level is null or
	 * answers m_5776_ true. The rest are bearers only if they wear the wheel. Any exception means
	 * not a bearer.
	 */
	private static boolean isBearer(LivingEntity ent) {
		if (!(ent instanceof Mob)) return false;
		if (ent instanceof ArmorStand) return false;
		if (ent instanceof Player) return false;
		try {
			if (ent.m_213877_() || !ent.m_6084_()) return false;
			if (ent.m_9236_() == null || ent.m_9236_().m_5776_()) return false;
			return MahoragaSessionAdaptationHandler.wearsWheel(ent);
		} catch (RuntimeException | LinkageError e) {
			return false;
		}
	}

	public static boolean handleMobAttack(LivingAttackEvent event) {
		return AdaptationRuntimeHooks.handleMobAttack(event);
	}

	public static boolean handleMobHurt(LivingHurtEvent event) {
		return AdaptationRuntimeHooks.handleMobHurt(event);
	}

	public static boolean handleMobDamage(LivingDamageEvent event) {
		return AdaptationRuntimeHooks.handleMobDamage(event);
	}

	public static void handleEquipmentChange(LivingEquipmentChangeEvent event) {
		if (event == null) {
			return;
		}
		try {
			if (event.getSlot() != EquipmentSlot.HEAD) {
				return;
			}
			LivingEntity mob = event.getEntity();
			if (mob == null) {
				return;
			}
			// Clears only on a transition: swapping one wheel for another, or one non-wheel item
			// for another, leaves progress intact.
			if (MahoragaSessionAdaptationHandler.isWheelStack(event.getFrom())
					!= MahoragaSessionAdaptationHandler.isWheelStack(event.getTo())) {
				clear(mob);
			}
		} catch (RuntimeException | LinkageError e) {
		}
	}

	public static void clearLegacy(LivingEntity target) {
	}

	private static int hitCount(LivingEntity ent, String key) {
		return UnifiedAdaptationCore.getHits(ent.m_20148_(), key);
	}

	/**
	 * Steps every eight hits: 0–7 give 1.0, 8–15 give 0.4, 16–23 give 0.1, and 24 or more give
	 * 0.025, so 10 damage at 10 hits becomes 4.
	 */
	private static float multiplier(int hits) {
		if (hits < 8) {
			return 1.0F;
		} else if (hits < 16) {
			return 0.4F;
		} else {
			return hits < 24 ? 0.1F : 0.025F;
		}
	}

	private static String sourceKey(DamageSource source) {
		return MobAdaptationClassifier.key(source);
	}

	/**
	 * Unlike MobAdaptationClassifier.itemKey, the registry id is not lowercased. A null key or a
	 * failed lookup falls back to the item's class name.
	 */
	private static String itemKey(ItemStack stack) {
		if (stack != null && !stack.m_41619_()) {
			try {
		Item item = stack.m_41720_();
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
		return key != null ? key.toString() : item.getClass().getName();
			} catch (RuntimeException | LinkageError e) {
				try {
					return stack.m_41720_().getClass().getName();
				} catch (RuntimeException | LinkageError e1) {
					return "unknown_item";
				}
			}
		} else {
			return "minecraft:air";
		}
	}

	/**
	 * Clears runtime progress first, then runs clearLegacy.
	 */
	public static void clear(LivingEntity target) {
		AdaptationRuntimeHooks.clearEntityProgress(target);
		clearLegacy(target);
	}

}
