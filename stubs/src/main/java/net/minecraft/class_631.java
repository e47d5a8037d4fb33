// Stand-in for the game: the client's chunks (all loaded).
package net.minecraft;

public final class class_631 {
    private final class_638 world;
    class_631(class_638 world) { this.world = world; }
    public class_2818 method_2857(int x, int z, class_2806 status, boolean create) { return new class_2818(world, x, z); }
}
