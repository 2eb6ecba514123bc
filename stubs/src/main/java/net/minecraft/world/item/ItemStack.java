// Stand-in for Minecraft: ItemStack, a count of one item with its NBT tag (enchantments, damage, the mod's data).
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Has no Forge capabilities, so copy, save and matches carry or compare only the item, count and
 * tag.
 */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    public static final ItemStack EMPTY = f_41583_;
    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
    }

    public boolean isEmpty() { return m_41619_(); }

    /** getItem: air when empty */
    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public Item getItem() { return m_41720_(); }

    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** setCount */
    public void m_41764_(int count) {
        if (this != f_41583_) this.count = count;
    }
    public void setCount(int count) { m_41764_(count); }

    public void grow(int n) { setCount(count + n); }

    /** shrink */
    public void m_41774_(int n) { setCount(count - n); }

    /** hasTag */
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.isEmpty(); }

    /** getTag */
    @Nullable
    public CompoundTag m_41783_() { return tag; }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag getOrCreateTag() { return m_41784_(); }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }
    public int getMaxDamage() { return m_41720_().getMaxDamage(); }
    /**
     * Calling this gives a stack with no tag an empty tag, unlike Minecraft, which only reads the
     * tag.
     */
    public boolean isDamageableItem() { return !m_41619_() && item.canBeDepleted() && !m_41784_().getBoolean("Unbreakable"); }
    public int getDamageValue() { return tag == null ? 0 : tag.getInt("Damage"); }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().putInt("Damage", Math.max(0, damage));
    }

    /** hurt: adds damage; true when that breaks the item (the caller removes it) */
    public boolean m_220157_(int amount, RandomSource random, @Nullable ServerPlayer player) {
        // The random source and player are ignored: Unbreaking never spares damage and no
        // durability trigger fires, unlike Minecraft.
        if (!isDamageableItem() || amount <= 0) return false;
        int damage = getDamageValue() + amount;
        m_41721_(damage);
        return damage >= getMaxDamage();
    }

    /** enchant: adds an enchantment at a level to the "Enchantments" list */
    public void m_41663_(Enchantment enchantment, int level) {
        // Replaces an existing level and rewrites the whole list, unlike Minecraft, whose enchant
        // appends a new entry even when the enchantment is already there.
        var map = EnchantmentHelper.m_44831_(this);
        map.put(enchantment, level);
        EnchantmentHelper.m_44865_(map, this);
    }

    /** Forge IForgeItemStack: the level of one enchantment on this stack (0 when absent). */
    public int getEnchantmentLevel(Enchantment enchantment) {
        return EnchantmentHelper.m_44843_(enchantment, this);
    }

    /** Same item, count and tag. */
    public static boolean matches(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return a.item == b.item && a.count == b.count && Objects.equals(a.tag, b.tag);
    }

    public CompoundTag save(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.putString("id", id == null ? "minecraft:air" : id.toString());
        out.putByte("Count", (byte) m_41613_());
        if (tag != null && !m_41619_()) out.put("tag", tag.copy());
        return out;
    }

    /** of: reads a saved stack; EMPTY for an unknown item */
    public static ItemStack of(CompoundTag in) {
        ResourceLocation id = ResourceLocation.tryParse(in.getString("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.AIR) return f_41583_;
        ItemStack stack = new ItemStack(item, in.getByte("Count"));
        if (in.contains("tag", 10)) stack.tag = in.getCompound("tag").copy();
        return stack;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
