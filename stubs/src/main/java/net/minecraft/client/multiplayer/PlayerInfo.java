// Stand-in for Minecraft: what the client knows of a player on the server (tab list entry).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class PlayerInfo {
    private final GameType gameMode;

    public PlayerInfo(GameType gameMode) {
        this.gameMode = gameMode;
    }

    /** getGameMode. */
    public GameType m_105325_() {
        return gameMode;
    }
}
