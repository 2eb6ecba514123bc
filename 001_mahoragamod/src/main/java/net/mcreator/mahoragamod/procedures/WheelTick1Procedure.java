/*
 * Advances fifteen per-player adaptation counters stored in the PlayerVariables capability. Each
 * counter has its own block, and the blocks run in a fixed order: a range gate, an else-if chain
 * of five exact-value stage checks, then a write of the old value plus one. Every threshold and
 * the gate's upper bound are multiples of the ADAPTATION_DELAY_FACTOR game rule, read again at
 * each comparison, so changing the rule shifts every stage of every counter together. Each write
 * goes through a private setter that assigns one field and then calls syncPlayerVariables. The
 * blocks share only the entity, the world and the item stack.
 */
package net.mcreator.mahoragamod.procedures;

import net.mcreator.mahoragamod.init.MahoragaModModGameRules;
import net.mcreator.mahoragamod.item.WheelItem;
import net.mcreator.mahoragamod.network.MahoragaModModVariables;
import net.mcreator.mahoragamod.upgrade.WheelRuntime;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

// Advances each active adaptation counter by one per call while it is within range. At each
// threshold the wheel is set to rotate and the turn sound plays; at full adaptation the
// advancement is granted. The setGenericItemAdapt … setStarveAdapt helpers store the new counter values.
public class WheelTick1Procedure {

	/**
	 * Each call moves every active counter forward by exactly one, so the caller's call rate alone
	 * decides how fast stages arrive; nothing here keeps time. entity may be null, which returns
	 * at once. itemstack is dereferenced whenever a stage matches, so a null stack throws
	 * NullPointerException on the first match. world supplies the game rule and, when it is a
	 * Level, the sound. A LevelAccessor that is not a Level still advances counters and sends
	 * messages, but plays nothing. Nothing is returned; every result is a capability write or a
	 * side effect.
	 */
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// Guarding entity here lets every later getCapability, position read and instanceof test
		// run without further checks; world and itemstack get no such guard.
		if (entity == null)
			return;
		// Item gate: the block runs only while 1 <= genericitemadapt <= 12000 * F, where F is the
		// int read for ADAPTATION_DELAY_FACTOR. A value below 1 counts as inactive and is never
		// raised here, so other code must set it to 1 first. With F = 1 the value steps 1, 2, up
		// to 12000; that call writes 12001, after which the gate fails and the value stays put. F
		// = 0 or a negative F makes the bound 0 or negative, so nothing runs. 12000 * F is int
		// arithmetic, so F of 178957 or more wraps negative and closes the gate.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// Stages are tested before the increment at the end of the block, so a stage fires on
			// the call whose starting value equals its threshold. Starting at 1 with F = 1, the
			// value reads 6 on the sixth call; with F = 2 it reads 12 on the twelfth. The chain is
			// else-if, so at most one stage per counter fires per call. The test is exact double
			// equality against an int product, so a value that never equals 6 * F, such as a
			// fraction or a start above it, skips this stage for good.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt == (6 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// The message goes only to a Player, and only when the m_5776_ check on the
				// entity's own level, entity.m_9236_(), is false. The world argument is not
				// consulted here, unlike the sound step below, which branches on world instead.
				// The text is a fixed literal passed through Component.m_237113_, so each stage's
				// wording lives in its own string.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for item damage!"), false);
				// The tag is written only when the stack holds a WheelItem that is also a GeoItem;
				// any other stack is left unchanged. The string rotate is stored under the key
				// geckoAnim in the tag returned by m_41784_. This method only ever writes rotate
				// and nothing here clears it, so later stages rewrite the same value.
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				// No sound plays unless world is a Level. That level's m_5776_ result picks the
				// call. False goes to WheelRuntime.legacySound with a null second argument and a
				// BlockPos. True goes to legacyLocalSound with the raw double coordinates and a
				// trailing false. Both pass SoundSource.PLAYERS and the two arguments 1 and 1.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// BlockPos.m_274561_ builds the position from the entity's three double
						// coordinates; the other branch passes those doubles unchanged. The sound
						// event is fetched from ForgeRegistries.SOUND_EVENTS on every call rather
						// than held in a field.
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						// The sound event is looked up again by the mahoraga_mod:wheelturn id on
						// every stage. Every stage of every counter uses the same id, so changing
						// the sound means changing it in all thirty-two such calls.
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second item stage, matched at 36 * F. With F = 1 that is the 36th call after
				// activation, 30 calls after the first stage; with F = 3 the two stages fall at 18
				// and 108. Only the message number differs from the first stage; the tag and sound
				// steps repeat unchanged.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for item damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt == (120 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third item stage at 120 * F: 84 calls after the second stage when F = 1. With F
				// = 2 the second and third stages fall at 72 and 240.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for item damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt == (480 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth item stage at 480 * F, 360 calls after the third when F = 1. The gap
				// widens at each stage, so most of the wait before full adaptation lies between
				// this stage and the next.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for item damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt == (1200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fifth and last item stage at 1200 * F; with F = 1 the value reads 1200 on the
				// 1200th call. The gate still lets the counter climb to 12001 afterwards, but no
				// stage matches above 1200 * F. So with F = 1 the next 10800 calls only increment
				// and sync.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for item damage!"), false);
				// Only a ServerPlayer receives the award; any other entity still gets the message
				// check, tag and sound. The advancement is looked up by id through the player's
				// f_8924_ field on each match. All fifteen full-adaptation branches use the same
				// id, so they read one shared progress object. Whichever counter finishes first
				// does the awarding; later ones run the loop only if that progress's m_8193_ check
				// is still false.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					// Progress is fetched from the player's own m_8960_ object, and the award
					// calls below go to that same object, so lookup and award touch one store.
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					// While m_8193_ returns false, every criterion string from m_8219_ is passed
					// to m_135988_ for this advancement. The loop keeps no state of its own, so
					// running it again after completion does nothing.
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				// At the final stage the award runs before the tag write; otherwise the tag and
				// sound steps match stages one to four.
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Runs on every call that passed the gate, whether or not a stage matched, because
				// it sits outside the else-if chain. The new value is read as the old value plus
				// one before anything is written. If the capability is absent, the old value comes
				// from a fresh default object and the ifPresent below skips the write, so nothing
				// persists between calls.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt + 1;
				// setGenericItemAdapt stores the value and syncs it. The lambda captures _setval,
				// which is why it sits in a block of its own. Because the write follows the stage
				// checks, a value written as 6 * F is only announced on the next call.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setGenericItemAdapt(_setval, entity, capability));
			}
		}
		// Axe gate, with the same 1 to 12000 * F bounds as every counter. The axe thresholds are
		// wider, at 18, 180, 720, 1800 and 5100 times F. With F = 1, full axe adaptation takes
		// 5100 calls, against 1200 for the item counter. The counter then runs on to 12001 through
		// 6900 silent increments.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First axe stage at 18 * F: the 18th call with F = 1, the 72nd with F = 4. This block
			// does not depend on the item block above. If both counters hit a threshold on the
			// same call, two messages and two sounds result and the tag is written twice with the
			// same value.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt == (18 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for axe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt == (180 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second axe stage at 180 * F, 162 calls after the first when F = 1, or 324 when F
				// = 2 (thresholds 36 and 360).
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for axe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt == (720 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third axe stage at 720 * F, 540 calls after the second when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for axe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt == (1800 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth axe stage at 1800 * F, 1080 calls after the third when F = 1; with F = 2
				// it falls at 3600.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for axe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt == (5100 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full axe adaptation at 5100 * F, 3300 calls after the fourth stage when F = 1.
				// For any positive F, 5100 * F stays below the 12000 * F gate, so this stage can
				// always be reached; with F = 2 it is 10200 against a bound of 24000.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for axe damage!"), false);
				// Same advancement id as every other final stage, so reaching full axe adaptation
				// after another counter has already finished leaves the award loop skipped.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Axe counter step, run only while the gate above holds.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt + 1;
				// Writes the axe value plus one through setGenericAxeAdapt. With one step per
				// call, a value of 18 * F - 1 needs exactly one more call to reach the first axe
				// stage.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setGenericAxeAdapt(_setval, entity, capability));
			}
		}
		// Hoe gate. Hoe, shovel and pickaxe share the thresholds 12, 60, 180, 600 and 1440 times
		// F, but each keeps its own field, so they advance and announce independently. With F = 1,
		// full hoe adaptation arrives on the 1440th call, and 10560 silent increments follow
		// before the gate closes at 12001.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First hoe stage at 12 * F. Because F is re-read on every comparison, changing it
			// mid-progress moves every threshold. With F = 2 a counter at 100 has announced 24 and
			// waits for 120. If F drops to 1 there, the second stage moves to 60, already passed,
			// so the next announcement is the third stage at 180. Raising F instead can make an
			// earlier stage number fire a second time.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt == (12 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for hoe (the farming kind) damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt == (60 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second hoe stage at 60 * F, 48 calls after the first when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for hoe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt == (180 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third hoe stage at 180 * F, 120 calls after the second when F = 1; with F = 3 it
				// falls at 540.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for hoe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt == (600 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth hoe stage at 600 * F, 420 calls after the third when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for hoe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt == (1440 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full hoe adaptation at 1440 * F, 840 calls after the fourth stage when F = 1, or
				// 2880 calls from activation when F = 2.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for hoe damage!"), false);
				// Award path identical to the other counters; the hoe gives no separate
				// advancement, only its own message line.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Hoe counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt + 1;
				// Stores the hoe value plus one through setGenericHoeAdapt; the write lands after
				// the stage checks, so the stage for the stored value is tested on the next call.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setGenericHoeAdapt(_setval, entity, capability));
			}
		}
		// Shovel gate. The thresholds are the same numbers as the hoe's, but genericshoveladapt is
		// a separate field, so one block never changes the other's value.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First shovel stage at 12 * F. If the hoe and shovel counters are both set to 1 on
			// the same call, they stay in step and every stage of both fires on the same call.
			// That produces two messages and two sounds per stage.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt == (12 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for shovel damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt == (60 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second shovel stage at 60 * F, 48 calls after the first when F = 1, or 96 when F
				// = 2.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for shovel damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt == (180 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third shovel stage at 180 * F; with F = 1 that is the 180th call after
				// activation.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for shovel damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt == (600 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth shovel stage at 600 * F, 420 calls after the third when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for shovel damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt == (1440 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full shovel adaptation at 1440 * F. Past it, the counter still passes the gate
				// up to 12000 * F, so it keeps syncing each call until it stops at 12000 * F + 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for shovel damage!"), false);
				// Awards the same shared advancement; only a ServerPlayer reaches this step.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Shovel counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt + 1;
				// Stores the shovel value plus one through setGenericShovelAdapt; if the
				// capability is absent, ifPresent skips the call and the value read next time is
				// again the default.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setGenericShovelAdapt(_setval, entity, capability));
			}
		}
		// Pickaxe gate, the last of the three counters on the 12 / 60 / 180 / 600 / 1440 scale;
		// the bounds are 1 and 12000 * F.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First pickaxe stage at 12 * F. Equality is exact, so a value set from outside to 13
			// with F = 1 never announces this stage and next matches at 60.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt == (12 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for pickaxe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt == (60 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second pickaxe stage at 60 * F; with F = 2 that is 120, 96 calls after the first
				// stage at 24.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for pickaxe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt == (180 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third pickaxe stage at 180 * F, 120 calls after the second when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for pickaxe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt == (600 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth pickaxe stage at 600 * F; with F = 3 that is 1800.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for pickaxe damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt == (1440 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full pickaxe adaptation at 1440 * F, 1440 calls from activation when F = 1. The
				// message is sent before the award, so it appears even when the award loop is
				// skipped.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for pickaxe damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Pickaxe counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt + 1;
				// Stores the pickaxe value plus one through setGenericPickAdapt; the value this
				// call can write ranges from 2 up to 12000 * F + 1.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setGenericPickAdapt(_setval, entity, capability));
			}
		}
		// Sword gate. The sword scale is the slowest: 36, 360, 1080, 3240 and 7200 times F. With F
		// = 1, full adaptation takes 7200 calls, leaving 4800 silent increments before the value
		// stops at 12001. With F = 3 the final stage is 21600 against a bound of 36000.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First sword stage at 36 * F, the 36th call when F = 1. This equals the item
			// counter's second threshold, so the same number means different stages for different
			// counters.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for sword damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt == (360 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second sword stage at 360 * F, 324 calls after the first when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for sword damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt == (1080 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third sword stage at 1080 * F, 720 calls after the second when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for sword damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt == (3240 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth sword stage at 3240 * F, 2160 calls after the third when F = 1; with F =
				// 2 it falls at 6480.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for sword damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt == (7200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full sword adaptation at 7200 * F, 3960 calls after the fourth stage when F = 1.
				// Since 7200 * F stays below 12000 * F for positive F, this stage is still inside
				// the gate.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for sword damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Sword counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt + 1;
				// Stores the sword value plus one through setGenericSwordAdapt, one step per call
				// at most.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setGenericSwordAdapt(_setval, entity, capability));
			}
		}
		// Wither-skull gate. This and every block after it uses the item scale of 6, 36, 120, 480
		// and 1200 times F, with the same 12000 * F bound.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First wither-skull stage at 6 * F. It fires on the same call as the wither counter's
			// first stage only if both fields hold the same value, which depends on how outside
			// code set them.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt == (6 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for wither-skull damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second wither-skull stage at 36 * F, 30 calls after the first when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for wither-skull damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt == (120 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third wither-skull stage at 120 * F; with F = 2 that is 240.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for wither-skull damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt == (480 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth wither-skull stage at 480 * F, 360 calls after the third when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for wither-skull damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt == (1200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full wither-skull adaptation at 1200 * F, then up to 10800 silent increments
				// with F = 1 before the value stops at 12001.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for wither-skull damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Wither skull counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt + 1;
				// Stores the wither-skull value plus one through setWitherSkullAdapt.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setWitherSkullAdapt(_setval, entity, capability));
			}
		}
		// Wither gate. witheradapt is a field of its own, separate from witherskulladapt, so the
		// two progress independently even though their thresholds match.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First wither stage at 6 * F. If F is 0 the gate above has already failed, so the
			// zero threshold 0 * F can never match.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt == (6 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for wither damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second wither stage at 36 * F, 30 calls after the first when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for wither damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt == (120 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third wither stage at 120 * F, 84 calls after the second when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for wither damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt == (480 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth wither stage at 480 * F; with F = 3 that is 1440.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for wither damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt == (1200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full wither adaptation at 1200 * F; the award only changes anything if no
				// earlier counter has completed the shared advancement.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for wither damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Wither counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt + 1;
				// Stores the wither value plus one through setWitherAdapt.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setWitherAdapt(_setval, entity, capability));
			}
		}
		// Gate for unattributedfireballadapt, again bounded by 1 and 12000 * F; the messages call
		// it specialised fireball damage.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First fireball stage at 6 * F, the sixth call when F = 1. The string stored in the
			// tag is the same rotate value every other stage uses.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt == (6 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for specialised fireball damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second fireball stage at 36 * F; with F = 2 that is 72, 60 calls after the first
				// at 12.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for specialised fireball damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt == (120 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third fireball stage at 120 * F, 84 calls after the second when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for specialised fireball damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt == (480 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth fireball stage at 480 * F, 360 calls after the third when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for specialised fireball damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt == (1200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full fireball adaptation at 1200 * F; the message, award, tag and sound follow
				// in the same order as in the other final stages.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for specialised fireball damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Fireball counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt + 1;
				// Stores the fireball value plus one through setUnattributedFireballAdapt.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setUnattributedFireballAdapt(_setval, entity, capability));
			}
		}
		// Trident gate, bounded by 1 and 12000 * F like the rest.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First trident stage at 6 * F. A trident counter first set to 7 with F = 1 never
			// shows this message and next matches at 36.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt == (6 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for trident damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second trident stage at 36 * F, 30 calls after the first when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for trident damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt == (120 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third trident stage at 120 * F; with F = 3 that is 360.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for trident damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt == (480 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth trident stage at 480 * F, 360 calls after the third when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for trident damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt == (1200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full trident adaptation at 1200 * F, the 1200th call from activation when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for trident damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Trident counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt + 1;
				// Stores the trident value plus one through setTridentAdapt.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setTridentAdapt(_setval, entity, capability));
			}
		}
		// Gate for thrownadapt; the messages refer to throw damage.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First thrown stage at 6 * F. Because every stage test reads the capability again,
			// this counter sees the value as it stood when the call began; its own increment comes
			// only at the end of the block.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt == (6 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for throw damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second thrown stage at 36 * F, 30 calls after the first when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for throw damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt == (120 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third thrown stage at 120 * F, 84 calls after the second when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for throw damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt == (480 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth thrown stage at 480 * F; with F = 2 that is 960.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for throw damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt == (1200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full thrown adaptation at 1200 * F, then silent increments up to 12000 * F + 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for throw damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Thrown counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt + 1;
				// Stores the thrown value plus one through setThrownAdapt.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setThrownAdapt(_setval, entity, capability));
			}
		}
		// Gate for thornsadapt; the messages refer to thorn damage.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First thorns stage at 6 * F, the sixth call with F = 1 or the 18th with F = 3.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt == (6 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for thorn damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second thorns stage at 36 * F, 30 calls after the first when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for thorn damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt == (120 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third thorns stage at 120 * F, 84 calls after the second when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for thorn damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt == (480 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth thorns stage at 480 * F, 360 calls after the third when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for thorn damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt == (1200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full thorns adaptation at 1200 * F; only a ServerPlayer reaches the award below.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for thorn damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Thorns counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt + 1;
				// Stores the thorns value plus one through setThornsAdapt.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setThornsAdapt(_setval, entity, capability));
			}
		}
		// Gate for sweetberryadapt; the messages refer to berrybush damage.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First sweet berry stage at 6 * F. The tag write here, like every stage, depends on
			// the stack passed in, not on what the entity holds.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt == (6 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for berrybush damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second sweet berry stage at 36 * F, 30 calls after the first when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for berrybush damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt == (120 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third sweet berry stage at 120 * F; with F = 2 that is 240.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for berrybush damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt == (480 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth sweet berry stage at 480 * F, 360 calls after the third when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for berrybush damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt == (1200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full sweet berry adaptation at 1200 * F, the 1200th call from activation when F
				// = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for berrybush damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Sweet berry counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt + 1;
				// Stores the sweet berry value plus one through setSweetBerryAdapt.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setSweetBerryAdapt(_setval, entity, capability));
			}
		}
		// Gate for stingadapt, bounded by 1 and 12000 * F.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First sting stage at 6 * F, reached after five increments from an initial value of 1
			// when F = 1.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt == (6 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for sting damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second sting stage at 36 * F, 30 calls after the first when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for sting damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt == (120 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third sting stage at 120 * F, 84 calls after the second when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for sting damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt == (480 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth sting stage at 480 * F; with F = 3 that is 1440.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for sting damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt == (1200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full sting adaptation at 1200 * F; the message is sent whether or not the award
				// loop runs.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for sting damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Sting counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt + 1;
				// Stores the sting value plus one through setStingAdapt.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setStingAdapt(_setval, entity, capability));
			}
		}
		// Starve gate, the last block; by the time it runs, all fourteen earlier counters have
		// already been tested and possibly written on this call.
		if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt >= 1
				&& (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt <= (12000 * world
								.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// First starve stage at 6 * F, the sixth call when F = 1.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt == (6 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for starve damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt == (36 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second starve stage at 36 * F, 30 calls after the first when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for starve damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt == (120 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third starve stage at 120 * F, 84 calls after the second when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for starve damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt == (480 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth starve stage at 480 * F, 360 calls after the third when F = 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for starve damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt == (1200 * world
							.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full starve adaptation at 1200 * F, followed by silent increments until the
				// value reaches 12000 * F + 1.
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for starve damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_()
							.m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem _toolSpec && _toolSpec instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null,
								BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Starve counter step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt + 1;
				// Stores the starve value plus one through setStarveAdapt; this is the last write
				// execute makes.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> setStarveAdapt(_setval, entity, capability));
			}
		}
	}

	/**
	 * Called only from the item block's ifPresent, with a value from 2 to 12000 * F + 1, for
	 * example 2 to 12001 when F = 1. The field is assigned before syncPlayerVariables runs, so
	 * that call sees the new value. A call where all fifteen gates pass makes fifteen separate
	 * sync calls.
	 */
	private static void setGenericItemAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.genericitemadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Receives the axe value plus one from the axe block alone; the field is set before the sync
	 * call, as in every setter here.
	 */
	private static void setGenericAxeAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.genericaxeadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Receives the hoe value plus one from the hoe block alone; the assignment comes first, then
	 * syncPlayerVariables with the same entity.
	 */
	private static void setGenericHoeAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.generichoeadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Receives the shovel value plus one, at most 12000 * F + 1, from the shovel block alone.
	 */
	private static void setGenericShovelAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.genericshoveladapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Receives the pickaxe value plus one from the pickaxe block alone, then syncs.
	 */
	private static void setGenericPickAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.genericpickadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Receives the sword value plus one; with F = 1 the last value written before the gate closes
	 * is 12001.
	 */
	private static void setGenericSwordAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.genericswordadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Writes witherskulladapt only; witheradapt is set by the next setter.
	 */
	private static void setWitherSkullAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.witherskulladapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Writes witheradapt only, from the wither block, then syncs.
	 */
	private static void setWitherAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.witheradapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Writes unattributedfireballadapt from the fireball block, then syncs.
	 */
	private static void setUnattributedFireballAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.unattributedfireballadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Writes tridentadapt from the trident block, then syncs.
	 */
	private static void setTridentAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.tridentadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Writes thrownadapt from the thrown block, then syncs.
	 */
	private static void setThrownAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.thrownadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Writes thornsadapt from the thorns block, then syncs.
	 */
	private static void setThornsAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.thornsadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Writes sweetberryadapt from the sweet berry block, then syncs.
	 */
	private static void setSweetBerryAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.sweetberryadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Writes stingadapt from the sting block, then syncs.
	 */
	private static void setStingAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.stingadapt = _setval;
		capability.syncPlayerVariables(entity);
	}

	/**
	 * Writes starveadapt from the last block of execute, then makes the final sync call of that
	 * pass.
	 */
	private static void setStarveAdapt(double _setval, Entity entity, MahoragaModModVariables.PlayerVariables capability) {
		capability.starveadapt = _setval;
		capability.syncPlayerVariables(entity);
	}
}
