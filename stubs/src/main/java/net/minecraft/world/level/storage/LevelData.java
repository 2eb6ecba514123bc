// Stand-in for Minecraft: the world-wide data a level reads (game rules, spawn point, game time).
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

public class LevelData {
    private final GameRules gameRules = new GameRules();
    private int spawnX;
    private int spawnY = 64;
    private int spawnZ;
    private long gameTime;

    public GameRules m_5470_() {
        return gameRules;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public int m_6789_() {
        return spawnX;
    }

    public int m_6527_() {
        return spawnY;
    }

    public int m_6526_() {
        return spawnZ;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** Stand-in: the world's game time, kept with the world. */
    public void setGameTime(long time) {
        this.gameTime = time;
    }

    /** Stand-in: the world spawn point. */
    public void setSpawn(int x, int y, int z) {
        this.spawnX = x;
        this.spawnY = y;
        this.spawnZ = z;
    }
}
