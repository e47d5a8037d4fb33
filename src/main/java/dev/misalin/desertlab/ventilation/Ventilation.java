/*
 * Finds where a filter's air leaves a tent in two breadth-first searches over duct blocks: first
 * inside the tent from the filter to the tent's own vent port, then outside the tent from that
 * port to a vent outlet, whose position is returned. Both searches go through walk, which is told
 * which positions may hold ducts and which position ends the search. Any failed step gives an
 * empty result.
 */
package dev.misalin.desertlab.ventilation;

import dev.misalin.desertlab.machine.MachineBlockEntity;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.tent.TentPartBlockEntity;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

/** Follows vent ducts from the filter to the tent's vent port and on, outside, to a vent outlet. */
public final class Ventilation {
    /**
     * Caps each search at 65 polled positions, the start plus up to 64 ducts, because the loop
     * keeps going while ducts <= 64.
     */
    private static final int LIMIT = 64;

    public static Optional<class_2338> findOutlet(class_3218 level, MachineBlockEntity filter, TentPartBlockEntity controller) {
        class_2338 origin = controller.origin();
        if (origin == null) return Optional.empty();
        // With origin (0, 64, 0) the port is at (3, 66, 0). That is one block past the interior's
        // x limit of 2, on the x = 3 shell that tent() still counts as tent.
        class_2338 port = origin.method_10069(3, 2, 0);
        if (!level.method_8320(port).method_27852(ModContent.block("vent_port"))
                || !(level.method_8321(port) instanceof TentPartBlockEntity part)
                || !part.belongsTo(origin, controller.tentId())) return Optional.empty();
        if (walk(level, filter.method_11016(), pos -> inside(origin, pos), pos -> pos.equals(port)).isEmpty()) return Optional.empty();
        return walk(level, port, pos -> !tent(origin, pos),
                pos -> !tent(origin, pos) && level.method_8320(pos).method_27852(ModContent.block("vent_outlet")));
    }

    // Breadth-first along ducts in the allowed area, from start to the first neighbour that is a goal.
    private static Optional<class_2338> walk(class_3218 level, class_2338 start, Predicate<class_2338> area, Predicate<class_2338> goal) {
        Set<class_2338> seen = new HashSet<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        queue.add(start);
        seen.add(start);
        for (int ducts = 0; !queue.isEmpty() && ducts <= LIMIT; ducts++) {
            class_2338 current = queue.poll();
            for (class_2350 direction : class_2350.values()) {
                class_2338 next = current.method_10093(direction);
                if (!seen.add(next) || !level.method_22340(next)) continue;
                // The goal is tested before the area, so the goal may lie outside the area, as the
                // port at x = 3 lies outside inside(). Since seen.add already marked this
                // position, it is never tested again.
                if (goal.test(next)) return Optional.of(next);
                if (area.test(next) && level.method_8320(next).method_27852(ModContent.block("vent_duct"))) queue.add(next);
            }
        }
        return Optional.empty();
    }

    private static boolean inside(class_2338 origin, class_2338 pos) {
        int x = pos.method_10263() - origin.method_10263(), y = pos.method_10264() - origin.method_10264(), z = pos.method_10260() - origin.method_10260();
        return Math.abs(x) <= 2 && Math.abs(z) <= 2 && y >= 0 && y < 4;
    }

    private static boolean tent(class_2338 origin, class_2338 pos) {
        int x = pos.method_10263() - origin.method_10263(), y = pos.method_10264() - origin.method_10264(), z = pos.method_10260() - origin.method_10260();
        return Math.abs(x) <= 3 && Math.abs(z) <= 3 && y >= -1 && y <= 4;
    }

    private Ventilation() {}
}
