/*
 * Right-clicking a block on the server places an armor stand tagged with
 * MaceRitual.STRIKING_PLATE_TAG on the clicked face, then uses up one item.
 */
package com.evrito.gearoverhaul.ritual;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

/** Right-click a block to place an invulnerable, gravity-free armor stand tagged as a striking plate. */
public class StrikingPlateItem extends class_1792 {

    public StrikingPlateItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 world = ctx.method_8045();
        // The client reports success without spawning anything; only the server places the stand.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        // The stand goes in the block next to the clicked face, centred horizontally and standing
        // on that block's floor.
        class_2338 pos = ctx.method_8037().method_10093(ctx.method_8038());
        class_1531 stand = new class_1531(class_1299.field_6131, world);
        // The stand copies the player's yaw; with no player it faces yaw 0.
        float yaw = ctx.method_8036() != null ? ctx.method_8036().method_36454() : 0.0F;
        stand.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
        stand.method_5684(true);
        stand.method_5875(true);
        stand.method_5780(MaceRitual.STRIKING_PLATE_TAG);
        stand.method_5665(class_2561.method_43470("Striking Plate"));
        stand.method_5880(true);
        world.method_8649(stand);
        ctx.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
