// Stand-in for the game: sound categories.
package net.minecraft;

public enum class_3419 { field_15250, field_15245, field_15248, field_15256 }
