// Stand-in for the game: the language in use (the translations found on the classpath).
package net.minecraft;

public final class class_2477 {
    private static final class_2477 INSTANCE = new class_2477();
    public static class_2477 method_10517() { return INSTANCE; }
    public boolean method_4678(String key) { return class_5250.hasTranslation(key); }
}
