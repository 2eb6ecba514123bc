/*
 * Splits a mob's local adaptation progress among the players linked to it as leaders. The mob must
 * be on a server level and pass wearsWheel. Each linked player ID is resolved through the server,
 * and any player who is missing, in another level, ineligible or no longer linked is unregistered
 * on the way. The remaining players share 40 percent of the fraction equally, each getting it
 * through applySharedProgress as SHARED progress.
 */
package net.mcreator.mahoragamod.legion;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class LegionShareDistributor {
    private LegionShareDistributor() {}

    public static void distribute(LivingEntity entity, DamageSource source, double entityFraction) {
        if (entity == null || !Double.isFinite(entityFraction) || entityFraction <= 0.0D) return;
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel) || !LegionLinkManager.wearsWheel(entity)) return;
        UUID linkedEntity = entity.m_20148_();
        Set<UUID> linkedPlayers = LegionLinkManager.getLeadersForMob(linkedEntity);
        if (linkedPlayers == null || linkedPlayers.isEmpty()) return;
        List<ServerPlayer> admitted = new ArrayList<>(linkedPlayers.size());
        // The loop walks a copy, so unregisterLink calls inside it cannot disturb iteration over
        // the set returned by getLeadersForMob.
        for (UUID id : new ArrayList<>(linkedPlayers)) {
            ServerPlayer player = serverLevel.m_7654_().m_6846_().m_11259_(id);
            if (player == null || player.m_9236_() != serverLevel
                    || !SharedAdaptationService.isEligibleBearer(player)
                    || !LegionLinkManager.isLinked(id, linkedEntity)) {
                LegionLinkManager.unregisterLink(id, linkedEntity);
                continue;
            }
            admitted.add(player);
        }
        if (admitted.isEmpty()) return;
        // For example, a fraction of 0.125 with two admitted players gives 0.125 * 0.40 / 2 =
        // 0.025 each; the next check drops a result that underflows to zero.
        double each = entityFraction * 0.40D / admitted.size();
        if (!Double.isFinite(each) || each <= 0.0D) return;
        for (ServerPlayer player : admitted) {
            SharedAdaptationService.applySharedProgress(player, source, each, SharedAdaptationService.ProgressOrigin.SHARED);
        }
    }
}
