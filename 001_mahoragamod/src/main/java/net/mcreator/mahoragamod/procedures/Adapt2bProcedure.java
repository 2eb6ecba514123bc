/*
 * Tracks how often the wearer of the wheel helmet is hurt by four kinds of damage and grants
 * escalating protection as each count grows. Forge delivers each LivingHurtEvent to
 * onEntityAttacked, which hands it through handleEntityAttackedInner and execute to executeLegacy;
 * the public execute reaches the same logic with no event. For each damage type whose check
 * matches, executeLegacy reads a per-entity counter from the PLAYER_VARIABLES_CAPABILITY and
 * chooses a tier from it. It then applies that tier's effect and multiplies the counter by a fixed
 * factor. When the counter passes a tier boundary it sends a chat message, tags the helmet for
 * animation and plays the wheel sound. Once a counter is past the last boundary, the hurt event
 * may be cancelled outright.
 */
package net.mcreator.mahoragamod.procedures;

import javax.annotation.Nullable;

import net.mcreator.mahoragamod.init.MahoragaModModGameRules;
import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.item.WheelItem;
import net.mcreator.mahoragamod.network.MahoragaModModVariables;
import net.mcreator.mahoragamod.upgrade.ExplosionAdaptation;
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
public class Adapt2bProcedure {
	/**
	 * Bridges the event into the shared logic, using the hurt entity's own level as the world so
	 * the level checks made later agree with the check already done in onEntityAttacked.
	 */
	private static void handleEntityAttackedInner(LivingHurtEvent event) {
		// Repeats the guard from onEntityAttacked so the helper also holds up if it is ever called
		// from another place with a null event or entity.
		if (event == null || event.getEntity() == null)
			return;
		// The event object is passed along so that the final tier can cancel or deny it; the
		// damage source comes from the event rather than being rebuilt.
		execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity());
	}
	/**
	 * Entry point for callers that have no event, such as other procedures; with a null event the
	 * full-adaptation branches can apply effects but can never cancel anything.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity) {
		execute(null, world, damagesource, entity);
	}

	/**
	 * Runs four independent checks, one per damage type, each with its own counter field and
	 * growth factor. Because they are separate if statements and not an else-if chain, a single
	 * source that matches more than one type advances every matching counter in the same call.
	 * Every counter follows the same tier ladder: 600, 3600, 12000, 48000 and 120000.
	 */
	private static void executeLegacy(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity) {
		// A source for which ExplosionAdaptation.owns returns true leaves every counter untouched,
		// so that damage is never counted by this handler. The check runs before the null checks,
		// so owns receives the source even when it is null.
		if (ExplosionAdaptation.owns(damagesource)) {
			return;
		}
		// A null source or entity ends the call before any capability lookup or damage-type check
		// would fail on it.
		if (damagesource == null || entity == null) {
			return;
		}
		// Only an entity whose head slot holds exactly the WHEEL_HELMET item goes on; an entity
		// that is not a LivingEntity is compared using ItemStack.f_41583_ instead of an equipped
		// stack.
		if (MahoragaModModItems.WHEEL_HELMET.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) {
			// Damage of the type checked here drives playerexplosionadapt, which grows by a factor
			// of 1.1 per hit; the messages for this block call it player explosion damage.
			if (damagesource.m_276093_(DamageTypes.f_268448_)) {
				// A counter below 1 means adaptation has not started for this type, so the first
				// hit only seeds the counter and announces the start, with no effect, sound or
				// animation.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt < 1) {
					{
						// The value is placed in a local before the lambda because a lambda may
						// only capture variables that are effectively final.
						double _setval = 1;
						// If the entity lacks the capability, ifPresent does nothing and every
						// read in this method falls back to a new PlayerVariables, so no progress
						// is stored. When present, syncPlayerVariables runs right after each write
						// so the new value is pushed out at once.
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The chat message is sent only when the player's level reports m_5776_ as
					// false, so one hit produces a single message.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for player explosion damage!"), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt < 600) {
					{
						// Math.round turns the product back into a whole number, which is stored
						// as a double. For example, a counter of 560 becomes round(1.1 × 560) =
						// 616, which crosses 600 and triggers the first-level announcement below.
						double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The counter is read back after the write so the boundary test sees the new
					// value. The test is strictly greater than 600; a value landing exactly on 600
					// brings no announcement, and the next hit is handled by the tier below 3600.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt > 600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for player explosion damage!"), false);
						// Only a helmet whose item is both a WheelItem and a GeoItem gets the
						// "rotate" value written under the "geckoAnim" key of its stack tag; other
						// items are left alone.
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						// On the event path the world is the entity's own level, which
						// onEntityAttacked already checked, so only the legacySound branch runs
						// there; legacyLocalSound is reached only through the public execute with
						// a level whose m_5776_ is true.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt < 3600) {
					// From the second tier on, the effect is applied before the counter grows, so
					// the tier is chosen by the count from before this hit. The effect lasts one
					// tick at amplifier 0 with both boolean flags false, so it covers only the hit
					// now being processed.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
					}
					{
						// The same 1.1 factor is used in every tier of this block. For example,
						// 3300 becomes round(1.1 × 3300) = 3630, which passes 3600.
						double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing 3600 announces the second level and repeats the animation tag and
					// wheel sound used at the first boundary.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt > 3600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for player explosion damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt < 12000) {
					// The amplifier is capped by the MAX_ADAPT_LEVEL game rule: min(1, rule − 1).
					// With the rule at 5 this gives 1; with the rule at 1 it gives 0, the same
					// strength as the tier below.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						// For example, 11000 becomes round(1.1 × 11000) = 12100, which passes the
						// 12000 boundary tested next.
						double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing 12000 announces the third level.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt > 12000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for player explosion damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt < 48000) {
					// Amplifier min(2, rule − 1): a rule value of 2 gives 1 and a rule value of 5
					// gives 2, so a low game rule keeps later tiers from growing stronger.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing 48000 announces the fourth level; for example, 44000 × 1.1 = 48400.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt > 48000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for player explosion damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt < 120000) {
					// Amplifier min(3, rule − 1): rule values of 4 and 5 both give 3, which is the
					// highest amplifier this procedure ever applies.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerexplosionadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing 120000, for example 110000 × 1.1 = 121000, announces full
					// adaptation. Only this boundary also touches the advancement below.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt > 120000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for player explosion damage!"), false);
						{
							// Only a ServerPlayer reaches this; the advancement is looked up by
							// its resource location through the server's f_8924_ field, and other
							// entities skip it.
							if (entity instanceof ServerPlayer _player) {
								Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
								AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
								// When the m_8193_ check on the progress is false, every criterion
								// name from m_8219_ is passed to m_135988_; when it is true,
								// nothing is awarded again.
								if (!_ap.m_8193_()) {
									for (String criteria : _ap.m_8219_())
										_player.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else {
					// This branch runs only once the counter is at or above 120000. The counter is
					// no longer multiplied, so it stays at its last value.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).playerexplosionadapt >= 120000) {
						// A MAX_ADAPT_LEVEL game rule of exactly 5 makes full adaptation block the
						// hit; any other value gives a one-tick effect instead.
						if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
							// A cancelable event is cancelled; an event that is not cancelable but
							// carries a result gets DENY; with no event, as from the public
							// execute, neither happens.
							if (event != null && event.isCancelable()) {
								event.setCanceled(true);
							} else if (event != null && event.hasResult()) {
								event.setResult(Event.Result.DENY);
							}
						} else {
							// With the rule not equal to 5, the cap is still min(3, rule − 1), so
							// a rule value of 3 applies amplifier 2 to every later hit of this
							// type.
							if (entity instanceof LivingEntity _entity) {
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
											(false)));
							}
						}
					}
				}
			}
			// Damage of the type checked here drives sonicboomadapt, which grows by a factor of
			// 1.09 per hit; the messages call it sonic damage. The ladder and the effects are the
			// same as in the first block.
			if (damagesource.m_276093_(DamageTypes.f_268679_)) {
				// As in the first block, a counter below 1 only seeds the value 1 and announces
				// the start for this type.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for sonic damage!"), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt < 600) {
					{
						// For example, 560 becomes round(1.09 × 560.0) = round(610.4) = 610, which
						// passes 600.
						double _setval = Math.round(1.09 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing 600 announces the first sonic level, writes the animation tag and
					// plays the wheel sound.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt > 600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for sonic damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt < 3600) {
					// The second sonic tier applies amplifier 0 regardless of the game rule, as
					// the first block does.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
					}
					{
						// For example, 3400 becomes round(1.09 × 3400) = 3706, which passes 3600.
						double _setval = Math.round(1.09 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt > 3600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for sonic damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt < 12000) {
					// Amplifier min(1, rule − 1), applied before this hit's growth.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						// For example, 11500 becomes round(1.09 × 11500) = round(12535.0) = 12535,
						// which passes 12000.
						double _setval = Math.round(1.09 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt > 12000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for sonic damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt < 48000) {
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						// For example, 45000 becomes round(1.09 × 45000) = 49050, which passes the
						// 48000 boundary tested next.
						double _setval = Math.round(1.09 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt > 48000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for sonic damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt < 120000) {
					// Amplifier min(3, rule − 1); this is the last tier in which the sonic counter
					// still grows.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						// For example, 112000 becomes round(1.09 × 112000) = 122080, which passes
						// 120000.
						double _setval = Math.round(1.09 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.sonicboomadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Full sonic adaptation is announced here; the advancement step below is the
					// same one used by the other blocks, so it is awarded once through whichever
					// counter reaches full first.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt > 120000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for sonic damage!"), false);
						{
							if (entity instanceof ServerPlayer _player) {
								Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
								AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
								if (!_ap.m_8193_()) {
									for (String criteria : _ap.m_8219_())
										_player.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else {
					// At or above 120000 the sonic counter stops growing; further sonic hits
					// either block the event or give the capped effect.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).sonicboomadapt >= 120000) {
						// The same rule value of 5 decides between blocking the hit and applying
						// the one-tick effect.
						if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
							if (event != null && event.isCancelable()) {
								event.setCanceled(true);
							} else if (event != null && event.hasResult()) {
								event.setResult(Event.Result.DENY);
							}
						} else {
							// With the game rule below 5, for example 2, the amplifier is min(3,
							// 1) = 1.
							if (entity instanceof LivingEntity _entity) {
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
											(false)));
							}
						}
					}
				}
			}
			// Damage of the type checked here drives stalagmiteadapt, which grows by a factor of
			// 1.08 per hit; the messages call it stalagmite damage.
			if (damagesource.m_276093_(DamageTypes.f_268669_)) {
				// A first hit of this type only seeds the counter at 1 and announces the start.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for stalagmite damage!"), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt < 600) {
					{
						// For example, 560 becomes round(1.08 × 560) = round(604.8) = 605, which
						// passes 600.
						double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing 600 announces the first stalagmite level.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt > 600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for stalagmite damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt < 3600) {
					// The second stalagmite tier uses amplifier 0 regardless of the game rule.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
					}
					{
						// For example, 3400 becomes round(1.08 × 3400) = 3672, which passes 3600.
						double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt > 3600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for stalagmite damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt < 12000) {
					// Amplifier min(1, rule − 1) in the third stalagmite tier.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						// For example, 11200 becomes round(1.08 × 11200) = round(12096.0) = 12096,
						// which passes 12000.
						double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt > 12000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for stalagmite damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt < 48000) {
					// Amplifier min(2, rule − 1) in the fourth stalagmite tier.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						// For example, 45000 becomes round(1.08 × 45000) = 48600, which passes
						// 48000.
						double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt > 48000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for stalagmite damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt < 120000) {
					// Amplifier min(3, rule − 1) in the last growing stalagmite tier.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						// For example, 112000 becomes round(1.08 × 112000) = 120960, which passes
						// 120000.
						double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.stalagmiteadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Full stalagmite adaptation sends its message and then runs the advancement,
					// animation and sound steps in that order.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt > 120000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for stalagmite damage!"), false);
						{
							// A non-ServerPlayer wearer still gets the animation and sound below
							// but no advancement.
							if (entity instanceof ServerPlayer _player) {
								Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
								AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
								if (!_ap.m_8193_()) {
									for (String criteria : _ap.m_8219_())
										_player.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else {
					// Past full stalagmite adaptation the counter is frozen and only the
					// block-or-effect choice below remains.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).stalagmiteadapt >= 120000) {
						// A rule value of exactly 5 makes this hit cancelled or denied; other
						// values fall through to the capped effect.
						if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
							if (event != null && event.isCancelable()) {
								event.setCanceled(true);
							} else if (event != null && event.hasResult()) {
								event.setResult(Event.Result.DENY);
							}
						} else {
							// With the rule at 4, the amplifier is min(3, 3) = 3.
							if (entity instanceof LivingEntity _entity) {
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
											(false)));
							}
						}
					}
				}
			}
			// Damage of the type checked here drives starveadapt; the messages call it starve
			// damage. Unlike the other three blocks, its factor is 1.5 below 600 and 1.6 from
			// there on, so it climbs the ladder in far fewer hits.
			if (damagesource.m_276093_(DamageTypes.f_268441_)) {
				// A first hit of this type only seeds the counter at 1 and announces the start.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt < 1) {
					{
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for starve damage!"), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt < 600) {
					{
						// With Math.round rounding halves up, the counter runs 1, 2, 3, 5, 8, 12,
						// 18, 27, 41, 62, 93, 140, 210, 315, 473, 710. That is fifteen growth hits
						// after the seeding hit, and the last one crosses 600.
						double _setval = Math.round(1.5
								* (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// In the trace above, 710 is the first value above 600, so the sixteenth
					// starve hit counting the seeding hit triggers this announcement.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt > 600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained for starve damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt < 3600) {
					// The second starve tier applies amplifier 0 before the 1.6 growth.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
					}
					{
						// Continuing the trace: 710, 1136, 1818, 2909, 4654. The step from 2909 to
						// round(4654.4) = 4654 crosses 3600.
						double _setval = Math.round(1.6 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing 3600 announces the second starve level.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt > 3600) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained for starve damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt < 12000) {
					// Amplifier min(1, rule − 1) in the third starve tier.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(1, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						// Continuing the trace: 4654, 7446, 11914, 19062. The step from
						// round(11913.6) = 11914 to round(19062.4) = 19062 jumps past 12000 in one
						// hit.
						double _setval = Math.round(1.6 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing 12000 announces the third starve level.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt > 12000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 3 gained for starve damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt < 48000) {
					// Amplifier min(2, rule − 1) in the fourth starve tier.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(2, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						// Continuing the trace: 19062, 30499, 48798; round(48798.4) = 48798 passes
						// 48000.
						double _setval = Math.round(1.6 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Crossing 48000 announces the fourth starve level.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt > 48000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 4 gained for starve damage!"), false);
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt < 120000) {
					// Amplifier min(3, rule − 1) in the last growing starve tier.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
									(false)));
					}
					{
						// Continuing the trace: 48798, 78077, 124923; round(124923.2) = 124923
						// passes 120000, so full starve adaptation comes after two more hits.
						double _setval = Math.round(1.6 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.starveadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Full starve adaptation is announced here, followed by the shared
					// advancement, animation and sound steps.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt > 120000) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Full adaptation gained for starve damage!"), false);
						{
							// Same advancement lookup and award loop as in the other three blocks,
							// and only for a ServerPlayer.
							if (entity instanceof ServerPlayer _player) {
								Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
								AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
								if (!_ap.m_8193_()) {
									for (String criteria : _ap.m_8219_())
										_player.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem wheel && wheel instanceof GeoItem) {
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else {
					// Past full starve adaptation the counter is frozen; each later starve hit is
					// either blocked or given the capped effect.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).starveadapt >= 120000) {
						// As in every block, only a MAX_ADAPT_LEVEL value of exactly 5 lets the
						// hit be cancelled or denied.
						if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
							if (event != null && event.isCancelable()) {
								event.setCanceled(true);
							} else if (event != null && event.hasResult()) {
								event.setResult(Event.Result.DENY);
							}
						} else {
							// With the rule below 5, the effect strength follows min(3, rule − 1),
							// for example 0 when the rule is 1.
							if (entity instanceof LivingEntity _entity) {
								if (!_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min(3, world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false),
											(false)));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Both the event path and the public execute pass through here, so the guard below applies to
	 * every caller before any counter is read.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource source, Entity entity) {
		// When MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure returns true for this
		// entity, the whole adaptation logic is skipped and no counter, effect or event changes.
		if (MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(entity)) {
			return;
		}
		// The nullable event is forwarded unchanged; executeLegacy uses it only in the final tiers
		// to cancel or deny the hit.
		executeLegacy(event, world, source, entity);
	}

	/**
	 * Called by Forge for each LivingHurtEvent, before the hurt is applied, which is why
	 * cancelling the event in the final tiers can stop the hit.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		// A null event or entity ends the call, so the helper never receives one from this path.
		if (event == null || event.getEntity() == null) {
			return;
		}
		// Returns when the entity's level reports m_5776_ as true; processing continues only for
		// the other side, which keeps counters from being advanced twice for one hit.
		if (event.getEntity().m_9236_().m_5776_()) {
			return;
		}
		// From here on, the world seen by the shared logic is this same level, so every level
		// check inside it takes its m_5776_-false branch.
		handleEntityAttackedInner(event);
	}
}
