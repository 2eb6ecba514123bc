// Stand-in for Forge: the game's registries that the mod and the host use.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

/**
 * This stub holds only these seven registries, while Forge's ForgeRegistries has many more, such
 * as fluids and block entity types.
 */
public class ForgeRegistries {
    private static final Map<ResourceLocation, ForgeRegistry<?>> BY_NAME = new LinkedHashMap<>();

    // Blocks, then items, then the rest: the order in which registration is fired.
    public static final IForgeRegistry<Block> BLOCKS = make("block", "air");
    public static final IForgeRegistry<Item> ITEMS = make("item", "air");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect", null);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type", "pig");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment", null);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute", null);

    private ForgeRegistries() {
    }

    private static <V> IForgeRegistry<V> make(String path, String defaultPath) {
        ResourceLocation name = new ResourceLocation("minecraft", path);
        ForgeRegistry<V> r = new ForgeRegistry<>(name, defaultPath == null ? null : new ResourceLocation("minecraft", defaultPath));
        BY_NAME.put(name, r);
        return r;
    }

    /** Stand-in only: every registry, in registration order. */
    public static synchronized List<IForgeRegistry<?>> all() {
        return new ArrayList<>(BY_NAME.values());
    }
}
