package com.evrito.gearoverhaul.enchant;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * Heartroot block. It can only stand on top of one specific support block.
 */
public class HeartrootBlock extends class_2248 {
    public HeartrootBlock(class_4970.class_2251 settings) { super(settings); }

    /**
     * Placement is valid only when the block directly below is the support block. Any other block
     * below, including air, fails.
     */
    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return world.method_8320(pos.method_10074()).method_27852(class_2246.field_54731);
    }
}
