// Stand-in for Forge: a registry of game objects by ResourceLocation (items, blocks, effects, ...).
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceLocation getRegistryName();

    void register(ResourceLocation key, V value);

    void register(String key, V value);

    boolean containsKey(ResourceLocation key);

    boolean isEmpty();

    /** The registered value, or the registry's default (air, pig) or null when there is none. */
    V getValue(ResourceLocation key);

    /** The value's key, or the registry's default key or null when it is not registered. */
    ResourceLocation getKey(V value);

    Collection<V> getValues();
}
