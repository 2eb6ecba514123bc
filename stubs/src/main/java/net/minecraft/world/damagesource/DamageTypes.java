// Stand-in for Minecraft: DamageTypes, the vanilla damage type keys with their message ids (facts of the game) and the
// damage type tags the damage pipeline reads.
package net.minecraft.world.damagesource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    /**
     * Each key paired with its message id, in declaration order, for registry() to copy; in the
     * game the types and their message ids come from data, not from this class.
     */
    private static final Map<ResourceKey<DamageType>, DamageType> VANILLA = new LinkedHashMap<>();

    /** IN_FIRE */
    public static final ResourceKey<DamageType> f_268631_ = key("in_fire", "inFire");
    /** LIGHTNING_BOLT */
    public static final ResourceKey<DamageType> f_268450_ = key("lightning_bolt", "lightningBolt");
    /** ON_FIRE */
    public static final ResourceKey<DamageType> f_268468_ = key("on_fire", "onFire");
    /** LAVA */
    public static final ResourceKey<DamageType> f_268546_ = key("lava", "lava");
    /** HOT_FLOOR */
    public static final ResourceKey<DamageType> f_268482_ = key("hot_floor", "hotFloor");
    /** IN_WALL */
    public static final ResourceKey<DamageType> f_268612_ = key("in_wall", "inWall");
    /** CRAMMING */
    public static final ResourceKey<DamageType> f_268613_ = key("cramming", "cramming");
    /** DROWN */
    public static final ResourceKey<DamageType> f_268722_ = key("drown", "drown");
    /** STARVE */
    public static final ResourceKey<DamageType> f_268441_ = key("starve", "starve");
    /** CACTUS */
    public static final ResourceKey<DamageType> f_268434_ = key("cactus", "cactus");
    /** FALL */
    public static final ResourceKey<DamageType> f_268671_ = key("fall", "fall");
    /** FLY_INTO_WALL */
    public static final ResourceKey<DamageType> f_268576_ = key("fly_into_wall", "flyIntoWall");
    /** FELL_OUT_OF_WORLD */
    public static final ResourceKey<DamageType> f_268724_ = key("out_of_world", "outOfWorld");
    /** GENERIC */
    public static final ResourceKey<DamageType> f_268433_ = key("generic", "generic");
    /** MAGIC */
    public static final ResourceKey<DamageType> f_268515_ = key("magic", "magic");
    /** WITHER */
    public static final ResourceKey<DamageType> f_268493_ = key("wither", "wither");
    /** DRAGON_BREATH */
    public static final ResourceKey<DamageType> f_268585_ = key("dragon_breath", "dragonBreath");
    /** DRY_OUT */
    public static final ResourceKey<DamageType> f_268752_ = key("dry_out", "dryout");
    /** SWEET_BERRY_BUSH */
    public static final ResourceKey<DamageType> f_268469_ = key("sweet_berry_bush", "sweetBerryBush");
    /** FREEZE */
    public static final ResourceKey<DamageType> f_268444_ = key("freeze", "freeze");
    /** STALAGMITE */
    public static final ResourceKey<DamageType> f_268669_ = key("stalagmite", "stalagmite");
    /** FALLING_BLOCK */
    public static final ResourceKey<DamageType> f_268659_ = key("falling_block", "fallingBlock");
    /** FALLING_ANVIL */
    public static final ResourceKey<DamageType> f_268526_ = key("falling_anvil", "anvil");
    /** FALLING_STALACTITE */
    public static final ResourceKey<DamageType> f_268513_ = key("falling_stalactite", "fallingStalactite");
    /** STING */
    public static final ResourceKey<DamageType> f_268656_ = key("sting", "sting");
    /** MOB_ATTACK */
    public static final ResourceKey<DamageType> f_268566_ = key("mob_attack", "mob");
    /** MOB_ATTACK_NO_AGGRO */
    public static final ResourceKey<DamageType> f_268511_ = key("mob_attack_no_aggro", "mob");
    /** PLAYER_ATTACK */
    public static final ResourceKey<DamageType> f_268464_ = key("player_attack", "player");
    /** ARROW */
    public static final ResourceKey<DamageType> f_268739_ = key("arrow", "arrow");
    /** TRIDENT */
    public static final ResourceKey<DamageType> f_268714_ = key("trident", "trident");
    public static final ResourceKey<DamageType> TRIDENT = f_268714_;
    /** MOB_PROJECTILE */
    public static final ResourceKey<DamageType> f_268534_ = key("mob_projectile", "mob");
    /** FIREWORKS */
    public static final ResourceKey<DamageType> f_268428_ = key("fireworks", "fireworks");
    /** FIREBALL */
    public static final ResourceKey<DamageType> f_268684_ = key("fireball", "fireball");
    /** UNATTRIBUTED_FIREBALL */
    public static final ResourceKey<DamageType> f_268425_ = key("unattributed_fireball", "onFire");
    public static final ResourceKey<DamageType> UNATTRIBUTED_FIREBALL = f_268425_;
    /** WITHER_SKULL */
    public static final ResourceKey<DamageType> f_268641_ = key("wither_skull", "witherSkull");
    /** THROWN */
    public static final ResourceKey<DamageType> f_268556_ = key("thrown", "thrown");
    public static final ResourceKey<DamageType> THROWN = f_268556_;
    /** INDIRECT_MAGIC */
    public static final ResourceKey<DamageType> f_268530_ = key("indirect_magic", "indirectMagic");
    /** THORNS */
    public static final ResourceKey<DamageType> f_268440_ = key("thorns", "thorns");
    /** EXPLOSION */
    public static final ResourceKey<DamageType> f_268565_ = key("explosion", "explosion");
    /** PLAYER_EXPLOSION */
    public static final ResourceKey<DamageType> f_268448_ = key("player_explosion", "explosion.player");
    /** SONIC_BOOM */
    public static final ResourceKey<DamageType> f_268679_ = key("sonic_boom", "sonic_boom");
    /** BAD_RESPAWN_POINT */
    public static final ResourceKey<DamageType> f_268650_ = key("bad_respawn_point", "badRespawnPoint");
    /** OUTSIDE_BORDER */
    public static final ResourceKey<DamageType> f_286973_ = key("outside_border", "outsideBorder");
    /** GENERIC_KILL */
    public static final ResourceKey<DamageType> f_286979_ = key("generic_kill", "genericKill");

    /** Tag bypasses_armor. */
    public static final Set<ResourceKey<DamageType>> BYPASSES_ARMOR = Set.of(f_268468_, f_268612_, f_268613_, f_268722_, f_268576_, f_268433_, f_268493_, f_268585_, f_268441_, f_268671_, f_268444_, f_268669_, f_268515_, f_268530_, f_268724_, f_286979_, f_268679_, f_286973_);
    /** Tag bypasses_shield (bypasses_armor plus falling anvil and stalactite). */
    public static final Set<ResourceKey<DamageType>> BYPASSES_SHIELD = Set.of(f_268468_, f_268612_, f_268613_, f_268722_, f_268576_, f_268433_, f_268493_, f_268585_, f_268441_, f_268671_, f_268444_, f_268669_, f_268515_, f_268530_, f_268724_, f_286979_, f_268679_, f_286973_, f_268526_, f_268513_);
    /** Tag bypasses_effects. */
    public static final Set<ResourceKey<DamageType>> BYPASSES_EFFECTS = Set.of(f_268441_);
    /** Tags bypasses_resistance and bypasses_invulnerability. */
    public static final Set<ResourceKey<DamageType>> BYPASSES_RESISTANCE = Set.of(f_268724_, f_286979_);
    /** Tag is_fire. */
    public static final Set<ResourceKey<DamageType>> IS_FIRE = Set.of(f_268631_, f_268468_, f_268546_, f_268482_, f_268684_, f_268425_);
    /** Tag no_knockback. */
    public static final Set<ResourceKey<DamageType>> NO_KNOCKBACK = Set.of(f_268565_, f_268448_, f_268650_, f_268631_, f_268450_, f_268468_, f_268546_, f_268482_, f_268612_, f_268613_, f_268722_, f_268441_, f_268434_, f_268671_, f_268576_, f_268724_, f_268433_, f_268515_, f_268493_, f_268585_, f_268752_, f_268469_, f_268444_, f_268669_, f_286973_, f_286979_);

    private DamageTypes() {
    }

    private static ResourceKey<DamageType> key(String path, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(path));
        // The game's DamageType also carries scaling, exhaustion and effects; here only the
        // message id is stored, so only that can be read back.
        VANILLA.put(key, new DamageType(msgId));
        return key;
    }

    /** The damage type registry of a world: the vanilla types. */
    public static Registry<DamageType> registry() {
        // Builds a new registry on each call that holds only the vanilla types; in the game the
        // damage type registry is loaded from data packs, so types added by packs appear there
        // too.
        Registry<DamageType> registry = new Registry<>();
        VANILLA.forEach(registry::register);
        return registry;
    }
}
