// Stand-in for the game: a block entity; world, position and cached state kept current.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { this.type = type; field_11867 = pos.method_10062(); cachedState = state; }

    public class_2591<?> method_11017() { return type; }
    public class_2338 method_11016() { return field_11867; }
    public class_1937 method_10997() { return field_11863; }
    public void method_31662(class_1937 world) { field_11863 = world; }
    public class_2680 method_11010() { return cachedState; }
    public void method_31664(class_2680 state) { cachedState = state; }
    /**
     * Does nothing here; the game marks the chunk for saving and updates neighbouring comparators.
     */
    public void method_5431() {}
    public boolean method_11015() { return removed; }
    public void method_11012() { removed = true; }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 lookup) {}
    protected void method_11014(class_2487 nbt, class_7225.class_7874 lookup) {}

    /** Host: the block entity's own save. */
    public class_2487 save(class_7225.class_7874 lookup) { class_2487 nbt = new class_2487(); method_11007(nbt, lookup); return nbt; }
    /** Host: the block entity's own load. */
    public void load(class_2487 nbt, class_7225.class_7874 lookup) { method_11014(nbt, lookup); }
}
