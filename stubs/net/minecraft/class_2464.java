// Stand-in for Minecraft's BlockRenderType: how a block is drawn; the stand-in draws nothing.
package net.minecraft;

public enum class_2464 {
    /** Drawn from its block model. */ field_11458
}
