/*
 * Exercises the nicotine chain in a Lab harness. A tobacco leaf dried in the tobacco dryer becomes
 * dried_tobacco. The workbench turns it, together with a second vanilla item, into a cigarette.
 * Using the cigarette applies FOCUS with a nicotine_speed modifier, which turns into COMEDOWN with
 * the opposite modifier once the effect runs out. A second test checks that an empty vape says so,
 * that it refills from the other hand while sneaking, and that a disposable vape does not refill.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.nicotine.NicotineContent;
import dev.misalin.desertlab.nicotine.NicotineItem;
import dev.misalin.desertlab.registry.ModContent;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class NicotineTest {
    @Test
    void cigaretteFromDryerAndWorkbenchGivesFocusThenComedown() {
        Lab lab = new Lab();
        class_2338 dryer = new class_2338(21, 64, 22), bench = new class_2338(19, 64, 22);
        lab.place(dryer, "tobacco_dryer");
        lab.place(bench, "nicotine_workbench");
        lab.feed(dryer, Lab.stack("tobacco_leaf", 1));
        // The test waits 160 ticks for one drying cycle before taking the dryer's output.
        lab.server.tick(160);
        class_1799 dried = lab.take(dryer);
        assertTrue(dried.method_31574(ModContent.item("dried_tobacco")));
        lab.feed(bench, dried, new class_1799(class_1802.field_8407));
        lab.server.tick(80);
        class_1799 cigarette = lab.take(bench);
        assertTrue(cigarette.method_31574(ModContent.item("cigarette")));

        // With two cigarettes in the stack, the second use can prove the shared cooldown: the
        // count must still be 1 after the retry.
        cigarette.method_7939(2);
        lab.hold(cigarette);
        lab.player.interactItem(class_1268.field_5808);
        // These 33 ticks cover the use time, so FOCUS and the modifier are in place before the
        // asserts.
        lab.server.tick(33);
        assertNotNull(lab.player.method_6112(NicotineContent.FOCUS));
        // The modifier keyed by nicotine_speed reads +0.04 during focus and -0.04 during the
        // comedown, each compared within 1e-9.
        assertEquals(0.04, lab.player.method_5996(class_5134.field_23719).method_6199(Desert.id("nicotine_speed")).comp_2449(), 1e-9);
        assertTrue(class_310.method_1551().screenshot(null).stream().anyMatch(line -> line.startsWith("Сигарета • Прилив")));
        lab.player.interactItem(class_1268.field_5808);
        assertFalse(lab.player.method_6115(), "shared cooldown");
        assertEquals(1, lab.player.method_6047().method_7947());

        // 2400 ticks outlast the focus, so COMEDOWN has replaced it and the same modifier id now
        // holds the negative amount.
        lab.server.tick(2400);
        assertFalse(lab.player.method_6059(NicotineContent.FOCUS));
        assertNotNull(lab.player.method_6112(NicotineContent.COMEDOWN));
        assertEquals(-0.04, lab.player.method_5996(class_5134.field_23719).method_6199(Desert.id("nicotine_speed")).comp_2449(), 1e-9);
    }

    @Test
    void refillableVapeTakesLiquidFromTheOtherHand() {
        Lab lab = new Lab();
        class_1799 vape = Lab.stack("vape", 1);
        class_1799 liquid = Lab.stack("bottled_eliquid", 1);
        // The bottle gets its batch data before it is used as a refill source.
        NicotineItem.ensureBatch(liquid);
        lab.hold(vape);
        lab.player.interactItem(class_1268.field_5808);
        assertEquals("Вейп пуст: Shift + ПКМ с жидкостью в другой руке", lab.lastMessage());
        // The liquid goes into the other hand and sneaking is turned on, as the empty-vape message
        // asks. One bottle must give 12 charges and be used up.
        lab.player.method_6122(class_1268.field_5810, liquid);
        lab.player.setSneaking(true);
        lab.player.interactItem(class_1268.field_5808);
        assertEquals(12, NicotineItem.charges(vape));
        assertTrue(liquid.method_7960());
        assertFalse(NicotineItem.refill(Lab.stack("disposable_vape", 1), liquid), "disposable vapes do not refill");
    }
}
