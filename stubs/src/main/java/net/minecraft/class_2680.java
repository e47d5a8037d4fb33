// Stand-in for the game: a block state, one combination of its block's property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;
    private final class_2689<class_2248, class_2680> manager;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values, class_2689<?, ?> manager) {
        this.block = block;
        this.values = values;
        @SuppressWarnings("unchecked") class_2689<class_2248, class_2680> m = (class_2689<class_2248, class_2680>) manager;
        this.manager = m;
    }

    public class_2248 method_26204() { return block; }
    public Map<class_2769<?>, Comparable<?>> values() { return values; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26215() { return block.isAir(); }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException(block + " has no property " + property);
        return property.method_11898().get(property.method_11898().indexOf(value));
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException(block + " has no property " + property);
        if (!property.method_11898().contains(value)) throw new IllegalArgumentException(value + " is not a value of " + property);
        Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return manager.find(next);
    }

    public float method_26214(class_1922 world, class_2338 pos) { return block.settings().hardness; }
    public class_265 method_26218(class_1922 world, class_2338 pos) { return block.method_9530(this, world, pos, class_3726.method_16194()); }
    /**
     * A face counts only when one single box of the shape covers it whole; the game tests the face
     * of the shape as a whole, so boxes that cover it together also count.
     */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
        if (method_26215() || block.fluid()) return false;
        return method_26218(world, pos).coversFace(side);
    }
    public boolean method_26184(class_4538 world, class_2338 pos) { return block.method_9558(this, world, pos); }
    public class_2680 method_26186(class_2470 rotation) { return block.method_9598(this, rotation); }
    public class_3610 method_26227() { return block.fluid() ? class_3610.WATER_SOURCE : class_3610.EMPTY; }
    public boolean method_31709() { return block instanceof class_2237; }

    @Override public String toString() { return class_7923.field_41175.method_10221(block) + values.toString(); }
}
