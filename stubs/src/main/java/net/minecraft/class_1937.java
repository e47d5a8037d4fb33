// Stand-in for the game: a flat world (stone at y <= 63, air above, -64 to 320), every chunk loaded.
package net.minecraft;

import java.util.*;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236;
    /**
     * Seeded with a fixed value, so random results repeat from run to run, unlike a world's random
     * in the game.
     */
    public final class_5819 field_9229 = class_5819.method_43047(1234L);
    final Data data;
    private final class_2784 border = new class_2784();

    /** What the world holds; a client world reads the server world's. */
    static final class Data {
        final Map<class_2338, class_2680> states = new HashMap<>();
        final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
        final List<class_1297> entities = new ArrayList<>();
        final List<Object[]> ticks = new ArrayList<>();
        long time;
    }

    protected class_1937(boolean client, Data data) { field_9236 = client; this.data = data; }

    @Override public class_2680 method_8320(class_2338 pos) {
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return class_2246.field_10124.method_9564();
        class_2680 state = data.states.get(pos);
        return state != null ? state : (pos.method_10264() <= 63 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }
    @Override public class_2586 method_8321(class_2338 pos) { return data.blockEntities.get(pos); }
    @Override public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
    @Override public boolean method_22340(class_2338 pos) { return true; }
    @Override public int method_31607() { return -64; }
    @Override public int method_31600() { return 320; }
    @Override public void method_39279(class_2338 pos, class_2248 block, int delay) { data.ticks.add(new Object[]{pos, block, data.time + delay}); }
    public class_2784 method_8621() { return border; }
    /**
     * Only the height range is checked, whereas the game also refuses positions outside the world
     * border or inside spawn protection.
     */
    public boolean method_8505(class_1657 player, class_2338 pos) { return pos.method_10264() >= method_31607() && pos.method_10264() < method_31600(); }
    public long method_8510() { return data.time; }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return false;
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        data.states.put(pos, state);
        old.method_26204().method_9536(old, this, pos, state, false);
        class_2586 entity = data.blockEntities.get(pos);
        if (entity != null && old.method_27852(state.method_26204())) entity.method_31664(state);
        if (!old.method_27852(state.method_26204()) && state.method_26204() instanceof class_2343 provider) {
            method_8544(pos);
            class_2586 created = provider.method_10123(pos, state);
            if (created != null) { created.method_31662(this); data.blockEntities.put(pos, created); }
        }
        state.method_26204().method_9615(state, this, pos, old, false);
        // Only the neighbours' shape updates run, with no depth limit, and flag 1 (neighbour
        // notification) and flag 2 (client sync) have no effect, unlike the game.
        if ((flags & 16) == 0) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbor = pos.method_10093(direction);
                class_2680 current = method_8320(neighbor);
                class_2680 updated = current.method_26204().method_9559(current, direction.method_10153(), method_8320(pos), this, neighbor, pos);
                if (updated != current) method_8652(neighbor, updated, flags & ~1);
            }
        }
        return true;
    }

    public void method_8544(class_2338 pos) {
        class_2586 removed = data.blockEntities.remove(pos);
        if (removed != null) removed.method_11012();
    }

    public boolean method_8649(class_1297 entity) { data.entities.add(entity); return true; }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : allEntities()) if (entity != except && entity.method_5805() && entity.method_5829().method_994(box)) found.add(entity);
        return found;
    }

    protected List<class_1297> allEntities() { data.entities.removeIf(e -> !e.method_5805()); return new ArrayList<>(data.entities); }

    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {}

    /**
     * Points are tested every 0.01 blocks along the ray instead of the game's exact block-by-block
     * traversal, so the hit point is approximate and very thin shapes can be missed.
     */
    public class_3965 raycast(class_243 start, class_243 direction, double reach, boolean fluids) {
        class_243 dir = direction.method_1029();
        class_2338 previous = class_2338.method_49637(start.field_1352, start.field_1351, start.field_1350);
        for (double t = 0; t <= reach; t += 0.01) {
            class_243 point = start.method_1019(dir.method_1021(t));
            class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
            class_2680 state = method_8320(pos);
            boolean hit = fluids && state.method_26227().method_15771();
            if (!hit && !state.method_26215()) {
                for (class_238 box : state.method_26218(this, pos).method_1090())
                    if (box.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_994(new class_238(point, point.method_1031(1e-6, 1e-6, 1e-6)))) hit = true;
            }
            if (hit) {
                class_2350 side = class_2350.field_11036;
                for (class_2350 d : class_2350.values()) if (pos.method_10093(d).equals(previous)) side = d;
                return new class_3965(point, side, pos, false);
            }
            previous = pos;
        }
        class_243 end = start.method_1019(dir.method_1021(reach));
        return class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }
}
