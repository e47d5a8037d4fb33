// Stand-in for the game: model data.
package net.minecraft;

public final class class_5609 {
    private final class_5610 root = new class_5610();
    public class_5610 method_32111() { return root; }
}
