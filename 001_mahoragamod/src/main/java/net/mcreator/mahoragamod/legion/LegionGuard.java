/*
 * Handles the player side of a legion contract when the wheel comes off. connectedMobs narrows the
 * leader's links from LegionLinkManager to mobs that have a matching consent pair in
 * LegionConsentService and are still alive, in the same level, wearing the wheel and within 64
 * blocks. endLinks drops both the consent pair and the link for each given mob, then tells the
 * player. putBack keeps the contract instead by putting a matching wheel back on the head.
 * wheelRemoved passes the decision to ConsentCore.
 */
package net.mcreator.mahoragamod.legion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.upgrade.AdaptMessenger;
import net.mcreator.mahoragamod.upgrade.WheelMemory;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "mahoraga_mod"
)
public final class LegionGuard {
   static final String PROMPT_TEXT = "[Mahoraga] you sure you wanna do this? if the connection ends he gains his own adaptation YES/NO";
   static final String UNDONE_TEXT = "[Mahoraga] Contract undone!";
   private static final long PROMPT_TICKS = 600L;
   private static final double MAX_DISTANCE = 64.0D;
   private static final ConcurrentMap<UUID, Prompt> PROMPTS = new ConcurrentHashMap();

   private LegionGuard() {
   }

   /**
    * Null and empty stacks are rejected before the item is compared with the registered wheel
    * helmet.
    */
   private static boolean isWheel(ItemStack stack) {
      return stack != null && !stack.m_41619_() && stack.m_41720_() == MahoragaModModItems.WHEEL_HELMET.get();
   }

   /**
    * Returns an empty list when the player is null, is not on a server level, or leads no mobs.
    * The mob set is an immutable copy from getMobsForLeader, so link changes during the loop do
    * not affect it.
    */
   static List<UUID> connectedMobs(ServerPlayer player) {
      if (player != null && player.m_9236_() instanceof ServerLevel level) {
         Set<UUID> mobIds = LegionLinkManager.getMobsForLeader(player.m_20148_());
         if (mobIds.isEmpty()) {
            return Collections.emptyList();
         } else {
            UUID playerId = player.m_20148_();
            List<UUID> result = new ArrayList();
            Iterator<UUID> mobIterator = mobIds.iterator();

            while(true) {
               while(mobIterator.hasNext()) {
                  UUID mobId = mobIterator.next();
                  boolean consented = false;
                  // Consent is found by a linear scan over all pairs; a linked mob with no
                  // matching pair is left out of the result.
                  Iterator<LegionConsentService.Pair> consentIterator = LegionConsentService.EXPLICIT_LINKS.iterator();

                  while(consentIterator.hasNext()) {
                     LegionConsentService.Pair consent = consentIterator.next();
                     if (playerId.equals(consent.playerId()) && mobId.equals(consent.mobId())) {
                        consented = true;
                        break;
                     }
                  }

                  // The mob is resolved by UUID in this level only, so one that is in another
                  // level or unloaded resolves to nothing and is excluded.
                  if (consented && level.m_8791_(mobId) instanceof LivingEntity living && living.m_6084_() && !living.m_213877_() && living.m_9236_() == level && LegionLinkManager.wearsWheel(living) && player.m_20270_(living) <= 64.0D) {
                     result.add(mobId);
                  }
               }

               return result;
            }
         }
      } else {
         return Collections.emptyList();
      }
   }

   public static void wheelRemoved(ServerPlayer player, String wearerId) {
      ConsentCore.wheelRemoved(player, wearerId);
   }

   @SubscribeEvent(
      priority = EventPriority.HIGHEST
   )
   public static void onChat(ServerChatEvent e) {
      // Intentionally empty.
   }

   /**
    * Each mob's consent pair is removed before its link. The single message is sent after the
    * loop, even for an empty list.
    */
   static void endLinks(ServerPlayer player, List<UUID> mobIds) {
      UUID playerId = player.m_20148_();
      Iterator<UUID> mobIterator = mobIds.iterator();

      while(mobIterator.hasNext()) {
         UUID mobId = mobIterator.next();
         LegionConsentService.EXPLICIT_LINKS.removeIf((pair) -> {
            return playerId.equals(pair.playerId()) && mobId.equals(pair.mobId());
         });
         LegionLinkManager.unregisterLink(playerId, mobId);
      }

      AdaptMessenger.deliver(player, Component.m_237113_("[Mahoraga] Connection ended. Each mob keeps what it learned and adapts on its own from now on."), false);
   }

   /**
    * If the head already holds a wheel whose id matches wearerId, or any wheel when wearerId is
    * null, it only confirms. Otherwise it takes the first matching wheel in inventory order. If
    * none is found, the player is told the connection is paused.
    */
   static void putBack(ServerPlayer player, String wearerId) {
      // Runtime and linkage errors anywhere in here are swallowed, and in that case the player
      // gets no message.
      try {
         ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
         if (isWheel(head) && (wearerId == null || wearerId.equals(WheelMemory.idOf(head)))) {
            AdaptMessenger.deliver(player, Component.m_237113_("[Mahoraga] Connection kept."), false);
            return;
         }

         Inventory inv = player.m_150109_();
         int slot = -1;

         for(int i = 0; i < inv.m_6643_(); ++i) {
            ItemStack stack = inv.m_8020_(i);
            if (isWheel(stack) && (wearerId == null || wearerId.equals(WheelMemory.idOf(stack)))) {
               slot = i;
               break;
            }
         }

         if (slot < 0) {
            AdaptMessenger.deliver(player, Component.m_237113_("[Mahoraga] The wheel is not in your inventory any more; the connection stays paused until you wear it again."), false);
            return;
         }

         // Swap the matching wheel from the inventory onto the head slot.
         ItemStack inSlot = inv.m_8020_(slot).m_41777_();
         // Both stacks are copied before the swap so neither slot ends up holding the other's
         // stack object; whatever was on the head goes into the wheel's old slot.
         inv.m_6836_(slot, head.m_41777_());
         player.m_8061_(EquipmentSlot.HEAD, inSlot);
         AdaptMessenger.deliver(player, Component.m_237113_("[Mahoraga] Connection kept."), false);
      } catch (RuntimeException | LinkageError ignored) {
      }

   }

   @SubscribeEvent(
      priority = EventPriority.HIGH
   )
   public static void onDeath(LivingDeathEvent e) {
      // Intentionally empty.
   }

   @SubscribeEvent
   public static void onLogout(PlayerEvent.PlayerLoggedOutEvent e) {
      // Intentionally empty.
   }

   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Intentionally empty.
   }

   /**
    * Passes on the wheel id stored in the prompt, so only the wheel that was taken off counts as a
    * match.
    */
   private static void restorePrompted(ServerPlayer player, Prompt prompt) {
      putBack(player, prompt.wearerId);
   }

   /**
    * Records the removed wheel's id, the mobs connected at that moment and an expiry, all fixed at
    * construction.
    */
   private static final class Prompt {
      final String wearerId;
      final List<UUID> mobs;
      final long expires;

      Prompt(String wearerId, List<UUID> mobs, long expires) {
         this.wearerId = wearerId;
         this.mobs = mobs;
         this.expires = expires;
      }
   }
}
