/*
 * Computes a first-person hand offset and rotation from an integer style code and a progress
 * fraction. One lift envelope rises quickly and then falls near the end, and it scales a per-style
 * set of offsets and angles. A small sine tremor is added to y.
 */
package dev.misalin.desertlab.consumption;

/** First-person hand pose by style; zero or full progress gives the rest pose. */
public final class ConsumptionMotion {
    public record Pose(float x, float y, float z, float pitch, float yaw, float roll) {}

    public static Pose pose(int style, float progress) {
        // Non-finite progress counts as 0, and out-of-range values are clamped, so both ends fall
        // into the rest-pose return.
        float t = Float.isFinite(progress) ? Math.clamp(progress, 0F, 1F) : 0F;
        if (t == 0F || t == 1F) return new Pose(0F, 0F, 0F, 0F, 0F, 0F);
        // in reaches 1 at t = 1/3 and out stays at 1 until t = 0.75, so lift is 1 between those
        // points. At t = 0.9, out is sin(0.4 · π/2), about 0.59.
        float in = (float) Math.sin(Math.min(1F, t * 3F) * Math.PI / 2D);
        float out = (float) Math.sin(Math.min(1F, (1F - t) * 4F) * Math.PI / 2D);
        float lift = in * out;
        // The tremor completes three sine cycles over the whole use and fades with lift.
        float tremor = (float) Math.sin(t * Math.PI * 6D) * lift;
        // Codes 1 and 6 share a pose. Any code other than 1 to 6 returns the rest pose.
        return switch (style) {
            case 1, 6 -> new Pose(-0.32F * lift, 0.36F * lift + 0.006F * tremor,
                    0.10F * lift, -25F * lift, 16F * lift, 48F * lift);
            case 2 -> new Pose(-0.27F * lift, 0.32F * lift + 0.004F * tremor,
                    0.12F * lift, -18F * lift, 22F * lift, 39F * lift);
            case 3 -> new Pose(-0.36F * lift, 0.40F * lift + 0.003F * tremor,
                    0.08F * lift, -12F * lift, 10F * lift, 12F * lift);
            case 4 -> new Pose(-0.34F * lift, 0.34F * lift + 0.012F * tremor,
                    0.14F * lift, -34F * lift, 26F * lift, 60F * lift);
            case 5 -> new Pose(-0.30F * lift, 0.32F * lift + 0.018F * tremor,
                    0.10F * lift, -64F * lift, 12F * lift, 12F * lift);
            default -> new Pose(0F, 0F, 0F, 0F, 0F, 0F);
        };
    }

    private ConsumptionMotion() {}
}
