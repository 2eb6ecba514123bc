/*
 * Turns a damage source into a string key that groups hits for adaptation, and provides item
 * helpers used for melee keys. The public key method defers to WheelKeys.keyFor unless
 * SpecialEffectAdaptation owns the source, in which case it returns null. keyLegacy classifies in
 * this class: it resolves the real attacker through projectile owners and tags the hit as
 * projectile, explosion or TNT from the damage id and from entity type and class name substrings.
 * It then picks a key family by attacker kind: per-mob keys individualized by WheelKeys for
 * non-player living attackers, shared category or melee keys for players, and entity or
 * environment keys otherwise.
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
    * A null source and any runtime or linkage error during classification both produce
    * "MOB_ADAPT|ENV|unknown".
    */
   static String keyLegacy(DamageSource source) {
      if (source == null) {
         return "MOB_ADAPT|ENV|unknown";
      } else {
         try {
            // The damage id is lowercased, and a blank id becomes "unknown" so that no key ends in
            // an empty segment.
            String type = safeLower(source.m_19385_());
            if (type.isBlank()) {
               type = "unknown";
            }

            Entity attacker = safeEntity(source, true);
            Entity direct = safeEntity(source, false);
            // When there is no causing entity, or the causing entity is the projectile itself, the
            // projectile's owner takes the attacker role, so a shot is credited to whoever fired
            // it.
            if ((attacker == null || attacker == direct) && (direct instanceof Projectile || direct instanceof TraceableEntity)) {
               Entity owner = safeProjectileOwner(direct);
               if (owner != null) {
                  attacker = owner;
               }
            }

            // A living direct entity with no causing entity and no owner is treated as the
            // attacker.
            if (attacker == null && direct instanceof LivingEntity) {
               attacker = direct;
            }

            boolean projectile = isProjectile(type, direct);
            boolean explosionLike = isExplosion(type, direct, attacker);
            // TNT is set when either entity's type id or class name contains "tnt", or when the
            // damage id contains "tnt_explosion".
            boolean tnt = isTnt(direct) || isTnt(attacker) || type.contains("tnt_explosion");
            // For mob attackers, explosion is tested before projectile, while the player branch
            // tests projectile first. Reordering either branch changes the key of a hit that
            // counts as both.
            if (attacker instanceof LivingEntity && !(attacker instanceof Player)) {
               String detail;
               if (explosionLike) {
                  detail = "EXPLOSION|" + sourceIdentity(direct, type);
               } else if (projectile) {
                  detail = "PROJECTILE|" + sourceIdentity(direct, type);
               } else {
                  detail = "ATTACK";
               }

               return mobKey((LivingEntity)attacker, detail);
            } else if (attacker instanceof Player player) {
               if (projectile) {
                  // Player projectile keys carry the literal "shared" rather than anything per
                  // player. The key is built from the projectile's entity type id and class name,
                  // so every player's arrows map to one key.
                  return "MOB_ADAPT|CAT|PROJECTILE|PLAYER|" + "shared" + "|" + entityTypeKey(direct) + "|" + simpleClass(direct);
               } else if (explosionLike) {
                  // Every player TNT hit collapses into the single TNT category key. Other player
                  // explosions are split by direct entity type and damage id.
                  return tnt ? "MOB_ADAPT|CAT|EXPLOSION|TNT" : "MOB_ADAPT|CAT|EXPLOSION|PLAYER|" + "shared" + "|" + entityTypeKey(direct) + "|" + type;
               } else {
                  // Player melee is keyed from the main-hand stack through MeleeAdaptationKeys.
                  // The stack is null if reading it throws.
                  return MeleeAdaptationKeys.keyFor(safeMainHand(player));
               }
            } else if (attacker != null && attacker != direct) {
               if (projectile) {
                  return "MOB_ADAPT|CAT|PROJECTILE|" + entityTypeKey(direct) + "|" + simpleClass(direct);
               } else {
                  return explosionLike ? explosionKey(direct, attacker, tnt, type) : "MOB_ADAPT|ENTITY|" + entityTypeKey(attacker) + "|" + attacker.getClass().getName() + "|" + safeUuid(attacker) + "|" + type;
               }
            } else if (projectile) {
               return "MOB_ADAPT|CAT|PROJECTILE|" + entityTypeKey(direct) + "|" + simpleClass(direct);
            } else if (explosionLike) {
               return explosionKey(direct, attacker, tnt, type);
            } else if (attacker != null) {
               return "MOB_ADAPT|ENTITY|" + entityTypeKey(attacker) + "|" + attacker.getClass().getName() + "|" + safeUuid(attacker) + "|" + type;
            } else {
               // With no entity at all, the key is only the damage id. For example, an id of
               // "fall" gives "MOB_ADAPT|ENV|fall".
               return direct != null ? "MOB_ADAPT|ENTITY|" + entityTypeKey(direct) + "|" + direct.getClass().getName() + "|" + safeUuid(direct) + "|" + type : "MOB_ADAPT|ENV|" + type;
            }
         } catch (RuntimeException | LinkageError e) {
            return "MOB_ADAPT|ENV|unknown";
         }
      }
   }

   /**
    * Any TNT hit maps to one key. Otherwise the direct entity is preferred over the attacker, and
    * with neither, the key falls back to ENV plus the damage id.
    */
   private static String explosionKey(Entity direct, Entity attacker, boolean tnt, String type) {
      if (tnt) {
         return "MOB_ADAPT|CAT|EXPLOSION|TNT";
      } else {
         Entity source = direct != null ? direct : attacker;
         return source == null ? "MOB_ADAPT|CAT|EXPLOSION|ENV|" + type : "MOB_ADAPT|CAT|EXPLOSION|" + sourceIdentity(source, type);
      }
   }

   private static String sourceIdentity(Entity entity, String type) {
      return entity == null ? "unknown:" + type : entityTypeKey(entity) + "|" + entity.getClass().getName();
   }

   private static String mobKey(LivingEntity mob, String detail) {
      // The base combines the mob's type id, its class name and the detail, such as ATTACK or
      // EXPLOSION plus the source identity. WheelKeys.individualize then derives the final key
      // from this base and the mob.
      String base = "MOB_ADAPT|MOB|" + entityTypeKey(mob) + "|" + simpleClass(mob) + "|" + detail;
      return WheelKeys.individualize(base, mob);
   }

   /**
    * Null gives "unknown_entity_type". Otherwise the registry id is lowercased, and if it is null
    * or the lookup throws, the result is "class:" plus the class name.
    */
   private static String entityTypeKey(Entity entity) {
      if (entity == null) {
         return "unknown_entity_type";
      } else {
         try {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            if (id != null) {
               return id.toString().toLowerCase(Locale.ROOT);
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
      // Returns the constant "shared" for every entity, so ENTITY keys do not differ between
      // individual entities of the same type and class.
      return "shared";
   }

   /**
    * The causing flag selects m_7639_ when true and m_7640_ when false; any error gives null.
    */
   private static Entity safeEntity(DamageSource source, boolean causing) {
      try {
         return causing ? source.m_7639_() : source.m_7640_();
      } catch (RuntimeException | LinkageError e) {
         return null;
      }
   }

   private static Entity safeProjectileOwner(Entity entity) {
      Entity owner;
      try {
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

   private static ItemStack safeMainHand(Player player) {
      try {
         return player == null ? null : player.m_21205_();
      } catch (RuntimeException | LinkageError e) {
         return null;
      }
   }

   /**
    * A damage id containing "explosion", "blast" or "tnt_explosion" is enough. Otherwise a
    * non-living direct entity, then a non-living attacker, counts when its type and class text
    * names an explosive.
    */
   private static boolean isExplosion(String type, Entity direct, Entity attacker) {
      if (!type.contains("explosion") && !type.contains("blast") && !type.contains("tnt_explosion")) {
         if (direct != null && !(direct instanceof LivingEntity) && looksLikeExplosiveEntity(direct)) {
            return true;
         } else {
            return attacker != null && !(attacker instanceof LivingEntity) && looksLikeExplosiveEntity(attacker);
         }
      } else {
         return true;
      }
   }

   private static boolean looksLikeExplosiveEntity(Entity entity) {
      if (entity != null && !(entity instanceof LivingEntity)) {
         String text = safeLower(entityTypeKey(entity) + " " + entity.getClass().getName());
         return hasAny(text, "tnt", "primedtnt", "dynamite", "grenade", "bomb", "explosive", "minecart_tnt");
      } else {
         return false;
      }
   }

   /**
    * Living entities never count as TNT, whatever their type or class name contains.
    */
   private static boolean isTnt(Entity entity) {
      if (entity == null) {
         return false;
      } else if (entity instanceof LivingEntity) {
         return false;
      } else {
         String text = safeLower(entityTypeKey(entity) + " " + entity.getClass().getName());
         return hasAny(text, "tnt", "primedtnt", "minecart_tnt");
      }
   }

   /**
    * Projectile and TraceableEntity instances count at once. After that, the damage id and then a
    * non-living direct entity's text are matched against projectile words. Text containing
    * "lightning" is rejected even though it may contain "bolt".
    */
   private static boolean isProjectile(String type, Entity direct) {
      if (direct instanceof Projectile || direct instanceof TraceableEntity) {
         return true;
      } else if (!type.contains("lightning") && hasAny(safeLower(type), "projectile", "arrow", "trident", "fireball", "snowball", "thrown", "bullet", "rocket", "dart", "bolt")) {
         return true;
      } else if (direct instanceof LivingEntity) {
         return false;
      } else if (direct == null) {
         return false;
      } else {
         String text = safeLower(entityTypeKey(direct) + " " + simpleClass(direct));
         return !text.contains("lightning") && hasAny(text, "projectile", "arrow", "trident", "fireball", "snowball", "thrown", "bullet", "rocket", "dart", "bolt");
      }
   }

   /**
    * A SwordItem always counts. Any other item counts when its lowercased registry id or class
    * name contains a blade word. A null or empty stack, a null item, or an error gives false.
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

                  String text = safeLower(id + " " + item.getClass().getName());
                  return hasAny(text, "sword", "katana", "blade", "saber", "sabre", "rapier", "scimitar", "cutlass", "wakizashi", "greatsword", "longsword", "shortsword", "claymore", "falchion", "machete", "talwar", "zweihander");
               }
            }
         } catch (RuntimeException | LinkageError e) {
            return false;
         }
      }
   }

   /**
    * Unlike the item helper in MobStagedAdaptation, this one lowercases the registry id and marks
    * the class-name fallback with "class:". Errors give "unknown_item".
    */
   static String itemKey(ItemStack stack) {
      if (stack == null) {
         return "minecraft:air";
      } else {
         try {
            if (!stack.m_41619_() && stack.m_41720_() != null) {
               Item item = stack.m_41720_();

               try {
                  ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
                  if (id != null) {
                     return id.toString().toLowerCase(Locale.ROOT);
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

   private static String safeLower(String value) {
      return value == null ? "" : value.toLowerCase(Locale.ROOT);
   }

   /**
    * Plain case-sensitive substring matching, which is why callers lowercase the text first. It
    * returns false when no needles are given.
    */
   private static boolean hasAny(String value, String... needles) {
      for (String needle : needles) {
         if (value.contains(needle)) {
            return true;
         }
      }

      return false;
   }

   /**
    * A null result means SpecialEffectAdaptation owns the source, and no mob key is produced.
    */
   public static String key(DamageSource source) {
      return SpecialEffectAdaptation.owns(source) ? null : WheelKeys.keyFor(source);
   }
}
