// Stand-in for Forge: answers which mods are loaded.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ModList {
    /** What the stand-in host itself provides. */
    private static final List<String> HOST_MODS = List.of("minecraft", "forge", "geckolib", "curios");
    private static final ModList INSTANCE = new ModList();

    private final Set<String> mods = new LinkedHashSet<>(HOST_MODS);

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }

    public int size() {
        return mods.size();
    }

    /** Stand-in only: the loader records each mod it loads. */
    public void addLoaded(String modId) {
        mods.add(modId);
    }
}
