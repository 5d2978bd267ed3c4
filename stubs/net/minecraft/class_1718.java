// Stand-in for Minecraft's EnchantmentScreenHandler: the enchanting table's item and lapis slots and its three offers.
package net.minecraft;

public class class_1718 extends class_1703 {
    private final class_1263 field_7809;
    private final class_3914 field_7813;
    public final int[] field_7808 = new int[3];
    public final int[] field_7812 = {-1, -1, -1};
    public final int[] field_7810 = {-1, -1, -1};

    public class_1718(int syncId, class_1263 inventory, class_3914 context) {
        super(null, syncId);
        this.field_7809 = inventory;
        this.field_7813 = context;
    }

    /** The stand-in has no enchanting engine, so vanilla offers stay empty. */
    public void method_7609(class_1263 inventory) {
    }

    @Override public boolean method_7597(class_1657 player) { return true; }

    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
