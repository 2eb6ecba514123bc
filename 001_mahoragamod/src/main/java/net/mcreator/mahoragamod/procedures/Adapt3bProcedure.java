/*
 * Raises a per-entity adaptation to a damage source on each hit taken while WHEEL_HELMET is worn,
 * and keeps the progress in the synced PLAYER_VARIABLES capability. onEntityAttacked passes
 * server-side LivingHurtEvents through a guard and into the main method; the public execute
 * reaches that method without an event. Two damage types climb numeric ladders with fixed
 * thresholds and growth factors. Every type outside a fixed list climbs a chain of string lists,
 * L0 to L5, by random promotion. A final section starts related counters once a paired counter is
 * full, and at the top tier a MAX_ADAPT_LEVEL rule of 5 cancels the hurt event.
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
public class Adapt3bProcedure {
    /**
     * Forwards the event together with the hurt entity's own level, source and amount. The event
     * object goes along so the top-tier branches can cancel the damage. The null check repeats the
     * one in onEntityAttacked.
     */
    private static void mahoraga$legacy$onEntityAttacked$perf129(LivingHurtEvent event) {
        if (event != null && event.getEntity() != null) {
            execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity(), event.getAmount());
        }
    }

    /**
     * Entry point for callers that have no event. Passing null means every cancel or deny step
     * below does nothing, so at the top tier these callers get only the effect branch when the
     * rule is below 5, and nothing at all when it is 5.
     */
    public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, double amount) {
        execute(null, world, damagesource, entity, amount);
    }

    /**
     * Runs the whole adaptation pass for one hit. The sections run in a fixed order: the first
     * damage-type ladder, the second damage-type ladder, custom string tracking, and then the
     * counter-seeding checks. The first two and the last are separate ifs, so one hit can touch
     * several sections. The custom block excludes the two ladder types, so one hit never advances
     * two ladders.
     */
    private static void mahoraga$legacy$execute$291fbdb9(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, double amount) {
        // Any source that ExplosionAdaptation.owns accepts leaves the method here, before the null
        // checks, so no counter or list in this method changes for it.
        if (ExplosionAdaptation.owns(damagesource)) return;
        // Every later step reads both the source and the entity, so a missing one ends the pass
        // with no state change.
        if (damagesource == null || entity == null)
            return;
        // Only an entity whose head slot holds WHEEL_HELMET goes on. An entity that is not a
        // LivingEntity is tested with the empty stack, whose item never matches, so it always
        // returns here.
        if ((MahoragaModModItems.WHEEL_HELMET.get()) == (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) {
            // ^ ^ ^ ^ ^ ^ ^ WHEEL HELMET BLANKET CONDITIONAL ^ ^ ^ ^ ^ ^ ^ ^
        } else {
           return;
        }		
        
                {
		// Ladder for the first tested damage type. It checks tiers in order against limits of 1,
		// 600, 3600, 12000, 48000 and 120000, and the first tier that matches handles the hit.
		// Each tier after the first applies an effect that depends on the tier before this hit. It
		// then multiplies the counter by a factor that shrinks from 1.08 to 1.04 and rounds the
		// result, and it announces a new level only when the rounded value goes past that tier's
		// upper limit.
		if (damagesource.m_276093_(DamageTypes.f_268493_)) {
			// If the entity has no such capability, every read here falls back to a fresh
			// PlayerVariables and every ifPresent write is skipped, so no progress is stored for
			// it.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt < 1) {
				double _setval = (double) 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witheradapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				// Chat messages go only to players and only on the logical server, so a
				// client-side run through the public execute stays silent.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation initiated for wither damage!"), false);
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt < 600) {
				// Growth by 1.08 with rounding. For example, 500 becomes 540, and 560 becomes
				// round(604.8) = 605, which passes 600 and triggers the level-1 message below on
				// this same hit.
				double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt);
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witheradapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				// The counter is read again after the write so that the threshold test sees the
				// value just stored.
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt > 600) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 1 gained for wither damage!"), false);
					// When the head item is a WheelItem that is also a GeoItem, the stack gets the
					// string tag geckoAnim set to rotate. The same step follows every level gain
					// in this method.
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					// Plays the wheelturn sound at the entity's position. The server path goes
					// through WheelRuntime.legacySound with no excluded player. The client path,
					// which only the public execute can reach, plays it locally through
					// legacyLocalSound.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt < 3600) {
				// Second tier. The effect lasts one tick with amplifier 0 and shows no particles.
				// It is applied on every hit in the tier instead of being kept active, and it is
				// added before the counter grows, so this hit still gets the strength of the tier
				// it started in.
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
				}
				// Growth slows to 1.07. For example, 600 becomes 642, and 3400 becomes 3638, which
				// passes 3600 and announces level 2.
				double _setval = Math.round(1.07 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt);
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witheradapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt > 3600) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 2 gained for wither damage!"), false);
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt < 12000) {
				// From this tier on, the amplifier is capped by the MAX_ADAPT_LEVEL game rule
				// minus one. Here the value is min(1, rule − 1), so a rule of 1 gives amplifier 0
				// and a rule of 5 gives 1.
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (1),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
				}
				// Factor 1.06. For example, 11500 becomes 12190 and passes 12000, which announces
				// level 3.
				double _setval = Math.round(1.06 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt);
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witheradapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt > 12000) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 3 gained for wither damage!"), false);
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt < 48000) {
				// Amplifier min(2, rule − 1). A rule of 2 holds it at 1 even though the tier
				// allows 2.
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (2),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
				}
				// Factor 1.05. For example, 46000 becomes 48300 and passes 48000, which announces
				// level 4.
				double _setval = Math.round(1.05 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt);
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witheradapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt > 48000) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 4 gained for wither damage!"), false);
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt < 120000) {
				// Amplifier min(3, rule − 1), the highest this ladder applies.
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (3),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
				}
				// Factor 1.04. For example, 116000 becomes 120640 and passes 120000, which
				// announces full adaptation and grants the advancement.
				double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt);
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witheradapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt > 120000) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Full adaptation gained for wither damage!"), false);
					{
						// Advancements exist only for server players. The code looks up
						// cycle_of_rebirth_and_enlightenment, reads the player's progress, and if
						// it is not complete, grants each remaining criterion one at a time, which
						// completes it. If it is already complete, nothing is granted again.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
					}
					// This tag and sound step comes after the advancement step, so the animation
					// and sound also follow the full-adaptation message.
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witheradapt >= 120000) {
				// Top tier, reached once the counter is at or above 120000. A MAX_ADAPT_LEVEL rule
				// of exactly 5 blocks the damage outright. Any other value gives only the min(3,
				// rule − 1) effect. For example, a rule of 3 gives amplifier 2.
				if (5 == world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL)) {
					// LivingHurtEvent is cancelable, so hits that come through onEntityAttacked
					// take the cancel branch. The deny-result branch only covers other event
					// types, and with a null event neither branch runs.
					if (event != null && event.isCancelable()) {
						event.setCanceled(true);
					} else if (event != null && event.hasResult()) {
						event.setResult(Event.Result.DENY);
					}
				} else {
					// When the rule is not 5, the hit still lands but with the top-tier effect,
					// and the counter stays where it is.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (3),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
					}
				}
			}
		}
		// Ladder for the second tested damage type. Its tier limits, messages, effects and final
		// cancel rule match the first ladder, but every growth factor is 0.01 lower, from 1.07
		// down to 1.03. It keeps its own counter, so progress on one ladder never counts toward
		// the other.
		if (damagesource.m_276093_(DamageTypes.f_268641_)) {
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt < 1) {
				double _setval = (double) 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witherskulladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Adaptation initiated for wither-skull damage!"), false);
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt < 600) {
				// Factor 1.07. For example, 560 becomes round(599.2) = 599 and stays in this tier,
				// while 570 becomes 610 and announces level 1.
				double _setval = Math.round(1.07 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt);
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witherskulladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt > 600) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 1 gained for wither-skull damage!"), false);
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt < 3600) {
				// As in the first ladder, the second tier applies amplifier 0 with no game-rule
				// cap.
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), 0, (false), (false)));
				}
				// Factor 1.06. For example, 3400 becomes 3604 and passes 3600.
				double _setval = Math.round(1.06 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt);
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witherskulladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt > 3600) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 2 gained for wither-skull damage!"), false);
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt < 12000) {
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (1),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
				}
				// Factor 1.05. For example, 11500 becomes round(12075) = 12075 and passes 12000.
				double _setval = Math.round(1.05 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt);
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witherskulladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt > 12000) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 3 gained for wither-skull damage!"), false);
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt < 48000) {
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (2),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
				}
				// Factor 1.04. For example, 46500 becomes 48360 and passes 48000.
				double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt);
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witherskulladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt > 48000) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 4 gained for wither-skull damage!"), false);
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt < 120000) {
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (3),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
				}
				// Factor 1.03, the slowest in this method. For example, 116600 becomes 120098 and
				// just passes 120000.
				double _setval = Math.round(1.03 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt);
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.witherskulladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt > 120000) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Full adaptation gained for wither-skull damage!"), false);
					{
						// This grants the same advancement as the first ladder, so whichever
						// ladder finishes first completes it, and the later one finds it already
						// done.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
					}
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).witherskulladapt >= 120000) {
				// Top tier of this ladder. It follows the same rule as the first: a rule of 5
				// cancels the event, and any other value gives the capped effect.
				if (5 == world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL)) {
					if (event != null && event.isCancelable()) {
						event.setCanceled(true);
					} else if (event != null && event.hasResult()) {
						event.setResult(Event.Result.DENY);
					}
				} else {
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (3),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
					}
				}
			}
		}
		// Every damage type in this list is left out of custom tracking. That includes the two
		// ladder types above and every type checked by the seeding section at the end, so only
		// sources outside the list build up string entries.
		if (!(damagesource.m_276093_(DamageTypes.f_268526_) || damagesource.m_276093_(DamageTypes.f_268739_) || damagesource.m_276093_(DamageTypes.f_268650_) || damagesource.m_276093_(DamageTypes.f_268585_)
				|| damagesource.m_276093_(DamageTypes.f_268613_) || damagesource.m_276093_(DamageTypes.f_268482_) || damagesource.m_276093_(DamageTypes.f_268722_) || damagesource.m_276093_(DamageTypes.f_268752_)
				|| damagesource.m_276093_(DamageTypes.f_268565_) || damagesource.m_276093_(DamageTypes.f_268671_) || damagesource.m_276093_(DamageTypes.f_268659_) || damagesource.m_276093_(DamageTypes.f_268513_)
				|| damagesource.m_276093_(DamageTypes.f_268684_) || damagesource.m_276093_(DamageTypes.f_268428_) || damagesource.m_276093_(DamageTypes.f_268576_) || damagesource.m_276093_(DamageTypes.f_268444_)
				|| damagesource.m_276093_(DamageTypes.f_268433_) || damagesource.m_276093_(DamageTypes.f_286979_) || damagesource.m_276093_(DamageTypes.f_268434_) || damagesource.m_276093_(DamageTypes.f_268631_)
				|| damagesource.m_276093_(DamageTypes.f_268612_) || damagesource.m_276093_(DamageTypes.f_268530_) || damagesource.m_276093_(DamageTypes.f_268546_) || damagesource.m_276093_(DamageTypes.f_268450_)
				|| damagesource.m_276093_(DamageTypes.f_268515_) || damagesource.m_276093_(DamageTypes.f_268566_) || damagesource.m_276093_(DamageTypes.f_268511_) || damagesource.m_276093_(DamageTypes.f_268534_)
				|| damagesource.m_276093_(DamageTypes.f_268468_) || damagesource.m_276093_(DamageTypes.f_268724_) || damagesource.m_276093_(DamageTypes.f_286973_) || damagesource.m_276093_(DamageTypes.f_268464_)
				|| damagesource.m_276093_(DamageTypes.f_268448_) || damagesource.m_276093_(DamageTypes.f_268679_) || damagesource.m_276093_(DamageTypes.f_268669_) || damagesource.m_276093_(DamageTypes.f_268441_)
				|| damagesource.m_276093_(DamageTypes.f_268656_) || damagesource.m_276093_(DamageTypes.f_268469_) || damagesource.m_276093_(DamageTypes.f_268440_) || damagesource.m_276093_(DamageTypes.f_268425_)
				|| damagesource.m_276093_(DamageTypes.f_268714_) || damagesource.m_276093_(DamageTypes.f_268556_) || damagesource.m_276093_(DamageTypes.f_268493_) || damagesource.m_276093_(DamageTypes.f_268641_))) {
			// Custom sources are keyed by the source's string form between _|_ markers, so sources
			// with the same string share one entry. Promotion appends the key to the next list and
			// never removes it from lower ones. That is why the lists are checked from L5 down:
			// the first match is the highest level reached.
			if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L5customadapt
					.contains(("_|_" + damagesource + "_|_"))) {
				// Level 5 works like the numeric top tier. With a rule of 5 the damage is
				// cancelled; otherwise the capped amplifier-3 effect applies.
				if (5 == world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL)) {
					if (event != null && event.isCancelable()) {
						event.setCanceled(true);
					} else if (event != null && event.hasResult()) {
						event.setResult(Event.Result.DENY);
					}
				} else {
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (3),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L4customadapt
					.contains(("_|_" + damagesource + "_|_"))) {
				// At L4 the effect is applied on every hit, while the promotion below depends on a
				// random roll.
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (3),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
				}
				// Promotion to level 5 happens on a random draw from 1 to the bound, and only a 1
				// wins. The bound is round(max(1, 25 − amount/2)), so bigger hits promote sooner.
				// For example, amount 10 gives a bound of 20, a 1-in-20 chance. Amount 3 gives
				// 23.5, which rounds to 24. Any amount of 48 or more gives a bound of 1, a certain
				// promotion.
				if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (int) Math.round(Math.max(1, (25 - amount / 2))))) {
					{
						// Reaching L5 grants the same advancement as finishing either numeric
						// ladder.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Specialised damage source fully interpretted and completely diminished. Adaptation V acquired for \"" + damagesource + "\" damage!"), false);
					if (entity instanceof LivingEntity _entity) {
						// On promotion, WheelRuntime.addEffectGate is given a 25-tick effect at
						// amplifier 4. Each lower promotion uses the same amplifier for 3 fewer
						// ticks, down to 13 ticks at L1.
						if (!_entity.m_9236_().m_5776_())
							WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19605_, (int) 25, (int) 4, (false), (false)));
					}
					// The new L5 string is read from the current value and written back through
					// ifPresent. Without the capability the append is lost, and the source keeps
					// matching a lower list.
					String _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L5customadapt + "_|_" + damagesource
							+ "_|_";
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.L5customadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L3customadapt
					.contains(("_|_" + damagesource + "_|_"))) {
				// L3 applies the min(2, rule − 1) amplifier before its promotion roll.
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (2),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
				}
				// Bound 20 − amount/2. For example, amount 6 gives 17, a 1-in-17 chance to reach
				// L4. Amounts of 38 or more always promote.
				if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (int) Math.round(Math.max(1, (20 - amount / 2))))) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Complex analysis complete. Adaptation IV acquired for specialised damage: \"" + damagesource + "\" ..."), false);
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19605_, (int) 22, (int) 4, (false), (false)));
					}
					// The key is appended to L4, so the next hit from this source matches the L4
					// branch before it reaches the L3 check.
					String _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L4customadapt + "_|_" + damagesource
							+ "_|_";
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.L4customadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L2customadapt
					.contains(("_|_" + damagesource + "_|_"))) {
				// L2 caps the amplifier at min(1, rule − 1).
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), Math.min((int) (1),
								world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1
						), (false), (false)));
				}
				// Bound 15 − amount/2. For example, amount 4 gives 13. Amounts of 28 or more
				// always promote to L3.
				if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (int) Math.round(Math.max(1, (15 - amount / 2))))) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Detailed analysis complete. Adaptation III acquired for specialised damage source: \"" + damagesource + "\" ..."), false);
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19605_, (int) 19, (int) 4, (false), (false)));
					}
					String _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L3customadapt + "_|_" + damagesource
							+ "_|_";
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.L3customadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L1customadapt
					.contains(("_|_" + damagesource + "_|_"))) {
				// At L1 the effect has amplifier 0 and no game-rule cap, like the second tier of
				// the numeric ladders.
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) (1), 0, (false), (false)));
				}
				// Bound 10 − amount/2. For example, amount 5 gives round(7.5) = 8, a 1-in-8 chance
				// to reach L2.
				if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (int) Math.round(Math.max(1, (10 - amount / 2))))) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Basic analysis complete. Adaptation II acquired for specialised damage source: \"" + damagesource + "\" ..."), false);
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19605_, (int) 16, (int) 4, (false), (false)));
					}
					String _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L2customadapt + "_|_" + damagesource
							+ "_|_";
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.L2customadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				}
			} else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L0customadapt
					.contains(("_|_" + damagesource + "_|_"))) {
				// An L0 source gets no effect, only the roll. The bound is 5 − amount/2, so amount
				// 2 gives 4, a 1-in-4 chance, and any amount of 8 or more promotes to L1 on the
				// first hit after detection.
				if (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (int) Math.round(Math.max(1, (5 - amount / 2))))) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Rudimentary analysis complete. Adaptation I acquired for \"" + damagesource + "\" damage..."), false);
					String _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L1customadapt + "_|_" + damagesource
							+ "_|_";
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.L1customadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
					if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem armor && armor instanceof GeoItem) {
						(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					// In this branch the sound plays before the effect is added, the reverse of
					// the higher promotions, though both happen on the same hit.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
					// The L1 promotion effect lasts 13 ticks at amplifier 4, the shortest of the
					// promotion effects.
					if (entity instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							WheelRuntime.addEffectGate(_entity, new MobEffectInstance(MobEffects.f_19605_, (int) 13, (int) 4, (false), (false)));
					}
				}
			} else {
				// A source in none of the lists is only recorded on this hit. No effect and no
				// roll happen until the next hit, which reaches the L0 branch.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("New specialised damage-type detected. Atemporal adaptation process initiated for \"" + damagesource + "\" damage..."), false);
				// Appending to L0 marks the source as detected, so this message appears once per
				// distinct source string as long as the capability exists.
				String _setval = (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).L0customadapt + "_|_" + damagesource + "_|_";
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.L0customadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Seeding section. When a hit's type has a full partner counter (120000 or more) and the
		// linked counter is still below 1, the linked counter is set to 1. Because of the below-1
		// guard, each seeding happens at most once. It runs after the ladders and the custom
		// lists, and only on a hit of the listed type.
		if (damagesource.m_276093_(DamageTypes.f_268468_)) {
			// Burning-type hit: a full onfireadapt starts infireadapt, the flame counter.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).onfireadapt >= 120000)
					&& ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt < 1)) {
				double _setval = (double) 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.infireadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Advancing completed \"burning damage\" adaptation into more general adaptation: flame damage"), false);
			}
		} else {
			// Flame-type hit: a full infireadapt can start onfireadapt and lavaadapt on the same
			// hit, because the two checks are separate ifs.
			if (damagesource.m_276093_(DamageTypes.f_268631_)) {
				if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt >= 120000)
						&& ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).onfireadapt < 1)) {
					double _setval = (double) 1;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.onfireadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Advancing completed \"flame damage\" adaptation into more specified adaptation: burning damage"), false);
				}
				// The second check reads infireadapt again, so it does not depend on whether the
				// burning seed above just ran.
				if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt >= 120000)
						&& ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).lavaadapt < 1)) {
					double _setval = (double) 1;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lavaadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Advancing completed \"flame damage\" adaptation into more general adaptation: lava damage"), false);
				}
			} else if (damagesource.m_276093_(DamageTypes.f_268546_)) {
				// Lava-type hit: a full lavaadapt starts infireadapt, so a full lava counter can
				// lead through flame and then on to burning over later hits.
				if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).lavaadapt >= 120000)
						&& ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).infireadapt < 1)) {
					double _setval = (double) 1;
					entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.infireadapt = _setval;
						capability.syncPlayerVariables(entity);
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Advancing completed \"lava damage\" adaptation into more specified adaptation: flame damage"), false);
				}
			}
		}
		// Fall-type hit: a full falladapt starts outofworldadapt, the void counter.
		if (damagesource.m_276093_(DamageTypes.f_268671_)) {
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt >= 120000)
					&& ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).outofworldadapt < 1)) {
				double _setval = (double) 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.outofworldadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Advancing completed \"fall damage\" adaptation by expanding interpretation. Now adapting to: void damage"), false);
			}
		} else if (damagesource.m_276093_(DamageTypes.f_268724_)) {
			// Void-type hit, the reverse link: a full outofworldadapt starts falladapt.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).outofworldadapt >= 120000)
					&& ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt < 1)) {
				double _setval = (double) 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.falladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Advancing completed \"void damage\" adaptation by narrowing interpretation. Now adapting to: fall damage"), false);
			}
		}
		// Drowning-type hit: a full drownadapt starts inwalladapt, the suffocation counter.
		if (damagesource.m_276093_(DamageTypes.f_268722_)) {
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).drownadapt >= 120000)
					&& ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt < 1)) {
				double _setval = (double) 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.inwalladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Advancing completed \"drown damage\" adaptation by generalising asphyxiation. Now adapting to: suffocation damage"), false);
			}
		} else if (damagesource.m_276093_(DamageTypes.f_268612_)) {
			// Suffocation-type hit, the reverse link: a full inwalladapt starts drownadapt.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).inwalladapt >= 120000)
					&& ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).drownadapt < 1)) {
				double _setval = (double) 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.drownadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Advancing completed \"suffocation damage\" adaptation by generalising asphyxiation. Now adapting to: drown damage"), false);
			}
		}
		// Anvil-type hit: a full anviladapt starts fallingblockadapt.
		if (damagesource.m_276093_(DamageTypes.f_268526_)) {
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).anviladapt >= 120000)
					&& ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt < 1)) {
				double _setval = (double) 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.fallingblockadapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Advancing completed anvil damage into general \"falling block damage\"."), false);
			}
		} else if (damagesource.m_276093_(DamageTypes.f_268659_)) {
			// Falling-block-type hit, the reverse link: a full fallingblockadapt starts
			// anviladapt.
			if (((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt >= 120000)
					&& ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).anviladapt < 1)) {
				double _setval = (double) 1;
				entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.anviladapt = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Advancing completed 'falling block' damage into specific form 'anvil' damage adaptation."), false);
			}
		}
	}
		
	}

    /**
     * Shared gate for both entry points. The entity goes through MahoragaMobWheelBuffGuard first,
     * and only then does the adaptation pass run.
     */
    private static void execute(Event event, LevelAccessor accessor, DamageSource source, Entity entity, double d) {
        // When shouldSkipNonPlayerWheelProcedure returns true, the whole pass is skipped,
        // including the explosion check, so the entity's counters and lists do not change on this
        // hit.
        if (MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(entity)) return;
        mahoraga$legacy$execute$291fbdb9(event, accessor, source, entity, d);
    }

    /**
     * Handles every living entity's hurt event. This runs before the damage is applied, so
     * cancelling the event at the top tiers prevents the hit.
     */
    @SubscribeEvent
    public static void onEntityAttacked(LivingHurtEvent event) {
        // Client-side levels are dropped here, so over the event path messages, advancements and
        // the server sound branch always run on the server.
        if (event == null || event.getEntity() == null || event.getEntity().m_9236_().m_5776_()) return;
        mahoraga$legacy$onEntityAttacked$perf129(event);
    }
}
