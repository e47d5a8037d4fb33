// Stand-in for the game: a client particle that moves and ages until it expires.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3874, field_3854, field_3871;
    protected double field_3852, field_3869, field_3850;
    protected int field_3866, field_3847;
    protected float field_3844, field_28786 = 0.98f;
    protected float field_3861 = 1, field_3842 = 1, field_3859 = 1, field_3841 = 1;
    protected boolean field_3862 = true;
    private boolean dead;

    /**
     * The lifetime is fixed at 20 ticks here, whereas the game randomises it.
     */
    protected class_703(class_638 world, double x, double y, double z) { field_3851 = world; field_3874 = x; field_3854 = y; field_3871 = z; field_3847 = 20; }
    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) { this(world, x, y, z); field_3852 = vx; field_3869 = vy; field_3850 = vz; }

    public void method_3070() {
        if (field_3866++ >= field_3847) { method_3085(); return; }
        field_3869 -= 0.04 * field_3844;
        // Adds velocity straight to the position with no collision check, unlike the game's move
        // step.
        field_3874 += field_3852; field_3854 += field_3869; field_3871 += field_3850;
        field_3852 *= field_28786; field_3869 *= field_28786; field_3850 *= field_28786;
    }
    public void method_3084(float r, float g, float b) { field_3861 = r; field_3842 = g; field_3859 = b; }
    public void method_3085() { dead = true; }
    public boolean method_3086() { return !dead; }
    public abstract class_3999 method_18122();

    public float alpha() { return field_3841; }
}
