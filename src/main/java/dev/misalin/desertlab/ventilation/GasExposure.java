/*
 * Keeps short-lived gas sources per level and, on every twentieth server tick, gives effects and
 * light damage to players near one who pass the player and ProtectiveEquipment checks. publish
 * records a vent outlet and puffs yellow smoke over it; contaminateLab records a tent by its
 * origin. Each call sets that source's expiry to the level's method_8510 value plus SOURCE_TICKS,
 * so a source stays live only while it keeps being refreshed. initialize registers the tick
 * handler, which drops expired entries first and then checks each player only against the sources
 * of that player's own level.
 */
package dev.misalin.desertlab.ventilation;

import dev.misalin.desertlab.equipment.ProtectiveEquipment;
import dev.misalin.desertlab.registry.ModEffects;
import dev.misalin.desertlab.registry.ModParticles;
import dev.misalin.desertlab.tent.TentPartBlockEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Lab gas: contaminated tents and live vent outlets expose unprotected players. */
public final class GasExposure {
    private static final int SOURCE_TICKS = 40;
    private static final double OUTLET_RANGE = 4.0;
    /**
     * Weak level keys let an unloaded level's entries go with it; the inner maps hold one expiry
     * per position, and a repeated put moves that expiry later.
     */
    private static final Map<class_3218, Map<class_2338, Long>> OUTLETS = new WeakHashMap<>();
    private static final Map<class_3218, Map<class_2338, Long>> LABS = new WeakHashMap<>();

    public static void publish(class_3218 level, class_2338 outlet) {
        level.method_14199(ModParticles.YELLOW_SMOKE, outlet.method_10263() + 0.5, outlet.method_10264() + 1.05,
                outlet.method_10260() + 0.5, 3, 0.15, 0.05, 0.15, 0.01);
        OUTLETS.computeIfAbsent(level, key -> new HashMap<>()).put(outlet.method_10062(), level.method_8510() + SOURCE_TICKS);
    }

    public static void contaminateLab(class_3218 level, TentPartBlockEntity controller) {
        // Without an origin nothing is recorded.
        if (controller.origin() != null) {
            LABS.computeIfAbsent(level, key -> new HashMap<>()).put(controller.origin(), level.method_8510() + SOURCE_TICKS);
        }
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return;
            // Purging before the check means an entry whose expiry equals the current value still
            // counts on this pass.
            OUTLETS.forEach((level, outlets) -> outlets.values().removeIf(until -> until < level.method_8510()));
            LABS.forEach((level, labs) -> labs.values().removeIf(until -> until < level.method_8510()));
            for (class_3222 player : server.method_3760().method_14571()) {
                if (!player.method_5805() || player.method_7325() || ProtectiveEquipment.protectedFromGas(player)) continue;
                Map<class_2338, Long> outlets = OUTLETS.getOrDefault(player.method_37908(), Map.of());
                Map<class_2338, Long> labs = LABS.getOrDefault(player.method_37908(), Map.of());
                class_2338 pos = player.method_24515();
                // Inside a lab means x and z within 2 of the origin and y from the origin up to
                // origin + 3, a 5 by 5 by 4 box; near an outlet means squared distance at most 16,
                // so no root is taken.
                boolean exposed = labs.keySet().stream().anyMatch(origin -> Math.abs(pos.method_10263() - origin.method_10263()) <= 2
                        && Math.abs(pos.method_10260() - origin.method_10260()) <= 2
                        && pos.method_10264() >= origin.method_10264() && pos.method_10264() < origin.method_10264() + 4)
                        || outlets.keySet().stream().anyMatch(outlet -> outlet.method_46558().method_1025(player.method_33571()) <= OUTLET_RANGE * OUTLET_RANGE);
                if (!exposed) continue;
                player.method_6092(new class_1293(ModEffects.NAUSEA, 100, 0, false, false, true));
                player.method_6092(new class_1293(ModEffects.POISONING, 100, 0, false, false, true));
                // Always leaves at least 1: at 1.5 the damage is 0.5, at 20 it is 1, and at 1 or
                // less it is 0, so no hit is dealt.
                float damage = Math.min(1f, Math.max(0, player.method_6032() - 1f));
                if (!player.method_56992() && damage > 0f) {
                    player.method_5643(player.method_48923().method_48831(), damage);
                }
            }
        });
    }

    private GasExposure() {}
}
