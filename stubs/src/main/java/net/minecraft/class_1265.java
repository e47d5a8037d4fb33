// Stand-in for the game: a listener for inventory changes.
package net.minecraft;

public interface class_1265 {
    void method_5453(class_1263 sender);
}
