// Stand-in for the game: an armour item, worn in its slot.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_6880<class_1741> material;
    private final class_8051 type;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 settings) { super(settings); this.material = material; this.type = type; }

    public class_1304 method_7685() { return type.method_48400(); }

    /**
     * Unlike the game, no equip sound is played, and worn armour whose enchantment blocks removal
     * does not stop the swap.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_1799 worn = player.method_6118(method_7685());
        if (class_1799.method_31577(stack, worn)) return class_1271.method_22431(stack);
        class_1799 equipped = stack.method_7972();
        if (!player.method_56992()) stack.method_7939(0);
        player.method_5673(method_7685(), equipped);
        return class_1271.method_29237(worn.method_7960() ? stack : worn, world.field_9236);
    }

    public enum class_8051 {
        field_41934(class_1304.field_6169, 11), field_41935(class_1304.field_6174, 16), field_41936(class_1304.field_6172, 15), field_41937(class_1304.field_6166, 13), field_48838(class_1304.field_6174, 16);
        private final class_1304 slot;
        private final int baseDurability;
        class_8051(class_1304 slot, int baseDurability) { this.slot = slot; this.baseDurability = baseDurability; }
        public class_1304 method_48400() { return slot; }
        public int method_56690(int multiplier) { return baseDurability * multiplier; }
    }
}
