// Stand-in for the game: text, literal or translatable; translations come from assets/<mod>/lang/en_us.json.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) { return new class_5250(text, null); }
    static class_5250 method_43471(String key) { return new class_5250(null, key); }
}
