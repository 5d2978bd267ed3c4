// Stand-in for Minecraft's WorldView: a world that can be read.
package net.minecraft;

public interface class_4538 {
    class_2680 method_8320(class_2338 pos);

    boolean method_8608();
}
