// Stand-in for the game: how particles are batched for drawing.
package net.minecraft;

public interface class_3999 {
    class_3999 field_17828 = new class_3999() {};
    class_3999 field_17829 = new class_3999() {};
}
