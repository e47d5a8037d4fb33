// Stand-in for the game: a set of feature flags.
package net.minecraft;

/**
 * This stub holds no flags, unlike the game's set.
 */
public final class class_7699 {
}
