// Stand-in for Minecraft's MutableText: literal or translated text with its formatting and appended siblings.
package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

public class class_5250 implements class_2561 {
    /** Per namespace, the keys of its assets/NAMESPACE/lang/en_us.json. */
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String literal;
    private final String key;
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    /** The text as shown: a key resolves through its namespace's English language file, or stays the key. */
    @Override public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translate(key));
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key);
        copy.formatting.addAll(formatting);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        for (class_124 format : formats) method_27692(format);
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /**
     * The language file is picked by the key's second dot part, so "item.mymod.x" reads
     * assets/mymod/lang/en_us.json; the game looks every key up in one loaded language, whatever
     * its namespace.
     */
    static synchronized String translate(String key) {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        Map<String, String> lang = LANGUAGES.computeIfAbsent(namespace, class_5250::load);
        return lang.getOrDefault(key, key);
    }

    /** Restyles the text; the stand-in draws no style, so the text stays as it is. */
    public class_5250 method_27694(java.util.function.UnaryOperator<class_2583> op) {
        // The result of op is dropped, whereas the game's text takes on the new style.
        op.apply(new class_2583());
        return this;
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> lang = new HashMap<>();
        try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return lang;
    }
}
