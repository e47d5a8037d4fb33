// Stand-in for the game: an array of menu properties (the client side of a menu).
package net.minecraft;

public final class class_3919 implements class_3913 {
    private final int[] values;
    public class_3919(int size) { values = new int[size]; }
    @Override public int method_17390(int index) { return values[index]; }
    @Override public void method_17391(int index, int value) { values[index] = value; }
    @Override public int method_17389() { return values.length; }
}
