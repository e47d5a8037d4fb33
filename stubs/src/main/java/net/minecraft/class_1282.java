// Stand-in for the game: a damage source.
package net.minecraft;

public record class_1282(String name) {
}
