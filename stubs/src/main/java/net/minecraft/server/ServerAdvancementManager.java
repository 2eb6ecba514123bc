// Stand-in for Minecraft: the server's advancements, read from data/<namespace>/advancements/*.json on the class path.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }

    public Advancement getAdvancement(ResourceLocation id) {
        return m_136041_(id);
    }

    /** Reads every data/<ns>/advancements/**.json of the class path (directories and jars); the criteria are the keys of "criteria". */
    public void load() {
        advancements.clear();
        for (Path root : classPathRoots()) {
            try {
                if (Files.isDirectory(root)) {
                    Path data = root.resolve("data");
                    if (!Files.isDirectory(data)) continue;
                    try (Stream<Path> files = Files.walk(data)) {
                        for (Path f : (Iterable<Path>) files::iterator) {
                            String rel = data.relativize(f).toString().replace('\\', '/');
                            if (Files.isRegularFile(f)) {
                                try (InputStream in = Files.newInputStream(f)) {
                                    read(rel, in);
                                }
                            }
                        }
                    }
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry e = entries.nextElement();
                            if (!e.isDirectory() && e.getName().startsWith("data/")) {
                                try (InputStream in = jar.getInputStream(e)) {
                                    read(e.getName().substring("data/".length()), in);
                                }
                            }
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                // One bad file ends the scan of its whole root here, whereas the game logs and
                // skips a bad data file on its own.
                System.err.println("Could not read advancements under " + root + ": " + e);
            }
        }
    }

    /** rel = "<ns>/advancements/<path>.json" */
    private void read(String rel, InputStream in) throws IOException {
        String[] parts = rel.split("/", 3);
        if (parts.length < 3 || !parts[1].equals("advancements") || !parts[2].endsWith(".json")) return;
        ResourceLocation id = new ResourceLocation(parts[0], parts[2].substring(0, parts[2].length() - ".json".length()));
        // The first file found for an id, in class-path order, is the one kept; in the game a
        // higher-priority data pack overrides instead.
        if (advancements.containsKey(id)) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(reader);
            List<String> criteria = new ArrayList<>();
            // Only the criterion names are kept; the game also reads each advancement's parent,
            // display, rewards and requirements, none of which this stub loads.
            if (json.isJsonObject() && json.getAsJsonObject().get("criteria") instanceof JsonObject c) {
                criteria.addAll(c.keySet());
            }
            advancements.put(id, new Advancement(id, criteria));
        }
    }

    private static Set<Path> classPathRoots() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
            if (!entry.isEmpty()) roots.add(Paths.get(entry).toAbsolutePath().normalize());
        }
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = ServerAdvancementManager.class.getClassLoader();
            Enumeration<URL> urls = cl.getResources("data");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("file")) {
                    roots.add(Paths.get(url.toURI()).getParent().toAbsolutePath().normalize());
                }
            }
        } catch (IOException | java.net.URISyntaxException ignored) {
        }
        return roots;
    }
}
