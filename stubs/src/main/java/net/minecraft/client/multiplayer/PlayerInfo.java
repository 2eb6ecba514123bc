// Stand-in for Minecraft: what the client knows of a player on the server (tab list entry).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.level.GameType;

public class PlayerInfo {
    private final GameProfile profile;
    private GameType gameMode;

    public PlayerInfo(GameProfile profile, GameType gameMode) {
        this.profile = profile;
        this.gameMode = gameMode;
    }

    public GameProfile m_105312_() {
        return profile;
    }

    /** getGameMode. */
    public GameType m_105325_() {
        return gameMode;
    }

    public void m_105317_(GameType mode) {
        gameMode = mode;
    }
}
