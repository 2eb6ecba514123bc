// Stand-in for Minecraft: TieredItem, an item made of a tool material.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Properties properties) {
        super(properties.defaultDurability(tier.getUses()));
    }
}
