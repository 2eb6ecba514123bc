// Stand-in for Minecraft: Tier, a tool material (its uses).
package net.minecraft.world.item;

public interface Tier {
    int getUses();
}
