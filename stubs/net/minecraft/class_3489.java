// Stand-in for Minecraft's ItemTags: the item tags the mod checks; the stand-in fills them.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_15539 = of("logs", class_1802.field_8583);

    private class_3489() {}

    private static class_6862<class_1792> of(String path, class_1792... items) {
        class_6862<class_1792> tag = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        for (class_1792 item : items) class_7923.field_41178.tag(tag, item);
        return tag;
    }
}
