// Stand-in for Minecraft's EntityAttributes: the vanilla attributes the mod's data names, registered under their vanilla ids.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23721 = register("attack_damage");
    public static final class_6880<class_1320> field_23724 = register("armor");

    private class_5134() {}

    private static class_6880<class_1320> register(String path) {
        class_1320 attribute = class_7923.field_41190.add(class_2960.method_60655("minecraft", path), new class_1320());
        return class_7923.field_41190.method_47983(attribute);
    }
}
