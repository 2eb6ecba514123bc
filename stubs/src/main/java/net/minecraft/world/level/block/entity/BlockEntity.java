// Stand-in for Minecraft: BlockEntity, the extra data some blocks keep (no vanilla block of the stand-in has one).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    protected final BlockPos worldPosition;
    protected BlockState blockState;

    protected BlockEntity(BlockPos pos, BlockState state) {
        this.worldPosition = pos;
        this.blockState = state;
    }

    /** load */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveAdditional: the block entity's own data */
    protected void saveAdditional(CompoundTag tag) {
    }

    /** saveWithFullMetadata */
    public CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag);
        tag.putInt("x", worldPosition.getX());
        tag.putInt("y", worldPosition.getY());
        tag.putInt("z", worldPosition.getZ());
        return tag;
    }

    /** setRemoved */
    public void m_7651_() {
    }
}
