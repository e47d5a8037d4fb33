// Stand-in for the game: the common parts of a sound instance.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_3414 field_5448;
    protected final class_3419 field_5447;
    protected float field_5442 = 1f, field_5441 = 1f;
    protected double field_5439, field_5450, field_5449;
    protected boolean field_5446, field_18936;
    protected int field_5451;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;

    /**
     * The random argument is ignored here, while the game keeps it to pick a sound variant.
     */
    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) { field_5448 = sound; field_5447 = category; }
    @Override public class_3414 sound() { return field_5448; }
    @Override public float volume() { return field_5442; }
}
