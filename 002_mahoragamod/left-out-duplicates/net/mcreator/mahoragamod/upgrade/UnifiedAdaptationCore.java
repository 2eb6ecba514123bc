/*
 * Tracks adaptation progress for each entity and string source key in static concurrent maps
 * shared by every caller, and turns hit counts into stages and multipliers. Each (entity UUID,
 * normalized key) pair owns a State whose fields are read and written only while synchronized on
 * that State. A stage is hits divided by the key's required hits, capped at 4. Any update that
 * reaches stage 4 adds the entity to a set that only clearEntity empties. A separate map keeps the
 * last source key per entity for about one game tick.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class UnifiedAdaptationCore {
    /**
     * Upper bound for stored hit counts; every writer clamps to it.
     */
    private static final int MAX_HITS = 1_000_000;
    private static final ConcurrentMap<ProgressKey, State> PROGRESS = new ConcurrentHashMap<>();
    private static final ConcurrentMap<UUID, RecentSource> RECENT_SOURCE = new ConcurrentHashMap<>();
    private static final Set<UUID> MAX_STAGE_ENTITIES = ConcurrentHashMap.newKeySet();

    private UnifiedAdaptationCore() {
    }

    /**
     * Null or blank keys all collapse onto one fallback key, and keys are cut to 256 characters,
     * so keys that differ only after that point share an entry. Case is kept, so keys that differ
     * only in case are separate entries even though requiredHits ignores case.
     */
    private record ProgressKey(UUID entityId, String key) {
        private ProgressKey {
            Objects.requireNonNull(entityId, "entityId");
            String normalizedKey = normalizeKey(key);
            key = normalizedKey;
        }
    }

    /**
     * Mutable progress for one key. fractionalHits carries the part of a hit below one left by
     * addNormalizedProgress, and notifiedStage is the highest stage already returned by
     * claimStageTransition.
     */
    private static final class State {
        int hits;
        double fractionalHits;
        int notifiedStage;
    }

    private record RecentSource(String key, long gameTime) {
    }

    private static String normalizeKey(String key) {
        if (key == null || key.isBlank()) {
            return "MOB_ADAPT|ENV|unknown";
        }
        return key.length() > 256 ? key.substring(0, 256) : key;
    }

    /**
     * Matching ignores case: a key ending in |CAT|SWORD needs 4 hits per stage. Any key containing
     * |CAT|PROJECTILE or |CAT|EXPLOSION, or starting with MOB_ADAPT|MOB|, needs 3. Everything
     * else, including the null fallback, needs 8. The sword test runs first.
     */
    public static int requiredHits(String key) {
        String normalized = normalizeKey(key).toUpperCase(Locale.ROOT);
        if (normalized.equals("MOB_ADAPT|CAT|SWORD") || normalized.endsWith("|CAT|SWORD")) {
            return 4;
        }
        if (normalized.contains("|CAT|PROJECTILE") || normalized.contains("|CAT|EXPLOSION") || normalized.startsWith("MOB_ADAPT|MOB|")) {
            return 3;
        }
        return 8;
    }

    /**
     * Example: a sword key with 9 hits gives 9 / 4 = 2, and a default key needs 32 hits to reach
     * the cap of 4.
     */
    public static int stageForHits(String key, int hits) {
        if (hits <= 0) {
            return 0;
        }
        return Math.min(4, hits / requiredHits(key));
    }

    public static float multiplierForHits(String key, int hits) {
        return switch (stageForHits(key, hits)) {
            case 1 -> 0.60F;
            case 2 -> 0.30F;
            case 3 -> 0.10F;
            case 4 -> 0.02F;
            default -> 1.0F;
        };
    }

    /**
     * Unlike multiplierForHits, this method and counterRatio switch on the raw argument, so only
     * exactly 2, 3 or 4 give a value other than the default.
     */
    public static float knockbackMultiplier(int hits) {
        return switch (hits) {
            case 2 -> 0.45F;
            case 3 -> 0.20F;
            case 4 -> 0.05F;
            default -> 1.0F;
        };
    }

    public static float counterRatio(int hits) {
        return switch (hits) {
            case 3 -> 0.15F;
            case 4 -> 0.35F;
            default -> 0.0F;
        };
    }

    /**
     * Reads without creating an entry; locking on the State makes writes from other threads
     * visible.
     */
    public static int getHits(UUID uuid, String key) {
        if (uuid == null) {
            return 0;
        }
        State state = PROGRESS.get(new ProgressKey(uuid, key));
        if (state == null) {
            return 0;
        }
        synchronized (state) {
            return state.hits;
        }
    }

    /**
     * Overwrites the count clamped to 0..MAX_HITS, so -5 stores 0. Lowering hits does not remove
     * the entity from the stage-four set.
     */
    public static void syncHits(UUID uuid, String key, int hits) {
        if (uuid == null) {
            return;
        }
        State state = PROGRESS.computeIfAbsent(new ProgressKey(uuid, key), k -> new State());
        synchronized (state) {
            state.hits = Math.max(0, Math.min(MAX_HITS, hits));
            if (stageForHits(key, state.hits) >= 4) {
                MAX_STAGE_ENTITIES.add(uuid);
            }
        }
    }

    public static int recordLocalHit(UUID uuid, String key) {
        if (uuid == null) {
            return 0;
        }
        State state = PROGRESS.computeIfAbsent(new ProgressKey(uuid, key), k -> new State());
        synchronized (state) {
            if (state.hits < MAX_HITS) {
                state.hits++;
            }
            if (stageForHits(key, state.hits) >= 4) {
                MAX_STAGE_ENTITIES.add(uuid);
            }
            return state.hits;
        }
    }

    /**
     * Progress that is non-finite or not positive returns the current count without creating an
     * entry. Progress above 1 counts as 1.
     */
    public static int addNormalizedProgress(UUID uuid, String key, double progress) {
        if (uuid == null || !Double.isFinite(progress) || progress <= 0.0D) {
            return getHits(uuid, key);
        }
        final double normalized = Math.min(1.0D, progress);
        State state = PROGRESS.computeIfAbsent(new ProgressKey(uuid, key), k -> new State());
        synchronized (state) {
            // Progress is scaled by the key's required hits and added to the carried fraction. For
            // a sword key, 0.3 gives 1.2, which stores 1 hit and carries 0.2; a second 0.3 gives
            // 1.4, which adds another hit and carries 0.4.
            double total = state.fractionalHits + normalized * requiredHits(key);
            // The 1e-9 tolerance lets a total such as 0.9999999999 from rounding count as a full
            // hit. The remainder then comes out slightly negative and is reset to zero below.
            int whole = (int) Math.floor(total + 1.0E-9D);
            state.fractionalHits = total - whole;
            if (state.fractionalHits < 1.0E-9D) {
                state.fractionalHits = 0.0D;
            }
            if (whole > 0) {
                state.hits = Math.min(MAX_HITS, state.hits + whole);
            }
            if (stageForHits(key, state.hits) >= 4) {
                MAX_STAGE_ENTITIES.add(uuid);
            }
            return state.hits;
        }
    }

    /**
     * Reports each stage at most once per entry. The stage comes from the hits argument, not the
     * stored count, and is returned only if it exceeds notifiedStage, which never decreases;
     * otherwise the method returns 0.
     */
    public static int claimStageTransition(UUID uuid, String key, int hits) {
        if (uuid == null) {
            return 0;
        }
        State state = PROGRESS.computeIfAbsent(new ProgressKey(uuid, key), k -> new State());
        synchronized (state) {
            int stage = stageForHits(key, hits);
            if (stage <= state.notifiedStage) {
                return 0;
            }
            state.notifiedStage = stage;
            return stage;
        }
    }

    public static void markRecentSource(UUID uuid, String key, long gameTime) {
        if (uuid == null || key == null) {
            return;
        }
        RECENT_SOURCE.put(uuid, new RecentSource(normalizeKey(key), gameTime));
    }

    /**
     * A source counts only in the tick it was marked or the next one. If marked at 100, queries at
     * 100 and 101 return it, while queries at 99 and 102 return null.
     */
    public static String recentSource(UUID uuid, long gameTime) {
        if (uuid == null) {
            return null;
        }
        RecentSource source = RECENT_SOURCE.get(uuid);
        if (source == null || gameTime < source.gameTime() || gameTime - source.gameTime() > 1L) {
            return null;
        }
        return source.key();
    }

    /**
     * Removing the State objects also resets notifiedStage and the carried fractions for the
     * entity.
     */
    public static void clearEntity(UUID uuid) {
        if (uuid == null) {
            return;
        }
        PROGRESS.keySet().removeIf(key -> uuid.equals(key.entityId()));
        RECENT_SOURCE.remove(uuid);
        MAX_STAGE_ENTITIES.remove(uuid);
    }

    /**
     * Discards only carried fractions; hits and notifiedStage stay.
     */
    public static void clearFractions(UUID uuid) {
        if (uuid == null) {
            return;
        }
        PROGRESS.forEach((key, state) -> {
            if (uuid.equals(key.entityId())) {
                synchronized (state) {
                    state.fractionalHits = 0.0D;
                }
            }
        });
    }

    public static boolean hasStageFour(UUID uuid) {
        return uuid != null && MAX_STAGE_ENTITIES.contains(uuid);
    }

    /**
     * Counts (entity, key) entries across all entities, not distinct entities.
     */
    public static int trackedSourceCount() {
        return PROGRESS.size();
    }
}
