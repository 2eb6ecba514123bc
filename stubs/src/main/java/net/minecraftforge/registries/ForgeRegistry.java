// Stand-in for Forge: the one registry class behind IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keyOf = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name, ResourceLocation defaultKey) {
        this.name = name;
        this.defaultKey = defaultKey;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        if (key == null || value == null) {
            throw new IllegalArgumentException("Registry " + name + ": null key or value (" + key + ")");
        }
        // A key already present is silently replaced, and a value already present under another
        // key is re-keyed while the old key still maps to it; Forge's registry throws in both
        // cases.
        V old = byKey.put(key, value);
        if (old != null) {
            keyOf.remove(old);
        }
        keyOf.put(value, key);
    }

    @Override
    public void register(String key, V value) {
        register(new ResourceLocation(key), value);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    @Override
    public synchronized boolean isEmpty() {
        return byKey.isEmpty();
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        V v = key == null ? null : byKey.get(key);
        if (v == null && defaultKey != null) {
            v = byKey.get(defaultKey);
        }
        return v;
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        ResourceLocation key = value == null ? null : keyOf.get(value);
        return key != null ? key : defaultKey;
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new java.util.ArrayList<>(byKey.values()));
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
