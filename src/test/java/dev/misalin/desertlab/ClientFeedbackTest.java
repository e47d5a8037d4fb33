/*
 * Checks client feedback from running stations and from the mod's particle types. A running
 * tobacco dryer must keep exactly one looping sound, muted while the client is paused and gone
 * once the dryer stops. Each particle type must be built as its own class, fade (yellow smoke
 * excepted) and expire.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.client.consumption.ConsumptionSmokeParticle;
import dev.misalin.desertlab.client.effect.MachineVaporParticle;
import dev.misalin.desertlab.client.effect.YellowSmokeParticle;
import dev.misalin.desertlab.registry.ModParticles;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1113;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_310;
import net.minecraft.class_703;

import org.junit.jupiter.api.Test;

class ClientFeedbackTest {
    /**
     * Keeps the playing sounds whose id matches the mod id given, so a station's loop can be
     * counted and its volume read.
     */
    private static List<class_1113> loops(class_310 client, String id) {
        return client.method_1483().playing().stream().filter(sound -> sound.sound().method_14833().equals(Desert.id(id))).toList();
    }

    @Test
    void runningStationsLoopTheirSoundUntilTheyStop() {
        Lab lab = new Lab();
        class_310 client = class_310.method_1551();
        class_2338 dryer = new class_2338(21, 64, 22);
        lab.place(dryer, "tobacco_dryer");
        lab.feed(dryer, Lab.stack("tobacco_leaf", 1));
        lab.server.tick(20);
        assertEquals(1, loops(client, "tobacco_dryer").size());
        // The expected volume is the product 0.35 × 0.55 = 0.1925; the tolerance absorbs float
        // rounding.
        assertEquals(0.35F * 0.55F, loops(client, "tobacco_dryer").getFirst().volume(), 1e-6);
        client.setPaused(true);
        lab.server.tick();
        // One tick while paused is enough to mute the loop without removing it.
        assertEquals(0F, loops(client, "tobacco_dryer").getFirst().volume());
        client.setPaused(false);
        // 160 more ticks outlast the drying, so the loop must be gone.
        lab.server.tick(160);
        assertTrue(loops(client, "tobacco_dryer").isEmpty(), "stopped with the station");
    }

    @Test
    void particlesAreMadeByTheirFactoriesAndFadeOut() {
        Lab lab = new Lab();
        class_310 client = class_310.method_1551();
        Map<class_2400, Class<?>> kinds = Map.of(ModParticles.STEAM, MachineVaporParticle.class, ModParticles.COLD_MIST, MachineVaporParticle.class,
                ModParticles.ENGINE_EXHAUST, MachineVaporParticle.class, ModParticles.TOBACCO_SMOKE, ConsumptionSmokeParticle.class,
                ModParticles.VAPE_CLOUD, ConsumptionSmokeParticle.class, ModParticles.YELLOW_SMOKE, YellowSmokeParticle.class);
        kinds.forEach((type, kind) -> {
            // One particle at (20, 66, 20); getLast takes it as the newest in the client's list.
            lab.world.method_14199(type, 20, 66, 20, 0, 0, 0.05, 0, 1);
            class_703 particle = client.field_1713.particles().getLast();
            assertEquals(kind, particle.getClass());
            float start = particle.alpha();
            lab.server.tick(20);
            // Yellow smoke is exempt from the fade check; every other kind must be fainter after
            // 20 ticks.
            assertTrue(particle.alpha() < start || kind == YellowSmokeParticle.class, type.toString());
            lab.server.tick(60);
            // After 80 ticks in all, each kind must have expired.
            assertFalse(particle.method_3086(), "expired");
        });
        // All particles are gone, while the spawned record still lists what was made.
        assertTrue(client.field_1713.particles().isEmpty());
        assertNotEquals(0, client.field_1713.spawned().size());
    }
}
