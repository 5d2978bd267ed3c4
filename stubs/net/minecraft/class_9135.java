// Stand-in for Minecraft's PacketCodecs: codecs for plain values.
package net.minecraft;

/**
 * Holds only the boolean, string, var-int and long codecs and the list builder, out of the game's
 * many packet codecs.
 */
public final class class_9135 {
    public static final class_9139<class_2540, Boolean> field_48547 = new class_9139<>() {
        @Override public Boolean decode(class_2540 buf) { return buf.readBoolean(); }

        @Override public void encode(class_2540 buf, Boolean value) { buf.writeBoolean(value); }
    };

    /** A list as its size, then each element. */
    public static <B extends class_2540, V> class_9139.class_9140<B, V, java.util.List<V>> method_56363() {
        return element -> new class_9139<>() {
            @Override public java.util.List<V> decode(B buf) {
                int size = buf.readVarInt();
                java.util.List<V> list = new java.util.ArrayList<>();
                for (int i = 0; i < size; i++) list.add(element.decode(buf));
                return list;
            }

            @Override public void encode(B buf, java.util.List<V> value) {
                buf.writeVarInt(value.size());
                for (V v : value) element.encode(buf, v);
            }
        };
    }

    public static final class_9139<class_2540, String> field_48554 = new class_9139<>() {
        @Override public String decode(class_2540 buf) { return buf.readString(); }

        @Override public void encode(class_2540 buf, String value) { buf.writeString(value); }
    };

    public static final class_9139<class_2540, Integer> field_49675 = new class_9139<>() {
        @Override public Integer decode(class_2540 buf) { return buf.readVarInt(); }

        @Override public void encode(class_2540 buf, Integer value) { buf.writeVarInt(value); }
    };

    private class_9135() {}

    public static final class_9139<class_2540, Long> field_48551 = new class_9139<>() {
        // The stand-in's buffer has only var-ints: the high half, then the low half.
        @Override public Long decode(class_2540 buf) { return ((long) buf.readVarInt() << 32) | (buf.readVarInt() & 0xFFFFFFFFL); }

        // Unlike the game's long codec, which writes eight fixed bytes, the size here depends on
        // how each half encodes as a var-int.
        @Override public void encode(class_2540 buf, Long value) { buf.writeVarInt((int) (value >>> 32)).writeVarInt(value.intValue()); }
    };
}
