/*
 * Holds the consent state for legion links between a player and a wheel-wearing mob. PENDING maps
 * an actor UUID to the mob it was offered and an expiry. EXPLICIT_LINKS holds the consented
 * player/mob pairs, which LegionGuard scans in connectedMobs and prunes in endLinks. The public
 * methods offer, unregisterIfNotConsented and isLinkedIfConsented pass straight through to
 * ConsentCore, and LegionLinkManager.isLinked and LegionShareDistributor call through them.
 */
package net.mcreator.mahoragamod.legion;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.mcreator.mahoragamod.upgrade.MahoragaSessionAdaptationHandler;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "mahoraga_mod",
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class LegionConsentService {
   private static final long OFFER_TTL_TICKS = 1200L;
   private static final ConcurrentMap<UUID, PendingOffer> PENDING = new ConcurrentHashMap();
   /**
    * Package-private so LegionGuard can iterate and remove pairs directly; a concurrent key set
    * allows removeIf and iteration without ConcurrentModificationException.
    */
   static final Set<Pair> EXPLICIT_LINKS = ConcurrentHashMap.newKeySet();

   private LegionConsentService() {
   }

   public static void offer(Player leader, LivingEntity target) {
      ConsentCore.offer(leader, target);
   }

   @SubscribeEvent
   public static void onServerChat(ServerChatEvent evt) {
      // Intentionally empty.
   }

   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Intentionally empty.
   }

   public static void unregisterIfNotConsented(UUID leaderId, UUID mobId) {
      ConsentCore.unregisterIfNotConsented(leaderId, mobId);
   }

   public static boolean isLinkedIfConsented(UUID leaderId, UUID mobId) {
      return ConsentCore.isLinkedIfConsented(leaderId, mobId);
   }

   /**
    * Needs a live, non-removed server player on a server level and a live mob in that same level
    * wearing the wheel. Distance is checked last and must be finite and at most 64 blocks, so a
    * NaN or infinite distance fails.
    */
   private static boolean validOfferTarget(Player player, Mob mob) {
      if (!(player instanceof ServerPlayer) || player.m_213877_() || !player.m_6084_() || !(player.m_9236_() instanceof ServerLevel) || mob == null || mob.m_213877_() || !mob.m_6084_() || mob.m_9236_() != player.m_9236_() || !MahoragaSessionAdaptationHandler.wearsWheel(mob)) {
         return false;
      } else {
         float distance = player.m_20270_(mob);
         return Float.isFinite(distance) && distance <= 64.0F;
      }
   }

   private static boolean validPair(Player leader, Mob mob) {
      if (!(leader instanceof ServerPlayer) || leader.m_213877_() || !leader.m_6084_() || !(leader.m_9236_() instanceof ServerLevel) || mob == null || mob.m_213877_() || !mob.m_6084_() || mob.m_9236_() != leader.m_9236_()) {
         return false;
      } else if (MahoragaSessionAdaptationHandler.wearsWheel(leader) && MahoragaSessionAdaptationHandler.wearsWheel(mob)) {
         // This check is reached only if both the leader and the mob wear the wheel, so a leader
         // who takes it off no longer forms a valid pair even when in range.
         float distance = leader.m_20270_(mob);
         return Float.isFinite(distance) && distance <= 64.0F;
      } else {
         return false;
      }
   }

   @SubscribeEvent
   public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
      // Intentionally empty.
   }

   @SubscribeEvent
   public static void onDeath(LivingDeathEvent event) {
      // Intentionally empty.
   }

   @SubscribeEvent
   public static void onLeaveLevel(EntityLeaveLevelEvent event) {
      // Intentionally empty.
   }

   @SubscribeEvent
   public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
      // Intentionally empty.
   }

   /**
    * Purges one actor from both stores: its own pending offer, any offer naming it as the mob, and
    * every consented pair where it is either the player or the mob. A null id does nothing.
    */
   private static void removeOffersAndConsent(UUID actorId) {
      if (actorId != null) {
         PENDING.remove(actorId);
         PENDING.entrySet().removeIf((entry) -> {
            return actorId.equals(entry.getValue().mobId);
         });
         EXPLICIT_LINKS.removeIf((pair) -> {
            return actorId.equals(pair.playerId) || actorId.equals(pair.mobId);
         });
      }
   }

   private static record PendingOffer(UUID mobId, long expiresAt) {
   }

   /**
    * Record equality compares both UUIDs, so the set keeps at most one entry per player/mob
    * combination.
    */
   static record Pair(UUID playerId, UUID mobId) {
   }
}
