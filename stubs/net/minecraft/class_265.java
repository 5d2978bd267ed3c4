// Stand-in for Minecraft's VoxelShape: a block's shape as boxes in block units.
package net.minecraft;

import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** The boxes the shape is made of. */
    public List<class_238> method_1090() { return boxes; }
}
