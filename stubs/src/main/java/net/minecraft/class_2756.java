// Stand-in for the game: the half of a two-block plant.
package net.minecraft;

public enum class_2756 { field_12609, field_12607 }
