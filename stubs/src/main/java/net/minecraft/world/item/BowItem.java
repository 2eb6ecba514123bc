// Stand-in for Minecraft: BowItem, the item kind the mod tests with instanceof.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }
}
