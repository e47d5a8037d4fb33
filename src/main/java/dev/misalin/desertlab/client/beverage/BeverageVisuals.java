/*
 * Drives the client-side beverage effect from server payloads: the receiver stores dose,
 * remaining, hangover and profile, the end-of-tick handler counts them down, and strength() turns
 * them into one factor used by the post shader, the camera sway and the HUD overlay. Remaining is
 * spent first, and hangover only starts falling once remaining is zero. The shader chain is built
 * lazily on the first render that needs it and is closed by release(), which also runs on
 * disconnect along with resetting every counter.
 */
package dev.misalin.desertlab.client.beverage;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.beverage.BeverageEffects;
import dev.misalin.desertlab.beverage.BeverageType;
import dev.misalin.desertlab.client.config.ClientOptions;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_279;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public final class BeverageVisuals {
    /**
     * Clamped to 0..12 on receipt and shown in the HUD as a count out of 12.
     */
    private static int dose;

    /**
     * Remaining and hangover are tick counters clamped to 0..1800 on receipt.
     */
    private static int remaining;
    private static int hangover;
    private static int ticks;
    /**
     * Index into BeverageType.values(), clamped to a valid ordinal on receipt.
     */
    private static int profile;
    private static class_279 chain;
    /**
     * Last size passed to the chain, so it is resized only when the window changes.
     */
    private static int width;
    private static int height;
    /**
     * Set after a render error and stops further attempts until release() clears it.
     */
    private static boolean failed;

    public static int dose() { return dose; }
    public static int remaining() { return remaining; }
    public static int hangover() { return hangover; }
    public static BeverageType profile() { return BeverageEffects.readProfile(profile); }

    public static void release() {
        // Clearing failed lets the next renderWorld() rebuild the chain, so a disconnect gives a
        // broken shader another try.
        if (chain != null) { chain.close(); chain = null; }
        failed = false;
    }

    public static void renderWorld() {
        class_310 mc = class_310.method_1551();
        ClientOptions options = ClientOptions.INSTANCE;
        if (strength() == 0.0F || options.effectIntensity <= 0.0F || failed) return;
        try {
            if (chain == null) {
                chain = new class_279(mc.method_1531(), mc.method_1478(), mc.method_1522(), Desert.id("shaders/post/beverage.json"));
                // Zeroing width forces the resize branch right after a new chain is created.
                width = 0;
            }
            int w = mc.method_22683().method_4489();
            int h = mc.method_22683().method_4506();
            if (w != width || h != height) { chain.method_1259(w, h); width = w; height = h; }
            chain.method_57799("Strength", strength() * options.effectIntensity);
            // 0 while the drink is active, 1 during the hangover phase.
            chain.method_57799("Aftermath", remaining > 0 ? 0.0F : 1.0F);
            chain.method_57799("Motion", options.imageMotion ? 1.0F : 0.0F);
            chain.method_57799("Profile", profile);
            chain.method_57799("Clock", ticks / 20.0F);
            RenderSystem.disableBlend();
            RenderSystem.disableDepthTest();
            RenderSystem.resetTextureMatrix();
            chain.method_1258(0.0F);
        } catch (Exception error) {
            Desert.LOGGER.error("Beverage shader unavailable", error);
            // release() clears failed, so failed has to be set after it.
            release();
            failed = true;
        } finally {
            mc.method_1522().method_1235(true);
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
        }
    }

    public static void register() {
        // Values are applied inside context.client().execute, so the fields change in the same
        // place the tick and render code read them.
        ClientPlayNetworking.registerGlobalReceiver(BeverageEffects.Payload.TYPE, (payload, context) -> context.client().execute(() -> {
            dose = Math.clamp(payload.dose(), 0, 12);
            remaining = Math.clamp(payload.remaining(), 0, 1800);
            hangover = Math.clamp(payload.hangover(), 0, 1800);
            profile = Math.clamp(payload.profile(), 0, BeverageType.values().length - 1);
        }));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> { dose = 0; remaining = 0; hangover = 0; ticks = 0; profile = 0; release(); });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 == null || client.method_1493()) return;
            ticks++;
            // Remaining is spent before hangover, so the hangover starts once the active phase
            // ends.
            if (remaining > 0) remaining--;
            else if (hangover > 0) hangover--;
        });
        HudRenderCallback.EVENT.register((graphics, delta) -> hud(graphics));
    }

    private static float strength() {
        // Active phase: dose 6 gives 0.18 + 6/14 ≈ 0.61, and dose 12 would give about 1.04, which
        // is capped at 1.0; hangover phase: dose 12 gives 0.45 + 12/24 = 0.95; with both counters
        // at zero the result is 0, which turns the effect off.
        return remaining > 0 ? Math.min(1.0F, 0.18F + dose / 14.0F) : hangover > 0 ? 0.45F + dose / 24.0F : 0.0F;
    }

    public static void applyCameraMotion(class_4587 pose, float partialTick) {
        class_310 client = class_310.method_1551();
        ClientOptions options = ClientOptions.INSTANCE;
        if (client.field_1724 == null || client.method_1493() || !options.imageMotion || options.effectIntensity <= 0.0F || remaining <= 0 && hangover <= 0) return;
        // A higher profile makes the sway faster, e.g. profile 2 scales time by 0.040 instead of
        // 0.032.
        double time = (ticks + partialTick) * (0.032 + profile * 0.004);
        float amount = strength() * options.effectIntensity;
        // Each axis uses its own wave and amplitude, and the amplitude depends on the phase; at
        // profile 0 the active peaks are 12, 5 and 9 degrees times amount, and the hangover peaks
        // are 6, 8 and 3.
        pose.method_22907(class_7833.field_40718.rotationDegrees((float) (Math.sin(time + profile * 0.7) * amount * (remaining > 0 ? 12.0 - profile * 0.7 : 6.0 + profile * 0.5))));
        pose.method_22907(class_7833.field_40714.rotationDegrees((float) (Math.cos(time * 0.57) * amount * (remaining > 0 ? 5.0 + profile * 0.6 : 8.0 - profile * 0.4))));
        pose.method_22907(class_7833.field_40716.rotationDegrees((float) (Math.sin(time * 0.73) * amount * (remaining > 0 ? 9.0 - profile * 0.5 : 3.0 + profile * 0.6))));
    }

    public static void hud(class_332 graphics) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1690.field_1842 || strength() == 0.0F) return;
        int width = graphics.method_51421();
        int height = graphics.method_51443();
        // Seconds are rounded up, e.g. remaining 21 ticks shows 2.
        String label = remaining > 0 ? profile().label() + " • Опьянение " + dose + "/12 • " + ((remaining + 19) / 20) + "с" : "Похмелье • " + BeverageEffects.hangoverProfile(profile()).label() + " • " + ((hangover + 19) / 20) + "с";
        graphics.method_51433(client.field_1772, label, 8, height - 70, 0xFFE6C98B, true);
        ClientOptions options = ClientOptions.INSTANCE;
        // The label above is still drawn at intensity zero; only the ghost crosshair needs motion
        // enabled and a nonzero intensity.
        if (options.effectIntensity <= 0.0F || !options.imageMotion || remaining <= 0 && hangover <= 0) return;
        int offset = 3 + Math.round(strength() * options.effectIntensity * 12.0F);
        int wobble = Math.round((float) Math.sin(ticks * 0.04) * offset);
        int x = width / 2;
        int y = height / 2;
        // Strength 1 at intensity 0.5 gives offset 3 + 6 = 9 and alpha 35, so the colour is
        // 0x23F2D59C.
        int alpha = Math.round(70.0F * strength() * options.effectIntensity);
        int color = (alpha << 24) | 0xF2D59C;
        // Two copies of the crosshair, mirrored left and right and shifted in opposite vertical
        // directions by the wobble.
        for (int direction : new int[] { -1, 1 }) {
            int ghost = x + offset * direction;
            int gy = y + wobble * direction;
            graphics.method_25294(ghost - 5, gy, ghost + 6, gy + 1, color);
            graphics.method_25294(ghost, gy - 5, ghost + 1, gy + 6, color);
        }
    }

    private BeverageVisuals() { }
}
