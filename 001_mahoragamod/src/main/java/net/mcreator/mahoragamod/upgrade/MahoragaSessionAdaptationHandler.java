package net.mcreator.mahoragamod.upgrade;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.mahoragamod.init.MahoragaModModGameRules;
import net.mcreator.mahoragamod.item.WheelItem;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The session hub of the wheel: a wearer's adaptation session (hits per adaptation key, and the
 * keys adapted after 8 hits), the god unlock, the wheel tests, and the Forge-bus entry of the
 * staged adaptation (attack, hurt, damage, head slot) and of the wheel hand-over.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class MahoragaSessionAdaptationHandler {

	/** Hits on one key that adapt the session to it. */
	public static final int REQUIRED_HITS = 8;

	/** Player → session. Saved per wheel by WheelMemory. */
	public static final Map<UUID, Session> SESSIONS = new ConcurrentHashMap<>();
	/** Players whose god adaptation is unlocked. Saved per wheel by WheelMemory. */
	public static final Set<UUID> GOD_UNLOCKED = ConcurrentHashMap.newKeySet();

	private MahoragaSessionAdaptationHandler() {
	}

	/** Hits per adaptation key (kept equal to the core's count) and the keys adapted. */
	public static final class Session {
		public final Map<String, Integer> hits = new ConcurrentHashMap<>();
		public final Set<String> adapted = ConcurrentHashMap.newKeySet();
	}

	// ---------- wheel tests ----------

	public static boolean isWheelStack(ItemStack stack) {
		return stack != null && !stack.m_41619_() && stack.m_41720_() instanceof WheelItem;
	}

	/** A wheel on the head or in a Curios slot, as WheelRuntime.wornWheel sees it; both sides. */
	public static boolean wearsWheel(Entity entity) {
		return WheelRuntime.wearsAny(entity);
	}

	/**
	 * A wheel-wearing player whose god adaptation is unlocked, while the GOD_ADAPT rule is on. The
	 * client holds no copy of the game rules, so there the unlock alone decides.
	 */
	public static boolean isGodActive(Entity entity) {
		if (!(entity instanceof Player player) || !GOD_UNLOCKED.contains(player.m_20148_()) || !wearsWheel(player))
			return false;
		Level level = player.m_9236_();
		return level != null && (level.m_5776_() || adaptSupremeGodRuleEnabled(player));
	}

	// ---------- session ----------

	/** The player's session, created if absent; null for anything but a server-side player. */
	public static Session adaptSupremeGetSession(LivingEntity entity) {
		if (!(entity instanceof Player) || entity.m_9236_() == null || entity.m_9236_().m_5776_())
			return null;
		return SESSIONS.computeIfAbsent(entity.m_20148_(), id -> new Session());
	}

	public static boolean adaptSupremeGodRuleEnabled(LivingEntity entity) {
		Level level = entity == null ? null : entity.m_9236_();
		return level != null && !level.m_5776_() && level.m_46469_().m_46207_(MahoragaModModGameRules.GOD_ADAPT);
	}

	public static void adaptSupremeForceGodUnlock(Player player) {
		if (player != null)
			GOD_UNLOCKED.add(player.m_20148_());
	}

	/** Drops the session and the god unlock (WheelMemory saved them into the wheel first). */
	public static void clearSessionLegacy(LivingEntity entity) {
		if (entity == null)
			return;
		UUID id = entity.m_20148_();
		SESSIONS.remove(id);
		GOD_UNLOCKED.remove(id);
	}

	/**
	 * The wheel changed hands: a bound player's memory goes into the wheel, then the entity's
	 * session, staged progress and flash are dropped.
	 */
	public static void clearSessionForTransfer(LivingEntity entity) {
		if (entity == null)
			return;
		WheelMemory.beforeSessionClear(entity);
		clearSessionLegacy(entity);
		AdaptationRuntimeHooks.clearEntityProgress(entity);
	}

	/**
	 * The player's session path: a surviving hit on a wearer counts once on its key, is reported on
	 * the action bar and to the wheel, and goes on to the staged adaptation. At 8 hits the key is
	 * adapted and, with GOD_ADAPT on, god adaptation unlocks.
	 */
	public static void onLivingDamageLegacy(LivingDamageEvent event) {
		try {
			if (event == null || AdaptationRuntimeHooks.isCountering())
				return;
			if (!(event.getEntity() instanceof Player player) || player.m_213877_() || !player.m_6084_())
				return;
			Level level = player.m_9236_();
			if (level == null || level.m_5776_() || !wearsWheel(player))
				return;
			DamageSource source = event.getSource();
			float amount = event.getAmount();
			// As on the mob path, a killing blow or a hit already zeroed counts nothing.
			if (source == null || !Float.isFinite(amount) || amount <= 0.0f || player.m_21223_() <= amount)
				return;
			String key = MultiKeyMemory.wrapKey(player, source, MobAdaptationClassifier.key(source));
			if (key == null)
				return;
			Session session = adaptSupremeGetSession(player);
			if (session == null)
				return;
			// Session and core count the same hits (AdaptationCoreBridge keeps them so): the core is
			// raised to the session's count, and this hit is one more than the core then holds.
			Integer before = session.hits.get(key);
			UnifiedAdaptationCore.syncHits(player.m_20148_(), key, before == null ? 0 : before);
			int hits = MultiKeyHotfix.nextCoreHits(player, key);
			session.hits.put(key, hits);
			if (hits >= REQUIRED_HITS) {
				session.adapted.add(key);
				if (adaptSupremeGodRuleEnabled(player))
					adaptSupremeForceGodUnlock(player);
			}
			WheelAdaptationFeedbackNative.notifyProgress(player, key, hits, REQUIRED_HITS);
			AdaptationRuntimeHooks.onLocalProgress(player, source, key, hits, amount);
		} catch (RuntimeException | LinkageError ignored) {
		}
	}

	// ---------- Forge bus ----------

	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		try {
			AdaptationRuntimeHooks.handleLivingAttackEvent(event);
		} catch (RuntimeException | LinkageError ignored) {
		}
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		try {
			AdaptationRuntimeHooks.handleLivingHurtEvent(event);
		} catch (RuntimeException | LinkageError ignored) {
		}
	}

	@SubscribeEvent
	public static void onLivingDamage(LivingDamageEvent event) {
		try {
			AdaptationRuntimeHooks.handleLivingDamageEvent(event);
		} catch (RuntimeException | LinkageError ignored) {
		}
	}

	@SubscribeEvent
	public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
		// A player's wheel is saved and restored by WheelMemory; this is the mobs' side.
		if (!(event.getEntity() instanceof Player))
			MobStagedAdaptation.handleEquipmentChange(event);
	}

	/**
	 * The hand-over runs after SlayMahoragasanProcedure (NORMAL), which does not cancel: where the
	 * ritual took the gesture (empty head, allowEnlightment) the mob then wears a wheel and the
	 * hand-over passes; it takes the rest (a helmeted mob, the off hand, the worn wheel, and a mob
	 * that already wears a wheel for sharing). EntityInteract can fire once per hand and handle
	 * looks at both hands itself, so only the main-hand event is forwarded.
	 */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		if (event == null || event.getHand() != InteractionHand.MAIN_HAND)
			return;
		try {
			MahoragaWheelTransferSafe.handle(event.getEntity(), event.getTarget(), event.getHand(), event);
		} catch (RuntimeException | LinkageError ignored) {
		}
	}
}
