package net.mcreator.mahoragamod.legion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Pending "the mob died during the message" notices, keyed by mob UUID.
 *
 * <p>{@link #record} is called when a mob's death event is first seen; the
 * notices are handed back by {@link #take} once the death is known to stand.
 * Records that are never taken are dropped by {@link #purge}.
 */
final class PromptDeathLedger {

	/** One player to notify once the death is known to stand. */
	static final class Notice {
		final UUID player;
		/** True when the mob's prompt was at the head of the player's queue. */
		final boolean wasCurrent;

		Notice(UUID player, boolean wasCurrent) {
			this.player = player;
			this.wasCurrent = wasCurrent;
		}
	}

	/** A death that fired the first listener but not yet the last. */
	private static final class Entry {
		final List<Notice> notices;
		final long stamp;

		Entry(List<Notice> notices, long stamp) {
			this.notices = notices;
			this.stamp = stamp;
		}
	}

	/**
	 * Guarded by this object's monitor; every method that touches it is synchronized.
	 */
	private final Map<UUID, Entry> pending = new HashMap<UUID, Entry>();

	/** Remember who to tell about {@code mob}'s death. {@code now} = nanos. */
	synchronized void record(UUID mob, List<Notice> notices, long now) {
		// Nothing is stored for an empty list, so take later answers with an empty list.
		if (mob == null || notices == null || notices.isEmpty())
			return;
		// The list is copied so later changes to the caller's list do not reach the record. A
		// second death of the same mob replaces the earlier record.
		pending.put(mob, new Entry(new ArrayList<Notice>(notices), now));
	}

	/**
	 * Hand back the notices recorded for {@code mob} and forget them. Returns an
	 * empty list when nothing was recorded.
	 */
	synchronized List<Notice> take(UUID mob) {
		if (mob == null)
			return Collections.<Notice>emptyList();
		Entry e = pending.remove(mob);
		return e == null ? Collections.<Notice>emptyList() : e.notices;
	}

	/** Drop records older than {@code maxAge} nanos. Returns the number dropped. */
	synchronized int purge(long now, long maxAge) {
		int n = 0;
		Iterator<Map.Entry<UUID, Entry>> it = pending.entrySet().iterator();
		while (it.hasNext()) {
			Entry e = it.next().getValue();
			// Comparing the difference rather than the stamps themselves keeps ages right across
			// nanoTime wraparound. Example: with maxAge 10 s, a record stamped 11 s ago is
			// dropped.
			if (now - e.stamp > maxAge) {
				it.remove();
				n++;
			}
		}
		return n;
	}

	/** Number of pending records. */
	synchronized int size() {
		return pending.size();
	}
}
