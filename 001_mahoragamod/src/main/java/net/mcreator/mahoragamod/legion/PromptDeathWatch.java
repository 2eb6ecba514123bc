package net.mcreator.mahoragamod.legion;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Tells every player with a pending prompt bound to a mob that the mob died.
 * Decisions about who to tell are kept in {@link PromptDeathLedger}; this
 * class feeds it from the death events and performs the delivery.
 *
 * <p>Ordering:
 * <ol>
 *   <li>The {@link EventPriority#HIGHEST} listener ({@link #onDeathFirst})
 *       records who has a prompt bound to the dying mob.</li>
 *   <li>The {@link EventPriority#LOWEST} listener with {@code receiveCanceled}
 *       ({@link #onDeathLast}) runs after the others, so
 *       {@code isCanceled()} decides whether the record is delivered or
 *       forgotten.</li>
 * </ol>
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class PromptDeathWatch {

	static final String TEXT = "the mob died during the message";

	/** Records left unconfirmed for longer than this are dropped. */
	private static final long MAX_AGE_NANOS = 10L * 1000L * 1000L * 1000L;

	static final PromptDeathLedger LEDGER = new PromptDeathLedger();

	private PromptDeathWatch() {
	}

	/**
	 * Who must be told about {@code mob}'s death: every player whose queue
	 * holds a prompt of kind 0 or 2 bound to it, flagged {@code wasCurrent}
	 * when it was their head prompt. Caller holds {@link ConsentCore#LOCK}.
	 */
	static List<PromptDeathLedger.Notice> scan(Map<UUID, ArrayDeque<ConsentCore.Prompt>> table, UUID mob) {
		List<PromptDeathLedger.Notice> out = new ArrayList<PromptDeathLedger.Notice>();
		if (table == null || mob == null)
			return out;
		for (Map.Entry<UUID, ArrayDeque<ConsentCore.Prompt>> en : table.entrySet()) {
			ArrayDeque<ConsentCore.Prompt> queue = en.getValue();
			if (queue == null)
				continue;
			boolean hit = false;
			boolean current = false;
			int index = 0;
			// One notice per player however many prompts match. Only a match at index 0 sets
			// current; a later match still marks the player, but not as current.
			for (ConsentCore.Prompt p : queue) {
				if (p != null && (p.kind == 0 || p.kind == 2)
						&& mob.equals(p.mob)) {
					hit = true;
					if (index == 0)
						current = true;
				}
				index++;
			}
			if (hit)
				out.add(new PromptDeathLedger.Notice(en.getKey(), current));
		}
		return out;
	}

	/**
	 * Death entered: record who to tell. Returns how many players were marked.
	 * {@code now} is nanoTime.
	 */
	static int begin(UUID mob, long now) {
		if (mob == null)
			return 0;
		// Purged first so records whose last listener never ran do not pile up.
		LEDGER.purge(now, MAX_AGE_NANOS);
		List<PromptDeathLedger.Notice> notices;
		// The ledger has its own monitor. Recording happens after LOCK is released, so the two
		// locks are never held together.
		synchronized (ConsentCore.LOCK) {
			notices = scan(ConsentCore.PROMPTS, mob);
		}
		LEDGER.record(mob, notices, now);
		return notices.size();
	}

	/**
	 * Death completed: deliver if it stood, forget if it was cancelled. Returns
	 * how many players were told. Only an uncancelled death clears the mob's
	 * prompts from the queues.
	 */
	static int finish(UUID mob, boolean cancelled, Out out) {
		if (mob == null)
			return 0;
		// Taken before the cancel check so a cancelled death does not leave its record behind.
		List<PromptDeathLedger.Notice> notices = LEDGER.take(mob);
		// With no recorded notice, the mob's prompts stay in the queues.
		if (notices.isEmpty() || cancelled)
			return 0;
		// The mob is gone: no queued offer may outlive it, whoever it belonged to.
		synchronized (ConsentCore.LOCK) {
			ConsentCore.removePromptsOfMob(mob);
		}
		int told = 0;
		for (PromptDeathLedger.Notice n : notices) {
			try {
				out.told(n.player, n.wasCurrent);
				// A player who is offline returns early in Live.told and still counts here.
				told++;
			} catch (LinkageError | RuntimeException ex) {
				// one bad recipient must not silence the rest
			}
		}
		return told;
	}

	/** Delivery port. */
	interface Out {
		/** Tell one player. {@code askNext} says whether to put their new head prompt to them. */
		void told(UUID player, boolean askNext);
	}

	private static final class Live implements Out {
		Live() {
		}

		@Override
		public void told(UUID player, boolean askNext) {
			ServerPlayer p = ConsentCore.find(player);
			if (p == null)
				return;
			ConsentCore.bar(p, TEXT);
			ConsentCore.chat(p, TEXT);
			// Read after removePromptsOfMob, so the head is whatever followed the dead mob's
			// prompt.
			if (askNext) {
				ConsentCore.Prompt next;
				synchronized (ConsentCore.LOCK) {
					next = ConsentCore.firstPrompt(player);
				}
				if (next != null)
					ConsentCore.ask(p, next);
			}
		}
	}

	private static final Live LIVE = new Live();

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onDeathFirst(LivingDeathEvent event) {
		// Exceptions are swallowed so this listener never breaks the event for other listeners.
		try {
			if (event == null)
				return;
			LivingEntity dead = event.getEntity();
			// Players and other entities that are not Mob are neither scanned nor told.
			if (!(dead instanceof Mob))
				return;
			begin(dead.m_20148_(), System.nanoTime());
		} catch (LinkageError | RuntimeException ignored) {
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void onDeathLast(LivingDeathEvent event) {
		try {
			if (event == null)
				return;
			LivingEntity dead = event.getEntity();
			if (!(dead instanceof Mob))
				return;
			finish(dead.m_20148_(), event.isCanceled(), LIVE);
		} catch (LinkageError | RuntimeException ignored) {
		}
	}
}
