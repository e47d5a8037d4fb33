// Stand-in for the game: the vanilla items the mod names (ids the stand-in does not know keep their intermediary name).
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8407 = register("paper");
    public static final class_1792 field_8469 = register("glass_bottle");
    public static final class_1792 field_27022 = register("copper_ingot");
    public static final class_1792 field_8620 = register("iron_ingot");
    public static final class_1792 field_16998 = register("sweet_berries");
    public static final class_1792 field_8276 = register("string");
    public static final class_1792 field_17532 = register("kelp");
    public static final class_1792 field_8551 = register("dried_kelp");
    public static final class_1792 field_19044 = register("white_wool");
    public static final class_1792 field_19048 = register("field_19048");
    public static final class_1792 field_19059 = register("field_19059");
    public static final class_1792 field_8145 = register("field_8145");
    public static final class_1792 field_8273 = register("field_8273");
    public static final class_1792 field_8397 = register("field_8397");
    public static final class_1792 field_8408 = register("field_8408");

    private static class_1792 register(String id) {
        // Each entry is a plain item with default settings, unlike the game's items, where for
        // example sweet berries are edible and place a bush.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), new class_1792(new class_1792.class_1793()));
    }
    private class_1802() {}
}
