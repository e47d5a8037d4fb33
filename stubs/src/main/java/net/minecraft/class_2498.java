// Stand-in for the game: block sound groups.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11533 = new class_2498("metal");
    public static final class_2498 field_11543 = new class_2498("wool");
    public static final class_2498 field_11547 = new class_2498("wood");
    public static final class_2498 field_27204 = new class_2498("copper");
    /**
     * Holds only a name; the game's groups also carry sounds, volume and pitch.
     */
    private final String name;
    private class_2498(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
