// Stand-in for Minecraft: Block, a kind of block (one state each in the stand-in).
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private final boolean solid;
    private final BlockState defaultState;

    /** @param solid whether an entity inside it is stuck in a wall */
    public Block(boolean solid) {
        this.solid = solid;
        this.defaultState = new BlockState(this);
    }

    public boolean isSolid() {
        return solid;
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** asItem: the block's item, air when it has none */
    @Override
    public Item m_5456_() {
        return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
    }

    /** dropResources: drops the block's item at the position (server side) */
    public static void m_49892_(BlockState state, LevelAccessor level, BlockPos pos, @Nullable BlockEntity blockEntity) {
        Item item = state.m_60734_().m_5456_();
        if (!(level instanceof Level l) || l.m_5776_() || item == Items.AIR) return;
        l.m_7967_(new ItemEntity(l, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(item)));
    }
}
