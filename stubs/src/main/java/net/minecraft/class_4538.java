// Stand-in for the game: a view of a world.
package net.minecraft;

public interface class_4538 extends class_1922 {
    boolean method_22340(class_2338 pos);
    int method_31607();
    int method_31600();
}
