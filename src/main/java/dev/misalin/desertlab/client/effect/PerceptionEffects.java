/*
 * Holds the local player's current effect state as received from the server and turns it into
 * client visuals: a post-processing shader pass, camera rotation, a HUD panel and a looping
 * product sound. receive replaces the shared static state. tick advances that state once per
 * client tick and also drives hallucinations and the sound. renderWorld, hud and applyCameraMotion
 * read the same state every frame. The shader chain is built lazily on first use and closed by
 * release, and the clock counter supplies time in seconds to both the shader and the camera
 * sampling.
 */
package dev.misalin.desertlab.client.effect;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.client.beverage.BeverageVisuals;
import dev.misalin.desertlab.client.config.ClientOptions;
import dev.misalin.desertlab.client.ui.LabPanels;
import dev.misalin.desertlab.client.ui.LabTheme;
import dev.misalin.desertlab.effect.EffectProfile;
import dev.misalin.desertlab.effect.PlayerEffectState;
import dev.misalin.desertlab.effect.TripCameraMotion;
import dev.misalin.desertlab.network.LabNetworking;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModSounds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_279;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

/** Client-only haze, camera drift, HUD, and ambient effect sound. */
@Environment(EnvType.CLIENT)
public final class PerceptionEffects {
    /**
     * Current effect, or null when none; it is replaced by receive and reassigned on every tick.
     */
    private static PlayerEffectState state;
    /**
     * Shader chain built on the first render that has an active effect; it is null again after
     * release.
     */
    private static class_279 chain;
    /**
     * Set once building or running the chain throws, so renderWorld stops retrying every frame;
     * only release clears it.
     */
    private static boolean failed;
    /**
     * Last size passed to the chain; renderWorld zeroes width after a rebuild so the next frame
     * always resizes.
     */
    private static int width;
    private static int height;
    /**
     * Ticks counted while a world is loaded and the method_1493 check is false, even with no
     * effect; only reset zeroes it.
     */
    private static int clock;
    /**
     * Looping sound for the current product, or null when none is playing.
     */
    private static Ambient ambient;

    public static PlayerEffectState currentState() { return state; }

    public static void receive(LabNetworking.EffectPayload packet) {
        // Indices outside ProductType are dropped before values() is indexed.
        if (packet.product() < 0 || packet.product() >= ProductType.values().length) return;
        try {
            PlayerEffectState next = new PlayerEffectState(ProductType.values()[packet.product()],
                    packet.quality(), packet.remaining(), packet.cooldown(), packet.aftermath());
            // Sound and hallucinations restart only for a first effect, a changed product, or
            // remaining time rising by more than 40 ticks. For example, 300 remaining after 250
            // restarts them, while 280 after 250 does not.
            if (state == null || next.product() != state.product()
                    || next.remainingTicks() > state.remainingTicks() + 40) {
                stopSound();
                Hallucinations.clear();
            }
            state = next;
        } catch (IllegalArgumentException invalid) {
            Desert.LOGGER.warn("Ignored invalid laboratory effect packet");
        }
    }

    private static void stopSound() {
        if (ambient != null) {
            ambient.finish();
            ambient = null;
        }
    }

    /**
     * Full teardown for when no session exists; unlike release, it also drops the state and zeroes
     * the clock.
     */
    public static void reset() {
        state = null; clock = 0; stopSound(); Hallucinations.clear(); release();
    }

    /**
     * Clears failed so the next render may rebuild the chain, while the effect state is kept.
     */
    public static void release() {
        BeverageVisuals.release();
        if (chain != null) { chain.close(); chain = null; }
        failed = false;
    }

    public static void tick(class_310 mc) {
        // Without a player or a world, everything is torn down.
        if (mc.field_1724 == null || mc.field_1687 == null) { reset(); return; }
        // While this is true, the clock and the effect timers both freeze.
        if (mc.method_1493()) return;
        clock++;
        if (state == null) return;
        state = state.tick();
        if (state.expired()) {
            state = null; stopSound(); Hallucinations.clear(); return;
        }
        // At zero intensity only the sound and the hallucinations stop; the state keeps counting
        // down, so the HUD timers stay correct.
        if (ClientOptions.INSTANCE.effectIntensity <= 0f) {
            stopSound(); Hallucinations.clear(); return;
        }
        // Hallucinations run only in the main phase; the comedown clears them.
        if (!state.comedown()) Hallucinations.tick(state); else Hallucinations.clear();
        // A fresh sound starts when there is none or when either check on the current instance
        // fails, which recovers a loop that the sound manager dropped.
        if (ambient == null || ambient.method_4793()
                || !mc.method_1483().method_4877(ambient)) {
            stopSound();
            ambient = new Ambient(state.product()); mc.method_1483().method_4873(ambient);
        }
    }

    public static void renderWorld() {
        BeverageVisuals.renderWorld();
        class_310 mc = class_310.method_1551();
        float intensity = ClientOptions.INSTANCE.effectIntensity;
        if (state == null || state.expired() || intensity <= 0f || failed) return;
        try {
            if (chain == null) {
                chain = new class_279(mc.method_1531(), mc.method_1478(),
                        mc.method_1522(), Desert.id("shaders/post/perception.json"));
                // Forces the resize below on the first frame after a rebuild.
                width = 0;
            }
            int w = mc.method_22683().method_4489(), h = mc.method_22683().method_4506();
            if (width != w || height != h) { chain.method_1259(w, h); width = w; height = h; }
            // Fade ramps down over the last 40 ticks of whichever timer is active: 20 ticks left
            // gives 0.5, and 100 gives 1.
            float fade = Math.min(1f, (state.comedown() ? state.aftermathTicks() : state.remainingTicks()) / 40f);
            // In the main phase strength grows with quality, so quality 50 at intensity 1 with
            // full fade gives 0.2 + 0.4 = 0.6; the comedown uses the withdrawal strength instead.
            chain.method_57799("Strength", intensity * (state.comedown()
                    ? (float) EffectProfile.withdrawalStrength(state.quality())
                    : 0.2f + 0.8f * state.quality() / 100f) * fade);
            chain.method_57799("Sickness", (float) EffectProfile.forProduct(state.product()).toxicity(state.quality()) * intensity * fade);
            chain.method_57799("Aftermath", state.comedown() ? 1f : 0f);
            // The shader picks its look by product ordinal, so reordering ProductType changes
            // which look each product gets.
            chain.method_57799("Profile", state.product().ordinal());
            chain.method_57799("Motion", ClientOptions.INSTANCE.imageMotion ? 1f : 0f);
            chain.method_57799("Clock", clock / 20f);
            // Blend and depth test are off for the full-screen pass, and depth test and depth mask
            // are switched back on right after it.
            RenderSystem.disableBlend(); RenderSystem.disableDepthTest(); RenderSystem.resetTextureMatrix();
            chain.method_1258(0f); mc.method_1522().method_1235(true);
            RenderSystem.enableDepthTest(); RenderSystem.depthMask(true);
        } catch (Exception error) {
            Desert.LOGGER.error("Laboratory shader unavailable; effect HUD remains enabled", error);
            // release runs first because it clears failed; setting failed afterwards stops later
            // retries, and the same restore as the success path follows.
            release(); failed = true; mc.method_1522().method_1235(true);
            RenderSystem.enableDepthTest(); RenderSystem.depthMask(true);
        }
    }

    /**
     * Skipped when there is no effect or when mc.field_1690.field_1842 is set.
     */
    public static void hud(class_332 g) {
        class_310 mc = class_310.method_1551();
        if (state == null || mc.field_1690.field_1842) return;
        int x = 8, y = 8;
        // Seconds round up: (ticks + 19) / 20 shows 1 s for 1 to 20 ticks and 2 s for 21.
        String first = (state.comedown() ? "Отход · " : "") + state.product().label()
                + " · " + EffectProfile.forProduct(state.product()).label() + " • "
                + ((state.comedown() ? state.aftermathTicks() : state.remainingTicks()) + 19) / 20 + " с";
        String second = "Качество " + state.quality() + "%"
                + (state.cooldownTicks() > 0 ? " • повтор: " + (state.cooldownTicks() + 19) / 20 + " с" : " • готово");
        // Shows the withdrawal label in the comedown, or a warning below quality 65, and is
        // otherwise empty, which shrinks the panel from 47 to 31 pixels high.
        String third = state.comedown() ? EffectProfile.withdrawal(state.product()).label()
                : (state.quality() < 65 ? "Интоксикация • риск потери здоровья" : "");
        // Width is the widest line plus 14 for the 7-pixel margins on each side, but never less
        // than 174.
        int w = Math.max(174, Math.max(mc.field_1772.method_1727(third), Math.max(mc.field_1772.method_1727(first), mc.field_1772.method_1727(second))) + 14);
        LabPanels.panel(g, x, y, w, third.isEmpty() ? 31 : 47, 0xDC0D141B);
        g.method_51433(mc.field_1772, first, x + 7, y + 5, LabTheme.TEAL, false);
        g.method_51433(mc.field_1772, second, x + 7, y + 17, LabTheme.MUTED, false);
        if (!third.isEmpty()) g.method_51433(mc.field_1772, third, x + 7, y + 33, LabTheme.RED, false);
    }

    /**
     * Rotates the pose by sampled roll, pitch and yaw, each scaled by intensity; adding delta to
     * the clock gives smooth time between ticks.
     */
    public static void applyCameraMotion(class_4587 pose, float delta) {
        ClientOptions options = ClientOptions.INSTANCE;
        if (state == null || state.expired() || !options.imageMotion || options.effectIntensity <= 0f) return;
        TripCameraMotion motion = TripCameraMotion.sample(state.product(), state.quality(),
                (clock + delta) / 20.0, state.comedown());
        float power = options.effectIntensity;
        pose.method_22907(class_7833.field_40718.rotationDegrees((float) motion.roll() * power));
        pose.method_22907(class_7833.field_40714.rotationDegrees((float) motion.pitch() * power));
        pose.method_22907(class_7833.field_40716.rotationDegrees((float) motion.yaw() * power));
    }

    @Environment(EnvType.CLIENT)
    private static final class Ambient extends class_1101 {
        Ambient(ProductType type) {
            super(ModSounds.get("effect_" + type.id()), class_3419.field_15256, class_1113.method_43221());
            // field_5442 starts at 0.08 and is overwritten on every update.
            this.field_5446 = true; this.field_18936 = true; this.field_5440 = class_1113.class_1114.field_5478; this.field_5442 = 0.08f;
        }
        /**
         * Marks itself done and also stops itself through the sound manager.
         */
        void finish() { this.method_24876(); class_310.method_1551().method_1483().method_4870(this); }
        @Override public void method_16896() {
            // Ends itself once no effect or no world remains.
            if (state == null || class_310.method_1551().field_1687 == null) { this.method_24876(); return; }
            this.field_5441 = state.comedown() ? 0.65f : 1f;
            // Uses 0.28 in the main phase and 0.10 in the comedown, times intensity and product
            // strength; for example, intensity 1 with strength 0.5 gives 0.14. It is 0 while
            // method_1493 is true.
            this.field_5442 = class_310.method_1551().method_1493() ? 0f
                    : (float) ((state.comedown() ? 0.10 : 0.28) * ClientOptions.INSTANCE.effectIntensity * EffectProfile.forProduct(state.product()).strength(state.quality()));
        }
    }

    private PerceptionEffects() {}
}
