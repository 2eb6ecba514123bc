/*
 * Counts how often a living entity wearing the wheel helmet is hurt by thrown, trident or
 * unattributed fireball damage, and turns each per-type counter into growing damage resistance.
 * Forge delivers LivingHurtEvent to onEntityAttacked on the server, and the hit flows through
 * handleAttack and the private execute, where a mob guard may stop it, into applyAdaptation; the
 * public execute enters the same path with no event. Each counter lives in the entity's
 * player-variables capability, is re-read on every check and synced after every write. Counters
 * climb past 1, 600, 3600, 12000, 48000 and 120000, and at the top tier the hit can be cancelled
 * outright when the MAX_ADAPT_LEVEL game rule is 5.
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
public class Adapt3aProcedure {
	/**
	 * Repeats the null guard before reading the entity's level. The entity's own level becomes the
	 * world argument, and the event itself is kept so the top tier can cancel this hit.
	 */
	private static void handleAttack(LivingHurtEvent event) {
		if (event == null || event.getEntity() == null) {
			return;
		}
		// Routes through the private execute rather than applyAdaptation so the mob guard check is
		// never skipped.
		execute(event, event.getEntity().level(), event.getSource(), event.getEntity());
	}

	/**
	 * Entry point with no event, for callers outside the event bus. Lower tiers behave as for a
	 * real hit. At the top tier with MAX_ADAPT_LEVEL 5, however, the null event means nothing is
	 * cancelled and no resistance is added either.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity) {
		// The null event selects the private overload; nothing below dereferences the event
		// without first testing it for null.
		execute(null, world, damagesource, entity);
	}

	/**
	 * Runs the adaptation ladder for one hit. The three damage-type blocks are separate ifs, not
	 * else-ifs, so each is tested on every hit. Within a block the if/else chain picks exactly one
	 * tier, and that tier writes its counter at most once. If the entity lacks the capability,
	 * every read falls back to a fresh PlayerVariables and every ifPresent write is skipped, so
	 * nothing is stored for that entity.
	 */
	private static void applyAdaptation(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity) {
		// Direct callers of the public execute may pass nulls, and both values are dereferenced
		// below, so the method stops here instead.
		if (damagesource == null || entity == null)
			return;
		// Only living entities can match: any other entity gets ItemStack.EMPTY from the ternary,
		// whose item is never the wheel helmet. The helmet must sit in the head slot itself; an
		// item held or carried elsewhere does not count.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
				.getItem() == MahoragaModModItems.WHEEL_HELMET.get())) {
			// Thrown damage uses the thrownadapt counter and grows it by 10% per hit. Tiers are
			// tested from the lowest bound upward, so the first bound the counter is still under
			// picks the branch.
			if (damagesource.is(DamageTypes.THROWN)) {
				// A counter below 1 counts as not started. It is set to exactly 1 and the player
				// is told, with no resistance and no growth on this hit.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt < 1) {
					{
						double _setval = 1;
						// The write happens inside ifPresent, so it only lands when the capability
						// exists, and syncPlayerVariables runs right after each write. Every later
						// comparison calls getCapability again and so sees the new value.
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thrownadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Chat messages go only to players and only from the server side. Other living
					// entities wearing the helmet still advance their counters, silently.
					if (entity instanceof Player _player && !_player.level().isClientSide())
						_player.displayClientMessage(Component.literal("Adaptation initiated for thrown damage!"), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt < 600) {
					{
						// The first tier, from 1 up to below 600, grows the counter but grants no
						// resistance yet. The product is rounded to a whole number before storing;
						// for example, 560 × 1.1 = 616.0 is stored as 616.
						double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thrownadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The counter is read again after the write to detect a threshold crossing:
					// 616 > 600 fires the tier message. A result of exactly 600 passes neither
					// this test nor the next hit's "< 600" test, so it enters tier two with no
					// message.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt > 600) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 1 gained for thrown damage!"), false);
						// The "rotate" value is written under the geckoAnim key of the worn head
						// stack's tag. This only happens when that item is a WheelItem that is
						// also a GeoItem, and getOrCreateTag creates the tag if the stack has
						// none.
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						// A server level plays the wheelturn sound through
						// WheelRuntime.legacySound at the entity's block position, with a null
						// player argument. A client level plays it locally. Hurt events reach this
						// class only on the server, so the client branch runs only when the public
						// execute is given a client level.
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								// The sound is looked up in the Forge sound registry by its id
								// each time a threshold is crossed, at volume 1 and pitch 1.
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt < 3600) {
					// Tier two, from 600 up to below 3600, grants Resistance at amplifier 0 for a
					// single tick, hidden and with no particles. LivingHurtEvent fires before the
					// game applies armor and effect reductions to the hit, so this brief effect
					// already lowers the current damage, by 20% at amplifier 0.
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1, 0, false, false));
					{
						// Growth stays at 10% after the effect is granted: 3300 becomes 3630,
						// which crosses 3600 on this same hit.
						double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thrownadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The second crossing repeats the message, animation tag and sound pattern,
					// with the tier number in the text.
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt > 3600) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 2 gained for thrown damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt < 12000) {
					// From tier three on, the amplifier is capped at MAX_ADAPT_LEVEL minus one,
					// read from the game rules on every hit. With the rule at 5 this gives min(1,
					// 4) = 1, a 40% cut; with the rule at 1 it gives min(1, 0) = 0.
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
								Math.min((int) 1, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 11000 × 1.1 = 12100, which crosses 12000 and announces adaptation 3.
						double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thrownadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt > 12000) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 3 gained for thrown damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt < 48000) {
					// Tier four asks for amplifier 2. At rule 5 that is min(2, 4) = 2, a 60% cut;
					// at rule 2 it drops to min(2, 1) = 1.
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
								Math.min((int) 2, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 44000 × 1.1 = 48400, which crosses 48000 and announces adaptation 4.
						double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thrownadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt > 48000) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 4 gained for thrown damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt < 120000) {
					// Tier five asks for amplifier 3, an 80% cut when the rule is 4 or higher.
					// With the rule at 3 it becomes min(3, 2) = 2.
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
								Math.min((int) 3, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 110000 × 1.1 = 121000, which crosses 120000. This is the last write to
						// thrownadapt on this path, because the top branch never changes the
						// counter.
						double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.thrownadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt > 120000) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Full adaptation gained for thrown damage!"), false);
						// Only server players hold advancement data here. getOrStartProgress
						// fetches or creates this player's progress, and every remaining criterion
						// is awarded so the advancement completes. The isDone test skips the
						// awarding when another damage type has already completed it.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.server.getAdvancements()
									.getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
							if (!_ap.isDone()) {
								for (String criteria : _ap.getRemainingCriteria())
									_player.getAdvancements().award(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).thrownadapt >= 120000) {
					// Once the counter is at or above 120000 it stops changing. With
					// MAX_ADAPT_LEVEL exactly 5, the hit is cancelled; LivingHurtEvent is
					// cancelable, so Forge drops its damage entirely. The DENY branch only applies
					// to an event that cannot be cancelled but does carry a result.
					if (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if ((event != null && event.hasResult())) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						// Any other rule value keeps the tier-five resistance, capped at rule
						// minus one, and never cancels. A rule above 5 still gives amplifier 3,
						// because the cap only ever lowers it.
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
									Math.min((int) 3, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			}
			// Trident damage uses the same ladder with tridentadapt and a slower 4% growth per
			// hit. From the same starting value, each tier therefore takes more hits than for
			// thrown damage.
			if (damagesource.is(DamageTypes.TRIDENT)) {
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt < 1) {
					{
						// Starting a counter here never touches the thrown or fireball counters;
						// each damage type adapts on its own.
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.tridentadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.level().isClientSide())
						_player.displayClientMessage(Component.literal("Adaptation initiated for trident damage!"), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt < 600) {
					{
						// Rounding matters more at this smaller factor: 580 × 1.04 = 603.2 is
						// stored as 603, which crosses 600.
						double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.tridentadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt > 600) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 1 gained for trident damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt < 3600) {
					// The same 1-tick amplifier-0 Resistance as thrown tier two, granted before
					// this hit's growth is applied.
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1, 0, false, false));
					{
						// 3500 × 1.04 = 3640, which crosses 3600 after the resistance has already
						// been granted.
						double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.tridentadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt > 3600) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 2 gained for trident damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt < 12000) {
					// The amplifier is again min(1, rule − 1): 1 at rule 5, 0 at rule 1.
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
								Math.min((int) 1, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 11600 × 1.04 = 12064, which crosses 12000.
						double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.tridentadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt > 12000) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 3 gained for trident damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt < 48000) {
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
								Math.min((int) 2, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 46500 × 1.04 = 48360, which crosses 48000.
						double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.tridentadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt > 48000) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 4 gained for trident damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt < 120000) {
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
								Math.min((int) 3, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 116000 × 1.04 = 120640, which reaches full adaptation for tridents.
						double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.tridentadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt > 120000) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Full adaptation gained for trident damage!"), false);
						// The same cycle_of_rebirth_and_enlightenment id is used by all three
						// ladders, so whichever damage type finishes first completes the
						// advancement.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.server.getAdvancements()
									.getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
							if (!_ap.isDone()) {
								for (String criteria : _ap.getRemainingCriteria())
									_player.getAdvancements().award(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).tridentadapt >= 120000) {
					// The same top-tier rule as for thrown damage. The game rule is read on each
					// hit, so changing MAX_ADAPT_LEVEL takes effect from the next hit.
					if (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if ((event != null && event.hasResult())) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
									Math.min((int) 3, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			}
			// UNATTRIBUTED_FIREBALL damage uses unattributedfireballadapt and the fastest growth,
			// 13% per hit. The is check compares exact damage-type keys, so other fireball damage
			// types do not enter this block.
			if (damagesource.is(DamageTypes.UNATTRIBUTED_FIREBALL)) {
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt < 1) {
					{
						// As in the other ladders, the first qualifying hit only sets the counter
						// to 1 and sends the "initiated" message.
						double _setval = 1;
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.unattributedfireballadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player && !_player.level().isClientSide())
						_player.displayClientMessage(Component.literal("Adaptation initiated for specialised fireball damage!"), false);
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt < 600) {
					{
						// 540 × 1.13 = 610.2 is stored as 610, which crosses 600.
						double _setval = Math.round(1.13 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.unattributedfireballadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt > 600) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 1 gained for specialised fireball damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt < 3600) {
					// Tier-two resistance for fireballs, the same 20% one-tick effect as the other
					// damage types.
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1, 0, false, false));
					{
						// 3200 × 1.13 = 3616, which crosses 3600.
						double _setval = Math.round(1.13 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.unattributedfireballadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt > 3600) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 2 gained for specialised fireball damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt < 12000) {
					// Capped amplifier as in the other ladders: min(1, rule − 1).
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
								Math.min((int) 1, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 10700 × 1.13 = 12091, which crosses 12000.
						double _setval = Math.round(1.13 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.unattributedfireballadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt > 12000) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 3 gained for specialised fireball damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt < 48000) {
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
								Math.min((int) 2, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 42500 × 1.13 = 48025, which crosses 48000.
						double _setval = Math.round(1.13 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.unattributedfireballadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt > 48000) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Adaptation 4 gained for specialised fireball damage!"), false);
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt < 120000) {
					// Amplifier 3, capped by the rule, applied before the last growth step.
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
								Math.min((int) 3, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					{
						// 106500 × 1.13 = 120345, which reaches full adaptation for fireballs.
						double _setval = Math.round(1.13 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt);
						entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.unattributedfireballadapt = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt > 120000) {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Component.literal("Full adaptation gained for specialised fireball damage!"), false);
						// The advancement grant works as in the thrown and trident ladders, and is
						// skipped if already done.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.server.getAdvancements()
									.getAdvancement(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
							if (!_ap.isDone()) {
								for (String criteria : _ap.getRemainingCriteria())
									_player.getAdvancements().award(_adv, criteria);
							}
						}
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
								.getItem()) instanceof WheelItem _goark && _goark instanceof GeoItem) {
							((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)).getOrCreateTag()
									.putString("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								WheelRuntime.legacySound(_level, null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
					}
				} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MahoragaModModVariables.PlayerVariables())).unattributedfireballadapt >= 120000) {
					// At full fireball adaptation under rule 5, the hit is cancelled rather than
					// reduced; any other rule keeps the capped amplifier-3 resistance.
					if (world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if ((event != null && event.hasResult())) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
							_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1,
									Math.min((int) 3, world.getLevelData().getGameRules().getInt(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), false, false));
					}
				}
			}
		}
	}

	/**
	 * Every path passes through here. When MahoragaMobWheelBuffGuard returns true for the entity,
	 * the method returns before the ladder, so no counter, effect, sound or cancel happens for
	 * this hit.
	 */
	private static void execute(Event event, LevelAccessor world, DamageSource damagesource, Entity entity) {
		if (MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(entity))
			return;
		// The event may be null here when the call came through the public execute.
		applyAdaptation(event, world, damagesource, entity);
	}

	/**
	 * Forge calls this for every LivingHurtEvent. Client-side levels are dropped here, so
	 * counters, effects and cancelling are only ever changed on the server through this path.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event == null || event.getEntity() == null)
			return;
		if (event.getEntity().level().isClientSide())
			return;
		// The event is handed on whole, not just its source and entity, so the top tier can cancel
		// it.
		handleAttack(event);
	}
}
