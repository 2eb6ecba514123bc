// Stand-in for Minecraft: Tag, one value of the game's NBT data.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_ANY_NUMERIC = 99;

    byte getId();

    Tag copy();

    void write(DataOutput out) throws IOException;

    /** The value as plain text (the string itself for a StringTag, SNBT otherwise). */
    default String getAsString() {
        return toString();
    }

    /** Reads the payload of a tag of the given type. */
    static Tag read(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT too deep");
        switch (type) {
            case TAG_BYTE: return new NumericTag(type, in.readByte());
            case TAG_SHORT: return new NumericTag(type, in.readShort());
            case TAG_INT: return new NumericTag(type, in.readInt());
            case TAG_LONG: return new NumericTag(type, in.readLong());
            case TAG_FLOAT: return new NumericTag(type, in.readFloat());
            case TAG_DOUBLE: return new NumericTag(type, in.readDouble());
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_LIST: return ListTag.readPayload(in, depth);
            case TAG_COMPOUND: return CompoundTag.readPayload(in, depth);
            case TAG_INT_ARRAY: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            }
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
