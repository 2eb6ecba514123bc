/*
 * Sends messages to players through a Port that resolves, identifies, timestamps and delivers
 * them. tell checks its input, resolves the target and rejects it if the returned id differs. It
 * then drops a repeat of the same key on the same channel within one tick, sends the message and
 * tallies the outcome in a counter. Per-player deduplication records live in a concurrent map that
 * is shared across calls.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.LongAdder;

/**
 * Delivers messages to players, dropping a repeat of the same key on the
 * same channel (chat or action bar) within the same tick, and counts every
 * outcome.
 */
public final class PlayerMessageRouter<R, M> {
	/**
	 * Once more than this many players are tracked, isDuplicate clears every record, so a repeat
	 * right after a clear is delivered again.
	 */
	private static final int MAX_TRACKED = 4096;

	public interface Port<R, M> {
		R find(UUID id, R context);
		UUID idOf(R player);
		long now(R player);
		void send(R player, M message, boolean actionBar);
	}

	private static final class Last {
		final String key;
		final boolean bar;
		final long tick;

		Last(String key, boolean bar, long tick) {
			this.key = key;
			this.bar = bar;
			this.tick = tick;
		}

		boolean same(String otherKey, boolean otherBar, long otherTick) {
			return tick == otherTick && bar == otherBar && key.equals(otherKey);
		}
	}

	private final Port<R, M> port;
	private final ConcurrentMap<UUID, Last> last = new ConcurrentHashMap<>();
	private final LongAdder delivered = new LongAdder();
	private final LongAdder offline = new LongAdder();
	private final LongAdder rejected = new LongAdder();
	private final LongAdder duplicates = new LongAdder();
	private final LongAdder failed = new LongAdder();

	public PlayerMessageRouter(Port<R, M> port) {
		this.port = port;
	}

	public boolean tell(UUID player, R context, M message, String key, boolean actionBar) {
		if (player == null || message == null)
			return false;
		try {
			R target = port.find(player, context);
			if (target == null) {
				offline.increment();
				return false;
			}

			// A missing/reused player reference cannot prove player identity.
			if (!player.equals(port.idOf(target))) {
				rejected.increment();
				return false;
			}

			// A null key skips both the tick lookup and deduplication, so a keyless message is
			// never treated as a repeat.
			long tick = key != null ? port.now(target) : 0L;
			if (key != null && isDuplicate(player, key, actionBar, tick)) {
				duplicates.increment();
				return false;
			}

			try {
				port.send(target, message, actionBar);
			} catch (RuntimeException e) {
				// An unsent message must not block a retry of the same key in this tick.
				if (key != null)
					last.computeIfPresent(player, (id, prev) -> prev.same(key, actionBar, tick) ? null : prev);
				// Rethrown so the outer catch counts it as failed.
				throw e;
			}
			delivered.increment();
			return true;
		} catch (RuntimeException e) {
			failed.increment();
			return false;
		}
	}

	private boolean isDuplicate(UUID player, String key, boolean actionBar, long tick) {
		if (last.size() > MAX_TRACKED)
			last.clear();

		boolean[] duplicate = new boolean[1];
		// compute is atomic per player. For example, with the record ("a", chat, tick 100) stored,
		// a second identical call is a duplicate, while tick 101 replaces the record.
		last.compute(player, (id, prev) -> {
			if (prev != null && prev.same(key, actionBar, tick)) {
				duplicate[0] = true;
				return prev;
			}
			return new Last(key, actionBar, tick);
		});

		return duplicate[0];
	}

	public void forget(UUID player) {
		if (player != null)
			last.remove(player);
	}

	public long delivered() {
		return delivered.sum();
	}

	public long offline() {
		return offline.sum();
	}

	public long rejected() {
		return rejected.sum();
	}

	public long duplicates() {
		return duplicates.sum();
	}

	public long failed() {
		return failed.sum();
	}

	public int tracked() {
		return last.size();
	}
}
