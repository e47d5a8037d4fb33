// Stand-in for the game: the window.
package net.minecraft;

public final class class_1041 {
    public int method_4489() { return class_310.WIDTH; }
    public int method_4506() { return class_310.HEIGHT; }
}
