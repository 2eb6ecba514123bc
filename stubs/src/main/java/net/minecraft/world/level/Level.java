// Stand-in for Minecraft: a level (server or client side) holding block states by position, entities and game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

/**
 * Keeps blocks in a position-to-state map and entities in one list, rather than in Minecraft's
 * chunks and entity sections; several methods below skip parts of the real level's work.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    /** Lowest block row of the overworld. */
    public static final int MIN_Y = -64;

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final LevelData levelData;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private DamageSources damageSources;

    protected Level(boolean isClientSide) {
        this(isClientSide, f_46428_, new LevelData());
    }

    protected Level(boolean isClientSide, ResourceKey<Level> dimension, LevelData levelData) {
        this.f_46443_ = isClientSide;
        this.dimension = dimension;
        this.levelData = levelData;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public boolean isClientSide() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public LevelData m_6106_() {
        return levelData;
    }

    public GameRules m_46469_() {
        return levelData.m_5470_();
    }

    public GameRules getGameRules() {
        return m_46469_();
    }

    public long m_46467_() {
        return levelData.getGameTime();
    }

    public long getGameTime() {
        return m_46467_();
    }

    public RegistryAccess m_9598_() {
        return RegistryAccess.BUILTIN;
    }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    // ---- blocks ----

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /**
     * Always null in this stub, unlike Minecraft, which returns the block entity stored at that
     * position.
     */
    public BlockEntity m_7702_(BlockPos pos) {
        return null;
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Ignores the update flags and always returns true, whereas Minecraft uses the flags for
        // neighbour updates and client sync and returns false for an unchanged state or a position
        // outside the build height.
        BlockPos k = new BlockPos(pos.getX(), pos.getY(), pos.getZ());
        if (isAir(state)) blocks.remove(k);
        else blocks.put(k, state);
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState old = m_8055_(pos);
        if (isAir(old)) return false;
        m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        // Drops one stack of the block's own item instead of its loot-table drops, and shows no
        // break particles or sound, unlike Minecraft.
        if (dropBlock && !f_46443_) {
            ItemStack drop = new ItemStack(old.m_60734_().m_5456_());
            if (!drop.m_41619_()) {
                m_7967_(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
            }
        }
        return true;
    }

    private static boolean isAir(BlockState state) {
        return state == null || state.m_60734_() == Blocks.f_50016_;
    }

    /** Height of the column: one above its highest non-air block, or the bottom of the world. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored here, while in Minecraft it picks which blocks count, such
        // as leaves or fluids.
        int top = MIN_Y;
        for (BlockPos p : blocks.keySet()) {
            if (p.getX() == x && p.getZ() == z && p.getY() + 1 > top) top = p.getY() + 1;
        }
        return top;
    }

    /** Raw light without time of day: 15 under open sky, 0 under a block (no light sources here). */
    public int m_46803_(BlockPos pos) {
        // Any block above, even glass, gives 0 in this stub, whereas Minecraft reads its light
        // engine, which also carries block light from light sources.
        for (BlockPos p : blocks.keySet()) {
            if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY()) return 0;
        }
        return 15;
    }

    // ---- sounds (the server side shows them) ----

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Prints a line instead of sending the sound to nearby players; except, source, volume and
        // pitch are unused.
        if (!f_46443_ && sound != null) {
            standin.Out.line(String.format(java.util.Locale.ROOT, "[sound] %s at %.1f %.1f %.1f", sound.m_11660_(), x, y, z));
        }
    }

    /** A sound heard only by the local client; nothing on the server. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    // ---- entities ----

    /** Adds a new entity: EntityJoinLevelEvent first; canceled → not added. */
    public boolean m_7967_(Entity entity) {
        if (entity == null || entities.contains(entity)) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    /** Stand-in: takes it out of the level, posting EntityLeaveLevelEvent. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) {
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        }
    }

    /** Stand-in: every live entity of this level (not removed). */
    public List<Entity> getEntitiesAll() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.m_213877_()) out.add(e);
        }
        return out;
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities) {
            if (!e.m_213877_() && e.m_19879_() == id) return e;
        }
        return null;
    }

    /** Stand-in: the live entity with that UUID, or null. */
    public Entity getEntity(UUID uuid) {
        for (Entity e : entities) {
            if (!e.m_213877_() && e.m_20148_().equals(uuid)) return e;
        }
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getEntitiesAll()) {
            if (type.isInstance(e) && e.m_20191_().intersects(box)) {
                T t = type.cast(e);
                if (filter == null || filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    /** Stand-in: ticks every live entity once, then drops the removed ones (EntityLeaveLevelEvent). */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        purgeRemoved();
    }

    /** Stand-in: drops the entities marked removed, posting EntityLeaveLevelEvent for each. */
    public void purgeRemoved() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) removeEntity(e);
        }
    }
}
