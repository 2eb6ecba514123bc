// Stand-in for Minecraft: Registry, entries by key (here only the data registries the mod reads, e.g. damage types).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();

    public void register(ResourceKey<T> key, T value) {
        byKey.put(key, new Holder.Reference<>(key, value));
    }

    /** getHolderOrThrow */
    public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        Holder.Reference<T> h = byKey.get(key);
        if (h == null) throw new IllegalStateException("Missing key in registry: " + key);
        return h;
    }

    public T get(ResourceKey<T> key) {
        Holder.Reference<T> h = byKey.get(key);
        return h == null ? null : h.value();
    }

    public Iterable<ResourceKey<T>> keys() {
        return byKey.keySet();
    }
}
