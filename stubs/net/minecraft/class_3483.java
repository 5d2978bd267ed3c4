// Stand-in for Minecraft's EntityTypeTags: the entity groups the mod tells apart; the stand-in fills them.
package net.minecraft;

public final class class_3483 {
    public static final class_6862<class_1299<?>> field_49931 = of("undead");
    public static final class_6862<class_1299<?>> field_48285 = of("arthropod");

    private class_3483() {}

    private static class_6862<class_1299<?>> of(String path) {
        class_6862<class_1299<?>> tag = class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("minecraft", path));
        if (path.equals("undead")) class_7923.field_41177.tag(tag, class_1299.field_6051);
        return tag;
    }
}
