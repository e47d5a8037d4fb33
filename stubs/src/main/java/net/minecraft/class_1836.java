// Stand-in for the game: the kind of tooltip asked for.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41169 = new class_1836() {};
}
