// Stand-in for Minecraft: Holder, a registry entry with its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/**
 * Reference pairs one key with one value, and is() matches keys by identity, not equality.
 */
public interface Holder<T> {
    /** value */
    T m_203334_();

    default T value() {
        return m_203334_();
    }

    /** is(ResourceKey) */
    boolean m_203565_(ResourceKey<T> key);

    default boolean is(ResourceKey<T> key) {
        return m_203565_(key);
    }

    Optional<ResourceKey<T>> unwrapKey();

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }
        @Override public T m_203334_() { return value; }
        @Override public boolean m_203565_(ResourceKey<T> other) { return key == other; }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
    }
}
