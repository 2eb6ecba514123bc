// Stand-in for Forge: gives an item to a player: into the inventory, or dropped at the player's feet when it does not fit.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    private ItemHandlerHelper() {
    }

    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (player == null || stack == null || stack.m_41619_()) {
            return;
        }
        // Inventory.add takes what fits and shrinks the stack by that much.
        player.m_150109_().m_36054_(stack);
        if (!stack.m_41619_()) {
            player.m_19983_(stack);
        }
    }
}
