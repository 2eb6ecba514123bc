/*
 * Keeps a two-way index between leaders and their linked mobs. mobsByLeader and leadersByMob
 * change only inside synchronized methods, which add or remove each pair in both maps, and a set
 * left empty by a removal is dropped. registerLink accepts a live server player and a live
 * non-player, non-armor-stand entity, both wearing the wheel, in one level and within 64 blocks.
 * Readers get immutable copies. Death and logout remove the entity and clear its shared-adaptation
 * tracking, while isLinked defers to the consent service.
 */
package net.mcreator.mahoragamod.legion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.upgrade.MahoragaSessionAdaptationHandler;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "mahoraga_mod",
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class LegionLinkManager {
   private static final double DISCOVERY_DISTANCE = 64.0D;
   /**
    * Square of the 64-block range, compared against squared distance so no square root is needed.
    */
   private static final double DISCOVERY_DISTANCE_SQUARED = 4096.0D;
   private static final int RECONCILE_INTERVAL_TICKS = 20;
   /**
    * The inner sets are concurrent key sets created in addLink.
    */
   private static final Map<UUID, Set<UUID>> mobsByLeader = new ConcurrentHashMap();
   private static final Map<UUID, Set<UUID>> leadersByMob = new ConcurrentHashMap();

   private LegionLinkManager() {
   }

   /**
    * Null or removed entities count as not wearing the wheel, and so does any runtime or linkage
    * error thrown by the handler, which keeps such failures out of callers.
    */
   public static boolean wearsWheel(LivingEntity entity) {
      if (entity != null && !entity.m_213877_()) {
         try {
            return MahoragaSessionAdaptationHandler.wearsWheel(entity);
         } catch (RuntimeException | LinkageError e) {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns true even when the pair already exists, because the sets ignore duplicates.
    */
   public static synchronized boolean registerLink(Player leader, LivingEntity entity) {
      if (isEligibleLeader(leader) && isEligibleMember(entity)) {
         // Example: at 60 blocks the squared distance is 3600, which passes; at 65 blocks it is
         // 4225, which is refused. Entities in different levels are refused before distance is
         // compared.
         if (leader.m_9236_() == entity.m_9236_() && !(leader.m_20280_(entity) > 4096.0D)) {
            addLink(leader.m_20148_(), entity.m_20148_());
            return true;
         }
         return false;
      }
      return false;
   }

   /**
    * Each direction is cleaned up separately, so a half that exists without the other is still
    * removed. Null ids do nothing.
    */
   public static synchronized void unregisterLink(UUID leaderId, UUID mobId) {
      if (leaderId != null && mobId != null) {
         Set<UUID> mobs = mobsByLeader.get(leaderId);
         if (mobs != null) {
            mobs.remove(mobId);
            if (mobs.isEmpty()) {
               // The two-argument remove deletes the entry only if the key still maps to this same
               // set.
               mobsByLeader.remove(leaderId, mobs);
            }
         }

         Set<UUID> leaders = leadersByMob.get(mobId);
         if (leaders != null) {
            leaders.remove(leaderId);
            if (leaders.isEmpty()) {
               leadersByMob.remove(mobId, leaders);
            }
         }

      }
   }

   /**
    * The leader's entry is taken out first. Each mob it led then loses this leader in the reverse
    * map, working over a copy of the set, and a mob left with no leaders is dropped.
    */
   public static synchronized void unregisterLeader(UUID leaderId) {
      if (leaderId != null) {
         Set<UUID> mobs = mobsByLeader.remove(leaderId);
         if (mobs != null) {
            Iterator<UUID> mobIterator = new HashSet<>(mobs).iterator();

            while(mobIterator.hasNext()) {
               UUID mobId = mobIterator.next();
               Set<UUID> leaders = leadersByMob.get(mobId);
               if (leaders != null) {
                  leaders.remove(leaderId);
                  if (leaders.isEmpty()) {
                     leadersByMob.remove(mobId, leaders);
                  }
               }
            }

         }
      }
   }

   /**
    * Mirror of unregisterLeader with the roles of leader and mob swapped.
    */
   public static synchronized void unregisterMob(UUID mobId) {
      if (mobId != null) {
         Set<UUID> leaders = leadersByMob.remove(mobId);
         if (leaders != null) {
            Iterator<UUID> leaderIterator = new HashSet<>(leaders).iterator();

            while(leaderIterator.hasNext()) {
               UUID leaderId = leaderIterator.next();
               Set<UUID> mobs = mobsByLeader.get(leaderId);
               if (mobs != null) {
                  mobs.remove(mobId);
                  if (mobs.isEmpty()) {
                     mobsByLeader.remove(leaderId, mobs);
                  }
               }
            }

         }
      }
   }

   /**
    * Returns an immutable snapshot, empty for a null or unknown leader, so callers can iterate it
    * while links change.
    */
   public static synchronized Set<UUID> getMobsForLeader(UUID leaderId) {
      Set<UUID> mobs = leaderId == null ? null : mobsByLeader.get(leaderId);
      return mobs == null ? Collections.emptySet() : Set.copyOf(mobs);
   }

   public static synchronized Set<UUID> getLeadersForMob(UUID mobId) {
      Set<UUID> leaders = mobId == null ? null : leadersByMob.get(mobId);
      return leaders == null ? Collections.emptySet() : Set.copyOf(leaders);
   }

   /**
    * The index in this class does not decide the answer, which comes from LegionConsentService.
    */
   public static synchronized boolean isLinked(UUID leaderId, UUID mobId) {
      return LegionConsentService.isLinkedIfConsented(leaderId, mobId);
   }

   /**
    * Counts raw links in the index, without the consent check that isLinked applies.
    */
   public static int getMemberCount(UUID leaderId) {
      return getMobsForLeader(leaderId).size();
   }

   public static synchronized void reconcileLeader(ServerPlayer leader) {
   }

   /**
    * computeIfAbsent creates each set on first use.
    */
   private static synchronized void addLink(UUID leaderId, UUID mobId) {
      mobsByLeader.computeIfAbsent(leaderId, (key) -> {
         return ConcurrentHashMap.newKeySet();
      }).add(mobId);
      leadersByMob.computeIfAbsent(mobId, (key) -> {
         return ConcurrentHashMap.newKeySet();
      }).add(leaderId);
   }

   /**
    * A leader must be a server-side player that is alive, not removed and wearing the wheel.
    */
   private static boolean isEligibleLeader(Player player) {
      return player instanceof ServerPlayer && !player.m_213877_() && player.m_6084_() && !player.m_9236_().f_46443_ && wearsWheel(player);
   }

   /**
    * Players and armor stands are excluded, so a player can lead but is never a member; the same
    * alive, server-side and wheel checks apply.
    */
   private static boolean isEligibleMember(LivingEntity entity) {
      return entity != null && !(entity instanceof Player) && !(entity instanceof ArmorStand) && !entity.m_213877_() && entity.m_6084_() && !entity.m_9236_().f_46443_ && wearsWheel(entity);
   }

   /**
    * An entity is never its own member; range is checked against the squared distance 4096.
    */
   private static boolean isNearbyEligibleMember(ServerPlayer leader, LivingEntity entity) {
      return entity == leader ? false : isEligibleMember(entity) && entity.m_20280_(leader) <= 4096.0D;
   }

   private static boolean stackIsWheel(ItemStack stack) {
      return stack != null && stack.m_41720_() == MahoragaModModItems.WHEEL_HELMET.get();
   }

   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Intentionally empty.
   }

   @SubscribeEvent
   public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
      // Intentionally empty.
   }

   // LOW: ConsentCore.onDeath (NORMAL) reads the links for "Contract undone!" before they go.
   @SubscribeEvent(priority = EventPriority.LOW)
   public static void onLivingDeath(LivingDeathEvent event) {
      // A dying player is removed as a leader, and any other dying entity is removed as a mob.
      // Shared-adaptation tracking is cleared in either case.
      if (event != null && event.getEntity() != null) {
         LivingEntity entity = event.getEntity();
         if (entity instanceof Player) {
            unregisterLeader(entity.m_20148_());
         } else {
            unregisterMob(entity.m_20148_());
         }

         SharedAdaptationService.clearEntityTracking(entity.m_20148_());
      }
   }

   @SubscribeEvent
   public static void onEntityLeaveLevel(EntityLeaveLevelEvent event) {
      // Intentionally empty.
   }

   @SubscribeEvent
   public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
      // Only the leader side needs removing here, because players can never be registered as
      // members.
      if (event != null && event.getEntity() != null) {
         UUID playerId = event.getEntity().m_20148_();
         unregisterLeader(playerId);
         SharedAdaptationService.clearEntityTracking(playerId);
      }
   }
}
