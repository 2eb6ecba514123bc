package net.mcreator.mahoragamod.upgrade;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * In-memory adaptation counts, keyed by player UUID and then by adaptation key. A missing player
 * or key reads as 0.
 */
final class AdaptCounters {
	private static final ConcurrentMap<UUID, ConcurrentMap<String, Integer>> COUNTS = new ConcurrentHashMap<>();

	private AdaptCounters() {
	}

	static int get(UUID player, String key) {
		if (player == null)
			return 0;
		Map<String, Integer> m = COUNTS.get(player);
		Integer v = (m == null) ? null : m.get(key);
		return v == null ? 0 : v;
	}

	/**
	 * Returns the new count: the first call for a key gives 1. A null player returns 0 and stores
	 * nothing.
	 */
	static int increment(UUID player, String key) {
		if (player == null)
			return 0;
		// computeIfAbsent + merge make the read-modify-write atomic per key.
		return COUNTS.computeIfAbsent(player, k -> new ConcurrentHashMap<>()).merge(key, 1, Integer::sum);
	}

	// Detached copy of the player's counters, as a fresh HashMap.
	static Map<String, Integer> snapshot(UUID player) {
		Map<String, Integer> m = (player == null) ? null : COUNTS.get(player);
		return (m == null) ? new HashMap<>() : new HashMap<>(m);
	}

	// Replaces the player's counters from a saved map, keeping only positive values.
	// null/empty leaves the player at 0 for every adaptation.
	static void restore(UUID player, Map<String, Integer> counts) {
		if (player == null)
			return;
		// Clearing first means keys absent from the saved map drop to 0 instead of keeping old
		// counts.
		clear(player);
		if (counts == null || counts.isEmpty())
			return;
		ConcurrentMap<String, Integer> m = new ConcurrentHashMap<>();
		for (Map.Entry<String, Integer> e : counts.entrySet())
			if (e.getKey() != null && e.getValue() != null && e.getValue() > 0)
				m.put(e.getKey(), e.getValue());
		// A reader between clear and put sees all zeros, never a half-built map.
		COUNTS.put(player, m);
	}

	// Drops all of a player's counters.
	static void clear(UUID player) {
		if (player != null)
			COUNTS.remove(player);
	}
}
