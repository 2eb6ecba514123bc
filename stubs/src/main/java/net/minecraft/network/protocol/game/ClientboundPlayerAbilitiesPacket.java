// Stand-in for Minecraft: the packet carrying a player's abilities to its client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Abilities;

public class ClientboundPlayerAbilitiesPacket implements Packet<Object> {
    private final Abilities abilities;

    public ClientboundPlayerAbilitiesPacket(Abilities abilities) {
        this.abilities = abilities;
    }
}
