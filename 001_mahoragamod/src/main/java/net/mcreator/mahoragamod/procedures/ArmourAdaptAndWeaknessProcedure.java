/*
 * Reacts to living entities being hurt. When the attacker wears the wheel helmet, it raises an
 * adaptation counter, armouradaptSPEC, stored in the attacker's player-variables capability, and
 * passes thresholds at 400, 1800 and 4050. Targets whose m_21230_ value is at least 16 then take
 * delayed extra damage that grows with each tier. A second branch handles targets carrying the
 * f_19606_ effect: it either strips the effect or adds delayed damage, depending on the counter
 * and the effect's m_19564_ level. Separately, a target's own wheel helmet can be knocked off by a
 * specific enchanted main-hand item. Control runs from the subscribed onEntityAttacked through a
 * guard in the private execute to executeLegacy, and every counter write is followed by
 * syncPlayerVariables.
 */
package net.mcreator.mahoragamod.procedures;

import javax.annotation.Nullable;

import net.mcreator.mahoragamod.MahoragaModMod;
import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.item.WheelItem;
import net.mcreator.mahoragamod.network.MahoragaModModVariables;
import net.mcreator.mahoragamod.upgrade.MahoragaMobWheelBuffGuard;
import net.mcreator.mahoragamod.upgrade.WheelRuntime;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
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
public class ArmourAdaptAndWeaknessProcedure {
	/**
	 * Unpacks the event into the hurt entity, that entity's level, the damage source's m_7639_
	 * entity and the amount, then passes them on. Because the first argument is typed as an event,
	 * the call resolves to the private five-argument execute overload.
	 */
	private static void onEntityAttackedLegacy(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity(), event.getSource().m_7639_(), event.getAmount()

			);
		}
	}

	/**
	 * Entry for callers that have no event. It passes a null event through the same mob guard as
	 * the event path, but skips the m_5776_ check that onEntityAttacked makes.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		execute(null, world, entity, sourceentity, amount);
	}

	/**
	 * The event parameter is never read here; everything works from world, both entities and
	 * amount. It first runs the helmet knock-off check on the target, then, only if the attacker
	 * wears the wheel helmet, updates adaptation progress and handles the f_19606_ effect.
	 */
	private static void executeLegacy(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		// Damage with no source entity stops here. This includes the delayed hits queued below,
		// whose DamageSource is built without a causing entity, so any hurt event those hits raise
		// does not re-enter this procedure.
		if (entity == null || sourceentity == null)
			return;
		// A strongly enchanted weapon of the right kind may knock the wheel helmet off the target
		if ((((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41720_() == MahoragaModModItems.WHEEL_HELMET.get())
				&& (3 <= (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(Enchantments.f_44978_)) && !(0 == EnchantmentHelper
						.m_44843_(Enchantments.f_44978_, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_))) && Items.f_42393_ == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()
						&& (1 == Mth.m_216271_(RandomSource.m_216327_(), 1, (15 - ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).getEnchantmentLevel(Enchantments.f_44978_)))))) {
			// Reached when the target wears the wheel helmet and the attacker's main-hand item is
			// Items.f_42393_ with f_44978_ at level 3 or more. A random draw from 1 to 15 minus
			// that level must also land on 1; at level 5 the range is 1 to 10, a one-in-ten
			// chance. The worn stack is captured here because the slot is replaced next.
			ItemStack _wornHelmet = ((LivingEntity) entity).m_6844_(EquipmentSlot.HEAD).m_41777_();
			{
				Entity _ent = entity;
				if (_ent instanceof Player _player) {
					// For players, the helmet is swapped directly at index 3 of f_35975_ and the
					// inventory is marked changed with m_6596_. Other living entities go through
					// m_8061_ on the HEAD slot. Both paths leave a Blocks.f_50016_ stack there.
					_player.m_150109_().f_35975_.set(3, new ItemStack(Blocks.f_50016_));
					_player.m_150109_().m_6596_();
				} else if (_ent instanceof LivingEntity _living)
					_living.m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50016_));
			}
			if (world instanceof ServerLevel _level) {
				// The dropped helmet is a copy of the worn stack, spawned at the target's position.
				// Only a ServerLevel spawns it.
				ItemEntity entityToSpawn = new ItemEntity(_level, (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), _wornHelmet);
				entityToSpawn.m_32010_(123);
				_level.m_7967_(entityToSpawn);
			}
		}
		// Everything below requires the attacker, not the target, to be wearing the wheel helmet.
		if ((((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41720_() == MahoragaModModItems.WHEEL_HELMET.get())) {
			// Adaptation progress grows with the armour value of the targets hit
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0) >= 16)) {
				// The counter is read through orElse with a fresh PlayerVariables, but writes go
				// through ifPresent. A source without the capability therefore reads a default
				// value on every hit, and nothing it earns is stored. The tiers form an else-if
				// chain, so each qualifying hit takes at most one of them.
				if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC < 1) {
					{
						// The first qualifying hit only sets the counter to 1 and announces it; no
						// target value is added on that hit.
						double _setval = 1.0;
						sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.armouradaptSPEC = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation initiated for armour defence! The process seems to work differently (and slower) to most others..."), false);
				} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC < 400) {
					{
						// Progress adds the target's m_21230_ value to the counter and rounds the
						// sum. For example, a counter of 390 hitting a target at 20 becomes 410,
						// which crosses 400 on this same hit.
						double _setval = Math.round(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0)
								+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC));
						sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.armouradaptSPEC = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					// The counter is read again after the write, so the milestone fires only on
					// the hit that first moves it to 400 or more; later hits fall into the next
					// tier.
					if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC >= 400) {
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 1 gained against armour defence!"), false);
						// Writes "rotate" under the geckoAnim key in the helmet stack's tag, but
						// only when the helmet item is a WheelItem that is also a GeoItem.
						if (((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41720_() instanceof WheelItem _itmSpec0
								&& _itmSpec0 instanceof GeoItem) {
							((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						// The wheelturn sound plays at the attacker's block position: through
						// legacySound with a null player when m_5776_ is false, and through
						// legacyLocalSound otherwise. The event path only reaches the first
						// branch, because onEntityAttacked returns earlier when m_5776_ is true.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, (float) 1, (float) 1, false);
							}
						}
					}
				} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC < 1800) {
					// Between 400 and 1800, the target takes an extra hit queued with a delay of
					// 10. Its value is the smaller of amount and m_21230_ divided by 20 with
					// integer division. A target at 16 to 19 therefore gets 0, and one at 25 gets
					// 1, however large amount is.
					MahoragaModMod.queueServerWork(10, () -> {
						// The DamageSource is built from world's damage-type registry with
						// DamageTypes.f_286979_ and no causing entity. The lambda evaluates the
						// target's m_21230_ value when it runs, not when it is queued.
						entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)),
								((float) Math.min(amount, ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0) / 20))));
					});
					{
						// In this tier the extra hit is queued before the counter is raised, the
						// reverse of the top tier's order. Either way, the queued hit uses the
						// divisor of the tier chosen on this hit.
						double _setval = Math.round(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0)
								+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC));
						sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.armouradaptSPEC = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					// Crossing 1800 brings the second milestone message, animation tag and sound;
					// for example, 1790 plus a target at 16 gives 1806.
					if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC >= 1800) {
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Adaptation 2 gained against armour defence!"), false);
						if (((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41720_() instanceof WheelItem _itmSpec1
								&& _itmSpec1 instanceof GeoItem) {
							((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, (float) 1, (float) 1, false);
							}
						}
					}
				} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC < 4050) {
					// From 1800 to 4050 the divisor drops to 14, so a target at 28 now takes up to
					// 2 extra damage.
					MahoragaModMod.queueServerWork(10, () -> {
						entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)),
								((float) Math.min(amount, ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0) / 14))));
					});
					{
						double _setval = Math.round(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0)
								+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC));
						sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.armouradaptSPEC = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					// The 4050 crossing announces the final stage. The counter keeps rising after
					// it, because the top tier still adds the target value on every hit and has no
					// cap.
					if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC >= 4050) {
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Maximum adaptation gained against armour defence!"), false);
						if (((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41720_() instanceof WheelItem _itmSpec2
								&& _itmSpec2 instanceof GeoItem) {
							((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")),
										SoundSource.PLAYERS, (float) 1, (float) 1, false);
							}
						}
					}
				} else if ((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC >= 4050) {
					{
						// Top tier: the counter is raised first, then the delayed hit uses divisor
						// 8, so a target at 24 takes the smaller of amount and 3.
						double _setval = Math.round(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0)
								+ (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC));
						sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.armouradaptSPEC = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					MahoragaModMod.queueServerWork(10, () -> {
						entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)),
								((float) Math.min(amount, ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0) / 8))));
					});
				}
			}
			// Against targets under the defensive effect, the response depends on adaptation progress and the effect's amplifier
			if (((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC >= 400)
					&& entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19606_)) {
				// This block reads the counter after this hit's update and does not need the
				// m_21230_ check above. The chain pairs counter thresholds with the effect's
				// m_19564_ level, and empty branches mean the counter is too low. From 400, level
				// 0 is removed; from 800, level 1 is removed. From 1600, level 2 takes a quarter
				// of amount; from 2400, level 3 takes half; from 4050, level 4 takes the full
				// amount. Level 5 and above get nothing.
				if (!(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19606_) : false) ? (entity instanceof LivingEntity _livEnt ? _livEnt.m_21124_(MobEffects.f_19606_).m_19564_() : 0) : 0) >= 1)) {
					if (entity instanceof LivingEntity _entity) {
						// Only levels 0 and 1 are ever removed; higher levels keep the effect and
						// only add damage.
						_entity.m_21195_(MobEffects.f_19606_);
					}
					if (((((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41720_()) instanceof WheelItem _itmSpec3 && _itmSpec3 instanceof GeoItem))
						((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				} else if (!((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC >= 800)) {
				} else if (!(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19606_) : false) ? (entity instanceof LivingEntity _livEnt ? _livEnt.m_21124_(MobEffects.f_19606_).m_19564_() : 0) : 0) >= 2)) {
					if (entity instanceof LivingEntity _entity) {
						_entity.m_21195_(MobEffects.f_19606_);
					}
					if (((((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41720_()) instanceof WheelItem _itmSpec4 && _itmSpec4 instanceof GeoItem))
						((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
						}
					}
				} else if (!((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC >= 1600)) {
				} else if (!(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19606_) : false) ? (entity instanceof LivingEntity _livEnt ? _livEnt.m_21124_(MobEffects.f_19606_).m_19564_() : 0) : 0) >= 3)) {
					// Worked case: a counter of 2000 with level 2 fails the first four level and
					// counter checks and lands here, so a hit of 8 queues an extra 2. Unlike the
					// removal branches, the animation tag and sound happen inside the lambda,
					// together with the delayed hit.
					MahoragaModMod.queueServerWork(10, () -> {
						entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)), (float) (amount / 4));
						if (((((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41720_()) instanceof WheelItem _itmSpec
								&& _itmSpec instanceof GeoItem))
							((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
							}
						}
					});
				} else if (!((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC >= 2400)) {
				} else if (!(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19606_) : false) ? (entity instanceof LivingEntity _livEnt ? _livEnt.m_21124_(MobEffects.f_19606_).m_19564_() : 0) : 0) >= 4)) {
					// Level 3 with a counter of at least 2400 gets half of amount, so a hit of 8
					// adds 4.
					MahoragaModMod.queueServerWork(10, () -> {
						entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)), (float) (amount / 2));
						if (((((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41720_()) instanceof WheelItem _itmSpec
								&& _itmSpec instanceof GeoItem))
							((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
							}
						}
					});
				} else if (!((sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables())).armouradaptSPEC >= 4050)) {
				} else if (!(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19606_) : false) ? (entity instanceof LivingEntity _livEnt ? _livEnt.m_21124_(MobEffects.f_19606_).m_19564_() : 0) : 0) >= 5)) {
					// Level 4 with a counter of at least 4050 gets the whole amount again as the
					// delayed hit.
					MahoragaModMod.queueServerWork(10, () -> {
						entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_286979_)), (float) amount);
						if (((((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41720_()) instanceof WheelItem _itmSpec
								&& _itmSpec instanceof GeoItem))
							((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_)).m_41784_().m_128359_("geckoAnim", "rotate");
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
							} else {
								WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, (float) 1, (float) 1, false);
							}
						}
					});
				}
			} else if ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(MobEffects.f_19606_))) {
				// With the counter below 400, a target carrying the effect only gives a one-in-ten
				// chance of a chat message to a player attacker; nothing else changes.
				if ((1 == Mth.m_216271_(RandomSource.m_216327_(), 1, 10))) {
					if ((sourceentity instanceof Player _player && !_player.m_9236_().m_5776_()))
						_player.m_5661_(Component.m_237113_("Sophisticated Defensive Magic detected! Physical armour adaptation required..."), false);
				}
			}
		}
	}

	/**
	 * Both entry paths pass through here.
	 * MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure decides from the hurt entity
	 * alone whether any of the procedure runs.
	 */
	private static void execute(Event event, LevelAccessor world, Entity entity, Entity sourceentity, double amount) {
		if (MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(entity))
			return;
		executeLegacy(event, world, entity, sourceentity, amount);
	}

	/**
	 * Forge calls this for each LivingHurtEvent. It returns on a null event or entity, and
	 * whenever the hurt entity's level reports m_5776_ true, so the counter and the queued hits
	 * are only driven when that flag is false.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event == null || event.getEntity() == null)
			return;
		if (((Entity) event.getEntity()).m_9236_().m_5776_())
			return;
		onEntityAttackedLegacy(event);
	}
}
