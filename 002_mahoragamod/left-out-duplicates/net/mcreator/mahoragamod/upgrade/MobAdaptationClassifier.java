/*
 * Builds string keys that name the kind of damage a DamageSource represents, so that adaptation
 * progress can be counted per key. keyLegacy first finds a direct entity and a causing entity.
 * When the source gives no separate causer, a projectile is credited to its owner. It then flags
 * projectile, explosion and TNT damage by substring tests on the lowercased message and on entity
 * registry ids and class names. The causer picks the key family: non-player mobs get per-mob keys,
 * and players get shared category keys, with melee handed to MeleeAdaptationKeys. Anything else
 * gets entity or ENV keys. The public key method delegates to AdaptSupremeDamageClassifier
 * instead.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobAdaptationClassifier {
   private static final String MOB = "MOB_ADAPT|MOB|";
   private static final String SWORD = "MOB_ADAPT|CAT|SWORD";
   private static final String TNT = "MOB_ADAPT|CAT|EXPLOSION|TNT";

   private MobAdaptationClassifier() {
   }

   /**
    * Never returns null: a null source, or any runtime or linkage failure inside, gives
    * "MOB_ADAPT|ENV|unknown".
    */
   static String keyLegacy(DamageSource source) {
      if (source == null) {
         return "MOB_ADAPT|ENV|unknown";
      } else {
         try {
            // A null or blank m_19385_ value becomes "unknown", so the contains tests below never
            // see null and ENV keys never end in an empty segment.
            String msg = safeLower(source.m_19385_());
            if (msg.isBlank()) {
               msg = "unknown";
            }

            Entity direct = safeEntity(source, false);
            Entity causer = safeEntity(source, true);
            // With no separate causer, a projectile or traceable direct entity is asked for its
            // owner, so an arrow whose causer is missing or is the arrow itself is still credited
            // to whoever owns it; a null owner leaves causer as it was.
            if (causer == null || causer == direct) {
               if (direct instanceof Projectile || direct instanceof TraceableEntity) {
                  Entity owner = safeProjectileOwner(direct);
                  if (owner != null) {
                     causer = owner;
                  }
               }
            }

            // A living direct entity with no causer stands in as its own causer, so it reaches the
            // mob or player branches below instead of the generic entity keys.
            if (causer == null && direct instanceof LivingEntity) {
               causer = direct;
            }

            boolean projectile = isProjectile(msg, direct);
            boolean explosion = isExplosion(msg, direct, causer);
            // TNT counts if either entity or the message shows it, but it only changes the key on
            // explosion paths.
            boolean tnt = isTnt(direct) || isTnt(causer) || msg.contains("tnt_explosion");
            // The mob branch tests explosion before projectile, so an explosive projectile is
            // filed under EXPLOSION here. Example: an arrow shot by a non-player mob gives
            // MOB_ADAPT|MOB|<mob type>|<mob class>|PROJECTILE|<arrow type>|<arrow class>.
            if (causer instanceof LivingEntity && !(causer instanceof Player)) {
               String id;
               if (explosion) {
                  id = "EXPLOSION|" + sourceIdentity(direct, msg);
               } else if (projectile) {
                  id = "PROJECTILE|" + sourceIdentity(direct, msg);
               } else {
                  id = "ATTACK";
               }

               return mobKey((LivingEntity)causer, id);
            } else if (causer instanceof Player player) {
               // The player branch tests projectile before explosion, the reverse of the mob
               // branch. Player keys hold no player identity, only the literal "shared" segment,
               // so every player's projectiles of one entity type and class fall on one key.
               if (projectile) {
                  return "MOB_ADAPT|CAT|PROJECTILE|PLAYER|" + "shared" + "|" + entityTypeKey(direct)
                          + "|" + simpleClass(direct);
               } else if (explosion) {
                  // Every player TNT explosion collapses onto the single TNT category key; other
                  // explosions keep the direct entity's type and the message.
                  return tnt
                          ? "MOB_ADAPT|CAT|EXPLOSION|TNT"
                          : "MOB_ADAPT|CAT|EXPLOSION|PLAYER|" + "shared" + "|" + entityTypeKey(direct) + "|"
                          + msg;
               } else {
                  // Anything neither projectile nor explosion is melee, keyed by the main-hand
                  // stack; a null stack from a failed lookup becomes itemKey's "minecraft:air" and
                  // so the UNARMED key.
                  return MeleeAdaptationKeys.keyFor(safeMainHand(player));
               }
            } else if (causer != null && causer != direct) {
               if (projectile) {
                  return "MOB_ADAPT|CAT|PROJECTILE|" + entityTypeKey(direct) + "|" + simpleClass(direct);
               } else {
                  return explosion
                          ? explosionKey(direct, causer, tnt, msg)
                          : "MOB_ADAPT|ENTITY|" + entityTypeKey(causer) + "|"
                          + causer.getClass().getName() + "|" + safeUuid(causer) + "|" + msg;
               }
            } else if (projectile) {
               return "MOB_ADAPT|CAT|PROJECTILE|" + entityTypeKey(direct) + "|" + simpleClass(direct);
            } else if (explosion) {
               return explosionKey(direct, causer, tnt, msg);
            } else if (causer != null) {
               return "MOB_ADAPT|ENTITY|" + entityTypeKey(causer) + "|"
                       + causer.getClass().getName() + "|" + safeUuid(causer) + "|" + msg;
            } else {
               return direct != null
                       ? "MOB_ADAPT|ENTITY|" + entityTypeKey(direct) + "|"
                       + direct.getClass().getName() + "|" + safeUuid(direct) + "|" + msg
                       : "MOB_ADAPT|ENV|" + msg;
            }
         } catch (RuntimeException | LinkageError e) {
            return "MOB_ADAPT|ENV|unknown";
         }
      }
   }

   /**
    * TNT wins outright. Otherwise the direct entity, or the causer when there is none, identifies
    * the explosion; the message enters the key only when both are null.
    */
   private static String explosionKey(Entity direct, Entity causer, boolean tnt, String msg) {
      if (tnt) {
         return "MOB_ADAPT|CAT|EXPLOSION|TNT";
      } else {
         Entity source = direct != null ? direct : causer;
         if (source == null) {
            return "MOB_ADAPT|CAT|EXPLOSION|ENV|" + msg;
         } else {
            String kind = sourceIdentity(source, msg);
            return "MOB_ADAPT|CAT|EXPLOSION|" + kind;
         }
      }
   }

   /**
    * Identity is the registry type key plus the full class name; the message is used only for a
    * null entity.
    */
   private static String sourceIdentity(Entity source, String msg) {
      if (source == null) {
         return "unknown:" + msg;
      } else {
         String typeKey = entityTypeKey(source);
         return typeKey + "|" + source.getClass().getName();
      }
   }

   /**
    * Per-mob keys carry both the registry type and the class name, so two classes sharing a type
    * id still get separate keys.
    */
   private static String mobKey(LivingEntity mob, String id) {
      return "MOB_ADAPT|MOB|" + entityTypeKey(mob) + "|" + simpleClass(mob) + "|" + id;
   }

   /**
    * Prefers the lowercased registry id of the m_6095_ type. If the registry has no key or the
    * lookup throws, it falls back to "class:" plus the class name, so unregistered types still get
    * a stable string.
    */
   private static String entityTypeKey(Entity entity) {
      if (entity == null) {
         return "unknown_entity_type";
      } else {
         try {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES
                    .getKey(entity.m_6095_());
            if (key != null) {
               return key.toString().toLowerCase(Locale.ROOT);
            }
         } catch (RuntimeException | LinkageError e) {
         }

         return "class:" + entity.getClass().getName();
      }
   }

   private static String simpleClass(Entity entity) {
      return entity == null ? "none" : entity.getClass().getName();
   }

   private static String safeUuid(Entity entity) {
      return "shared";
   }

   /**
    * A true flag calls m_7639_ and a false flag calls m_7640_; any runtime or linkage failure
    * reads as no entity.
    */
   private static Entity safeEntity(DamageSource source, boolean causer) {
      try {
         return causer ? source.m_7639_() : source.m_7640_();
      } catch (RuntimeException | LinkageError e) {
         return null;
      }
   }

   /**
    * Projectile is checked before TraceableEntity; entities of neither kind, or a lookup that
    * throws, give null.
    */
   private static Entity safeProjectileOwner(Entity entity) {
      try {
         if (entity instanceof Projectile proj) {
            return proj.m_19749_();
         } else if (entity instanceof TraceableEntity traceable) {
            return traceable.m_19749_();
         } else {
            return null;
         }
      } catch (RuntimeException | LinkageError e) {
         return null;
      }
   }

   private static ItemStack safeMainHand(Player player) {
      try {
         return player == null ? null : player.m_21205_();
      } catch (RuntimeException | LinkageError e) {
         return null;
      }
   }

   /**
    * True if the message names an explosion, or if a non-living direct entity, or else a
    * non-living causer, looks explosive by name; living entities are never judged by name here.
    */
   private static boolean isExplosion(String msg, Entity direct, Entity causer) {
      if (!msg.contains("explosion") && !msg.contains("blast") && !msg.contains("tnt_explosion")) {
         if (direct != null && !(direct instanceof LivingEntity) && looksLikeExplosiveEntity(direct)) {
            return true;
         } else {
            return causer != null && !(causer instanceof LivingEntity) && looksLikeExplosiveEntity(causer);
         }
      } else {
         return true;
      }
   }

   /**
    * Matches against "<type key> <class name>" lowercased; for example a non-living entity whose
    * class name contains Grenade yields text containing "grenade" and matches.
    */
   private static boolean looksLikeExplosiveEntity(Entity entity) {
      if (entity != null && !(entity instanceof LivingEntity)) {
         String key = safeLower(entityTypeKey(entity) + " " + entity.getClass().getName());
         return hasAny(key, "tnt", "primedtnt", "dynamite", "grenade", "bomb", "explosive", "minecart_tnt");
      } else {
         return false;
      }
   }

   /**
    * Narrower than looksLikeExplosiveEntity: only tnt words count, so a bomb or grenade entity is
    * an explosion but not TNT.
    */
   private static boolean isTnt(Entity entity) {
      if (entity == null) {
         return false;
      } else if (entity instanceof LivingEntity) {
         return false;
      } else {
         String key = safeLower(entityTypeKey(entity) + " " + entity.getClass().getName());
         return hasAny(key, "tnt", "primedtnt", "minecart_tnt");
      }
   }

   private static boolean isProjectile(String msg, Entity direct) {
      // Projectile and TraceableEntity instances count whatever the message says. For other
      // entities a message containing "lightning" is rejected before the keyword list, since
      // "lightning_bolt" would otherwise match "bolt".
      if (!(direct instanceof Projectile) && !(direct instanceof TraceableEntity)) {
         if (safeLower(msg).contains("lightning")) {
            return false;
         } else if (hasAny(safeLower(msg), "projectile", "arrow", "trident", "fireball", "snowball", "thrown",
                 "bullet", "rocket", "dart", "bolt")) {
            return true;
         } else if (!(direct instanceof LivingEntity) && direct != null) {
            String key = safeLower(entityTypeKey(direct) + " " + simpleClass(direct));
            return !key.contains("lightning") && hasAny(key, "projectile", "arrow", "trident", "fireball", "snowball",
                    "thrown", "bullet", "rocket", "dart", "bolt");
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   /**
    * Empty stacks and null items are not swords, and SwordItem subclasses always are. Anything
    * else matches by keyword on registry id plus class name; the id stays empty when the registry
    * lookup fails.
    */
   static boolean isSword(ItemStack stack) {
      if (stack == null) {
         return false;
      } else {
         try {
            if (stack.m_41619_()) {
               return false;
            } else {
               Item item = stack.m_41720_();
               if (item == null) {
                  return false;
               } else if (item instanceof SwordItem) {
                  return true;
               } else {
                  String id = "";

                  try {
                     ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
                     if (key != null) {
                        id = key.toString();
                     }
                  } catch (RuntimeException | LinkageError e) {
                  }

                  String combined = safeLower(id + " " + item.getClass().getName());
                  return hasAny(combined, "sword", "katana", "blade", "saber", "sabre", "rapier", "scimitar",
                          "cutlass", "wakizashi", "greatsword", "longsword", "shortsword", "claymore",
                          "falchion", "machete", "talwar", "zweihander");
               }
            }
         } catch (RuntimeException | LinkageError e) {
            return false;
         }
      }
   }

   /**
    * Gives "minecraft:air" for null or empty stacks, the lowercased registry id when one exists,
    * and "class:" plus the class name when it does not. It gives "unknown_item" when reading the
    * stack throws. MeleeAdaptationKeys relies on the air value to detect an empty hand.
    */
   static String itemKey(ItemStack stack) {
      if (stack == null) {
         return "minecraft:air";
      } else {
         try {
            if (!stack.m_41619_() && stack.m_41720_() != null) {
               Item item = stack.m_41720_();

               try {
                  ResourceLocation key = ForgeRegistries.ITEMS
                          .getKey(item);
                  if (key != null) {
                     return key.toString().toLowerCase(Locale.ROOT);
                  }
               } catch (RuntimeException | LinkageError e) {
               }

               return "class:" + item.getClass().getName();
            } else {
               return "minecraft:air";
            }
         } catch (RuntimeException | LinkageError e) {
            return "unknown_item";
         }
      }
   }

   /**
    * Maps null to an empty string so later contains calls cannot throw.
    */
   private static String safeLower(String s) {
      return s == null ? "" : s.toLowerCase(Locale.ROOT);
   }

   /**
    * Case-sensitive, so callers lowercase the text first; an empty needle list gives false.
    */
   private static boolean hasAny(String text, String... needles) {
      for (String n : needles) {
         if (text.contains(n)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Public entry point; it goes to AdaptSupremeDamageClassifier.keyFor, not keyLegacy.
    */
   public static String key(DamageSource source) {
      return AdaptSupremeDamageClassifier.keyFor(source);
   }
}
