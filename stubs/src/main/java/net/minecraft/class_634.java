// Stand-in for the game: the client's connection.
package net.minecraft;

public final class class_634 {
}
