// Stand-in for the game: the vanilla blocks the flat world is made of.
package net.minecraft;

/**
 * Only air, stone, water and bedrock are registered here; the game registers many more blocks.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()) {
        @Override protected class_265 method_9530(class_2680 s, class_1922 w, class_2338 p, class_3726 c) { return class_259.method_1073(); }
    }, true, false);
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6f)), false, false);
    public static final class_2248 field_10382 = register("water", new class_2248(class_4970.class_2251.method_9637().method_9632(100f)) {
        @Override protected class_265 method_9530(class_2680 s, class_1922 w, class_2338 p, class_3726 c) { return class_259.method_1073(); }
    }, false, true);
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1f, 3600000f)), false, false);

    private static class_2248 register(String id, class_2248 block, boolean air, boolean fluid) {
        block.air = air;
        block.fluid = fluid;
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }
    private class_2246() {}
}
