/*
 * Routes adaptation progress between wheel-wearing players and the mobs linked to them.
 * publishLocalProgress accepts only LOCAL progress and caps the fraction at 1. It sends a player's
 * progress to each linked mob, and a mob's progress to its leaders through LegionShareDistributor.
 * Those recipients come back in through applySharedProgress, which accepts only SHARED or
 * DEATH_REWARD. It hands Mob bearers to the bridge's mob path and every other bearer to its
 * session path. Re-entry uses SHARED, which publishLocalProgress rejects, so a share never spreads
 * a second hop.
 */
package net.mcreator.mahoragamod.legion;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import net.mcreator.mahoragamod.upgrade.AdaptationCoreBridge;
import net.mcreator.mahoragamod.upgrade.UnifiedAdaptationCore;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mahoraga_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SharedAdaptationService {
    public enum ProgressOrigin { LOCAL, SHARED, DEATH_REWARD }

    private static final int SESSION_REQUIRED_HITS = 8;
    private static final int MOB_MAX_HIT_COUNT = 1_000_000;
    private static final int MOB_MAX_SOURCE_KEYS = 64;
    /**
     * Uses 0.40 for the mob-to-player share and 0.25 for the player-to-mob share.
     */
    private static final double MOB_TO_PLAYER_SHARE = 0.40D;
    private static final double PLAYER_TO_MOB_SHARE = 0.25D;

    private SharedAdaptationService() {}

    /**
     * Rejects null sources and fractions that are non-finite or not positive. An entity failing
     * isEligibleBearer also publishes nothing.
     */
    public static void publishLocalProgress(LivingEntity entity, DamageSource source, double entityFraction,
            ProgressOrigin origin) {
        if (origin != ProgressOrigin.LOCAL || !isEligibleBearer(entity) || source == null
                || !Double.isFinite(entityFraction) || entityFraction <= 0.0D) {
            return;
        }
        double capped = Math.min(1.0D, entityFraction);
        if (entity instanceof Player player) {
            sharePlayerProgress(player, source, capped);
        } else {
            shareMemberProgress(entity, source, capped);
        }
    }

    /**
     * Players and other non-Mob bearers go to the session path.
     */
    public static void applySharedProgress(LivingEntity entity, DamageSource source,
            double entityFraction, ProgressOrigin origin) {
        if (!(origin == ProgressOrigin.SHARED || origin == ProgressOrigin.DEATH_REWARD)
                || !isEligibleBearer(entity) || source == null
                || !Double.isFinite(entityFraction) || entityFraction <= 0.0D) {
            return;
        }
        double capped = Math.min(1.0D, entityFraction);
        if (isMobStageBearer(entity)) applyMobStageProgress(entity, source, capped);
        else applySessionProgress(entity, source, capped);
    }

    /**
     * One linked mob gives 1.0, and each extra mob adds 0.05. The bonus is capped at 0.50, reached
     * at eleven mobs. For example, four mobs give 1.15, while zero or negative counts clamp to
     * 1.0.
     */
    public static double legionMultiplier(int linkedMobs) {
        return 1.0D + Math.min(0.50D, 0.05D * Math.max(0, linkedMobs - 1));
    }

    /**
     * Only the fraction data kept by UnifiedAdaptationCore is cleared here.
     */
    public static void clearEntityTracking(UUID entity) {
        UnifiedAdaptationCore.clearFractions(entity);
    }

    public static void onLivingDamage(LivingDamageEvent event) {
    }

    /**
     * Returns without sharing when the player is not on a ServerLevel.
     */
    private static void sharePlayerProgress(Player player, DamageSource source, double entityFraction) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;
        Set<UUID> linkedMobs = LegionLinkManager.getMobsForLeader(player.m_20148_());
        ArrayList<LivingEntity> bearers = new ArrayList<>();
        for (UUID id : linkedMobs) {
            // A mob ID is dropped and unlinked when it does not resolve to a living entity in this
            // level. It is also dropped when it fails eligibility, is a player, or is no longer
            // linked to this player.
            if (!(serverLevel.m_8791_(id) instanceof LivingEntity living)
                    || living.m_9236_() != serverLevel || !isEligibleBearer(living) || living instanceof Player
                    || !LegionLinkManager.isLinked(player.m_20148_(), id)) {
                LegionLinkManager.unregisterLink(player.m_20148_(), id);
                continue;
            }
            bearers.add(living);
        }
        // For example, a fraction of 0.125 shared with three mobs gives 0.125 * 0.25 * 1.10 =
        // 0.034375 to each of them.
        if (bearers.isEmpty()) return;
        // Each linked mob receives the full share, boosted by the size of the legion.
        double each = entityFraction * PLAYER_TO_MOB_SHARE * legionMultiplier(bearers.size());
        for (LivingEntity living : bearers) {
            applySharedProgress(living, source, each, ProgressOrigin.SHARED);
        }
    }

    private static void shareMemberProgress(LivingEntity member, DamageSource source, double entityFraction) {
        LegionShareDistributor.distribute(member, source, entityFraction);
    }

    private static void applyMobStageProgress(LivingEntity entity, DamageSource source, double amount) {
        AdaptationCoreBridge.applyMobShared(entity, source, amount);
    }

    private static void applySessionProgress(LivingEntity entity, DamageSource source, double amount) {
        AdaptationCoreBridge.applyPlayerShared(entity, source, amount);
    }

    /**
     * A bearer must be non-null and not an armor stand. It must not be flagged by m_213877_, must
     * pass m_6084_, must be on a ServerLevel and must pass wearsWheel.
     */
    static boolean isEligibleBearer(LivingEntity entity) {
        return entity != null && !(entity instanceof ArmorStand) && !entity.m_213877_()
                && entity.m_6084_() && entity.m_9236_() instanceof ServerLevel
                && LegionLinkManager.wearsWheel(entity);
    }

    /**
     * Only Mob instances that also pass eligibility take the mob stage path.
     */
    private static boolean isMobStageBearer(LivingEntity entity) {
        return entity instanceof Mob && !(entity instanceof Player) && !(entity instanceof ArmorStand)
                && isEligibleBearer(entity);
    }
}
