// Stand-in for the game: saved data of a world.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup);
    /**
     * Only sets the flag, and nothing here ever saves the data, unlike the game.
     */
    public void method_80() { dirty = true; }

    public record class_8645<T extends class_18>(Supplier<T> comp_1963, BiFunction<class_2487, class_7225.class_7874, T> comp_1964, Object comp_1965) {
    }
}
