// Stand-in for Minecraft's EntityAttributeInstance: one entity's value of an attribute, its base and modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribute) {
        this.attribute = attribute;
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied: " + modifier.id());
    }

    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }

    /** The base with the added values, then the base multipliers, then each total multiplier, within the attribute's range. */
    public double method_6194() {
        class_1320 a = attribute.comp_349();
        double value = a.defaultValue;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) value += m.value();
        double result = value;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) result += value * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) result *= 1 + m.value();
        return Math.max(a.min, Math.min(a.max, result));
    }
}
