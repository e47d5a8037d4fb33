/*
 * Tests the powered tent lab: the air filter's status with and without a vent line, the full
 * cooking chain from cooker to packager, and gas exposure while cooking. Each test builds the same
 * tent at (0, 64, 0) through Lab, opens machines by loading them and drives their screens by
 * clicking at offsets from the centred menu. Slot 3 of each machine is read as its output.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.client.screen.MachineScreen;
import dev.misalin.desertlab.machine.MachineBlockEntity;
import dev.misalin.desertlab.menu.MachineMenu;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.registry.ModEffects;
import dev.misalin.desertlab.registry.ModParticles;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class MachineTest {
    private final class_2338 origin = new class_2338(0, 64, 0);

    /**
     * Casts without checking, so the position must hold a machine.
     */
    private static MachineBlockEntity machine(Lab lab, class_2338 pos) {
        return (MachineBlockEntity) lab.world.method_8321(pos);
    }

    @Test
    void filterNeedsVentDuctsToAnOutlet() {
        Lab lab = new Lab();
        lab.poweredTent(origin);
        lab.server.tick(20);
        // Without ducts, data slot 4 of the filter reads 9; after the vent line is placed it reads
        // 0.
        assertEquals(9, machine(lab, origin.method_10069(2, 0, 0)).data().method_17390(4));
        lab.vent(origin);
        lab.server.tick(20);
        assertEquals(0, machine(lab, origin.method_10069(2, 0, 0)).data().method_17390(4));
        // Loading with no items just opens the filter's menu so its status text can be read.
        lab.load(origin.method_10069(2, 0, 0), "air_filter");
        assertTrue(class_310.method_1551().screenshot(null).contains("Готово к запуску"));
        // The loop overwrites the outlet at x 5 with a duct and runs the line to a new outlet at x
        // 25; the filter must still read 0.
        for (int x = 5; x < 25; x++) lab.place(origin.method_10069(x, 2, 0), "vent_duct");
        lab.place(origin.method_10069(25, 2, 0), "vent_outlet");
        lab.server.tick(20);
        assertEquals(0, machine(lab, origin.method_10069(2, 0, 0)).data().method_17390(4), "a long line outside");
    }

    /** Runs the open machine until its output is taken; answers events with the screen's buttons. */
    private static List<String> run(Lab lab, boolean answer) {
        class_310 client = class_310.method_1551();
        MachineScreen screen = assertInstanceOf(MachineScreen.class, client.field_1755);
        MachineMenu menu = screen.method_17577();
        // Top-left corner of the menu centred on the client window; every click below is an offset
        // from it.
        int x = (class_310.WIDTH - MachineMenu.WIDTH) / 2, y = (class_310.HEIGHT - MachineMenu.HEIGHT) / 2;
        assertTrue(client.click(x + 120, y + 60), "start");
        // Screen text is captured right after the start click, before any tick.
        List<String> running = client.screenshot(null);
        // Stops once slot 3 holds something or after 1300 ticks.
        for (int i = 0; i < 1300 && menu.field_7761.get(3).method_7677().method_7960(); i++) {
            lab.server.tick();
            // While value 5 is positive an event is open, and value 9 picks which button on the
            // row at y + 112, 72 apart, gets pressed.
            if (answer && menu.value(5) > 0) client.click(x + 10 + menu.value(9) * 72, y + 112);
        }
        return running;
    }

    /** Shift-clicks the open machine's output into the inventory and takes it out of there. */
    private static class_1799 takeOutput(Lab lab) {
        // Moves the output into the player's inventory, then removes and returns the first
        // non-empty of the 36 slots, so nothing else may be in the inventory.
        lab.player.field_7512.click(lab.player, 3, 0, true);
        for (int i = 0; i < 36; i++) {
            if (!lab.player.method_31548().method_5438(i).method_7960()) return lab.player.method_31548().method_5441(i);
        }
        return class_1799.field_8037;
    }

    @Test
    void cookingChainMakesAPackedBatch() {
        Lab lab = new Lab();
        lab.poweredTent(origin);
        lab.vent(origin);
        class_2338 cooker = origin.method_10069(0, 0, 2);
        lab.load(cooker, "cooker");
        class_310 client = class_310.method_1551();
        int x = (class_310.WIDTH - MachineMenu.WIDTH) / 2, y = (class_310.HEIGHT - MachineMenu.HEIGHT) / 2;
        // Starting an empty cooker must be refused with a message on screen.
        client.click(x + 120, y + 60);
        lab.server.tick();
        assertTrue(client.screenshot(null).contains("Загрузите всё сырьё в слоты"), "refusal shown");
        // The click at (x + 210, y + 90) selects COCAINE, checked after one tick.
        client.click(x + 210, y + 90);
        lab.server.tick();
        assertEquals(ProductType.COCAINE, machine(lab, cooker).selectedProduct());
        lab.load(cooker, "cooker", Lab.stack("silver_mix", 1), Lab.stack("catalyst", 1), Lab.stack("stabilizer", 1));
        // Answering every event yields quality 100.
        List<String> running = run(lab, true);
        assertTrue(running.stream().anyMatch(line -> line.startsWith("Топливо: ")), running.toString());
        class_1799 hot = machine(lab, cooker).inventory().method_5438(3);
        assertTrue(hot.method_31574(ModContent.item("hot_batch")));
        assertEquals(100, hot.method_57824(ModContent.BATCH).quality());
        assertEquals(ProductType.COCAINE, hot.method_57824(ModContent.PRODUCT));
        // The cooker's gas leaves through the vent line, so yellow smoke must have been spawned.
        assertTrue(client.field_1713.spawned().contains(ModParticles.YELLOW_SMOKE), "smoke at the outlet");
        BatchData batch = hot.method_57824(ModContent.BATCH);

        // takeOutput runs first as an argument, so it empties the previous machine's slot 3 while
        // that menu is still open.
        lab.load(origin.method_10069(-2, 0, -1), "freezer", takeOutput(lab), Lab.stack("coolant", 1));
        run(lab, false);
        lab.load(origin.method_10069(-1, 0, 2), "crusher", takeOutput(lab));
        run(lab, false);
        lab.load(origin.method_10069(1, 0, 2), "packager", takeOutput(lab), Lab.stack("empty_bag", 1));
        run(lab, false);
        class_1799 packed = machine(lab, origin.method_10069(1, 0, 2)).inventory().method_5438(3);
        assertTrue(packed.method_31574(ModContent.item("packed_batch")));
        // The same BatchData reaches the packed batch through freezer, crusher and packager.
        assertEquals(batch, packed.method_57824(ModContent.BATCH));
        assertEquals(ProductType.COCAINE, packed.method_57824(ModContent.PRODUCT));
    }

    @Test
    void cookingGasHurtsOnlyUnprotectedPlayers() {
        Lab lab = new Lab();
        lab.poweredTent(origin);
        lab.vent(origin);
        lab.load(origin.method_10069(0, 0, 2), "cooker", Lab.stack("base_mix", 1), Lab.stack("catalyst", 1), Lab.stack("stabilizer", 1));
        assertTrue(machine(lab, origin.method_10069(0, 0, 2)).start());
        // At 1.5 the gas can take only 0.5, so after 60 ticks, which span at least one exposure
        // pass, the value must sit at exactly 1.
        lab.player.method_6033(1.5f);
        lab.server.tick(60);
        assertNotNull(lab.player.method_6112(ModEffects.NAUSEA));
        assertNotNull(lab.player.method_6112(ModEffects.POISONING));
        assertEquals(1f, lab.player.method_6032(), "never the last health point");
        lab.player.method_6016(ModEffects.NAUSEA);
        lab.player.method_6016(ModEffects.POISONING);
        lab.player.method_6033(20f);
        // With the mask and three hazmat pieces worn, the next 60 ticks must add no effect and no
        // damage.
        lab.player.method_5673(class_1304.field_6169, Lab.stack("gas_mask", 1));
        lab.player.method_5673(class_1304.field_6174, Lab.stack("hazmat_suit", 1));
        lab.player.method_5673(class_1304.field_6172, Lab.stack("hazmat_leggings", 1));
        lab.player.method_5673(class_1304.field_6166, Lab.stack("hazmat_boots", 1));
        lab.server.tick(60);
        assertFalse(lab.player.method_6059(ModEffects.NAUSEA));
        assertEquals(20f, lab.player.method_6032());
    }
}
