// Stand-in for Minecraft: ListTag, an NBT list whose elements share one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {
    }

    @Override public byte getId() { return TAG_LIST; }
    public int getElementType() { return type; }
    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    /**
     * Removing the last element keeps the old element type here; the game resets the type to end
     * (0) once the list is empty.
     */
    @Override public Tag remove(int i) { return list.remove(i); }

    @Override
    public Tag set(int i, Tag tag) {
        check(tag);
        return list.set(i, tag);
    }

    @Override
    public void add(int i, Tag tag) {
        check(tag);
        list.add(i, tag);
    }

    private void check(Tag tag) {
        if (list.isEmpty()) type = tag.getId();
        else if (tag.getId() != type) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
    }

    public CompoundTag getCompound(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String getString(int i) {
        return i >= 0 && i < list.size() ? list.get(i).getAsString() : "";
    }

    public double getDouble(int i) {
        // Any numeric tag is read here; the game's getDouble gives 0 unless the element is a
        // double tag, and its getFloat gives 0 unless the element is a float tag.
        return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.getAsDouble() : 0;
    }

    public float getFloat(int i) {
        return (float) getDouble(i);
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.copy());
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? TAG_END : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    static ListTag readPayload(DataInput in, int depth) throws IOException {
        byte type = in.readByte();
        int n = in.readInt();
        ListTag tag = new ListTag();
        for (int i = 0; i < n; i++) tag.add(Tag.read(type, in, depth + 1));
        return tag;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) b.append(i == 0 ? "" : ",").append(list.get(i));
        return b.append(']').toString();
    }
}
