// Stand-in for the game: registry wrappers and the lookup handed to save and load.
package net.minecraft;

import java.util.Optional;

public interface class_7225<T> {
    Optional<T> get(class_2960 id);

    interface class_7226<T> extends class_7225<T> {
    }

    interface class_7874 {
        <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> key);

        /** The host's lookup over the static registries. */
        class_7874 STANDIN = new class_7874() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> key) {
                class_2378<T> registry = (class_2378<T>) class_7923.byKey(key.id());
                if (registry == null) throw new IllegalStateException("Missing registry " + key.id());
                return id -> Optional.ofNullable(registry.method_10223(id));
            }
        };
    }
}
