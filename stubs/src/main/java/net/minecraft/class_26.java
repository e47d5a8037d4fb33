// Stand-in for the game: the world's saved data, kept by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_26 {
    private final Map<String, class_18> states = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) states.computeIfAbsent(id, key -> type.comp_1963().get());
    }

    /** Saves every saved data to NBT and loads it back through its own loader, as a restart would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends class_18> T reload(class_18.class_8645<T> type, String id) {
        class_18 current = states.get(id);
        if (current == null) return method_17924(type, id);
        class_2487 saved = current.method_75(new class_2487(), class_7225.class_7874.STANDIN);
        T loaded = (T) ((class_18.class_8645) type).comp_1964().load(saved, class_7225.class_7874.STANDIN);
        states.put(id, loaded);
        return loaded;
    }
}
