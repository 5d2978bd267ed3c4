// Stand-in for Minecraft's PacketByteBuf: the bytes of one packet, written and then read in order.
package net.minecraft;

import java.io.ByteArrayOutputStream;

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
        if (readIndex >= in.length) throw new IndexOutOfBoundsException("No byte left to read");
        return in[readIndex++] != 0;
    }
}
