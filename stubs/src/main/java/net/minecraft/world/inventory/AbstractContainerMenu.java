// Stand-in for Minecraft: AbstractContainerMenu, an open inventory screen's server side: here only the stack carried
// on the cursor (the only public no-argument ItemStack getter: the mod finds it by reflection).
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private ItemStack carried = ItemStack.f_41583_;

    public ItemStack getCarried() {
        return carried;
    }
}
