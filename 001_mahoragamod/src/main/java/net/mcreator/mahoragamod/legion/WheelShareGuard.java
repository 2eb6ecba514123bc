package net.mcreator.mahoragamod.legion;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Keeps damage that an entity dealt to itself out of shared adaptation: a
 * source whose attacker or direct entity is the target itself is not shared.
 */
public final class WheelShareGuard {

	private WheelShareGuard() {
	}

	/**
	 * Returns the source to forward, or {@code null} if it must NOT be shared.
	 * Excluded when either the attacker or the direct entity of the source is
	 * the target itself (same object or same UUID).
	 */
	public static DamageSource filter(LivingEntity target, DamageSource src) {
		try {
			if (target == null || src == null) {
				// A null source comes back as null, which applySharedProgress treats as not
				// shared.
				return src;
			}
			// A match on either the attacker or the direct entity is enough to exclude the source.
			if (same(target, src.m_7639_()) || same(target, src.m_7640_())) {
				return null; // self-inflicted damage: never share
			}
		} catch (LinkageError | RuntimeException ignored) {
			// fail open: the source is shared unchanged
		}
		return src;
	}

	static boolean same(Entity target, Entity other) {
		// The UUID comparison also catches a different object that stands for the same entity.
		return other != null
				&& (target == other || target.m_20148_().equals(other.m_20148_()));
	}
}
