/*
 * Turns damage sources into the string keys that UnifiedAdaptationCore counts, and turns those
 * keys back into readable labels. keyFor chooses a thorns, legacy or enchantment-refined key, or
 * returns null for sources that another mechanism handles. individualize rewrites per-mob keys to
 * carry the attacker's UUID and stores that mob's display name in NAMES. describe later reads
 * NAMES and adds a suffix when two remembered mobs share a name. Enchantment keys append "|ENCH|"
 * followed by sorted ids joined with '+'.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

public final class WheelKeys {

    /**
     * Separator between a base key and its enchantment ids. describe splits on the first
     * occurrence.
     */
    static final String ENCH = "|ENCH|";

    private static final String SWORD = "MOB_ADAPT|CAT|SWORD";

    private static final String AXE = "MOB_ADAPT|CAT|MELEE|AXE";

    private static final String TRIDENT = "MOB_ADAPT|CAT|MELEE|TRIDENT";

    private static final String PLAYER_PROJECTILE = "MOB_ADAPT|CAT|PROJECTILE|PLAYER|";

    private static final String THORNS = "MOB_ADAPT|CAT|THORNS";

    private static final String ENV = "MOB_ADAPT|ENV|";

    /**
     * With access ordering, the 4097th distinct entry evicts the entry read or written longest
     * ago. Calls to describe count as reads and keep names alive.
     */
    private static final int NAME_CAP = 4096;

    // Access-ordered, size-capped cache of display names per individual mob.
    private static final Map<UUID, String> NAMES = Collections.synchronizedMap(
            new LinkedHashMap<UUID, String>(128, 0.75f, true) {
                private static final long serialVersionUID = 1L;

                @Override
                protected boolean removeEldestEntry(Map.Entry<UUID, String> eldest) {
                    return size() > NAME_CAP;
                }
            });

    private WheelKeys() {}

    public static String keyFor(DamageSource source) {
        if (source == null) return ENV + "unknown";
        try {

            String msg = lower(source.m_19385_());
            // Thorns is matched by message text before any other rule, so it is never mistaken for
            // the attacker's weapon.
            if (msg.contains("thorns")) return thornsKey(source);

            // Returning null means no key at all for categorized or effect damage, which is
            // different from the unknown environment key.
            if (Category.ofMsgId(source.m_19385_()) != null) return null;
            if (EffectAdaptation.isEffectDamage(source, msg)) return null;

            String legacy = MobAdaptationClassifier.keyLegacy(source);
            // A classifier that yields nothing is folded into the environment "unknown" bucket.
            if (legacy == null || legacy.isBlank()) return ENV + "unknown";
            return refine(legacy, source);
        } catch (LinkageError | RuntimeException ignored) {

            return ENV + "unknown";
        }
    }

    public static String individualize(String legacyKey, LivingEntity attacker) {
        try {

            if (legacyKey == null || attacker == null
                    || !legacyKey.startsWith("MOB_ADAPT|MOB|")
                    || IndividualKeys.isIndividual(legacyKey)) return legacyKey;
            // A limit of 5 keeps any further '|' inside the last part. "MOB_ADAPT|MOB|a|b|c|d"
            // splits into MOB_ADAPT, MOB, a, b and "c|d".
            String[] parts = legacyKey.split("\\|", 5);
            if (parts.length < 5) return legacyKey;
            UUID id = attacker.m_20148_();
            if (id == null) return legacyKey;
            // The name is stored before the key is built, so describe can resolve the UUID inside
            // the returned key.
            rememberName(id, attacker, parts[2]);
            return IndividualKeys.build(parts[2], parts[3], id, parts[4]);
        } catch (LinkageError | RuntimeException ignored) {
            return legacyKey;
        }
    }

    private static void rememberName(UUID id, LivingEntity mob, String entityType) {
        String name = null;
        try { name = mob.m_7755_().getString(); } catch (LinkageError | RuntimeException ignored) {}
        // Names that look like untranslated "entity." keys fall back to a prettified form of the
        // entity type.
        if (name == null || name.isBlank()
                || name.startsWith("entity.")
                || name.contains("entity.")) name = IndividualKeys.prettyType(entityType);
        NAMES.put(id, name);
    }

    static void forget(UUID id) {
        // Removing the name entry means describe no longer shows the remembered name for that mob.
        if (id != null) NAMES.remove(id);
    }

    private static String refine(String base, DamageSource source) {
        // Enchantment refinement applies only when a Player caused the damage. Other attackers
        // keep the base key.
        if (!(source.m_7639_() instanceof Player player)) return base;

        String want = null;
        if (base.startsWith(PLAYER_PROJECTILE)) {
            Entity direct = source.m_7640_();
            // Only projectiles whose direct entity's class name contains "arrow" count as bow
            // shots. Other player projectiles stay unrefined.
            want = direct != null && lower(direct.getClass().getName()).contains("arrow")
                    ? "bow" : null;
        } else if (base.equals(SWORD)) {
            want = "sword";
        } else if (base.equals(AXE)) {
            want = "axe";
        } else if (base.equals(TRIDENT)) {
            want = "trident";
        }
        if (want == null) return base;
        String ids = enchantIds(want, player);
        // A sword with Sharpness and Sweeping Edge gives
        // "MOB_ADAPT|CAT|SWORD|ENCH|sharpness+sweeping". Without a qualifying enchantment the base
        // key stays unchanged.
        return ids.isEmpty() ? base : base + ENCH + ids;
    }

    private static String thornsKey(DamageSource source) {
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living
                && enchantLevels(living.m_6844_(EquipmentSlot.CHEST)).containsKey("thorns")) {
            // Thorns on the attacker's chest item gets its own key, separate from plain thorns.
            return THORNS + "|CHEST";
        }
        return THORNS;
    }

    static String enchantIds(String want, Player player) {
        ItemStack held = player.m_21205_();
        // If the main-hand item does not look like a bow, the m_21206_ stack is checked instead.
        if (want.equals("bow") && !looksLikeBow(held)) held = player.m_21206_();
        if (held == null || held.m_41619_()) return "";
        return idsFor(want, enchantLevels(held));
    }

    static String idsFor(String want, Map<String, Integer> levels) {
        // TreeSet both removes duplicates and sorts, so the same enchantments always produce the
        // same key regardless of map order.
        TreeSet<String> ids = new TreeSet<>();
        switch (want) {
            case "sword" -> {
                addIf(ids, levels, "sharpness", "sharpness");
                addIf(ids, levels, "sweeping", "sweeping");
                // Both "sweeping" and "sweeping_edge" map to the one id "sweeping", so an item
                // reported under either name gives the same key.
                addIf(ids, levels, "sweeping_edge", "sweeping");
                addIf(ids, levels, "thorns", "thorns");
            }
            case "axe" -> {
                addIf(ids, levels, "sharpness", "sharpness");
                addIf(ids, levels, "fire_aspect", "fire_aspect");
            }
            case "bow" -> {
                addIf(ids, levels, "power", "power");
                addIf(ids, levels, "flame", "flame");
            }
            case "trident" -> {

                Integer riptide = levels.get("riptide");
                // Riptide counts only at exactly level 3. Any other level adds nothing.
                if (riptide != null && riptide == 3) ids.add("riptide3");
            }
            default -> {}
        }
        return String.join("+", ids);
    }

    private static void addIf(TreeSet<String> ids, Map<String, Integer> levels,
                              String enchantId, String suffix) {
        Integer level = levels.get(enchantId);
        // Only a positive level counts. A missing entry or a level of zero is ignored.
        if (level != null && level > 0) ids.add(suffix);
    }

    private static boolean looksLikeBow(ItemStack stack) {
        return stack != null && !stack.m_41619_()
                && MobAdaptationClassifier.itemKey(stack).contains("bow");
    }

    static Map<String, Integer> enchantLevels(ItemStack stack) {
        Map<String, Integer> levels = new HashMap<>();
        if (stack == null || stack.m_41619_()) return levels;
        try {
            for (Map.Entry<Enchantment, Integer> entry
                    : EnchantmentHelper.m_44831_(stack).entrySet()) {
                ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(entry.getKey());
                // Only enchantments in the "minecraft" namespace are kept, stored by path, so
                // names from other namespaces never match the ids above.
                if (id != null && "minecraft".equals(id.m_135827_())) {
                    levels.put(id.m_135815_(), entry.getValue());
                }
            }
        } catch (LinkageError | RuntimeException ignored) {}
        return levels;
    }

    static String describe(String key, LivingEntity mob) {
        if (key == null) return null;

        int enchAt = key.indexOf(ENCH);
        if (enchAt >= 0) {
            StringBuilder out = new StringBuilder(
                    net.mcreator.mahoragamod.upgrade.WheelRuntime.baseFamily(key.substring(0, enchAt)))
                    .append(" (");
            // "…|ENCH|power+flame" becomes the base family label followed by "(Power + Flame)".
            String[] parts = key.substring(enchAt + ENCH.length()).split("\\+");
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) out.append(" + ");
                out.append(enchantLabel(parts[i]));
            }
            return out.append(')').toString();
        }
        if (key.startsWith(THORNS)) {
            return key.endsWith("|CHEST") ? "Thorns (chestplate)" : "Thorns";
        }
        if (key.startsWith("MOB_ADAPT|MOB|")) {

            UUID id = IndividualKeys.idOf(key);
            String remembered = id == null ? null : NAMES.get(id);
            // The suffix flag tells IndividualKeys to tell apart this mob from others that share
            // its display name.
            return IndividualKeys.label(key, remembered, needsSuffix(id, remembered, key));
        }
        if (key.startsWith(ENV)) {
            return IndividualKeys.prettyType(key.substring(ENV.length()));
        }

        // Keys of any other shape have no label.
        return null;
    }

    static String enchantLabel(String id) {
        return switch (id) {
            case "sharpness" -> "Sharpness";
            case "sweeping" -> "Sweeping Edge";
            case "thorns" -> "Thorns";
            case "fire_aspect" -> "Fire Aspect";
            case "power" -> "Power";
            case "flame" -> "Flame";
            case "riptide3" -> "Riptide III";
            // Ids with no fixed label are prettified the same way as entity types.
            default -> IndividualKeys.prettyType(id);
        };
    }

    // True when another remembered mob shares the same display name.
    private static boolean needsSuffix(UUID skip, String remembered, String key) {
        if (skip == null) return false;
        // Falls back to the prettified type when no name is remembered, so unnamed mobs of the
        // same type also trigger the suffix.
        String name = (remembered != null && !remembered.isEmpty())
                ? remembered
                : IndividualKeys.prettyType(IndividualKeys.typeOf(key));
        // Iterating a synchronized map's view requires holding the map's own lock, otherwise
        // concurrent puts could break the loop.
        synchronized (NAMES) {
            for (Map.Entry<UUID, String> entry : NAMES.entrySet()) {
                if (!entry.getKey().equals(skip) && name.equals(entry.getValue())) return true;
            }
        }
        return false;
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }
}
