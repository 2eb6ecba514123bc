/*
 * Carries a key event from client to server as two ints, type and pressedms. The server turns it
 * into a call of ToggleAdaptOnKeyReleasedProcedure for the sending player. The message registers
 * itself on the shared channel at common setup.
 */
package net.mcreator.mahoragamod.network;

import net.mcreator.mahoragamod.MahoragaModMod;
import net.mcreator.mahoragamod.procedures.ToggleAdaptOnKeyReleasedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import java.util.function.Supplier;

/** Client to server: the toggle-adapt key was released (type 1). */
@Mod.EventBusSubscriber(modid = "mahoraga_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ToggleAdaptMessage {
	int type, pressedms;

	public ToggleAdaptMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public ToggleAdaptMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(ToggleAdaptMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(ToggleAdaptMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork runs the procedure on the main server thread rather than the network thread.
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		// With no sender there is no player to act on, so nothing runs.
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		// Only type 1 acts; pressedms travels with the message but is not used here.
		if (type == 1) {
			ToggleAdaptOnKeyReleasedProcedure.execute(world, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// The channel assigns ids in registration order, so client and server must register the
		// same messages in the same order.
		MahoragaModMod.addNetworkMessage(ToggleAdaptMessage.class, ToggleAdaptMessage::buffer, ToggleAdaptMessage::new, ToggleAdaptMessage::handler);
	}
}
