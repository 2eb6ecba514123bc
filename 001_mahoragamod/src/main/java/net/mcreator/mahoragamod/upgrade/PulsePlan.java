package net.mcreator.mahoragamod.upgrade;

/**
 * Pure scheduling for sequential wheel-adaptation pulses: each queued pulse
 * starts a fixed spacing after the previous one, so a burst of completions
 * plays out one turn at a time.
 */
final class PulsePlan {
	/** Fixed stagger so every queued flash gets its own full turn. */
	static final int SPACING = 24;
	static final int FLASH_TICKS = 12;
	/**
	 * Bound on how far ahead pulses may be queued: a last start more than
	 * this many spacings in the future is treated as stale state.
	 */
	static final int MAX_PENDING = 12;
	static final long NONE = Long.MIN_VALUE;

	private PulsePlan() {
	}

	/**
	 * Start tick for the pulse queued now: immediately if nothing is queued
	 * or the last start lies impossibly far in the future, otherwise one
	 * spacing after the last start (but never before now).
	 */
	static long nextStart(long now, long last) {
		if (last == NONE)
			return now;
		// The bound is 24 * 12 = 288 ticks, multiplied as long. With now=1000: last=1300 gives
		// 1000, last=1010 gives 1034, last=900 gives 1000.
		if (last > now + SPACING * (long) MAX_PENDING)
			return now;
		long queued = last + SPACING;
		return queued > now ? queued : now;
	}

	static boolean due(long due, long now) {
		return due <= now;
	}
}
