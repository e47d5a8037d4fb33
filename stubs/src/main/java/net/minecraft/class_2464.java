// Stand-in for the game: how a block is rendered.
package net.minecraft;

public enum class_2464 { field_11455, field_11458 }
