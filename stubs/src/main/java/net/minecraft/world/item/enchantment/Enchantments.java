// Stand-in for Minecraft: Enchantments, the vanilla enchantments the mod names (the paths are facts of the game).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Enchantments {
    /** Registry path → enchantment, for Bootstrap. */
    public static final Map<String, Enchantment> VANILLA = new LinkedHashMap<>();

    /** SMITE */
    public static final Enchantment f_44978_ = reg("smite", new Enchantment());
    /** VANISHING_CURSE */
    public static final Enchantment f_44963_ = reg("vanishing_curse", new Enchantment());

    private Enchantments() {
    }

    private static Enchantment reg(String path, Enchantment e) {
        VANILLA.put(path, e);
        return e;
    }
}
