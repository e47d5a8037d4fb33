/*
 * Defines a yellow smoke particle built on class_717, plus a provider that creates one per spawn
 * from the sprite set it was given. Every instance gets the same tint, an upward push, a fixed 55
 * for field_3847 and field_3862 switched off.
 */
package dev.misalin.desertlab.client.effect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_717;

/** Client particle for yellow smoke. */
@Environment(EnvType.CLIENT)
public final class YellowSmokeParticle extends class_717 {
    private YellowSmokeParticle(class_638 level, double x, double y, double z,
                                double vx, double vy, double vz, class_4002 sprites) {
        // A fixed 0.025 is added to the vertical speed, so even a puff spawned with zero velocity
        // rises; 2.8 goes to the base constructor.
        super(level, x, y, z, vx, vy + 0.025d, vz, 2.8f, sprites);
        // Tints the sprite yellow, with field_3841 fixed at 0.70 below.
        this.method_3084(0.92f, 0.76f, 0.12f);
        this.field_3841 = 0.70f;
        this.field_3847 = 55;
        this.field_3862 = false;
    }

    @Environment(EnvType.CLIENT)
    public static final class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) { this.sprites = sprites; }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
                                         double vx, double vy, double vz) {
            return new YellowSmokeParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
