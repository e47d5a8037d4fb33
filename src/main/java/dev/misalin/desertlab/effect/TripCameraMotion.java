/*
 * Computes roll, pitch and yaw camera offsets as a pure function of product, quality, elapsed
 * seconds and the comedown flag, keeping no state. Each product has its own periodic curves:
 * sines, some shaped through tanh, triangle or stair. Before scaling they stay within 24 in
 * magnitude when active and 16 in withdrawal. The result is then scaled by EffectProfile.strength
 * or withdrawalStrength.
 */
package dev.misalin.desertlab.effect;

import dev.misalin.desertlab.product.ProductType;

public record TripCameraMotion(double roll, double pitch, double yaw) {
    /**
     * Both switches name every ProductType constant with no default, so a new product will not
     * compile until it gets a case in each.
     */
    public static TripCameraMotion sample(ProductType product, int quality, double timeSeconds, boolean comeDown) {
        if (comeDown) {
            return withdrawal(product, quality, timeSeconds);
        }
        double power = EffectProfile.forProduct(product).strength(quality);
        double t = timeSeconds;
        TripCameraMotion motion = switch (product) {
            // tanh(2.4 * sin) flattens the peaks, so yaw lingers near ±24 * tanh(2.4) ≈ ±23.6
            // before swinging back.
            case METHAMPHETAMINE -> new TripCameraMotion(
                    0.0,
                    3.0*Math.sin(t*1.7),
                    24.0*Math.tanh(2.4*Math.sin(t*0.64)));
            case COCAINE -> new TripCameraMotion(
                    3.0*Math.sin(t*0.70),
                    24.0*Math.tanh(3.0*Math.sin(t*1.35)),
                    5.0*Math.sin(t*0.43));
            case MDMA -> new TripCameraMotion(
                    8.0*Math.sin(t*0.42),
                    24.0*Math.sin(t*0.31),
                    12.0*Math.cos(t*0.31));
            case LSD -> new TripCameraMotion(
                    24.0*Math.sin(t*1.90),
                    12.0*Math.sin(t*2.603 + 0.60),
                    8.4*Math.cos(t*1.577));
            case KETAMINE -> new TripCameraMotion(
                    24.0*Math.tanh(2.0*Math.sin(t*0.210)),
                    13.0*Math.sin(t*0.290 + 1.20),
                    -13.0*Math.sin(t*0.290));
            // The offset sine keeps pitch between 0 and 24 instead of around zero, so it only ever
            // tilts one way.
            case CANNABIS -> new TripCameraMotion(
                    3.0*Math.sin(t*0.18),
                    24.0*(0.5+0.5*Math.sin(t*0.24)),
                    4.0*Math.sin(t*0.15));
            case PSILOCYBIN -> new TripCameraMotion(
                    12.00*Math.sin(t*0.61)*Math.cos(t*0.17),
                    17.0*Math.sin(t*0.37),
                    24.0*Math.sin(t*0.43 + 0.70));
            // At t = 0, roll and yaw sit at -6 and -24, while pitch starts a quarter cycle on, at
            // 0.
            case MESCALINE -> new TripCameraMotion(
                    6.0*triangle(t*0.120),
                    13.0*triangle(t*0.090 + 0.25),
                    24.0*triangle(t*0.075));
            case TWO_CB -> new TripCameraMotion(
                    24.0*stair(t*0.140),
                    9.0*stair(t*0.110 + 0.25),
                    11.0*stair(t*0.090));
        };
        // Every axis is multiplied by the same power, so a peak of 24 becomes 12 at power 0.5.
        return new TripCameraMotion(motion.roll * power, motion.pitch * power, motion.yaw * power);
    }

    private static TripCameraMotion withdrawal(ProductType product, int quality, double t) {
        double power = EffectProfile.withdrawalStrength(quality);
        TripCameraMotion motion = switch (product) {
            case METHAMPHETAMINE -> new TripCameraMotion(2.0*Math.sin(t*3.10), 14.0*Math.sin(t*0.72), 7.0*Math.sin(t*2.20));
            case COCAINE -> new TripCameraMotion(12.0*Math.tanh(2.0*Math.sin(t*0.80)), 3.0*Math.sin(t*2.7), 8.0*Math.sin(t*0.57));
            case MDMA -> new TripCameraMotion(9.0*Math.sin(t*0.23), 15.0*Math.sin(t*0.19), 3.0*Math.cos(t*0.31));
            case LSD -> new TripCameraMotion(14.0*Math.sin(t*0.57), 8.0*Math.sin(t*0.83), 10.0*Math.sin(t*0.41));
            // Pitch rides on a 10 offset, so it swings between 5 and 15 and never returns to
            // level.
            case KETAMINE -> new TripCameraMotion(16.0*Math.sin(t*0.16), 10.0+5.0*Math.sin(t*0.21), -9.0*Math.sin(t*0.18));
            case CANNABIS -> new TripCameraMotion(2.0*Math.sin(t*0.13), 12.0+4.0*Math.sin(t*0.17), 5.0*Math.sin(t*0.11));
            case PSILOCYBIN -> new TripCameraMotion(8.0*Math.sin(t*0.39), 11.0*Math.sin(t*0.32), 14.0*Math.sin(t*0.27));
            case MESCALINE -> new TripCameraMotion(7.0*triangle(t*0.070), 14.0*triangle(t*0.050), 10.0*triangle(t*0.090));
            case TWO_CB -> new TripCameraMotion(12.0*stair(t*0.100), 7.0*stair(t*0.130), 14.0*stair(t*0.080));
        };
        return new TripCameraMotion(motion.roll * power, motion.pitch * power, motion.yaw * power);
    }

    /**
     * Phase 0 gives -1, 0.25 gives 0 and 0.5 gives 1. Negative input wraps the same way through
     * floor, so -0.25 has phase 0.75 and gives 0.
     */
    private static double triangle(double cycles) {
        double phase = cycles - Math.floor(cycles);
        return 1.0 - 4.0 * Math.abs(phase - 0.5);
    }

    // Triangle wave pushed through tanh, giving soft plateaus at the extremes
    private static double stair(double cycles) {
        // Values near 0 pass through almost linearly, so 0.25 gives tanh(1) ≈ 0.76, while the
        // extremes reach tanh(4) ≈ 0.9993.
        return Math.tanh(4.0*triangle(cycles));
    }
}
