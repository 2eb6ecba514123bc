package net.mcreator.mahoragamod.upgrade;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * Adaptation for two special effect sources on a wheel wearer:
 *
 * <p>1. <b>Witch's potion</b>: harming hits and the effects a witch's potion
 * applies are counted per effect kind; once a kind is adapted to, the
 * damage is cancelled or the effect denied.
 *
 * <p>2. <b>Bee sting</b>: counted once per distinct bee per wearer, through
 * either the sting damage or the poison it applies; once adapted to, the
 * sting damage is nullified and the poison denied.
 */
public final class SpecialEffectAdaptation {

	private SpecialEffectAdaptation() {
	}

	/**
	 * The real {@link Bee} behind a {@code "sting"} damage hit - the direct
	 * or the causing entity - or null if {@code src} isn't one.
	 */
	static Bee beeOf(DamageSource src) {
		try {
			if (src == null || !"sting".equals(src.m_19385_()))
				return null;
			Entity e = src.m_7640_();
			if (e instanceof Bee bee)
				return bee;
			e = src.m_7639_();
			return e instanceof Bee bee ? bee : null;
		} catch (LinkageError | RuntimeException e) { // degrade safe: treat as not a sting hit
			return null;
		}
	}

	/** A hit whose direct entity is a tracked witch potion. */
	static boolean isWitchPotionHit(DamageSource src) {
		try {
			return src != null && WitchPotionTracker.isWitchPotion(src.m_7640_());
		} catch (LinkageError | RuntimeException e) { // degrade safe: never claims a damage hit as this
			return false;
		}
	}

	/** Counter key for witch-potion adaptation to one effect kind. */
	static String witchKey(EffectKind kind) {
		return WITCH + kind.id;
	}

	private static final String WITCH = "witch:";

	/** True for damage handled here or by {@link ExplosionAdaptation}. */
	public static boolean owns(DamageSource src) {
		return ExplosionAdaptation.owns(src) || beeOf(src) != null;
	}

	/** Server-side wheel wearer that is not an armor stand. */
	private static boolean wearer(LivingEntity e) {
		try {
			if (e == null || e instanceof ArmorStand)
				return false;
			Level level = e.m_9236_();
			return level != null && !level.m_5776_() && MahoragaSessionAdaptationHandler.wearsWheel(e);
		} catch (LinkageError | RuntimeException e2) { // degrade safe: not a wheel wearer
			return false;
		}
	}

	/**
	 * True when a class by this exact name appears within the top
	 * {@link #STACK_DEPTH} frames of the current thread's stack.
	 */
	static boolean stackHas(String className) {
		try {
			// Only the nearest 48 frames are checked, so a class deeper in the stack is not found.
			return StackWalker.getInstance().walk(s -> s.limit(STACK_DEPTH).anyMatch(f -> className.equals(f.getClassName())));
		} catch (LinkageError | RuntimeException e) { // degrade safe: assume not
			return false;
		}
	}

	private static final int STACK_DEPTH = 48; // bounded scan of the current stack
	/** Bounds the per-target sting map and the per-wearer bee map; least recently used entries are evicted. */
	private static final int CAP = 256;
	/** Per-wearer cap on remembered unique bees; the oldest is forgotten beyond it. */
	private static final int BEES_PER_WEARER = 64;

	/** Game time, used to reject sting entries from earlier ticks. */
	private static long now(LivingEntity e) {
		return e.m_9236_().m_46467_();
	}

	/** Per-target sting record - same bee may sting multiple targets. */
	static final class Sting {
		final UUID bee;       // null if no bee was known
		final long tick;      // game time of the sting
		boolean counted;      // this sting has already been counted
		boolean completed;    // this sting completed the adaptation
		Sting(UUID bee, long tick) {
			this.bee = bee;
			this.tick = tick;
		}
	}

	/**
	 * Access-ordered map: get refreshes an entry, and the least recently used target is evicted
	 * past 256. The map is not thread-safe itself, so every use locks on it.
	 */
	private static final Map<UUID, Sting> STINGS = new LinkedHashMap<UUID, Sting>(64, 0.75f, true) {
		private static final long serialVersionUID = 1L;
		@Override
		protected boolean removeEldestEntry(Map.Entry<UUID, Sting> e) {
			return size() > CAP;
		}
	};

	/** Per-wearer unique-bee accounting; bounded like the sting map. */
	private static final Map<UUID, Set<UUID>> BEES = new LinkedHashMap<UUID, Set<UUID>>(64, 0.75f, true) {
		private static final long serialVersionUID = 1L;
		@Override
		protected boolean removeEldestEntry(Map.Entry<UUID, Set<UUID>> e) {
			return size() > CAP;
		}
	};

	/** A fresh sting on the target, replacing any earlier record. */
	static void stamp(LivingEntity target, Bee bee) {
		synchronized (STINGS) {
			STINGS.put(target.m_20148_(), new Sting(bee == null ? null : bee.m_20148_(), now(target)));
		}
	}

	static Sting stingOf(LivingEntity target) {
		synchronized (STINGS) {
			Sting s = STINGS.get(target.m_20148_());
			// Only a sting stamped in the current game tick is returned. Older records stay in the
			// map until overwritten or evicted.
			return s != null && s.tick == now(target) ? s : null;
		}
	}

	/**
	 * Records this bee against this wearer's bounded set and returns
	 * whether it counts - first encounter only. {@code null} (unknown
	 * bee) bypasses the set and always counts.
	 */
	static boolean firstTimeBee(UUID wearer, UUID bee) {
		if (bee == null)
			return true;
		synchronized (BEES) {
			Set<UUID> seen = BEES.get(wearer);
			if (seen == null)
				BEES.put(wearer, seen = new LinkedHashSet<>());
			if (seen.contains(bee))
				return false;
			seen.add(bee);
			// Past 64 bees the earliest added is dropped, so that bee would count as new if it
			// stings again.
			if (seen.size() > BEES_PER_WEARER) {
				Iterator<UUID> it = seen.iterator();
				it.next();
				it.remove();
			}
			return true;
		}
	}

	private static boolean countSting(LivingEntity target, Sting sting) {
		// The counter is raised before the comparison, so the fifth counted sting completes the
		// adaptation.
		int count = AdaptCounters.increment(target.m_20148_(), BEE_KEY);
		boolean done = count >= BEE_REQUIRED;
		if (sting != null) {
			sting.counted = true;
			sting.completed = done;
		}
		// Passes 1 when this sting completed the adaptation, otherwise 0.
		WheelRuntime.notifyAdapt(target, BEE_TEXT, done ? 1 : 0);
		return done;
	}

	/** Records bee stings on a wearer and cancels witch-potion hits once adapted to. */
	public static boolean onAttack(LivingAttackEvent event) {
		try {
			if (event == null)
				return false;
			DamageSource src = event.getSource();
			LivingEntity target = event.getEntity();
			if (src == null || target == null)
				return false;
			Bee bee = beeOf(src);
			if (bee != null) {
				if (!wearer(target))
					return false;
				// Stamped in the attack phase so the damage and poison events of the same tick
				// find this sting.
				stamp(target, bee);
				return true;
			}
			if (!isWitchPotionHit(src))
				return false;
			if (!wearer(target))
				return false;
			// Only the HARM counter decides whether a witch-potion hit is cancelled before damage.
			if (AdaptCounters.get(target.m_20148_(), witchKey(EffectKind.HARM)) >= WITCH_REQUIRED)
				event.setCanceled(true);
			return true;
		} catch (LinkageError | RuntimeException e) { // degrade safe: source remains otherwise unidentified
			return false;
		}
	}

	/** Counts sting and witch-potion damage on a wearer and nullifies it once adapted to. */
	public static boolean onDamage(LivingDamageEvent event) {
		try {
			if (event == null)
				return false;
			DamageSource src = event.getSource();
			LivingEntity target = event.getEntity();
			if (src == null || target == null)
				return false;
			Bee bee = beeOf(src);
			if (bee != null) {
				if (!wearer(target))
					return false;
				damageBySting(event, target, bee);
				return true;
			}
			if (!isWitchPotionHit(src))
				return false;
			if (!wearer(target))
				return false;
			damageByWitchPotion(event, target);
			return true;
		} catch (LinkageError | RuntimeException e) { // degrade safe: leave the hit untouched
			return false;
		}
	}

	private static void damageBySting(LivingDamageEvent event, LivingEntity target, Bee bee) {
		float after = event.getAmount();
		// Also stops on NaN, since NaN > 0 is false.
		if (!(after > 0)) // a nullifying listener wins
			return;
		UUID id = target.m_20148_();
		if (AdaptCounters.get(id, BEE_KEY) >= BEE_REQUIRED) {
			event.setAmount(0);
			return;
		}
		// A fatal sting is not counted.
		if (target.m_21223_() <= after)
			return;
		Sting s = stingOf(target);
		// If there is no record from this tick, stamping now lets the poison event later in the
		// tick see that this sting was counted.
		if (s == null) {
			stamp(target, bee);
			s = stingOf(target);
		}
		// counted stops the poison event from counting the same sting a second time.
		if (s.counted || !firstTimeBee(id, s.bee))
			return; // already counted, or a bee seen before
		if (countSting(target, s))
			event.setAmount(0);
	}

	private static void damageByWitchPotion(LivingDamageEvent event, LivingEntity target) {
		float after = event.getAmount();
		if (!(after > 0))
			return;
		UUID id = target.m_20148_();
		String key = witchKey(EffectKind.HARM);
		if (AdaptCounters.get(id, key) >= WITCH_REQUIRED) {
			event.setAmount(0);
			return;
		}
		// Counted per hit with no per-source dedup, unlike bee stings.
		boolean done = AdaptCounters.increment(id, key) >= WITCH_REQUIRED;
		if (done)
			event.setAmount(0);
		WheelRuntime.notifyAdapt(target, WITCH_TEXT, done ? 1 : 0);
	}

	/** Counts witch-potion effects and bee poison on a wearer and denies them once adapted to. */
	public static boolean onApplicable(MobEffectEvent.Applicable event) {
		try {
			if (event == null)
				return false;
			LivingEntity target = event.getEntity();
			if (!wearer(target))
				return false;
			MobEffectInstance instance = event.getEffectInstance();
			MobEffect effect = instance == null ? null : instance.m_19544_();
			EffectKind kind = effect == null ? null : EffectAdaptation.kindOf(effect);
			// Effects with no known kind, or ones already denied by another listener, are left
			// alone.
			if (kind == null || event.getResult() == Event.Result.DENY)
				return false;
			if (WitchPotionTracker.splashingFromWitch(target)) {
				witchEffect(event, target, effect, kind);
				return true;
			}
			// Bee poison is recognised only by the Bee class being on the current call stack.
			if (kind != EffectKind.POISON || !stackHas(BEE_CLASS))
				return false;
			beeVenom(event, target, effect);
			return true;
		} catch (LinkageError | RuntimeException e) { // degrade safe: vanilla outcome
			return false;
		}
	}

	/** Counter key and threshold for bee-sting adaptation. */
	static final String BEE_KEY = "bee:venom";
	static final int BEE_REQUIRED = 5;
	static final String BEE_TEXT = "adapting to bee stings with venom";
	private static final String BEE_CLASS = "net.minecraft.world.entity.animal.Bee";

	/** Threshold and message for witch-potion adaptation. */
	static final int WITCH_REQUIRED = 5;
	static final String WITCH_TEXT = "adapting to the witch's potion";

	private static void witchEffect(MobEffectEvent.Applicable applicable, LivingEntity target, MobEffect effect, EffectKind kind) {
		// The HARM counter is advanced only by damageByWitchPotion, so it is never counted twice.
		if (kind == EffectKind.HARM)
			return;
		UUID id = target.m_20148_();
		String key = witchKey(kind);
		if (AdaptCounters.get(id, key) >= WITCH_REQUIRED) {
			applicable.setResult(Event.Result.DENY);
			return;
		}
		boolean done = AdaptCounters.increment(id, key) >= WITCH_REQUIRED;
		if (done) {
			applicable.setResult(Event.Result.DENY);
			target.m_21195_(effect); // one prior draw may already have been accepted
		}
		WheelRuntime.notifyAdapt(target, WITCH_TEXT, done ? 1 : 0);
	}

	private static void beeVenom(MobEffectEvent.Applicable applicable, LivingEntity target, MobEffect incomingEffect) {
		UUID id = target.m_20148_();
		Sting s = stingOf(target);
		if (AdaptCounters.get(id, BEE_KEY) >= BEE_REQUIRED) {
			applicable.setResult(Event.Result.DENY);
			// The effect is removed only when this tick's sting is the one that completed the
			// adaptation; otherwise it is just denied.
			if (s != null && s.completed)
				target.m_21195_(incomingEffect);
			return;
		}
		// The damage phase already counted this sting.
		if (s != null && s.counted)
			return;
		// A dead target does not count.
		if (!(target.m_21223_() > 0))
			return;
		UUID bee = s == null ? null : s.bee;
		// Without a sting record the bee is null and always counts.
		if (!firstTimeBee(id, bee))
			return;
		if (countSting(target, s)) {
			applicable.setResult(Event.Result.DENY);
			target.m_21195_(incomingEffect);
		}
	}
}
