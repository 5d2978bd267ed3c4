// Stand-in for Minecraft's AttributeModifiersComponent: the attribute modifiers a stack grants.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_9285(List<Entry> modifiers) {
    public static final class_9285 field_49326 = new class_9285(List.of());

    /** A copy with this modifier, replacing one of the same attribute and id. */
    public class_9285 method_57484(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : modifiers) {
            if (!(e.attribute().equals(attribute) && e.modifier().id().equals(modifier.id()))) out.add(e);
        }
        out.add(new Entry(attribute, modifier, slot));
        return new class_9285(List.copyOf(out));
    }

    /** One modifier of one attribute in one slot. */
    public record Entry(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
    }
}
