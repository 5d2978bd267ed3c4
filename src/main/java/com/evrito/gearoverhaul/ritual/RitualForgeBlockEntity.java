package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.block.HeirloomBlockEntities;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * The Ritual Forge's store: one blade and its heat, which rises by one each server tick while the
 * blade lies in the coals.
 */
public class RitualForgeBlockEntity extends class_2586 {
    /** One slot, so the blade saves and loads the way every other stored stack does. */
    private final class_2371<class_1799> blade = class_2371.method_10213(1, class_1799.field_8037);
    private int heat = 0;

    public RitualForgeBlockEntity(class_2338 pos, class_2680 state) {
        super(HeirloomBlockEntities.RITUAL_FORGE, pos, state);
    }

    /** The server ticker: a stored blade gains one heat per tick. */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, RitualForgeBlockEntity be) {
        if (!be.isHeating()) return;
        be.heat++;
        be.method_5431();
    }

    /** True while a blade lies in the forge. */
    public boolean isHeating() {
        return !blade.get(0).method_7960();
    }

    /** The stored blade's heat, in ticks spent in the coals. */
    public int heat() {
        return heat;
    }

    /** Lays a blade in the coals, starting cold. */
    public void start(class_1799 stack) {
        blade.set(0, stack);
        heat = 0;
        method_5431();
    }

    /** Takes the blade out and leaves the forge empty and cold. */
    public class_1799 pull() {
        class_1799 out = blade.set(0, class_1799.field_8037);
        heat = 0;
        method_5431();
        return out;
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        class_1262.method_5426(view, blade);
        view.method_71465("Heat", heat);
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        class_1262.method_5429(view, blade);
        heat = view.method_71424("Heat", 0);
    }
}
