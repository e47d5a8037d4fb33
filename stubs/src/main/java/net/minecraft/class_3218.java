// Stand-in for the game: the server's overworld; it ticks scheduled block ticks and block entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistent = new class_26();

    public class_3218(MinecraftServer server) { super(false, new Data()); this.server = server; }

    public class_26 method_17983() { return persistent; }

    @Override protected List<class_1297> allEntities() {
        List<class_1297> all = super.allEntities();
        all.addAll(server.method_3760().method_14571());
        return all;
    }

    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return 0;
        if (count == 0) {
            client.field_1713.method_3056(effect, x, y, z, dx * speed, dy * speed, dz * speed);
        } else {
            for (int i = 0; i < count; i++)
                client.field_1713.method_3056(effect, x + field_9229.method_43059() * dx, y + field_9229.method_43059() * dy, z + field_9229.method_43059() * dz,
                        field_9229.method_43059() * speed, field_9229.method_43059() * speed, field_9229.method_43059() * speed);
        }
        // Particles go straight into the client's particle manager, and the requested count comes
        // back (0 when no client world exists); the game sends them to nearby players and returns
        // how many players got them.
        return count;
    }

    /** One server tick of the world: time, due block ticks, block entity tickers. */
    public void tick() {
        data.time++;
        List<Object[]> due = new ArrayList<>();
        data.ticks.removeIf(t -> (long) t[2] <= data.time && due.add(t));
        for (Object[] t : due) {
            class_2338 pos = (class_2338) t[0];
            class_2680 state = method_8320(pos);
            if (state.method_26204() == t[1]) state.method_26204().method_9588(state, this, pos, field_9229);
        }
        for (class_2586 entity : new ArrayList<>(data.blockEntities.values())) tickEntity(entity);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickEntity(class_2586 entity) {
        if (entity.method_11015()) return;
        class_2680 state = entity.method_11010();
        if (state.method_26204() instanceof class_2343 provider) {
            class_5558 ticker = provider.method_31645(this, state, entity.method_11017());
            if (ticker != null) ticker.tick(this, entity.method_11016(), state, entity);
        }
    }
}
