// Stand-in for Minecraft: Enchantment, a kind of enchantment (with its highest level).
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final int maxLevel;
    private final boolean curse;

    public Enchantment(int maxLevel, boolean curse) {
        this.maxLevel = maxLevel;
        this.curse = curse;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean isCurse() {
        return curse;
    }
}
