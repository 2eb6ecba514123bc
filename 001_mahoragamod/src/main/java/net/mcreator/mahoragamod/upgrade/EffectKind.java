package net.mcreator.mahoragamod.upgrade;

/** The potion effects tracked by effect adaptation. */
enum EffectKind {
    POISON("poison", "Poison"),
    HARM("harm", "Instant Damage"),
    WEAKNESS("weakness", "Weakness"),
    SLOWNESS("slowness", "Slowness"),
    DARKNESS("darkness", "Darkness"),
    WITHER("wither", "Wither"),
    HUNGER("hunger", "Hunger"),
    NAUSEA("nausea", "Nausea");

    /** Number of hits after which an effect kind is adapted to. */
    static final int THRESHOLD = 3;
    /**
     * Cached once, because values() builds a new array on every call.
     */
    static final EffectKind[] ALL = values();

    /** Key suffix in the adaptation counters ({@code eff:<id>}). */
    final String id;
    /** Name shown in adaptation messages. */
    final String label;

    EffectKind(String id, String label) {
        this.id = id;
        this.label = label;
    }

    /** How the effect was delivered; selects the adaptation message. */
    enum Context {OTHER, POTION, ARROW}

    /** Does this effect also deal damage? */
    boolean hurts() {
        // Only chooses the wording of the POTION message.
        return this == POISON || this == HARM || this == WITHER;
    }

    /** Adaptation message for the given delivery context. */
    String message(Context context) {
        // A null context is handled as OTHER.
        switch (context == null ? Context.OTHER : context) {
            case POTION:
                return hurts()
                        ? "adapting to the potion effect + damage (" + label + ")"
                        : "adapting to the effects (" + label + ")";
            case ARROW:
                return "adapting arrow effect (" + label + ")";
            default:
                return "adapting to the effects (" + label + ")";
        }
    }

    /** Reverse lookup by {@link #id}; {@code null} if unknown. */
    static EffectKind ofId(String id) {
        if (id != null) {
            // Linear scan; there are only eight kinds.
            for (EffectKind kind : ALL)
                if (kind.id.equals(id)) return kind;
        }
        return null;
    }
}
