// Stand-in for the game: a block state property.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    protected class_2769(String name) { this.name = name; }
    public String method_11899() { return name; }
    public abstract List<T> method_11898();
    public String name(T value) { return value instanceof Enum<?> e ? e.name().toLowerCase() : String.valueOf(value); }
    /**
     * Unknown text gives null here; the game's parse returns an empty Optional.
     */
    public T parse(String text) { for (T v : method_11898()) if (name(v).equals(text)) return v; return null; }
    @Override public String toString() { return name; }
}
