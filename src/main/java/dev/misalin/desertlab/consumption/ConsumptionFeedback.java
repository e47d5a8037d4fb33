/*
 * Plays sounds and spawns particles for an actor using an item, in three phases that the caller
 * drives: begin when use starts, tick on each use tick with the remaining time, and finish when
 * use completes. Each phase maps the stack through ConsumptionStyle.of and does nothing for NONE.
 * The sound keys it passes to ModSounds all appear in SOUND_IDS. Sounds and particles are only
 * produced when the actor's world is a class_3218.
 */
package dev.misalin.desertlab.consumption;

import dev.misalin.desertlab.registry.ModParticles;
import dev.misalin.desertlab.registry.ModSounds;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

/** Server-side sound and smoke cues while an item is being used. */
public final class ConsumptionFeedback {
    /** Sound identifiers for the use cues. */
    public static final List<String> SOUND_IDS = List.of(
            "use_light", "use_cigarette_inhale", "use_cigar_inhale", "use_vape_inhale",
            "use_exhale", "use_pouch_open", "use_chew", "use_bottle_open",
            "use_sip", "use_swallow", "use_roll_rustle");

    /**
     * Does nothing outside a class_3218 world. The pitch is 0.96 plus 0.08 times a value from the
     * world's field_9229, which adds a little variation between plays.
     */
    private static void sound(class_1309 actor, String suffix, float volume) {
        if (!(actor.method_37908() instanceof class_3218 world)) return;
        world.method_43128(null, actor.method_23317(), actor.method_23318(), actor.method_23321(),
                ModSounds.get(suffix), class_3419.field_15248, volume,
                0.96F + world.field_9229.method_43057() * 0.08F);
    }

    /**
     * CIGARETTE and CIGAR fall to the default and start with use_light.
     */
    public static void begin(class_1309 actor, class_1799 stack) {
        ConsumptionStyle style = ConsumptionStyle.of(stack);
        if (style == ConsumptionStyle.NONE) return;
        String cue = switch (style) {
            case DRINK -> "use_bottle_open";
            case ORAL -> "use_pouch_open";
            case VAPE -> "use_vape_inhale";
            case ROLLED -> "use_roll_rustle";
            default -> "use_light";
        };
        sound(actor, cue, 0.35F);
    }

    public static void tick(class_1309 actor, class_1799 stack, int remaining) {
        if (!(actor.method_37908() instanceof class_3218 world)) return;
        ConsumptionStyle style = ConsumptionStyle.of(stack);
        if (style == ConsumptionStyle.NONE) return;
        // age is method_7935(actor) minus remaining. With 32 and 24 that gives 8, the tick on
        // which the first in-use sound plays.
        int age = stack.method_7935(actor) - remaining;
        // VAPE gets no cue at age 8, because its inhale already played in begin. The default arm
        // is never reached, since NONE returned above and VAPE is excluded here.
        if (age == 8 && style != ConsumptionStyle.VAPE)
            sound(actor, switch (style) {
                case DRINK -> "use_sip";
                case ORAL -> "use_chew";
                case ROLLED -> "use_cigarette_inhale";
                case CIGARETTE -> "use_cigarette_inhale";
                case CIGAR -> "use_cigar_inhale";
                default -> "use_vape_inhale";
            }, 0.25F);
        // Drinks get a second, slightly quieter sip at age 21.
        if (style == ConsumptionStyle.DRINK && age == 21) sound(actor, "use_sip", 0.24F);
        // Smoke is spawned only for CIGARETTE, CIGAR and ROLLED, at ages 8, 16, 24 and so on.
        if (!style.smoking() || age < 8 || age % 8 != 0) return;
        // The emission point is 0.65 along method_5720() from method_33571(), then lowered by
        // 0.14. A CIGAR emits 3 particles per puff and the other styles emit 1.
        class_243 mouth = actor.method_33571().method_1019(actor.method_5720().method_1021(0.65)).method_1031(0, -0.14, 0);
        world.method_14199(ModParticles.TOBACCO_SMOKE, mouth.field_1352, mouth.field_1351, mouth.field_1350,
                style == ConsumptionStyle.CIGAR ? 3 : 1, 0.025, 0.025, 0.025, 0.008);
    }

    /**
     * Drinks end with use_swallow, ORAL items with use_chew, and every other style with
     * use_exhale.
     */
    public static void finish(class_1309 actor, class_1799 stack) {
        ConsumptionStyle style = ConsumptionStyle.of(stack);
        if (style == ConsumptionStyle.NONE) return;
        sound(actor, style == ConsumptionStyle.DRINK ? "use_swallow"
                : style == ConsumptionStyle.ORAL ? "use_chew" : "use_exhale", 0.30F);
        // Only smoking styles and VAPE release a trail. Drinks and ORAL items stop after the
        // sound.
        if (!(actor.method_37908() instanceof class_3218 world)
                || !(style.smoking() || style == ConsumptionStyle.VAPE)) return;
        class_243 direction = actor.method_5720();
        class_243 mouth = actor.method_33571().method_1019(direction.method_1021(0.65)).method_1031(0, -0.12, 0);
        var type = style == ConsumptionStyle.VAPE
                ? ModParticles.VAPE_CLOUD : ModParticles.TOBACCO_SMOKE;
        // Four bursts are placed 0.14 further along the look direction each step, and their spread
        // grows each step. The last burst (i = 3) spreads 0.07, 0.062 and 0.07.
        for (int i = 0; i < 4; i++) {
            class_243 source = mouth.method_1019(direction.method_1021(i * 0.14D));
            world.method_14199(type, source.field_1352, source.field_1351, source.field_1350,
                    style == ConsumptionStyle.VAPE ? 3 : 2,
                    0.025D + i * 0.015D, 0.020D + i * 0.014D, 0.025D + i * 0.015D, 0.015D);
        }
    }

    private ConsumptionFeedback() {}
}
