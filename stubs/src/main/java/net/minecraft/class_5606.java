// Stand-in for the game: builds a model part; its cuboids are not kept, since nothing here draws them.
package net.minecraft;

public final class class_5606 {
    public static class_5606 method_32108() { return new class_5606(); }
    public class_5606 method_32101(int u, int v) { return this; }
    public class_5606 method_32097(float x, float y, float z, float sx, float sy, float sz) { return this; }
}
