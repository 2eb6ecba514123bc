// Stand-in for Minecraft: the players on the server (join, leave, respawn after death, their saved data).
package net.minecraft.server.players;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** The UUID an offline-mode server gives a name. */
    public static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public List<ServerPlayer> getPlayers() {
        return new ArrayList<>(players);
    }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) {
            if (p.m_20148_().equals(id)) return p;
        }
        return null;
    }

    public ServerPlayer getPlayer(UUID id) {
        return m_11259_(id);
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) {
            if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    public PlayerAdvancements m_11296_(ServerPlayer player) {
        return advancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements(
                advancementsDir().resolve(id + ".json"), player.m_36316_().getName(), server.m_129889_()));
    }

    /** A player logs in: made, its saved data loaded, placed in the overworld, PlayerLoggedInEvent. */
    public ServerPlayer join(String name) {
        if (getPlayerByName(name) != null) throw new IllegalArgumentException(name + " is already online");
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(offlineId(name), name));
        CompoundTag saved = readPlayerData(player.m_20148_());
        if (saved != null) {
            player.m_20258_(saved);
        } else {
            LevelData data = level.m_6106_();
            player.m_6034_(data.m_6789_() + 0.5, data.m_6527_(), data.m_6526_() + 0.5);
        }
        players.add(player);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A player logs out: PlayerLoggedOutEvent, saved, taken out of the level. */
    public void remove(ServerPlayer player) {
        if (!players.contains(player)) return;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        save(player);
        players.remove(player);
        if (player.m_9236_() instanceof ServerLevel level) level.removeEntity(player);
        PlayerAdvancements adv = advancements.remove(player.m_20148_());
        if (adv != null) adv.save();
    }

    /** Every player logs out (server stop). */
    public void removeAll() {
        for (ServerPlayer p : getPlayers()) remove(p);
    }

    /** Saves every online player (their entity data and advancements). */
    public void saveAll() {
        for (ServerPlayer p : players) save(p);
    }

    /**
     * Respawn after death: a new ServerPlayer with the same profile and id, restoreFrom the old one, PlayerEvent.Clone,
     * placed at the world spawn, PlayerRespawnEvent.
     */
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        ServerLevel level = server.m_129783_();
        players.remove(old);
        if (old.m_9236_() instanceof ServerLevel oldLevel) oldLevel.removeEntity(old);
        ServerPlayer player = new ServerPlayer(server, level, old.m_36316_());
        player.m_20234_(old.m_19879_());
        player.m_9015_(old, keepEverything);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        LevelData data = level.m_6106_();
        player.m_6034_(data.m_6789_() + 0.5, data.m_6527_(), data.m_6526_() + 0.5);
        players.add(player);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
        return player;
    }

    /** Stand-in: the dead players come back (their client presses "Respawn" at once). */
    public void respawnDead() {
        for (ServerPlayer p : getPlayers()) {
            if (p.m_21224_()) respawn(p, false);
        }
    }

    // ---- the world folder: playerdata/<uuid>.dat (entity NBT), advancements/<uuid>.json ----

    private java.nio.file.Path advancementsDir() {
        return server.m_129843_(LevelResource.f_78182_).resolve("advancements");
    }

    private File playerFile(UUID id) {
        return server.m_129843_(LevelResource.f_78182_).resolve("playerdata").resolve(id + ".dat").toFile();
    }

    private CompoundTag readPlayerData(UUID id) {
        File file = playerFile(id);
        if (!file.isFile()) return null;
        try {
            return NbtIo.readCompressed(file);
        } catch (IOException e) {
            System.err.println("Could not read " + file + ": " + e);
            return null;
        }
    }

    /** Writes the player's entity data (with ForgeCaps and ForgeData) and its advancements. */
    public void save(ServerPlayer player) {
        File file = playerFile(player.m_20148_());
        try {
            file.getParentFile().mkdirs();
            NbtIo.writeCompressed(player.m_20240_(new CompoundTag()), file);
        } catch (IOException e) {
            System.err.println("Could not write " + file + ": " + e);
        }
        PlayerAdvancements adv = advancements.get(player.m_20148_());
        if (adv != null) adv.save();
    }
}
