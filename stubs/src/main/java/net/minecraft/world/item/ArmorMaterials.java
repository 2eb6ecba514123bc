// Stand-in for Minecraft: ArmorMaterials, the vanilla armour materials (values are facts of the game).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Lacks the turtle material that Minecraft has.
 */
public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, new int[] {1, 2, 3, 1}, 15, "leather", 0, 0),
    CHAIN("chainmail", 15, new int[] {1, 4, 5, 2}, 12, "chain", 0, 0),
    IRON("iron", 15, new int[] {2, 5, 6, 2}, 9, "iron", 0, 0),
    GOLD("gold", 7, new int[] {1, 3, 5, 2}, 25, "gold", 0, 0),
    DIAMOND("diamond", 33, new int[] {3, 6, 8, 3}, 10, "diamond", 2, 0),
    NETHERITE("netherite", 37, new int[] {3, 6, 8, 3}, 15, "netherite", 3, 0.1f);

    /** Durability per piece before the material's multiplier: boots, leggings, chestplate, helmet. */
    private static final int[] HEALTH = {13, 15, 16, 11};
    private final String name;
    private final int multiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness, knockbackResistance;

    ArmorMaterials(String name, int multiplier, int[] defense, int enchantmentValue, String sound, float toughness, float kb) {
        this.name = name;
        this.multiplier = multiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.sound = SoundEvent.m_262824_(new ResourceLocation("item.armor.equip_" + sound));
        this.toughness = toughness;
        this.knockbackResistance = kb;
    }

    private static int index(ArmorItem.Type type) {
        return switch (type) {
            case BOOTS -> 0;
            case LEGGINGS -> 1;
            case CHESTPLATE -> 2;
            case HELMET -> 3;
        };
    }

    @Override public int m_266425_(ArmorItem.Type type) { return HEALTH[index(type)] * multiplier; }
    @Override public int m_7366_(ArmorItem.Type type) { return defense[index(type)]; }
    @Override public int m_6646_() { return enchantmentValue; }
    @Override public SoundEvent m_7344_() { return sound; }
    /**
     * Always the empty ingredient here; Minecraft gives each material its own repair items, such
     * as leather or iron ingots.
     */
    @Override public Ingredient m_6230_() { return Ingredient.f_43901_; }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return knockbackResistance; }
}
