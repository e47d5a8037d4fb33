// Stand-in for the game: a registry, an ordered map id -> value.
package net.minecraft;

import java.util.*;

public class class_2378<T> implements Iterable<T> {
    private final class_2960 key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_2960 key) { this.key = key; }
    public class_2960 key() { return key; }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    private class_6880.class_6883<T> add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        byId.put(id, value);
        ids.put(value, id);
        return new class_6880.class_6883<>(id, value);
    }

    public class_2960 method_10221(T value) { return ids.get(value); }
    /**
     * An unknown id gives null here for every registry; the game's defaulted registries, such as
     * the block registry, give their default entry.
     */
    public T method_10223(class_2960 id) { return byId.get(id); }
    public Set<class_2960> method_10235() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
