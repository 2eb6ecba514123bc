// Stand-in for Minecraft: Creeper, the exploding monster; a powered (charged) one has a bigger blast.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private boolean powered;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    /** isPowered */
    public boolean m_7090_() {
        return powered;
    }

    /** Stand-in: charge it (as a lightning strike does; the console's `/summon creeper ... powered`). */
    public void setPowered(boolean powered) {
        this.powered = powered;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (powered) tag.putBoolean("powered", true);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        powered = tag.getBoolean("powered");
    }
}
