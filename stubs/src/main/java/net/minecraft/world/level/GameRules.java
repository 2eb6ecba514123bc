// Stand-in for Minecraft: the game rules of a world (registered keys with typed values, kept with the world).
package net.minecraft.world.level;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Creates each rule's value on its first lookup through getRule or valueOf, unlike Minecraft,
 * which builds a value for every registered rule when the rule set is made.
 */
public class GameRules {
    private static final Map<String, Key<?>> KEYS = new LinkedHashMap<>();

    /** keepInventory: a dead player keeps inventory and armour. */
    public static final Key<BooleanValue> f_46133_ = m_46189_("keepInventory", Category.PLAYER, BooleanValue.m_46250_(false));

    private final Map<Key<?>, Value<?>> values = new HashMap<>();

    public static synchronized <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        if (KEYS.containsKey(name)) {
            throw new IllegalStateException("Duplicate game rule registration for " + name);
        }
        Key<T> key = new Key<>(name, category, type);
        KEYS.put(name, key);
        return key;
    }

    /** Stand-in: the registered key of that name, or null. */
    public static synchronized Key<?> keyByName(String name) {
        return KEYS.get(name);
    }

    /** Stand-in: every registered key, in registration order. */
    public static synchronized Collection<Key<?>> keys() {
        return Collections.unmodifiableCollection(new java.util.ArrayList<>(KEYS.values()));
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        return (T) values.computeIfAbsent(key, k -> k.type.factory.get());
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return m_46207_(key);
    }

    public int m_46215_(Key<IntegerValue> key) {
        return getRule(key).get();
    }

    public int getInt(Key<IntegerValue> key) {
        return m_46215_(key);
    }

    /** Stand-in: every rule as name → value text, for the world file. */
    public Map<String, String> toStrings() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Key<?> key : keys()) {
            out.put(key.name, valueOf(key).serialize());
        }
        return out;
    }

    /** Stand-in: values read back from the world file; unknown names and bad values are skipped. */
    public void fromStrings(Map<String, String> saved) {
        for (Map.Entry<String, String> e : saved.entrySet()) {
            Key<?> key = keyByName(e.getKey());
            if (key == null) continue;
            try {
                // Bad text keeps the previous value, unlike Minecraft's loading, where an
                // unparsable boolean becomes false and an unparsable integer becomes 0.
                valueOf(key).setFrom(e.getValue());
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /** Stand-in: the value of any key (untyped), for the console. */
    public Value<?> valueOf(Key<?> key) {
        return values.computeIfAbsent(key, k -> k.type.factory.get());
    }

    public enum Category {
        PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC
    }

    public static final class Key<T extends Value<T>> {
        private final String name;
        private final Category category;
        private final Type<T> type;

        Key(String name, Category category, Type<T> type) {
            this.name = name;
            this.category = category;
            this.type = type;
        }

        public String getId() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static final class Type<T extends Value<T>> {
        private final Supplier<T> factory;

        Type(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class Value<T extends Value<T>> {
        /** The value as text (what /gamerule prints and the world file keeps). */
        public abstract String serialize();

        /** Stand-in: set from text; IllegalArgumentException when the text is no value of this kind. */
        public abstract void setFrom(String text);

        @Override
        public String toString() {
            return serialize();
        }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        public boolean get() {
            return value;
        }

        public void set(boolean value, MinecraftServer server) {
            // The server is ignored and no change listener runs, unlike Minecraft, which notifies
            // the rule's change callback.
            this.value = value;
        }

        @Override
        public String serialize() {
            return Boolean.toString(value);
        }

        @Override
        public void setFrom(String text) {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException("Invalid boolean, expected 'true' or 'false' but found '" + text + "'");
            }
            value = Boolean.parseBoolean(text);
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        IntegerValue(int value) {
            this.value = value;
        }

        public static Type<IntegerValue> m_46312_(int defaultValue) {
            return new Type<>(() -> new IntegerValue(defaultValue));
        }

        public int get() {
            return value;
        }

        public void set(int value, MinecraftServer server) {
            // The server is ignored here too, and no change listener runs.
            this.value = value;
        }

        @Override
        public String serialize() {
            return Integer.toString(value);
        }

        @Override
        public void setFrom(String text) {
            try {
                value = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Invalid integer '" + text + "'");
            }
        }
    }
}
