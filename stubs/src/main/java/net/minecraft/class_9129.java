// Stand-in for the game: a packet byte buffer that knows the registries.
package net.minecraft;

/**
 * This stub carries no registries, unlike the game's buffer, which holds a registry lookup.
 */
public class class_9129 extends class_2540 {
}
