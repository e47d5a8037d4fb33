// Stand-in for the game: a player's server connection.
package net.minecraft;

public final class class_3244 {
    public final class_3222 field_14140;
    public class_3244(class_3222 player) { field_14140 = player; }
}
