/*
 * Grows per-entity adaptation counters whenever a living entity wearing the wheel helmet takes one
 * of three damage types, stepping through tiers that apply a scaled mob effect and, at the top
 * tier, can cancel the damage. onEntityAttacked passes each LivingHurtEvent whose level reports
 * m_5776_ false to the private execute, and the public execute overload runs the same logic with
 * no event. Each damage type has its own double in the PLAYER_VARIABLES_CAPABILITY data
 * (stingadapt, sweetberryadapt, thornsadapt), read through orElse and written through ifPresent
 * followed by syncPlayerVariables. Counters climb past thresholds 1, 600, 3600, 12000, 48000 and
 * 120000, and each crossing sends a chat message, tags the helmet with geckoAnim and plays
 * wheelturn, with the last crossing also granting an advancement. The MAX_ADAPT_LEVEL game rule
 * caps effect amplifiers, and a value of exactly 5 turns full adaptation into cancelled damage.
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
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber
public class Adapt2cProcedure {
	/**
	 * Runs for every living entity that is hurt, not just players; the helmet check inside execute
	 * is what narrows it down.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		// Both the event and its entity are checked so the level lookup on the next line cannot be
		// made on a missing entity.
		if (event != null && event.getEntity() != null) {
			// Only proceeds when the entity's own level reports m_5776_ false, and that same level
			// is handed over as world, so on this path the sound blocks below always take their
			// legacySound branch.
			if (!event.getEntity().m_9236_().m_5776_()) {
			execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity());
			}
		}
	}

	/**
	 * Entry point for callers that have no event. The event is passed as null, so the cancel and
	 * DENY steps at full adaptation do nothing and only counters, messages, effects and sounds
	 * apply.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity) {
		execute(null, world, damagesource, entity);
	}

	/**
	 * Three independent if blocks follow, one per damage type, each holding an else-if ladder over
	 * its own counter. Only the first branch whose bound the counter is below runs, and at most
	 * one tier step happens per damage type per hit.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity) {
		// The guard is consulted before anything else; when it returns true the method exits and
		// no counter, effect or event state is touched.
		if (MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(entity)) {
			return;
		}
		// Both inputs are dereferenced on every path below, so either being null ends the call
		// silently.
		if ((damagesource == null || entity == null)) {
			return;
		}
		// Everything else requires the head slot to hold WHEEL_HELMET. A non-living entity is
		// compared using the ItemStack constant f_41583_ in place of a head slot.
		if ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) == (MahoragaModModItems.WHEEL_HELMET.get()))) {
			// The three damage-type checks are separate ifs rather than an else-if chain, so a
			// source matching more than one of them advances every matching counter during the
			// same hit.
			if (damagesource.m_276093_(DamageTypes.f_268656_)) {
				// The first hit of this type only seeds the counter at 1 and announces it. No
				// effect is applied and no growth happens on this hit.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt < 1) {
					{
						// Each write sits in its own brace block so _setval can be declared again
						// further down, and it is never reassigned so the lambda can capture it.
						double _setval = 1;
						// ifPresent writes only when the capability exists. An entity without it
						// has the write dropped, and every later orElse read gets a freshly
						// constructed PlayerVariables, so its counter is never kept between hits.
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stingadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Chat messages go only to Player entities and only when their level reports
					// m_5776_ false; other living entities advance silently.
					if (entity instanceof Player && !entity.m_9236_().m_5776_())
						((Player) entity).m_5661_(Component.m_237113_("Adaptation initiated for sting damage!"), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt < 600) {
					{
						// Growth is multiplicative with rounding to the nearest whole number: a
						// counter of 500 becomes Math.round(575.0) = 575. Math.round yields a
						// long, which is widened back into the double field.
						double _setval = Math.round(1.15 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stingadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The counter is read again after the write so this test sees the new value.
					// It fires only on the hit that carries the value past 600; for example 580
					// becomes 667 and triggers it, and the next hit at 667 falls through to the
					// below-3600 branch.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt > 600) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for sting damage!"), false);
						// The rotate marker is written as the string tag geckoAnim into the head
						// stack's tag compound, and only when that item is both a WheelItem and a
						// GeoItem. The stack is fetched again for the write rather than reusing
						// the first lookup.
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						// A LevelAccessor that is not a Level gets no sound at all, although the
						// message and tag above still apply.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								// The sound event is looked up by its ResourceLocation in
								// ForgeRegistries.SOUND_EVENTS on every call, at a block position
								// built from the entity's current coordinates, with null as the
								// first argument after the level.
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								// This branch is reached only through the public execute overload,
								// because the event path has already required m_5776_ to be false
								// for this same level.
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt < 3600) {
					// From this tier on, the effect is applied before the counter grows, so its
					// amplifier follows the tier the counter held when the hit arrived. The effect
					// is MobEffects.f_19606_, lasting 1 tick at amplifier 0, with the two boolean
					// flags false.
					if (entity instanceof LivingEntity _livEnt64 && !_livEnt64.m_9236_().m_5776_())
						_livEnt64.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) 0, (false), (false)));
					{
						// The same 1.15 growth step as the tier below, now applied to counters
						// between 600 and 3600.
						double _setval = Math.round(1.15 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stingadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing 3600 here, for example 3200 becomes 3680, announces level 2. The
					// amplifier for the next tier only applies from the following hit.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt > 3600) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for sting damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt < 12000) {
					// The amplifier is Math.min(1, MAX_ADAPT_LEVEL - 1), using the integer rule
					// value read from the level's rules. A rule of 1 gives 0, while any rule of 2
					// or more gives 1.
					if (entity instanceof LivingEntity _livEnt79 && !_livEnt79.m_9236_().m_5776_())
						_livEnt79.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(1,
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					{
						// The same growth step again; the condition values themselves only change
						// the branch, not the multiplier.
						double _setval = Math.round(1.15 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stingadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// A counter of 11000 becomes 12650, which passes 12000 and triggers the level
					// 3 message, tag and sound.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt > 12000) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for sting damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt < 48000) {
					// The amplifier cap rises to 2: a rule of 2 gives Math.min(2, 1) = 1, and a
					// rule of 3 or more gives 2.
					if (entity instanceof LivingEntity _livEnt94 && !_livEnt94.m_9236_().m_5776_())
						_livEnt94.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(2,
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					{
						// Growth continues at 1.15 per qualifying hit for counters between 12000
						// and 48000.
						double _setval = Math.round(1.15 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stingadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// For example 42000 becomes 48300, which passes 48000 and announces level 4.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt > 48000) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for sting damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt < 120000) {
					// The amplifier cap is 3 for this tier and beyond: a rule of 5 gives
					// Math.min(3, 4) = 3, and a rule of 3 gives 2.
					if (entity instanceof LivingEntity _livEnt109 && !_livEnt109.m_9236_().m_5776_())
						_livEnt109.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(3,
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					{
						// This is the last branch that grows stingadapt; once it reaches 120000
						// the counter stays where it is.
						double _setval = Math.round(1.15 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stingadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Full adaptation is announced once, on the crossing hit; for example 105000
					// becomes 120750.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt > 120000) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for sting damage!"), false);
						// The advancement is handled only for a ServerPlayer, because the lookup
						// needs the player's server and advancement tracker.
						if (entity instanceof ServerPlayer _player) {
							// The advancement is fetched by id from the server's advancement
							// manager, and then the player's progress for it is read.
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							// When the progress is not complete, every criterion string it lists
							// is passed to m_135988_ for this advancement. An already-complete
							// advancement is left alone, so repeat crossings do nothing here.
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_()) {
									_player.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
						// The same helmet tag and sound as the earlier crossings, now marking full
						// adaptation.
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						// The sound block is identical to the earlier ones and follows the same
						// Level and m_5776_ rules.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stingadapt >= 120000) {
					// The top tier no longer grows the counter or sends messages. It compares the
					// rule for equality with exactly 5, so only that value cancels the damage;
					// every other value, larger ones included, applies the effect below instead.
					if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						// LivingHurtEvent is cancelable, so on the event path the damage is
						// cancelled. The DENY branch only serves events that carry a result
						// instead, and a null event from the public overload skips both.
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						// For rule values other than 5 the hit still lands, with an amplifier of
						// Math.min(3, rule - 1); for example a rule of 4 gives 3.
						if (entity instanceof LivingEntity _livEnt136 && !_livEnt136.m_9236_().m_5776_())
							_livEnt136.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(3,
									world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					}
				}
			}
			// This block uses the same ladder and thresholds as the one above, but applies to
			// sweetberryadapt with a slower multiplier of 1.08.
			if (damagesource.m_276093_(DamageTypes.f_268469_)) {
				// The first hit of this type seeds the counter at 1 and announces it, with no
				// growth on that hit.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt < 1) {
					{
						// Scoped like the other writes so the name can be reused and captured by
						// the lambda.
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sweetberryadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// As before, only a Player whose level reports m_5776_ false receives the
					// text.
					if (entity instanceof Player && !entity.m_9236_().m_5776_())
						((Player) entity).m_5661_(Component.m_237113_("Adaptation initiated for berrybush damage!"), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt < 600) {
					{
						// With 1.08, a counter of 560 becomes Math.round(604.8) = 605, so climbing
						// between thresholds takes more hits than with 1.15 or 1.2.
						double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sweetberryadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// 605 passes 600, so the level 1 message, tag and sound fire on that hit.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt > 600) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for berrybush damage!"), false);
						// The tag is written only when the head item is a WheelItem that is also a
						// GeoItem.
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						// The sound is skipped unless world is a Level.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt < 3600) {
					// Amplifier 0 for a single tick, applied before this hit's growth step.
					if (entity instanceof LivingEntity _livEnt172 && !_livEnt172.m_9236_().m_5776_())
						_livEnt172.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) 0, (false), (false)));
					{
						// The 1.08 step continues for counters between 600 and 3600.
						double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sweetberryadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// For example 3400 becomes 3672, which passes 3600 and announces level 2.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt > 3600) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for berrybush damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt < 12000) {
					// The amplifier here is capped at 1 by Math.min(1, rule - 1), matching the
					// sting ladder.
					if (entity instanceof LivingEntity _livEnt186 && !_livEnt186.m_9236_().m_5776_())
						_livEnt186.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(1,
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					{
						// The same 1.08 growth applies to counters between 3600 and 12000.
						double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sweetberryadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// A counter of 11500 becomes 12420, crossing 12000 for level 3.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt > 12000) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for berrybush damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt < 48000) {
					// The cap rises to 2; with a rule of 3 or more the amplifier is 2.
					if (entity instanceof LivingEntity _livEnt201 && !_livEnt201.m_9236_().m_5776_())
						_livEnt201.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(2,
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					{
						// The 1.08 step continues for counters between 12000 and 48000.
						double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sweetberryadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// For example 44500 becomes 48060, crossing 48000 for level 4.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt > 48000) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for berrybush damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt < 120000) {
					// The cap is 3 here, with the rule still able to lower it.
					if (entity instanceof LivingEntity _livEnt215 && !_livEnt215.m_9236_().m_5776_())
						_livEnt215.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(3,
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					{
						// The last growth branch for sweetberryadapt; the counter holds once it
						// reaches 120000.
						double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sweetberryadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// A counter of 111200 becomes Math.round(120096.0) = 120096, just past 120000,
					// which announces full adaptation.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt > 120000) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for berrybush damage!"), false);
						// The same id, the same ServerPlayer requirement and the same skip when
						// complete as in the sting block, so whichever damage type finishes first
						// grants the advancement.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_()) {
									_player.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
						// The same helmet tag and sound as at the lower crossings.
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						// The sound follows the same Level and m_5776_ rules.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sweetberryadapt >= 120000) {
					// Unlike the other two top tiers, this one rewrites the rotate tag on every
					// hit once the counter is at 120000 or more, not just on the crossing.
					if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
						(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					// Also unlike the other two top tiers, every hit here adds MobEffects.f_19596_
					// for 30 ticks at amplifier 5 through WheelRuntime.addEffectGate, and this
					// happens before the rule check, so it applies even when the damage ends up
					// cancelled.
					if (entity instanceof LivingEntity _livEnt255 && !_livEnt255.m_9236_().m_5776_())
						WheelRuntime.addEffectGate(_livEnt255, new MobEffectInstance(MobEffects.f_19596_, (int) 30, (int) 5, (false), (false)));
					// As in the sting ladder, only a rule value of exactly 5 cancels the hit.
					if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						// Any other rule value applies f_19606_ with an amplifier of Math.min(3,
						// rule - 1).
						if (entity instanceof LivingEntity _livEnt259 && !_livEnt259.m_9236_().m_5776_())
							_livEnt259.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(3,
									world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					}
				}
			}
			// The third ladder uses thornsadapt and grows fastest, with a multiplier of 1.2.
			if (damagesource.m_276093_(DamageTypes.f_268440_)) {
				// The first hit seeds the counter at 1 and announces it, without any growth.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt < 1) {
					{
						// Scoped and never reassigned so the lambda can capture it.
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thornsadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The same Player-only message rule as the other ladders.
					if (entity instanceof Player && !entity.m_9236_().m_5776_())
						((Player) entity).m_5661_(Component.m_237113_("Adaptation initiated for thorn damage!"), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt < 600) {
					{
						// With 1.2, a counter of 510 becomes 612.
						double _setval = Math.round(1.2 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thornsadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// 612 passes 600, so that hit announces level 1.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt > 600) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 1 gained for thorn damage!"), false);
						// The rotate tag is written only for a head item that is both a WheelItem
						// and a GeoItem.
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						// The sound block is the same as in the other ladders.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt < 3600) {
					// Amplifier 0 for one tick, chosen from the tier the counter held before this
					// hit.
					if (entity instanceof LivingEntity _livEnt288 && !_livEnt288.m_9236_().m_5776_())
						_livEnt288.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) 0, (false), (false)));
					{
						// The 1.2 step continues for counters between 600 and 3600.
						double _setval = Math.round(1.2 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thornsadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// For example 3100 becomes 3720, crossing 3600 for level 2.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt > 3600) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 2 gained for thorn damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt < 12000) {
					// The amplifier here is capped at 1, or is 0 when the rule is 1.
					if (entity instanceof LivingEntity _livEnt302 && !_livEnt302.m_9236_().m_5776_())
						_livEnt302.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(1,
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					{
						// The same 1.2 growth applies to counters between 3600 and 12000.
						double _setval = Math.round(1.2 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thornsadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// A counter of 10100 becomes 12120, crossing 12000 for level 3.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt > 12000) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 3 gained for thorn damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt < 48000) {
					// The cap rises to 2 in this tier.
					if (entity instanceof LivingEntity _livEnt317 && !_livEnt317.m_9236_().m_5776_())
						_livEnt317.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(2,
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					{
						// The 1.2 step continues for counters between 12000 and 48000.
						double _setval = Math.round(1.2 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thornsadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// For example 40100 becomes 48120, crossing 48000 for level 4.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt > 48000) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Adaptation 4 gained for thorn damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt < 120000) {
					// The cap is 3, still bounded by rule - 1.
					if (entity instanceof LivingEntity _livEnt331 && !_livEnt331.m_9236_().m_5776_())
						_livEnt331.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(3,
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					{
						// The last growth branch for thornsadapt; the counter stops changing at
						// 120000 or more.
						double _setval = Math.round(1.2 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thornsadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// A counter of 100100 becomes 120120, which crosses into full adaptation.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt > 120000) {
						if (entity instanceof Player && !entity.m_9236_().m_5776_())
							((Player) entity).m_5661_(Component.m_237113_("Full adaptation gained for thorn damage!"), false);
						// The advancement step is the same as in the other two ladders; it does
						// nothing if the player already has it.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_()) {
									_player.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
						// The same tag and sound as the earlier crossings.
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) instanceof WheelItem _customGeoItem && _customGeoItem instanceof GeoItem) {
							(entity instanceof LivingEntity _livEntArmor ? _livEntArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						// Same Level check and m_5776_ branch as before.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1,
										1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1,
										false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).thornsadapt >= 120000) {
					// This top tier matches the sting ladder: no growth, no message and no sound,
					// with the outcome depending only on whether the rule equals 5.
					if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						// For any other rule value the damage still applies, alongside the
						// one-tick effect capped at amplifier 3.
						if (entity instanceof LivingEntity _livEnt353 && !_livEnt353.m_9236_().m_5776_())
							_livEnt353.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1, (int) Math.min(3,
									world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
					}
				}
			}
		}
	}
}
