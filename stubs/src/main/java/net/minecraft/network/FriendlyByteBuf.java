// Stand-in for Minecraft: the byte buffer that network messages are written to and read from.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
    private byte[] data;
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
        this.data = new byte[64];
    }

    /** A buffer to read the given bytes from. */
    public FriendlyByteBuf(byte[] bytes) {
        this.data = bytes.clone();
        this.writerIndex = bytes.length;
    }

    /** Stand-in only: the bytes written so far. */
    public byte[] toByteArray() {
        return Arrays.copyOf(data, writerIndex);
    }

    private void ensure(int more) {
        if (writerIndex + more > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + more));
        }
    }

    private byte next() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("FriendlyByteBuf: read past the end (" + writerIndex + " bytes)");
        }
        return data[readerIndex++];
    }

    // Fixed-size values, big-endian.

    public FriendlyByteBuf writeByte(int value) {
        ensure(1);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        return next();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return next() != 0;
    }

    public FriendlyByteBuf writeShort(int value) {
        writeByte(value >> 8);
        return writeByte(value);
    }

    public short readShort() {
        return (short) (((next() & 0xFF) << 8) | (next() & 0xFF));
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            writeByte(value >>> shift);
        }
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v = (v << 8) | (next() & 0xFF);
        }
        return v;
    }

    public FriendlyByteBuf writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            writeByte((int) (value >>> shift));
        }
        return this;
    }

    public long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v = (v << 8) | (next() & 0xFFL);
        }
        return v;
    }

    public FriendlyByteBuf writeFloat(float value) {
        return writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public FriendlyByteBuf writeDouble(double value) {
        return writeLong(Double.doubleToLongBits(value));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    // VarInt: seven bits a byte, high bit set while more follow.

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = next();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new RuntimeException("VarInt too big");
    }

    // NBT: a present flag, then the tag in NBT binary form (NbtIo).

    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        // For null the game writes a single 0 byte and otherwise writes the tag straight after,
        // with no length; this stub writes a boolean flag and then a VarInt byte length, so its
        // bytes do not match the game's.
        if (tag == null) {
            return writeBoolean(false);
        }
        writeBoolean(true);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            NbtIo.write(tag, out);
            out.flush();
            byte[] written = bytes.toByteArray();
            m_130130_(written.length);
            ensure(written.length);
            System.arraycopy(written, 0, data, writerIndex, written.length);
            writerIndex += written.length;
            return this;
        } catch (IOException e) {
            throw new RuntimeException("FriendlyByteBuf: cannot write NBT", e);
        }
    }

    @Nullable
    public CompoundTag m_130260_() {
        if (!readBoolean()) {
            return null;
        }
        // The game reads no length prefix here and caps how much NBT it will accept; this stub
        // reads the length it wrote itself and sets no cap.
        int length = m_130242_();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, readerIndex, length));
        readerIndex += length;
        try {
            return NbtIo.read(in);
        } catch (IOException e) {
            throw new RuntimeException("FriendlyByteBuf: cannot read NBT", e);
        }
    }
}
