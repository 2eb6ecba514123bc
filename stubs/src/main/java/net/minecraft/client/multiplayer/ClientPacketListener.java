// Stand-in for Minecraft: the client's connection to the server: the player list it was sent.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

    /** getPlayerInfo. */
    public PlayerInfo m_104949_(UUID id) {
        return players.get(id);
    }

    /** Stand-in: the host keeps the list in step with the server's players. */
    public Map<UUID, PlayerInfo> players() {
        return players;
    }
}
