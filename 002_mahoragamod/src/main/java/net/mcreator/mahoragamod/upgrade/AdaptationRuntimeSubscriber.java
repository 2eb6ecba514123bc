/*
 * Subscribes to the Forge event bus for the mahoraga_mod id and forwards knockback events and
 * per-tick living events unchanged to AdaptationRuntimeHooks, holding no state of its own.
 */
package net.mcreator.mahoragamod.upgrade;

import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class AdaptationRuntimeSubscriber {
   private AdaptationRuntimeSubscriber() {
   }

   @SubscribeEvent
   public static void onAdaptationKnockback(LivingKnockBackEvent event) {
      AdaptationRuntimeHooks.onKnockback(event);
   }

   @SubscribeEvent
   public static void onAdaptationVisualTick(LivingEvent.LivingTickEvent event) {
      AdaptationRuntimeHooks.onTick(event);
   }
}
