// Stand-in for the game: the resource manager.
package net.minecraft;

public interface class_3300 {
}
