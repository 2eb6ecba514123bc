package net.mcreator.mahoragamod.upgrade;

import java.util.Locale;
import java.util.UUID;

/**
 * Keys for individual (per-mob) adaptation:
 * <pre>
 *   MOB_ADAPT|MOB|&lt;type&gt;|&lt;name&gt;|&lt;uuid&gt;|&lt;VARIANT&gt;
 * </pre>
 *
 * The {@code VARIANT} is how the mob hit the wearer (attack, projectile,
 * explosion), so each has its own counter. Type and name are sanitized so
 * they never contain the {@code |} separator.
 */
final class IndividualKeys {

    // ===== Building =====
    private IndividualKeys() {
    }

    /** Prefix of every individual key. */
    static final String PREFIX = "MOB_ADAPT|MOB|";

    /** Builds the key ({@code variant} defaults to {@code ATTACK}). */
    static String build(String type, String name, UUID uuid, String variant) {
        // Only type and name are cleaned. A null uuid is written as "null", which idOf rejects, so
        // such a key is never individual. A variant that contains '|' stays whole in the last
        // field, because parsing splits into at most 6 fields.
        return PREFIX + clean(type) + "|" + clean(name) + "|" + uuid
                + "|" + (variant == null ? "ATTACK" : variant);
    }

    /** Field value: never null, never contains the separator {@code |}. */
    private static String clean(String raw) {
        // A '/' put in here is later shown as a space by prettyType.
        return raw == null ? "unknown" : raw.replace('|', '/');
    }

    // ===== Parsing =====

    private static String[] parts(String key) {
        if (key == null || !key.startsWith(PREFIX)) return null;
        // The limit of 6 keeps any further '|' inside the variant. Example:
        // "MOB_ADAPT|MOB|zombie|Bob|<uuid>|ATTACK" gives 6 fields.
        String[] p = key.split("\\|", 6); // MOB_ADAPT MOB <type> <name> <uuid> <variant>
        return p.length < 6 ? null : p;
    }

    /** UUID of the mob in the key, or {@code null}. */
    static UUID idOf(String key) {
        String[] p = parts(key);
        if (p == null) return null;
        String id = p[4];
        // UUID.fromString also accepts shorter dash-separated forms; only the 36-character
        // canonical form is accepted here.
        if (id.length() != 36) return null; // not a full UUID
        try {
            return UUID.fromString(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Is this an individual adaptation key (carrying a valid UUID)? */
    static boolean isIndividual(String key) {
        return idOf(key) != null;
    }

    /** Mob type stored in the key, or {@code null}. */
    static String typeOf(String key) {
        if (key == null || !key.startsWith(PREFIX)) return null;
        String[] p = key.split("\\|", 6);
        // Needs only 3 fields, so it also reads the type from shorter keys that parts() rejects.
        return p.length < 3 ? null : p[2];
    }

    /** How the mob hit ({@code ATTACK}/{@code PROJECTILE}/{@code EXPLOSION}), or {@code null}. */
    static String variantOf(String key) {
        String[] p = parts(key);
        if (p != null) return p[5];
        // shorter key: the fifth field is the variant, ATTACK if missing
        if (key != null && key.startsWith(PREFIX)) {
            // Example: "MOB_ADAPT|MOB|zombie|Bob|PROJECTILE" gives "PROJECTILE", while
            // "MOB_ADAPT|MOB|zombie|Bob" gives ATTACK.
            String[] legacy = key.split("\\|", 5);
            return legacy.length < 5 ? "ATTACK" : legacy[4];
        }
        return null;
    }

    /** First four characters of the UUID, for display. */
    static String shortId(UUID uuid) {
        // A null id shows as "0000".
        return uuid == null ? "0000" : uuid.toString().substring(0, 4);
    }

    // ===== Readable labels =====

    /** English adjective for the variant ({@code ""} if none). */
    static String variantLabel(String variant) {
        if (variant == null) return "";
        String action = variant.toUpperCase(java.util.Locale.ROOT);
        // Prefix match, so any variant starting with PROJECTILE or EXPLOSION is labelled; ATTACK
        // and anything else get no label.
        if (action.startsWith("PROJECTILE")) return "projectile";
        if (action.startsWith("EXPLOSION")) return "explosion";
        return "";
    }

    /** Readable name derived from the mob type. */
    static String prettyType(String type) {
        if (type == null || type.isEmpty()) return "Mob";
        String t = type;
        int colon = t.indexOf(':');
        if (colon >= 0) t = t.substring(colon + 1); // strip the namespace
        // class-name fallback: keep only the simple class name
        if (t.startsWith("class:")) {
            int dot = t.lastIndexOf('.');
            t = dot >= 0 ? t.substring(dot + 1) : t.substring(6);
        }

        // Example: "minecraft:cave_spider" becomes "Cave Spider". Only the first letter of each
        // word is raised; the rest keep their case.
        StringBuilder out = new StringBuilder();
        boolean capNext = true;
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if (c == '_' || c == '-' || c == '/' || c == '$') {
                out.append(' ');
                capNext = true;
            } else {
                out.append(capNext ? Character.toUpperCase(c) : c);
                capNext = false;
            }
        }
        // trim() drops the spaces left by leading or trailing separators; a name made only of
        // separators becomes "Mob".
        String result = out.toString().trim();
        return result.isEmpty() ? "Mob" : result;
    }

    /** Readable label: name or type, variant, and optionally a short id. */
    static String label(String key, String entityName, boolean withId) {
        // A non-empty entity name takes priority over the type stored in the key.
        String base = entityName != null && !entityName.isEmpty()
                ? entityName : prettyType(typeOf(key));
        String variant = variantLabel(variantOf(key));
        StringBuilder out = new StringBuilder(base);
        if (!variant.isEmpty()) out.append(' ').append(variant);
        if (withId) {
            // The id is appended only when the key carries a valid 36-character UUID.
            UUID uuid = idOf(key);
            if (uuid != null) out.append(" #").append(shortId(uuid));
        }
        return out.toString();
    }
}
