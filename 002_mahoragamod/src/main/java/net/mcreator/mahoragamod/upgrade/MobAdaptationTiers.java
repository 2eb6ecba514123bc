/*
 * Exposes hit thresholds and damage multipliers per source key, delegating both to
 * UnifiedAdaptationCore.
 */
package net.mcreator.mahoragamod.upgrade;

public final class MobAdaptationTiers {

	private MobAdaptationTiers() {}

	public static int requiredHits(String sourceKey) {
		return UnifiedAdaptationCore.requiredHits(sourceKey);
	}

	public static float multiplier(String sourceKey, int hits) {
		return UnifiedAdaptationCore.multiplierForHits(sourceKey, hits);
	}
}
