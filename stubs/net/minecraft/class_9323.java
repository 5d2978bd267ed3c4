// Stand-in for Minecraft's ComponentMap: the data components an item gives each of its stacks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_9323 {
    private final Map<class_9331<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        Object value = values.get(type);
        return value != null ? (T) value : fallback;
    }
}
