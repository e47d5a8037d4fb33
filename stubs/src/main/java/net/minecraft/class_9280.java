// Stand-in for the game: the custom model data component.
package net.minecraft;

public record class_9280(int comp_2379) {
}
