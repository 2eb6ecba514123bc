// Stand-in for Minecraft: a server player's game mode holder.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType m_9290_() {
        return gameMode;
    }

    /** Changes the mode; false when it already was that mode. */
    public boolean m_143473_(GameType type) {
        if (type == gameMode) return false;
        gameMode = type;
        return true;
    }
}
