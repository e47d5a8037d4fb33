// Stand-in for the game: a fluid.
package net.minecraft;

public class class_3611 {
}
