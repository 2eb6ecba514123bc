// Stand-in for Minecraft: ArmorItem, a piece of armour worn in one armour slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Builds no attribute modifiers; Minecraft turns defense, toughness and knockback resistance into
 * attributes of the worn piece.
 */
public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    public Type getType() { return type; }
    public int getDefense() { return material.m_7366_(type); }
    public float getToughness() { return material.m_6651_(); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"), CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"), BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        /** getName */
        public String m_266355_() { return name; }
        public EquipmentSlot getSlot() { return slot; }
        public String getName() { return name; }
    }
}
