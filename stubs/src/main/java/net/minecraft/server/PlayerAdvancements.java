// Stand-in for Minecraft: one player's advancement progress (award criteria; done once), kept in the world folder.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Path file;
    private final String playerName;
    private final ServerAdvancementManager manager;
    private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();

    public PlayerAdvancements(Path file, String playerName, ServerAdvancementManager manager) {
        this.file = file;
        this.playerName = playerName;
        this.manager = manager;
        load();
    }

    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.getCriteriaNames()));
    }

    public AdvancementProgress getOrStartProgress(Advancement advancement) {
        return m_135996_(advancement);
    }

    /** Grants one criterion; when that completes the advancement, the player is told (once). */
    public boolean m_135988_(Advancement advancement, String criterion) {
        AdvancementProgress p = m_135996_(advancement);
        boolean wasDone = p.m_8193_();
        boolean granted = p.m_8196_(criterion);
        if (granted && !wasDone && p.m_8193_()) {
            // The game would also grant the advancement's rewards and may announce it in chat;
            // this stub only prints a line.
            standin.Out.line("[advancement " + playerName + "] " + advancement.m_138327_());
        }
        return granted;
    }

    public boolean award(Advancement advancement, String criterion) {
        return m_135988_(advancement, criterion);
    }

    private void load() {
        if (!Files.isRegularFile(file)) return;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(reader);
            if (!json.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                Advancement adv = manager.m_136041_(new ResourceLocation(e.getKey()));
                if (adv == null || !e.getValue().isJsonArray()) continue;
                AdvancementProgress p = m_135996_(adv);
                for (JsonElement c : e.getValue().getAsJsonArray()) p.m_8196_(c.getAsString());
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Could not read " + file + ": " + e);
        }
    }

    /** Writes {"<id>": ["<criterion>", ...]} for each started advancement. */
    public void save() {
        // The game stores each advancement as an object of criteria with the time each was
        // obtained, plus a data version; this stub writes only arrays of criterion names.
        JsonObject json = new JsonObject();
        for (Map.Entry<Advancement, AdvancementProgress> e : progress.entrySet()) {
            JsonArray done = new JsonArray();
            for (String c : e.getValue().m_8220_()) done.add(c);
            if (done.size() > 0) json.add(e.getKey().m_138327_().toString(), done);
        }
        try {
            Files.createDirectories(file.getParent());
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                new GsonBuilder().setPrettyPrinting().create().toJson(json, w);
            }
        } catch (IOException e) {
            System.err.println("Could not write " + file + ": " + e);
        }
    }
}
