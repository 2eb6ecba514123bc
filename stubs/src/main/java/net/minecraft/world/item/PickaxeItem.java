// Stand-in for Minecraft: PickaxeItem, a tool kind the mod tests with instanceof.
package net.minecraft.world.item;

public class PickaxeItem extends TieredItem {
    public PickaxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
