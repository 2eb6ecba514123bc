// Stand-in for Minecraft: EntityType, a kind of entity: its factory, size, health and fire immunity
// (vanilla values are facts of the game).
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /** Registry path → type, for Bootstrap. */
    public static final Map<String, EntityType<?>> VANILLA = new LinkedHashMap<>();

    /** Players are made by PlayerList (and client copies by the client), never by the type. */
    public static final EntityType<Player> PLAYER = reg("player", new EntityType<>(null, MobCategory.MISC, 0.6f, 1.8f, 20, false));
    public static final EntityType<Zombie> ZOMBIE = reg("zombie", new EntityType<>(Zombie::new, MobCategory.MONSTER, 0.6f, 1.95f, 20, false));
    public static final EntityType<Creeper> CREEPER = reg("creeper", new EntityType<>(Creeper::new, MobCategory.MONSTER, 0.6f, 1.7f, 20, false));
    public static final EntityType<Witch> WITCH = reg("witch", new EntityType<>(Witch::new, MobCategory.MONSTER, 0.6f, 1.95f, 26, false));
    public static final EntityType<Bee> BEE = reg("bee", new EntityType<>(Bee::new, MobCategory.CREATURE, 0.7f, 0.6f, 10, false));
    public static final EntityType<WitherBoss> WITHER = reg("wither", new EntityType<>(WitherBoss::new, MobCategory.MONSTER, 0.9f, 3.5f, 300, true));
    public static final EntityType<ArmorStand> ARMOR_STAND = reg("armor_stand", new EntityType<>(ArmorStand::new, MobCategory.MISC, 0.5f, 1.975f, 20, false));
    public static final EntityType<ItemEntity> ITEM = reg("item", new EntityType<>(ItemEntity::new, MobCategory.MISC, 0.25f, 0.25f, 0, false));
    public static final EntityType<ThrownPotion> POTION = reg("potion", new EntityType<>(ThrownPotion::new, MobCategory.MISC, 0.25f, 0.25f, 0, false));
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = reg("area_effect_cloud", new EntityType<>(AreaEffectCloud::new, MobCategory.MISC, 6f, 0.5f, 0, true));

    @Nullable private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height, maxHealth;
    private final boolean fireImmune;

    /**
     * Max health is kept on the type here; in the game it comes from the default attributes of
     * each entity class.
     */
    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, float width, float height, float maxHealth, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> reg(String path, EntityType<T> type) {
        VANILLA.put(path, type);
        return type;
    }

    @Nullable
    public static ResourceLocation getKey(EntityType<?> type) {
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    /** create: a new entity of this type in the level (not yet added to it); null for players */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    @Nullable
    public T create(Level level) {
        return m_20615_(level);
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    /** The MAX_HEALTH base of its living entities. */
    public float getMaxHealth() { return maxHealth; }
    public boolean fireImmune() { return fireImmune; }

    /** getDescriptionId: "entity.<namespace>.<path>" */
    public String m_20675_() {
        ResourceLocation id = getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    /** The type's name as the game shows it in English ("armor_stand" → "Armor Stand"). */
    public Component getDescription() {
        // Builds a literal English name; the game returns a translatable component keyed by the
        // description id.
        ResourceLocation id = getKey(this);
        StringBuilder b = new StringBuilder();
        for (String word : (id == null ? "entity" : id.m_135815_()).split("_")) {
            if (word.isEmpty()) continue;
            if (b.length() > 0) b.append(' ');
            b.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return Component.m_237113_(b.toString());
    }

    @Override
    public String toString() {
        return m_20675_();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
