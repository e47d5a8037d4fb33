/*
 * Registers six simple particle types under the mod's namespace and keeps them in public fields,
 * which stay null until initialize runs.
 */
package dev.misalin.desertlab.registry;

import dev.misalin.desertlab.Desert;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public final class ModParticles {
    public static class_2400 YELLOW_SMOKE;
    public static class_2400 STEAM;
    public static class_2400 COLD_MIST;
    public static class_2400 ENGINE_EXHAUST;
    public static class_2400 TOBACCO_SMOKE;
    public static class_2400 VAPE_CLOUD;

    private ModParticles() {
    }

    public static void initialize() {
        YELLOW_SMOKE = register("yellow_smoke");
        STEAM = register("steam");
        COLD_MIST = register("cold_mist");
        ENGINE_EXHAUST = register("engine_exhaust");
        TOBACCO_SMOKE = register("tobacco_smoke");
        VAPE_CLOUD = register("vape_cloud");
    }

    /**
     * Each type comes from FabricParticleTypes.simple() and is returned for the caller to store.
     */
    private static class_2400 register(String id) {
        return class_2378.method_10230(
                class_7923.field_41180,
                Desert.id(id),
                FabricParticleTypes.simple());
    }
}
