// Stand-in for the game: an integer block state property.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_2758 extends class_2769<Integer> {
    private final List<Integer> values = new ArrayList<>();
    /**
     * Unlike the game, which throws for a negative min or a max not above min, this stub checks
     * nothing, and min above max gives an empty value list.
     */
    private class_2758(String name, int min, int max) { super(name); for (int i = min; i <= max; i++) values.add(i); }
    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }
    @Override public List<Integer> method_11898() { return values; }
}
