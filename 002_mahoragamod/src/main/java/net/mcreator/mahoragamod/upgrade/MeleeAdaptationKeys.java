/*
 * Maps a held item stack to a melee category key, using the player branch of
 * MobAdaptationClassifier. It takes the item's key from MobAdaptationClassifier.itemKey, treats
 * air or blank as unarmed, and checks swords by class or name. It then walks an ordered chain of
 * keyword tests on the lowercased key. Items that match nothing get a per-item MELEE_ITEM key. A
 * failure to read the key yields a fixed unknown_item key.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.Locale;

import net.minecraft.world.item.ItemStack;

final class MeleeAdaptationKeys {
   private MeleeAdaptationKeys() {
   }

   static String keyFor(ItemStack stack) {
      String itemKey;
      try {
         itemKey = MobAdaptationClassifier.itemKey(stack);
      } catch (RuntimeException | LinkageError e) {
         return "MOB_ADAPT|CAT|MELEE_ITEM|unknown_item";
      }

      // A null stack comes back from itemKey as "minecraft:air", so null and empty hands both land
      // on UNARMED.
      if (itemKey == null || itemKey.isBlank() || "minecraft:air".equalsIgnoreCase(itemKey)) {
         return "MOB_ADAPT|CAT|MELEE|UNARMED";
      } else {
         String key = itemKey.toLowerCase(Locale.ROOT);
         boolean sword = false;

         try {
            sword = MobAdaptationClassifier.isSword(stack);
         } catch (RuntimeException | LinkageError e) {
            sword = false;
         }

         if (sword || containsAny(key, "sword", "katana", "blade", "saber", "sabre", "rapier", "scimitar",
                 "cutlass", "wakizashi", "greatsword", "longsword", "shortsword", "claymore", "falchion",
                 "machete", "talwar", "zweihander")) {
            return "MOB_ADAPT|CAT|SWORD";
         } else if (containsAny(key, "pickaxe", "pick_axe", "pick-axe")) {
            return "MOB_ADAPT|CAT|MELEE|PICKAXE";
         } else if (containsAny(key, "shovel", "spade")) {
            return "MOB_ADAPT|CAT|MELEE|SHOVEL";
         } else if (containsAny(key, "axe", "hatchet")) {
            return "MOB_ADAPT|CAT|MELEE|AXE";
         } else if (containsAny(key, "hoe", "mattock")) {
            return "MOB_ADAPT|CAT|MELEE|HOE";
         } else if (key.contains("trident")) {
            return "MOB_ADAPT|CAT|MELEE|TRIDENT";
         } else if (containsAny(key, "mace", "hammer", "maul", "club", "cudgel", "flail", "baton")) {
            return "MOB_ADAPT|CAT|MELEE|BLUNT";
         } else if (containsAny(key, "dagger", "dirk", "stiletto", "knife")) {
            return "MOB_ADAPT|CAT|MELEE|DAGGER";
         } else if (containsAny(key, "spear", "lance", "pike", "halberd", "glaive", "polearm", "javelin")) {
            return "MOB_ADAPT|CAT|MELEE|POLEARM";
         } else {
            // Unmatched items keep their own key, so each distinct unclassified item counts
            // separately.
            return containsAny(key, "scythe", "sickle", "staff", "quarterstaff")
                    ? "MOB_ADAPT|CAT|MELEE|OTHER_WEAPON"
                    : "MOB_ADAPT|CAT|MELEE_ITEM|" + key;
         }
      }
   }

   private static boolean containsAny(String value, String... needles) {
      for (String needle : needles) {
         if (value.contains(needle)) {
            return true;
         }
      }

      return false;
   }
}
