// Stand-in for Minecraft: Attributes, the vanilla attributes (defaults and ranges are facts of the game).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Attributes {
    /** Registry path → attribute, for Bootstrap. */
    public static final Map<String, Attribute> VANILLA = new LinkedHashMap<>();

    /** MAX_HEALTH */
    public static final Attribute f_22276_ = reg("generic.max_health", 20, 1, 1024);
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = reg("generic.follow_range", 32, 0, 2048);
    /** KNOCKBACK_RESISTANCE */
    public static final Attribute f_22278_ = reg("generic.knockback_resistance", 0, 0, 1);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = reg("generic.movement_speed", 0.7, 0, 1024);
    /** FLYING_SPEED */
    public static final Attribute f_22280_ = reg("generic.flying_speed", 0.4, 0, 1024);
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = reg("generic.attack_damage", 2, 0, 2048);
    /** ATTACK_KNOCKBACK */
    public static final Attribute f_22282_ = reg("generic.attack_knockback", 0, 0, 5);
    /** ATTACK_SPEED */
    public static final Attribute f_22283_ = reg("generic.attack_speed", 4, 0, 1024);
    /** ARMOR */
    public static final Attribute f_22284_ = reg("generic.armor", 0, 0, 30);
    /** ARMOR_TOUGHNESS */
    public static final Attribute f_22285_ = reg("generic.armor_toughness", 0, 0, 20);
    /** LUCK */
    public static final Attribute f_22286_ = reg("generic.luck", 0, -1024, 1024);

    public static final Attribute MAX_HEALTH = f_22276_, KNOCKBACK_RESISTANCE = f_22278_, MOVEMENT_SPEED = f_22279_,
            ATTACK_DAMAGE = f_22281_, ARMOR = f_22284_, ARMOR_TOUGHNESS = f_22285_;

    private Attributes() {
    }

    /**
     * The game also records each attribute in its attribute registry, where other mods can look it
     * up; this stub only keeps it in VANILLA by path.
     */
    private static Attribute reg(String path, double def, double min, double max) {
        Attribute a = new RangedAttribute("attribute.name." + path, def, min, max);
        VANILLA.put(path, a);
        return a;
    }
}
