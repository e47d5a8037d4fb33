// Stand-in for the game: block states to NBT and back.
package net.minecraft;

public final class class_2512 {
    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        class_2487 properties = new class_2487();
        state.values().forEach((p, v) -> properties.method_10582(p.method_11899(), name(p, v)));
        if (!properties.method_33133()) nbt.method_10566("Properties", properties);
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(class_2769<T> property, Comparable<?> value) { return property.name((T) value); }

    public static class_2680 method_10681(class_7225.class_7226<class_2248> lookup, class_2487 nbt) {
        class_2248 block = lookup.get(class_2960.method_60654(nbt.method_10558("Name"))).orElse(null);
        if (block == null) return class_2246.field_10124.method_9564();
        class_2680 state = block.method_9564();
        class_2487 properties = nbt.method_10562("Properties");
        for (class_2769<?> property : block.method_9595().properties()) state = with(state, property, properties.method_10558(property.method_11899()));
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String text) {
        T value = property.parse(text);
        return value == null ? state : state.method_11657(property, value);
    }
    private class_2512() {}
}
