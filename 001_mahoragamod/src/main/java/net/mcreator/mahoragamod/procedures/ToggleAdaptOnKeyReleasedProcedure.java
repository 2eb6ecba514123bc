/*
 * Flips one of two per-player adaptation flags each time the bound key is released, but only while
 * the CAN_ADAPT_TO_BLOCK_BREAKING game rule is on. Sneaking at release selects the unarmed-damage
 * flag; otherwise the block-breaking flag is chosen. The current value is read from the
 * player-variables capability, its opposite is written back and synced, and a chat line reports
 * the new state.
 */
package net.mcreator.mahoragamod.procedures;

import net.mcreator.mahoragamod.init.MahoragaModModGameRules;
import net.mcreator.mahoragamod.network.MahoragaModModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ToggleAdaptOnKeyReleasedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity ends the call with no toggle and no message.
		if (entity == null)
			return;
	
		// Both toggles are only available while the CAN_ADAPT_TO_BLOCK_BREAKING game-rule is on.
		if (!world.getLevelData().getGameRules().getBoolean(MahoragaModModGameRules.CAN_ADAPT_TO_BLOCK_BREAKING)) {
			// Messages are shown only from the server-side player, so a client-side call stays
			// silent here and still returns without toggling.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("Game-rule for this WIP adaptation is currently disabled!"), false);
			return;
		}
	
		// The sneak state is read when the key is released, so holding sneak at that moment picks
		// the unarmed flag.
		if (entity.isShiftKeyDown()) {
			// Sneaking toggles unarmed-damage adaptation instead of block-breaking adaptation.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).toggleAdaptUnarmed) {
				{
					// The write happens inside ifPresent, so the sync call runs only when the
					// capability exists; the new value is the opposite of the flag read above, so
					// true becomes false.
					boolean _setval = false;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.toggleAdaptUnarmed = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Unarmed-Damage Adaptation Deactivated"), false);
			} else {
				{
					boolean _setval = true;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.toggleAdaptUnarmed = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Unarmed-Damage Adaptation Activated"), false);
			}
		} else {
			// Same flip as the sneaking branch, applied to the block-breaking flag.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).toggleAdaptBlocks) {
				{
					boolean _setval = false;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.toggleAdaptBlocks = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Block-breaking Adaptation Deactivated"), false);
			} else {
				{
					boolean _setval = true;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.toggleAdaptBlocks = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Block-breaking Adaptation Activated"), false);
			}
		}
	}
}
