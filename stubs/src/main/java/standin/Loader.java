// Stand-in for the stand-in host: loads the mods found on the class path as Forge does (mods.toml, @Mod, subscribers, registration, setup).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern TABLE = Pattern.compile("^\\s*\\[\\[?\\s*([^\\]]+?)\\s*\\]\\]?");

    private static boolean loaded;
    private static Dist dist;
    /** The mod buses: Forge's own first, then each loaded mod's. */
    private static final Map<String, EventBus> MOD_BUSES = new LinkedHashMap<>();

    private Loader() {
    }

    /** Loads every mod on the class path; with the client, sets it up and starts it. Once. */
    public static synchronized void load(boolean withClient) {
        if (loaded) {
            return;
        }
        loaded = true;
        dist = withClient ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        net.minecraft.server.Bootstrap.m_135870_();
        ClassLoader cl = Loader.class.getClassLoader();

        EventBus forgeModBus = new EventBus("forge mod");
        MOD_BUSES.put("forge", forgeModBus);
        ForgeMod.registerOn(forgeModBus);

        List<ModFile> files = findModFiles(cl);
        for (ModFile file : files) {
            for (String id : file.modIds) {
                ModList.get().addLoaded(id);
            }
        }
        for (ModFile file : files) {
            for (String id : file.modIds) {
                EventBus bus = new EventBus(id + " mod");
                MOD_BUSES.put(id, bus);
                constructMods(file, id, bus, cl);
                int subscribers = registerSubscribers(file, id, bus, cl);
                Out.line("[loader] " + id + " loaded: " + subscribers + " subscribers");
            }
        }

        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            postToModBuses(new RegisterEvent(registry));
        }
        postToModBuses(new RegisterCapabilitiesEvent());
        // Setup events go to each bus in turn on the calling thread; Forge dispatches common and
        // client setup to mods in parallel.
        postToModBuses(new FMLCommonSetupEvent());
        if (withClient) {
            postToModBuses(new FMLClientSetupEvent());
            Client.start();
        }
    }

    public static synchronized boolean isLoaded() {
        return loaded;
    }

    /** Posts the event on every mod bus (Forge's own first), as Forge fires mod-bus events to each mod. */
    public static void postToModBuses(Event event) {
        for (EventBus bus : new ArrayList<>(MOD_BUSES.values())) {
            bus.post(event);
        }
    }

    private static void constructMods(ModFile file, String id, EventBus bus, ClassLoader cl) {
        for (String name : file.classNames) {
            // Annotations are found by loading each class, without initializing it; Forge reads
            // them from scanned bytecode and loads no classes. A class that cannot be loaded here,
            // such as one needing an absent optional library, is skipped without a message.
            Class<?> c = peek(name, cl);
            Mod mod = c == null ? null : c.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(id)) {
                continue;
            }
            FMLJavaModLoadingContext.setCurrent(id, bus);
            try {
                var ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
                ctor.newInstance();
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                System.err.println("[loader] constructing " + name + " for mod " + id + " failed:");
                (e instanceof java.lang.reflect.InvocationTargetException ite ? ite.getCause() : e).printStackTrace();
            }
        }
    }

    private static int registerSubscribers(ModFile file, String id, EventBus modBus, ClassLoader cl) {
        int count = 0;
        for (String name : file.classNames) {
            Class<?> c = peek(name, cl);
            Mod.EventBusSubscriber sub = c == null ? null : c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) {
                continue;
            }
            String owner = sub.modid().isEmpty() ? file.modIds.get(0) : sub.modid();
            if (!owner.equals(id) || !Arrays.asList(sub.value()).contains(dist)) {
                continue;
            }
            try {
                Class<?> ready = Class.forName(name, true, cl);
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(ready);
                count++;
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                System.err.println("[loader] registering subscriber " + name + " for mod " + id + " failed:");
                (e instanceof ExceptionInInitializerError init && init.getCause() != null ? init.getCause() : e).printStackTrace();
            }
        }
        return count;
    }

    /** The class without running its static init; null when it cannot be loaded (a missing optional library). */
    private static Class<?> peek(String name, ClassLoader cl) {
        try {
            return Class.forName(name, false, cl);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** A class-path root (folder or jar) with a META-INF/mods.toml: its mod ids and class names. */
    private static final class ModFile {
        final List<String> modIds = new ArrayList<>();
        final List<String> classNames = new ArrayList<>();
    }

    private static List<ModFile> findModFiles(ClassLoader cl) {
        List<ModFile> files = new ArrayList<>();
        try {
            Enumeration<URL> tomls = cl.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                ModFile file = new ModFile();
                try (InputStream in = url.openStream()) {
                    // Only the modId keys of [[mods]] tables name mods; [[dependencies.x]] tables name other mods.
                    String table = "";
                    // The file is read line by line with regular expressions rather than parsed as
                    // TOML, so only a double-quoted modId whose key starts its line is found, and
                    // only inside a table whose name is exactly mods; Forge reads mods.toml with a
                    // full TOML parser.
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                        Matcher t = TABLE.matcher(line);
                        if (t.find()) {
                            table = t.group(1);
                            continue;
                        }
                        Matcher m = MOD_ID.matcher(line);
                        if (table.equals("mods") && m.find()) {
                            file.modIds.add(m.group(1));
                        }
                    }
                }
                if (file.modIds.isEmpty()) {
                    System.err.println("[loader] " + url + " names no modId");
                    continue;
                }
                file.classNames.addAll(scanClasses(url));
                files.add(file);
            }
        } catch (IOException | URISyntaxException e) {
            System.err.println("[loader] reading mods.toml failed:");
            e.printStackTrace();
        }
        return files;
    }

    private static TreeSet<String> scanClasses(URL toml) throws IOException, URISyntaxException {
        TreeSet<String> names = new TreeSet<>();
        if ("jar".equals(toml.getProtocol())) {
            JarURLConnection conn = (JarURLConnection) toml.openConnection();
            conn.setUseCaches(false);
            try (JarFile jar = new JarFile(Paths.get(conn.getJarFileURL().toURI()).toFile())) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                    addClassName(names, e.nextElement().getName());
                }
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> walk = Files.walk(root)) {
                walk.filter(Files::isRegularFile)
                        .forEach(p -> addClassName(names, root.relativize(p).toString().replace('\\', '/')));
            }
        }
        return names;
    }

    private static void addClassName(TreeSet<String> names, String entry) {
        if (entry.endsWith(".class") && !entry.endsWith("module-info.class") && !entry.endsWith("package-info.class")) {
            names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }
}
