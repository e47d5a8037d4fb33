// Stand-in for the game: client or server resources.
package net.minecraft;

public enum class_3264 { field_14188, field_14190 }
