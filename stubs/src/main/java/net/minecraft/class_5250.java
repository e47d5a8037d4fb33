// Stand-in for the game: mutable text; formatting is accepted and not kept.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String literal;
    private final String key;

    class_5250(String literal, String key) { this.literal = literal; this.key = key; }

    public class_5250 method_27692(class_124 format) { return this; }
    public String key() { return key; }

    @Override public String getString() { return literal != null ? literal : translations().getOrDefault(key, key); }
    @Override public String toString() { return getString(); }
    @Override public boolean equals(Object o) { return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key); }
    @Override public int hashCode() { return Objects.hash(literal, key); }

    public static boolean hasTranslation(String key) { return translations().containsKey(key); }

    /**
     * Only the en_us files of the jars that carry a fabric.mod.json are read, once per run, so the
     * game's own strings and other languages fall back to their keys.
     */
    private static synchronized Map<String, String> translations() {
        if (language == null) {
            Map<String, String> loaded = new HashMap<>();
            try {
                Enumeration<URL> mods = class_5250.class.getClassLoader().getResources("fabric.mod.json");
                while (mods.hasMoreElements()) {
                    try (InputStream in = mods.nextElement().openStream()) {
                        String id = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("id").getAsString();
                        try (InputStream lang = class_5250.class.getClassLoader().getResourceAsStream("assets/" + id + "/lang/en_us.json")) {
                            if (lang == null) continue;
                            JsonObject json = JsonParser.parseReader(new InputStreamReader(lang, StandardCharsets.UTF_8)).getAsJsonObject();
                            json.entrySet().forEach(e -> loaded.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read language files", e);
            }
            language = loaded;
        }
        return language;
    }
}
