// Stand-in for the game: the static registries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_7923 {
    /**
     * Holds only the registries listed below, so byKey gives null for any other key, whereas the
     * game defines many more.
     */
    private static final Map<class_2960, class_2378<?>> ALL = new LinkedHashMap<>();
    public static final class_2378<class_2248> field_41175 = create("block");
    public static final class_2378<class_1792> field_41178 = create("item");
    public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type");
    public static final class_2378<class_3917<?>> field_41187 = create("menu");
    public static final class_2378<class_1761> field_44687 = create("creative_mode_tab");
    public static final class_2378<class_3414> field_41172 = create("sound_event");
    public static final class_2378<class_1291> field_41174 = create("mob_effect");
    public static final class_2378<class_2396<?>> field_41180 = create("particle_type");
    public static final class_2378<class_9331<?>> field_49658 = create("data_component_type");
    public static final class_2378<class_1741> field_48976 = create("armor_material");
    public static final class_2378<class_1320> field_41190 = create("attribute");

    private static <T> class_2378<T> create(String name) {
        class_2378<T> registry = new class_2378<>(class_2960.method_60655("minecraft", name));
        ALL.put(registry.key(), registry);
        return registry;
    }

    public static class_2378<?> byKey(class_2960 id) { return ALL.get(id); }
    public static Map<class_2960, class_2378<?>> all() { return ALL; }

    private class_7923() {}
}
