/*
 * Implements a counterstrike for non-player mobs that wear the wheel. When such a mob survives a
 * hit, the damage is banked against the living aggressor. The next time that mob hurts the same
 * entity, the banked amount is added to its hit and removed. CHARGES holds the bank per bearer.
 * The lowest-priority damage and hurt listeners reach the legacy methods through
 * MobCounterstrikeDispatch, so banking uses the amount left after other listeners. Death, taking
 * the wheel off the head slot, and leaving the level prune entries.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "mahoraga_mod",
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class MobWheelCounterstrikeHandler {
   private static final int MAX_ATTACKERS_PER_BEARER = 24;
   private static final float MAX_STORED_DAMAGE_PER_ATTACKER = 100000.0F;
   /**
    * The outer map is concurrent and keyed by bearer UUID. Each inner map is a synchronized
    * LinkedHashMap from attacker UUID to Charge, so its iteration order is insertion order, and
    * compound updates lock on the inner map itself.
    */
   private static final ConcurrentMap<UUID, Map<UUID, MobWheelCounterstrikeHandler.Charge>> CHARGES = new ConcurrentHashMap<>();

   private MobWheelCounterstrikeHandler() {
   }

   // Stores damage a wheel bearer survived, keyed by attacker, to be returned on its next hit against that attacker.
   public static void onLivingDamageLegacy(LivingDamageEvent event) {
      try {
         if (event == null) {
            return;
         }

         LivingEntity bearer = event.getEntity();
         if (!isServerBearer(bearer)) {
            return;
         }

         float amount = event.getAmount();
         // Non-finite and non-positive amounts are ignored.
         if (Float.isFinite(amount) && !(amount <= 0.0F)) {
            float healthBefore = bearer.m_21223_();
            // Only non-lethal hits are banked. For example, with health 10 and damage 10 nothing
            // is stored, while damage 9 stores 9.
            if (Float.isFinite(healthBefore) && !(healthBefore <= amount) && bearer.m_6084_() && !bearer.m_213877_()) {
               LivingEntity attacker = resolveLivingAggressor(event.getSource());
               // Self-inflicted damage and attackers that fail the validity checks are skipped.
               if (!isValidLiving(attacker) || attacker == bearer) {
                  return;
               }

               UUID bearerId = bearer.m_20148_();
               UUID attackerId = attacker.m_20148_();
               if (bearerId == null || attackerId == null) {
                  return;
               }

               Map<UUID, MobWheelCounterstrikeHandler.Charge> charges = CHARGES.computeIfAbsent(bearerId, id -> Collections.synchronizedMap(new LinkedHashMap<>()));
               // The get, remove, put and trim steps must run as one unit, or two threads could
               // lose an accumulation or trim the wrong entry.
               synchronized (charges) {
                  MobWheelCounterstrikeHandler.Charge existing = charges.get(attackerId);
                  float nextDamage = amount;
                  if (existing != null) {
                     // Damage accumulates per attacker. For example, 60 already stored plus a hit
                     // of 50 gives 110, and the total is clamped at 100000.
                     nextDamage = Math.min(100000.0F, existing.damage + amount);
                  }

                  // Re-insert so the most recent attacker is last; the oldest ones are dropped first.
                  charges.remove(attackerId);
                  charges.put(attackerId, new MobWheelCounterstrikeHandler.Charge(nextDamage));

                  // Evicts from the head, which is the attacker updated least recently. A 25th
                  // distinct attacker pushes out the oldest one.
                  while (charges.size() > 24) {
                     Iterator<UUID> iterator = charges.keySet().iterator();
                     if (!iterator.hasNext()) {
                        break;
                     }

                     iterator.next();
                     iterator.remove();
                  }
                  return;
               }
            }
         }
      } catch (RuntimeException | LinkageError e) {
      }
   }

   /**
    * Here the bearer is the one dealing damage. Any charge stored against this target is taken out
    * and added on top of the outgoing hit. For example, an incoming 6 with a charge of 40 becomes
    * 46.
    */
   public static void onLivingHurtLegacy(LivingHurtEvent event) {
      try {
         if (event != null && !event.isCanceled()) {
            LivingEntity target = event.getEntity();
            if (isValidLiving(target)) {
               float incoming = event.getAmount();
               if (Float.isFinite(incoming) && !(incoming <= 0.0F)) {
                  LivingEntity bearer = resolveLivingAggressor(event.getSource());
                  // The bearer != target check stops a bearer from releasing a charge onto itself.
                  if (isServerBearer(bearer) && bearer != target) {
                     UUID bearerId = bearer.m_20148_();
                     UUID targetId = target.m_20148_();
                     if (bearerId != null && targetId != null) {
                        // The charge is removed here even if the boost is not applied afterwards.
                        MobWheelCounterstrikeHandler.Charge charge = consume(bearerId, targetId);
                        if (charge != null && Float.isFinite(charge.damage) && !(charge.damage <= 0.0F)) {
                           float extra = Math.min(charge.damage, 100000.0F);
                           float boosted = incoming + extra;
                           // The boosted amount is written only if it is finite and larger than
                           // the original.
                           if (Float.isFinite(boosted) && boosted > incoming) {
                              event.setAmount(boosted);
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException | LinkageError e) {
      }
   }

   @SubscribeEvent
   public static void onLivingDeath(LivingDeathEvent event) {
      try {
         if (event != null && event.getEntity() != null) {
            UUID deadId = event.getEntity().m_20148_();
            CHARGES.remove(deadId);

            for (Map<UUID, MobWheelCounterstrikeHandler.Charge> charges : CHARGES.values()) {
               synchronized (charges) {
                  charges.remove(deadId);
               }
            }
         }
      } catch (RuntimeException | LinkageError e) {
      }
   }

   @SubscribeEvent
   public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
      try {
         // Only the head slot matters, and charges are cleared only when a wheel is replaced by a
         // non-wheel stack. Swapping one wheel for another keeps them.
         if (event != null && event.getEntity() != null && event.getSlot() == EquipmentSlot.HEAD) {
            boolean before = MahoragaSessionAdaptationHandler.isWheelStack(event.getFrom());
            boolean after = MahoragaSessionAdaptationHandler.isWheelStack(event.getTo());
            if (before && !after) {
               CHARGES.remove(event.getEntity().m_20148_());
            }
         }
      } catch (RuntimeException | LinkageError e) {
      }
   }

   @SubscribeEvent
   public static void onEntityLeaveLevel(EntityLeaveLevelEvent event) {
      try {
         if (event != null && event.getEntity() != null) {
            CHARGES.remove(event.getEntity().m_20148_());
         }
      } catch (RuntimeException | LinkageError e) {
      }
   }

   private static boolean isServerBearer(LivingEntity living) {
      // A bearer must pass the validity checks, must not be a Player, must have a level whose
      // m_5776_ is false, and must wear the wheel.
      if (!isValidLiving(living)) {
         return false;
      } else if (living instanceof Player) {
         return false;
      } else {
         try {
            Level level = living.m_9236_();
            return level == null || level.m_5776_() ? false : MahoragaSessionAdaptationHandler.wearsWheel(living);
         } catch (RuntimeException | LinkageError e) {
            return false;
         }
      }
   }

   private static boolean isValidLiving(LivingEntity living) {
      // Armor stands, null, entities with m_6084_ false or m_213877_ true, and entities whose
      // level is null or has m_5776_ true are all rejected. Errors give false.
      if (living instanceof ArmorStand) {
         return false;
      } else if (living == null) {
         return false;
      } else {
         try {
            if (!living.m_6084_() || living.m_213877_()) {
               return false;
            } else {
               Level level = living.m_9236_();
               return level != null && !level.m_5776_();
            }
         } catch (RuntimeException | LinkageError e) {
            return false;
         }
      }
   }

   /**
    * Candidates are tried in order: the causing entity if living, the owner of the direct entity,
    * the owner of the causing entity, then the direct entity if living. For example, an arrow with
    * no causing entity resolves to the arrow's owner.
    */
   private static LivingEntity resolveLivingAggressor(DamageSource source) {
      if (source == null) {
         return null;
      } else {
         try {
            Entity causing = source.m_7639_();
            Entity direct = source.m_7640_();
            if (causing instanceof LivingEntity living && isValidLiving(living)) {
               return living;
            }

            Entity owner = safeOwner(direct);
            if (owner instanceof LivingEntity ownerLiving && isValidLiving(ownerLiving)) {
               return ownerLiving;
            }

            owner = safeOwner(causing);
            if (owner instanceof LivingEntity causingOwnerLiving && isValidLiving(causingOwnerLiving)) {
               return causingOwnerLiving;
            }

            if (direct instanceof LivingEntity directLiving && isValidLiving(directLiving)) {
               return directLiving;
            }

            return null;
         } catch (RuntimeException | LinkageError e) {
            return null;
         }
      }
   }

   /**
    * A Projectile or TraceableEntity yields its owner; anything else, null, or a thrown error
    * yields null.
    */
   private static Entity safeOwner(Entity entity) {
      Entity owner;
      try {
         if (entity == null) {
            return null;
         }

         if (entity instanceof Projectile projectile) {
            return projectile.m_19749_();
         }

         if (!(entity instanceof TraceableEntity traceable)) {
            return null;
         }

         owner = traceable.m_19749_();
      } catch (RuntimeException | LinkageError e) {
         return null;
      }

      return owner;
   }

   /**
    * Removes and returns the charge so that it fires once. An emptied inner map is dropped with
    * the two-argument remove, which takes it out only if it is still the mapped value.
    */
   private static MobWheelCounterstrikeHandler.Charge consume(UUID bearerId, UUID targetId) {
      Map<UUID, MobWheelCounterstrikeHandler.Charge> charges = CHARGES.get(bearerId);
      if (charges == null) {
         return null;
      } else {
         synchronized (charges) {
            MobWheelCounterstrikeHandler.Charge charge = charges.remove(targetId);
            if (charges.isEmpty()) {
               CHARGES.remove(bearerId, charges);
            }

            return charge;
         }
      }
   }

   /**
    * Runs after every other listener. Canceled damage events are not delivered here.
    */
   @SubscribeEvent(
      priority = EventPriority.LOWEST,
      receiveCanceled = false
   )
   public static void onLivingDamage(LivingDamageEvent event) {
      MobCounterstrikeDispatch.onLivingDamage(event);
   }

   @SubscribeEvent(
      priority = EventPriority.LOWEST,
      receiveCanceled = false
   )
   public static void onLivingHurt(LivingHurtEvent event) {
      MobCounterstrikeDispatch.onLivingHurt(event);
   }

   /**
    * Immutable. Updates replace the whole object under the inner map's lock.
    */
   private static final class Charge {
      private final float damage;

      private Charge(float damage) {
         this.damage = damage;
      }
   }
}
