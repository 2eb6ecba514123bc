/*
 * Advances thirteen per-player adaptation counters kept in the player-variables capability, one
 * step per call, and reacts when a counter lands on one of five milestones scaled by the
 * ADAPTATION_DELAY_FACTOR game rule. Each counter has its own block of the same shape: a window
 * check from 1 to 12000 times the factor, an else-if chain over the milestones at 6, 36, 120, 480
 * and 1200 times the factor, then an increment that is stored and synced. A milestone sends a chat
 * line on the server, tags the passed stack with a "rotate" animation value and plays the
 * wheelturn sound, and the last milestone also completes the cycle_of_rebirth_and_enlightenment
 * advancement. The blocks share no local state and always run in the same order, so several
 * counters can reach milestones during one call.
 */
package net.mcreator.mahoragamod.procedures;

import net.mcreator.mahoragamod.init.MahoragaModModGameRules;
import net.mcreator.mahoragamod.item.WheelItem;
import net.mcreator.mahoragamod.network.MahoragaModModVariables;
import net.mcreator.mahoragamod.upgrade.WheelRuntime;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Holds only a static entry point and no fields, so every value it works with comes from the
 * arguments, the entity's player-variables capability and the world's game rules as they stand at
 * the moment of the call.
 */
public class WheelTick3Procedure {
	/**
	 * Runs thirteen counter blocks in a fixed order, which their chat lines name as indirect
	 * magic, suffocation, flame, magmal, god, normal, freeze, velocity, firework, fireball,
	 * stalactite, block-debris and fall. Each block reads the capability afresh for every
	 * comparison; nothing inside a block changes its counter until the final write, so those reads
	 * agree. When the entity lacks the capability, reads fall back to a newly built
	 * PlayerVariables and every ifPresent write is skipped, so nothing is stored and no count
	 * builds up across calls.
	 */
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// A null entity ends the call before any capability read, tag write or sound, so every
		// counter stays where it was.
		if (entity == null)
			return;
		// Window for the indirect magic counter: only values from 1 up to 12000 times the factor
		// advance. With factor 1 a counter at 0 or below stays put, values 1 through 12000 rise by
		// one per call, and once 12000 is read it is stored as 12001 and this block never runs for
		// it again. A factor of 0 or less makes the upper bound 0 or negative, so nothing runs.
		// The product is int arithmetic, so a factor above 178956 wraps it to a negative bound and
		// the window is empty.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).indirectmagicadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).indirectmagicadapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// The five milestones are tested as an else-if chain against the value read before
			// this call's increment, so a stage fires on the call that reads exactly that value.
			// With factor 1 and a counter starting at 1, the sixth call reads 6 and fires stage 1;
			// with factor 2 the first stage waits for 12. The counter is a double compared with an
			// int product, so equality needs whole-number values: a counter at 1.5 would climb
			// through 2.5, 3.5 and onward without ever firing a stage.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).indirectmagicadapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Only a Player on the logical server gets the line, and false sends it to chat
				// rather than the action bar. A client-side call or a non-player entity skips this
				// step while the tag, sound and increment below still run.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for indirect magic damage!"), false);
				{
					// The stack is tagged only when its item is a WheelItem that also implements
					// GeoItem; any other item leaves its NBT alone. The check concerns the stack
					// passed in, not where that stack sits, so the caller decides which stack
					// receives the tag.
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						// getOrCreateTag gives a tagless stack a new root tag, so the first
						// milestone leaves it holding geckoAnim alone. Every stage writes the same
						// value "rotate", so repeated milestones overwrite the key instead of
						// adding entries, and nothing in this method removes it.
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// The sound call depends on the side. On the server legacySound gets null in its
				// player slot and a block position from BlockPos.containing, which floors each
				// coordinate, so an entity at x = -0.5 is placed in block -1. On the client
				// legacyLocalSound gets the exact coordinates and a trailing false. Both look up
				// mahoraga_mod:wheelturn in the Forge sound registry and pass PLAYERS with 1 and
				// 1. A LevelAccessor that is not a Level gets no sound at all.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).indirectmagicadapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 2 sits at 36 times the factor: 30 calls after stage 1 with factor 1, and
				// 108 with factor 3, which is 90 calls after stage 1 at 18. The five products are
				// distinct for any positive factor, so the chain fires at most one stage of this
				// counter per call.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for indirect magic damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).indirectmagicadapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 3 at 120 times the factor; the gap from stage 2 widens to 84 times the
				// factor, so with factor 2 the counter needs 168 more calls after 72 to reach 240.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for indirect magic damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).indirectmagicadapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 4 at 480 times the factor, which is 360 times the factor after stage 3:
				// with factor 1 that is 360 calls between 120 and 480.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for indirect magic damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).indirectmagicadapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full adaptation at 1200 times the factor is a tenth of the window's upper bound.
				// With factor 1 the line appears at 1200, then the counter keeps rising through
				// 12000 and halts at 12001, and none of the 10800 values in between trigger
				// anything.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for indirect magic damage!"), false);
				// Only a ServerPlayer can be given the advancement; a client-side call or a
				// non-player entity skips this step but still gets the tag and sound that follow.
				if (entity instanceof ServerPlayer _player) {
					// server.getAdvancements() is the server-wide table of loaded advancements,
					// queried by id on each full-adaptation call. All thirteen final stages use
					// this same id, so whichever counter reaches its final stage first completes
					// the advancement and later ones find it done.
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					// getOrStartProgress returns the player's progress record for this
					// advancement, creating an empty one when the player has none yet, so the
					// isDone check below always has a record to inspect.
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					// Completion is forced by awarding every criterion still listed as remaining
					// rather than one named criterion, so the advancement finishes however many
					// criteria it defines. The guard skips the loop when an earlier counter's
					// final stage already completed it.
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					// At the final stage the order is message, advancement, tag, sound; the tag
					// and sound steps match the earlier stages, and only the advancement step is
					// added.
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// The increment runs on every call inside the window, milestone or not, and only
				// after the chain, which is why each stage compares against the value before the
				// step. The new value comes from a fresh read, so the stored result is the read
				// value plus 1.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).indirectmagicadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// _setval is computed before the lambda so the lambda captures a fixed local;
					// the store and syncPlayerVariables share the ifPresent body, so sync is only
					// attempted when the capability exists and always after the new value is in
					// place.
					capability.indirectmagicadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The suffocation counter uses the same window, and both bounds are recomputed from the
		// game rule on every call, so a change to ADAPTATION_DELAY_FACTOR takes effect on the next
		// call. A counter at 15000 with factor 2 is inside the window (bound 24000); if the factor
		// drops to 1 the bound becomes 12000 and the counter stays at 15000 until the factor rises
		// again.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// Milestones are also recomputed per call, so a factor change can move a stage behind
			// the counter. With the counter at 50 and factor 1, stage 2 at 36 is already past;
			// switching to factor 2 moves stage 2 to 72, still ahead and still able to fire, while
			// stage 1 at 12 now lies behind and is skipped for good.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// The chat text is the only output that names which counter reached the stage; the
				// tag, sound and advancement steps are the same across all thirteen blocks.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for suffocation damage!"), false);
				{
					Item _ist = itemstack.getItem();
					// The item check is repeated at every stage rather than once per call, so each
					// milestone decides from the stack handed to that particular call.
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// The side test uses the Level cast from the accessor, not the entity's own level,
				// so the branch follows whichever world object the caller passed in.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// With factor 4 the suffocation stages fall at 24, 144, 480, 1920 and 4800; this
				// second one arrives 120 calls after the first.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for suffocation damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 3 at factor 4 is 480, the same number that is stage 4 at factor 1, so a
				// stored value alone does not identify a stage without the factor in force.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for suffocation damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 4 at factor 4 is 1920; from there 2880 more calls lead to the final stage
				// at 4800.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for suffocation damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full adaptation at factor 4 is 4800 while the window runs to 48000, so the
				// counter keeps advancing for another 43200 calls after this line is sent.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for suffocation damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					// The advancement comes from the server's table while the progress below comes
					// from the player's own tracker, so one shared Advancement object is checked
					// against each player's separate progress.
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						// Each remaining criterion is awarded in turn; after the loop none are
						// left, so isDone is true on any later full-adaptation call for this
						// player.
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// At factor 1 a read of 12000 still passes the window (12000 is not above 12000 *
				// 1), fires no stage and is stored as 12001; the next call fails the upper bound
				// and this method never moves the value again.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.inwalladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// With factor 3 the flame counter's window runs from 1 to 36000; a counter at 36001 or
		// more, or below 1, is left untouched and fires nothing.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// At factor 3 the flame stages come at 18, 108, 360, 1440 and 3600; starting from 1,
			// the first stage fires on the eighteenth call.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// displayClientMessage is reached only through the Player pattern match, so if a
				// non-Player entity carries the capability, its counters advance and its stack is
				// tagged without any message.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for flame damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// Each sound call builds a new ResourceLocation and looks it up in
				// ForgeRegistries.SOUND_EVENTS; nothing is cached between milestones or between
				// calls.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 2 for flame at factor 3 is 108; the 89 calls between stage 1 and here
				// match no stage and only increment.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for flame damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 3 at factor 3 is 360, reached 252 calls after stage 2.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for flame damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 4 at factor 3 is 1440, 1080 calls after stage 3.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for flame damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full flame adaptation at factor 3 lands at 3600, 2160 calls after stage 4, and
				// counting goes on to 36000.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for flame damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					// The id matches every other counter's final stage, so reaching full flame
					// adaptation after any other counter has reached its final stage grants
					// nothing new.
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// This final flame stage plays wheelturn in the NEUTRAL category instead of the
				// PLAYERS category used at the flame counter's earlier stages; the category is the
				// only difference in the call.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			{
				// The flame step does not depend on the suffocation step before it, so two
				// counters can both fire stages and both advance in the same call.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.infireadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// A factor of 0 gives 12000 * 0 = 0, and since no value is both at least 1 and at most 0,
		// this magmal block, like every other block, is skipped entirely.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).hotflooradapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).hotflooradapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// At factor 5 the magmal stages sit at 30, 180, 600, 2400 and 6000, with the window
			// ending at 60000.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).hotflooradapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// The text is built with Component.literal, so it is sent as fixed English text
				// rather than a translation key.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for magmal damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).hotflooradapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 2 at factor 5 is 180, 150 calls after stage 1 at 30.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for magmal damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).hotflooradapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 3 at factor 5 is 600, 420 calls after stage 2.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for magmal damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).hotflooradapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 4 at factor 5 is 2400, which is also the final-stage value at factor 2.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for magmal damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// Magmal stage 4 uses NEUTRAL rather than PLAYERS for the wheelturn sound; the
				// other magmal stages, including the final one, use PLAYERS.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).hotflooradapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full magmal adaptation at factor 5 is 6000, after which 54000 more calls of
				// counting remain before the counter halts at 60001.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for magmal damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					// If two counters reach their final stage in the same call, the earlier block
					// in the method completes the advancement and the later one finds isDone
					// already true, since the blocks run top to bottom within one call.
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// The stored value reaches at most one past the window bound, because the final
				// increment happens on the call that reads the bound itself.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).hotflooradapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.hotflooradapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Negative values fail the lower bound just as 0 does, so a god-damage counter below 1 is
		// neither advanced nor able to reach a stage.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).generickilladapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generickilladapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// At factor 10 the god stages are 60, 360, 1200, 4800 and 12000.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).generickilladapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for god damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// This first god stage plays wheelturn in NEUTRAL, while god stages 2 to 5 use
				// PLAYERS.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).generickilladapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// At factor 10, stage 2 at 360 comes 300 calls after stage 1.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for god damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).generickilladapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 3 at factor 10 is 1200, the same value as the final stage at factor 1.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for god damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).generickilladapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 4 at factor 10 is 4800, 3600 calls after stage 3.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for god damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).generickilladapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full god adaptation at factor 10 is 12000, exactly the window bound at factor 1;
				// at factor 10 the window stretches to 120000.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for god damage!"), false);
				// The ServerPlayer match already implies the server side, so no isClientSide test
				// is needed here, unlike the Player match for the message.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// Doubles hold every integer up to 2^53 exactly, so the +1 steps never drift and
				// the equality tests stay exact across the whole window.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generickilladapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.generickilladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// With factor 1 and a start value of 1, the normal-damage counter passes through 12000
		// calls inside the window before it leaves it.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).genericadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericadapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// Stage 1 is tested first, but because the five products are distinct the order of the
			// tests does not change which stage fires.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericadapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for normal damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// The sound is chosen by side at each milestone, so a call on the server and a
				// call on the client for the same stage each take one of the two branches, never
				// both.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericadapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 2 of the normal counter; a counter that enters the window above 36 times
				// the factor, for example at 100 with factor 1, never sees stages 1 or 2.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for normal damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericadapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 3 at 120 times the factor; each stage fires once per passage through its
				// value, and since the counter only rises it is not reached twice by this method.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for normal damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericadapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stage 4 of the normal counter; from here the counter needs 720 times the factor
				// more calls to reach full adaptation.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for normal damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericadapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full normal adaptation; like every final stage, it sends its message, completes
				// the shared advancement if still open, then tags and sounds.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for normal damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// If the capability is missing at read time, the fallback object's value plus one
				// is computed but never stored, because ifPresent then has nothing to run on.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.genericadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// With factor 2 the freeze counter's window runs from 1 to 24000, so 24000 calls from a
		// start of 1 pass before the counter stops at 24001.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// Freeze stage 1 at factor 2 is 12, fired on the twelfth call from a start of 1.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Sending happens before the tag and sound, so a stage's chat line is produced
				// even when the passed stack is not a WheelItem.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for freeze damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// When the world argument is not a Level, the counter still advances and the tag
				// is still written; only the sound is lost.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Freeze stage 2 at factor 2 is 72, 60 calls after stage 1.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for freeze damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Freeze stage 3 at factor 2 is 240.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for freeze damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Freeze stage 4 at factor 2 is 960, with 1440 calls left to the final stage.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for freeze damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full freeze adaptation at factor 2 is 2400; the window still allows 21600
				// further increments before the counter halts.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for freeze damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					// A player with no earlier progress on this advancement gets a fresh record
					// here, whose criteria all count as remaining for the loop below.
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// Each block writes only its own field, so the freeze increment leaves the twelve
				// other counters untouched.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.freezeadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The velocity counter's window is the same as the others', so a single factor setting
		// scales every counter's timing together.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// Trace at factor 1 with the velocity counter reading 6: the window passes, this test
			// matches, the chat line is sent on the server, the stack is tagged, wheelturn plays,
			// and 7 is stored.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Each stage message carries its stage number, so players see which of the four
				// intermediate stages was reached.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for velocity damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// Both sound branches take the entity's position at the moment of the milestone,
				// so the sound follows the entity rather than any fixed point.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Velocity stage 2; at factor 1 the values 7 through 35 pass this chain with no
				// match and only increment.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for velocity damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Velocity stage 3; at factor 1, 84 calls separate it from stage 2.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for velocity damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Velocity stage 4; at factor 1 it arrives 360 calls after stage 3.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for velocity damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full velocity adaptation; at factor 1 it comes 720 calls after stage 4 and 1194
				// calls after stage 1.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for velocity damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					// The progress record is per player, so completing the advancement for one
					// player does not affect another player's progress.
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// At factor 1 a velocity counter at 12001 fails the window and is neither read for
				// stages nor rewritten, so syncPlayerVariables is not called for it again.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.flyintowalladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The firework counter's window and stages follow the same formulas; only the field and
		// the message text differ from the other blocks.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// If the firework counter and another counter both read 6 at factor 1 in one call,
			// both fire stage 1, giving two chat lines, two wheelturn sounds and two writes of the
			// same tag value.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// The message ends with the damage name taken from the literal text, so no field
				// value is shown to the player.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for firework damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// Both branches pass the same registry lookup result, so the wheelturn id only
				// needs to be registered once for either side to use it.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Firework stage 2 at 36 times the factor.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for firework damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Firework stage 3 at 120 times the factor; at factor 5 that is 600.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for firework damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Firework stage 4 at 480 times the factor; at factor 5 that is 2400.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for firework damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full firework adaptation at 1200 times the factor; at factor 5 that is 6000.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for firework damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					// Starting progress here means the player's record exists from the first final
					// stage on, whether or not the loop finds criteria to award.
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// The sync happens on every increment, not only on milestones, so
				// syncPlayerVariables runs once per counter inside its window on each call.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.fireworkadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The fireball counter needs at least 1 to start; this method never raises a value from 0,
		// so a counter at 0 stays idle here no matter how many calls pass.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// With factor 2 and the fireball counter reading 12, stage 1 fires and 13 is stored;
			// the next stage test that can match is at 72.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// As with every stage line, a client-side call skips it even for a Player, so the
				// message can only come from a server-side call.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for fireball damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Fireball stage 2 at 36 times the factor; at factor 2, 72.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for fireball damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Fireball stage 3 at 120 times the factor; at factor 2, 240.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for fireball damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Fireball stage 4 at 480 times the factor; at factor 2, 960.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for fireball damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full fireball adaptation at 1200 times the factor; at factor 2, 2400.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for fireball damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// After the fireball increment, the later stalactite, block-debris and fall blocks
				// still run in this same call, so their stages are judged before the call returns.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.fireballadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The stalactite counter's window bound is computed on each call and not stored, so
		// nothing remembers the factor a counter started under.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// Stalactite stage 1 at factor 1 is 6, at factor 3 it is 18, at factor 10 it is 60.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// The chat line is sent only to the player whose counter reached the stage;
				// displayClientMessage addresses that player alone.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for stalactite damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// The tag write above happens on both sides, while the sound splits by side here;
				// the server-side and client-side results differ only in which sound call runs.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stalactite stage 2; at factor 10, 360.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for stalactite damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stalactite stage 3; at factor 10, 1200.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for stalactite damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Stalactite stage 4; at factor 10, 4800.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for stalactite damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full stalactite adaptation; at factor 10, 12000, with the window running to
				// 120000.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for stalactite damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// The increment adds exactly 1 whatever the factor, so the factor stretches the
				// distance between stages in calls rather than changing the step size.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.fallingstaladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The block-debris counter uses the same window; at factor 4 it runs from 1 to 48000.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// Block-debris stage 1 at factor 4 is 24.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Each stage message is sent once, on the single call whose read value equals the
				// stage value.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for block-debris damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// Block-debris stage 1 plays wheelturn in NEUTRAL, while the later block-debris
				// stages use PLAYERS.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Block-debris stage 2 at factor 4 is 144.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for block-debris damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Block-debris stage 3 at factor 4 is 480.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for block-debris damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Block-debris stage 4 at factor 4 is 1920.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for block-debris damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full block-debris adaptation at factor 4 is 4800.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for block-debris damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// A block-debris counter that has reached 48001 at factor 4 stays there; raising
				// the factor to 5 lifts the bound to 60000 and lets it resume counting on the next
				// call.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.fallingblockadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The fall counter is the last block, so its stage output comes after every other
		// counter's output in the same call.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).falladapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).falladapt <= (12000 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
			// Fall stage 1 at 6 times the factor; at factor 1 the full sequence is 6, 36, 120, 480
			// and 1200.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).falladapt == (6 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// The stage texts for the fall counter follow the same numbering as the others:
				// stages 1 to 4, then full adaptation.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 1 gained for fall damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				// The fall block's sound steps use PLAYERS at every stage, the same as most stages
				// in the other blocks.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).falladapt == (36 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Fall stage 2 at 36 times the factor.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 2 gained for fall damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).falladapt == (120 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Fall stage 3 at 120 times the factor.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 3 gained for fall damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).falladapt == (480 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Fall stage 4 at 480 times the factor.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Adaptation 4 gained for fall damage!"), false);
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).falladapt == (1200 * (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)))) {
				// Full fall adaptation at 1200 times the factor; at factor 1 the counter then
				// counts on to 12000 and halts at 12001.
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Full adaptation gained for fall damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.server.getAdvancements().getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
				{
					Item _ist = itemstack.getItem();
					if (_ist instanceof WheelItem _tabitem && _tabitem instanceof GeoItem) {
						CompoundTag _tag = itemstack.getOrCreateTag();
						_tag.putString("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					else
						WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// The last write in the method; once it returns, each counter that was inside its
				// window is one higher than at the start of the call, and every other counter is
				// unchanged.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).falladapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.falladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
