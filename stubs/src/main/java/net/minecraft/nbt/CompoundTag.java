// Stand-in for Minecraft: CompoundTag, the NBT map of named tags; toString() is SNBT as /data get shows it.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class CompoundTag implements Tag {
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    /**
     * Keys keep their insertion order, so getAllKeys and write follow put order; the game's
     * compound keeps them in a HashMap, which has no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    @Override public byte getId() { return TAG_COMPOUND; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    public Tag put(String key, Tag tag) {
        if (tag == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, tag);
    }

    public Tag get(String key) { return tags.get(key); }
    public void remove(String key) { tags.remove(key); }

    public int getTagType(String key) {
        Tag t = tags.get(key);
        return t == null ? TAG_END : t.getId();
    }

    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean contains(String key) { return m_128441_(key); }

    public boolean contains(String key, int type) {
        int t = getTagType(key);
        return t == type || type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
    }

    public void putByte(String key, byte v) { put(key, NumericTag.ofByte(v)); }
    public void putShort(String key, short v) { put(key, NumericTag.ofShort(v)); }
    public void putInt(String key, int v) { put(key, NumericTag.ofInt(v)); }
    public void putLong(String key, long v) { put(key, NumericTag.ofLong(v)); }
    public void putFloat(String key, float v) { put(key, NumericTag.ofFloat(v)); }

    /** putDouble */
    public void m_128347_(String key, double v) { put(key, NumericTag.ofDouble(v)); }
    public void putDouble(String key, double v) { m_128347_(key, v); }

    /** putString */
    public void m_128359_(String key, String v) { put(key, StringTag.m_129297_(v)); }
    public void putString(String key, String v) { m_128359_(key, v); }

    /** putBoolean */
    public void m_128379_(String key, boolean v) { putByte(key, (byte) (v ? 1 : 0)); }
    public void putBoolean(String key, boolean v) { m_128379_(key, v); }

    public void putUUID(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        put(key, new IntArrayTag(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof IntArrayTag a && a.getAsIntArray().length == 4;
    }

    /**
     * A tag that is not an int array, or an array shorter than four, fails here with a cast or
     * index error, and a longer array is read from its first four ints; the game's getUUID throws
     * IllegalArgumentException for anything but a four-int array.
     */
    public UUID getUUID(String key) {
        int[] a = ((IntArrayTag) tags.get(key)).getAsIntArray();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    private NumericTag num(String key) {
        return tags.get(key) instanceof NumericTag n ? n : null;
    }

    public byte getByte(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsByte(); }
    public short getShort(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsShort(); }
    public int getInt(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsInt(); }
    public long getLong(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsLong(); }
    public float getFloat(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsFloat(); }

    /** getDouble */
    public double m_128459_(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsDouble(); }
    public double getDouble(String key) { return m_128459_(key); }

    /** getBoolean */
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    public boolean getBoolean(String key) { return m_128471_(key); }

    /** getString: "" when absent or not a string */
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public String getString(String key) { return m_128461_(key); }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag getList(String key, int elementType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType)) return l;
        return new ListTag();
    }

    /** Copies every entry of the other tag in, merging nested compounds. */
    public CompoundTag merge(CompoundTag other) {
        for (String key : other.tags.keySet()) {
            Tag t = other.tags.get(key);
            if (t instanceof CompoundTag c && tags.get(key) instanceof CompoundTag mine) mine.merge(c);
            else put(key, t.copy());
        }
        return this;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    static CompoundTag readPayload(DataInput in, int depth) throws IOException {
        CompoundTag tag = new CompoundTag();
        byte type;
        while ((type = in.readByte()) != TAG_END) {
            String key = in.readUTF();
            tag.tags.put(key, Tag.read(type, in, depth + 1));
        }
        return tag;
    }

    @Override
    public String toString() {
        List<String> keys = new ArrayList<>(tags.keySet());
        Collections.sort(keys);
        StringBuilder b = new StringBuilder("{");
        for (String key : keys) {
            if (b.length() > 1) b.append(',');
            b.append(SIMPLE_KEY.matcher(key).matches() ? key : StringTag.quote(key)).append(':').append(tags.get(key));
        }
        return b.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
