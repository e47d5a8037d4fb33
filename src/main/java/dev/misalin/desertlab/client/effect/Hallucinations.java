/*
 * Plays client-side hallucination episodes for an active effect. Each tick it works out how far
 * into the effect the player is and divides that time into episodes whose length depends on
 * product and quality. On each new episode it plays one positioned sound and, if imageMotion is
 * on, a product-specific particle pattern in front of the player. The sound list and lastEpisode
 * are static state shared with clear, which stops tracked sounds and resets the counter. tick
 * calls clear itself when there is no world or player or when intensity is zero or below.
 */
package dev.misalin.desertlab.client.effect;

import dev.misalin.desertlab.client.config.ClientOptions;
import dev.misalin.desertlab.effect.EffectProfile;
import dev.misalin.desertlab.effect.PlayerEffectState;
import dev.misalin.desertlab.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3419;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public final class Hallucinations {
    /**
     * Sounds started here that may still be playing, oldest first; kept to at most four.
     */
    private static final List<class_1113> sounds = new ArrayList<>();
    /**
     * Highest episode already played; -1 after a reset so the next effect can start from episode
     * 1.
     */
    private static int lastEpisode = -1;

    private Hallucinations() {
    }

    public static void clear() {
        class_310 mc = class_310.method_1551();
        for (class_1113 sound : sounds) mc.method_1483().method_4870(sound);
        sounds.clear();
        lastEpisode = -1;
    }

    public static void tick(PlayerEffectState state) {
        class_310 mc = class_310.method_1551();
        ClientOptions options = ClientOptions.INSTANCE;
        if (mc.field_1687 == null || mc.field_1724 == null || options.effectIntensity <= 0.0F) {
            clear();
            return;
        }
        // Prunes entries the sound manager no longer reports as active, so the cap below counts
        // only live sounds.
        sounds.removeIf(sound -> !mc.method_1483().method_4877(sound));
        EffectProfile profile = EffectProfile.forProduct(state.product());
        // Takes the effect length as 900 ticks: remainingTicks 600 gives ticksIn 300.
        int ticksIn = 900 - state.remainingTicks();
        int interval = profile.hallucinationInterval(state.quality());
        // With interval 120 and ticksIn 300, episode is 2; an interval of 0 would throw here.
        int episode = ticksIn / interval;
        // Episode 0 is skipped, so nothing plays during the first interval, and each later episode
        // fires once because lastEpisode only rises until clear.
        if (episode <= 0 || episode <= lastEpisode) return;
        lastEpisode = episode;
        // Place each episode's sound at a different point around the player
        double a = episode * 2.399 + state.product().ordinal();
        double distance = 1.8;
        double x = mc.field_1724.method_23317() + Math.cos(a) * distance;
        double y = mc.field_1724.method_23318() + 1.1;
        double z = mc.field_1724.method_23321() + Math.sin(a) * distance;
        // Scales with intensity and toxicity; e.g. intensity 1 and toxicity 2 give 0.9.
        float volume = (float) (options.effectIntensity * (0.5 + profile.toxicity(state.quality()) * 0.2));
        class_1109 sound = new class_1109(ModSounds.get("hallucination_" + state.product().id()),
            class_3419.field_15256, volume, 0.88F + state.product().ordinal() * 0.025F, class_1113.method_43221(), x, y, z);
        // Before a fifth sound is added, the oldest is stopped and dropped.
        if (sounds.size() >= 4) mc.method_1483().method_4870(sounds.removeFirst());
        sounds.add(sound);
        mc.method_1483().method_4873(sound);
        if (!options.imageMotion) return;
        class_2400 particle = switch (state.product()) {
            case METHAMPHETAMINE -> class_2398.field_22247;
            case COCAINE -> class_2398.field_23956;
            case MDMA -> class_2398.field_43379;
            case LSD -> class_2398.field_11214;
            case KETAMINE -> class_2398.field_23114;
            case CANNABIS -> class_2398.field_28803;
            case PSILOCYBIN -> class_2398.field_11219;
            case MESCALINE -> class_2398.field_11215;
            case TWO_CB -> class_2398.field_11207;
        };
        // Clamped to 4–36; e.g. intensity 0.5 and strength 0.8 give 14.4, truncated to 14.
        int amount = Math.clamp((int) (36 * options.effectIntensity * profile.strength(state.quality())), 4, 36);
        class_243 forward = mc.field_1724.method_5720();
        // Horizontal vector perpendicular to the look direction; looking straight up or down makes
        // it near zero, so a fixed x axis is used instead.
        class_243 right = new class_243(-forward.field_1350, 0.0, forward.field_1352).method_1029();
        if (right.method_1027() < 0.01) right = new class_243(1, 0, 0);
        // The cross product completes a basis, so u and v below land on a plane facing the player.
        class_243 up = right.method_1036(forward).method_1029();
        // Pattern centre sits 2.4 blocks along the look direction from the point method_33571
        // returns.
        class_243 center = mc.field_1724.method_33571().method_1019(forward.method_1021(2.4));
        Vector3f colorValue = switch (state.product()) {
            case METHAMPHETAMINE -> new Vector3f(0.25F, 0.85F, 1.0F);
            case COCAINE -> new Vector3f(1.0F, 0.78F, 0.35F);
            case MDMA -> new Vector3f(1.0F, 0.35F, 0.7F);
            case LSD -> new Vector3f(0.5F, 0.32F, 1.0F);
            case KETAMINE -> new Vector3f(0.55F, 0.8F, 1.0F);
            case CANNABIS -> new Vector3f(0.55F, 0.85F, 0.25F);
            case PSILOCYBIN -> new Vector3f(0.84F, 0.58F, 0.28F);
            case MESCALINE -> new Vector3f(1.0F, 0.78F, 0.22F);
            case TWO_CB -> new Vector3f(0.2F, 1.0F, 0.92F);
        };
        class_2390 dust = new class_2390(colorValue, 0.8F);
        // Lay out a product-specific pattern on a plane in front of the player
        for (int i = 0; i < amount; i++) {
            double angle = Math.PI * 2 * i / amount;
            double u = 0.0;
            double v = 0.0;
            double depth = 0.0;
            switch (state.product()) {
                case METHAMPHETAMINE -> {
                    // Alternates left and right columns; every fifth particle is pulled inward and
                    // pushed to the top or bottom edge.
                    u = (i % 2 == 0 ? -1 : 1) * 0.62;
                    v = (i / (double) amount - 0.5) * 1.35;
                    if (i % 5 == 0) {
                        u *= 0.7;
                        v = Math.copySign(0.68, v);
                    }
                }
                case COCAINE -> {
                    // Rows of 12 form a chevron, each row lower and deeper; i = 13 gives u ≈
                    // -0.68, v ≈ -0.32, depth 0.24.
                    double rail = i % 12 / 11.0;
                    u = (rail - 0.5) * 1.65;
                    v = 0.6 - Math.abs(u) * 0.8 - (i / 12) * 0.38;
                    depth = (i / 12) * 0.24;
                }
                case MDMA -> {
                    double ring = i % 2 == 0 ? 0.72 : 1.04;
                    u = Math.cos(angle) * ring;
                    v = Math.sin(angle) * ring * 0.7;
                    depth = (i % 2) * 0.18;
                }
                case LSD -> {
                    // The radius swings between 0.4 and 0.9 six times around the circle, giving
                    // six lobes.
                    u = Math.cos(angle) * (0.65 + 0.25 * Math.cos(angle * 6));
                    v = Math.sin(angle) * (0.65 + 0.25 * Math.cos(angle * 6));
                }
                case KETAMINE -> {
                    double edge = i % 4;
                    double t = i / (double) amount * 2.0 - 1.0;
                    // Indices 0 and 1 mod 4 trace the left and right sides, 2 and 3 the bottom and
                    // top, outlining a rectangle repeated at three depths.
                    u = edge < 2 ? edge == 0 ? -0.65 : 0.65 : t * 0.65;
                    v = edge < 2 ? t * 0.95 : edge == 2 ? -0.95 : 0.95;
                    depth = (i % 3) * 0.72;
                }
                case CANNABIS -> {
                    u = (i / (double) amount - 0.5) * 2.5;
                    v = -0.4 + 0.35 * Math.sin(i * 2.399 + episode * 0.17);
                    depth = 0.65 * Math.cos(i * 1.71);
                }
                case PSILOCYBIN -> {
                    double p = i / (double) amount;
                    u = (i % 2 == 0 ? -0.75 : 0.75) + 0.12 * Math.sin(p * 14 + episode * 0.15);
                    if (i % 3 == 0) u += Math.sin(p * 29) * 0.18;
                    v = p * 1.8 - 0.8;
                    depth = 0.20 * Math.sin(p * 11);
                }
                case MESCALINE -> {
                    u = (i / (double) amount - 0.5) * 2.1;
                    v = 0.22 + Math.floor(Math.abs(u) * 5.0) * 0.13 - (i % 2) * 0.48;
                    depth = (i % 3) * 0.30;
                }
                case TWO_CB -> {
                    // Fills a grid six columns wide, with one row per six particles; at 36
                    // particles it is a centred 6 × 6 block.
                    u = (i % 6 - 2.5) * 0.31;
                    v = (i / 6 - 2.5) * 0.27;
                    depth = ((i + episode) % 3) * 0.12;
                }
                // Reached only for a product constant not handled above.
                default -> throw new IllegalStateException("Unknown product");
            }
            class_243 position = center.method_1019(right.method_1021(u)).method_1019(up.method_1021(v))
                .method_1019(forward.method_1021(depth));
            double vertical = switch (state.product()) {
                case MDMA -> 0.018;
                case PSILOCYBIN -> 0.011;
                case CANNABIS -> -0.009;
                default -> 0.0;
            };
            // Every fourth particle uses the product's particle type, the rest the coloured dust.
            mc.field_1687.method_8406(i % 4 == 0 ? particle : dust, position.field_1352, position.field_1351,
                position.field_1350, 0, vertical, 0);
        }
    }
}
