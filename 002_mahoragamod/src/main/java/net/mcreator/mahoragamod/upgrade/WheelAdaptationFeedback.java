package net.mcreator.mahoragamod.upgrade;

import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.mcreator.mahoragamod.MahoragaModMod;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The wheel turn on the client: registers WheelAnimationMessage (server to client), records each
 * turn it announces per bearer, and tells the wheel's animation controller what to play. Loaded
 * on both sides, so no client-only type appears here.
 */
public final class WheelAdaptationFeedback {

    /** Id of WheelAnimationMessage on MahoragaModMod.PACKET_HANDLER, above the ids addNetworkMessage hands out. */
    static final int MESSAGE_ID = 200;
    /** Game ticks one {@code rotate} plays: the length of the animation in the wheel's file. */
    static final long ROTATE_TICKS = 20L;

    private static final ConcurrentMap<UUID, Turn> TURNS = new ConcurrentHashMap<>();

    private WheelAdaptationFeedback() {
    }

    /** Turns not yet started, and the game time the current one ends. */
    private static final class Turn {
        int pending;
        long playingUntil = Long.MIN_VALUE;
    }

    /** Registers the message on the mod's channel, server to client only. */
    public static void registerMessage(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> MahoragaModMod.PACKET_HANDLER.registerMessage(MESSAGE_ID, WheelAnimationMessage.class,
                WheelAnimationMessage::encode, WheelAnimationMessage::decode, WheelAnimationMessage::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)));
    }

    /**
     * Client side, from WheelAnimationMessage: the bearer's wheel turns once. Hits and remaining
     * are already on the bearer's action bar; every message is one turn.
     */
    public static void clientProgress(UUID bearer, int hits, int remaining) {
        Turn turn = TURNS.computeIfAbsent(bearer, id -> new Turn());
        synchronized (turn) {
            turn.pending++;
        }
    }

    /**
     * For the wheel worn by this entity: 2 once per recorded turn (restart {@code rotate}), 1 while
     * that turn plays, 0 otherwise ({@code idle}). A turn recorded while one plays starts after it.
     */
    public static int animationAction(Object entity) {
        try {
            if (!(entity instanceof Entity bearer)) {
                return 0;
            }
            Turn turn = TURNS.get(bearer.m_20148_());
            if (turn == null) {
                return 0;
            }
            long now = bearer.m_9236_().m_46467_();
            synchronized (turn) {
                if (now < turn.playingUntil) {
                    return 1;
                }
                if (turn.pending > 0) {
                    turn.pending--;
                    turn.playingUntil = now + ROTATE_TICKS;
                    return 2;
                }
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
        return 0;
    }
}
