// Stand-in for the game: the entity attributes the mod names, with a player's base values.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5134 {
    private static final List<class_6880<class_1320>> ALL = new ArrayList<>();
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.1);
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 1.0);
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4.0);
    public static final class_6880<class_1320> field_23724 = register("generic.armor", 0.0);
    public static final class_6880<class_1320> field_49076 = register("player.block_break_speed", 1.0);
    public static final class_6880<class_1320> field_49078 = register("generic.gravity", 0.08);
    public static final class_6880<class_1320> field_51581 = register("player.mining_efficiency", 0.0);

    /**
     * Uses the player's base value as each attribute's default; the game registers its own
     * defaults and clamped ranges.
     */
    private static class_6880<class_1320> register(String id, double base) {
        class_6880<class_1320> entry = class_2378.method_47985(class_7923.field_41190, class_2960.method_60655("minecraft", id), new class_1320(base));
        ALL.add(entry);
        return entry;
    }
    static List<class_6880<class_1320>> all() { return ALL; }
    private class_5134() {}
}
