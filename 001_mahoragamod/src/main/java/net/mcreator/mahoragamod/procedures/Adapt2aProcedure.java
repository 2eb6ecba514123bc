/*
 * Grows per-entity adaptation counters when an entity wearing the wheel helmet is hurt by one of
 * four damage types, and grants escalating rewards as each counter climbs. Forge delivers
 * LivingHurtEvent to onEntityAttacked, which drops events whose entity's level passes the m_5776_
 * check. Surviving events go through onEntityAttackedLegacy and the private execute, where
 * MahoragaMobWheelBuffGuard can stop them before executeWheelEffects runs. Every counter lives in
 * the entity's PLAYER_VARIABLES capability and is synced after each write, so no state is kept in
 * this class. Tier bounds are 1, 600, 3600, 12000, 48000 and 120000; a counter past the last bound
 * can cancel the hurt event outright.
 */
package net.mcreator.mahoragamod.procedures;

import javax.annotation.Nullable;

import net.mcreator.mahoragamod.init.MahoragaModModGameRules;
import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.item.WheelItem;
import net.mcreator.mahoragamod.network.MahoragaModModVariables;
import net.mcreator.mahoragamod.upgrade.MahoragaMobWheelBuffGuard;
import net.mcreator.mahoragamod.upgrade.WheelRuntime;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber
public class Adapt2aProcedure {

	/**
	 * Turns a hurt event into the four-argument execute call, using the hurt entity's own level as
	 * the world and keeping the event as the target for cancelling. Its only caller is
	 * onEntityAttacked, so the level here has already failed the m_5776_ check.
	 */
	private static void onEntityAttackedLegacy(LivingHurtEvent event) {
		// Both the event and its entity are dereferenced right after this. onEntityAttacked makes
		// the same check, so this guard only matters if another caller is added later.
		if (event == null || event.getEntity() == null)
			return;
		execute(event, event.getEntity().m_9236_(), event.getSource(),
				event.getEntity());
	}

	/**
	 * Entry point for callers that have no event. Because the event passed on is null, a counter
	 * at or above 120000 can never cancel damage through this path. With MAX_ADAPT_LEVEL at 5, the
	 * top tier then applies no effect either, although the below-floor relocation in the third
	 * block still runs.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity) {
		execute(null, world, damagesource, entity);
	}

	/**
	 * Runs the whole adaptation routine for one hit. Nothing happens unless the head slot holds
	 * WHEEL_HELMET. Four separate if-blocks then each test the source against one DamageTypes key
	 * and, on a match, move that key's counter one step. Counters are re-read from the capability
	 * at every use. Writes inside ifPresent land only when the capability exists; for an entity
	 * without it, each read falls back to a fresh PlayerVariables and nothing is stored.
	 */
	private static void executeWheelEffects(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity) {
		// A null source or entity ends the call before any armor or capability lookup, so callers
		// may pass either without checking.
		if (damagesource == null || entity == null)
			return;
		// The comparison is by item identity, so any stack of WHEEL_HELMET qualifies whatever its
		// tag or count. A non-living entity is compared through the ItemStack.f_41583_ fallback
		// instead of a head slot.
		if (MahoragaModModItems.WHEEL_HELMET.get() == (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
				.m_41720_()) {
			// First block: the mobprojectileadapt counter, whose messages name mob projectile
			// damage. Every growth step multiplies by 1.085 and rounds. The else-if chain picks
			// exactly one tier per hit, using the value from before this hit.
			if (damagesource.m_276093_(DamageTypes.f_268534_)) {
				// A counter below 1, such as a fresh default, is seeded to exactly 1. Only the
				// start message is sent: no effect, sound or animation tag on this hit.
				if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt < 1) {
					// Declared final so the ifPresent lambda below can capture it.
					final double newValue = 1;
					// The store and syncPlayerVariables run together inside the lambda, so the
					// value synced is the one just stored. Without the capability, both are
					// skipped.
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.mobprojectileadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					// The message goes only to Player entities whose level fails the m_5776_
					// check; other living entities still advance the counter silently.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for mob projectile damage!"), false);
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.mobprojectileadapt < 600) {
					// Tier 0 growth adds no effect. The value is multiplied by 1.085 and rounded
					// to a whole number. For example, 560 becomes round(607.6) = 608.
					final double newValue = Math.round(1.085
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.mobprojectileadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					// The capability is fetched again after the write so the comparison sees the
					// new value. A step such as 560 to 608 crosses 600 and marks Adaptation 1.
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt > 600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for mob projectile damage!"), false);
						// When the head item is a WheelItem that is also a GeoItem, the string
						// geckoAnim = "rotate" is written into the head stack's tag via m_41784_.
						// The head stack is looked up afresh for the write rather than reused from
						// the test.
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						// The wheelturn sound plays at volume 1 and pitch 1 through WheelRuntime:
						// legacySound with a null player at the block position on one side of the
						// m_5776_ check, and legacyLocalSound at the exact coordinates on the
						// other. Through onEntityAttacked, only the legacySound branch can run.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.mobprojectileadapt < 3600) {
					// From this tier up, each hit first applies MobEffects.f_19606_ for 1 tick and
					// only then grows the counter. The effect therefore reflects the tier the
					// counter held before the hit. Here the amplifier is fixed at 0.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
					// Example: 3400 × 1.085 = 3689, which is above 3600, so the check below
					// announces Adaptation 2.
					final double newValue = Math.round(1.085
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.mobprojectileadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					// The same after-write test as tier 0, now against 3600. A value that stays
					// below it only updates the counter.
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt > 3600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for mob projectile damage!"), false);
						// The animation tag and sound on each tier crossing repeat the tier 0
						// pattern exactly.
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.mobprojectileadapt < 12000) {
					// The amplifier is Math.min(1, MAX_ADAPT_LEVEL − 1), so the game rule can only
					// lower it. With the rule at 5 it is min(1, 4) = 1; with the rule at 1 it is
					// min(1, 0) = 0.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 11200 × 1.085 = 12152, above 12000, so Adaptation 3 is announced on
					// this same hit.
					final double newValue = Math.round(1.085
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.mobprojectileadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					// The test is strict: the message fires only when the stored value is now
					// greater than 12000.
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.mobprojectileadapt > 12000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for mob projectile damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.mobprojectileadapt < 48000) {
					// The cap rises to 2. Rule 5 gives min(2, 4) = 2, and rule 2 gives min(2, 1) =
					// 1.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 44500 × 1.085 = 48282.5, which Math.round takes up to 48283, above
					// 48000.
					final double newValue = Math.round(1.085
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.mobprojectileadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.mobprojectileadapt > 48000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for mob projectile damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.mobprojectileadapt < 120000) {
					// Last growing tier, with the cap at 3. Rule 5 gives min(3, 4) = 3, and rule 3
					// gives min(3, 2) = 2.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 111000 × 1.085 = 120435, above 120000, so this hit completes the
					// counter.
					final double newValue = Math.round(1.085
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).mobprojectileadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.mobprojectileadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.mobprojectileadapt > 120000) {
						// On completion the player is also given the mod advancement, then the
						// same animation tag and sound as the lower tiers follow.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for mob projectile damage!"), false);
						// Only a ServerPlayer can receive the advancement. It is looked up by id
						// through the server field f_8924_ and m_129889_, and its progress comes
						// from m_8960_().
						if (entity instanceof ServerPlayer _serverPlayer) {
							Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
							// All four counters target this same advancement id. The loop passes
							// each name from m_8219_ to m_135988_, and runs only while m_8193_
							// returns false for the progress.
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_serverPlayer.m_8960_().m_135988_(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.mobprojectileadapt >= 120000) {
					// Counter at or above 120000; it no longer grows, so it keeps whatever value
					// first crossed the bound. With MAX_ADAPT_LEVEL exactly 5, the hurt event is
					// stopped. Any other rule value, higher or lower, applies the effect instead
					// with amplifier min(3, rule − 1); for example, rule 4 gives 3.
					if (5 == world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL)) {
						// The event is null when entered through the three-argument execute. In
						// that case neither branch runs, and this code leaves the hit alone.
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						// Below rule 5, a maxed counter keeps applying the effect each hit at the
						// highest amplifier the rule allows.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
									Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			}
			// Second block: the onfireadapt counter, whose messages name burning damage. It uses a
			// slower 1.08 factor, while its tiers, rewards and top-tier rule match the first
			// block.
			if (damagesource.m_276093_(DamageTypes.f_268468_)) {
				// The same seeding rule: anything below 1 becomes 1 with only the start message.
				if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt < 1) {
					final double newValue = 1;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.onfireadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for burning damage!"), false);
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt < 600) {
					// Example: 560 × 1.08 = 604.8, rounded to 605, which crosses 600.
					final double newValue = Math.round(1.08
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.onfireadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					// Re-read after the write; the Adaptation 1 message needs the stored value to
					// be strictly above 600.
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt > 600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for burning damage!"), false);
						// The animation tag is set only for a WheelItem head item that is also a
						// GeoItem.
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						// The sound path depends on the level's m_5776_ result, as in the first
						// block.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt < 3600) {
					// Amplifier 0 is fixed in this tier, independent of the game rule.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
					// Example: 3340 × 1.08 = 3607.2, rounded to 3607, which crosses 3600.
					final double newValue = Math.round(1.08
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.onfireadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt > 3600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for burning damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt < 12000) {
					// The rule can only lower this amplifier. Rule 5 gives min(1, 4) = 1.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 11200 × 1.08 = 12096, crossing 12000.
					final double newValue = Math.round(1.08
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.onfireadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt > 12000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for burning damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt < 48000) {
					// Rule 5 gives min(2, 4) = 2, and rule 2 gives 1.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 44500 × 1.08 = 48060, crossing 48000.
					final double newValue = Math.round(1.08
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.onfireadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt > 48000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for burning damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt < 120000) {
					// The cap is 3; rule 3 gives min(3, 2) = 2.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 111200 × 1.08 = 120096, crossing 120000 and completing burning
					// adaptation.
					final double newValue = Math.round(1.08
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.onfireadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt > 120000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for burning damage!"), false);
						// This grants the same advancement as the other counters, so it may
						// already be complete here.
						if (entity instanceof ServerPlayer _serverPlayer) {
							Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_serverPlayer.m_8960_().m_135988_(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).onfireadapt >= 120000) {
					// Rule 5 stops the event; any other value falls back to the capped effect,
					// exactly as in the first block.
					if (5 == world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL)) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
									Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			}
			// Third block: the outofworldadapt counter, whose messages name nihilism damage, with
			// a faster 1.2 factor. Unlike the other blocks, its top tier also moves an entity that
			// is below y = -65.
			if (damagesource.m_276093_(DamageTypes.f_268724_)) {
				// Seeding to 1 happens only when the value is under 1.
				if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt < 1) {
					final double newValue = 1;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outofworldadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for nihilism damage!"), false);
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt < 600) {
					// Example: 520 × 1.2 = 624, crossing 600.
					final double newValue = Math.round(1.2
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outofworldadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					// Strictly greater than 600 is required for the Adaptation 1 message.
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt > 600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for nihilism damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outofworldadapt < 3600) {
					// The effect is applied before the counter grows, with a fixed amplifier of 0.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
					// Example: 3100 × 1.2 = 3720, crossing 3600.
					final double newValue = Math.round(1.2
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outofworldadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt > 3600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for nihilism damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outofworldadapt < 12000) {
					// Rule 5 gives amplifier min(1, 4) = 1.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 10500 × 1.2 = 12600, crossing 12000.
					final double newValue = Math.round(1.2
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outofworldadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.outofworldadapt > 12000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for nihilism damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outofworldadapt < 48000) {
					// Rule 5 gives amplifier min(2, 4) = 2.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 40500 × 1.2 = 48600, crossing 48000.
					final double newValue = Math.round(1.2
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outofworldadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.outofworldadapt > 48000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for nihilism damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outofworldadapt < 120000) {
					// Rule 5 gives amplifier min(3, 4) = 3.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 100500 × 1.2 = 120600, crossing 120000.
					final double newValue = Math.round(1.2
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outofworldadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outofworldadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.outofworldadapt > 120000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for nihilism damage!"), false);
						// The advancement is awarded only to a ServerPlayer, and only while its
						// progress is not already complete.
						if (entity instanceof ServerPlayer _serverPlayer) {
							Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_serverPlayer.m_8960_().m_135988_(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outofworldadapt >= 120000) {
					// The cancel-or-effect choice runs first. The relocation below runs whichever
					// branch was taken, even when the event is null.
					if (5 == world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL)) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
									Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
					// Below the world floor: lift to the surface, or send to the overworld spawn if there is none
					if (entity.m_20186_() < -65) {
						// The sound and animation tag come before the move, so the sound is placed
						// at the entity's position below the floor.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
						// The head stack is re-read for the tag write, as elsewhere.
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						// The surface column is the block column holding the entity's x and z
						// (floored). For example, x = -2.7 reads column -3.
						// Only a height in [-63, 320) counts as a surface; anything outside that
						// range falls to the spawn path.
						if (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(entity.m_20185_()), (int) Math.floor(entity.m_20189_())) >= -63 && world.m_6924_(
								Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(entity.m_20185_()), (int) Math.floor(entity.m_20189_())) < 320) {
							// The heightmap is queried again for the target y, so the same column
							// is read three times in all. The entity's x and z stay unchanged and
							// only y is replaced by m_6021_.
							Entity _ent = entity;
							_ent.m_6021_(entity.m_20185_(),
									world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(entity.m_20185_()), (int) Math.floor(entity.m_20189_())), entity.m_20189_());
							// For a ServerPlayer, the same coordinates are also passed to m_9774_
							// on its f_8906_ field, keeping the two rotation values from m_146908_
							// and m_146909_.
							if (_ent instanceof ServerPlayer _serverPlayer)
								_serverPlayer.f_8906_.m_9774_(entity.m_20185_(),
										world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(entity.m_20185_()), (int) Math.floor(entity.m_20189_())),
										entity.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
						} else {
							// Fallback when no usable height was found. A ServerPlayer whose level
							// fails the m_5776_ check may first change to the Level.f_46428_
							// dimension; other entities go straight to the coordinate move.
							if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
								ResourceKey<Level> destinationType = Level.f_46428_;
								// If the player is already there or the destination level is not
								// available, the dimension change is skipped, but the
								// spawn-coordinate move below still runs.
								ServerLevel nextLevel = _player.m_9236_().m_46472_() == destinationType ? null : _player.f_8924_.m_129880_(destinationType);
								// The order around m_8999_ is fixed: first a game event packet
								// with f_132157_ and value 0, then the move, then the abilities
								// packet, every active effect, and a level event packet with id
								// 1032 at BlockPos.f_121853_.
								if (nextLevel != null) {
									_player.f_8906_.m_9829_(
											new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
									_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(),
											_player.m_20189_(), _player.m_146908_(), _player.m_146909_());
									_player.f_8906_
											.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
									// Each active effect from m_21220_ is resent on its own, keyed
									// by the player's id from m_19879_.
									for (MobEffectInstance _effectinstance : _player.m_21220_())
										_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(
												_player.m_19879_(), _effectinstance));
									_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
								}
							}
							// The coordinates come from world.m_6106_(), the level data of the
							// world passed in, not from nextLevel. After a dimension change,
							// m_6021_ overwrites the position that m_8999_ kept.
							Entity _ent = entity;
							_ent.m_6021_(world.m_6106_().m_6789_(), world.m_6106_().m_6527_(),
									world.m_6106_().m_6526_());
							// A ServerPlayer also has the spawn coordinates sent through m_9774_,
							// with its current rotation.
							if (_ent instanceof ServerPlayer _serverPlayer)
								_serverPlayer.f_8906_.m_9774_(world.m_6106_().m_6789_(),
										world.m_6106_().m_6527_(), world.m_6106_().m_6526_(),
										_ent.m_146908_(), _ent.m_146909_());
						}
					}
				}
			}
			// Fourth block: the outsideborderadapt counter, whose messages name border damage. It
			// uses the same 1.2 factor as the third block, but has no relocation step.
			if (damagesource.m_276093_(DamageTypes.f_286973_)) {
				// The seeding and start message follow the other blocks.
				if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).outsideborderadapt < 1) {
					final double newValue = 1;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outsideborderadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for border damage!"), false);
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outsideborderadapt < 600) {
					// Example: 505 × 1.2 = 606, crossing 600.
					final double newValue = Math.round(1.2
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
									.outsideborderadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outsideborderadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.outsideborderadapt > 600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for border damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outsideborderadapt < 3600) {
					// A fixed amplifier of 0 in this tier.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, false, false));
					// Example: 3050 × 1.2 = 3660, crossing 3600.
					final double newValue = Math.round(1.2
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
									.outsideborderadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outsideborderadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.outsideborderadapt > 3600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for border damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outsideborderadapt < 12000) {
					// Rule 5 gives min(1, 4) = 1.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 10010 × 1.2 = 12012, crossing 12000.
					final double newValue = Math.round(1.2
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
									.outsideborderadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outsideborderadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.outsideborderadapt > 12000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for border damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outsideborderadapt < 48000) {
					// Rule 5 gives min(2, 4) = 2.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 40100 × 1.2 = 48120, crossing 48000.
					final double newValue = Math.round(1.2
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
									.outsideborderadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outsideborderadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.outsideborderadapt > 48000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for border damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outsideborderadapt < 120000) {
					// Rule 5 gives min(3, 4) = 3.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
								Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					// Example: 100100 × 1.2 = 120120, crossing 120000.
					final double newValue = Math.round(1.2
							* entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
									.outsideborderadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.outsideborderadapt = newValue;
						capability.syncPlayerVariables(entity);
					});
					if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
							.outsideborderadapt > 120000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for border damage!"), false);
						// The advancement id is shared with the other three counters.
						if (entity instanceof ServerPlayer _serverPlayer) {
							Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_serverPlayer.m_8960_().m_135988_(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem ceItem
								&& ceItem instanceof GeoItem))
							(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim",
									"rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS,
										1, 1, false);
							}
						}
					}
				} else if (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())
						.outsideborderadapt >= 120000) {
					// At rule 5 a hurt event passed in is cancelled or denied. Otherwise the
					// capped effect applies, and the counter no longer changes.
					if (5 == world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL)) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1,
									Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			}
		}
	}

	/**
	 * Both entry points meet here. MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure is
	 * asked first, and executeWheelEffects runs with the same arguments only when it returns
	 * false.
	 */
	private static void execute(Event event, LevelAccessor world, DamageSource damagesource, Entity entity) {
		if (MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(entity))
			return;
		executeWheelEffects(event, world, damagesource, entity);
	}

	/**
	 * Forge calls this for each LivingHurtEvent. Events whose entity's level passes the m_5776_
	 * check are dropped here, so the event path runs the routine on one side only.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null && !event.getEntity().m_9236_().m_5776_())
			onEntityAttackedLegacy(event);
	}
}
