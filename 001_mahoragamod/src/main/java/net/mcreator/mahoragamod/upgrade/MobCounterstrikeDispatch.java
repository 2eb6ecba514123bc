package net.mcreator.mahoragamod.upgrade;

import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Receives damage and hurt events forwarded at LOWEST priority and hands them to the counterstrike
 * bodies of MobWheelCounterstrikeHandler.
 */
public final class MobCounterstrikeDispatch {
   private MobCounterstrikeDispatch() {
   }

   public static void onLivingDamage(LivingDamageEvent event) {
      MobWheelCounterstrikeHandler.onLivingDamageLegacy(event);
   }

   public static void onLivingHurt(LivingHurtEvent event) {
      MobWheelCounterstrikeHandler.onLivingHurtLegacy(event);
   }
}
