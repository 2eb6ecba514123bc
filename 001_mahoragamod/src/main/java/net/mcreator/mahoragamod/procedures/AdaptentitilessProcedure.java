/*
 * Grows per-entity adaptation counters when a wearer of WHEEL_HELMET is hurt by one of three
 * damage types, picking the counter from what the attacker holds. Swords, pickaxes, shovels, hoes
 * and axes each have a counter; a held item equal to the item of Blocks.f_50016_ selects the mob
 * counter, and anything else uses the generic item counter. All counters live in the
 * PLAYER_VARIABLES_CAPABILITY data, and every write is followed by syncPlayerVariables. On each
 * qualifying hit the chosen counter is multiplied by a fixed factor and rounded; crossing a tier
 * threshold sends a chat line, marks the helmet's geckoAnim tag and plays the wheelturn sound.
 * Above the first tier each hit also applies a one-tick f_19606_ effect, with an amplifier capped
 * by the MAX_ADAPT_LEVEL game rule. At the top tier a rule value of 5 cancels the hurt event
 * instead, and the mob counter hands over to per-entity-type immunity kept in the acquiredimmunity
 * string.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber
public class AdaptentitilessProcedure {
	/**
	 * Entry point for each LivingHurtEvent. It forwards the event object itself so the top-tier
	 * branches can cancel the damage, which calls through the public overload cannot do.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		// Both null checks must come first because the next line dereferences getEntity() to reach
		// its level.
		if (event != null && event.getEntity() != null) {
			// Returns before any counter is read when the hurt entity's level reports m_5776_ as
			// true. On this path, every later m_5776_ test inside execute therefore sees false,
			// and the branches guarded by it are decided here.
			if (event.getEntity().m_9236_().m_5776_()) {
				return;
			}
			// The hurt entity's own level is passed as world, the attacker comes from the damage
			// source's m_7639_, and the float amount widens to double. The event itself travels
			// along so its cancel flag can be set at the top tiers.
			execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity(), event.getSource().m_7639_(), event.getAmount());
		}
	}

	/**
	 * Entry for callers that have no event: the same logic runs with a null event. Counters,
	 * messages, effects and sounds still happen, but the top-tier branches that would cancel or
	 * deny an event have nothing to act on and change nothing.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, Entity sourceentity, double amount) {
		execute(null, world, damagesource, entity, sourceentity, amount);
	}

	/**
	 * Body shared by both entry points. All state lives in the hurt entity's
	 * PLAYER_VARIABLES_CAPABILITY, and at most one counter branch runs per call: first chosen by
	 * the attacker's held item, then by that counter's current tier.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, Entity sourceentity, double amount) {
		// The buff guard is asked before the null checks, so it receives entity exactly as passed;
		// when it answers true, the hit leaves every counter untouched.
		if (MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(entity))
			return;
		// A damage source whose m_7639_ gives no entity arrives with sourceentity null and is
		// ignored, because the branch selection below inspects the attacker's held stack.
		if (damagesource == null || entity == null || sourceentity == null)
			return;
		// Adaptation runs only while the head slot holds WHEEL_HELMET and the damage matches one
		// of the three listed DamageTypes keys. For an entity that is not a LivingEntity, the
		// ItemStack.f_41583_ fallback's item is compared instead.
		if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == MahoragaModModItems.WHEEL_HELMET.get()
				&& (damagesource.m_276093_(DamageTypes.f_268464_) || damagesource.m_276093_(DamageTypes.f_268566_) || damagesource.m_276093_(DamageTypes.f_268511_))) {
			// Attacker tests run in this order: sword, the f_50016_ item match, pickaxe, shovel,
			// hoe, axe, and otherwise the generic item counter. The first match wins, and a
			// non-living attacker is judged by the f_41583_ fallback stack.
			if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem)) {
				// Each read goes through orElse with a fresh PlayerVariables, so an entity without
				// the capability reads default values while every ifPresent write is skipped. The
				// counter is fetched again at every use rather than held in a local, so later
				// reads in the same call see earlier writes.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt < 1) {
					{
						// A counter below 1 counts as not started. The first qualifying hit only
						// sets it to 1 and announces it, with no effect, animation or sound on
						// that hit.
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericswordadapt = _setval;
							// Every counter write in this method pairs the assignment with
							// syncPlayerVariables(entity) inside the same ifPresent lambda, so no
							// write skips the sync.
							capability.syncPlayerVariables(entity);
						});
					}
					// The chat line goes only to a Player whose level's m_5776_ is false. A
					// non-player wearer still gets its counter set but receives no text.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(
								"Adaptation initiated for sword damage! The process seems substantially slower than other adaptations..."), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt < 3600) {
					{
						// Sword growth multiplies the stored value by 1.025 and rounds it with
						// Math.round, whose long result is stored back as a double. For example,
						// 3550 becomes round(3638.75) = 3639.
						double _setval = Math.round(1.025 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericswordadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The threshold is read back after the write, so a hit that carries the
					// counter past 3600 announces the first adaptation on that same hit; in the
					// example above, 3639 > 3600 fires it.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt > 3600) {
						// Announcement, helmet marker and sound happen only on the hit that
						// crosses the threshold; hits that stay inside the tier only grow the
						// counter.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for sword damage!"), false);
						// The string rotate is written under the key geckoAnim on the head stack's
						// tag only when that stack's item is a WheelItem that also implements
						// GeoItem; the stack is fetched again for the write.
						if (((entity instanceof LivingEntity _entGetArmor1 ? _entGetArmor1.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor2 ? _entGetArmor2.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
						}
						// Sound is played only when world is a Level. On the event path, world is
						// the hurt entity's level, already known to report m_5776_ false, so the
						// legacySound branch is the one taken there.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								// legacySound gets a null player, a BlockPos built from the
								// entity's coordinates, the wheelturn sound looked up by its
								// mahoraga_mod id in the SOUND_EVENTS registry, the PLAYERS
								// category and two numeric arguments of 1.
								WheelRuntime.legacySound(_level, null,
										BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								// legacyLocalSound takes the raw coordinates instead of a
								// BlockPos, plus a trailing false. It is reached only through the
								// public overload with a world whose m_5776_ is true.
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt < 36000) {
					// From the second tier on, each hit applies f_19606_ with a duration of 1 and
					// both boolean flags false, before the counter grows. This tier fixes the
					// amplifier at 0 and ignores MAX_ADAPT_LEVEL.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) 0, false, false));
					{
						// Same 1.025 growth: 35500 becomes round(36387.5) = 36388, which passes
						// the 36000 check below and announces the second sword adaptation.
						double _setval = Math.round(1.025 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericswordadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt > 36000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for sword damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor3 ? _entGetArmor3.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor4 ? _entGetArmor4.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt < 108000) {
					// The amplifier is Math.min(1, MAX_ADAPT_LEVEL - 1), so a rule value of 1
					// gives 0 and any value of 2 or more gives 1. The game rule caps effect
					// strength at every tier from here on.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// For example, 106000 grows to 108650 and crosses 108000 on that hit.
						double _setval = Math.round(1.025 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericswordadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The read-back check uses strict greater-than against this tier's own upper
					// bound, matching the bound the branch condition tested before the growth.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt > 108000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for sword damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor5 ? _entGetArmor5.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor6 ? _entGetArmor6.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt < 324000) {
					// The cap rises to 2 here: a rule value of 2 gives min(2, 1) = 1, and 4 gives
					// min(2, 3) = 2.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 320000 times 1.025 is 328000, past 324000, so the fourth sword
						// adaptation fires on that hit.
						double _setval = Math.round(1.025 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericswordadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt > 324000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for sword damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor7 ? _entGetArmor7.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor8 ? _entGetArmor8.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
						}
						// The crossing feedback is the same for each tier, in this order: message
						// first, then the helmet tag, then the sound.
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt < 720000) {
					// This is the last tier that still grows the counter, and its amplifier cap is
					// 3. A rule value of 3 gives min(3, 2) = 2, and 5 gives min(3, 4) = 3.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 710000 grows to 727750, which passes 720000. The next hit then lands in
						// the final branch, where the counter no longer grows.
						double _setval = Math.round(1.025 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericswordadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt > 720000) {
						// Full sword adaptation also grants the shared advancement below, ahead of
						// the animation and sound.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for sword damage!"), false);
						// Only a ServerPlayer can be granted the advancement. Other wearers reach
						// full adaptation without the chat line or the grant.
						if (entity instanceof ServerPlayer _player) {
							// The advancement mahoraga_mod:cycle_of_rebirth_and_enlightenment is
							// looked up through f_8924_, and its progress is read from the
							// player's m_8960_ data.
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							// When the progress check reports it unfinished, each criterion the
							// progress lists is awarded in turn. Every full-adaptation branch
							// targets this one advancement, so the first counter to finish
							// completes it, and later ones skip the loop once the check reports it
							// finished.
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _entGetArmor9 ? _entGetArmor9.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor10 ? _entGetArmor10.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericswordadapt >= 720000) {
					// At the top tier, a MAX_ADAPT_LEVEL of exactly 5 stops the damage instead of
					// buffing, and any other value falls back to the capped effect. Nothing here
					// grows the counter, so it stays at the value that crossed 720000.
					if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						// LivingHurtEvent is cancelable, so on the event path the first arm sets
						// the cancel flag and the damage is not applied. With a null event neither
						// arm acts and the hit goes through unchanged.
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						// Under any rule value other than 5, every top-tier hit applies the
						// amplifier min(3, rule - 1) instead, for example 2 when the rule is 3.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			} else if (Blocks.f_50016_.m_5456_() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()) {
				// The mob counter is chosen when the attacker's held item equals the item of
				// Blocks.f_50016_. Its tiers end at 10000, 60000 and 150000 with factors 1.04,
				// 1.03 and 1.02. Its end state is immunity per attacker type rather than
				// cancelling all such damage.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.mobattackadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The first mob hit sets the counter to 1 and sends the start message, with no
					// effect or sound.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for mob damage! It is a strange and slow process..."), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt < 10000) {
					{
						// The first mob tier grows by 1.04 and applies no effect. For example,
						// 9700 becomes 10088 and passes 10000 on that hit.
						double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.mobattackadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt > 10000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for mob damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor11 ? _entGetArmor11.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor12 ? _entGetArmor12.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
						}
						// The mob tiers use the same sound and marker handling as the weapon tiers
						// until the third crossing below, which switches the sound category.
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt < 60000) {
					// From here the mob counter grows more slowly, by 1.03, and each hit applies
					// f_19606_ at amplifier 0.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) 0, false, false));
					{
						// 58500 times 1.03 is 60255, past 60000, which announces the second mob
						// adaptation.
						double _setval = Math.round(1.03 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.mobattackadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt > 60000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for mob damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor13 ? _entGetArmor13.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor14 ? _entGetArmor14.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt < 150000) {
					// The third mob tier caps the amplifier at min(1, rule - 1) and slows growth
					// to 1.02.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 147200 times 1.02 is 150144, which announces quasi-maximal adaptation.
						// After this the counter stops growing, and every later mob hit goes to
						// the immunity branch.
						double _setval = Math.round(1.02 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.mobattackadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt > 150000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Quasi-Maximal Adaptation (3) gained for mob damage! Further adaptation will be mob specific"), false);
						if (((entity instanceof LivingEntity _entGetArmor15 ? _entGetArmor15.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor16 ? _entGetArmor16.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
						}
						// This crossing plays wheelturn in the NEUTRAL category, unlike the
						// PLAYERS category used for every other sound in this method.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null,
										BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.NEUTRAL, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.NEUTRAL, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).mobattackadapt >= 150000) {
					// Immunity entries are entity-type registry keys wrapped as _|_key_|_ in one
					// string, and contains matches the whole wrapped form. So
					// _|_minecraft:zombie_|_ is not found inside _|_minecraft:zombie_villager_|_,
					// because the closing delimiter does not line up.
					if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).acquiredimmunity
							.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(sourceentity.m_6095_()).toString() + "_|_"))) {
						// An immune attacker type combined with a MAX_ADAPT_LEVEL of 5 cancels the
						// hit on the event path; this is the only place where mob-counter damage
						// is blocked.
						if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
							if (event != null && event.isCancelable()) {
								event.setCanceled(true);
							} else if (event != null && event.hasResult()) {
								event.setResult(Event.Result.DENY);
							}
						} else {
							// An immune attacker type under any other rule value gives the
							// amplifier min(3, rule - 1), for example 1 when the rule is 2.
							if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
						}
					} else {
						// An attacker type not yet recorded gets amplifier min(2, rule - 1), one
						// step below the immune case, and may then be recorded by chance.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
						// The chance grows with damage: the threshold min(15, ceil(amount / 2)) is
						// compared with a value that Mth.m_216271_ draws with bounds 1 and 70 from
						// a new RandomSource. 9 damage gives ceil(4.5) = 5, and from 29 damage
						// upward the threshold stays at 15.
						if (Math.min(15, Math.ceil(amount / 2)) >= Mth.m_216271_(RandomSource.m_216327_(), (int) 1, (int) 70)) {
							// The message names the attacker by its m_5446_ text, while the stored
							// entry uses the registry key. Recording is therefore per entity type,
							// not per individual attacker.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("Complete adaptation gained for " + sourceentity.m_5446_().getString() + "!"), false);
							{
								// The new entry is appended to the existing string, giving for
								// example _|_minecraft:zombie_|__|_minecraft:skeleton_|_. The
								// append runs only when the type was not already contained, so
								// this path never stores a key twice.
								String _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MahoragaModModVariables.PlayerVariables())).acquiredimmunity
										+ "_|_" + ForgeRegistries.ENTITY_TYPES.getKey(sourceentity.m_6095_()).toString() + "_|_";
								entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.acquiredimmunity = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							// Gaining immunity plays the same rotate marker and sound as a tier
							// crossing; failed rolls give only the effect.
							if (((entity instanceof LivingEntity _entGetArmor17 ? _entGetArmor17.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
									.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
								(entity instanceof LivingEntity _entGetArmor18 ? _entGetArmor18.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
										.m_128359_("geckoAnim", "rotate");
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
					}
				}
			} else if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof PickaxeItem)) {
				// The pickaxe counter's tiers end at 1200, 6000, 18000, 60000 and 144000, and
				// every tier grows by 1.068 per hit.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericpickadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The start message is sent on the hit that sets the counter to 1; growth
					// begins from the next qualifying pickaxe hit.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for pickaxe damage! The process is slightly slower than normal..."), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt < 1200) {
					{
						// 1150 times 1.068 is 1228.2, rounded to 1228, which passes 1200.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericpickadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt > 1200) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for pickaxe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor19 ? _entGetArmor19.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor20 ? _entGetArmor20.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt < 6000) {
					// As in every weapon's second tier, the amplifier is fixed at 0 whatever the
					// game rule says.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) 0, false, false));
					{
						// 5700 grows to round(6087.6) = 6088, crossing 6000.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericpickadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt > 6000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for pickaxe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor21 ? _entGetArmor21.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor22 ? _entGetArmor22.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt < 18000) {
					// The amplifier is min(1, rule - 1), the same cap the sword applies in its
					// third tier.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 17000 times 1.068 is 18156, crossing 18000.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericpickadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt > 18000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for pickaxe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor23 ? _entGetArmor23.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor24 ? _entGetArmor24.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt < 60000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 57000 times 1.068 is 60876, crossing 60000 and announcing the fourth
						// pickaxe adaptation.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericpickadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt > 60000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for pickaxe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor25 ? _entGetArmor25.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor26 ? _entGetArmor26.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt < 144000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 135000 times 1.068 is 144180, crossing into full pickaxe adaptation on
						// that hit.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericpickadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt > 144000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for pickaxe damage!"), false);
						// Full pickaxe adaptation grants the same advancement as the sword path,
						// through identical lookup and award steps.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _entGetArmor27 ? _entGetArmor27.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor28 ? _entGetArmor28.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericpickadapt >= 144000) {
					// At the top pickaxe tier the counter is frozen, and a rule value of 5 cancels
					// every qualifying pickaxe hit on the event path.
					if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			} else if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShovelItem)) {
				// The shovel counter uses the pickaxe's 1.068 factor and five thresholds but keeps
				// its own genericshoveladapt field, so progress against one tool type never
				// advances another.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericshoveladapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for shovel damage! The process is slightly slower than normal..."), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt < 1200) {
					{
						// For example, 1190 grows to round(1270.92) = 1271 and passes 1200.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericshoveladapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt > 1200) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for shovel damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor29 ? _entGetArmor29.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor30 ? _entGetArmor30.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt < 6000) {
					// The second shovel tier applies amplifier 0 before growing the counter.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) 0, false, false));
					{
						// 5900 times 1.068 is 6301.2, rounded to 6301, which passes 6000.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericshoveladapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt > 6000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for shovel damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor31 ? _entGetArmor31.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor32 ? _entGetArmor32.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt < 18000) {
					// With a rule value of 1, this amplifier is min(1, 0) = 0, the same strength
					// as the previous tier.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericshoveladapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt > 18000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for shovel damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor33 ? _entGetArmor33.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor34 ? _entGetArmor34.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt < 60000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 56500 times 1.068 is 60342, passing 60000.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericshoveladapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt > 60000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for shovel damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor35 ? _entGetArmor35.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor36 ? _entGetArmor36.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt < 144000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 140000 times 1.068 is 149520, passing 144000 and announcing full shovel
						// adaptation.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericshoveladapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt > 144000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for shovel damage!"), false);
						// The advancement grant here is the same one the other full-adaptation
						// paths target, so it completes at most once however many counters finish.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _entGetArmor37 ? _entGetArmor37.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor38 ? _entGetArmor38.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericshoveladapt >= 144000) {
					// The top shovel tier either cancels on a rule value of 5 or applies amplifier
					// min(3, rule - 1); the counter stays where it crossed 144000.
					if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			} else if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof HoeItem)) {
				// The hoe counter repeats the pickaxe and shovel schedule on its own
				// generichoeadapt field.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.generichoeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for hoe damage! The process is slightly slower than normal..."), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt < 1200) {
					{
						// 1180 times 1.068 is 1260.24, rounded to 1260, which passes 1200.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.generichoeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt > 1200) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for hoe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor39 ? _entGetArmor39.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor40 ? _entGetArmor40.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt < 6000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) 0, false, false));
					{
						// 5800 grows to round(6194.4) = 6194, crossing 6000.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.generichoeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt > 6000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for hoe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor41 ? _entGetArmor41.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor42 ? _entGetArmor42.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt < 18000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 17500 times 1.068 is 18690, crossing 18000.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.generichoeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt > 18000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for hoe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor43 ? _entGetArmor43.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor44 ? _entGetArmor44.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt < 60000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 58000 times 1.068 is 61944, crossing 60000.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.generichoeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt > 60000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for hoe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor45 ? _entGetArmor45.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor46 ? _entGetArmor46.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt < 144000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 138000 times 1.068 is 147384, crossing 144000 into full hoe adaptation.
						double _setval = Math.round(1.068 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.generichoeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt > 144000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for hoe damage!"), false);
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _entGetArmor47 ? _entGetArmor47.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor48 ? _entGetArmor48.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).generichoeadapt >= 144000) {
					// A hoe counter at or above 144000 is never grown again; only the rule value
					// decides between cancelling and the capped effect.
					if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			} else if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem)) {
				// The axe counter grows by 1.045, with tiers ending at 1800, 18000, 72000, 180000
				// and 510000.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericaxeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The axe start message reads differently from the tool messages, but the
					// branch behaves like every other first hit: set to 1, message only.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(
								"Adaptation initiated for axe damage! The process seems slower than other adaptations..."), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt < 1800) {
					{
						// 1750 times 1.045 is 1828.75, rounded to 1829, which passes 1800.
						double _setval = Math.round(1.045 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericaxeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt > 1800) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for axe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor49 ? _entGetArmor49.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor50 ? _entGetArmor50.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt < 18000) {
					// The second axe tier applies amplifier 0 on every hit, whatever the game rule
					// is.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) 0, false, false));
					{
						// 17500 times 1.045 is 18287.5, and Math.round rounds the half up to
						// 18288, which passes 18000.
						double _setval = Math.round(1.045 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericaxeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt > 18000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for axe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor51 ? _entGetArmor51.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor52 ? _entGetArmor52.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt < 72000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 70000 times 1.045 is 73150, crossing 72000.
						double _setval = Math.round(1.045 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericaxeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt > 72000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for axe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor53 ? _entGetArmor53.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor54 ? _entGetArmor54.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt < 180000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 175000 times 1.045 is 182875, crossing 180000.
						double _setval = Math.round(1.045 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericaxeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt > 180000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for axe damage!"), false);
						if (((entity instanceof LivingEntity _entGetArmor55 ? _entGetArmor55.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor56 ? _entGetArmor56.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt < 510000) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 500000 times 1.045 is 522500, crossing 510000 into full axe adaptation.
						double _setval = Math.round(1.045 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.genericaxeadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt > 510000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for axe damage!"), false);
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _entGetArmor57 ? _entGetArmor57.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
								.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
							(entity instanceof LivingEntity _entGetArmor58 ? _entGetArmor58.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
									.m_128359_("geckoAnim", "rotate");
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
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericaxeadapt >= 510000) {
					// The top axe tier cancels on a rule value of exactly 5; any other value, such
					// as 4, gives amplifier min(3, 3) = 3.
					if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt < 1)) {
				{
					// Any attacker item not matched by the earlier tests lands on
					// genericitemadapt. These branches sit in the same else-if chain as the weapon
					// tests, so they are reached only after every weapon test failed.
					double _setval = 1;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.genericitemadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The start message for item damage is sent once, on the hit that moves the
				// counter from below 1 to 1.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation initiated for item damage!"), false);
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt < 600)) {
				{
					// Item growth uses 1.05: 580 becomes 609, which passes 600 and announces the
					// first item adaptation.
					double _setval = Math.round(1.05 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.genericitemadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt > 600) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 1 gained for item damage!"), false);
					if (((entity instanceof LivingEntity _entGetArmor59 ? _entGetArmor59.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
							.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
						(entity instanceof LivingEntity _entGetArmor60 ? _entGetArmor60.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
								.m_128359_("geckoAnim", "rotate");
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
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt < 3600)) {
				// The second item tier applies amplifier 0 before growing.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) 0, false, false));
				{
					// 3500 times 1.05 is 3675, crossing 3600.
					double _setval = Math.round(1.05 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.genericitemadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt > 3600) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 2 gained for item damage!"), false);
					if (((entity instanceof LivingEntity _entGetArmor61 ? _entGetArmor61.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
							.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
						(entity instanceof LivingEntity _entGetArmor62 ? _entGetArmor62.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
								.m_128359_("geckoAnim", "rotate");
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
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt < 12000)) {
				// The amplifier is min(1, rule - 1), so a rule value of 1 keeps it at 0.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
				{
					// 11500 times 1.05 is 12075, crossing 12000.
					double _setval = Math.round(1.05 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.genericitemadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt > 12000) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 3 gained for item damage!"), false);
					if (((entity instanceof LivingEntity _entGetArmor63 ? _entGetArmor63.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
							.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
						(entity instanceof LivingEntity _entGetArmor64 ? _entGetArmor64.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
								.m_128359_("geckoAnim", "rotate");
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
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt < 48000)) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
				{
					// 46000 times 1.05 is 48300, crossing 48000.
					double _setval = Math.round(1.05 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.genericitemadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt > 48000) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 4 gained for item damage!"), false);
					if (((entity instanceof LivingEntity _entGetArmor65 ? _entGetArmor65.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
							.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
						(entity instanceof LivingEntity _entGetArmor66 ? _entGetArmor66.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
								.m_128359_("geckoAnim", "rotate");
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
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt < 120000)) {
				// The last growing item tier caps the amplifier at 3 through min(3, rule - 1).
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
				{
					// 115000 times 1.05 is 120750, crossing 120000 into full item adaptation.
					double _setval = Math.round(1.05 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt);
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.genericitemadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt > 120000) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Full adaptation gained for item damage!"), false);
					// Full item adaptation awards the shared advancement to a ServerPlayer only.
					if (entity instanceof ServerPlayer _player) {
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							for (String criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, criteria);
						}
					}
					// The helmet marker is written after the advancement step and before the
					// sound, in the same order as every other full-adaptation branch.
					if (((entity instanceof LivingEntity _entGetArmor67 ? _entGetArmor67.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)
							.m_41720_() instanceof WheelItem armor && armor instanceof GeoItem)) {
						(entity instanceof LivingEntity _entGetArmor68 ? _entGetArmor68.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_()
								.m_128359_("geckoAnim", "rotate");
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
			} else if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MahoragaModModVariables.PlayerVariables())).genericitemadapt >= 120000)) {
				// Once genericitemadapt reaches 120000, a rule value of 5 cancels every qualifying
				// hit with an unmatched item on the event path.
				if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
					if (event != null && event.isCancelable()) {
						event.setCanceled(true);
					} else if (event != null && event.hasResult()) {
						event.setResult(Event.Result.DENY);
					}
				} else {
					// Under any other rule value, the top item tier applies amplifier min(3, rule
					// - 1) on each hit and leaves the counter unchanged.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
				}
			}
		}
	}
}
