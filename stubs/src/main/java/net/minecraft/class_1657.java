// Stand-in for the game: a player with inventory, abilities, cooldowns and an open menu.
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1796 cooldowns = new class_1796();
    public final class_1703 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;
    private class_1799 cursor = class_1799.field_8037;

    protected class_1657(class_1937 world) { super(world); }

    @Override protected double eyeHeight() { return 1.62; }
    @Override protected double width() { return 0.6; }
    @Override protected double height() { return 1.8; }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1796 method_7357() { return cooldowns; }
    public boolean method_7294() { return abilities.field_7476; }
    /**
     * Always false here, whereas the game reports spectator mode from the player's game mode.
     */
    public boolean method_7325() { return false; }
    public boolean method_56992() { return abilities.field_7477; }
    public void method_7353(class_2561 message, boolean overlay) {}
    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }
    public void method_7346() { field_7512 = field_7498; }
    public class_1799 cursor() { return cursor; }
    public void cursor(class_1799 stack) { cursor = stack; }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            case field_6166 -> inventory.field_7548.get(0);
            case field_6172 -> inventory.field_7548.get(1);
            case field_6174 -> inventory.field_7548.get(2);
            case field_6169 -> inventory.field_7548.get(3);
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            case field_6166 -> inventory.field_7548.set(0, stack);
            case field_6172 -> inventory.field_7548.set(1, stack);
            case field_6174 -> inventory.field_7548.set(2, stack);
            case field_6169 -> inventory.field_7548.set(3, stack);
        }
    }

    /**
     * The ownership flag is ignored, and the item gets no throw velocity or pickup delay, both of
     * which the game's player drop sets.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, x, y + eyeHeight() - 0.3, z, stack);
        world.method_8649(item);
        return item;
    }

    protected void tickPlayer() { cooldowns.tick(); tickLiving(); }
}
