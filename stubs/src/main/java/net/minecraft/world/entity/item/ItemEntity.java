// Stand-in for Minecraft: ItemEntity, a stack lying in the world (not picked up in the stand-in).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    /** The stack (the only public no-argument ItemStack getter: the mod finds it by reflection). */
    public ItemStack getItem() {
        return item;
    }

    /** setPickUpDelay */
    public void m_32010_(int ticks) {
        pickupDelay = ticks;
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = 10;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.put("Item", item.save(new CompoundTag()));
        tag.putShort("PickupDelay", (short) pickupDelay);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        item = ItemStack.of(tag.getCompound("Item"));
        pickupDelay = tag.getShort("PickupDelay");
        if (item.m_41619_()) m_146870_();
    }
}
