// Stand-in for the game: the client's particle manager; particles are made by their registered factories.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_702 {
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    private final List<class_703> particles = new ArrayList<>();
    private final List<class_2396<?>> spawned = new ArrayList<>();

    public void register(class_2396<?> type, class_707<?> factory) { factories.put(type, factory); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_703 method_3056(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_310 client = class_310.method_1551();
        spawned.add(effect.method_10295());
        class_707 factory = factories.get(effect.method_10295());
        if (factory == null || client.field_1687 == null) return null;
        class_703 particle = factory.method_3090(effect, client.field_1687, x, y, z, vx, vy, vz);
        // Keeps every particle in one unbounded list; the game queues new particles and caps each
        // sheet at a fixed count.
        if (particle != null) particles.add(particle);
        return particle;
    }

    void tick() {
        for (class_703 particle : new ArrayList<>(particles)) particle.method_3070();
        particles.removeIf(p -> !p.method_3086());
    }
    void clear() { particles.clear(); spawned.clear(); }
    /** Host: live particles. */
    public List<class_703> particles() { return particles; }
    /** Host: the types of every particle spawned, oldest first. */
    public List<class_2396<?>> spawned() { return spawned; }
}
