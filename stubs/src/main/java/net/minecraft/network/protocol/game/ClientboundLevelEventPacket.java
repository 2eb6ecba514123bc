// Stand-in for Minecraft: the level-event packet (a numbered event at a block position, e.g. 1032 portal travel).
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;

public class ClientboundLevelEventPacket implements Packet<Object> {
    private final int type;
    private final BlockPos pos;
    private final int data;
    private final boolean global;

    public ClientboundLevelEventPacket(int type, BlockPos pos, int data, boolean global) {
        this.type = type;
        this.pos = pos;
        this.data = data;
        this.global = global;
    }
}
