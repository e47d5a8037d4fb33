// Stand-in for the game: the texture manager.
package net.minecraft;

public final class class_1060 {
}
