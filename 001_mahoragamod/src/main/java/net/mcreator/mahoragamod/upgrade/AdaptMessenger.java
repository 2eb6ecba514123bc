package net.mcreator.mahoragamod.upgrade;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Server-side delivery of adaptation feedback and notices.
 *
 * Messages are addressed by UUID and delivered only while the player is online;
 * there is no offline queue, so a message for an offline player is dropped.
 *
 * The per-player addressing and dedupe policy is delegated to {@link PlayerMessageRouter};
 * this class supplies only the Minecraft-facing operations (player lookup, UUID,
 * game time, message delivery) through a {@link PlayerMessageRouter.Port}.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class AdaptMessenger {

    /** The shared routing/dedupe core, wired to the live Minecraft server. */
    private static final PlayerMessageRouter<ServerPlayer, Component> ROUTER =
            new PlayerMessageRouter<>(new Live());

    /**
     * Static-only holder.
     */
    private AdaptMessenger() {
    }

    /**
     * The Minecraft-facing {@link PlayerMessageRouter.Port}: resolves a player live off the
     * server player list and delivers a Component through Player#displayClientMessage.
     */
    private static final class Live implements PlayerMessageRouter.Port<ServerPlayer, Component> {

        @Override
        public ServerPlayer find(UUID playerUuid, ServerPlayer carrier) {
            // Prefer the server the carrier came from; fall back to the current server.
            MinecraftServer server = (carrier != null) ? carrier.getServer() : null;
            if (server == null)
                server = ServerLifecycleHooks.getCurrentServer();
            if (server == null)
                return null; // no server running
            PlayerList list = server.getPlayerList();
            return (list == null) ? null : list.getPlayer(playerUuid); // null while offline
        }

        @Override
        public UUID idOf(ServerPlayer player) {
            return player.getUUID();
        }

        @Override
        public long now(ServerPlayer player) {
            Level level = player.level();
            return (level == null) ? 0L : level.getGameTime();
        }

        @Override
        public void send(ServerPlayer player, Component payload, boolean actionBar) {
            // actionBar=true -> overlay above the hotbar; false -> chat.
            player.displayClientMessage(payload, actionBar);
        }
    }

    /** UUID of the entity, or null for a null entity. */
    public static UUID idOf(Entity entity) {
        return (entity == null) ? null : entity.getUUID();
    }

    /** Display label for a player: the profile name, suffixed with the leading 4 UUID
     *  chars ("name#7f3a") when another online player has the same name (ignoring case).
     *  Falls back to "player" when the name is unavailable or empty. */
    public static String label(net.minecraft.world.entity.player.Player player) {
        String name;
        try {
            name = player.getGameProfile().getName();
        } catch (RuntimeException | LinkageError ignored) {
            name = null;
        }
        if (name == null || name.isEmpty())
            name = "player";
        try {
            if (player instanceof ServerPlayer sp) {
                MinecraftServer server = sp.getServer();
                java.util.UUID self = sp.getUUID();
                if (server != null && self != null) {
                    // The list includes sp itself, hence the UUID check to skip self.
                    for (ServerPlayer other : server.getPlayerList().getPlayers()) {
                        if (other != null && !self.equals(other.getUUID())
                                && name.equalsIgnoreCase(other.getGameProfile().getName()))
                            return name + "#" + self.toString().substring(0, 4);
                    }
                }
            }
        } catch (RuntimeException | LinkageError ignored) {
            // live-player probe is best-effort; bare name is the fallback
        }
        return name;
    }

    /**
     * Shows a status line on the player's action bar. Never throws.
     *
     * @return true if the message was delivered; false if the player was offline
     *         or the input was unusable
     */
    public static boolean bar(Entity entity, String text) {
        return send(entity, text, true);
    }

    /**
     * Sends a status line to the player's chat. Never throws.
     *
     * @return true if the message was delivered; false if the player was offline
     *         or the input was unusable
     */
    public static boolean chat(Entity entity, String text) {
        return send(entity, text, false);
    }

    /** Shared delivery path. Only delivers to an online server player; never throws. */
    private static boolean send(Entity entity, String text, boolean actionBar) {
        try {
            // Null or empty text is refused here, before it reaches the router.
            if (text == null || text.isEmpty())
                return false;
            // Only a ServerPlayer can be resolved by UUID through Live.find. Client-side players
            // stop here.
            if (!(entity instanceof ServerPlayer sp))
                return false; // client side or not a player
            // The raw string goes to the router together with the Component.
            return ROUTER.tell(sp.getUUID(), sp, Component.literal(text), text, actionBar);
        } catch (RuntimeException | LinkageError ignored) {
            // a delivery failure must never propagate into the caller
            return false;
        }
    }

    /**
     * Delivers a ready-made {@link Component}. Server players go through the router;
     * any other player gets the message directly, without dedupe. Never throws.
     */
    public static void deliver(net.minecraft.world.entity.player.Player player,
            net.minecraft.network.chat.Component override, boolean actionBar) {
        try {
            if (player == null || override == null)
                return;
            if (player instanceof ServerPlayer sp) {
                ROUTER.tell(sp.getUUID(), sp, override, override.getString(), actionBar);
                return;
            }
            // not a ServerPlayer: direct delivery without the router
            player.displayClientMessage(override, actionBar);
        } catch (RuntimeException | LinkageError ignored) {
            // a delivery failure must not propagate into the caller
        }
    }

    /** Drops the router's state for a player who logs out. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        try {
            net.minecraft.world.entity.player.Player player = event.getEntity();
            // Forgetting on logout keeps the router's tracked count limited to players who have
            // not logged out. A later message for this UUID finds the player offline.
            if (player != null)
                ROUTER.forget(player.getUUID());
        } catch (RuntimeException | LinkageError ignored) {
            // cleanup is best-effort; never throw into the event bus
        }
    }

    /** One-line summary of the router's counters. */
    public static String stats() {
        // Reads each router counter separately, so the values may come from slightly different
        // moments.
        return "delivered=" + ROUTER.delivered()
                + " offline=" + ROUTER.offline()
                + " rejected=" + ROUTER.rejected()
                + " duplicates=" + ROUTER.duplicates()
                + " failed=" + ROUTER.failed()
                + " tracked=" + ROUTER.tracked();
    }
}
