/*
 * Checks that client options are saved and read back. After each test, restore writes the defaults
 * 0.35, 0.5 and true back to the shared INSTANCE and saves them, so the file on disk does not
 * carry into other tests. One test opens settings from the guide, changes two options by clicking
 * and reads a fresh ClientOptions from disk. The other writes bad files and expects the defaults
 * to remain.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.misalin.desertlab.client.config.ClientOptions;
import dev.misalin.desertlab.client.config.SettingsScreen;
import dev.misalin.desertlab.client.guide.GuideScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_310;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SettingsTest {
    /**
     * The options file in the loader's config directory. The bad-file test overwrites it directly.
     */
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("desert-client.json");

    @AfterEach
    void restore() {
        ClientOptions.INSTANCE.equipmentVolume = 0.35F;
        ClientOptions.INSTANCE.effectIntensity = 0.5F;
        ClientOptions.INSTANCE.imageMotion = true;
        ClientOptions.INSTANCE.save();
    }

    @Test
    void settingsFromTheGuideAreSavedAndReadBack() throws Exception {
        Lab lab = new Lab();
        class_310 client = class_310.method_1551();
        lab.hold(Lab.stack("guide_book", 1));
        lab.player.interactItem(class_1268.field_5808);
        // The click at 55 + 245, 5 + 10 on the guide screen must open SettingsScreen.
        client.click(55 + 245, 5 + 10);
        assertInstanceOf(SettingsScreen.class, client.field_1755);
        // The click at (90,65) must set equipmentVolume to 0.5 and the one at (90,125) must turn
        // imageMotion off. A new instance reads both back with no explicit save, so each change
        // reaches the file when it is clicked.
        client.click(90, 65);
        client.click(90, 125);
        ClientOptions read = new ClientOptions();
        read.load();
        assertEquals(0.5F, read.equipmentVolume, 1e-6);
        assertFalse(read.imageMotion);
        // The click at (90,160) returns to the guide.
        client.click(90, 160);
        assertInstanceOf(GuideScreen.class, client.field_1755);
    }

    @Test
    void badFilesLeaveTheDefaults() throws Exception {
        // Three kinds of bad input: text that is not JSON, an equipmentVolume of 2.0 that must be
        // rejected, and a string where a number belongs. Each must leave both values at 0.35 and
        // 0.5.
        for (String bad : new String[]{"{not json", "{\"equipmentVolume\": 2.0}", "{\"effectIntensity\": \"loud\"}"}) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, bad);
            ClientOptions read = new ClientOptions();
            read.load();
            assertEquals(0.35F, read.equipmentVolume, 1e-6, bad);
            assertEquals(0.5F, read.effectIntensity, 1e-6, bad);
        }
    }
}
