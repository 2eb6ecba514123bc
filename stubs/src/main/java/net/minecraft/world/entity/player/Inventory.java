// Stand-in for Minecraft: Inventory, a player's slots: 0-35 main (0-8 hotbar), 36-39 armour (feet to head), 40 off hand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.f_41583_);
    /** armor (feet, legs, chest, head) */
    public final NonNullList<ItemStack> f_35975_ = NonNullList.withSize(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
    /** The hotbar slot in the main hand. */
    public int selected;
    private int timesChanged;

    public Inventory(Player player) {
        this.player = player;
    }

    private List<NonNullList<ItemStack>> compartments() {
        return List.of(items, f_35975_, offhand);
    }

    /** getContainerSize */
    public int m_6643_() { return 41; }

    /** getItem */
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments()) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments()) {
            if (slot < list.size()) {
                // A null stack is stored as empty here, whereas the game's NonNullList rejects
                // null with an exception.
                list.set(slot, stack == null ? ItemStack.f_41583_ : stack);
                return;
            }
            slot -= list.size();
        }
    }

    /** setChanged */
    public void m_6596_() { timesChanged++; }

    /** getSelected: the main-hand stack */
    public ItemStack getSelected() { return items.get(selected); }

    public boolean add(ItemStack stack) {
        return m_36054_(stack);
    }

    /** add: into stacks of the same item first, then free main slots; true when all of it went in */
    public boolean m_36054_(ItemStack stack) {
        // The game first tops up the selected and off-hand stacks and puts damaged items only into
        // free slots; this stub merges into main slots 0-35 in order and never touches the off
        // hand.
        if (stack.m_41619_()) return false;
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack s = items.get(i);
            if (!s.m_41619_() && s.m_41720_() == stack.m_41720_() && java.util.Objects.equals(s.m_41783_(), stack.m_41783_())) {
                int move = Math.min(stack.m_41613_(), s.getMaxStackSize() - s.m_41613_());
                if (move > 0) {
                    s.grow(move);
                    stack.m_41774_(move);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.setCount(0);
            }
        }
        m_6596_();
        return stack.m_41619_();
    }

    /** dropAll: every stack is dropped at the player */
    public void dropAll() {
        for (NonNullList<ItemStack> list : compartments()) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack s = list.get(i);
                if (!s.m_41619_()) {
                    list.set(i, ItemStack.f_41583_);
                    // The game scatters death drops in random directions, but here every stack
                    // goes to the one spot Player.drop uses.
                    player.drop(s);
                }
            }
        }
    }

    public void clearContent() {
        for (NonNullList<ItemStack> list : compartments()) list.clear();
    }

    public void replaceWith(Inventory other) {
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, other.m_8020_(i));
        selected = other.selected;
    }

    /** save: each stack with its "Slot" (main 0-35, armour 100-103, off hand -106, as the game numbers them) */
    public ListTag save(ListTag out) {
        for (int i = 0; i < items.size(); i++) put(out, i, items.get(i));
        for (int i = 0; i < 4; i++) put(out, 100 + i, f_35975_.get(i));
        put(out, -106, offhand.get(0));
        return out;
    }

    private static void put(ListTag out, int slot, ItemStack stack) {
        if (stack.m_41619_()) return;
        CompoundTag tag = new CompoundTag();
        tag.putByte("Slot", (byte) slot);
        out.add(stack.save(tag));
    }

    public void load(ListTag in) {
        clearContent();
        for (int i = 0; i < in.size(); i++) {
            CompoundTag tag = in.getCompound(i);
            int slot = tag.getByte("Slot");
            ItemStack stack = ItemStack.of(tag);
            if (slot >= 0 && slot < 36) items.set(slot, stack);
            else if (slot >= 100 && slot < 104) f_35975_.set(slot - 100, stack);
            else if (slot == -106) offhand.set(0, stack);
        }
    }
}
