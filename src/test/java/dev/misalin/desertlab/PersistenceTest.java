/*
 * Checks that block entity state and item components survive saving and loading. reload takes the
 * live block entity at a position and builds a fresh one with the given constructor and the same
 * block state. It then attaches the world and loads the live entity's saved tag, so each assert
 * compares a running object with its reloaded copy. The first test covers a running cooker, a tent
 * floor part and a grow pot. The second writes a three-slot stack list, with an empty middle slot,
 * through the static list writer and reads it back.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.growing.GrowStationEntity;
import dev.misalin.desertlab.machine.MachineBlockEntity;
import dev.misalin.desertlab.nicotine.NicotineItem;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.tent.TentPartBlockEntity;

import java.util.function.BiFunction;

import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class PersistenceTest {
    private static final class_7225.class_7874 LOOKUP = class_7225.class_7874.STANDIN;

    private static <T extends class_2586> T reload(Lab lab, class_2338 pos, BiFunction<class_2338, class_2680, T> factory) {
        class_2586 saved = lab.world.method_8321(pos);
        T loaded = factory.apply(pos, saved.method_11010());
        // The copy is given the world before it reads the tag, so it is set up like the live
        // entity when load runs.
        loaded.method_31662(lab.world);
        loaded.load(saved.save(LOOKUP), LOOKUP);
        return loaded;
    }

    @Test
    void blockEntitiesSurviveSaveAndLoad() {
        Lab lab = new Lab();
        class_2338 origin = new class_2338(0, 64, 0);
        lab.poweredTent(origin);
        lab.vent(origin);
        class_2338 cooker = origin.method_10069(0, 0, 2);
        lab.load(cooker, "cooker", Lab.stack("base_mix", 1), Lab.stack("catalyst", 1), Lab.stack("stabilizer", 1));
        MachineBlockEntity running = (MachineBlockEntity) lab.world.method_8321(cooker);
        // start must succeed, which needs the powered tent, the vent and all three inputs. The 130
        // ticks put the cooker mid-run before the reload.
        assertTrue(running.start());
        lab.server.tick(130);
        MachineBlockEntity loaded = reload(lab, cooker, MachineBlockEntity::new);
        // Only the listed data indices are compared, one at a time, and the failure message names
        // the index that differs.
        for (int index : new int[]{1, 2, 3, 5, 7, 8, 9, 13, 14}) assertEquals(running.data().method_17390(index), loaded.data().method_17390(index), "data " + index);

        // The tag starts from a real save with only Progress set to 5000. After loading it, data
        // slot 7 must read 0, so the out-of-range operation is dropped as a whole.
        class_2487 corrupted = running.save(LOOKUP);
        corrupted.method_10569("Progress", 5000);
        loaded.load(corrupted, LOOKUP);
        assertEquals(0, loaded.data().method_17390(7), "an invalid operation is discarded");

        // The floor part sits one block below origin. Its saved origin, layout version 4 and the
        // block it replaced (the default state of class_2246.field_10340) must all come back.
        TentPartBlockEntity floor = reload(lab, origin.method_10074(), TentPartBlockEntity::new);
        assertEquals(origin, floor.origin());
        assertEquals(4, floor.layoutVersion());
        assertEquals(class_2246.field_10340.method_9564(), floor.originalFloor());

        class_2338 pot = new class_2338(20, 64, 22);
        lab.player.moveTo(20.5, 64, 20.5, 0, 0);
        lab.place(pot, "grow_pot");
        lab.feed(pot, Lab.stack("enriched_soil", 1), Lab.stack("cactus_seed", 1));
        GrowStationEntity grown = reload(lab, pot, GrowStationEntity::new);
        // A loadedMask of 3 (binary 11) matches the two inputs fed, soil and seed, and the quality
        // of 90 must survive as well.
        assertEquals(3, grown.loadedMask());
        assertEquals(90, grown.quality());
    }

    @Test
    void stacksKeepTheirComponentsThroughNbt() {
        new Lab();
        class_1799 batch = ProductUseTest.packed(ProductType.TWO_CB, 64);
        // Sets one more component, so the round trip covers more than the batch and product data.
        batch.method_57379(class_9334.field_49637, new class_9280(9));
        class_1799 vape = Lab.stack("vape_mint", 1);
        NicotineItem.setCharges(vape, 7);
        // Slot 1 stays empty so the test can check that a gap comes back empty. The read list is
        // prefilled with empties of the same size, 3.
        class_2371<class_1799> stacks = class_2371.method_10213(3, class_1799.field_8037);
        stacks.set(0, batch);
        stacks.set(2, vape);
        class_2371<class_1799> read = class_2371.method_10213(3, class_1799.field_8037);
        class_1262.method_5429(class_1262.method_5426(new class_2487(), stacks, LOOKUP), read, LOOKUP);
        // Item and components are compared first, and the count of 2 that packed always gives is
        // checked separately.
        assertTrue(class_1799.method_31577(batch, read.get(0)));
        assertEquals(2, read.get(0).method_7947());
        assertTrue(read.get(1).method_7960());
        assertEquals(7, NicotineItem.charges(read.get(2)));
        assertEquals(ProductType.TWO_CB, read.get(0).method_57824(ModContent.PRODUCT));
    }
}
