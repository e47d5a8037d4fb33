// Stand-in for the game: raycast settings.
package net.minecraft;

public final class class_3959 {
    public enum class_242 { field_1348, field_1345, field_1347 }
    private class_3959() {}
}
