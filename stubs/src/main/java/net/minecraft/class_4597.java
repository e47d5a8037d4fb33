// Stand-in for the game: vertex consumers (nothing is drawn on a graphics card here).
package net.minecraft;

public interface class_4597 {
}
