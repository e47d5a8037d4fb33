/*
 * Registers one sound event per machine kind, nicotine station kind, beverage station kind and
 * feedback id, and two per product type, then serves them by bare id through get. The SOUNDS map
 * is filled only by initialize, so get returns null for any id looked up earlier.
 */
package dev.misalin.desertlab.registry;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.beverage.BeverageStationBlock;
import dev.misalin.desertlab.consumption.ConsumptionFeedback;
import dev.misalin.desertlab.machine.MachineKind;
import dev.misalin.desertlab.nicotine.NicotineStationBlock;
import dev.misalin.desertlab.product.ProductType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
    /**
     * Keyed by the bare id; if two sources produce the same id, the later put replaces the earlier
     * entry.
     */
    private static final Map<String, class_3414> SOUNDS = new HashMap<>();

    private ModSounds() {
    }

    public static void initialize() {
        for (MachineKind kind : MachineKind.values()) {
            register(kind.id());
        }
        for (NicotineStationBlock.Kind kind : NicotineStationBlock.Kind.values()) {
            register(kind.id());
        }
        for (BeverageStationBlock.Kind kind : BeverageStationBlock.Kind.values()) {
            register(kind.id());
        }
        // A product with id "x" yields two sounds, "effect_x" and "hallucination_x".
        for (ProductType product : ProductType.values()) {
            register("effect_" + product.id());
            register("hallucination_" + product.id());
        }
        for (String id : ConsumptionFeedback.SOUND_IDS) {
            register(id);
        }
    }

    private static void register(String id) {
        // The same namespaced key serves as both the registry id and the sound event's own id.
        class_2960 key = Desert.id(id);
        SOUNDS.put(id, class_2378.method_10230(
                class_7923.field_41172,
                key,
                class_3414.method_47908(key)));
    }

    public static class_3414 get(String id) {
        return SOUNDS.get(id);
    }
}
