// Stand-in for the game: an entity with position, look and a bounding box.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected class_1937 world;
    protected double x, y, z;
    protected float yaw, pitch;
    protected UUID uuid = UUID.randomUUID();
    protected boolean removed, sneaking;
    private final class_8109 damageSources = new class_8109();

    protected class_1297(class_1937 world) { this.world = world; }

    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    /**
     * Eyes sit at the feet here, while the game takes eye height from the entity's dimensions.
     */
    protected double eyeHeight() { return 0; }
    public class_243 method_33571() { return new class_243(x, y + eyeHeight(), z); }
    public class_243 method_5720() {
        double f = Math.toRadians(pitch), g = Math.toRadians(-yaw);
        return new class_243(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }
    public UUID method_5667() { return uuid; }
    public boolean method_5715() { return sneaking; }
    public double method_5649(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    public double method_5707(class_243 v) { return method_5649(v.field_1352, v.field_1351, v.field_1350); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public boolean method_5805() { return !removed; }
    /**
     * This stub uses a fixed 0.25 box, while the game sizes the box from the entity type's
     * dimensions.
     */
    protected double width() { return 0.25; }
    protected double height() { return 0.25; }
    public class_238 method_5829() { double w = width() / 2; return new class_238(x - w, y, z - w, x + w, y + height(), z + w); }
    public class_8109 method_48923() { return damageSources; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public void method_5814(double nx, double ny, double nz) { x = nx; y = ny; z = nz; }
}
