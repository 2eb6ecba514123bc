/*
 * Tracks, per entity and per damage-source key, how many hits have been taken, and turns that
 * count into an adaptation stage from 0 to 10, which then selects a damage multiplier, a knockback
 * multiplier and a counter ratio. Hit counts live in PROGRESS under a ProgressKey and only ever
 * grow, through recordLocalHit, addNormalizedProgress or syncHits. Each State is guarded by
 * synchronizing on itself. claimStageTransition hands out newly reached stages one at a time. The
 * source keys are uppercased before they are classified as sword, fast or melee, and that class
 * scales the stage thresholds. clearEntity drops everything held for an entity, including its
 * max-stage flag.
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
     * Upper bound for a stored hit count, so repeated increments and syncs cannot overflow an int.
     */
    private static final int MAX_HITS = 1_000_000;
    static final int MAX_STAGE = 10;
    static final int STAGE_TEN = 28;
    /**
     * Sword thresholds indexed by stage minus one: stage 1 needs 2 hits and stage 10 needs 28. The
     * other source classes scale these values in thresholdForStage.
     */
    private static final int[] SWORD_THRESHOLDS = {2, 4, 6, 8, 10, 13, 16, 20, 24, STAGE_TEN};
    /**
     * This table and the two below are indexed directly by stage, so each holds MAX_STAGE + 1 = 11
     * entries, with index 0 used for "not adapted".
     */
    private static final float[] DAMAGE_MULTIPLIERS = {1.00F, 0.90F, 0.75F, 0.60F, 0.45F, 0.30F, 0.22F, 0.15F, 0.10F, 0.05F, 0.02F};
    private static final float[] KNOCKBACK_MULTIPLIERS = {1.00F, 1.00F, 0.90F, 0.75F, 0.60F, 0.45F, 0.35F, 0.25F, 0.15F, 0.08F, 0.00F};
    /**
     * Stays at zero through stage 6 and only becomes positive from stage 7.
     */
    private static final float[] COUNTER_RATIOS = {
            0.00F, 0.00F, 0.00F, 0.00F, 0.00F, 0.00F,
            0.00F, 0.10F, 0.20F, 0.30F, 0.35F
    };

    /**
     * Keyed by entity plus normalized source key. Keys are not uppercased here, so keys that
     * differ only in case get separate counts, even though classification ignores case.
     */
    static final ConcurrentMap<ProgressKey, State> PROGRESS = new ConcurrentHashMap<>();
    /**
     * Remembers one last source key per entity, together with the game time it was recorded.
     */
    private static final ConcurrentMap<UUID, RecentSource> RECENT_SOURCE = new ConcurrentHashMap<>();
    // Entities that have reached the maximum stage for at least one source key.
    private static final Set<UUID> MAX_STAGE_ENTITIES = ConcurrentHashMap.newKeySet();

    private UnifiedAdaptationCore() {
    }

    record ProgressKey(UUID entityId, String key) {
        /**
         * Normalizing here means any raw key, including null, maps to the same entry that every
         * lookup helper builds.
         */
        ProgressKey(UUID entityId, String key) {
            Objects.requireNonNull(entityId, "entityId");
            key = normalizeKey(key);
            this.entityId = entityId;
            this.key = key;
        }
    }

    static final class State {
        /**
         * Whole hits that count toward the stage. The mutators only raise it, capped at MAX_HITS.
         */
        int hits;
        /**
         * Leftover part of a hit below 1.0, carried between addNormalizedProgress calls.
         */
        double fractionalHits;
        /**
         * Highest stage already handed out by claimStageTransition.
         */
        int notifiedStage;

        private State() {
        }
    }

    private record RecentSource(String key, long gameTime) {
    }

    private static String normalizeKey(String key) {
        // A null or blank key becomes a shared environment bucket, and a longer key is cut to 256
        // characters.
        if (key == null || key.isBlank()) {
            return "MOB_ADAPT|ENV|unknown";
        }
        return key.length() > 256 ? key.substring(0, 256) : key;
    }

    private static boolean isSword(String key) {
        // A key like "MOB_ADAPT|CAT|SWORD|ENCH|sharpness" still counts as a sword through the
        // "|CAT|SWORD" test, so enchantment suffixes do not change its family.
        return key.startsWith("CAT|SWORD") || key.contains("|CAT|SWORD") || key.endsWith("|SWORD") || key.equals("SWORD");
    }

    // Projectiles, explosions and mob-specific sources adapt faster than the sword baseline.
    private static boolean isFastSource(String key) {
        return key.contains("PROJECTILE") || key.contains("EXPLOSION") || key.contains("MOB_ADAPT|MOB|");
    }

    private static boolean isMeleeSource(String key) {
        // Melee means none of sword or fast that names a melee tool, "UNARMED", "MELEE" or
        // "CAT|OTHER". Because sword and fast keys are excluded first, these three classes never
        // overlap.
        return !isSword(key) && !isFastSource(key) && (key.contains("AXE")
                || key.contains("PICKAXE") || key.contains("SHOVEL") || key.contains("HOE")
                || key.contains("TRIDENT") || key.contains("BLUNT") || key.contains("DAGGER")
                || key.contains("POLEARM") || key.contains("UNARMED") || key.contains("MELEE")
                || key.contains("CAT|OTHER"));
    }

    public static int requiredHits(String rawKey) {
        // Uppercasing makes classification ignore case. The result is the number of hits that one
        // full-weight addNormalizedProgress call is worth: 4 for melee and 2 for everything else.
        String key = normalizeKey(rawKey).toUpperCase(Locale.ROOT);
        if (isSword(key)) return 2;
        if (isFastSource(key)) return 2;
        if (isMeleeSource(key)) return 4;
        return 2;
    }

    public static int thresholdForStage(String rawKey, int stage) {
        if (stage <= 0) return 0;
        if (stage > MAX_STAGE) stage = MAX_STAGE;
        String key = normalizeKey(rawKey).toUpperCase(Locale.ROOT);
        int base = SWORD_THRESHOLDS[stage - 1];
        // Melee thresholds are scaled by 1.75, so stage 1 needs ceil(2 × 1.75) = 4 hits and stage
        // 10 needs 49.
        if (isMeleeSource(key)) return (int) Math.ceil(base * (3.50 / 2.00D));
        // Fast thresholds are scaled by 0.7, so stage 1 still needs ceil(1.4) = 2 hits and stage 2
        // needs ceil(2.8) = 3.
        if (isFastSource(key)) return (int) Math.ceil(base * (1.40 / 2.00D));
        return base;
    }

    public static int stageForHits(String rawKey, int hits) {
        if (hits <= 0) return 0;
        int stage = 0;
        // Climbs while the hit count reaches the next threshold. A sword key with 5 hits passes 2
        // and 4 but not 6, which gives stage 2 and a damage multiplier of 0.75.
        for (int value = 1; value <= MAX_STAGE && hits >= thresholdForStage(rawKey, value); value++) {
            stage = value;
        }
        return Math.max(0, Math.min(MAX_STAGE, stage));
    }

    public static float multiplierForHits(String rawKey, int hits) {
        return DAMAGE_MULTIPLIERS[stageForHits(rawKey, hits)];
    }

    public static float knockbackMultiplier(int stage) {
        // Clamping the stage keeps out-of-range values inside the 11-entry tables instead of
        // throwing.
        return KNOCKBACK_MULTIPLIERS[Math.max(0, Math.min(MAX_STAGE, stage))];
    }

    public static float counterRatio(int stage) {
        return COUNTER_RATIOS[Math.max(0, Math.min(MAX_STAGE, stage))];
    }

    public static int getHits(UUID attacker, String rawKey) {
        // Reads without creating an entry. An unknown entity or key reads as 0.
        if (attacker == null) return 0;
        State state = PROGRESS.get(new ProgressKey(attacker, rawKey));
        if (state == null) return 0;
        synchronized (state) {
            return state.hits;
        }
    }

    public static void syncHits(UUID attacker, String rawKey, int hits) {
        if (attacker == null) return;
        State state = PROGRESS.computeIfAbsent(new ProgressKey(attacker, rawKey), key -> new State());
        synchronized (state) {
            // Never lowers the count: a smaller or negative value leaves it as it is, and a larger
            // one is capped at MAX_HITS.
            state.hits = Math.max(state.hits, Math.max(0, Math.min(MAX_HITS, hits)));
            // The entity-wide max-stage flag is set here and in the two other mutators, and only
            // clearEntity removes it.
            if (stageForHits(rawKey, state.hits) >= MAX_STAGE) MAX_STAGE_ENTITIES.add(attacker);
        }
    }

    public static int recordLocalHit(UUID attacker, String rawKey) {
        if (attacker == null) return 0;
        State state = PROGRESS.computeIfAbsent(new ProgressKey(attacker, rawKey), key -> new State());
        synchronized (state) {
            if (state.hits < MAX_HITS) state.hits++;
            if (stageForHits(rawKey, state.hits) >= MAX_STAGE) MAX_STAGE_ENTITIES.add(attacker);
            return state.hits;
        }
    }

    public static int addNormalizedProgress(UUID attacker, String rawKey, double weight) {
        // A null attacker, a non-finite weight or a weight of zero or less adds nothing and
        // reports the current count.
        if (attacker == null || !Double.isFinite(weight) || weight <= 0.0D) return getHits(attacker, rawKey);
        weight = Math.min(1.0D, weight);
        State state = PROGRESS.computeIfAbsent(new ProgressKey(attacker, rawKey), key -> new State());
        synchronized (state) {
            // Weight is worth requiredHits hits. For a melee key, weight 0.3 adds 1.2, which gives
            // 1 whole hit and 0.2 carried over. The next 0.3 call reaches 1.4, adds 1 more hit and
            // carries 0.4.
            double exact = state.fractionalHits + weight * requiredHits(rawKey);
            // The 1e-9 slack lets sums such as 0.9999999999 count as a whole hit despite
            // floating-point error.
            int whole = (int) Math.floor(exact + 1.0E-9D);
            state.fractionalHits = exact - whole;
            if (state.fractionalHits < 1.0E-9D) state.fractionalHits = 0.0D;
            if (whole > 0) state.hits = Math.min(MAX_HITS, state.hits + whole);
            if (stageForHits(rawKey, state.hits) >= MAX_STAGE) MAX_STAGE_ENTITIES.add(attacker);
            return state.hits;
        }
    }

    public static int claimStageTransition(UUID attacker, String rawKey, int floorHits) {
        if (attacker == null) return 0;
        State state = PROGRESS.computeIfAbsent(new ProgressKey(attacker, rawKey), key -> new State());
        synchronized (state) {
            // floorHits lets the caller judge the stage from a higher count without storing it.
            int stage = stageForHits(rawKey, Math.max(floorHits, state.hits));
            if (stage <= state.notifiedStage) return 0;
            // Advances only one stage per call. If the hits jump from stage 0 to stage 3,
            // successive calls return 1, 2, 3 and then 0, so a caller must keep calling to collect
            // every stage.
            int newlyReached = state.notifiedStage + 1;
            state.notifiedStage = newlyReached;
            return newlyReached;
        }
    }

    public static void markRecentSource(UUID attacker, String rawKey, long gameTime) {
        if (attacker == null || rawKey == null) return;
        RECENT_SOURCE.put(attacker, new RecentSource(normalizeKey(rawKey), gameTime));
    }

    public static String recentSource(UUID attacker, long gameTime) {
        if (attacker == null) return null;
        RecentSource recent = RECENT_SOURCE.get(attacker);
        // The key is returned only in the tick it was marked or the tick after. A gameTime earlier
        // than the mark yields null.
        return recent != null && gameTime >= recent.gameTime() && gameTime - recent.gameTime() <= 1L ? recent.key() : null;
    }

    public static void clearEntity(UUID entityId) {
        if (entityId == null) return;
        // Removes the entity's entries under every source key.
        PROGRESS.keySet().removeIf(key -> entityId.equals(key.entityId()));
        RECENT_SOURCE.remove(entityId);
        MAX_STAGE_ENTITIES.remove(entityId);
    }

    /**
     * Discards partial-hit carry for all of the entity's keys but keeps the whole hits and the
     * notified stages.
     */
    public static void clearFractions(UUID entityId) {
        if (entityId == null) return;
        PROGRESS.forEach((key, state) -> {
            if (entityId.equals(key.entityId())) {
                synchronized (state) {
                    state.fractionalHits = 0.0D;
                }
            }
        });
    }

    public static boolean hasStageFour(UUID entityId) {
        // Gives exactly the same answer as hasMaxStage.
        return hasMaxStage(entityId);
    }

    public static boolean hasMaxStage(UUID entityId) {
        return entityId != null && MAX_STAGE_ENTITIES.contains(entityId);
    }

    public static int trackedSourceCount() {
        return PROGRESS.size();
    }

    public static boolean hasMaxStageForKey(UUID attacker, String key) {
        // Checks one key only, unlike hasMaxStage, which is true if any key ever reached stage 10.
        return stageForHits(key, getHits(attacker, key)) >= MAX_STAGE;
    }
}
