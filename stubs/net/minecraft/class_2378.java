// Stand-in for Minecraft's Registry: keeps ids and entries in registration order, and the tags that hold entries.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Map<class_6862<T>, Set<T>> tags = new HashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public class_5321<? extends class_2378<T>> getKey() { return key; }

    /** Adds an entry under its id; an id or an entry can be registered only once. */
    public <V extends T> V add(class_2960 id, V value) {
        if (byId.containsKey(id) || ids.containsKey(value)) throw new IllegalStateException("Already registered: " + id);
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    /** Puts an entry into a tag. */
    public void tag(class_6862<T> tag, T value) {
        tags.computeIfAbsent(tag, t -> new HashSet<>()).add(value);
    }

    public boolean isIn(T value, class_6862<T> tag) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }

    private final Map<T, class_6880<T>> entries = new HashMap<>();

    public class_2960 method_10221(T value) { return ids.get(value); }

    public Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(byId.get(id)); }

    /** The entry's index in registration order, or -1. */
    public int method_10206(T value) {
        int i = 0;
        for (T entry : byId.values()) {
            if (entry.equals(value)) return i;
            i++;
        }
        return -1;
    }

    /** The one registry entry of a registered value. */
    public class_6880<T> method_47983(T value) {
        return entries.computeIfAbsent(value, v -> () -> v);
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return registry.add(key.method_29177(), value);
    }

    public Set<class_2960> getIds() { return byId.keySet(); }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
