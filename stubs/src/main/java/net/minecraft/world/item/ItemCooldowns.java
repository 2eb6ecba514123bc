// Stand-in for Minecraft: ItemCooldowns, a player's per-item use cooldowns (counted in player ticks).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> left = new HashMap<>();

    /** addCooldown */
    public void m_41524_(Item item, int ticks) {
        left.put(item, ticks);
    }

    public boolean isOnCooldown(Item item) {
        return left.getOrDefault(item, 0) > 0;
    }

    public void tick() {
        left.replaceAll((item, t) -> t - 1);
        left.values().removeIf(t -> t <= 0);
    }
}
