// Stand-in for Minecraft: the server's level (the overworld here), ticked by the MinecraftServer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, LevelData levelData) {
        super(false, dimension, levelData);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Entity m_8791_(UUID uuid) {
        return getEntity(uuid);
    }

    /** Stand-in: one level tick: game time advances, every entity ticks. */
    public void tick() {
        m_6106_().setGameTime(m_6106_().getGameTime() + 1);
        tickEntities();
    }
}
