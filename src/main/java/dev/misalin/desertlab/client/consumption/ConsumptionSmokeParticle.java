/*
 * Smoke particle shared by two registered types, tobacco smoke and vape cloud, which differ only
 * in the vape flag each factory passes. The constructor derives scale, lifetime, colour, the
 * field_3844 value, friction and starting velocity from that flag and keeps the starting alpha in
 * opacity. Each tick then recomputes alpha from opacity by the fraction of the lifetime already
 * used.
 */
package dev.misalin.desertlab.client.consumption;

import dev.misalin.desertlab.registry.ModParticles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_717;

@Environment(EnvType.CLIENT)
public final class ConsumptionSmokeParticle extends class_717 {
    /**
     * Starting alpha, kept so each tick recomputes alpha from a fixed base rather than shrinking
     * the previous value.
     */
    private final float opacity;

    private ConsumptionSmokeParticle(class_638 level, double x, double y, double z, double motionX, double motionY, double motionZ,
                                     class_4002 sprites, boolean vape) {
        super(level, x, y, z, motionX, motionY, motionZ, vape ? 1.7F : 0.65F, sprites);
        // Lifetime in ticks, also the divisor in the fade below, so it must stay above zero.
        this.field_3847 = vape ? 42 : 60;
        this.opacity = vape ? 0.38F : 0.48F;
        this.field_3841 = opacity;
        this.method_3084(vape ? 0.94F : 0.62F, vape ? 0.97F : 0.63F, vape ? 1.0F : 0.65F);
        this.field_3844 = vape ? -0.004F : -0.009F;
        this.field_28786 = 0.96F;
        this.field_3862 = true;
        this.field_3852 = motionX;
        // Adds a small upward bias on top of whatever vertical motion the spawner passed.
        this.field_3869 = motionY + 0.012;
        this.field_3850 = motionZ;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Fade out linearly over the particle's lifetime
        field_3841 = opacity * Math.max(0.0F, 1.0F - (float) field_3866 / field_3847);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    /**
     * Must run on the client before either particle type is spawned; each factory keeps the sprite
     * set it is given.
     */
    public static void register() {
        ParticleFactoryRegistry.getInstance().register(ModParticles.TOBACCO_SMOKE,
            sprites -> (options, level, x, y, z, mx, my, mz) -> new ConsumptionSmokeParticle(level, x, y, z, mx, my, mz, sprites, false));
        ParticleFactoryRegistry.getInstance().register(ModParticles.VAPE_CLOUD,
            sprites -> (options, level, x, y, z, mx, my, mz) -> new ConsumptionSmokeParticle(level, x, y, z, mx, my, mz, sprites, true));
    }
}
