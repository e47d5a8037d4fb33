/*
 * Particle used for three registered vapour types, steam, cold mist and engine exhaust, chosen by
 * the mode each factory passes. Mode 1 gets the larger scale. The constructor then sets colour,
 * the field_3844 value, lifetime and starting alpha per mode, treating any mode other than 0 or 1
 * as exhaust. Each tick recomputes alpha from the stored opacity by the fraction of lifetime used,
 * reaching zero at the end.
 */
package dev.misalin.desertlab.client.effect;

import dev.misalin.desertlab.registry.ModParticles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_717;

@Environment(EnvType.CLIENT)
public final class MachineVaporParticle extends class_717 {
    /**
     * Starting alpha for the mode, the fixed base the per-tick fade scales down.
     */
    private final float opacity;

    // mode: 0 = steam, 1 = cold mist, 2 = engine exhaust
    private MachineVaporParticle(class_638 level, double x, double y, double z, double motionX, double motionY, double motionZ,
                                 class_4002 sprites, int mode) {
        super(level, x, y, z, motionX, motionY, motionZ, mode == 1 ? 1.7F : 1.1F, sprites);
        // Velocity is kept exactly as passed, with no added lift.
        this.field_3852 = motionX;
        this.field_3869 = motionY;
        this.field_3850 = motionZ;
        this.field_3862 = true;
        this.field_28786 = 0.94F;
        if (mode == 0) {
            this.method_3084(0.94F, 0.97F, 1.0F);
            this.field_3844 = -0.012F;
            this.field_3847 = 30;
            opacity = 0.5F;
        } else if (mode == 1) {
            this.method_3084(0.65F, 0.84F, 0.93F);
            this.field_3844 = 0.018F;
            this.field_3847 = 36;
            opacity = 0.35F;
        } else {
            this.method_3084(0.22F, 0.24F, 0.27F);
            this.field_3844 = -0.009F;
            this.field_3847 = 45;
            opacity = 0.65F;
        }
        this.field_3841 = opacity;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Fade out linearly over the particle's lifetime
        field_3841 = opacity * Math.max(0.0F, 1.0F - (float) field_3866 / field_3847);
    }

    /**
     * Must run on the client before these particle types are spawned; each factory fixes its mode
     * number.
     */
    public static void register() {
        var registry = ParticleFactoryRegistry.getInstance();
        registry.register(ModParticles.STEAM, sprites -> (options, level, x, y, z, mx, my, mz) -> new MachineVaporParticle(level, x, y, z, mx, my, mz, sprites, 0));
        registry.register(ModParticles.COLD_MIST, sprites -> (options, level, x, y, z, mx, my, mz) -> new MachineVaporParticle(level, x, y, z, mx, my, mz, sprites, 1));
        registry.register(ModParticles.ENGINE_EXHAUST, sprites -> (options, level, x, y, z, mx, my, mz) -> new MachineVaporParticle(level, x, y, z, mx, my, mz, sprites, 2));
    }
}
