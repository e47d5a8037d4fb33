// Stand-in for the game: the fluid at a position (water source or none).
package net.minecraft;

public final class class_3610 {
    public static final class_3610 EMPTY = new class_3610(null);
    public static final class_3610 WATER_SOURCE = new class_3610(class_3612.field_15910);
    private final class_3611 fluid;
    private class_3610(class_3611 fluid) { this.fluid = fluid; }
    public boolean method_39360(class_3611 other) { return fluid == other; }
    public boolean method_15771() { return fluid != null; }
}
