/*
 * A smoke test that creating a Lab registers the mod's content under the desert id in several
 * registries and the client receivers for the effect and guide payloads. It also checks that every
 * desert item shows a translated name.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.client.config.ClientOptions;
import dev.misalin.desertlab.network.LabNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void everythingRegistersAtStart() {
        new Lab();
        assertNotNull(class_7923.field_41178.method_10223(Desert.id("tent_kit")));
        assertNotNull(class_7923.field_41175.method_10223(Desert.id("cooker")));
        assertNotNull(class_7923.field_41181.method_10223(Desert.id("machine")));
        assertNotNull(class_7923.field_41187.method_10223(Desert.id("machine")));
        assertNotNull(class_7923.field_41187.method_10223(Desert.id("production")));
        assertNotNull(class_7923.field_41174.method_10223(Desert.id("lab_poisoning")));
        assertNotNull(class_7923.field_41174.method_10223(Desert.id("focus")));
        assertNotNull(class_7923.field_41180.method_10223(Desert.id("yellow_smoke")));
        assertNotNull(class_7923.field_41172.method_10223(Desert.id("cooker")));
        // Exactly three entries in the registry at field_44687 belong to the desert namespace, so
        // adding or removing one means changing this count.
        assertEquals(3, class_7923.field_44687.method_10235().stream().filter(id -> id.method_12836().equals("desert")).count());
        assertTrue(ClientPlayNetworking.hasReceiver(LabNetworking.EffectPayload.TYPE));
        assertTrue(ClientPlayNetworking.hasReceiver(LabNetworking.GuidePayload.TYPE));
        // Any display name that still contains "desert." is treated as an untranslated key, and
        // the failure message names the item id.
        for (class_2960 id : class_7923.field_41178.method_10235()) {
            if (id.method_12836().equals("desert")) {
                assertFalse(new class_1799(class_7923.field_41178.method_10223(id)).method_7964().getString().contains("desert."), id.toString());
            }
        }
        // Reading effectIntensity also requires ClientOptions.INSTANCE to exist once the Lab has
        // started.
        assertTrue(ClientOptions.INSTANCE.effectIntensity >= 0f);
    }
}
