/*
 * During mod-bus common setup, passes the FMLCommonSetupEvent to
 * WheelAdaptationFeedback.registerMessage, so that call runs once at load.
 */
package net.mcreator.mahoragamod.upgrade;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "mahoraga_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class WheelNetInit {
    private WheelNetInit() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        WheelAdaptationFeedback.registerMessage(event);
    }
}
