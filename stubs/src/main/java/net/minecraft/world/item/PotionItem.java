// Stand-in for Minecraft: PotionItem, the item kind the mod tests with instanceof.
package net.minecraft.world.item;

public class PotionItem extends Item {
    public PotionItem(Properties properties) {
        super(properties);
    }
}
