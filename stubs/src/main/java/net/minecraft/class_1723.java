// Stand-in for the game: the player's own inventory menu.
package net.minecraft;

public final class class_1723 extends class_1703 {
    class_1723() { super(null, 0); }
    @Override public boolean method_7597(class_1657 player) { return true; }
    @Override public class_1799 method_7601(class_1657 player, int index) { return class_1799.field_8037; }
}
