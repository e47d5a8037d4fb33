// Stand-in for the game: a rising smoke particle.
package net.minecraft;

public class class_717 extends class_703 {
    protected final float scale;
    protected class_717(class_638 world, double x, double y, double z, double vx, double vy, double vz, float scale, class_4002 sprites) {
        super(world, x, y, z, vx, vy, vz);
        this.scale = scale;
        // The game divides by a random factor here, so its lifetimes vary.
        field_3847 = (int) (8 / 0.6 * scale);
        field_28786 = 0.96f;
    }
    @Override public class_3999 method_18122() { return class_3999.field_17829; }
}
