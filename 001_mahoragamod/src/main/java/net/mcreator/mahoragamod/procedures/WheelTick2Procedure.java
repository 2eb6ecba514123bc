/*
 * Advances thirteen per-player damage-adaptation counters stored in the
 * PLAYER_VARIABLES_CAPABILITY by one step per call to execute, and announces milestones along the
 * way. Each counter goes through the same pattern. If it is at least 1 and no higher than 12000
 * times the ADAPTATION_DELAY_FACTOR value (called the factor below), it is compared with fixed
 * multiples of the factor. A match sends a chat line, sets a rotate tag on the given stack when
 * its item is a WheelItem and a GeoItem, and plays the mahoraga_mod:wheelturn sound through
 * WheelRuntime. The counter is then raised by one and synced. Counters below 1 are left alone, and
 * once one passes 12000 × factor it stops moving.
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

/**
 * Has no fields and a single static method, so every call starts from the values stored in the
 * entity's capability, and nothing carries over between calls inside this class.
 */
public class WheelTick2Procedure {
	/**
	 * Runs thirteen independent counter blocks in a fixed order, each reading and writing only its
	 * own capability field. One call can therefore fire milestones on several counters and sync up
	 * to thirteen times. The world must be non-null, because the factor is read from it in every
	 * window test. The itemstack must be non-null whenever a milestone can fire, because its item
	 * is read at that point without a check.
	 */
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// A null entity ends the call before any capability lookup, so no counter moves and no
		// message, sound or tag is produced.
		if (entity == null)
			return;
		// The window test reads the counter twice and the factor once. With factor 1 the window is
		// 1 to 12000: a counter of 0 is skipped, and a counter of 12000 still passes, rises to
		// 12001, and is skipped from then on. With a factor of 0 or below, the upper bound is at
		// most 0, the window is empty and this counter never moves.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).stalagmiteadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).stalagmiteadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// Milestones are exact equality tests joined by else-if, so at most one fires per call
			// for this counter. With factor 1 they fall at 6, 36, 120, 480 and 1200. Because the
			// value starts at 1 and rises by one per call, the first milestone lands on the sixth
			// call.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).stalagmiteadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Only a Player whose m_9236_ level returns false from m_5776_ gets the chat line.
				// Any other entity still gets the tag write, the sound and the increment below.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for stalagmite damage!"), false);
				// Both instanceof tests must pass before the stack's m_41784_ tag gets geckoAnim
				// set to rotate; any other item leaves the stack unchanged. The stack is
				// dereferenced here with no null check.
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				// When the LevelAccessor is not a Level the sound is skipped, but the milestone
				// message and the counter increment still happen.
				if (world instanceof Level _level) {
					// The m_5776_ result chooses between the two WheelRuntime helpers, so a
					// milestone calls exactly one of them on a given side.
					if (!_level.m_5776_()) {
						// legacySound gets a null first argument and a BlockPos made by m_274561_
						// from the entity's m_20185_, m_20186_ and m_20189_ values. The sound
						// event is looked up by id in ForgeRegistries.SOUND_EVENTS on each
						// milestone, with volume and pitch both 1.
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						// legacyLocalSound takes the raw double coordinates instead of a BlockPos.
						// It gets the same event, category, volume and pitch, and false as its
						// final flag.
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).stalagmiteadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second stalagmite milestone, at 36 × factor. With factor 1 that is 36, reached
				// 30 calls after the first milestone at 6.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for stalagmite damage!"), false);
				// The tag is written with the same key and value at every milestone, so a stack
				// that already holds rotate under geckoAnim ends up storing the same string.
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).stalagmiteadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third stalagmite milestone, at 120 × factor. With factor 1 it comes 84 calls
				// after the second.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for stalagmite damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).stalagmiteadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth stalagmite milestone, at 480 × factor. With factor 1 it comes 360 calls
				// after the third.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for stalagmite damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).stalagmiteadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// The last stalagmite milestone, at 1200 × factor, is the only one that also
				// touches advancements. After it the counter keeps rising with no output until it
				// leaves the window at 12000 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for stalagmite damage!"), false);
				// Only a ServerPlayer reaches the advancement code; a plain Player still gets the
				// message above but no advancement step.
				if (entity instanceof ServerPlayer _player) {
					// The advancement is looked up by the fixed id
					// mahoraga_mod:cycle_of_rebirth_and_enlightenment through the player's f_8924_
					// and m_129889_. Every full-adaptation branch in this method uses this same
					// id, so topping out any one of those twelve counters is enough to run the
					// grant.
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					// Progress for this player is read once through m_8960_ and m_135996_, and
					// that one object is used both for the check and for the loop below.
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					// When m_8193_ returns true the loop is skipped and no criterion is passed on.
					if (!_ap.m_8193_()) {
						// Each criterion name returned by m_8219_ is passed to m_135988_ for this
						// advancement, one call per name.
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				// The rotate tag is set after the advancement step and does not depend on it. Any
				// entity that hits this milestone gets it, whether or not it is a ServerPlayer.
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				// The full-adaptation sound uses the same event and the same PLAYERS category as
				// the four earlier stalagmite milestones, so it cannot be told apart from them by
				// sound alone.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// The new value is a fresh read of the counter plus one. If the capability is
				// absent, the read falls back to a new PlayerVariables object and the ifPresent
				// below writes nothing, so the counter cannot advance for that entity.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).stalagmiteadapt) + 1;
				// The increment runs after the milestone chain. A milestone therefore fires on the
				// call where the counter equals its value, and the next call already sees value +
				// 1, which keeps any milestone from firing twice in a row.
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.stalagmiteadapt = _setval;
					// syncPlayerVariables runs on every increment, so each call inside the window
					// syncs this counter even when no milestone fired.
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Sonic counter window. With factor 2 it spans 1 to 24000, and the counter comes to rest
		// at 24001.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).sonicboomadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).sonicboomadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// With factor 2 the sonic milestones are 12, 72, 240, 960 and 2400. A counter of 12
			// takes this branch and is raised to 13 further down in the same call.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).sonicboomadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// The sonic message is built with Component.m_237113_ from a fixed English string,
				// so every client sees the same text whatever its language.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for sonic damage!"), false);
				// The tag goes on the stack passed into execute, not on one looked up from the
				// entity, so it lands on whatever stack the caller supplied.
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					// With m_5776_ false the sound is placed at a BlockPos, which holds only
					// whole-number coordinates. The fractional part of the entity's position is
					// lost on this branch.
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						// The local helper receives the exact double coordinates, so the two
						// branches can place the sound at slightly different points for the same
						// entity.
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).sonicboomadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second sonic milestone: 72 with factor 2, sixty calls after the first at 12.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for sonic damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).sonicboomadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third sonic milestone: 240 with factor 2. The 168 calls between 72 and 240
				// produce nothing but the increment and its sync.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for sonic damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).sonicboomadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth sonic milestone: 960 with factor 2, 720 calls after the third.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for sonic damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).sonicboomadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full sonic adaptation: 2400 with factor 2. After this call the counter holds
				// 2401, and 21600 more calls pass with only increments and syncs before it reaches
				// 24001 and the window test fails.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for sonic damage!"), false);
				// Full sonic adaptation runs the shared advancement grant on its own; it does not
				// need any other counter to be full.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						// The names are taken from m_8219_ on the progress object fetched above.
						// It is not fetched again between the m_135988_ calls.
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// Sonic increment: reads sonicboomadapt again, adds one and stores the result
				// through ifPresent. With factor 2, a counter of 2400 becomes 2401 in the same
				// call that ran the full-adaptation branch.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).sonicboomadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.sonicboomadapt = _setval;
					// Each counter syncs on its own, so a call in which both the stalagmite and
					// sonic counters are inside their windows syncs twice.
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Player-explosion window. With factor 3 it runs from 1 to 36000, and the counter comes to
		// rest at 36001.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerexplosionadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerexplosionadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// With factor 3 the player-explosion milestones are 18, 108, 360, 1440 and 3600. A
			// counter that holds 17 on entry matches none, becomes 18, and takes this branch on
			// the next call.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerexplosionadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// The message and the advancement both depend on the entity being a player, while
				// the tag and the sound do not. A non-player holder therefore produces only tag,
				// sound and counter changes.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for player explosion damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				// The sound is placed at the entity's own position, since only the entity's
				// coordinates are passed to the helpers.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerexplosionadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second player-explosion milestone: 108 with factor 3.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for player explosion damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerexplosionadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third player-explosion milestone: 360 with factor 3. The factor scales every
				// milestone equally, so the ratios 6 : 36 : 120 : 480 : 1200 between them stay
				// fixed for any factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for player explosion damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerexplosionadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth player-explosion milestone: 1440 with factor 3.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for player explosion damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerexplosionadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full player-explosion adaptation: 3600 with factor 3. The message goes out
				// before the advancement grant, and both come before the tag write and the sound.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for player explosion damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					// The grant loop runs only while m_8193_ is false. A player for whom it
					// already returns true still gets the message above but no m_135988_ calls
					// from this branch.
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// The sum is stored as a double. Adding one to a whole number gives a whole
				// number, so the equality tests on later calls compare exact values.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerexplosionadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerexplosionadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Player-attack window. With factor 5 it is 1 to 60000.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerattackadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerattackadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// With factor 5 the player-attack milestones are 30, 180, 600, 2400 and 6000. Only
			// equality is tested, so if the stored value is already 31 when this block first sees
			// it, 30 is never fired and the next output comes at 180.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerattackadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// The main-character wording is fixed in the string. Each milestone of this
				// counter sends its own literal line, numbered 1 to 4 and then Full.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for main-character damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				// The Level pattern match is repeated inside each milestone rather than shared, so
				// each branch skips its own sound when the world is not a Level.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerattackadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second player-attack milestone: 180 with factor 5.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for main-character damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerattackadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third player-attack milestone: 600 with factor 5.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for main-character damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerattackadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth player-attack milestone: 2400 with factor 5.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for main-character damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerattackadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full player-attack adaptation: 6000 with factor 5. It is followed by 54000 calls
				// with no output before the counter rests at 60001.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for main-character damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// The value written here is the field as read on this line plus one, not a value
				// captured at the top of the block. Nothing between the top of the block and this
				// read changes it.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).playerattackadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerattackadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Border-damage window. With factor 10 it covers 1 to 120000, so from a start of 1 this
		// counter can take 120000 calls before it stops.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outsideborderadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outsideborderadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// With factor 10 the border milestones are 60, 360, 1200, 4800 and 12000. Full
			// adaptation is always one tenth of the window's upper bound, so for any positive
			// factor it falls inside the window and can fire.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outsideborderadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for border damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outsideborderadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second border milestone: 360 with factor 10.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for border damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outsideborderadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third border milestone: 1200 with factor 10.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for border damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outsideborderadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth border milestone: 4800 with factor 10. Its sound below is played under
				// SoundSource.NEUTRAL in both branches, while every other milestone in this method
				// uses PLAYERS.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for border damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// Under the NEUTRAL category this sound's loudness follows the client's
						// setting for that category, not the players one used by the other
						// milestones.
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.NEUTRAL, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outsideborderadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full border adaptation: 12000 with factor 10, the same figure that is the
				// window's upper bound at factor 1.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for border damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// Border increment. Once the counter equals 12000 × factor this still runs,
				// writing 12000 × factor + 1, which is the first value the window test rejects.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outsideborderadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.outsideborderadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Out-of-world counter. Counting from a stored value of 1 with factor 1, the call that
		// sees 1200 is the 1200th call, and the call that sees 12000 is the last one to pass this
		// test.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// Milestone at 6 × factor. With factor 1 it fires on the sixth call after the counter
			// was set to 1.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for nihilism damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second out-of-world milestone, 36 × factor: the 36th call with factor 1.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for nihilism damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third out-of-world milestone, 120 × factor: the 120th call with factor 1.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for nihilism damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth out-of-world milestone, 480 × factor: the 480th call with factor 1.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for nihilism damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full out-of-world adaptation: the 1200th call with factor 1. The 10800 calls
				// after it only increment and sync.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for nihilism damage!"), false);
				// This grant uses the same advancement id as the other full-adaptation branches,
				// so if an earlier counter already ran the grant in this call, the same progress
				// object is consulted again here.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// The read and the write go through separate getCapability calls. No other code in
				// this method runs between them, so the value read is the one being replaced.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.outofworldadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Burning counter window, with the same 1 to 12000 × factor bounds as the other counters.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// Milestones fire only on equality. With factor 1, if the stored value is 40 when this
			// block first sees it, the 6 and 36 milestones never fire and the next output comes at
			// 120.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for burning damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second burning milestone: 36 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for burning damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third burning milestone: 120 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for burning damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth burning milestone: 480 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for burning damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full burning adaptation: 1200 × factor. It sends the message, runs the shared
				// advancement grant, then tags the stack and plays the sound, in that order.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for burning damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// Burning increment. It runs on every call inside the window, so whether or not a
				// milestone fired, onfireadapt ends the call one higher.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.onfireadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Mob-projectile window. The factor is read again in every comparison, so changing it
		// while a counter is running moves both the window and the milestones.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// Example: the counter is 50 when the factor changes from 1 to 2. The milestones
			// become 12, 72, 240, 960 and 2400, so the next one to fire is 72 instead of 120, and
			// 12 is never seen.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for projectile mob damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second projectile milestone: 36 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for projectile mob damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third projectile milestone: 120 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for projectile mob damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth projectile milestone: 480 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for projectile mob damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full projectile adaptation: 1200 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for projectile mob damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// If a factor drop leaves the counter above 12000 × factor, the window test above
				// fails and this increment stops until the factor rises again. For example, 20000
				// at factor 2 stays frozen at factor 1.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.mobprojectileadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Accidental-mob counter window: 1 to 12000 × factor.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattnoaggroadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattnoaggroadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// Accidental-mob milestones use the same ladder as most counters: 6, 36, 120, 480 and
			// 1200, each times the factor.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattnoaggroadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// A non-player entity with this capability still advances and triggers tags and
				// sounds; only the chat line is withheld.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for accidental mob damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattnoaggroadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second accidental-mob milestone: 36 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for accidental mob damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattnoaggroadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third accidental-mob milestone: 120 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for accidental mob damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattnoaggroadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth accidental-mob milestone: 480 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for accidental mob damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattnoaggroadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full accidental-mob adaptation: 1200 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for accidental mob damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// mobattnoaggroadapt is raised last in its block, after any milestone output, so
				// the milestone sees the value before this call's step.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattnoaggroadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.mobattnoaggroadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The mob-attack counter shares the 12000 × factor window but has its own three-step
		// milestone ladder.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattackadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattackadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// With factor 1 the mob-attack milestones are 100, 600 and 1500 rather than the
			// 6-based ladder used by the other counters. The first one takes 99 increments from a
			// start of 1.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattackadapt) == 100 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for mob damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattackadapt) == 600 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second mob-attack milestone: 600 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for mob damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattackadapt) == 1500 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third and last mob-attack milestone: 1500 × factor. This ladder has no fourth
				// step and no advancement grant, so the branch only sends its message, tags the
				// stack and plays the sound.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Quasi-Maximal Adaptation (3) gained for mob damage! Further adaptation will be mob specific"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// After 1500 × factor the counter keeps rising with no further output until it
				// passes 12000 × factor. With factor 1 that is 10500 more calls with only
				// increments and syncs.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobattackadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.mobattackadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Magic window. With factor 4 it is 1 to 48000.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).magicadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).magicadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// With factor 4 the magic milestones are 24, 144, 480, 1920 and 4800. The value 480 is
			// the third milestone here, although it is the fourth at factor 1.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).magicadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for magic damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).magicadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second magic milestone: 144 with factor 4.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for magic damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).magicadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third magic milestone: 480 with factor 4.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for magic damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).magicadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth magic milestone: 1920 with factor 4.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for magic damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).magicadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full magic adaptation: 4800 with factor 4, leaving 43200 calls of increments
				// before the counter rests at 48001.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for magic damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// Magic increment. The lambda captures _setval, which was computed before
				// ifPresent runs, so the write does not read the capability again.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).magicadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.magicadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Lightning counter window: 1 to 12000 × factor.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lightningadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lightningadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// Lightning milestones follow the 6, 36, 120, 480 and 1200 ladder scaled by the
			// factor, so with factor 1 the first output comes when the counter is 6.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lightningadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for lightning damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lightningadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second lightning milestone: 36 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for lightning damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lightningadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third lightning milestone: 120 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for lightning damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lightningadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth lightning milestone: 480 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for lightning damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lightningadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full lightning adaptation: 1200 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for lightning damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// Lightning increment. For ordinary factors the counter's range stays far below
				// the point where a double stops holding every whole number, so each added one is
				// kept exactly.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lightningadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lightningadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Lava is the last counter handled. Each block reads and writes only its own field, so the
		// lava values would come out the same if this block ran earlier in the method.
		if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lavaadapt) >= 1 && (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lavaadapt) <= 12000
				* world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
			// Lava milestones: 6, 36, 120, 480 and 1200, each times the factor.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lavaadapt) == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for lava damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lavaadapt) == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Second lava milestone: 36 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for lava damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lavaadapt) == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Third lava milestone: 120 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for lava damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lavaadapt) == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Fourth lava milestone: 480 × factor.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for lava damage!"), false);
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lavaadapt) == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR))) {
				// Full lava adaptation: 1200 × factor. It is the last of the twelve branches that
				// run the shared advancement grant.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for lava damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				if (itemstack.m_41720_() instanceof WheelItem && itemstack.m_41720_() instanceof GeoItem) {
					itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
								SoundSource.PLAYERS, (float) 1, (float) 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
								(float) 1, (float) 1, false);
					}
				}
			}
			{
				// The final write of the call. When it returns, every counter that was inside its
				// window has been raised by exactly one and synced.
				double _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).lavaadapt) + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lavaadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
