// Stand-in for the game: a sound that is ticked while it plays.
package net.minecraft;

public interface class_1117 extends class_1113 {
    boolean method_4793();
    void method_16896();
}
