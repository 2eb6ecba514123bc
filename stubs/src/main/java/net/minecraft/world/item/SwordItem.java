// Stand-in for Minecraft: SwordItem, a tool kind the mod tests with instanceof.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
