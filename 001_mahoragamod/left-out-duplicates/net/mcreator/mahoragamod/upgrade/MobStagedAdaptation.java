/*
 * Routes mob attack, hurt and damage events to AdaptationRuntimeHooks and returns what the hooks
 * return. It also holds helpers that decide whether a mob carries the wheel, map hit counts to
 * damage multipliers, and name damage sources and items. Hit counts are read from
 * UnifiedAdaptationCore by entity UUID and key, so this class keeps no state of its own. The
 * equipment-change and clearLegacy entry points have empty bodies, and clear only forwards to
 * clearLegacy.
 */
package net.mcreator.mahoragamod.upgrade;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobStagedAdaptation {
   private static final int HITS_PER_STAGE = 8;
   private static final int MAX_SOURCES_PER_ENTITY = 64;

   private MobStagedAdaptation() {
   }

   /**
    * Only a Mob that is neither an ArmorStand nor a Player can pass. It also needs m_213877_
    * false, m_6084_ true, a level whose m_5776_ is false, and
    * MahoragaSessionAdaptationHandler.wearsWheel to agree; any runtime or linkage error in these
    * checks yields false.
    */
   private static boolean isBearer(LivingEntity living) {
      if (!(living instanceof Mob)) {
         return false;
      } else if (living instanceof ArmorStand) {
         return false;
      } else if (living != null && !(living instanceof Player)) {
         try {
            return living.m_213877_() ? false : living.m_6084_() && living.m_9236_() != null && !living.m_9236_().m_5776_() && MahoragaSessionAdaptationHandler.wearsWheel(living);
         } catch (RuntimeException | LinkageError e) {
            return false;
         }
      } else {
         return false;
      }
   }

   public static boolean handleMobAttack(LivingAttackEvent event) {
      return AdaptationRuntimeHooks.handleMobAttack(event);
   }

   public static boolean handleMobHurt(LivingHurtEvent event) {
      return AdaptationRuntimeHooks.handleMobHurt(event);
   }

   public static boolean handleMobDamage(LivingDamageEvent event) {
      return AdaptationRuntimeHooks.handleMobDamage(event);
   }

   public static void handleEquipmentChange(LivingEquipmentChangeEvent event) {
   }

   public static void clearLegacy(LivingEntity living) {
   }

   private static int hitCount(LivingEntity living, String key) {
      return UnifiedAdaptationCore.getHits(living.m_20148_(), key);
   }

   private static float multiplier(int hits) {
      // Four bands of eight hits each: 0–7 gives 1.0, 8–15 gives 0.4, 16–23 gives 0.1, and 24 or
      // more gives 0.025. For example, 17 hits gives 0.1.
      return hits < 8 ? 1.0F : (hits < 16 ? 0.4F : (hits < 24 ? 0.1F : 0.025F));
   }

   /**
    * The classifier returns null for sources that SpecialEffectAdaptation owns, so callers must
    * allow a null key.
    */
   private static String sourceKey(DamageSource source) {
      return MobAdaptationClassifier.key(source);
   }

   /**
    * A null or empty stack gives "minecraft:air". Otherwise the registry id is used, or the item's
    * class name when the id is null. If that lookup throws, the class name is tried alone, and
    * "unknown_item" is returned only when that also fails.
    */
   private static String itemKey(ItemStack stack) {
      if (stack != null && !stack.m_41619_()) {
         try {
            Item item = stack.m_41720_();
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            return id != null ? id.toString() : item.getClass().getName();
         } catch (RuntimeException | LinkageError e) {
            try {
               return stack.m_41720_().getClass().getName();
            } catch (RuntimeException | LinkageError e1) {
               return "unknown_item";
            }
         }
      } else {
         return "minecraft:air";
      }
   }

   public static void clear(LivingEntity living) {
      clearLegacy(living);
   }
}
