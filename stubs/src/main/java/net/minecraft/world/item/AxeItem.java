// Stand-in for Minecraft: AxeItem, a tool kind the mod tests with instanceof.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
    public AxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
