// Stand-in for the game: the client's world, a view of the server's overworld.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_631 chunks = new class_631(this);
    public class_638(class_3218 server) { super(true, server.data); }
    public class_631 method_2935() { return chunks; }
    @Override public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_310.method_1551().field_1713.method_3056(effect, x, y, z, vx, vy, vz);
    }
}
