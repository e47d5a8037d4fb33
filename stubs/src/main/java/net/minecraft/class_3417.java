// Stand-in for the game: the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_6880<class_3414> field_14581 = reference("item.armor.equip_leather");
    public static final class_6880<class_3414> field_14622 = reference("block.note_block.chime");
    public static final class_3414 field_14978 = register("block.fire.extinguish");
    public static final class_3414 field_14843 = register("block.glass.place");
    public static final class_3414 field_15026 = register("block.grindstone.use");
    public static final class_3414 field_15226 = register("ui.cartography_table.take_result");

    private static class_3414 register(String id) {
        class_2960 key = class_2960.method_60655("minecraft", id);
        return class_2378.method_10230(class_7923.field_41172, key, class_3414.method_47908(key));
    }
    private static class_6880<class_3414> reference(String id) {
        class_2960 key = class_2960.method_60655("minecraft", id);
        return class_2378.method_47985(class_7923.field_41172, key, class_3414.method_47908(key));
    }
    private class_3417() {}
}
