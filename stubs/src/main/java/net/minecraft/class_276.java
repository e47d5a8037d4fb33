// Stand-in for the game: the main framebuffer.
package net.minecraft;

public final class class_276 {
    public void method_1235(boolean viewport) {}
}
