// Stand-in for Minecraft's PacketCodecs: codecs for plain values.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_2540, Boolean> field_48547 = new class_9139<>() {
        @Override public Boolean decode(class_2540 buf) { return buf.readBoolean(); }

        @Override public void encode(class_2540 buf, Boolean value) { buf.writeBoolean(value); }
    };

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

        @Override public void encode(class_2540 buf, Long value) { buf.writeVarInt((int) (value >>> 32)).writeVarInt(value.intValue()); }
    };
}
