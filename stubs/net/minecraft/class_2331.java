// Stand-in for Minecraft's EnchantingTableBlock: the vanilla enchanting table.
package net.minecraft;

public class class_2331 extends class_2248 {
    public class_2331(class_4970.class_2251 settings) {
        super(settings);
    }
}
