/*
 * Keeps a set of per-player values as a Forge capability. Each player entity gets a provider that
 * holds one PlayerVariables, saved and loaded through writeNBT and readNBT. On the server, the
 * whole set is sent to the owning client at login, respawn and dimension change, and the client
 * handler copies it into its own player's capability. On clone the values move from the old player
 * object to the new one unless a death happened with the keep rule off. The sync message is added
 * to the mod channel at common setup, and the capability type is registered in the capability
 * registration event.
 */
package net.mcreator.mahoragamod.network;

import net.mcreator.mahoragamod.MahoragaModMod;
import net.mcreator.mahoragamod.init.MahoragaModModGameRules;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.function.Supplier;

/**
 * The per-player variables (adaptation counters, adapted lists, toggles): a capability on every
 * player, saved with it, synced to that player's client.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MahoragaModModVariables {
	/**
	 * Adds the sync message to the shared channel. Its id depends on how many messages were
	 * registered before it, so client and server must register the same messages in the same
	 * order.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		MahoragaModMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// Registers PlayerVariables as a capability type, so Forge can bind the token behind
		// PLAYER_VARIABLES_CAPABILITY.
		event.register(PlayerVariables.class);
	}

	/**
	 * Listens on the Forge game bus, unlike the outer class, which listens on the mod bus.
	 */
	@Mod.EventBusSubscriber(modid = "mahoraga_mod")
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only players get a provider. For any other entity, a lookup of
			// PLAYER_VARIABLES_CAPABILITY yields an empty optional.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("mahoraga_mod", "player_variables"), new PlayerVariablesProvider());
		}

		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Sends only from the server side. If the capability is absent, a fresh object with
			// all default values is sent instead.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			// Respawn creates a new player object, so its client copy is refreshed here with
			// whatever clonePlayer copied over, or with the defaults.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			// Sends the values again on a dimension change, so the client copy stays current.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		/**
		 * The new player object takes the old one's variables on return from the End, and after a
		 * death only while the keepAdaptationsOnDeath rule is on.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// When this returns, the new player keeps the defaults its provider was created with:
			// zero counters, empty text and both toggles off.
			if (event.isWasDeath() && !event.getEntity().m_9236_().m_6106_().m_5470_().m_46207_(MahoragaModModGameRules.KEEP_ADAPTATIONS_ON_DEATH))
				return;
			// The old player's capabilities are invalidated once it is removed. Reviving them lets
			// getCapability return its values again for the copy.
			event.getOriginal().reviveCaps();
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// Writing to a tag and reading it back copies every value, so the two players share no
			// object. readNBT overwrites every field of clone.
			clone.readNBT(original.writeNBT());
			// Invalidates the old object's capabilities again once the copy is done, returning
			// them to the state they were in before reviveCaps.
			event.getOriginal().invalidateCaps();
		}
	}

	/**
	 * Forge fills this once PlayerVariables is registered. Every lookup in this file uses it as
	 * the key.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/**
	 * Owns the one PlayerVariables attached to a player and serializes it with that player.
	 */
	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * Wraps the same object every time, so every lookup on one player sees and changes a
		 * single shared instance.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored. Only this capability is answered, and any other
			// capability gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			// Called when the player is saved; the stored tag is exactly the one writeNBT builds.
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			// Called when the player is loaded, replacing the defaults set when the provider was
			// constructed.
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Plain mutable fields that callers read and change directly. Nothing here checks ranges or
	 * syncs on change, so a caller who changes a value must call syncPlayerVariables before the
	 * client sees it.
	 */
	public static class PlayerVariables {
		/**
		 * Every field is written by writeNBT and read by readNBT under a key equal to its name. A
		 * new field must be added to both methods, or it is not saved, not synced and not copied
		 * on clone.
		 */
		public double accumulatedDamageAdapt = 0;
		public double anviladapt = 0;
		public double armouradaptSPEC = 0;
		public double arrowadapt = 0;
		public double badrespawnadapt = 0;
		public double cactusadapt = 0;
		public double crammingadapt = 0;
		public double dragonbreathadapt = 0;
		public double drownadapt = 0;
		public double dryoutadapt = 0;
		public double explosionadapt = 0;
		public double falladapt = 0;
		public double fallingblockadapt = 0;
		public double fallingstaladapt = 0;
		public double fireballadapt = 0;
		public double fireworkadapt = 0;
		public double flyintowalladapt = 0;
		public double freezeadapt = 0;
		public double genericadapt = 0;
		public double genericaxeadapt = 0;
		public double generichoeadapt = 0;
		public double genericitemadapt = 0;
		public double generickilladapt = 0;
		public double genericpickadapt = 0;
		public double genericshoveladapt = 0;
		public double genericswordadapt = 0;
		public double handassaultadapt = 0;
		public double hotflooradapt = 0;
		public double indirectmagicadapt = 0;
		public double infireadapt = 0;
		public double inwalladapt = 0;
		public double lavaadapt = 0;
		public double lightningadapt = 0;
		public double magicadapt = 0;
		public double mobattackadapt = 0;
		public double mobattnoaggroadapt = 0;
		public double mobprojectileadapt = 0;
		public double newdarkadapt = 0;
		public double onfireadapt = 0;
		public double outofworldadapt = 0;
		public double outsideborderadapt = 0;
		public double playerattackadapt = 0;
		public double playerexplosionadapt = 0;
		public double shieldadaptSPEC = 0;
		public double sonicboomadapt = 0;
		public double stalagmiteadapt = 0;
		public double starveadapt = 0;
		public double stingadapt = 0;
		public double sweetberryadapt = 0;
		public double thornsadapt = 0;
		public double thrownadapt = 0;
		public double tridentadapt = 0;
		public double unattributedfireballadapt = 0;
		public double witheradapt = 0;
		public double witherskulladapt = 0;
		/**
		 * Text fields start empty and are each stored as one whole string.
		 */
		public String assaultadaptedlist = "";
		public String AdvancedAssaultAdaptlist = "";
		public String acquiredimmunity = "";
		public String L0customadapt = "";
		public String L1customadapt = "";
		public String L2customadapt = "";
		public String L3customadapt = "";
		public String L4customadapt = "";
		public String L5customadapt = "";
		/**
		 * Both toggles start off and are saved, synced and copied like the counters.
		 */
		public boolean toggleAdaptUnarmed = false;
		public boolean toggleAdaptBlocks = false;

		/** Sends these values to the client of that player. */
		public void syncPlayerVariables(Entity entity) {
			// Only a server player has a connection to send to. For any other entity, including a
			// client-side player, this does nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				MahoragaModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(entity.m_19879_(), this));
		}

		public CompoundTag writeNBT() {
			// Builds a new tag on each call, so callers may keep or send it without touching these
			// fields.
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("accumulatedDamageAdapt", accumulatedDamageAdapt);
			nbt.m_128347_("anviladapt", anviladapt);
			nbt.m_128347_("armouradaptSPEC", armouradaptSPEC);
			nbt.m_128347_("arrowadapt", arrowadapt);
			nbt.m_128347_("badrespawnadapt", badrespawnadapt);
			nbt.m_128347_("cactusadapt", cactusadapt);
			nbt.m_128347_("crammingadapt", crammingadapt);
			nbt.m_128347_("dragonbreathadapt", dragonbreathadapt);
			nbt.m_128347_("drownadapt", drownadapt);
			nbt.m_128347_("dryoutadapt", dryoutadapt);
			nbt.m_128347_("explosionadapt", explosionadapt);
			nbt.m_128347_("falladapt", falladapt);
			nbt.m_128347_("fallingblockadapt", fallingblockadapt);
			nbt.m_128347_("fallingstaladapt", fallingstaladapt);
			nbt.m_128347_("fireballadapt", fireballadapt);
			nbt.m_128347_("fireworkadapt", fireworkadapt);
			nbt.m_128347_("flyintowalladapt", flyintowalladapt);
			nbt.m_128347_("freezeadapt", freezeadapt);
			nbt.m_128347_("genericadapt", genericadapt);
			nbt.m_128347_("genericaxeadapt", genericaxeadapt);
			nbt.m_128347_("generichoeadapt", generichoeadapt);
			nbt.m_128347_("genericitemadapt", genericitemadapt);
			nbt.m_128347_("generickilladapt", generickilladapt);
			nbt.m_128347_("genericpickadapt", genericpickadapt);
			nbt.m_128347_("genericshoveladapt", genericshoveladapt);
			nbt.m_128347_("genericswordadapt", genericswordadapt);
			nbt.m_128347_("handassaultadapt", handassaultadapt);
			nbt.m_128347_("hotflooradapt", hotflooradapt);
			nbt.m_128347_("indirectmagicadapt", indirectmagicadapt);
			nbt.m_128347_("infireadapt", infireadapt);
			nbt.m_128347_("inwalladapt", inwalladapt);
			nbt.m_128347_("lavaadapt", lavaadapt);
			nbt.m_128347_("lightningadapt", lightningadapt);
			nbt.m_128347_("magicadapt", magicadapt);
			nbt.m_128347_("mobattackadapt", mobattackadapt);
			nbt.m_128347_("mobattnoaggroadapt", mobattnoaggroadapt);
			nbt.m_128347_("mobprojectileadapt", mobprojectileadapt);
			nbt.m_128347_("newdarkadapt", newdarkadapt);
			nbt.m_128347_("onfireadapt", onfireadapt);
			nbt.m_128347_("outofworldadapt", outofworldadapt);
			nbt.m_128347_("outsideborderadapt", outsideborderadapt);
			nbt.m_128347_("playerattackadapt", playerattackadapt);
			nbt.m_128347_("playerexplosionadapt", playerexplosionadapt);
			nbt.m_128347_("shieldadaptSPEC", shieldadaptSPEC);
			nbt.m_128347_("sonicboomadapt", sonicboomadapt);
			nbt.m_128347_("stalagmiteadapt", stalagmiteadapt);
			nbt.m_128347_("starveadapt", starveadapt);
			nbt.m_128347_("stingadapt", stingadapt);
			nbt.m_128347_("sweetberryadapt", sweetberryadapt);
			nbt.m_128347_("thornsadapt", thornsadapt);
			nbt.m_128347_("thrownadapt", thrownadapt);
			nbt.m_128347_("tridentadapt", tridentadapt);
			nbt.m_128347_("unattributedfireballadapt", unattributedfireballadapt);
			nbt.m_128347_("witheradapt", witheradapt);
			nbt.m_128347_("witherskulladapt", witherskulladapt);
			nbt.m_128359_("assaultadaptedlist", assaultadaptedlist);
			nbt.m_128359_("AdvancedAssaultAdaptlist", AdvancedAssaultAdaptlist);
			nbt.m_128359_("acquiredimmunity", acquiredimmunity);
			nbt.m_128359_("L0customadapt", L0customadapt);
			nbt.m_128359_("L1customadapt", L1customadapt);
			nbt.m_128359_("L2customadapt", L2customadapt);
			nbt.m_128359_("L3customadapt", L3customadapt);
			nbt.m_128359_("L4customadapt", L4customadapt);
			nbt.m_128359_("L5customadapt", L5customadapt);
			nbt.m_128379_("toggleAdaptUnarmed", toggleAdaptUnarmed);
			nbt.m_128379_("toggleAdaptBlocks", toggleAdaptBlocks);
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			// A key missing from the tag reads as 0, so a partial tag loads without error and the
			// missing counters start at zero.
			accumulatedDamageAdapt = nbt.m_128459_("accumulatedDamageAdapt");
			anviladapt = nbt.m_128459_("anviladapt");
			armouradaptSPEC = nbt.m_128459_("armouradaptSPEC");
			arrowadapt = nbt.m_128459_("arrowadapt");
			badrespawnadapt = nbt.m_128459_("badrespawnadapt");
			cactusadapt = nbt.m_128459_("cactusadapt");
			crammingadapt = nbt.m_128459_("crammingadapt");
			dragonbreathadapt = nbt.m_128459_("dragonbreathadapt");
			drownadapt = nbt.m_128459_("drownadapt");
			dryoutadapt = nbt.m_128459_("dryoutadapt");
			explosionadapt = nbt.m_128459_("explosionadapt");
			falladapt = nbt.m_128459_("falladapt");
			fallingblockadapt = nbt.m_128459_("fallingblockadapt");
			fallingstaladapt = nbt.m_128459_("fallingstaladapt");
			fireballadapt = nbt.m_128459_("fireballadapt");
			fireworkadapt = nbt.m_128459_("fireworkadapt");
			flyintowalladapt = nbt.m_128459_("flyintowalladapt");
			freezeadapt = nbt.m_128459_("freezeadapt");
			genericadapt = nbt.m_128459_("genericadapt");
			genericaxeadapt = nbt.m_128459_("genericaxeadapt");
			generichoeadapt = nbt.m_128459_("generichoeadapt");
			genericitemadapt = nbt.m_128459_("genericitemadapt");
			generickilladapt = nbt.m_128459_("generickilladapt");
			genericpickadapt = nbt.m_128459_("genericpickadapt");
			genericshoveladapt = nbt.m_128459_("genericshoveladapt");
			genericswordadapt = nbt.m_128459_("genericswordadapt");
			handassaultadapt = nbt.m_128459_("handassaultadapt");
			hotflooradapt = nbt.m_128459_("hotflooradapt");
			indirectmagicadapt = nbt.m_128459_("indirectmagicadapt");
			infireadapt = nbt.m_128459_("infireadapt");
			inwalladapt = nbt.m_128459_("inwalladapt");
			lavaadapt = nbt.m_128459_("lavaadapt");
			lightningadapt = nbt.m_128459_("lightningadapt");
			magicadapt = nbt.m_128459_("magicadapt");
			mobattackadapt = nbt.m_128459_("mobattackadapt");
			mobattnoaggroadapt = nbt.m_128459_("mobattnoaggroadapt");
			mobprojectileadapt = nbt.m_128459_("mobprojectileadapt");
			newdarkadapt = nbt.m_128459_("newdarkadapt");
			onfireadapt = nbt.m_128459_("onfireadapt");
			outofworldadapt = nbt.m_128459_("outofworldadapt");
			outsideborderadapt = nbt.m_128459_("outsideborderadapt");
			playerattackadapt = nbt.m_128459_("playerattackadapt");
			playerexplosionadapt = nbt.m_128459_("playerexplosionadapt");
			shieldadaptSPEC = nbt.m_128459_("shieldadaptSPEC");
			sonicboomadapt = nbt.m_128459_("sonicboomadapt");
			stalagmiteadapt = nbt.m_128459_("stalagmiteadapt");
			starveadapt = nbt.m_128459_("starveadapt");
			stingadapt = nbt.m_128459_("stingadapt");
			sweetberryadapt = nbt.m_128459_("sweetberryadapt");
			thornsadapt = nbt.m_128459_("thornsadapt");
			thrownadapt = nbt.m_128459_("thrownadapt");
			tridentadapt = nbt.m_128459_("tridentadapt");
			unattributedfireballadapt = nbt.m_128459_("unattributedfireballadapt");
			witheradapt = nbt.m_128459_("witheradapt");
			witherskulladapt = nbt.m_128459_("witherskulladapt");
			// A missing string key reads as the empty string, which matches the field default.
			assaultadaptedlist = nbt.m_128461_("assaultadaptedlist");
			AdvancedAssaultAdaptlist = nbt.m_128461_("AdvancedAssaultAdaptlist");
			acquiredimmunity = nbt.m_128461_("acquiredimmunity");
			L0customadapt = nbt.m_128461_("L0customadapt");
			L1customadapt = nbt.m_128461_("L1customadapt");
			L2customadapt = nbt.m_128461_("L2customadapt");
			L3customadapt = nbt.m_128461_("L3customadapt");
			L4customadapt = nbt.m_128461_("L4customadapt");
			L5customadapt = nbt.m_128461_("L5customadapt");
			// A missing boolean key reads as false.
			toggleAdaptUnarmed = nbt.m_128471_("toggleAdaptUnarmed");
			toggleAdaptBlocks = nbt.m_128471_("toggleAdaptBlocks");
		}
	}

	/**
	 * One message carries the whole variable set of one player, not only the fields that changed.
	 */
	public static class PlayerVariablesSyncMessage {
		private final int entityId;
		private final PlayerVariables data;

		/**
		 * Receiving side: the tag is read into a fresh PlayerVariables, separate from any live
		 * capability.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.entityId = buffer.readInt();
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		/**
		 * Sending side: keeps a reference to the caller's object itself rather than a copy.
		 */
		public PlayerVariablesSyncMessage(int entityId, PlayerVariables data) {
			this.entityId = entityId;
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// The order matters, because the decoding constructor reads the int first and then the
			// tag.
			buffer.writeInt(message.entityId);
			buffer.m_130079_(message.data.writeNBT());
		}

		/** On the client: the values go to the capability of that player's client copy. */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// With no client level loaded there is no entity to update, so the values are
				// dropped.
				if (Minecraft.getInstance().f_91073_ == null)
					return;
				// Finds the entity by the id the server sent. If that entity is not loaded on this
				// client, nothing changes.
				Entity target = Minecraft.getInstance().f_91073_.m_6815_(message.entityId);
				if (target != null)
					target.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> variables.readNBT(message.data.writeNBT()));
			});
			// The packet is marked handled at once; the copy itself runs later on the client main
			// thread.
			context.setPacketHandled(true);
		}
	}
}
