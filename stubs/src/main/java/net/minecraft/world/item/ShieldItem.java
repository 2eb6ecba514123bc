// Stand-in for Minecraft: ShieldItem, the item kind the mod tests with instanceof.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Properties properties) {
        super(properties);
    }
}
