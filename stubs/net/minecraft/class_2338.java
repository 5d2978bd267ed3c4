// Stand-in for Minecraft's BlockPos: the position of a block.
package net.minecraft;

public class class_2338 extends class_2382 {
    /** Every position in the box between two corners. */
    public static Iterable<class_2338> method_10097(class_2338 from, class_2338 to) {
        // Builds a list of new positions up front, whereas Minecraft yields them lazily through
        // one reused mutable position that callers must copy to keep.
        java.util.List<class_2338> out = new java.util.ArrayList<>();
        for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++)
            for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++)
                for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++)
                    out.add(new class_2338(x, y, z));
        return out;
    }

    /** Block positions are immutable in the stand-in. */
    public class_2338 method_10062() { return this; }

    public class_2338 method_10084() { return method_10093(class_2350.field_11036); }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10074() { return method_10093(class_2350.field_11033); }

    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(method_10263() + direction.offsetX, method_10264() + direction.offsetY, method_10260() + direction.offsetZ);
    }

}
