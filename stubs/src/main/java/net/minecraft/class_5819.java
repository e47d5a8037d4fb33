// Stand-in for the game: a random source.
package net.minecraft;

import java.util.Random;

public final class class_5819 {
    /**
     * Backed by java.util.Random, not the game's generators.
     */
    private final Random random;
    private class_5819(long seed) { random = new Random(seed); }
    public static class_5819 method_43053() { return new class_5819(System.nanoTime()); }
    public static class_5819 method_43047(long seed) { return new class_5819(seed); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43059() { return random.nextGaussian(); }
}
