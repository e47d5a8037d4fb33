// Stand-in for the game: an enum block state property.
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    private final List<T> values;
    protected class_2754(String name, List<T> values) { super(name); this.values = List.copyOf(values); }
    @Override public List<T> method_11898() { return values; }
}
