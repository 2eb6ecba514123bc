// Stand-in for Minecraft: MobEffects, the vanilla status effects (registry path and numeric id are facts of the game).
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MobEffects {
    /** Registry path → effect, for Bootstrap. */
    public static final Map<String, MobEffect> VANILLA = new LinkedHashMap<>();
    private static final Map<MobEffect, Integer> IDS = new LinkedHashMap<>();

    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = reg(1, "speed", new MobEffect());
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = reg(2, "slowness", new MobEffect());
    /** DIG_SPEED */
    public static final MobEffect f_19598_ = reg(3, "haste", new MobEffect());
    /** DIG_SLOWDOWN */
    public static final MobEffect f_19599_ = reg(4, "mining_fatigue", new MobEffect());
    /** DAMAGE_BOOST */
    public static final MobEffect f_19600_ = reg(5, "strength", new MobEffect());
    /** HEAL */
    public static final MobEffect f_19601_ = reg(6, "instant_health", new MobEffect(true));
    /** HARM */
    public static final MobEffect f_19602_ = reg(7, "instant_damage", new MobEffect(true));
    /** JUMP */
    public static final MobEffect f_19603_ = reg(8, "jump_boost", new MobEffect());
    /** CONFUSION */
    public static final MobEffect f_19604_ = reg(9, "nausea", new MobEffect());
    /** REGENERATION */
    public static final MobEffect f_19605_ = reg(10, "regeneration", new MobEffect());
    /** DAMAGE_RESISTANCE */
    public static final MobEffect f_19606_ = reg(11, "resistance", new MobEffect());
    /** FIRE_RESISTANCE */
    public static final MobEffect f_19607_ = reg(12, "fire_resistance", new MobEffect());
    /** WATER_BREATHING */
    public static final MobEffect f_19608_ = reg(13, "water_breathing", new MobEffect());
    /** INVISIBILITY */
    public static final MobEffect f_19609_ = reg(14, "invisibility", new MobEffect());
    /** BLINDNESS */
    public static final MobEffect f_19610_ = reg(15, "blindness", new MobEffect());
    /** NIGHT_VISION */
    public static final MobEffect f_19611_ = reg(16, "night_vision", new MobEffect());
    /** HUNGER */
    public static final MobEffect f_19612_ = reg(17, "hunger", new MobEffect());
    /** WEAKNESS */
    public static final MobEffect f_19613_ = reg(18, "weakness", new MobEffect());
    /** POISON */
    public static final MobEffect f_19614_ = reg(19, "poison", new MobEffect());
    /** WITHER */
    public static final MobEffect f_19615_ = reg(20, "wither", new MobEffect());
    /** HEALTH_BOOST */
    public static final MobEffect f_19616_ = reg(21, "health_boost", new MobEffect());
    /** ABSORPTION */
    public static final MobEffect f_19617_ = reg(22, "absorption", new MobEffect());
    /** SATURATION */
    public static final MobEffect f_19618_ = reg(23, "saturation", new MobEffect(true));
    /** GLOWING */
    public static final MobEffect f_19619_ = reg(24, "glowing", new MobEffect());
    /** LEVITATION */
    public static final MobEffect f_19620_ = reg(25, "levitation", new MobEffect());
    /** LUCK */
    public static final MobEffect f_19621_ = reg(26, "luck", new MobEffect());
    /** UNLUCK */
    public static final MobEffect f_19590_ = reg(27, "unluck", new MobEffect());
    /** SLOW_FALLING */
    public static final MobEffect f_19591_ = reg(28, "slow_falling", new MobEffect());
    /** CONDUIT_POWER */
    public static final MobEffect f_19592_ = reg(29, "conduit_power", new MobEffect());
    /** DOLPHINS_GRACE */
    public static final MobEffect f_19593_ = reg(30, "dolphins_grace", new MobEffect());
    /** BAD_OMEN */
    public static final MobEffect f_19594_ = reg(31, "bad_omen", new MobEffect());
    /** HERO_OF_THE_VILLAGE */
    public static final MobEffect f_19595_ = reg(32, "hero_of_the_village", new MobEffect());
    /** DARKNESS */
    public static final MobEffect f_216964_ = reg(33, "darkness", new MobEffect());
    public static final MobEffect DAMAGE_RESISTANCE = f_19606_;
    public static final MobEffect POISON = f_19614_;
    public static final MobEffect WITHER = f_19615_;
    public static final MobEffect REGENERATION = f_19605_;
    public static final MobEffect GLOWING = f_19619_;
    public static final MobEffect FIRE_RESISTANCE = f_19607_;
    public static final MobEffect HEAL = f_19601_;
    public static final MobEffect HARM = f_19602_;

    private MobEffects() {
    }

    /**
     * The effect goes only into this class's two maps; the game registers each vanilla effect in
     * its built-in effect registry instead.
     */
    private static MobEffect reg(int id, String path, MobEffect effect) {
        VANILLA.put(path, effect);
        IDS.put(effect, id);
        return effect;
    }

    /** The numeric id the game saves under "Id" (0 for effects of mods). */
    public static int idOf(MobEffect effect) {
        // Anything outside this map gives 0 here, whereas in the game with Forge a mod's
        // registered effect has its own numeric id from the registry.
        return IDS.getOrDefault(effect, 0);
    }
}
