/*
 * Applies shared adaptation progress to one entity. The source is turned into a key with
 * MobAdaptationClassifier.key, and a normalized amount is added in UnifiedAdaptationCore. The
 * player path also reads and updates the entity's session maps, while the mob path works on the
 * core alone. Both end in onSharedProgress so stage transitions are shown.
 */
package net.mcreator.mahoragamod.upgrade;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class AdaptationCoreBridge {
    private AdaptationCoreBridge() { }

    public static void applyPlayerShared(LivingEntity entity, DamageSource source, double amount) {
        if (entity == null || source == null || !Double.isFinite(amount) || amount <= 0.0D) return;
        String key = MobAdaptationClassifier.key(source);
        if (key == null) return;
        MahoragaSessionAdaptationHandler.Session session = MahoragaSessionAdaptationHandler.adaptSupremeGetSession(entity);
        // Entities without a session get no shared progress.
        if (session == null) return;
        Integer hits = session.hits.get(key);
        int oldHits = hits == null ? 0 : hits;
        // The core is seeded with the session count before adding, so the new total builds on the
        // session's value and is written back to it.
        UnifiedAdaptationCore.syncHits(entity.m_20148_(), key, oldHits);
        int newHits = UnifiedAdaptationCore.addNormalizedProgress(entity.m_20148_(), key, amount);
        session.hits.put(key, newHits);
        // At 8 hits the key joins the session's adapted set. A player whose god rule is enabled is
        // also force-unlocked.
        if (newHits >= 8) {
            session.adapted.add(key);
            if (entity instanceof Player player && MahoragaSessionAdaptationHandler.adaptSupremeGodRuleEnabled(entity)) {
                MahoragaSessionAdaptationHandler.adaptSupremeForceGodUnlock(player);
            }
        }
        AdaptationRuntimeHooks.onSharedProgress(entity, key, newHits);
    }

    public static void applyMobShared(LivingEntity entity, DamageSource source, double amount) {
        if (entity == null || source == null || !Double.isFinite(amount) || amount <= 0.0D) return;
        String key = MobAdaptationClassifier.key(source);
        if (key == null) return;
        int newHits = UnifiedAdaptationCore.addNormalizedProgress(entity.m_20148_(), key, amount);
        AdaptationRuntimeHooks.onSharedProgress(entity, key, newHits);
    }
}
