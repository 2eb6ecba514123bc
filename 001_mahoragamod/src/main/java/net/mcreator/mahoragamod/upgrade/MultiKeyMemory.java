package net.mcreator.mahoragamod.upgrade;

/** Per-context key selector; currently always keeps the given key. */
public final class MultiKeyMemory {

	private MultiKeyMemory() {
	}

	/**
	 * Returns the key unchanged for every player and effect; the player and effect arguments are
	 * not used.
	 */
	public static String wrapKey(Object player, Object effectId, String key) {
		return key;
	}

	public static void onProgress(Object player, String key, int counter) {
	}

	public static boolean hasRecentMaxKey(Object player) {
		return false;
	}
}
