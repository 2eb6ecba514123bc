// Stand-in for Minecraft: the integrated server (one overworld, players, commands, advancements, ticks, the world folder).
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Path worldDir;
    private final LevelData worldData = new LevelData();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private Commands commands;
    private boolean running;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir.toAbsolutePath().normalize();
        this.playerList = new PlayerList(this);
    }

    /** Loads the world folder and posts the start events (about to start, commands, starting, started). */
    public void start() {
        ServerLifecycleHooks.setCurrentServer(this);
        try {
            Files.createDirectories(worldDir);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot create the world folder " + worldDir, e);
        }
        loadLevelData();
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
        commands = new Commands();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        advancements.load();
        // Only the overworld is created, so m_129880_ gives null for the Nether and End keys,
        // which the game does create.
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, worldData));
        running = true;
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /** One server tick: ServerTickEvent START, each level (game time, entities), dead players respawn, END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : getAllLevels()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
        }
        // In the game a dead player respawns only when its client asks; this stub respawns them
        // during the server tick.
        playerList.respawnDead();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** ServerStoppingEvent, players leave (saved), the world is saved, ServerStoppedEvent. */
    public void stop() {
        if (!running) return;
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        playerList.removeAll();
        saveLevelData();
        running = false;
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        ServerLifecycleHooks.setCurrentServer(null);
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return new ArrayList<>(levels.values());
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public Commands m_129892_() {
        return commands;
    }

    public Path m_129843_(LevelResource resource) {
        return worldDir.resolve(resource.getId()).normalize();
    }

    /** Runs a task on the server thread: this is the server thread, so it runs now. */
    public void execute(Runnable task) {
        // The task runs at once on whatever thread calls this; the game runs it at once only on
        // the server thread and queues it when called from another thread.
        task.run();
    }

    // ---- the world folder: level.dat holds the game rules, game time and spawn ----

    private File levelFile() {
        return worldDir.resolve("level.dat").toFile();
    }

    private void loadLevelData() {
        File file = levelFile();
        if (!file.isFile()) return;
        try {
            CompoundTag tag = NbtIo.readCompressed(file);
            CompoundTag rules = tag.getCompound("GameRules");
            Map<String, String> saved = new LinkedHashMap<>();
            for (String name : rules.getAllKeys()) saved.put(name, rules.m_128461_(name));
            worldData.m_5470_().fromStrings(saved);
            worldData.setGameTime(tag.getLong("Time"));
            if (tag.m_128441_("SpawnY")) worldData.setSpawn(tag.getInt("SpawnX"), tag.getInt("SpawnY"), tag.getInt("SpawnZ"));
        } catch (IOException e) {
            System.err.println("Could not read " + file + ": " + e);
        }
    }

    private void saveLevelData() {
        // The keys sit at the top of this tag, whereas the game's level.dat nests them under a
        // Data compound, so the files are not interchangeable.
        CompoundTag tag = new CompoundTag();
        CompoundTag rules = new CompoundTag();
        for (Map.Entry<String, String> e : worldData.m_5470_().toStrings().entrySet()) rules.m_128359_(e.getKey(), e.getValue());
        tag.put("GameRules", rules);
        tag.putLong("Time", worldData.getGameTime());
        tag.putInt("SpawnX", worldData.m_6789_());
        tag.putInt("SpawnY", worldData.m_6527_());
        tag.putInt("SpawnZ", worldData.m_6526_());
        try {
            NbtIo.writeCompressed(tag, levelFile());
        } catch (IOException e) {
            System.err.println("Could not write " + levelFile() + ": " + e);
        }
    }
}
