// Stand-in for the game: model data with its texture size.
package net.minecraft;

public final class class_5607 {
    private final class_5609 data;
    private class_5607(class_5609 data) { this.data = data; }
    /**
     * The texture size is dropped here; the game keeps it.
     */
    public static class_5607 method_32110(class_5609 data, int width, int height) { return new class_5607(data); }
    public class_630 method_32109() { return data.method_32111().create(); }
}
