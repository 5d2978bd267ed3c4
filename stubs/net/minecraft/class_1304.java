// Stand-in for Minecraft's EquipmentSlot: where a living entity holds or wears a stack, with its player inventory slot.
package net.minecraft;

public enum class_1304 {
    /** The main hand: the selected hotbar slot. */ field_6173(-1),
    /** The off hand. */ field_6171(40),
    /** Feet. */ field_6166(36),
    /** Legs. */ field_6172(37),
    /** Chest. */ field_6174(38),
    /** Head. */ field_6169(39);

    final int inventorySlot;

    class_1304(int inventorySlot) {
        this.inventorySlot = inventorySlot;
    }
}
