// Stand-in for the game: the sprites of a particle (no textures here).
package net.minecraft;

public interface class_4002 {
}
