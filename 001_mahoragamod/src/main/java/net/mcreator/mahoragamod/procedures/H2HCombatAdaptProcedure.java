/*
 * Hooks every LivingHurtEvent and runs two adaptation systems tied to the WHEEL_HELMET head item,
 * both stored in the PlayerVariables capability and synced after each write. When the hurt entity
 * wears the helmet, damage it takes builds up in accumulatedDamageAdapt until a threshold triggers
 * an effect, a head-stack animation tag and a wheelturn sound. When the attacker wears it instead,
 * creative-mode targets get special handling. If the CAN_ADAPT_UNARMED_DAMAGE game rule is on and
 * the attacker's hands pass an item filter, each hit can record the target's entity type in two
 * string lists and raises handassaultadapt through tiers that add extra damage against recorded
 * types. Control runs from onEntityAttacked through handleEntityAttacked, execute and the guard
 * into executeLegacy; the public execute overload joins the same path without an event.
 */
package net.mcreator.mahoragamod.procedures;

import javax.annotation.Nullable;

import net.mcreator.mahoragamod.MahoragaModMod;
import net.mcreator.mahoragamod.init.MahoragaModModGameRules;
import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.item.WheelItem;
import net.mcreator.mahoragamod.network.MahoragaModModVariables;
import net.mcreator.mahoragamod.upgrade.MahoragaMobWheelBuffGuard;
import net.mcreator.mahoragamod.upgrade.WheelRuntime;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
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
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.GameType;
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
public class H2HCombatAdaptProcedure {
	/**
	 * Drops the event when the hurt entity's level reports m_5776_() true. The same check is
	 * paired below with Minecraft.getInstance(), which only exists on the client, so m_5776_()
	 * true marks the client side and the adaptation logic here starts only from the server path.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null && !event.getEntity().m_9236_().m_5776_()) {
			handleEntityAttacked(event);
		}
	}

	/**
	 * Unpacks the event: the level and hurt entity come from getEntity(), the other entity from
	 * the source's m_7639_(), and the float amount is widened to double. The null check repeats
	 * the caller's so this method does not rely on it.
	 */
	private static void handleEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			// The amount is only read; nothing in this class changes the event's amount, so the
			// hit itself proceeds unchanged whatever the adaptation logic does.
			execute(event, event.getEntity().m_9236_(), event.getEntity(), event.getSource().m_7639_(), event.getAmount());
		}
	}

	/**
	 * Entry for callers without an event; it passes a null event, which executeLegacy forwards
	 * nowhere and never reads.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		execute(null, world, entity, sourceentity, amount);
	}

	/**
	 * Single funnel for both entry points, so the guard below applies to event-driven and direct
	 * calls alike.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		// the buff guard may skip this procedure for non-player wheel wearers
		if (!MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(entity)) {
			executeLegacy(event, world, entity, sourceentity, amount);
		}
	}

	/**
	 * Splits on which side wears WHEEL_HELMET. The hurt entity is checked first, so when both wear
	 * it only the defensive branch runs and the attacker gains no unarmed progress from that hit.
	 */
	private static void executeLegacy(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		// Both entities are needed: the defensive branch reads the attacker's game mode and the
		// offensive branch stores progress on the attacker, so a hit whose source yields no entity
		// does nothing at all.
		if (entity == null || sourceentity == null)
			return;
		// Non-living entities fall back to the ItemStack.f_41583_ stack instead of a head slot
		// read, so the comparison needs no cast.
		if ((entity instanceof LivingEntity _livEnt14 ? _livEnt14.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == MahoragaModModItems.WHEEL_HELMET.get()) {
			// The threshold is tested before this hit is added, so the hit that crosses 60 only
			// stores damage and the next hit fires. Example: 55 stored plus a 10 hit makes 65; the
			// following hit resets to 0 and triggers, and its own amount is discarded. If the
			// capability is absent, orElse supplies a fresh PlayerVariables whose default is read,
			// and the ifPresent writes do nothing.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).accumulatedDamageAdapt >= 60) {
				{
					// Resetting first starts the next cycle at zero; nothing of the triggering hit
					// carries over into it.
					double _setval = 0;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.accumulatedDamageAdapt = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The effect goes through addEffectGate rather than being applied directly; by
				// MobEffectInstance's constructor order it has duration 46 and amplifier 4, and
				// whether it lands is decided in WheelRuntime.
				if (entity instanceof LivingEntity pe) {
					if (!pe.m_9236_().m_5776_()) {
						WheelRuntime.addEffectGate(pe, new MobEffectInstance(MobEffects.f_19605_, 46, 4, false, true));
					}
				}
				// Writes "rotate" under the key geckoAnim in the tag from m_41784_ on the head
				// stack. The pattern needs the item to be both a WheelItem and a GeckoLib GeoItem,
				// and the stack is read again from the slot for the write.
				if ((entity instanceof LivingEntity _livEnt47 ? _livEnt47.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
					(entity instanceof LivingEntity _livEnt48 ? _livEnt48.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
				}
				// Sound goes through legacySound at a block position when m_5776_() is false and
				// through legacyLocalSound at exact coordinates otherwise, so each side takes
				// exactly one route; every wheelturn sound below repeats this two-way pattern.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS
								.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
					} else {
						WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS
								.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			} else if (!(entity instanceof LivingEntity _livEnt49 && _livEnt49.m_21254_()) && amount > 0) {
				{
					// Only positive amounts add, and only while the m_21254_ check on the entity
					// is false. The sum is read through orElse and written back through ifPresent,
					// so without the capability nothing persists. Example: 30 stored and a 7.5 hit
					// store 37.5.
					double _setval = amount + (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MahoragaModModVariables.PlayerVariables())).accumulatedDamageAdapt;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.accumulatedDamageAdapt = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			// The anonymous checkGamemode helper reads the mode from a ServerPlayer on the server
			// path, and on the client path from the player-info entry found by the id from
			// m_36316_(). Here it tests the attacker.
			if ((new Object() {
				public boolean checkGamemode(Entity _ent) {
					if (_ent instanceof ServerPlayer _serverPlayer) {
						return _serverPlayer.f_8941_.m_9290_() == net.minecraft.world.level.GameType.CREATIVE;
					} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
						// Each step is null-checked because the client lookup can come back empty;
						// only a found entry whose mode is CREATIVE counts as creative.
						return Minecraft.getInstance().m_91403_() != null && Minecraft.getInstance().m_91403_().m_104949_(_player.m_36316_().getId()) != null
								&& Minecraft.getInstance().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
					}
					// Anything that is neither a ServerPlayer nor a Player on the client path
					// counts as non-creative, which covers every mob.
					return false;
				}
			}).checkGamemode(sourceentity)) {
				// A creative attacker hitting a wheel wearer sends a chat line to the wearer, when
				// the wearer is a Player and on the server path, and then queues a task.
				if (entity instanceof Player) {
					if (!entity.m_9236_().m_5776_()) {
						((Player) entity).m_5661_(Component.m_237113_("Indirect Adaptation Initiated: Extrapolating deific natures from assault..."), false);
					}
				}
				// The lambda captures entity and world and runs when queueServerWork releases it
				// after 100, making an m_6469_ call of -0.01 on the wearer with a damage type
				// looked up from the level's registry. One task is queued per such hit, so
				// repeated hits queue repeated calls.
				MahoragaModMod.queueServerWork(100, () -> {
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)), (float) (-0.01));
				});
			}
		} else if ((sourceentity instanceof LivingEntity _livEnt92 ? _livEnt92.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == MahoragaModModItems.WHEEL_HELMET.get()) {
			// Offensive branch: the attacker wears the helmet. The same game-mode helper now tests
			// the hurt entity, while both checks below read generickilladapt from the attacker.
			if ((new Object() {
				public boolean checkGamemode(Entity _ent) {
					if (_ent instanceof ServerPlayer _serverPlayer) {
						return _serverPlayer.f_8941_.m_9290_() == net.minecraft.world.level.GameType.CREATIVE;
					} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
						return Minecraft.getInstance().m_91403_() != null && Minecraft.getInstance().m_91403_().m_104949_(_player.m_36316_().getId()) != null
								&& Minecraft.getInstance().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
					}
					return false;
				}
			}).checkGamemode(entity)) {
				// At 120000 or more, a ServerPlayer target is passed GameType.SURVIVAL through
				// m_143403_, and other target types are left alone. Values from 1 up to 119999 do
				// nothing here.
				if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).generickilladapt >= 120000) {
					if (entity instanceof ServerPlayer _serverPlayer)
						_serverPlayer.m_143403_(net.minecraft.world.level.GameType.SURVIVAL);
				} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).generickilladapt < 1) {
					// Below 1, the attacker is messaged and an m_6469_ call of -0.01 on the
					// attacker itself is queued after 250, once per hit on a creative target.
					if (sourceentity instanceof Player) {
						if (!sourceentity.m_9236_().m_5776_()) {
							((Player) sourceentity).m_5661_(Component.m_237113_("Indirect Adaptation Initiated: Extrapolating deific natures from sample taken..."), false);
						}
					}
					MahoragaModMod.queueServerWork(250, () -> {
						sourceentity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)), (float) (-0.01));
					});
				}
			}
			// Every unarmed adaptation step below is gated by the CAN_ADAPT_UNARMED_DAMAGE game
			// rule, read from the level data on each hit.
			if (world.m_6106_().m_5470_().m_46207_(MahoragaModModGameRules.CAN_ADAPT_UNARMED_DAMAGE)) {
				// Hand filter: the m_21206_ stack must be a ShieldItem or hold the item of
				// Blocks.f_50016_, and the m_21205_ stack must not be a bow, pickaxe, hoe, axe or
				// sword. Any other m_21205_ item, such as a block item, still passes.
				if ((sourceentity instanceof LivingEntity _livEnt165 ? _livEnt165.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem || Blocks.f_50016_.m_5456_() == (sourceentity instanceof LivingEntity _livEnt167 ? _livEnt167.m_21206_() : ItemStack.f_41583_).m_41720_()) {
					if (!((sourceentity instanceof LivingEntity _livEnt170 ? _livEnt170.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof BowItem)
							&& !((sourceentity instanceof LivingEntity _livEnt172 ? _livEnt172.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof PickaxeItem)
							&& !((sourceentity instanceof LivingEntity _livEnt174 ? _livEnt174.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof HoeItem)
							&& !((sourceentity instanceof LivingEntity _livEnt176 ? _livEnt176.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem)
							&& !((sourceentity instanceof LivingEntity _livEnt178 ? _livEnt178.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem)) {
						// The lists are plain strings of tokens "_|_" + registry key + "_|_", so
						// contains matches a whole key: "_|_minecraft:zombie_|_" is not found
						// inside "_|_minecraft:zombie_villager_|_". The same contains test keeps a
						// key from being appended twice.
						if (!(sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).assaultadaptedlist
								.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
							// Chance roll for a first-stage record, with a = max(m_21233_, 0.001)
							// and b = m_21223_: ceil(8 * (a - b) / a) must be at least a random
							// integer drawn between 1 and 10. Example: a 20, b 5 gives 6, so rolls
							// 1 to 6 pass. A target with b equal to a scores 0, below any roll. A
							// non-living target reads -1 for both, giving ceil(8 * 1.001 / 0.001)
							// = 8008, which always passes.
							if (Math.ceil(8 * ((Math.max(entity instanceof LivingEntity _livEnt185 ? _livEnt185.m_21233_() : -1d, 0.001) - (entity instanceof LivingEntity _livEnt186 ? _livEnt186.m_21223_() : -1d))
									/ Math.max(entity instanceof LivingEntity _livEnt187 ? _livEnt187.m_21233_() : -1d, 0.001))) >= Mth.m_216271_(RandomSource.m_216327_(), 1, 10)) {
								{
									// Appends the token to the attacker's assaultadaptedlist and
									// syncs; nothing in this class ever removes entries, so the
									// list only grows.
									String _setval = (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MahoragaModModVariables.PlayerVariables())).assaultadaptedlist
											+ "_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_";
									sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.assaultadaptedlist = _setval;
										capability.syncPlayerVariables(sourceentity);
									});
								}
								// Feedback for a new record: a chat line with the target's name
								// from m_5446_, the wheelturn sound at the attacker, and the
								// rotate tag on the attacker's head stack.
								if (sourceentity instanceof Player) {
									if (!sourceentity.m_9236_().m_5776_()) {
										((Player) sourceentity).m_5661_(Component.m_237113_("Your unarmed attacks have adapted to the general properties of a \"" + entity.m_5446_().getString() + "\""), false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
									} else {
										WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if ((sourceentity instanceof LivingEntity _livEnt236 ? _livEnt236.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
									(sourceentity instanceof LivingEntity _livEnt237 ? _livEnt237.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								}
							}
						} else if (!(sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).AdvancedAssaultAdaptlist
								.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")
								&& Math.ceil(10 * ((Math.max(entity instanceof LivingEntity _livEnt251 ? _livEnt251.m_21233_() : -1d, 0.001) - (entity instanceof LivingEntity _livEnt252 ? _livEnt252.m_21223_() : -1d))
										/ Math.max(entity instanceof LivingEntity _livEnt253 ? _livEnt253.m_21233_() : -1d, 0.001))) >= Mth.m_216271_(RandomSource.m_216327_(), 1, 80)) {
							{
								// Reached only when the type is already in assaultadaptedlist, not
								// yet in AdvancedAssaultAdaptlist, and a roll passes: ceil(10 * (a
								// - b) / a) against 1 to 80. Example: a 20, b 5 scores 8, so rolls
								// 1 to 8 of 80 pass. A type therefore enters the basic list before
								// the advanced one, and one hit adds to at most one of them.
								String _setval = (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MahoragaModModVariables.PlayerVariables())).AdvancedAssaultAdaptlist
										+ "_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_";
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.AdvancedAssaultAdaptlist = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
							// Same chat, sound and animation feedback as the first-stage record,
							// with the message for the advanced list.
							if (sourceentity instanceof Player) {
								if (!sourceentity.m_9236_().m_5776_()) {
									((Player) sourceentity).m_5661_(Component.m_237113_("Your unarmed attacks have adapted to ALL properties of a \"" + entity.m_5446_().getString() + "\" and can adjust to their health..."), false);
								}
							}
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									WheelRuntime.legacySound(_level, null,
											BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
													.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
								} else {
									WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
								}
							}
							if ((sourceentity instanceof LivingEntity _livEnt308 ? _livEnt308.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
								(sourceentity instanceof LivingEntity _livEnt309 ? _livEnt309.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
							}
						}
						// handassaultadapt is a tiered counter on the attacker, advanced once per
						// filtered hit whatever the list step above did. The else-if chain picks
						// one tier from the value before this hit's increment. Below 1 it is set
						// straight to 1 and the player is told.
						if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt < 1) {
							{
								double _setval = 1;
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.handassaultadapt = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
							// This first step sends only a chat line; unlike the later stage
							// crossings, no sound or animation goes with it.
							if (sourceentity instanceof Player) {
								if (!sourceentity.m_9236_().m_5776_()) {
									((Player) sourceentity).m_5661_(Component.m_237113_(
											"Your unarmed attacks have begun to adapt their nature with every hit. Mob specific adaptations will be necessary for further effectiveness..."), false);
								}
							}
						} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt < 15) {
							{
								// Below 15, each hit adds 1 or 2 and no extra damage is dealt. The
								// check below re-reads the capability after the write, so the
								// message fires on the hit that reaches 15: 14 plus 2 gives 16 and
								// triggers, and the next hit falls into the higher tier without
								// repeating it.
								double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
										+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt;
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.handassaultadapt = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt >= 15) {
								if (sourceentity instanceof Player) {
									if (!sourceentity.m_9236_().m_5776_()) {
										((Player) sourceentity).m_5661_(Component.m_237113_("Unarmed hits have slightly adapted to be more powerful against adapted opponents..."), false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										WheelRuntime.legacySound(_level, null,
												BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
									} else {
										WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if ((sourceentity instanceof LivingEntity _livEnt364 ? _livEnt364.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
									(sourceentity instanceof LivingEntity _livEnt365 ? _livEnt365.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								}
							}
						} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt < 100) {
							// From 15 up to below 100, a hit on a type in assaultadaptedlist with
							// toggleAdaptUnarmed set gets an extra m_6469_ call of 3 before the
							// counter rises. The advanced list makes no difference in this tier,
							// and the extra call is a second hurt on the target made from inside
							// this handler.
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).assaultadaptedlist
									.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")
									&& (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).toggleAdaptUnarmed) {
								entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)), 3);
							}
							{
								// Counter step shared by every tier from 15 up to 2988: a random 1
								// or 2 is added to the current value.
								double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
										+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt;
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.handassaultadapt = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
							// Because each step adds at most 2, the crossing value is 100 or 101:
							// 98 plus 2, 99 plus 1 or 99 plus 2. Every later stage announcement
							// follows the same crossing rule and fires once.
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt >= 100) {
								if (sourceentity instanceof Player) {
									if (!sourceentity.m_9236_().m_5776_()) {
										((Player) sourceentity).m_5661_(Component.m_237113_("Unarmed hits have gained Adaptation II and are more powerful against adapted opponents..."), false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										WheelRuntime.legacySound(_level, null,
												BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
									} else {
										WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if ((sourceentity instanceof LivingEntity _livEnt403 ? _livEnt403.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
									(sourceentity instanceof LivingEntity _livEnt404 ? _livEnt404.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								}
							}
						} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt < 300) {
							// From 100 up to below 300 the same rule gives an extra 5.
							if (((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).toggleAdaptUnarmed)
									&& ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).assaultadaptedlist
											.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_"))) {
								entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_)), 5);
							}
							{
								double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
										+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt;
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.handassaultadapt = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt >= 300) {
								if (sourceentity instanceof Player) {
									if (!sourceentity.m_9236_().m_5776_()) {
										((Player) sourceentity).m_5661_(Component.m_237113_("Unarmed hits have gained Adaptation III and are even more powerful against adapted opponents..."), false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										WheelRuntime.legacySound(_level, null,
												BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
									} else {
										WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if ((sourceentity instanceof LivingEntity _livEnt479 ? _livEnt479.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
									(sourceentity instanceof LivingEntity _livEnt480 ? _livEnt480.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								}
							}
						} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt < 600) {
							// From 300 up to below 600 the extra is 6, with a different damage
							// type field from the two tiers below.
							if (((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).toggleAdaptUnarmed)
									&& ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).assaultadaptedlist
											.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_"))) {
								entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)), 6);
							}
							{
								double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
										+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt;
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.handassaultadapt = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt >= 600) {
								if (sourceentity instanceof Player) {
									if (!sourceentity.m_9236_().m_5776_()) {
										((Player) sourceentity).m_5661_(Component.m_237113_(
												"Unarmed hits have gained Adaptation IV and can adjust damage to match an opponent's current health if they are fully adapted!"), false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										WheelRuntime.legacySound(_level, null,
												BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
									} else {
										WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if ((sourceentity instanceof LivingEntity _livEnt540 ? _livEnt540.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
									(sourceentity instanceof LivingEntity _livEnt541 ? _livEnt541.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								}
							}
						} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt < 1000) {
							// From 600 up to below 1000, toggleAdaptUnarmed alone gates the bonus,
							// and the advanced list is checked first. An advanced type gets
							// floor(7 + b * 0.1), with b read from m_21223_ when the call is
							// built, and a basic-only type gets a flat 7. Example: b 45 gives
							// floor(11.5) = 11. Types in neither list get nothing.
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).toggleAdaptUnarmed) {
								if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).AdvancedAssaultAdaptlist
										.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
									entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)),
											(float) Math.floor(7 + (entity instanceof LivingEntity _livEnt590 ? _livEnt590.m_21223_() : -1d) * 0.1));
								} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).assaultadaptedlist
										.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
									entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)), 7);
								}
							}
							{
								double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
										+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt;
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.handassaultadapt = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt >= 1000) {
								if (sourceentity instanceof Player) {
									if (!sourceentity.m_9236_().m_5776_()) {
										((Player) sourceentity).m_5661_(Component.m_237113_("Unarmed hits have gained Adaptation V and deals even more damage..."), false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										WheelRuntime.legacySound(_level, null,
												BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
									} else {
										WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if ((sourceentity instanceof LivingEntity _livEnt620 ? _livEnt620.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
									(sourceentity instanceof LivingEntity _livEnt621 ? _livEnt621.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								}
							}
						} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt < 1500) {
							// From 1000 up to below 1500 both bonuses start from 10: floor(10 + b
							// * 0.1) for advanced types and a flat 10 for basic-only ones.
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).toggleAdaptUnarmed) {
								if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).AdvancedAssaultAdaptlist
										.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
									entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)),
											(float) Math.floor(10 + (entity instanceof LivingEntity _livEnt663 ? _livEnt663.m_21223_() : -1d) * 0.1));
								} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).assaultadaptedlist
										.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
									entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)), 10);
								}
							}
							{
								double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
										+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt;
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.handassaultadapt = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
							// The crossing at 1500 plays the same feedback as the earlier stages;
							// only the chat text differs.
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt >= 1500) {
								if (sourceentity instanceof Player) {
									if (!sourceentity.m_9236_().m_5776_()) {
										((Player) sourceentity).m_5661_(Component.m_237113_(
												"Unarmed hits have gained Adaptation VI and can now adapt to both current and maximum health..."), false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										WheelRuntime.legacySound(_level, null,
												BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
									} else {
										WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if ((sourceentity instanceof LivingEntity _livEnt705 ? _livEnt705.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
									(sourceentity instanceof LivingEntity _livEnt706 ? _livEnt706.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								}
							}
						} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt < 2100) {
							// From 1500 up to below 2100 the advanced formula adds a share of
							// m_21233_, here without the 0.001 floor: floor(11 + a * 0.05 + b *
							// 0.1). Example: a 100, b 50 gives 11 + 5 + 5 = 21. Basic-only types
							// get 11.
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).toggleAdaptUnarmed) {
								if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).AdvancedAssaultAdaptlist
										.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
									entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)), (float) Math
											.floor(11 + (entity instanceof LivingEntity _livEnt733 ? _livEnt733.m_21233_() : -1d) * 0.05 + (entity instanceof LivingEntity _livEnt734 ? _livEnt734.m_21223_() : -1d) * 0.1));
								} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).assaultadaptedlist
										.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
									entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)), 11);
								}
							}
							{
								double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
										+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt;
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.handassaultadapt = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt >= 2100) {
								if (sourceentity instanceof Player) {
									if (!sourceentity.m_9236_().m_5776_()) {
										((Player) sourceentity).m_5661_(Component.m_237113_(
												"Unarmed hits have gained Adaptation VII, surely the final stage of adaptation, and can now pierce most forms of armour!"), false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										WheelRuntime.legacySound(_level, null,
												BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
									} else {
										WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if ((sourceentity instanceof LivingEntity _livEnt789 ? _livEnt789.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
									(sourceentity instanceof LivingEntity _livEnt790 ? _livEnt790.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								}
							}
						} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt < 2988) {
							// From 2100 up to below 2988 the advanced formula is floor(12 + a *
							// 0.1 + b * 0.1), using the same damage type as the queued
							// creative-mode tasks. Example: a 100, b 50 gives 27. Basic-only types
							// get 12.
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).toggleAdaptUnarmed) {
								if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).AdvancedAssaultAdaptlist
										.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
									entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)),
											(float) Math.floor(12 + (entity instanceof LivingEntity _livEnt820 ? _livEnt820.m_21233_() : -1d) * 0.1 + (entity instanceof LivingEntity _livEnt821 ? _livEnt821.m_21223_() : -1d) * 0.1));
								} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).assaultadaptedlist
										.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
									entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)), 12);
								}
							}
							{
								double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 2)
										+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt;
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.handassaultadapt = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt >= 2988) {
								if (sourceentity instanceof Player) {
									if (!sourceentity.m_9236_().m_5776_()) {
										((Player) sourceentity).m_5661_(Component.m_237113_(
												"Behold! The true final offensive adaptation of the 8-Handled Wheel: Unarmed Adaptation VIII: The ability to directly reduce any strikeable entity\'s health in a manner no longer describable as damage, but rather as directly affecting reality itself!!!"), false);
									}
								}
								// Reaching 2988 plays the ui.toast.challenge_complete sound first
								// and then the usual wheelturn sound, both through the same side
								// split.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										WheelRuntime.legacySound(_level, null,
												BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("ui.toast.challenge_complete")), SoundSource.PLAYERS, 1, 1);
									} else {
										WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ui.toast.challenge_complete")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										WheelRuntime.legacySound(_level, null,
												BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
									} else {
										WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if ((sourceentity instanceof LivingEntity _livEnt911 ? _livEnt911.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem item && item instanceof GeoItem) {
									(sourceentity instanceof LivingEntity _livEnt912 ? _livEnt912.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
								}
								// For a ServerPlayer, looks up the advancement
								// mahoraga_mod:heian_karate by its key. When its progress reports
								// m_8193_() false, every criterion name from m_8219_() is passed
								// to m_135988_. This happens only on the crossing hit.
								if (sourceentity instanceof ServerPlayer _player) {
									Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:heian_karate"));
									AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
									if (!_ap.m_8193_()) {
										for (String criteria : _ap.m_8219_())
											_player.m_8960_().m_135988_(_adv, criteria);
									}
								}
							}
						} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).handassaultadapt >= 2988) {
							// Final tier, 2988 and above: instead of an m_6469_ call, the target's
							// m_21223_ value minus an amount is passed to m_21153_. Advanced types
							// lose floor(13 + a * 0.15 + b * 0.15): a 100, b 50 gives floor(35.5)
							// = 35, so 50 becomes 15. Basic-only types lose a flat 13.
							if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).toggleAdaptUnarmed) {
								if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).AdvancedAssaultAdaptlist
										.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
									// The LivingEntity pattern is what allows m_21153_ to be
									// called; a non-living target skips the write entirely.
									if (entity instanceof LivingEntity _entity) {
										_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt981 ? _livEnt981.m_21223_() : -1d) - Math
												.floor(13 + (entity instanceof LivingEntity _livEnt982 ? _livEnt982.m_21233_() : -1d) * 0.15 + (entity instanceof LivingEntity _livEnt983 ? _livEnt983.m_21223_() : -1d) * 0.15)));
									}
								} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).assaultadaptedlist
										.contains("_|_" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + "_|_")) {
									if (entity instanceof LivingEntity _entity)
										_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt1008 ? _livEnt1008.m_21223_() : -1d) - 13));
								}
							}
							{
								// The counter is pinned at 3000 from here on, so every later
								// filtered hit lands in this same tier again, with no further
								// messages, sounds or advancement work.
								double _setval = 3000;
								sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.handassaultadapt = _setval;
									capability.syncPlayerVariables(sourceentity);
								});
							}
						}
					}
				}
			}
		}
	}

}
