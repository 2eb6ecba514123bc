/*
 * Advances a per-attacker counter, shieldadaptSPEC, each time a shield blocks an attack from an
 * entity wearing the wheel helmet. The Forge listener passes the blocker and the entity behind the
 * damage source through a guard and then into executeShieldAdapt, which picks one tier by the
 * counter's value before incrementing it. Crossing 20, 70 and 200 sends a chat message, sets a
 * "rotate" animation tag on the helmet and plays the wheel-turn sound. Tiers from 20 up put the
 * blocker's shields on cooldown, and from 200 on the shields also take durability damage and the
 * block event is canceled.
 */
package net.mcreator.mahoragamod.procedures;

import javax.annotation.Nullable;

import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.item.WheelItem;
import net.mcreator.mahoragamod.network.MahoragaModModVariables;
import net.mcreator.mahoragamod.upgrade.MahoragaMobWheelBuffGuard;
import net.mcreator.mahoragamod.upgrade.WheelRuntime;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Registered on the Forge event bus so that the static listener below is found without manual
 * registration.
 */
@Mod.EventBusSubscriber
public class ShieldAdaptProcedure {
	/**
	 * The blocker is the event entity; the attacker is the entity the damage source credits, which
	 * can be null for sourceless damage.
	 */
	@SubscribeEvent
	public static void whenEntityBlocksWithShield(ShieldBlockEvent event) {
		if (event == null || event.getEntity() == null)
			return;
		execute(event, event.getEntity().m_9236_(), event.getEntity(), event.getDamageSource().m_7639_());
	}

	/**
	 * Entry point for callers without an event; with a null event, the top tier cannot cancel
	 * anything.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		// When the guard returns true for this attacker, the whole procedure does nothing.
		if (MahoragaMobWheelBuffGuard.shouldSkipNonPlayerWheelProcedure(sourceentity)) {
			return;
		}
		executeShieldAdapt(event, world, entity, sourceentity);
	}

	private static void executeShieldAdapt(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		// Either entity may be missing, for example a blocked hit with no responsible entity.
		if (entity == null || sourceentity == null)
			return;
		// A non-living attacker yields the empty stack, whose item never equals the helmet, so
		// only helmet-wearing living attackers adapt.
		if (MahoragaModModItems.WHEEL_HELMET.get() == (sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()) {
			// Reads fall back to a fresh PlayerVariables when the capability is absent, while the
			// ifPresent writes are then skipped, so such an attacker's counter never advances.
			if (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC < 1) {
				{
					final double _setval = 1;
					// Each write also syncs the variables for this attacker so other sides see the
					// new count.
					sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.shieldadaptSPEC = _setval;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				// The message is only sent when the player's level is not the client side.
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Atemporal adaptation initiated for shield-blocking!"), false);
			} else if (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC < 20) {
				{
					// Counts 1 to 19; for example 19 becomes 20 here, and the re-read below then
					// fires the first milestone.
					final double _setval = sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC + 1;
					sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.shieldadaptSPEC = _setval;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				// Re-read after the write so the milestone fires on the block that reaches 20, not
				// the next one.
				if (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC >= 20) {
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 1 gained for shield-blocking!"), false);
					// The "geckoAnim" tag on the worn helmet stack is only set when its item is a
					// WheelItem that is also a GeoItem.
					if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem geItem && geItem instanceof GeoItem) {
						(sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
					}
					// The server plays the sound through legacySound with no excluded player; a
					// client-side level plays it locally.
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							WheelRuntime.legacySound(_level, null, BlockPos.m_274561_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1);
						} else {
							WheelRuntime.legacyLocalSound(_level, sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod:wheelturn")), SoundSource.PLAYERS, 1, 1, false);
						}
					}
				}
			} else if (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC < 70) {
				{
					// Counts 20 to 69 and starts penalizing the blocker.
					final double _setval = sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC + 1;
					sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.shieldadaptSPEC = _setval;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				// A shield in the blocker's main hand gets an 8-tick cooldown; only players have
				// cooldowns, so mob blockers are unaffected.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem) {
					final Player _player = entity instanceof Player _playerEntity ? _playerEntity : null;
					if (_player != null) {
						_player.m_36335_().m_41524_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_(), 8);
					}
				}
				// An off-hand shield gets a longer 16-tick cooldown.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem) {
					final Player _player = entity instanceof Player _playerEntity ? _playerEntity : null;
					if (_player != null) {
						_player.m_36335_().m_41524_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_(), 16);
					}
				}
				// A counter of 69 becomes 70 on this block and triggers the second milestone.
				if (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC >= 70) {
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Adaptation 2 gained for shield-blocking!"), false);
					if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem geItem && geItem instanceof GeoItem) {
						(sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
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
				}
			} else if (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC < 200) {
				{
					// Counts 70 to 199 with longer cooldowns: 60 ticks off-hand and 30 ticks main
					// hand.
					final double _setval = sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC + 1;
					sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.shieldadaptSPEC = _setval;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem) {
					final Player _player = entity instanceof Player _playerEntity ? _playerEntity : null;
					if (_player != null) {
						_player.m_36335_().m_41524_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_(), 60);
					}
				}
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem) {
					final Player _player = entity instanceof Player _playerEntity ? _playerEntity : null;
					if (_player != null) {
						_player.m_36335_().m_41524_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_(), 30);
					}
				}
				// A counter of 199 becomes 200 here; the next block lands in the final branch.
				if (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC >= 200) {
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Full adaptation gained for shield-blocking!"), false);
					if ((sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() instanceof WheelItem geItem && geItem instanceof GeoItem) {
						(sourceentity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "rotate");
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
				}
			} else if (sourceentity.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MahoragaModModVariables.PlayerVariables()).shieldadaptSPEC >= 200) {
				// Counter 200 and above is never incremented again; every later block applies the
				// heaviest penalties.
				if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem) {
					{
						final Player _player = entity instanceof Player _playerEntity ? _playerEntity : null;
						if (_player != null) {
							// 1200 ticks is one minute at twenty ticks per second; the main hand
							// below gets 600.
							_player.m_36335_().m_41524_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_(), 1200);
						}
					}
					{
						ItemStack _ist = entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_;
						// Damages the off-hand shield by 100; when that breaks it, the stack
						// shrinks by one and its damage value resets to 0.
						if (_ist.m_220157_(100, RandomSource.m_216327_(), null)) {
							_ist.m_41774_(1);
							_ist.m_41721_(0);
						}
					}
				}
				if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem) {
					{
						final Player _player = entity instanceof Player _playerEntity ? _playerEntity : null;
						if (_player != null) {
							_player.m_36335_().m_41524_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_(), 600);
						}
					}
					{
						ItemStack _ist = entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_;
						// The main-hand shield takes 50 damage under the same break handling.
						if (_ist.m_220157_(50, RandomSource.m_216327_(), null)) {
							_ist.m_41774_(1);
							_ist.m_41721_(0);
						}
					}
				}
				// Cancels the shield-block event when this runs from the listener; otherwise it
				// sets DENY on events that carry a result.
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				} else if (event != null && event.hasResult()) {
					event.setResult(Event.Result.DENY);
				}
			}
		}
	}
}
