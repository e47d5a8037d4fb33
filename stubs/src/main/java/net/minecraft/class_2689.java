// Stand-in for the game: the state manager of a block, every combination of its property values.
package net.minecraft;

import java.util.*;

public final class class_2689<O, S> {
    private final List<class_2769<?>> properties;
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private final List<class_2680> all = new ArrayList<>();

    private class_2689(class_2248 block, List<class_2769<?>> properties) {
        this.properties = List.copyOf(properties);
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos)
                for (Comparable<?> value : property.method_11898()) { Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(combo); m.put(property, value); next.add(m); }
            combos = next;
        }
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            class_2680 state = new class_2680(block, Collections.unmodifiableMap(combo), this);
            states.put(combo, state);
            all.add(state);
        }
    }

    @SuppressWarnings("unchecked")
    public S method_11664() { return (S) all.get(0); }
    public List<class_2769<?>> properties() { return properties; }
    class_2680 find(Map<class_2769<?>, Comparable<?>> values) { return states.get(values); }

    public static final class class_2690<O, S> {
        private final class_2248 block;
        private final List<class_2769<?>> properties = new ArrayList<>();
        public class_2690(class_2248 block) { this.block = block; }
        /**
         * Nothing is validated here; the game's builder throws for a bad property name, a
         * duplicate name or a property with fewer than two values.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) { properties.addAll(Arrays.asList(added)); return this; }
        public class_2689<O, S> build() { return new class_2689<>(block, properties); }
    }
}
