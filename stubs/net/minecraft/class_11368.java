// Stand-in for Minecraft's ReadView: the saved data of one object, by key.
package net.minecraft;

import java.util.Map;

public class class_11368 {
    public int method_71424(String key, int fallback) { return values.get(key) instanceof Integer i ? i : fallback; }

    public String method_71428(String key, String fallback) { return values.get(key) instanceof String s ? s : fallback; }

    private final Map<String, Object> values;

    class_11368(Map<String, Object> values) {
        this.values = values;
    }

    public boolean method_71433(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }

    /** The value under a key, or null. */
    public Object get(String key) { return values.get(key); }

}
