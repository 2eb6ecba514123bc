/*
 * Passes part of a wheel-wearing victim's adaptation gain on to the players leading it. Each
 * leader from LegionLinkManager must be online in the victim's level, an eligible bearer and
 * linked through consent. Leaders who fail are handed to
 * LegionConsentService.unregisterIfNotConsented and get nothing. The leaders who remain split the
 * share equally through SharedAdaptationService.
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
   private LegionShareDistributor() {
   }

   public static void distribute(LivingEntity victim, DamageSource source, double victimGain) {
      // Zero, negative, NaN and infinite gains are ignored, as are victims that are not on a
      // server level or do not wear the wheel.
      if (victim != null && Double.isFinite(victimGain) && !(victimGain <= 0.0D)) {
         if (victim.m_9236_() instanceof ServerLevel level && LegionLinkManager.wearsWheel(victim)) {
            UUID victimId = victim.m_20148_();
            Set<UUID> leaders = LegionLinkManager.getLeadersForMob(victimId);
            if (leaders != null && !leaders.isEmpty()) {
               List<ServerPlayer> targets = new ArrayList<>(leaders.size());
               for (UUID leaderId : new ArrayList<>(leaders)) {
                  ServerPlayer leader = level.m_7654_().m_6846_().m_11259_(leaderId);
                  if (leader != null && leader.m_9236_() == level && SharedAdaptationService.isEligibleBearer(leader) && LegionLinkManager.isLinked(leaderId, victimId)) {
                     targets.add(leader);
                     continue;
                  }

                  // A leader that fails any check gets no share and is passed on for possible
                  // unlinking.
                  LegionConsentService.unregisterIfNotConsented(leaderId, victimId);
               }

               if (targets.isEmpty()) {
                  return;
               }

               // 40% of the victim's gain, split evenly among the linked leaders.
               double perLeader = victimGain * 0.4D / (double)targets.size();
               // Example: a gain of 5.0 with two leaders gives 5.0 × 0.4 / 2 = 1.0 each. This
               // check skips a result that is zero or not finite.
               if (Double.isFinite(perLeader) && !(perLeader <= 0.0D)) {
                  for (ServerPlayer target : targets) {
                     SharedAdaptationService.applySharedProgress(target, source, perLeader, SharedAdaptationService.ProgressOrigin.SHARED);
                  }
               }
            }
         }
      }
   }
}
