// Stand-in for Minecraft: HoeItem, a tool kind the mod tests with instanceof.
package net.minecraft.world.item;

public class HoeItem extends TieredItem {
    public HoeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
