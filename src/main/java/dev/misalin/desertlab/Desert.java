/*
 * Mod entry point: it runs each subsystem's initialize step in a fixed sequence, starting with
 * content registration. It then hooks the block-break event so tent blocks cannot be broken by
 * hand, and logs completion. The static id helper turns a path into an identifier namespaced by
 * MOD_ID, and the registration code uses it for its names.
 */
package dev.misalin.desertlab;

import dev.misalin.desertlab.effect.PlayerEffects;
import dev.misalin.desertlab.network.LabNetworking;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.registry.ModEffects;
import dev.misalin.desertlab.registry.ModParticles;
import dev.misalin.desertlab.registry.ModSounds;
import dev.misalin.desertlab.tent.TentBlock;
import dev.misalin.desertlab.ventilation.GasExposure;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Desert implements ModInitializer {

    public static final String MOD_ID = "desert";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Initializers run one after another in this sequence, so reordering them changes what is
        // already registered when each one runs.
        ModContent.initialize();
        ModSounds.initialize();
        ModEffects.initialize();
        ModParticles.initialize();
        GasExposure.initialize();
        LabNetworking.initialize();
        PlayerEffects.initialize();
        // Tents cannot be mined directly; they are packed up via their control panel
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, entity) -> {
            // The test is on the block behind the state, so it matches every TentBlock whatever
            // its state values.
            if (state.method_26204() instanceof TentBlock) {
                player.method_7353(
                        class_2561.method_43470("Палатка сворачивается через пульт: Shift + ПКМ. Сначала уберите оборудование."),
                        true
                );
                // Returning false cancels the break. The player first gets a status message saying
                // the tent is packed up through its panel with Shift + right-click, after the
                // equipment is removed.
                return false;
            }
            return true;
        });
        LOGGER.info("Desert laboratory initialized");
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
