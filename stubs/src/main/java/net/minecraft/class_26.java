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
}
