// Stand-in for Minecraft: EnchantmentHelper, reads and writes the "Enchantments" list of a stack
// ([{id:"minecraft:smite",lvl:5s}], as the game stores it).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /** getEnchantments */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return map;
        // Reads only "Enchantments" and leaves lvl unclamped, unlike Minecraft, which reads a
        // book's stored list and clamps levels to 0–255.
        ListTag list = tag.getList("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.getCompound(i);
            ResourceLocation id = ResourceLocation.tryParse(e.getString("id"));
            Enchantment enchantment = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
            if (enchantment != null) map.put(enchantment, e.getInt("lvl"));
        }
        return map;
    }

    /** setEnchantments: replaces the stack's list; removes it when the map is empty */
    public static void m_44865_(Map<Enchantment, Integer> map, ItemStack stack) {
        ListTag list = new ListTag();
        map.forEach((enchantment, level) -> {
            ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
            // Drops levels of 0 or less, which Minecraft still writes.
            if (id == null || level <= 0) return;
            CompoundTag e = new CompoundTag();
            e.putString("id", id.toString());
            e.putShort("lvl", (short) (int) level);
            list.add(e);
        });
        if (list.isEmpty()) {
            if (stack.m_41783_() != null) stack.m_41783_().remove("Enchantments");
        } else {
            stack.m_41784_().put("Enchantments", list);
        }
    }

    /** getItemEnchantmentLevel */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        return m_44831_(stack).getOrDefault(enchantment, 0);
    }

    public static boolean hasVanishingCurse(ItemStack stack) {
        return m_44843_(Enchantments.f_44963_, stack) > 0;
    }
}
