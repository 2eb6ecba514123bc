/*
 * Advances up to nine per-player adaptation counters stored in the MahoragaModModVariables
 * capability, and reacts when a counter lands exactly on one of five milestones scaled by the
 * ADAPTATION_DELAY_FACTOR game rule. For each counter in turn, execute checks that the value lies
 * in the window from 1 to 300 * 40 times that rule value. On an exact milestone match it fires the
 * effects, then adds one and calls syncPlayerVariables. Milestone effects are a text message, a
 * "geckoAnim" tag written on the passed stack, and a wheelturn sound played through WheelRuntime;
 * the last milestone also grants the cycle_of_rebirth_and_enlightenment advancement. Finally the
 * stack receives enchantment f_44963_ at level 1 unless KEEP_GOLDEN_WHEEL is set.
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
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Holds only the static execute entry point and declares no fields. All the state it reads or
 * changes lives in the entity's capability, the item stack's tag or the world's game rules.
 */
public class WheelTick4Procedure {
	/**
	 * Walks the nine counters in a fixed order: explosion, dryout, drown, dragon breath, cramming,
	 * cactus, bad respawn, arrow, anvil. The blocks do not depend on each other, so one call can
	 * fire milestones for several counters. Each active counter adds one and syncs on its own,
	 * which makes up to nine syncPlayerVariables calls per call. The enchantment step at the end
	 * runs on every call that gets past the null check, whether or not any counter is active.
	 */
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// A null entity has no capability to read, so nothing at all runs, including the
		// enchantment step at the end.
		if (entity == null)
			return;
		// Active window for explosionadapt: at least 1 and at most 300 * 40 * F, where F is what
		// m_46215_ returns for ADAPTATION_DELAY_FACTOR. With F = 1 the bound is 12000, so the
		// counter climbs one per call until it reaches 12001 and this block then stops running. A
		// counter at 0 is never moved by this method. With F = 0 the bound is 0, no value passes
		// both tests, and the counter freezes. Without the capability, orElse supplies a fresh
		// PlayerVariables on each read.
		if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).explosionadapt >= 1
				&& entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).explosionadapt <= 300 * 40 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
			// First milestone at 6 * F. The tests use exact equality between the double counter
			// and the product, so a milestone fires only on the call where the counter lands
			// exactly on it. A counter that starts above 6 * F, or on a fractional value, skips
			// it. Because the checks form an else-if chain, at most one milestone fires per
			// counter per call.
			if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).explosionadapt == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				// The message goes only to a Player whose own level reports m_5776_ as false, and
				// the false second argument to m_5661_ is passed unchanged. Non-player entities
				// skip the message but still get the tag write and the sound below.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for explosion damage!"), false);
				{
					// The tag write depends on the stack's item, not on the entity. It happens
					// only when m_41720_ returns an object that is both a WheelItem and a GeoItem,
					// and it runs whatever m_5776_ reports.
					Object _ent = itemstack.m_41720_();
					// Writes "rotate" under "geckoAnim" on the tag returned by m_41784_. Every
					// milestone of every counter writes the same key and value, so the tag does
					// not record which level was reached.
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				// Sound needs a Level, so a LevelAccessor that is not a Level skips it. When
				// m_5776_ is false, legacySound gets a null second argument and a BlockPos;
				// otherwise legacyLocalSound gets raw coordinates and a trailing false. Both get
				// the same sound, source and the two trailing 1s.
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						// The BlockPos comes from m_274561_ applied to the entity's three
						// coordinates. The wheelturn sound event is looked up in ForgeRegistries
						// by ResourceLocation on every play, not cached.
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).explosionadapt == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for explosion damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).explosionadapt == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for explosion damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).explosionadapt == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for explosion damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).explosionadapt == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for explosion damage!"), false);
				// Only a ServerPlayer gets the advancement. It is looked up by ResourceLocation
				// through f_8924_ and m_129889_, and its progress comes from m_135996_. When
				// m_8193_ is false, every criterion name from m_8219_ is handed to m_135988_. All
				// nine counters use this same advancement id in their full-adaptation branch.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// The increment comes after the milestone branch, so the milestone test sees the
				// value from before this call's increment. With F = 1, a counter at 6 fires level
				// 1 and leaves this call at 7. The new value is computed outside the lambda so the
				// lambda can capture it as an effectively final local. ifPresent writes it only
				// when the capability exists, so an entity without it never advances.
				double _setval = entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).explosionadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.explosionadapt = _setval;
					// syncPlayerVariables runs after every single increment, not only at
					// milestones.
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Same window and milestone schedule as explosionadapt, applied to dryoutadapt. With F = 3
		// the window is 1 to 36000, and the milestones fall at 18, 108, 360, 1440 and 3600.
		if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dryoutadapt >= 1
				&& entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dryoutadapt <= 300 * 40 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
			// Thresholds are recomputed from the game rule at each comparison. If F changes
			// between calls the milestones move, and a counter already past the new 6 * F never
			// sees level 1.
			if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dryoutadapt == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for dehydration damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						// Identical tag write to every other milestone; only the message text
						// tells the dehydration levels apart.
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dryoutadapt == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for dehydration damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dryoutadapt == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for dehydration damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dryoutadapt == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for dehydration damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dryoutadapt == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for dehydration damage!"), false);
				// The advancement step sits between the message and the tag write. A non-server
				// player or a non-player entity skips only this step and still gets the tag and
				// sound.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Adds one to dryoutadapt whether or not a milestone fired this call. With F = 3
				// it stops changing once it reaches 36001.
				double _setval = entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dryoutadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dryoutadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// drownadapt uses the same 1 to 300 * 40 * F window. With F = 4 the bound is 48000, and
		// the milestones are 24, 144, 480, 1920 and 4800.
		if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).drownadapt >= 1
				&& entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).drownadapt <= 300 * 40 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
			// Level 1 of drownadapt, reached at 24 when F = 4. Milestone numbers depend on F, not
			// on fixed counter values: 480 is level 3 here but level 4 when F = 1.
			if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).drownadapt == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for drowning damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).drownadapt == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for drowning damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).drownadapt == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for drowning damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).drownadapt == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for drowning damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).drownadapt == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for drowning damage!"), false);
				// Advancement grant for drowning, done only for a ServerPlayer; it is skipped when
				// m_8193_ is already true.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Increments drownadapt. The read here and the write inside ifPresent are two
				// separate getCapability calls.
				double _setval = entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).drownadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.drownadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// dragonbreathadapt follows the same scheme. With F = 5 the bound is 60000, and the
		// milestones are 30, 180, 600, 2400 and 6000.
		if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dragonbreathadapt >= 1
				&& entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dragonbreathadapt <= 300 * 40 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
			// Level 1 for dragon-breath. The message reaches only a Player whose level reports
			// m_5776_ as false, while the tag and sound follow their own conditions.
			if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dragonbreathadapt == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for dragon-breath damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dragonbreathadapt == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for dragon-breath damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dragonbreathadapt == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for dragon-breath damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dragonbreathadapt == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for dragon-breath damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dragonbreathadapt == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for dragon-breath damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						// These two sound calls pass SoundSource.NEUTRAL, where the other
						// dragon-breath milestones pass SoundSource.PLAYERS.
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
			{
				// Adds one to dragonbreathadapt and syncs; the milestone tests earlier in this
				// call used the value before this add.
				double _setval = entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).dragonbreathadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dragonbreathadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// crammingadapt, which the messages describe as crush damage, shares the window and the
		// schedule. With F = 10 the bound is 120000, and the milestones are 60, 360, 1200, 4800
		// and 12000.
		if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).crammingadapt >= 1
				&& entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).crammingadapt <= 300 * 40 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
			// Level 1 for crush, at 60 when F = 10. The chain checks thresholds from smallest to
			// largest, but they never overlap for positive F, so the order does not change which
			// branch fires.
			if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).crammingadapt == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for crush damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).crammingadapt == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for crush damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).crammingadapt == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for crush damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).crammingadapt == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for crush damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).crammingadapt == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for crush damage!"), false);
				// Same advancement id as the other counters; the criteria loop runs only when
				// m_8193_ is false.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Adds one to crammingadapt; with F = 10 this continues on every call until the
				// counter reaches 120001.
				double _setval = entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).crammingadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.crammingadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// cactusadapt shares the window and schedule. With F = 1 the milestones are 6, 36, 120,
		// 480 and 1200, and the block stops at 12001.
		if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).cactusadapt >= 1
				&& entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).cactusadapt <= 300 * 40 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
			// Level 1 for cactus, fired on the call where cactusadapt equals 6 * F exactly.
			if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).cactusadapt == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for cactus damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).cactusadapt == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for cactus damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						// These two sound calls pass SoundSource.NEUTRAL, where the other cactus
						// milestones pass SoundSource.PLAYERS.
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).cactusadapt == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for cactus damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).cactusadapt == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for cactus damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).cactusadapt == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for cactus damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Adds one to cactusadapt; the block is skipped entirely while the counter is 0.
				double _setval = entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).cactusadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.cactusadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// badrespawnadapt shares the window and schedule; with F = 2 the milestones are 12, 72,
		// 240, 960 and 2400, and the bound is 24000.
		if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).badrespawnadapt >= 1
				&& entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).badrespawnadapt <= 300 * 40 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
			if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).badrespawnadapt == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				// Only the level 1 text carries the parenthetical; the level 2 to 4 and full texts
				// are shorter.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for Intentional Game Design (bed go boom) damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).badrespawnadapt == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for Intentional Game Design damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).badrespawnadapt == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for Intentional Game Design damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).badrespawnadapt == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for Intentional Game Design damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).badrespawnadapt == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for Intentional Game Design damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Adds one to badrespawnadapt; with F = 2 it stops changing at 24001.
				double _setval = entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).badrespawnadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.badrespawnadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// arrowadapt shares the window and schedule. A negative F makes the bound negative, so no
		// counter of at least 1 can pass and the block never runs.
		if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).arrowadapt >= 1
				&& entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).arrowadapt <= 300 * 40 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
			// Level 1 for arrow, at 6 * F. A counter that is set to a value above 6 * F skips this
			// message rather than catching up.
			if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).arrowadapt == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for arrow damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).arrowadapt == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for arrow damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).arrowadapt == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for arrow damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).arrowadapt == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for arrow damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).arrowadapt == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for arrow damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Adds one to arrowadapt and syncs, as every active counter does on each call.
				double _setval = entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).arrowadapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.arrowadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// anviladapt is the last of the nine counters and uses the same window and schedule. A
		// call that fires anvil and arrow milestones together plays the sound twice and writes the
		// tag twice.
		if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).anviladapt >= 1
				&& entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).anviladapt <= 300 * 40 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
			// Level 1 for anvil, at 6 * F.
			if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).anviladapt == 6 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 1 gained for anvil damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).anviladapt == 36 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 2 gained for anvil damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).anviladapt == 120 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 3 gained for anvil damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).anviladapt == 480 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation 4 gained for anvil damage!"), false);
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).anviladapt == 1200 * world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.ADAPTATION_DELAY_FACTOR)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Full adaptation gained for anvil damage!"), false);
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					Object _ent = itemstack.m_41720_();
					if (_ent instanceof WheelItem && _ent instanceof GeoItem) {
						itemstack.m_41784_().m_128359_("geckoAnim", "rotate");
					}
				}
				if (world instanceof Level level) {
					if (!level.m_5776_()) {
						WheelRuntime.legacySound(level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
								1);
					} else {
						WheelRuntime.legacyLocalSound(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
			{
				// Adds one to anviladapt; this is the last capability write before the enchantment
				// step.
				double _setval = entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).anviladapt + 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.anviladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Runs after all nine counters on every call. When m_46207_ reports KEEP_GOLDEN_WHEEL as
		// false, the stack gets f_44963_ at level 1, but only if m_44843_ reports level 0 for it.
		// That check keeps repeated calls from adding it again. When the rule is true the stack is
		// left untouched, and any f_44963_ it already carries stays.
		if (!world.m_6106_().m_5470_().m_46207_(MahoragaModModGameRules.KEEP_GOLDEN_WHEEL)) {
			// A stack that already has f_44963_ at a nonzero level is not changed.
			if (EnchantmentHelper.m_44843_(Enchantments.f_44963_, itemstack) == 0)
				itemstack.m_41663_(Enchantments.f_44963_, 1);
		}
	}
}
