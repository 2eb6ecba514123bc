/*
 * Reacts to the blocks at and around an entity's position and to adaptation counters kept in its
 * MahoragaModModVariables capability, granting effects, clearing or swapping blocks, tagging the
 * worn head item and playing the wheelturn sound. The public execute entry first asks
 * MahoragaMobWheelBuffGuard whether to skip, then hands everything to the long method. That method
 * runs a fixed series of independent if-sections, so several can fire in one call. Effects go
 * through WheelRuntime.addEffectGate except at two call sites that use m_7292_, and sounds through
 * WheelRuntime.legacySound or legacyLocalSound. Only sweetberryadapt and newdarkadapt are written
 * here; every other counter is only read against tier thresholds.
 */
package net.mcreator.mahoragamod.procedures;

import net.mcreator.mahoragamod.MahoragaModMod;
import net.mcreator.mahoragamod.item.WheelItem;
import net.mcreator.mahoragamod.network.MahoragaModModVariables;
import net.mcreator.mahoragamod.upgrade.MahoragaMobWheelBuffGuard;
import net.mcreator.mahoragamod.upgrade.WheelRuntime;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Holds static procedures and keeps no fields, so all state lives in the world, the entity, the
 * head-slot item tag and the capability object.
 */
public class CobsoulsandresistProcedure {
	/**
	 * Entry point: when the guard returns true nothing else happens, otherwise all work is
	 * delegated. The guard is consulted before any null check, so it receives the entity exactly
	 * as passed in.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(entity)) {
			return;
		}
		mahoraga$legacy$execute$837f5aa6(world, entity);
	}

	/**
	 * Runs every section in order on the given world and entity. Counter reads use orElse with a
	 * freshly built PlayerVariables, so an entity without the capability is compared against that
	 * object's own field values. Writes go through ifPresent and are dropped for such an entity.
	 * The capability is fetched again for each read rather than held in a local.
	 */
	public static void mahoraga$legacy$execute$837f5aa6(LevelAccessor world, Entity entity) {
		// A null entity ends the call here. The world is never null-checked, so callers must pass
		// one.
		if (entity == null)
			return;
		// The f_50033_ section runs when that block is found one unit above the entity's position
		// or at the position itself. Both points use the exact coordinates, so an entity at y 64.3
		// is probed at 65.3 and 64.3.
		if (Blocks.f_50033_ == world
				.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_())).m_60734_()
				|| Blocks.f_50033_ == world
						.m_8055_(
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
						.m_60734_()) {
			// At 50000 or more, a strong f_19596_ gate is applied and the surrounding f_50033_
			// blocks are removed. Below that, the else branch applies a weaker gate and raises the
			// counter, so reaching this branch takes many calls while the block is present.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt >= 50000) {
				// The effect has duration 5 and amplifier 9. Like every addEffectGate call in this
				// method, it is skipped for a non-LivingEntity or when m_5776_ on the result of
				// m_9236_ is true.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 5, 9, false, false));
				// Each of the five neighbours other than the head cell above that holds f_50033_ is
				// cleared; the head cell is left to its own branch below. The offsets are
				// added to the unrounded position before the cell is chosen.
				for (Direction direction : Direction.values()) {
					// For a direction with offsets 0, 0, -1 and an entity at (10.3, 64.0, 5.7),
					// the probed point is (10.3, 64.0, 4.7); DOWN gives (10.3, 63.0, 5.7). The
					// same sum is recomputed below to build the position that is cleared, so the
					// two expressions must stay identical.
					if (direction != Direction.UP && Blocks.f_50033_ == world
							.m_8055_(BlockPos.m_274561_(
									direction.m_122429_() + entity.m_20185_(),
									direction.m_122430_() + entity.m_20186_(),
									direction.m_122431_() + entity.m_20189_()))
							.m_60734_()) {
						{
							// Block-entity data survives the replacement. The tag from m_187480_
							// is taken and m_7651_ is called on the old block entity. Then m_7731_
							// with 3 as its last argument puts f_50016_ in. If a block entity
							// exists at that cell afterwards, the saved tag is loaded into it, and
							// any exception from that load is ignored.
							BlockPos _bp = BlockPos.m_274561_((direction.m_122429_() + entity.m_20185_()), (direction.m_122430_() + entity.m_20186_()), (direction.m_122431_() + entity.m_20189_()));
							BlockState _bs = Blocks.f_50016_.m_49966_();
							BlockEntity _be = world.m_7702_(_bp);
							CompoundTag _bnbt = null;
							if (_be != null) {
								_bnbt = _be.m_187480_();
								_be.m_7651_();
							}
							world.m_7731_(_bp, _bs, 3);
							if (_bnbt != null) {
								_be = world.m_7702_(_bp);
								if (_be != null) {
									try {
										_be.m_142466_(_bnbt);
									} catch (Exception ignored) {
									}
								}
							}
						}
					}
				}
				// The head cell is handled after the neighbour loop and before the feet cell. Each
				// of those two branches clears its cell, tags the head item and plays the sound,
				// so when both cells held f_50033_ the tag write and the sound both happen twice
				// in one call.
				if (Blocks.f_50033_ == world
						.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()))
						.m_60734_()) {
					{
						BlockPos _bp = BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_());
						BlockState _bs = Blocks.f_50016_.m_49966_();
						BlockEntity _be = world.m_7702_(_bp);
						CompoundTag _bnbt = null;
						if (_be != null) {
							_bnbt = _be.m_187480_();
							_be.m_7651_();
						}
						world.m_7731_(_bp, _bs, 3);
						if (_bnbt != null) {
							_be = world.m_7702_(_bp);
							if (_be != null) {
								try {
									_be.m_142466_(_bnbt);
								} catch (Exception ignored) {
								}
							}
						}
					}
					{
						// Reads the item of the head-slot stack, or of ItemStack.f_41583_ when the
						// entity is not a LivingEntity. Only when that item is a WheelItem that
						// also implements GeoItem is the stack read again and its m_41784_ tag
						// given "rotate" under "geckoAnim". The same block recurs after nearly
						// every reaction in this method.
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
					// Sound plays only when the world is a Level. With m_5776_ false it goes
					// through legacySound at the entity's block position with a null second
					// argument. Otherwise it goes through legacyLocalSound at the exact
					// coordinates with a trailing false. Both pass the registry sound
					// mahoraga_mod:wheelturn, SoundSource.PLAYERS and the values 1 and 1.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1, false);
						}
					}
				}
				// The feet cell comes last. The loop already covered the four side cells and the
				// cell below it, and the head cell was handled above, so up to seven cells are
				// cleared when the counter is high enough.
				if (Blocks.f_50033_ == world
						.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).m_60734_()) {
					{
						// Uses the same save, replace and reload of block-entity data as the
						// neighbour loop, so anything that relies on that data must be changed in
						// all three copies.
						BlockPos _bp = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
						BlockState _bs = Blocks.f_50016_.m_49966_();
						BlockEntity _be = world.m_7702_(_bp);
						CompoundTag _bnbt = null;
						if (_be != null) {
							_bnbt = _be.m_187480_();
							_be.m_7651_();
						}
						world.m_7731_(_bp, _bs, 3);
						if (_bnbt != null) {
							_be = world.m_7702_(_bp);
							if (_be != null) {
								try {
									_be.m_142466_(_bnbt);
								} catch (Exception ignored) {
								}
							}
						}
					}
					{
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1, false);
						}
					}
				}
			} else {
				// Below 50000, the entity gets a milder f_19596_ gate with duration 5 and
				// amplifier 2, and the counter then advances.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 5, 2, false, false));
				// Counting step: a counter of 1 or more grows by 1 and is synced through
				// syncPlayerVariables. Anything lower, such as 0 or 0.5, is set to exactly 1
				// instead. A counter at 0 therefore goes to 1, then 2, 3 and so on, and needs
				// 49999 further calls with f_50033_ present to reach the 50000 tier.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt >= 1) {
					{
						// The new value is computed first into a local so that the ifPresent
						// lambda can capture it.
						double _setval = (double) (1
								+ (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sweetberryadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					{
						double _setval = (double) 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sweetberryadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The message goes only to a Player and only when m_5776_ is false for it. It
					// is sent on each call that takes this reset branch.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(
								"Substance similarity to sweetberry bush slowing phenomenon detected. Inferentially adapting to sweetberry damage..."), false);
				}
			}
		}
		// The f_50685_ section uses the same two probes as the f_50033_ section and reads the same
		// sweetberryadapt counter, but compares it with 120000 and never increments it. Within
		// this method that counter only rises while below 50000, so the 120000 tier depends on
		// writes made elsewhere.
		if (Blocks.f_50685_ == world
				.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_())).m_60734_()
				|| Blocks.f_50685_ == world
						.m_8055_(
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
						.m_60734_()) {
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt >= 120000) {
				// At this tier the gate is the same as the strong f_50033_ one: duration 5,
				// amplifier 9.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 5, 9, false, false));
				// Unlike the f_50033_ loop, this one also tests UP, so all six neighbours are
				// checked. It writes f_50016_ directly with 3 as the last argument, without saving
				// block-entity data, and it neither tags the head item nor plays a sound.
				for (Direction direction : Direction.values()) {
					if (Blocks.f_50685_ == world
							.m_8055_(BlockPos.m_274561_(
									direction.m_122429_() + entity.m_20185_(),
									direction.m_122430_() + entity.m_20186_(),
									direction.m_122431_() + entity.m_20189_()))
							.m_60734_()) {
						world.m_7731_(BlockPos.m_274561_((direction.m_122429_() + entity.m_20185_()),
								(direction.m_122430_() + entity.m_20186_()), (direction.m_122431_() + entity.m_20189_())),
								Blocks.f_50016_.m_49966_(), 3);
					}
				}
				// The feet cell and then the head cell are cleared next. The head point equals the
				// loop's UP point, so after the loop the head check only matches if the earlier
				// write left the block in place.
				if (Blocks.f_50685_ == world
						.m_8055_(
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
						.m_60734_()) {
					world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							Blocks.f_50016_.m_49966_(), 3);
				}
				if (Blocks.f_50685_ == world
						.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()))
						.m_60734_()) {
					world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()),
							Blocks.f_50016_.m_49966_(), 3);
				}
			} else {
				// Below 120000, the entity gets the f_19596_ gate at amplifier 2 and the head item
				// is tagged, with no counter change and no sound.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 5, 2, false, false));
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
			}
		}
		// Hunger section: the value from m_36324_().m_38702_() is compared with 6. Any entity that
		// is not a Player is given 0, so for those entities the section always goes on to the
		// starveadapt checks.
		if (((entity instanceof Player ? ((Player) entity).m_36324_().m_38702_() : 0)) <= 6) {
			// starveadapt selects at most one branch: exactly 0, then the half-open bands [120000,
			// 150000), [150000, 480000), [480000, 1000000), and finally 1000000 or more. Any other
			// value, such as 5000 or a negative number, matches none and the section does nothing.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt == 0) {
				// At starveadapt 0, the reaction happens only when the draw from Mth.m_216271_,
				// with a fresh RandomSource.m_216327_ and bounds 1 and 480, comes out as 123. Then
				// the head item is tagged, the sound plays and m_6469_ is called.
				if (123 == Mth.m_216271_(RandomSource.m_216327_(), 1, 480)) {
					{
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1, false);
						}
					}
					// The DamageSource is built from the holder that world.m_9598_() yields for
					// Registries.f_268580_ and DamageTypes.f_268441_. The amount passed is -0.01.
					entity.m_6469_(new DamageSource(
							world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268441_)),
							(float) (-0.01));
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt >= 120000
					&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt < 150000) {
				// Each band passes a larger value to m_38705_ on the player's FoodData: 7, 12, 16
				// and 20 from the lowest band up. For example, starveadapt 200000 falls in
				// [150000, 480000) and passes 12. Entities that are not Players skip this call but
				// still get the tag and the sound.
				if (entity instanceof Player _entity) {
					FoodData _foodData = _entity.m_36324_();
					_foodData.m_38705_(7);
				}
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
				// Plays the same wheelturn sound on either side as the other sections do. The
				// calls differ only in line breaks.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt >= 150000
					&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt < 480000) {
				// Band [150000, 480000): passes 12.
				if (entity instanceof Player _entity) {
					FoodData _foodData = _entity.m_36324_();
					_foodData.m_38705_(12);
				}
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt >= 480000
					&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt < 1000000) {
				// Band [480000, 1000000): passes 16.
				if (entity instanceof Player _entity) {
					FoodData _foodData = _entity.m_36324_();
					_foodData.m_38705_(16);
				}
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt >= 1000000) {
				// Open-ended band from 1000000: passes 20, the largest value used here.
				if (entity instanceof Player _entity) {
					FoodData _foodData = _entity.m_36324_();
					_foodData.m_38705_(20);
				}
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
		}
		// Standing section: two probes below the entity, at y - 0.5 and y - 1, choose among the
		// outcomes. When neither probe holds f_50136_, the f_50135_ branch below may run. When
		// either probe holds f_50136_, the final else-if or else runs instead, whether or not
		// f_50135_ is also present. For an entity at y 64.2 the probes are 63.7 and 63.2.
		if (Blocks.f_50136_ != world
				.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 0.5), entity.m_20189_()))
				.m_60734_()
				&& Blocks.f_50136_ != world
						.m_8055_(
								BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 1), entity.m_20189_()))
						.m_60734_()) {
			if (Blocks.f_50135_ == world
					.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 0.5), entity.m_20189_()))
					.m_60734_()
					|| Blocks.f_50135_ == world
							.m_8055_(
									BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 1), entity.m_20189_()))
							.m_60734_()) {
				// Below 75000 sweetberryadapt, the reaction is deferred.
				// MahoragaModMod.queueServerWork receives 150 and a lambda that re-reads the
				// probes when it runs, so the effect lands only if f_50135_ is still under the
				// entity then. Each qualifying call queues its own job. At 75000 or more, the
				// stronger reaction happens at once.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt < 75000) {
					{
						final int _sfi = (int) 150;
						// The lambda captures world and entity rather than a position, so its
						// probes use wherever the entity is when the job runs. The effect applied
						// there has duration 3 and amplifier 4.
						MahoragaModMod.queueServerWork(_sfi, () -> {
							if (Blocks.f_50135_ == world
									.m_8055_(
											BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 0.5), entity.m_20189_()))
									.m_60734_()
									|| Blocks.f_50135_ == world
											.m_8055_(
													BlockPos.m_274561_(entity.m_20185_(),
															(entity.m_20186_() - 1), entity.m_20189_()))
											.m_60734_()) {
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 3, 4, false, false));
								{
									Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
											? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
											: ItemStack.f_41583_).m_41720_();
									if (geckolibItem instanceof WheelItem _wheelItem
											&& _wheelItem instanceof GeoItem _geoItem) {
										(entity instanceof LivingEntity _entGetArmor
												? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
												: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
														((String) ("rotate")));
									}
								}
							}
						});
					}
				} else {
					// From 75000 on, the f_19596_ gate is applied immediately with duration 3 and
					// amplifier 8, and the tag is set. No sound plays anywhere in this standing
					// section.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 3, 8, false, false));
					{
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
				}
			}
		} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt < 75000) {
			{
				// With f_50136_ under the entity and sweetberryadapt below 75000, the same
				// deferral by 150 is used. The lambda re-checks f_50136_ instead of f_50135_ and
				// grants amplifier 2 instead of 4.
				final int _sfi = (int) 150;
				MahoragaModMod.queueServerWork(_sfi, () -> {
					if (Blocks.f_50136_ == world
							.m_8055_(
									BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 0.5), entity.m_20189_()))
							.m_60734_()
							|| Blocks.f_50136_ == world
									.m_8055_(
											BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 1),
													entity.m_20189_()))
									.m_60734_()) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 3, 2, false, false));
						{
							Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41720_();
							if (geckolibItem instanceof WheelItem _wheelItem
									&& _wheelItem instanceof GeoItem _geoItem) {
								(entity instanceof LivingEntity _entGetArmor
										? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
										: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
							}
						}
					}
				});
			}
		} else {
			// With f_50136_ under the entity and a counter of 75000 or more, the gate lands at
			// once with amplifier 6, below the 8 used for f_50135_.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 3, 6, false, false));
			{
				Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
						? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
						: ItemStack.f_41583_).m_41720_();
				if (geckolibItem instanceof WheelItem _wheelItem
						&& _wheelItem instanceof GeoItem _geoItem) {
					(entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
				}
			}
		}
		// When m_20071_ is true, drownadapt picks the highest matching tier among 480000, 120000,
		// 48000, 12000, 3600 and 600; below 600 nothing happens. Each tier first runs the tag and
		// sound only when m_21023_ is false for one effect, then applies its own effects. For
		// example, drownadapt 5000 lands in the 3600 tier.
		if (entity.m_20071_()) {
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).drownadapt >= 480000) {
				// The top two tiers tie the tag and sound to m_21023_ on f_19608_, an effect they
				// themselves apply for 333. The lower four tiers tie it to f_19593_, which they
				// apply instead.
				if (!(entity instanceof LivingEntity _livEnt
						&& _livEnt.m_21023_(MobEffects.f_19608_))) {
					{
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1, false);
						}
					}
				}
				// The top tier applies four gated effects for 333: f_19608_ at amplifier 0,
				// f_19593_ at 4, f_19592_ at 5 and f_19596_ at 1. It then adds two of duration 2:
				// f_19607_ at amplifier 0 through m_7292_ directly rather than addEffectGate, and
				// f_19603_ at amplifier 1 through the gate.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19608_, 333, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19593_, 333, 4, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19592_, 333, 5, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 333, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19603_, 2, 1, false, false));
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).drownadapt >= 120000) {
				if (!(entity instanceof LivingEntity _livEnt
						&& _livEnt.m_21023_(MobEffects.f_19608_))) {
					{
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1, false);
						}
					}
				}
				// The 120000 tier repeats the top tier's first three effects but gives f_19596_ at
				// amplifier 0 and adds neither of the duration-2 effects.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19608_, 333, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19593_, 333, 4, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19592_, 333, 5, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 333, 0, false, false));
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).drownadapt >= 48000) {
				if (!(entity instanceof LivingEntity _livEnt
						&& _livEnt.m_21023_(MobEffects.f_19593_))) {
					{
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1, false);
						}
					}
				}
				// From this tier down, only f_19593_ is applied, for 333, with amplifier 3, then
				// 2, 1 and 0 for the 48000, 12000, 3600 and 600 tiers. drownadapt 5000 therefore
				// gets amplifier 1.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19593_, 333, 3, false, false));
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).drownadapt >= 12000) {
				if (!(entity instanceof LivingEntity _livEnt
						&& _livEnt.m_21023_(MobEffects.f_19593_))) {
					{
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1, false);
						}
					}
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19593_, 333, 2, false, false));
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).drownadapt >= 3600) {
				if (!(entity instanceof LivingEntity _livEnt
						&& _livEnt.m_21023_(MobEffects.f_19593_))) {
					{
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1, false);
						}
					}
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19593_, 333, 1, false, false));
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).drownadapt >= 600) {
				if (!(entity instanceof LivingEntity _livEnt
						&& _livEnt.m_21023_(MobEffects.f_19593_))) {
					{
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1, false);
						}
					}
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19593_, 333, 0, false, false));
			}
		}
		// When m_20077_ is true, there is a single tier at lavaadapt 120000; below it nothing
		// happens. If m_21023_ is false for f_19607_, the tag and sound run and f_19607_ is given
		// for 1280 through m_7292_. After that, whether or not the first part ran, f_19596_ is
		// gated for 3 at amplifier 7.
		if (entity.m_20077_()) {
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).lavaadapt >= 120000) {
				if (!(entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19607_))) {
					{
						Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41720_();
						if (geckolibItem instanceof WheelItem _wheelItem
								&& _wheelItem instanceof GeoItem _geoItem) {
							(entity instanceof LivingEntity _entGetArmor
									? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
									: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
									SoundSource.PLAYERS, 1,
									1, false);
						}
					}
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1280, 0, false, false));
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19596_, 3, 7, false, false));
			}
		}
		// When m_6060_ is true and onfireadapt is 120000 or more, the head item is tagged and
		// m_20095_ is called on the entity. No sound plays here, so this can repeat silently on
		// every call.
		if (entity.m_6060_() && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).onfireadapt >= 120000) {
			{
				Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
						? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
						: ItemStack.f_41583_).m_41720_();
				if (geckolibItem instanceof WheelItem _wheelItem
						&& _wheelItem instanceof GeoItem _geoItem) {
					(entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
				}
			}
			entity.m_20095_();
		}
		// When m_5830_ is true and inwalladapt is 120000 or more: the head item is tagged, the
		// sound plays, and then the block at the entity's top point is handled below.
		if (entity.m_5830_() && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt >= 120000) {
			{
				Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
						? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
						: ItemStack.f_41583_).m_41720_();
				if (geckolibItem instanceof WheelItem _wheelItem
						&& _wheelItem instanceof GeoItem _geoItem) {
					(entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
							SoundSource.PLAYERS, 1, 1);
				} else {
					WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
							SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				// The point is y plus m_20206_: for y 64.0 and 1.8 it is 65.8. Block.m_49892_
				// receives that cell's state, the world, the position and a null block entity.
				// Then m_46961_ is called with false on the same cell. The position is built twice
				// from the same expression, so both copies must agree.
				BlockPos _pos = BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + entity.m_20206_()), entity.m_20189_());
				Block.m_49892_(world.m_8055_(_pos), world,
						BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() + entity.m_20206_()), entity.m_20189_()), null);
				world.m_46961_(_pos, false);
			}
		}
		// When infireadapt is 120000 or more and the feet cell holds f_50083_ or f_50084_, the
		// head item is tagged and that cell is set to f_50016_. The next section does the same for
		// the point one unit above, and both can fire in one call.
		if ((world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
				.m_60734_() == Blocks.f_50083_
				|| world.m_8055_(
						BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
						.m_60734_() == Blocks.f_50084_)
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt >= 120000) {
			{
				Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
						? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
						: ItemStack.f_41583_).m_41720_();
				if (geckolibItem instanceof WheelItem _wheelItem
						&& _wheelItem instanceof GeoItem _geoItem) {
					(entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
				}
			}
			world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
					Blocks.f_50016_.m_49966_(), 3);
		}
		// Runs after the feet cell may already have been cleared; it reads the head point
		// independently.
		if ((world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (1 + entity.m_20186_()), entity.m_20189_()))
				.m_60734_() == Blocks.f_50083_
				|| world.m_8055_(
						BlockPos.m_274561_(entity.m_20185_(), (1 + entity.m_20186_()), entity.m_20189_()))
						.m_60734_() == Blocks.f_50084_)
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt >= 120000) {
			{
				Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
						? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
						: ItemStack.f_41583_).m_41720_();
				if (geckolibItem instanceof WheelItem _wheelItem
						&& _wheelItem instanceof GeoItem _geoItem) {
					(entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
				}
			}
			world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), (1 + entity.m_20186_()), entity.m_20189_()),
					Blocks.f_50016_.m_49966_(), 3);
		}
		// Freeze section, gated on freezeadapt 120000: the two probes below the entity are tested
		// in order. Only the first that holds f_152499_ is replaced with f_50127_, followed by the
		// tag and sound. If both probes match, the y - 1 point is left as it is on this call.
		if ((Blocks.f_152499_ == world
				.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 0.5), entity.m_20189_()))
				.m_60734_()
				|| Blocks.f_152499_ == world
						.m_8055_(
								BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 1), entity.m_20189_()))
						.m_60734_())
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt >= 120000) {
			if (Blocks.f_152499_ == world
					.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 0.5), entity.m_20189_()))
					.m_60734_()) {
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
				world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 0.5), entity.m_20189_()),
						Blocks.f_50127_.m_49966_(), 3);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1,
								1, false);
					}
				}
			} else if (Blocks.f_152499_ == world
					.m_8055_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 1), entity.m_20189_()))
					.m_60734_()) {
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
				world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), (entity.m_20186_() - 1), entity.m_20189_()),
						Blocks.f_50127_.m_49966_(), 3);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1,
								1, false);
					}
				}
			}
		}
		// Regardless of any block, a freezeadapt of 120000 or more makes m_146917_ receive 0 on
		// every call.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt >= 120000) {
			{
				final int _value = (int) 0;
				entity.m_146917_(_value);
			}
		}
		// Dark section: entered when m_46803_ at the entity's position is 8 or less. While
		// newdarkadapt is below 150000, it grows by 0.5 per such call. From 0 it reaches 120000
		// after 240000 calls and stops at 150000 after 300000.
		if (8 >= world.m_46803_(
				BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))) {
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).newdarkadapt < 150000) {
				{
					double _setval = (double) (0.5
							+ (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MahoragaModModVariables.PlayerVariables())).newdarkadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.newdarkadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			// Only the first matching pair applies: light at most 8 with a counter of at least
			// 120000, then (6, 48000), (4, 12000), (2, 3600) and (0, 600). Each grants f_19611_
			// for 300 at amplifier 0 and tags the head item, without sound. With newdarkadapt
			// 50000, light 7 matches none of the pairs, while light 6 matches the second.
			if (8 >= world.m_46803_(
					BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
					&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).newdarkadapt >= 120000) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
			} else if (6 >= world.m_46803_(
					BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
					&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).newdarkadapt >= 48000) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
			} else if (4 >= world.m_46803_(
					BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
					&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).newdarkadapt >= 12000) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
			} else if (2 >= world.m_46803_(
					BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
					&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).newdarkadapt >= 3600) {
				// Third-lowest pair: light 2 or less needs only 3600.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
			} else if (0 >= world.m_46803_(
					BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))
					&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).newdarkadapt >= 600) {
				// The last pair needs light 0 or less; counters under 600 never receive the effect
				// from this section.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false));
				{
					Item geckolibItem = (entity instanceof LivingEntity _entGetArmor
							? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
							: ItemStack.f_41583_).m_41720_();
					if (geckolibItem instanceof WheelItem _wheelItem
							&& _wheelItem instanceof GeoItem _geoItem) {
						(entity instanceof LivingEntity _entGetArmor
								? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
								: ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ((String) ("rotate")));
					}
				}
			}
		}
	}
}
