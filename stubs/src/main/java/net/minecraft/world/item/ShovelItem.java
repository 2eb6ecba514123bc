// Stand-in for Minecraft: ShovelItem, a tool kind the mod tests with instanceof.
package net.minecraft.world.item;

public class ShovelItem extends TieredItem {
    public ShovelItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
