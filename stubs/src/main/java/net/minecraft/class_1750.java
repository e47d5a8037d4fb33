// Stand-in for the game: an item placing a block.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placement;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.hit());
        class_2680 hitState = context.method_8045().method_8320(context.method_8037());
        // Here these two tests decide; the game asks the hit state's replaceability.
        placement = hitState.method_26215() || hitState.method_26227().method_15771() ? context.method_8037() : context.method_8037().method_10093(context.method_8038());
    }

    @Override public class_2338 method_8037() { return placement; }
    public class_2350 method_8042() { return method_8036() == null ? class_2350.field_11043 : class_2350.method_10150(method_8036().method_36454()); }
}
