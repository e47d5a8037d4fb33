// Stand-in for the game: the world border, which holds every position here.
package net.minecraft;

public final class class_2784 {
    public boolean method_11952(class_2338 pos) { return true; }
}
