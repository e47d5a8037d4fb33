// Stand-in for the game: the vanilla particle types the mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2396<class_2390> field_11212 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", "dust"), new class_2396<>());
    public static final class_2396<class_2392> field_11218 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", "item"), new class_2396<>());
    public static final class_2400 field_11241 = simple("field_11241");
    public static final class_2400 field_28013 = simple("field_28013");
    public static final class_2400 field_22247 = simple("field_22247");
    public static final class_2400 field_11202 = simple("field_11202");
    public static final class_2400 field_18306 = simple("field_18306");
    public static final class_2400 field_23956 = simple("field_23956");
    public static final class_2400 field_43379 = simple("field_43379");
    public static final class_2400 field_11214 = simple("field_11214");
    public static final class_2400 field_23114 = simple("field_23114");
    public static final class_2400 field_28803 = simple("field_28803");
    public static final class_2400 field_11219 = simple("field_11219");
    public static final class_2400 field_11215 = simple("field_11215");
    public static final class_2400 field_11207 = simple("field_11207");

    /**
     * Each id is built from the field's own name under the minecraft namespace, not from the
     * particle's name in the game, so registry ids read back here differ from the game's.
     */
    private static class_2400 simple(String id) { return class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", id), new class_2400()); }
    private class_2398() {}
}
