// Stand-in for the game: a line of text ready to draw.
package net.minecraft;

public record class_5481(String text) {
}
