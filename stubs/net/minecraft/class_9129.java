// Stand-in for Minecraft's RegistryByteBuf: a packet buffer that can also refer to registry entries.
package net.minecraft;

public class class_9129 extends class_2540 {
    /** An empty buffer to write into. */
    public class_9129() {
    }

    /** A buffer to read these bytes from. */
    public class_9129(byte[] bytes) {
        super(bytes);
    }
}
