/*
 * Drives the nicotine workbench's production menu through server-side slot clicks and client
 * screen clicks. The first test opens the menu and checks that the tray takes only inputs the
 * station accepts. It fills the tray by cursor and by shift-click, pages the recipe list, starts a
 * cycle and reads the progress and quality text. It then cancels and expects both inputs back and
 * menu value 1 reset on the client. The second test checks that right-clicking a station with a
 * valid input loads it directly, while any other held item opens the menu.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.client.productionui.ProductionScreen;
import dev.misalin.desertlab.nicotine.NicotineItem;
import dev.misalin.desertlab.productionui.ProductionMenu;
import dev.misalin.desertlab.productionui.ProductionStation;
import dev.misalin.desertlab.registry.ModContent;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ProductionMenuTest {
    @Test
    void trayTakesValidInputsLoadsRunsAndGivesEverythingBack() {
        Lab lab = new Lab();
        class_2338 bench = new class_2338(20, 64, 22);
        lab.place(bench, "nicotine_workbench");
        lab.player.interactBlock(class_1268.field_5808, bench, class_2350.field_11036);
        class_310 client = class_310.method_1551();
        assertInstanceOf(ProductionScreen.class, client.field_1755);
        ProductionMenu menu = (ProductionMenu) lab.player.field_7512;

        lab.player.cursor(Lab.stack("beer", 1));
        // Slot 1 with button 0 and no shift drops the cursor stack on that tray slot. Beer is
        // refused and the slot stays empty, while the item at class_1802.field_8407 is accepted.
        menu.click(lab.player, 1, 0, false);
        assertTrue(menu.method_7611(1).method_7677().method_7960(), "the tray refuses what the station does not take");
        lab.player.cursor(new class_1799(class_1802.field_8407));
        menu.click(lab.player, 1, 0, false);
        assertTrue(menu.method_7611(1).method_7677().method_31574(class_1802.field_8407));
        class_1799 tobacco = Lab.stack("dried_tobacco", 1);
        NicotineItem.ensureBatch(tobacco);
        lab.player.method_31548().method_5447(0, tobacco);
        // Menu slot 31 is where the tobacco placed in inventory slot 0 shows up. A shift-click
        // (true) moves it into tray slot 0.
        menu.click(lab.player, 31, 0, true);
        assertTrue(menu.method_7611(0).method_7677().method_31574(ModContent.item("dried_tobacco")), "shift-click into the tray");

        assertTrue(client.screenshot(null).contains("РЕЦЕПТ 1/11"));
        // Screen coordinates are written as a panel offset plus a local position, 55 + 286 across
        // and 5 + 104 down. This click turns the page from recipe 1/11 to 2/11.
        client.click(55 + 286, 5 + 104);
        assertTrue(client.screenshot(null).contains("РЕЦЕПТ 2/11"));
        // The click at (75,160) starts the cycle, and the one at (75,188) later cancels it; both
        // are absolute screen positions.
        client.click(75, 160);
        lab.server.tick(10);
        List<String> screen = client.screenshot(null);
        // The rendered text is passed as the failure message, so a mismatch shows what the screen
        // held. "75 / 100" is the quality readout.
        assertTrue(screen.contains("Цикл идёт • только загруженные тики мира"), screen.toString());
        assertTrue(screen.contains("75 / 100"), "quality");
        client.click(75, 188);
        assertEquals("Цикл отменён. Материалы возвращены; прогресс сброшен.", lab.lastMessage());
        // Counts the inventory stacks holding either input. A count of 2 means both the tobacco
        // and the vanilla item came back.
        long returned = lab.player.method_31548().field_7547.stream()
                .filter(stack -> stack.method_31574(ModContent.item("dried_tobacco")) || stack.method_31574(class_1802.field_8407)).count();
        assertEquals(2, returned);
        // One tick lets the reset reach the client's menu, whose value 1 must then be 0.
        lab.server.tick();
        assertEquals(0, ((ProductionMenu) client.field_1724.field_7512).value(1));
    }

    @Test
    void aRightClickWithAnInputPutsItInAnyOtherItemOpensTheMenu() {
        Lab lab = new Lab();
        List<String> stations = List.of("grow_pot", "tobacco_dryer", "mixing_vat"), inputs = List.of("grow_soil", "tobacco_leaf", "base_beer");
        // Each station gets its own position along z, so the three never overlap.
        for (int i = 0; i < 3; i++) {
            class_2338 pos = new class_2338(20, 64, 22 + i);
            lab.place(pos, stations.get(i));
            lab.hold(Lab.stack(inputs.get(i), 1));
            lab.player.interactBlock(class_1268.field_5808, pos, class_2350.field_11036);
            // A loadedMask of 1 shows the first input was loaded by the right-click, without
            // opening the menu.
            assertEquals(1, ((ProductionStation) lab.world.method_8321(pos)).loadedMask(), stations.get(i));
            // The catalyst is not taken as an input by any of these stations, so the same click
            // opens a ProductionMenu. method_7346 closes it before the next station.
            lab.hold(Lab.stack("catalyst", 1));
            lab.player.interactBlock(class_1268.field_5808, pos, class_2350.field_11036);
            assertInstanceOf(ProductionMenu.class, lab.player.field_7512);
            lab.player.method_7346();
        }
    }
}
