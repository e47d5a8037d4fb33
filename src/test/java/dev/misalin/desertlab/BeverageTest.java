/*
 * Brews beer through the three alcohol stations in turn, each fed through its menu and run for a
 * set number of ticks, and then drinks it. The checks cover the item each stage yields, the server
 * dose state, the stagger attribute modifier, the client overlay text, the cooldown message on a
 * second use, and that a killing hit clears both server and client state.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.beverage.BeverageEffects;
import dev.misalin.desertlab.client.beverage.BeverageVisuals;
import dev.misalin.desertlab.registry.ModContent;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class BeverageTest {
    @Test
    void beerFromVatBarrelAndBottlerIsDrunk() {
        Lab lab = new Lab();
        class_2338 vat = new class_2338(21, 64, 22), barrel = new class_2338(20, 64, 22), bottler = new class_2338(19, 64, 22);
        lab.place(vat, "mixing_vat");
        lab.place(barrel, "fermentation_barrel");
        lab.place(bottler, "beverage_bottler");
        lab.feed(vat, Lab.stack("base_beer", 1), Lab.stack("beverage_water", 1), Lab.stack("ferment_token", 1));
        // The waits of 60, 160 and 40 ticks each let a station finish its stage.
        lab.server.tick(60);
        class_1799 sealed = lab.take(vat);
        assertTrue(sealed.method_31574(ModContent.item("sealed_beer")));
        lab.feed(barrel, sealed);
        lab.server.tick(160);
        class_1799 fermented = lab.take(barrel);
        assertTrue(fermented.method_31574(ModContent.item("fermented_beer")));
        lab.feed(bottler, fermented, new class_1799(class_1802.field_8469));
        lab.server.tick(40);
        class_1799 beer = lab.take(bottler);
        assertTrue(beer.method_31574(ModContent.item("beer")));
        // The batch component survives the whole chain.
        assertNotNull(beer.method_57824(ModContent.BATCH));

        // Two bottles, so one is still in hand to try again right after the first.
        beer.method_7939(2);
        lab.hold(beer);
        lab.player.interactItem(class_1268.field_5808);
        lab.server.tick(32);
        BeverageEffects.State state = BeverageEffects.Store.get(lab.server).state(lab.player.method_5667());
        assertEquals(1, state.dose());
        assertNotNull(lab.player.method_5996(class_5134.field_23719).method_6199(Desert.id("beverage_stagger")));
        assertEquals(1, BeverageVisuals.dose());
        assertTrue(class_310.method_1551().screenshot(null).stream().anyMatch(line -> line.startsWith("Пиво • Опьянение 1/12")));
        lab.player.interactItem(class_1268.field_5808);
        // A second use straight after the first is refused with the cooldown message.
        assertEquals("Подождите 3 секунды между напитками.", lab.lastMessage());

        // After a 100-point hit the dose state is gone on the server and the client shows nothing
        // remaining.
        lab.player.method_5643(lab.player.method_48923().method_48831(), 100f);
        assertNull(BeverageEffects.Store.get(lab.server).state(lab.player.method_5667()));
        assertEquals(0, BeverageVisuals.remaining());
    }
}
