// Stand-in for Minecraft: what procedures read and change in a level (blocks, entities, level data).
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

/**
 * Declares only a few of the methods that Minecraft's interface inherits from its several parent
 * interfaces.
 */
public interface LevelAccessor {
    boolean m_5776_();

    LevelData m_6106_();

    default LevelData getLevelData() {
        return m_6106_();
    }

    RegistryAccess m_9598_();

    BlockState m_8055_(BlockPos pos);

    BlockEntity m_7702_(BlockPos pos);

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_46961_(BlockPos pos, boolean dropBlock);

    int m_6924_(Heightmap.Types type, int x, int z);

    int m_46803_(BlockPos pos);

    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);
}
