package net.mcreator.mahoragamod.upgrade;

import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Receives damage and hurt events forwarded at LOWEST priority; neither method alters the event.
 */
public final class MobCounterstrikeDispatch {
   private MobCounterstrikeDispatch() {
   }

   public static void onLivingDamage(LivingDamageEvent event) {
   }

   public static void onLivingHurt(LivingHurtEvent event) {
   }
}
