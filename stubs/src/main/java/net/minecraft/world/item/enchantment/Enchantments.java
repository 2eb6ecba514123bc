// Stand-in for Minecraft: Enchantments, the vanilla enchantments (paths and highest levels are facts of the game).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Enchantments {
    /** Registry path → enchantment, for Bootstrap. */
    public static final Map<String, Enchantment> VANILLA = new LinkedHashMap<>();

    /** SMITE */
    public static final Enchantment f_44978_ = reg("smite", new Enchantment(5, false));
    /** VANISHING_CURSE */
    public static final Enchantment f_44963_ = reg("vanishing_curse", new Enchantment(1, true));

    static {
        reg("protection", new Enchantment(4, false));
        reg("fire_protection", new Enchantment(4, false));
        reg("feather_falling", new Enchantment(4, false));
        reg("blast_protection", new Enchantment(4, false));
        reg("projectile_protection", new Enchantment(4, false));
        reg("respiration", new Enchantment(3, false));
        reg("aqua_affinity", new Enchantment(1, false));
        reg("thorns", new Enchantment(3, false));
        reg("depth_strider", new Enchantment(3, false));
        reg("frost_walker", new Enchantment(2, false));
        reg("binding_curse", new Enchantment(1, true));
        reg("soul_speed", new Enchantment(3, false));
        reg("swift_sneak", new Enchantment(3, false));
        reg("sharpness", new Enchantment(5, false));
        reg("bane_of_arthropods", new Enchantment(5, false));
        reg("knockback", new Enchantment(2, false));
        reg("fire_aspect", new Enchantment(2, false));
        reg("looting", new Enchantment(3, false));
        reg("sweeping", new Enchantment(3, false));
        reg("efficiency", new Enchantment(5, false));
        reg("silk_touch", new Enchantment(1, false));
        reg("unbreaking", new Enchantment(3, false));
        reg("fortune", new Enchantment(3, false));
        reg("power", new Enchantment(5, false));
        reg("punch", new Enchantment(2, false));
        reg("flame", new Enchantment(1, false));
        reg("infinity", new Enchantment(1, false));
        reg("luck_of_the_sea", new Enchantment(3, false));
        reg("lure", new Enchantment(3, false));
        reg("loyalty", new Enchantment(3, false));
        reg("impaling", new Enchantment(5, false));
        reg("riptide", new Enchantment(3, false));
        reg("channeling", new Enchantment(1, false));
        reg("multishot", new Enchantment(1, false));
        reg("quick_charge", new Enchantment(3, false));
        reg("piercing", new Enchantment(4, false));
        reg("mending", new Enchantment(1, false));
    }

    private Enchantments() {
    }

    private static Enchantment reg(String path, Enchantment e) {
        VANILLA.put(path, e);
        return e;
    }
}
