/*
 * Computes the next adaptation hit count for a living target and key by reading
 * UnifiedAdaptationCore and adding one. The count stops rising at MAX_HITS, which is one million.
 * The prepare methods have empty bodies.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public final class MultiKeyHotfix {
   private static final int MAX_HITS = 1000000;

   private MultiKeyHotfix() {
   }

   public static void prepareIncoming(Object target, String key) {
   }

   /**
    * A non-living target, a null key, a null UUID or any error returns 1, as for a first hit.
    */
   public static int nextCoreHits(Object target, String key) {
      try {
         if (!(target instanceof LivingEntity) || key == null) {
            return 1;
         } else {
            UUID id = ((LivingEntity)target).m_20148_();
            if (id == null) {
               return 1;
            } else {
               int current = UnifiedAdaptationCore.getHits(id, key);
               // Saturates at the hit cap instead of counting further.
               return current >= 1000000 ? current : current + 1;
            }
         }
      } catch (RuntimeException | LinkageError e) {
         return 1;
      }
   }

   public static void prepareStageProgress(Object target, String key, int hits) {
   }

   public static void prepareTick(Object target) {
   }
}
