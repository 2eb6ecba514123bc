/*
 * Keeps a per-damage-type adaptation counter in the PlayerVariables capability and advances it
 * whenever an entity wearing WHEEL_HELMET in its head slot is hurt. Forge hands every
 * LivingHurtEvent to onEntityAttacked, which drops client-level events and forwards the rest to
 * the private execute; the public execute runs the same logic with a null event. Seven independent
 * blocks share one ladder. A counter below 1 becomes 1, and later hits multiply and round it.
 * Crossing 600, 3600, 12000, 48000 or 120000 sends chat, tags the helmet and plays a sound. Past
 * 120000, the MAX_ADAPT_LEVEL rule chooses between cancelling the hit and a capped effect.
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
import net.minecraft.core.Direction;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber
public class Adapt1bProcedure {

    /**
     * Receives every LivingHurtEvent for any living entity, players and mobs alike. The guard,
     * helmet and damage-type tests further down decide whether anything happens. Because the event
     * object is passed on, the final stage of each block can cancel this very hit.
     */
    @SubscribeEvent
    public static void onEntityAttacked(LivingHurtEvent event) {
        // Leaves early on a null event, a null entity, or an entity whose level (from m_9236_)
        // reports m_5776_ as true. Counters are therefore only changed and synced from one side
        // for event-driven calls, and no capability is looked up when the handler exits here.
        if (event == null || event.getEntity() == null || event.getEntity().m_9236_().m_5776_()) {
            return;
        }
        // Delegates with the live event so that the cancel and setResult calls in the last stage
        // of each block have something to act on; the public execute path has no event to pass.
        onEntityAttackedProcedure(event);
    }

    /**
     * Repeats the null checks so this helper stays safe on its own. It then unpacks the event into
     * the level, the damage source and the hurt entity, which are the three values the ladder
     * needs besides the event itself.
     */
    private static void onEntityAttackedProcedure(LivingHurtEvent event) {
        if (event == null || event.getEntity() == null)
            return;
        // The entity's own level is passed as the world. As a result, the MAX_ADAPT_LEVEL reads,
        // the sound playback and the freeze block's block removal all act on the level where the
        // hit happened.
        execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity());
    }

    /**
     * Entry for callers without an event. With event null, the last stage of each block can never
     * cancel damage. At 120000 or more, this path does nothing when MAX_ADAPT_LEVEL is exactly 5,
     * and otherwise applies only the capped effect.
     */
    public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity) {
        // Every use of event below is preceded by an event != null test, so passing null here
        // skips cancellation without failing.
        execute(null, world, damagesource, entity);
    }

    /**
     * The helmet test gates seven if-blocks that are not chained with else, so each damage type is
     * tested on every call. Within a block, an else-if chain on one counter field picks exactly
     * one stage. Each block writes at most one new value for its own field per call.
     */
    private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity) {
        // MahoragaMobWheelBuffGuard decides whether this entity's hit is ignored, and a true
        // answer ends the call before anything is read. This runs ahead of the null checks below,
        // so the guard receives the entity exactly as passed, even on the public path.
        if (MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(entity)) {
            return;
        }
        // Without a source there is no damage type to match, and without an entity there is no
        // capability to read or helmet to inspect, so the call records nothing.
        if (damagesource == null || entity == null)
            return;
        // Adaptation only progresses while the wheel helmet is worn.
        if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == MahoragaModModItems.WHEEL_HELMET.get()) {
            // First ladder, selected by DamageTypes.f_268671_ and labelled fall damage by its chat
            // text. It reads and writes falladapt only and grows by a factor of 1.04 per hit, the
            // smallest factor of the seven blocks.
            if (damagesource.m_276093_(DamageTypes.f_268671_)) {
                // Stage zero: any value below 1, negatives included, is replaced by exactly 1 and
                // only the initiation notice is sent. No effect, animation tag or sound happens on
                // this hit, and the multiplying stages take over from the next hit.
                if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt < 1) {
                    {
                        // The braces give _setval its own scope so every stage can reuse the name.
                        // They also keep it effectively final, which the lambda passed to
                        // ifPresent requires.
                        double _setval = 1;
                        // The reads use orElse with a fresh PlayerVariables, while ifPresent
                        // writes only when the capability is attached. An entity lacking the
                        // capability is therefore read as defaults on every hit, and its counter
                        // is never changed by this code.
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            // syncPlayerVariables runs inside the same lambda as the assignment.
                            // It is called only when a write actually took place, and right after
                            // the new value is stored.
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // Chat goes only to a Player whose level reports m_5776_ as false. Mobs still
                    // advance their counters silently. The false argument to m_5661_ is the
                    // action-bar flag, so the text appears in the chat log.
                    if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for fall damage!"), false);
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt < 600) {
                    {
                        // Growth step: the current falladapt is multiplied by 1.04 and rounded to
                        // the nearest whole number. Math.round yields a long that widens back to
                        // double on assignment. Example: 580 × 1.04 = 603.2, stored as 603.
                        double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // The crossing test re-reads the capability and is strictly above 600.
                    // Example: 580 grows to 603, so the stage-1 notice, tag and sound fire. 577
                    // grows to round(600.08) = 600, which is not above 600, so nothing fires and
                    // the next hit goes to the < 3600 branch.
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt > 600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for fall damage!"), false);
                        // The helmet is read again, and the tag is written only if its item is a
                        // WheelItem that is also a GeoItem. This test is separate from the
                        // WHEEL_HELMET identity check that gates counting, so one can pass while
                        // the other fails.
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean3 && _toBoolean3 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            // Stores the string rotate under the key geckoAnim in the tag from
                            // m_41784_ on the head-slot stack. Every crossing in every block
                            // writes this same pair, so repeated crossings overwrite the value
                            // rather than add to it.
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        // Sound needs a full Level rather than a bare LevelAccessor. The m_5776_
                        // test picks legacySound when false and legacyLocalSound when true, so the
                        // same crossing plays through whichever path matches the side it runs on.
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                // legacySound gets a null player and the BlockPos containing the
                                // entity's position. The wheelturn sound is looked up by id in the
                                // Forge sound registry at each crossing and played in
                                // SoundSource.PLAYERS at volume 1 and pitch 1.
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                // legacyLocalSound takes the entity's raw coordinates instead of a
                                // BlockPos. Its trailing false is passed as given to WheelRuntime.
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt < 3600) {
                    // Stage 1 (600 up to but not including 3600). The effect comes first, with a
                    // fixed amplifier of 0 that ignores MAX_ADAPT_LEVEL. The MobEffects.f_19606_
                    // instance lasts one tick, with both the ambient and visible flags false.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    {
                        // Same 1.04 growth as stage 0's successor. Example: 3500 × 1.04 = 3640,
                        // which passes the 3600 test below and sends the stage-2 notice.
                        double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // Above 3600 the next hit belongs to the < 12000 branch. Its effect amplifier
                    // starts obeying the MAX_ADAPT_LEVEL cap, unlike the fixed 0 used in this
                    // stage.
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt > 3600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for fall damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean6 && _toBoolean6 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt < 12000) {
                    // Stage 2 (3600 to below 12000): the amplifier is min(1, MAX_ADAPT_LEVEL − 1).
                    // A rule of 5 gives min(1, 4) = 1. A rule of 1 gives min(1, 0) = 0, the same
                    // strength as stage 1.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((1),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 11600 × 1.04 = 12064, past 12000, so the stage-3 notice, helmet
                        // tag and sound fire on this hit.
                        double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt > 12000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for fall damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean9 && _toBoolean9 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt < 48000) {
                    // Stage 3 (12000 to below 48000): the amplifier is min(2, rule − 1). A rule of
                    // 5 gives 2, a rule of 3 gives min(2, 2) = 2, and a rule of 2 gives 1. A low
                    // rule therefore flattens the later stages onto the same strength.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((2),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 46500 × 1.04 = 48360, above 48000, so stage 4 is announced.
                        // From the next hit on, the < 120000 branch applies the highest amplifier
                        // any stage uses.
                        double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt > 48000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for fall damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean12 && _toBoolean12 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt < 120000) {
                    // Stage 4 (48000 to below 120000): the amplifier is min(3, rule − 1). Rule 5
                    // gives 3, rule 4 gives 3, rule 3 gives 2 and rule 1 gives 0. The effect is
                    // still applied before growth, so it reflects stage 4 even on the hit that
                    // completes it.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 116000 × 1.04 = 120640, which crosses 120000 and triggers the
                        // full-adaptation notice and advancement below.
                        double _setval = Math.round(1.04 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.falladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // This is the only crossing that also grants an advancement. After it, every
                    // further hit lands in the >= 120000 branch, which never writes falladapt
                    // again, so the counter stays at its last grown value.
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt > 120000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for fall damage!"), false);
                        // Granting the advancement needs a ServerPlayer, so other entities get
                        // only the notice, tag and sound. All seven blocks grant the same
                        // cycle_of_rebirth_and_enlightenment id, so the first damage type to reach
                        // full adaptation is the one that completes it.
                        if ((entity instanceof ServerPlayer _player)) {
                            // The advancement is fetched by id from the player's server each time,
                            // and its progress is then fetched for this player.
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            // If the progress already reports done (m_8193_), nothing is awarded.
                            // Otherwise each criterion listed by m_8219_ is awarded through
                            // m_135988_, which finishes the advancement in one pass.
                            if (!_ap.m_8193_()) {
                                for (String _criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, _criteria);
                            }
                        }
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean15 && _toBoolean15 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).falladapt >= 120000) {
                    // Past 120000 nothing grows. When MAX_ADAPT_LEVEL equals exactly 5, the hit is
                    // cancelled. Any other value, including 6 or more, applies the capped stage-4
                    // effect instead. For example, a rule of 7 gives min(3, 6) = 3 but no
                    // cancellation.
                    if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
                        // Cancelling the hurt event stops the damage of this hit. The hasResult
                        // branch is reached only for events that are not cancelable. Both tests
                        // are skipped when event is null, as on the public execute path.
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            // DENY is the fallback for an event that carries a result instead of a
                            // cancel flag. It is set only when the cancel branch did not apply.
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        // Below rule 5 a fully adapted entity never becomes immune. It keeps
                        // receiving the strongest allowed one-tick effect on every matching hit,
                        // with the same cap as stage 4.
                        if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                            _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                    world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }
            // Debris ladder, selected by DamageTypes.f_268659_ and stored in fallingblockadapt.
            // The thresholds, messages and side effects match the fall block, but growth uses 1.2
            // per hit, the fastest of the seven factors.
            if (damagesource.m_276093_(DamageTypes.f_268659_)) {
                // Below 1 the debris counter is set to 1 and only the initiation notice is sent.
                // The multiplying stages apply from the next debris hit.
                if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for debris damage!"), false);
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt < 600) {
                    {
                        // Example: 550 × 1.2 = 660, stored and above 600, so stage 1 is announced.
                        // 500 × 1.2 = 600 exactly, which stays in stage 1 without a notice until
                        // the next hit.
                        double _setval = Math.round(1.2 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // Strictly greater than 600, re-read after the write, so it sees the value
                    // just stored when the capability is present, and defaults when it is not.
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt > 600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for debris damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean18 && _toBoolean18 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt < 3600) {
                    // Each middle stage runs in the same order: the effect first, at the tier the
                    // counter held when the hit began, then growth, then the crossing test. A
                    // stronger effect therefore starts only on the hit after a crossing.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    {
                        // Example: 3100 × 1.2 = 3720, above 3600, announcing debris stage 2. The
                        // next debris hit uses the capped amplifier min(1, rule − 1).
                        double _setval = Math.round(1.2 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt > 3600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for debris damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean21 && _toBoolean21 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt < 12000) {
                    // Debris stage 2: the amplifier is min(1, rule − 1), read from the game rule
                    // of the hit entity's level on this call.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((1),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 10500 × 1.2 = 12600, above 12000, so debris stage 3 is
                        // announced.
                        double _setval = Math.round(1.2 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt > 12000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for debris damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean24 && _toBoolean24 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt < 48000) {
                    // Debris stage 3 uses min(2, rule − 1). With the rule at 2, the amplifier
                    // stays at 1, matching stage 2.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((2),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 41000 × 1.2 = 49200, past 48000, so debris stage 4 is
                        // announced.
                        double _setval = Math.round(1.2 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt > 48000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for debris damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean27 && _toBoolean27 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt < 120000) {
                    // Debris stage 4 uses min(3, rule − 1), the same cap that the final stage
                    // falls back to when the rule is not 5.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 100500 × 1.2 = 120600, past 120000, so the full notice and the
                        // shared advancement follow.
                        double _setval = Math.round(1.2 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingblockadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt > 120000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for debris damage!"), false);
                        // The same advancement as the fall block. The done check stops a second
                        // fully adapted damage type from awarding its criteria again.
                        if ((entity instanceof ServerPlayer _player)) {
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String _criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, _criteria);
                            }
                        }
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean30 && _toBoolean30 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingblockadapt >= 120000) {
                    // Final debris stage. Cancellation needs MAX_ADAPT_LEVEL to equal 5 exactly;
                    // any other value gets the capped effect on each later debris hit.
                    if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                            _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                    world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }
            // Stalactite ladder, selected by DamageTypes.f_268513_ and stored in fallingstaladapt,
            // with growth factor 1.08. The fireball, firework and freeze blocks use the same
            // factor, so their counters rise at the same pace per hit.
            if (damagesource.m_276093_(DamageTypes.f_268513_)) {
                // Stage zero for stalactites: a value below 1 becomes 1, with only the initiation
                // notice.
                if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for stalactite damage!"), false);
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt < 600) {
                    {
                        // Example: 560 × 1.08 = 604.8, rounded to 605, which is above 600.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // On crossing 600 the stalactite block sends its notice, tags the helmet and
                    // plays wheelturn, in the same order as every other block's crossings.
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt > 600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for stalactite damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean33 && _toBoolean33 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt < 3600) {
                    // Stalactite stage 1: the amplifier is a fixed 0, with no rule cap, applied
                    // before growth.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    {
                        // Example: 3400 × 1.08 = 3672, above 3600, announcing stalactite stage 2.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt > 3600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for stalactite damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean36 && _toBoolean36 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt < 12000) {
                    // Amplifier min(1, rule − 1). With MAX_ADAPT_LEVEL at 1 this gives 0, so
                    // stages 1 and 2 feel the same.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((1),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 11200 × 1.08 = 12096, above 12000.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt > 12000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for stalactite damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean39 && _toBoolean39 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt < 48000) {
                    // Stalactite stage 3: min(2, rule − 1), applied before the counter grows on
                    // this hit.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((2),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 44500 × 1.08 = 48060, above 48000, announcing stalactite stage
                        // 4.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt > 48000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for stalactite damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean42 && _toBoolean42 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt < 120000) {
                    // Stalactite stage 4: min(3, rule − 1); a rule of 3 lowers this to 2.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 111500 × 1.08 = 120420, above 120000, so the full notice and
                        // advancement follow.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fallingstaladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt > 120000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for stalactite damage!"), false);
                        // Only a ServerPlayer reaches the advancement lookup; every other entity
                        // type skips straight to the helmet tag.
                        if ((entity instanceof ServerPlayer _player)) {
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String _criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, _criteria);
                            }
                        }
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean45 && _toBoolean45 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fallingstaladapt >= 120000) {
                    // Final stalactite stage. A rule of exactly 5 cancels the hit, and any other
                    // value gives the capped effect. The counter stays at its last value.
                    if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                            _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                    world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }
            // Fireball ladder, selected by DamageTypes.f_268684_ and stored in fireballadapt, with
            // factor 1.08. It is tested independently of the blocks above, on every call that
            // passes the helmet check.
            if (damagesource.m_276093_(DamageTypes.f_268684_)) {
                // A fireball counter below 1 starts at 1, with only the initiation notice.
                if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for fireball damage!"), false);
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt < 600) {
                    {
                        // Example: 570 × 1.08 = 615.6, rounded to 616, above 600.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // The stage-1 crossing for fireballs sends its notice, writes the helmet tag
                    // if the item qualifies, and plays the sound.
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt > 600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for fireball damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean48 && _toBoolean48 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt < 3600) {
                    // Fireball stage 1: fixed amplifier 0, one tick, applied before growth.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    {
                        // Example: 3350 × 1.08 = 3618, just above 3600, announcing fireball stage
                        // 2.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt > 3600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for fireball damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean51 && _toBoolean51 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt < 12000) {
                    // Fireball stage 2: min(1, rule − 1), so a rule of 5 gives 1.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((1),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 11150 × 1.08 = 12042, above 12000.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt > 12000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for fireball damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean54 && _toBoolean54 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt < 48000) {
                    // Fireball stage 3: min(2, rule − 1), so a rule of 5 gives 2.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((2),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 44600 × 1.08 = 48168, above 48000.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt > 48000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for fireball damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean57 && _toBoolean57 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt < 120000) {
                    // Fireball stage 4: min(3, rule − 1), so a rule of 5 gives 3.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 111200 × 1.08 = 120096, past 120000, triggering full
                        // adaptation.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireballadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt > 120000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for fireball damage!"), false);
                        // The shared advancement again; whichever type completes first awards it,
                        // and later ones find it done.
                        if ((entity instanceof ServerPlayer _player)) {
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String _criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, _criteria);
                            }
                        }
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean60 && _toBoolean60 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireballadapt >= 120000) {
                    // Final fireball stage. Cancellation only with the rule at 5 and a live event;
                    // otherwise the capped effect applies.
                    if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                            _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                    world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }
            // Firework ladder, selected by DamageTypes.f_268428_ and stored in fireworkadapt, with
            // factor 1.08 and the same five thresholds.
            if (damagesource.m_276093_(DamageTypes.f_268428_)) {
                // A firework counter below 1 starts at 1, with only the initiation notice.
                if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for firework damage!"), false);
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt < 600) {
                    {
                        // Example: 575 × 1.08 = 621, stored and above 600.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // The crossing test re-reads fireworkadapt, so it compares the value just
                    // written when the capability exists.
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt > 600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for firework damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean63 && _toBoolean63 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt < 3600) {
                    // Firework stage 1: fixed amplifier 0, applied before growth, with no rule
                    // cap.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    {
                        // Example: 3340 × 1.08 = 3607.2, rounded to 3607, above 3600.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt > 3600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for firework damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean66 && _toBoolean66 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt < 12000) {
                    // Firework stage 2: min(1, rule − 1).
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((1),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 11120 × 1.08 = 12009.6, rounded to 12010, above 12000.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt > 12000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for firework damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean69 && _toBoolean69 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt < 48000) {
                    // Firework stage 3: min(2, rule − 1).
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((2),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 44450 × 1.08 = 48006, above 48000.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt > 48000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for firework damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean72 && _toBoolean72 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt < 120000) {
                    // Firework stage 4: min(3, rule − 1).
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 111150 × 1.08 = 120042, past 120000, so the full notice and
                        // advancement follow.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.fireworkadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt > 120000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for firework damage!"), false);
                        // A ServerPlayer is required for the advancement; the done check prevents
                        // re-awarding it.
                        if ((entity instanceof ServerPlayer _player)) {
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String _criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, _criteria);
                            }
                        }
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean75 && _toBoolean75 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).fireworkadapt >= 120000) {
                    // Final firework stage. A rule of 5 with a live event cancels the hit;
                    // otherwise the capped effect applies each time.
                    if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                            _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                    world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }
            // Velocity ladder, selected by DamageTypes.f_268576_ and stored in flyintowalladapt,
            // with factor 1.1, between the fall and debris factors.
            if (damagesource.m_276093_(DamageTypes.f_268576_)) {
                // A velocity counter below 1 starts at 1, with only the initiation notice.
                if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for velocity damage!"), false);
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt < 600) {
                    {
                        // Example: 560 × 1.1 = 616, above 600, announcing velocity stage 1.
                        double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // This crossing uses the same notice, tag and sound sequence as every other
                    // block.
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt > 600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for velocity damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean78 && _toBoolean78 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt < 3600) {
                    // Velocity stage 1: fixed amplifier 0, before growth.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    {
                        // Example: 3300 × 1.1 = 3630, above 3600.
                        double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt > 3600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for velocity damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean81 && _toBoolean81 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt < 12000) {
                    // Velocity stage 2: min(1, rule − 1).
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((1),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 11000 × 1.1 = 12100, above 12000.
                        double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt > 12000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for velocity damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean84 && _toBoolean84 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt < 48000) {
                    // Velocity stage 3: min(2, rule − 1).
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((2),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 44000 × 1.1 = 48400, above 48000.
                        double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt > 48000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for velocity damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean87 && _toBoolean87 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt < 120000) {
                    // Velocity stage 4: min(3, rule − 1).
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 110000 × 1.1 = 121000, past 120000, so the full notice and
                        // advancement follow.
                        double _setval = Math.round(1.1 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.flyintowalladapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt > 120000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for velocity damage!"), false);
                        // Same advancement and done check as the other blocks, reached only by a
                        // ServerPlayer.
                        if ((entity instanceof ServerPlayer _player)) {
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String _criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, _criteria);
                            }
                        }
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean90 && _toBoolean90 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).flyintowalladapt >= 120000) {
                    // Final velocity stage. Cancellation with the rule at 5; otherwise the capped
                    // effect.
                    if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                            _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                    world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }
            // Freeze ladder, selected by DamageTypes.f_268444_ and stored in freezeadapt, with
            // factor 1.08. It is the only block whose final stage also changes nearby blocks.
            if (damagesource.m_276093_(DamageTypes.f_268444_)) {
                // A freeze counter below 1 starts at 1, with only the initiation notice.
                if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt < 1) {
                    {
                        double _setval = 1;
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                        _player.m_5661_(Component.m_237113_("Adaptation initiated for freeze damage!"), false);
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt < 600) {
                    {
                        // Example: 590 × 1.08 = 637.2, rounded to 637, above 600.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // The stage-1 crossing for freeze sends its notice, tags the helmet and plays
                    // wheelturn.
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt > 600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 1 gained for freeze damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean93 && _toBoolean93 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt < 3600) {
                    // Freeze stage 1: fixed amplifier 0, before growth.
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, 0, (false), (false)));
                    {
                        // Example: 3420 × 1.08 = 3693.6, rounded to 3694, above 3600.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt > 3600) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 2 gained for freeze damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean96 && _toBoolean96 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt < 12000) {
                    // Freeze stage 2: min(1, rule − 1).
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((1),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 11300 × 1.08 = 12204, above 12000.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt > 12000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 3 gained for freeze damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean99 && _toBoolean99 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt < 48000) {
                    // Freeze stage 3: min(2, rule − 1).
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((2),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 44700 × 1.08 = 48276, above 48000.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt > 48000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Adaptation 4 gained for freeze damage!"), false);
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean102 && _toBoolean102 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt < 120000) {
                    // Freeze stage 4: min(3, rule − 1).
                    if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                        _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    {
                        // Example: 112000 × 1.08 = 120960, past 120000, triggering full freeze
                        // adaptation.
                        double _setval = Math.round(1.08 * (entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt);
                        entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.freezeadapt = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt > 120000) {
                        if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
                            _player.m_5661_(Component.m_237113_("Full adaptation gained for freeze damage!"), false);
                        // The shared advancement for a ServerPlayer, skipped if already done.
                        if ((entity instanceof ServerPlayer _player)) {
                            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mahoraga_mod:cycle_of_rebirth_and_enlightenment"));
                            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                            if (!_ap.m_8193_()) {
                                for (String _criteria : _ap.m_8219_())
                                    _player.m_8960_().m_135988_(_adv, _criteria);
                            }
                        }
                        if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem _toBoolean105 && _toBoolean105 instanceof GeoItem)) {
                            ItemStack helmet = entity instanceof LivingEntity livingEntity
                                    ? livingEntity.m_6844_(EquipmentSlot.HEAD)
                                    : ItemStack.f_41583_;
                            helmet.m_41784_().m_128359_("geckoAnim", "rotate");
                        }
                        if (world instanceof Level _level) {
                            if (!_level.m_5776_()) {
                                WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1,
                                        (float) 1);
                            } else {
                                WheelRuntime.legacyLocalSound(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
                                        SoundSource.PLAYERS, (float) 1, (float) 1, false);
                            }
                        }
                    }
                } else if ((entity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).freezeadapt >= 120000) {
                    // At full freeze adaptation, each of the six Direction values is checked on
                    // every matching hit. This runs before the rule test, so it happens whether
                    // the hit is then cancelled or given the effect.
                    for (Direction direction : Direction.values()) {
                        // Each position is the entity's coordinates plus the direction's unit
                        // step, taken as the containing block. For an entity at (10.7, 64.0,
                        // −3.2), UP checks (10, 65, −4) and DOWN checks (10, 63, −4). Only blocks
                        // equal to Blocks.f_152499_ match.
                        if ((Blocks.f_152499_) == (world.m_8055_(BlockPos.m_274561_(direction.m_122429_() + entity.m_20185_(), entity.m_20186_() + direction.m_122430_(),
                                direction.m_122431_() + entity.m_20189_()))).m_60734_()) {
                            // The position is recomputed the same way as in the test and passed to
                            // world.m_46961_ with false as its second argument, so only matching
                            // neighbours are affected.
                            world.m_46961_(BlockPos.m_274561_(direction.m_122429_() + entity.m_20185_(), entity.m_20186_() + direction.m_122430_(), direction.m_122431_() + entity.m_20189_()),
                                    false);
                        }
                    }
                    // The same rule test as the other final stages. A rule of exactly 5 cancels
                    // the hit, and any other value gives the capped one-tick effect.
                    if (world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) == 5) {
                        if (event != null && event.isCancelable()) {
                            event.setCanceled(true);
                        } else if (event != null && event.hasResult()) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
                            _livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, Math.min((3),
                                    world.m_6106_().m_5470_().m_46215_(MahoragaModModGameRules.MAX_ADAPT_LEVEL) - 1), (false), (false)));
                    }
                }
            }
        }
    }
}
