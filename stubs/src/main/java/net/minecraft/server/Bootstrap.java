// Stand-in for Minecraft: Bootstrap, fills the registries with the vanilla content (once per run).
package net.minecraft.server;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import standin.GeoMob;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {
    }

    /** bootStrap */
    public static synchronized void m_135870_() {
        if (done) return;
        done = true;
        fill(ForgeRegistries.BLOCKS, Blocks.VANILLA);
        fill(ForgeRegistries.ITEMS, Items.VANILLA);
        fill(ForgeRegistries.MOB_EFFECTS, MobEffects.VANILLA);
        fill(ForgeRegistries.ENCHANTMENTS, Enchantments.VANILLA);
        fill(ForgeRegistries.ATTRIBUTES, Attributes.VANILLA);
        fill(ForgeRegistries.ENTITY_TYPES, EntityType.VANILLA);
        // This stub also registers an extra entity type in the stand_in namespace, which the
        // game's bootstrap does not.
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("stand_in", "geo_mob"), GeoMob.TYPE);
    }

    private static <V> void fill(IForgeRegistry<V> registry, Map<String, ? extends V> entries) {
        entries.forEach((path, value) -> registry.register(new ResourceLocation("minecraft", path), value));
    }
}
