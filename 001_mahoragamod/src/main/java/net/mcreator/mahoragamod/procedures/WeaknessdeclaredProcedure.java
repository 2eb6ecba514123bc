/*
 * Sends one fixed chat message to a player that explains how wheel wearers adapt and what can
 * still defeat them. It runs only on the server side, and a null or non-player entity gets
 * nothing.
 */
package net.mcreator.mahoragamod.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class WeaknessdeclaredProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The false flag sends the text to chat rather than the action bar.
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("The wearers of the Eight-Handled wheel can eventually adapt to anything with few exeption, even some commands! But when they die, they may lose all their accumulated adaptations and have to build them up from scratch (depending on the game-rule). However, there are two weaknesses: attacks that directly set their health without inflicting any real damage, and netherite swords with high Smite levels. Their health only adjusts to real damage, not health changes; and Smiting Netherite swords have a chance to forcefully remove and drop the 8 Handled Wheel..."), false);
	}
}
