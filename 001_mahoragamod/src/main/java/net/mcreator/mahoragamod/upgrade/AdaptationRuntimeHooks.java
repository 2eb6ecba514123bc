/*
 * Runs the wheel-based adaptation logic for Forge living events. Attack, hurt and damage events go
 * first through the mob path, and the player or legacy path runs only when the mob path does not
 * claim the event. The hurt stage scales incoming damage by stage and hit count, and at stage 10
 * can shift damage to a linked mob. The damage stage records hits, claims stage transitions and
 * strikes back at the attacker. Two thread-local flags stop these handlers from re-entering
 * themselves when they deal damage. The flash and glow maps hold each entity's glow state until
 * the tick handler or clearEntityProgress restores it.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ThreadLocalRandom;

import net.mcreator.mahoragamod.legion.LegionLinkManager;
import net.mcreator.mahoragamod.legion.SharedAdaptationService;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public final class AdaptationRuntimeHooks {
	/**
	 * Set only while afterRealDamage hurts the attacker, so that the events fired by that hit skip
	 * every adaptation handler instead of recursing.
	 */
	private static final ThreadLocal<Boolean> COUNTER_ATTACK = ThreadLocal.withInitial(() -> Boolean.FALSE);
	/**
	 * Set only while a stage-10 player's damage is passed to a linked vessel, so the vessel's own
	 * hurt handling returns the amount unscaled.
	 */
	private static final ThreadLocal<Boolean> REDIRECTING = ThreadLocal.withInitial(() -> Boolean.FALSE);
	/**
	 * Holds a short glow countdown per entity, started on each stage transition and counted down
	 * in onTick; it is package-visible so other classes in the package can use it.
	 */
	static final ConcurrentMap<UUID, FlashState> FLASH = new ConcurrentHashMap<>();
	/**
	 * Remembers each entity's glow flag from before the max-stage glow, so it can be restored when
	 * the wheel is removed or progress is cleared.
	 */
	private static final ConcurrentMap<UUID, Boolean> MAX_STAGE_GLOW_PREVIOUS = new ConcurrentHashMap<>();

	private AdaptationRuntimeHooks() {
	}

	public static boolean isCountering() {
		return Boolean.TRUE.equals(COUNTER_ATTACK.get());
	}

	public static boolean isRedirecting() {
		return Boolean.TRUE.equals(REDIRECTING.get());
	}

	/**
	 * Returns true to claim the event for the mob path; it changes nothing on the event.
	 */
	public static boolean handleMobAttack(LivingAttackEvent event) {
		return isCountering() || (event != null && isMobBearer(event.getEntity()));
	}

	/**
	 * Returning true tells handleLivingHurtEvent that the player path must not run. It also
	 * returns true on unusable input, so such hurt events on mob bearers are still claimed.
	 */
	public static boolean handleMobHurt(LivingHurtEvent event) {
		if (isCountering())
			return true;
		if (event == null)
			return false;
		LivingEntity victim = event.getEntity();
		if (!isMobBearer(victim))
			return false;
		DamageSource source = event.getSource();
		String resolvedKey = MultiKeyMemory.wrapKey(victim, source,
				source == null ? null : MobAdaptationClassifier.key(source));
		float amount = event.getAmount();
		if (resolvedKey == null || !Float.isFinite(amount) || amount <= 0.0f)
			return true;
		float reduced = scaleIncomingDamage(victim, source, resolvedKey, amount);
		// The clamp means adaptation can only lower damage: with amount 10, a result of 12 stays
		// 10, -1 becomes 0, and NaN leaves the event unchanged.
		if (Float.isFinite(reduced))
			event.setAmount(Math.max(0.0f, Math.min(amount, reduced)));
		return true;
	}

	public static boolean handleMobDamage(LivingDamageEvent event) {
		if (isCountering())
			return true;
		if (event == null)
			return false;
		LivingEntity victim = event.getEntity();
		if (!isMobBearer(victim))
			return false;
		float amount = event.getAmount();
		float health = victim.m_21223_();
		// Lethal hits (health 6, amount 6) and entities that are no longer valid are claimed but
		// record no progress.
		if (!Float.isFinite(amount) || amount <= 0.0f || !Float.isFinite(health) || health <= amount
				|| victim.m_213877_() || !victim.m_6084_())
			return true;
		DamageSource source = event.getSource();
		String resolvedKey = MultiKeyMemory.wrapKey(victim, source,
				source == null ? null : MobAdaptationClassifier.key(source));
		if (resolvedKey == null)
			return true;
		int newHits = UnifiedAdaptationCore.recordLocalHit(victim.m_20148_(), resolvedKey);
		onLocalProgress(victim, source, resolvedKey, newHits, amount);
		return true;
	}

	public static void handleLivingAttackEvent(LivingAttackEvent event) {
		handleMobAttack(event);
	}

	public static void handleLivingHurtEvent(LivingHurtEvent event) {
		// The outgoing bonus runs first, so any reduction is computed on the boosted amount.
		LegionPowerAggregator.applyOutgoingBonus(event);
		if (handleMobHurt(event))
			return;
		handlePlayerHurt(event);
	}

	public static void handleLivingDamageEvent(LivingDamageEvent event) {
		if (isCountering())
			return;
		if (handleMobDamage(event))
			return;
		// Reached only when the mob path did not claim the event, so the legacy handler sees
		// players and entities without a head wheel.
		MahoragaSessionAdaptationHandler.onLivingDamageLegacy(event);
	}

	public static void clearEntityProgress(LivingEntity entity) {
		if (entity == null)
			return;
		UUID id = entity.m_20148_();
		FlashState flash = FLASH.remove(id);
		Boolean previous = MAX_STAGE_GLOW_PREVIOUS.remove(id);
		UnifiedAdaptationCore.clearEntity(id);
		// Restoration order is the max-stage record first, then the flash's saved flag, then the
		// current value, and the god state can always force glow on.
		if (!entity.m_213877_())
			entity.m_146915_((previous != null ? previous : flash != null ? flash.wasGlowing : entity.m_142038_())
					|| MahoragaSessionAdaptationHandler.isGodActive(entity));
	}

	private static boolean isMobBearer(LivingEntity entity) {
		return entity != null && !(entity instanceof Player) && !(entity instanceof ArmorStand) && serverSide(entity)
				&& WheelRuntime.hasHeadWheelLocal(entity);
	}

	public static void handlePlayerHurt(LivingHurtEvent event) {
		if (event == null || isCountering())
			return;
		LivingEntity entity = event.getEntity();
		if (!serverSide(entity) || entity instanceof ArmorStand || !MahoragaSessionAdaptationHandler.wearsWheel(entity))
			return;
		// Mobs are left to handleMobHurt, so a wheel-wearing mob is never scaled twice.
		if (entity instanceof Mob)
			return;
		DamageSource source = event.getSource();
		if (source == null)
			return;
		String resolvedKey = MultiKeyMemory.wrapKey(entity, source, MobAdaptationClassifier.key(source));
		float amount = event.getAmount();
		if (resolvedKey == null || !Float.isFinite(amount) || amount <= 0.0f)
			return;
		float reduced = scaleIncomingDamage(entity, source, resolvedKey, amount);
		if (Float.isFinite(reduced))
			event.setAmount(Math.max(0.0f, Math.min(amount, reduced)));
	}

	private static float scaleIncomingDamage(LivingEntity entity, DamageSource source, String resolvedKey, float amount) {
		MultiKeyHotfix.prepareIncoming(entity, resolvedKey);
		int hits = UnifiedAdaptationCore.getHits(entity.m_20148_(), resolvedKey);
		// The source is marked before any early return, so onKnockback can find it even when
		// damage is redirected or passed through unchanged.
		UnifiedAdaptationCore.markRecentSource(entity.m_20148_(), resolvedKey, entity.m_9236_().m_46467_());
		int stage = UnifiedAdaptationCore.stageForHits(resolvedKey, hits);
		String upper = resolvedKey.toUpperCase(Locale.ROOT);
		// During a vessel redirect this call is for the vessel's own hurt event, so the
		// transferred amount reaches it unchanged.
		if (isRedirecting())
			return amount;
		if (stage >= 10 && entity instanceof Player player) {
			LivingEntity vessel = findNearestLinkedVessel(player);
			if (vessel != null) {
				// The transfer is capped at 20, so 8 damage sends 6 to the vessel and 40 sends 20,
				// and the player then takes nothing.
				float transferred = Math.min(20.0f, amount * 0.75f);
				if (Float.isFinite(transferred) && transferred > 0.0f) {
					boolean vesselHit = false;
					REDIRECTING.set(Boolean.TRUE);
					try {
						vesselHit = vessel.m_6469_(source, transferred);
					} catch (RuntimeException | LinkageError error) {
						// redirect failed; the player keeps the reduced damage below
						vesselHit = false;
					} finally {
						REDIRECTING.set(Boolean.FALSE);
						REDIRECTING.remove();
					}
					if (vesselHit) {
						AdaptMessenger.deliver(player,
								Component.m_237113_("[Mahoraga] Stage 10 — burden shifted to linked vessel."), true);
						return 0.0f;
					}
				}
			}
			// Without a vessel that accepts the hit, the player keeps 2% of the damage, so 40
			// becomes 0.8.
			return amount * 0.02f;
		}
		boolean projectile = upper.contains("PROJECTILE");
		// Projectile keys count as fire here, so from stage 9 a projectile gets only the 25% roll,
		// and the 10% projectile roll applies at stages 6 to 8.
		boolean fire = projectile || upper.contains("FIRE") || upper.contains("LAVA") || upper.contains("ONFIRE")
				|| upper.contains("HOT_FLOOR") || upper.contains("BURNING");
		if (stage >= 9 && fire) {
			if (ThreadLocalRandom.current().nextFloat() < 0.25f)
				return 0.0f;
		} else if (stage >= 6 && projectile && ThreadLocalRandom.current().nextFloat() < 0.10f)
			return 0.0f;
		return amount * UnifiedAdaptationCore.multiplierForHits(resolvedKey, hits);
	}

	/**
	 * Picks the closest living, still-linked, wheel-wearing mob in the player's level within 64
	 * blocks.
	 */
	private static LivingEntity findNearestLinkedVessel(Player player) {
		if (!(player.m_9236_() instanceof ServerLevel level) || !serverSide(player)
				|| !MahoragaSessionAdaptationHandler.wearsWheel(player))
			return null;
		LivingEntity best = null;
		float bestDistance = Float.MAX_VALUE;
		for (UUID linkedId : LegionLinkManager.getMobsForLeader(player.m_20148_())) {
			if (!(level.m_8791_(linkedId) instanceof Mob vessel))
				continue;
			if (vessel.m_213877_() || !vessel.m_6084_() || vessel.m_9236_() != level
					|| !MahoragaSessionAdaptationHandler.wearsWheel(vessel)
					|| !LegionLinkManager.isLinked(player.m_20148_(), linkedId))
				continue;
			float distance = player.m_20270_(vessel);
			// A strict comparison keeps the first vessel found when two vessels are the same
			// distance away.
			if (!Float.isFinite(distance) || distance > 64.0f || distance >= bestDistance)
				continue;
			best = vessel;
			bestDistance = distance;
		}
		return best;
	}

	public static void onLocalProgress(LivingEntity entity, DamageSource source, String resolvedKey, int newHits,
			float amount) {
		if (entity == null || resolvedKey == null)
			return;
		// The stored count is read back after syncing, so it can differ from newHits, and that
		// stored value drives every step below.
		UnifiedAdaptationCore.syncHits(entity.m_20148_(), resolvedKey, newHits);
		int authoritativeHits = UnifiedAdaptationCore.getHits(entity.m_20148_(), resolvedKey);
		onStageProgress(entity, resolvedKey, authoritativeHits);
		MultiKeyMemory.onProgress(entity, resolvedKey, authoritativeHits);
		if (isCountering() || source == null)
			return;
		if (amount > 0.0f && Float.isFinite(amount)) {
			afterRealDamage(entity, source, resolvedKey, authoritativeHits, amount);
			// Each local hit is published as a fraction of the required hits, so with 5 required
			// hits each hit sends 0.2.
			if (serverSide(entity))
				SharedAdaptationService.publishLocalProgress(entity, source,
						1.0d / UnifiedAdaptationCore.requiredHits(resolvedKey),
						SharedAdaptationService.ProgressOrigin.LOCAL);
		}
	}

	public static void onSharedProgress(LivingEntity entity, String resolvedKey, int stage) {
		if (entity == null || resolvedKey == null || isCountering())
			return;
		WheelRuntime.onSharedStage(entity, resolvedKey, stage);
	}

	public static void onStageProgress(LivingEntity entity, String resolvedKey, int stage) {
		// The prepare hook runs before the null checks, so it also receives null arguments.
		MultiKeyHotfix.prepareStageProgress(entity, resolvedKey, stage);
		if (entity == null || resolvedKey == null || isCountering())
			return;
		if (entity.m_9236_() == null || entity.m_9236_().m_5776_())
			return;
		UUID entityId = entity.m_20148_();
		int hits = UnifiedAdaptationCore.getHits(entityId, resolvedKey);
		int crossed;
		// The loop claims one transition at a time, so a jump across several stages plays each
		// stage's flash, wheel call and message in turn.
		while ((crossed = UnifiedAdaptationCore.claimStageTransition(entityId, resolvedKey, hits)) > 0) {
			if (crossed >= 10)
				MAX_STAGE_GLOW_PREVIOUS.computeIfAbsent(entityId, id -> {
					FlashState flash = FLASH.get(entityId);
					return flash == null ? entity.m_142038_() : flash.wasGlowing;
				});
			// Only the countdown is reset on an existing flash, so the original wasGlowing is
			// kept; the lock matches the one onTick uses to decrement.
			FLASH.compute(entityId, (id, existing) -> {
				if (existing == null)
					return new FlashState(entity.m_142038_(), 12);
				synchronized (existing) {
					existing.ticksLeft = 12;
				}
				return existing;
			});
			WheelRuntime.onStage(entity, resolvedKey, crossed);
			if (entity instanceof Player player)
				AdaptMessenger.deliver(player,
						Component.m_237113_("[Mahoraga] Adaptation evolved: "
								+ WheelRuntime.displayFamily(resolvedKey, entity) + " — Stage " + crossed + "/" + 10),
						true);
		}
	}

	public static void markIncomingSource(LivingEntity entity, String dedupeKey) {
		if (entity == null || dedupeKey == null || !serverSide(entity))
			return;
		UnifiedAdaptationCore.markRecentSource(entity.m_20148_(), dedupeKey, entity.m_9236_().m_46467_());
	}

	public static void onKnockback(LivingKnockBackEvent event) {
		if (event == null || isCountering())
			return;
		LivingEntity entity = event.getEntity();
		if (!serverSide(entity) || !MahoragaSessionAdaptationHandler.wearsWheel(entity))
			return;
		// The key is the source recorded by scaleIncomingDamage or markIncomingSource at this game
		// time.
		String dedupeKey = UnifiedAdaptationCore.recentSource(entity.m_20148_(), entity.m_9236_().m_46467_());
		if (dedupeKey == null)
			return;
		int stage = UnifiedAdaptationCore.stageForHits(dedupeKey,
				UnifiedAdaptationCore.getHits(entity.m_20148_(), dedupeKey));
		if (stage < 2)
			return;
		float force = event.getStrength();
		if (Float.isFinite(force) && force > 0.0f)
			event.setStrength(force * UnifiedAdaptationCore.knockbackMultiplier(stage));
	}

	/**
	 * The prepare hook runs before the null check, so it also receives null events.
	 */
	public static void onTick(LivingEvent.LivingTickEvent event) {
		MultiKeyHotfix.prepareTick(event);
		if (event == null)
			return;
		LivingEntity entity = event.getEntity();
		if (entity == null || entity.m_9236_() == null || entity.m_9236_().m_5776_())
			return;
		UUID id = entity.m_20148_();
		boolean wearsWheel = MahoragaSessionAdaptationHandler.wearsWheel(entity);
		// While a max-stage key is recent, glow is forced on every tick, and the earlier flag is
		// recorded only once.
		if (MultiKeyMemory.hasRecentMaxKey(entity) && wearsWheel) {
			MAX_STAGE_GLOW_PREVIOUS.computeIfAbsent(id, ignored -> entity.m_142038_());
			entity.m_146915_(true);
		} else if (!wearsWheel) {
			Boolean previous = MAX_STAGE_GLOW_PREVIOUS.remove(id);
			if (previous != null) {
				FLASH.remove(id);
				entity.m_146915_(previous || MahoragaSessionAdaptationHandler.isGodActive(entity));
				return;
			}
		}
		FlashState flash = FLASH.get(id);
		if (flash == null)
			return;
		boolean expired = false;
		boolean restored = false;
		synchronized (flash) {
			flash.ticksLeft--;
			// The two-argument remove drops the entry only if it is still this instance, so a
			// newer flash put in its place is not lost. A flash started at 12 expires on its
			// twelfth tick.
			if (flash.ticksLeft <= 0 && FLASH.remove(id, flash)) {
				expired = true;
				restored = flash.wasGlowing;
			}
		}
		if (expired)
			entity.m_146915_(restored || MahoragaSessionAdaptationHandler.isGodActive(entity));
	}

	private static void afterRealDamage(LivingEntity entity, DamageSource source, String resolvedKey, int hits,
			float amount) {
		if (isCountering() || isRedirecting() || entity.m_9236_() == null)
			return;
		float ratio = UnifiedAdaptationCore.counterRatio(UnifiedAdaptationCore.stageForHits(resolvedKey, hits));
		if (ratio <= 0.0f || !Float.isFinite(amount) || amount <= 0.0f)
			return;
		Entity attacker = source.m_7639_();
		if (!(attacker instanceof LivingEntity livingAttacker) || attacker == entity || attacker.m_213877_()
				|| !livingAttacker.m_6084_() || attacker.m_9236_() != entity.m_9236_())
			return;
		// Retaliation is capped at 20, so a 10-damage hit with ratio 0.5 returns 5.
		float retaliatory = Math.min(20.0f, amount * ratio);
		if (!Float.isFinite(retaliatory) || retaliatory <= 0.0f)
			return;
		// The flag stays set while the attacker is hurt, so the events that hit triggers return
		// early in every handler.
		COUNTER_ATTACK.set(Boolean.TRUE);
		try {
			livingAttacker.m_6469_(entity.m_9236_().m_269111_().m_269425_(), retaliatory);
		} catch (RuntimeException | LinkageError error) {
			// a failed counter-attack is ignored
			return;
		} finally {
			COUNTER_ATTACK.set(Boolean.FALSE);
			COUNTER_ATTACK.remove();
		}
	}

	private static boolean serverSide(LivingEntity entity) {
		return entity != null && !entity.m_213877_() && entity.m_6084_() && entity.m_9236_() != null
				&& !entity.m_9236_().m_5776_();
	}

	/**
	 * The first substring that matches wins, so the order of the checks decides the family; keys
	 * that match none fall back to Mob or Other.
	 */
	private static String displayFamily(String resolvedKey) {
		if (resolvedKey.contains("SWORD"))
			return "Sword";
		if (resolvedKey.contains("AXE"))
			return "Axe";
		if (resolvedKey.contains("PICKAXE"))
			return "Pickaxe";
		if (resolvedKey.contains("SHOVEL"))
			return "Shovel";
		if (resolvedKey.contains("HOE"))
			return "Hoe";
		if (resolvedKey.contains("TRIDENT"))
			return "Trident";
		if (resolvedKey.contains("UNARMED"))
			return "Unarmed";
		if (resolvedKey.contains("PROJECTILE"))
			return "Projectile";
		if (resolvedKey.contains("EXPLOSION"))
			return "Explosion";
		if (resolvedKey.contains("THORNS"))
			return "Thorns";
		if (resolvedKey.startsWith("MOB_ADAPT|MOB|"))
			return "Mob";
		return "Other";
	}

	/**
	 * The countdown is changed only while holding this instance's lock, and wasGlowing is the glow
	 * flag captured when the flash began.
	 */
	static final class FlashState {
		int ticksLeft;
		final boolean wasGlowing;

		FlashState(boolean wasGlowing, int ticksLeft) {
			this.wasGlowing = wasGlowing;
			this.ticksLeft = ticksLeft;
		}
	}
}
