// Stand-in for Minecraft's PacketByteBuf: the bytes of one packet, written and then read in order.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in = new byte[0];
    private int readIndex;

    /** An empty buffer to write into. */
    public class_2540() {
    }

    /** A buffer to read these bytes from. */
    public class_2540(byte[] bytes) {
        this.in = bytes.clone();
    }

    public byte[] toByteArray() { return out.toByteArray(); }

    public class_2540 writeBoolean(boolean value) {
        out.write(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /** A string as its UTF-8 length in four bytes, then its bytes. */
    public class_2540 writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        for (int shift = 24; shift >= 0; shift -= 8) out.write(bytes.length >>> shift);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public String readString() {
        int length = 0;
        for (int i = 0; i < 4; i++) length = (length << 8) | (readByte() & 0xFF);
        if (length < 0 || readIndex + length > in.length) throw new IndexOutOfBoundsException("String longer than the packet");
        String value = new String(in, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return value;
    }

    /** Seven bits a byte, low bits first; the high bit says another byte follows. */
    public class_2540 writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
            if (shift >= 28) throw new IllegalStateException("VarInt too big");
        }
    }

    private byte readByte() {
        if (readIndex >= in.length) throw new IndexOutOfBoundsException("No byte left to read");
        return in[readIndex++];
    }
}
