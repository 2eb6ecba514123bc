// Stand-in for Minecraft: Entity, anything in a level: id, UUID, position, name, fire, glowing, sneaking, persistent data,
// Forge capabilities, and saving to NBT.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    @Nullable private RemovalReason removalReason;
    @Nullable private CompoundTag persistentData;
    @Nullable private Component customName;
    private boolean glowingTag;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private int ticksFrozen;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        gatherCapabilities();
    }

    // ---- identity ----

    /** getUUID */
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return uuid; }
    /** setUUID */
    public void m_20084_(UUID id) { uuid = id; }
    /** getId */
    public int m_19879_() { return id; }
    /** setId */
    public void m_20234_(int id) { this.id = id; }
    /** getType */
    public EntityType<?> m_6095_() { return type; }

    /** level */
    public Level m_9236_() { return level; }
    public Level level() { return level; }

    /** getServer */
    @Nullable
    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel sl ? sl.m_7654_() : null;
    }

    @Nullable
    public MinecraftServer getServer() { return m_20194_(); }

    // ---- removal ----

    /** isRemoved */
    public boolean m_213877_() { return removalReason != null; }

    /** remove: marks it removed; its level drops it at the end of the tick (EntityLeaveLevelEvent) */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        if (reason.shouldDestroy()) invalidateCaps();
    }

    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /** isAlive */
    public boolean m_6084_() { return !m_213877_(); }
    /** kill */
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    // ---- position ----

    /** getX */
    public double m_20185_() { return x; }
    /** getY */
    public double m_20186_() { return y; }
    /** getZ */
    public double m_20189_() { return z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 position() { return m_20182_(); }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    /** getYRot */
    public float m_146908_() { return yRot; }
    /** setYRot */
    public void m_146922_(float rot) { yRot = rot; }
    /** getXRot */
    public float m_146909_() { return xRot; }
    /** setXRot */
    public void m_146926_(float rot) { xRot = rot; }

    /** The horizontal direction it looks in. */
    public Vec3 getLookAngle() {
        double r = Math.toRadians(yRot);
        // Ignores xRot and always gives a level vector; the game's look angle also tilts up and
        // down with the pitch.
        return new Vec3(-Math.sin(r), 0, Math.cos(r));
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }
    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    /** getBbWidth */
    public float m_20205_() { return type.getWidth(); }
    /** getBbHeight */
    public float m_20206_() { return type.getHeight(); }
    public float getEyeHeight() { return m_20206_() * 0.85f; }

    /** getBoundingBox */
    public AABB m_20191_() {
        double w = m_20205_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    /** distanceTo */
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    /** distanceToSqr */
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    /** distanceToSqr(Vec3) */
    public double m_20238_(Vec3 pos) { return m_20275_(pos.x, pos.y, pos.z); }

    /** distanceToSqr(x, y, z) */
    public double m_20275_(double ox, double oy, double oz) {
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- names ----

    /** getName: the custom name, else the type's name */
    public Component m_7755_() { return customName != null ? customName : type.getDescription(); }
    /** getDisplayName */
    public Component m_5446_() { return m_7755_(); }
    /** setCustomName */
    public void m_6593_(@Nullable Component name) { customName = name; }
    /** getCustomName */
    @Nullable public Component m_7770_() { return customName; }

    // ---- flags: glowing, sneaking, fire, frost ----

    /** hasGlowingTag */
    public boolean m_142038_() { return glowingTag; }
    /** setGlowingTag */
    public void m_146915_(boolean glowing) { glowingTag = glowing; }

    /** isShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }
    public boolean isShiftKeyDown() { return m_6144_(); }
    /** setShiftKeyDown */
    public void m_20260_(boolean down) { shiftKeyDown = down; }

    /** clearFire */
    public void m_20095_() { remainingFireTicks = 0; }
    /** fireImmune */
    public boolean m_5825_() { return type.fireImmune(); }
    /** isOnFire */
    public boolean m_6060_() { return remainingFireTicks > 0 && !m_5825_(); }
    /** setTicksFrozen */
    public void m_146917_(int ticks) { ticksFrozen = ticks; }

    // ---- surroundings ----

    private Block blockAt(double py) {
        // Reads only the one block at the given height in the entity's column; the game checks
        // fluid heights for water and lava, and the suffocating collision shapes around the eyes
        // for walls.
        return level.m_8055_(BlockPos.m_274561_(x, py, z)).m_60734_();
    }

    /** isInWaterRainOrBubble (no weather in the stand-in: in a water block) */
    public boolean m_20071_() { return blockAt(y) == Blocks.WATER; }
    /** isInLava */
    public boolean m_20077_() { return blockAt(y) == Blocks.LAVA; }
    /** isInWall: its eyes are inside a solid block */
    public boolean m_5830_() { return blockAt(y + getEyeHeight()).isSolid(); }

    // ---- Forge ----

    /** Forge: data kept with the entity (saved as "ForgeData"). */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** interact: a player right-clicks it (nothing happens for most entities) */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** hurt: plain entities take no damage */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** setItemSlot: only living entities have equipment */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    /** spawnAtLocation: drops a stack here as an item entity (server side) */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.m_5776_()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.setDefaultPickUpDelay();
        level.m_7967_(item);
        return item;
    }

    // ---- tick ----

    /** tick: once per game tick */
    public void m_8119_() {
        // Only counts ticks; unlike the game's baseTick, remaining fire ticks never run down or
        // burn, and freezing, portals and fluids are not checked.
        tickCount++;
    }

    // ---- NBT ----

    /** saveWithoutId: everything but the type id */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Saves fewer keys than the game, which also writes motion, air, fall distance, tags and
        // other flags.
        ListTag pos = new ListTag();
        pos.add(NumericTag.ofDouble(x));
        pos.add(NumericTag.ofDouble(y));
        pos.add(NumericTag.ofDouble(z));
        tag.put("Pos", pos);
        ListTag rot = new ListTag();
        rot.add(NumericTag.ofFloat(yRot));
        rot.add(NumericTag.ofFloat(xRot));
        tag.put("Rotation", rot);
        tag.putShort("Fire", (short) remainingFireTicks);
        tag.putInt("TicksFrozen", ticksFrozen);
        tag.putUUID("UUID", uuid);
        // The name is stored as plain text; the game stores CustomName as a JSON component, so any
        // styling is lost here.
        if (customName != null) tag.putString("CustomName", customName.getString());
        if (glowingTag) tag.putBoolean("Glowing", true);
        if (persistentData != null) tag.put("ForgeData", persistentData.copy());
        CompoundTag caps = serializeCaps();
        if (caps != null) tag.put("ForgeCaps", caps);
        addAdditionalSaveData(tag);
        return tag;
    }

    /** load */
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", 6);
        if (pos.size() == 3) m_6034_(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        ListTag rot = tag.getList("Rotation", 5);
        if (rot.size() == 2) {
            yRot = rot.getFloat(0);
            xRot = rot.getFloat(1);
        }
        remainingFireTicks = tag.getShort("Fire");
        ticksFrozen = tag.getInt("TicksFrozen");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        customName = tag.contains("CustomName", 8) ? Component.m_237113_(tag.getString("CustomName")) : null;
        glowingTag = tag.getBoolean("Glowing");
        if (tag.contains("ForgeData", 10)) persistentData = tag.getCompound("ForgeData").copy();
        if (tag.contains("ForgeCaps", 10)) deserializeCaps(tag.getCompound("ForgeCaps"));
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + String.format("%.2f", x)
                + ", y=" + String.format("%.2f", y) + ", z=" + String.format("%.2f", z) + "]";
    }

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean shouldDestroy() {
            return destroy;
        }
    }
}
