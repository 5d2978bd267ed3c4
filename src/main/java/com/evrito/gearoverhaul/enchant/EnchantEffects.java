package com.evrito.gearoverhaul.enchant;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/** What the arcane attributes on a player's gear do. */
public final class EnchantEffects {
    /**
     * The Arcane Tome, matched by id: EnchantItems logs through the mod's entrypoint, so the
     * tome checks stay usable where that class is not loaded.
     */
    private static final class_2960 ARCANE_TOME = class_2960.method_60655("heirloom", "arcane_tome");

    private EnchantEffects() {}

    /** True when a live (not bricked) slot of the stack holds this attribute. */
    public static boolean hasAttribute(class_1799 stack, ArcaneAttribute attribute) {
        return levelOf(stack, attribute) > 0;
    }

    /**
     * The attribute's level on the stack (1 to 3), or 0 when no live slot holds it. A direction
     * appears once per piece, so at most one slot can.
     */
    public static int levelOf(class_1799 stack, ArcaneAttribute attribute) {
        if (stack.method_7960()) return 0;
        for (int i = 0; i < EnchantComponents.slotCount(stack); i++) {
            if (!EnchantComponents.isLocked(stack, i)
                    && attribute.displayName.equals(EnchantComponents.attributeAt(stack, i))) {
                return Math.max(1, EnchantComponents.levelAt(stack, i));
            }
        }
        return 0;
    }

    /** True when the player has an Arcane Tome anywhere in the inventory. */
    public static boolean carriesTome(class_1657 player) {
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (isTome(inventory.method_5438(i))) return true;
        }
        return false;
    }

    /**
     * Keeps the player to one Arcane Tome: the first one in inventory order stays, every other
     * tome is dropped at the player's feet. Runs each tick, so a tome picked up is dropped again.
     */
    public static void capTomes(class_3222 player) {
        class_1661 inventory = player.method_31548();
        boolean kept = false;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!isTome(stack)) continue;
            // Tomes stack to one, but a stack of more still only keeps a single tome.
            int keep = kept ? 0 : 1;
            kept = true;
            if (stack.method_7947() > keep) {
                player.method_7328(stack.method_7971(stack.method_7947() - keep), false);
            }
        }
    }

    private static boolean isTome(class_1799 stack) {
        return !stack.method_7960() && ARCANE_TOME.equals(class_7923.field_41178.method_10221(stack.method_7909()));
    }
}
