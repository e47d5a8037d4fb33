// Stand-in for the game: the client options the mod reads.
package net.minecraft;

public final class class_315 {
    public boolean field_1842;
}
