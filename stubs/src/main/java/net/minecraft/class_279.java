// Stand-in for the game: a post effect processor; it records the uniforms it is given.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_279 implements AutoCloseable {
    private static final List<class_279> OPEN = new ArrayList<>();
    private final Map<String, Float> uniforms = new HashMap<>();

    public class_279(class_1060 textures, class_3300 resources, class_276 framebuffer, class_2960 id) { OPEN.add(this); }

    public void method_1259(int width, int height) {}
    public void method_57799(String name, float value) { uniforms.put(name, value); }
    public void method_1258(float tickDelta) {}
    @Override public void close() { OPEN.remove(this); }

    public Map<String, Float> uniforms() { return uniforms; }
    /** Host: the processors made and not yet closed. */
    public static List<class_279> open() { return OPEN; }
}
