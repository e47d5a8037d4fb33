// Stand-in for the game: the damage sources of an entity.
package net.minecraft;

public final class class_8109 {
    /**
     * This stub builds a new source on every call, unlike the game, which returns one shared
     * instance.
     */
    public class_1282 method_48831() { return new class_1282("generic"); }
}
