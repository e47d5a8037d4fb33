// Stand-in for the game: the game renderer, here only the target of the mod's camera mixin.
package net.minecraft;

public class class_757 {
    private void method_3198(class_4587 matrices, float tickDelta) {}
}
