// Stand-in for Minecraft's WriteView: the saved data of one object, by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_11372 {
    public void method_71465(String key, int value) { put(key, value); }

    public void method_71469(String key, String value) { put(key, value); }

    final Map<String, Object> values = new HashMap<>();

    /** Puts a value under a key. */
    public void put(String key, Object value) { values.put(key, value); }

    public void method_71472(String key, boolean value) { values.put(key, value); }

    /** A view that reads back what was written. */
    public class_11368 read() { return new class_11368(Map.copyOf(values)); }

}
