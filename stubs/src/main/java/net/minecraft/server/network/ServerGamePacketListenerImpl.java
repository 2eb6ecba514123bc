// Stand-in for Minecraft: a server player's connection (the client is in the same process, so packets go nowhere).
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** Sends a packet to the client; the stand-in client syncs from the server each tick instead. */
    public void m_9829_(Packet<?> packet) {
    }

    public void send(Packet<?> packet) {
        m_9829_(packet);
    }

    /** Moves the player to that place (the client follows through the entity sync). */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        player.m_6021_(x, y, z);
        player.m_146922_(yRot);
    }

    public void teleport(double x, double y, double z, float yRot, float xRot) {
        m_9774_(x, y, z, yRot, xRot);
    }
}
