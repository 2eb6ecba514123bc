/*
 * Declares the client-only toggle-adapt key mapping and registers it on the mod bus. Releasing the
 * key sends a ToggleAdaptMessage of type 1 to the server.
 */
package net.mcreator.mahoragamod.init;

import net.mcreator.mahoragamod.MahoragaModMod;
import net.mcreator.mahoragamod.network.ToggleAdaptMessage;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mahoraga_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class MahoragaModModKeyMappings {
	/** Key V. On release it asks the server to run ToggleAdaptOnKeyReleasedProcedure for this player. */
	public static final KeyMapping TOGGLE_ADAPT = new KeyMapping("key.mahoraga_mod.toggle_adapt", 86, "key.categories.mahoraga_mod") {
		// Holds the last state seen, so repeated updates with the same value send nothing.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Only a change from down to up sends a message, so each release sends exactly one.
			// pressedms is always sent as 0.
			if (isDownOld != isDown && !isDown) {
				MahoragaModMod.PACKET_HANDLER.sendToServer(new ToggleAdaptMessage(1, 0));
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(TOGGLE_ADAPT);
	}
}
