package net.mcreator.mahoragamod.legion;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.mahoragamod.upgrade.AdaptationCoreBridge;
import net.mcreator.mahoragamod.upgrade.UnifiedAdaptationCore;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Shared-adaptation policy for Wheel bearers. Adaptation progress earned
 * locally by a bearer is relayed to the other bearers linked to it; relayed
 * progress is never relayed again.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SharedAdaptationService {

	private static final int SESSION_REQUIRED_HITS = 8;
	private static final int MOB_MAX_HIT_COUNT = 1000000;
	private static final int MOB_MAX_SOURCE_KEYS = 64;
	private static final double MOB_TO_PLAYER_SHARE = 0.4;
	private static final double PLAYER_TO_MOB_SHARE = 0.25;

	/** How the local credit arrived, used to decide if it should be relayed. */
	public enum ProgressOrigin {
		LOCAL,
		SHARED,
		DEATH_REWARD
	}

	private SharedAdaptationService() {
	}

	/**
	 * Relays LOCAL progress of an eligible bearer: a player's progress goes to
	 * its linked mobs, a mob's progress goes through
	 * {@link LegionShareDistributor}. SHARED and DEATH_REWARD progress is not
	 * relayed, which prevents loops. Progress is capped at 1.0.
	 *
	 * @param entity   the bearer that made the progress
	 * @param source   the original locally-applied source
	 * @param progress the progress made by the bearer
	 * @param origin   only LOCAL is relayed
	 */
	public static void publishLocalProgress(LivingEntity entity, DamageSource source, double progress,
			ProgressOrigin origin) {
		// No WheelShareGuard check here; self-damage is filtered on the receiving side in
		// applySharedProgress.
		if (origin != ProgressOrigin.LOCAL || !isEligibleBearer(entity) || source == null
				|| !Double.isFinite(progress) || progress <= 0D) {
			return;
		}

		// Capped before sharing, so progress 3.0 relays as if it were 1.0.
		double amount = Math.min(1.0, progress);
		if (entity instanceof Player player) {
			sharePlayerProgress(player, source, amount);
		} else {
			shareMemberProgress(entity, source, amount);
		}
	}

	/**
	 * Applies a SHARED or DEATH_REWARD credit to an eligible bearer: mob-stage
	 * bearers through the mob path, everyone else through the player path.
	 */
	public static void applySharedProgress(LivingEntity entity, DamageSource source, double progress,
			ProgressOrigin origin) {
		// Never credit damage the bearer dealt to itself.
		source = WheelShareGuard.filter(entity, source);
		// A self-inflicted source is already null here and is dropped by the null check.
		if ((origin != ProgressOrigin.SHARED && origin != ProgressOrigin.DEATH_REWARD) || !isEligibleBearer(entity)
				|| source == null || !Double.isFinite(progress) || progress <= 0D) {
			return;
		}

		double amount = Math.min(1.0, progress);
		// A bearer that is not a Mob, such as a player, takes the session path.
		if (isMobStageBearer(entity)) {
			applyMobStageProgress(entity, source, amount);
		} else {
			applySessionProgress(entity, source, amount);
		}
	}

	/**
	 * Relay scale by linked-mob count: 1 -> 1.00, 2 -> 1.05, 3 -> 1.10, capped
	 * at 1.50.
	 */
	public static double legionMultiplier(int registeredCount) {
		// Example: registeredCount 0 or below gives 1.0. 11 or more reaches the 1.50 cap, since
		// 0.05 * 10 = 0.5.
		return 1.0 + Math.min(0.5, 0.05 * Math.max(0, registeredCount - 1));
	}

	/** Drop every source-keyed fraction tracked for a bearer. */
	public static void clearEntityTracking(UUID entityId) {
		UnifiedAdaptationCore.clearFractions(entityId);
	}

	public static void onLivingDamage(LivingDamageEvent event) {
		// Intentionally does nothing.
	}

	private static void sharePlayerProgress(Player owner, DamageSource source, double progress) {
		if (!(owner.m_9236_() instanceof ServerLevel level)) {
			return;
		}
		Set<UUID> linkedIds = LegionLinkManager.getMobsForLeader(owner.m_20148_());
		List<LivingEntity> teammates = new ArrayList<>();
		for (UUID linkedId : linkedIds) {
			// The ids from getMobsForLeader are checked again: an id may be absent from this
			// level, dead, no longer wearing the Wheel, or unlinked.
			if (level.m_8791_(linkedId) instanceof LivingEntity linked
					&& linked.m_9236_() == level
					&& isEligibleBearer(linked)
					&& !(linked instanceof Player)
					&& LegionLinkManager.isLinked(owner.m_20148_(), linkedId)) {
				teammates.add(linked);
			} else {
				// Every id that fails any of the checks ends here, whatever the reason.
				LegionConsentService.unregisterIfNotConsented(owner.m_20148_(), linkedId);
			}
		}
		if (teammates.isEmpty()) {
			return;
		}

		// Example: progress 1.0 with 3 teammates gives 1.0 * 0.25 * 1.10 = 0.275. Each teammate
		// gets the full amount; it is not split among them.
		double relayAmount = (progress * PLAYER_TO_MOB_SHARE) * legionMultiplier(teammates.size());
		for (LivingEntity teammate : teammates) {
			// Sent as SHARED so the teammate's credit is never relayed onward.
			applySharedProgress(teammate, source, relayAmount, ProgressOrigin.SHARED);
		}
	}

	private static void shareMemberProgress(LivingEntity member, DamageSource source, double progress) {
		LegionShareDistributor.distribute(member, source, progress);
	}

	private static void applyMobStageProgress(LivingEntity mob, DamageSource source, double progress) {
		AdaptationCoreBridge.applyMobShared(mob, source, progress);
	}

	private static void applySessionProgress(LivingEntity player, DamageSource source, double progress) {
		AdaptationCoreBridge.applyPlayerShared(player, source, progress);
	}

	static boolean isEligibleBearer(LivingEntity e) {
		return e != null && !(e instanceof ArmorStand) && !e.m_213877_() && e.m_6084_()
				&& e.m_9236_() instanceof ServerLevel && LegionLinkManager.wearsWheel(e);
	}

	private static boolean isMobStageBearer(LivingEntity e) {
		return e instanceof Mob && !(e instanceof Player) && !(e instanceof ArmorStand)
				&& isEligibleBearer(e);
	}

}
