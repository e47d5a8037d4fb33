/*
 * Covers the grow pot and the floor UV lamp. The pot, loaded with soil and seed and watered with a
 * sneaking click, grows only once a lamp hangs above it, then yields fresh cannabis that carries
 * batch, product and cultivar; the watering can refills when used toward water. The floor lamp is
 * placed as two halves that turn together and go together.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.growing.FloorUVLampBlock;
import dev.misalin.desertlab.growing.GrowStationEntity;
import dev.misalin.desertlab.growing.PlantVarieties;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2756;

import org.junit.jupiter.api.Test;

class GrowingTest {
    @Test
    void potGrowsUnderALampIntoFreshHarvest() {
        Lab lab = new Lab();
        class_2338 pot = new class_2338(20, 64, 22);
        lab.place(pot, "grow_pot");
        lab.feed(pot, Lab.stack("grow_soil", 1), Lab.stack("haze_seed", 1));
        GrowStationEntity station = (GrowStationEntity) lab.world.method_8321(pot);
        // Both loaded inputs show in the mask as 3.
        assertEquals(3, station.loadedMask());

        class_1799 can = Lab.stack("watering_can", 1);
        lab.hold(can);
        // The sneaking click spends one charge, read as damage 1 on the can.
        lab.player.setSneaking(true);
        lab.player.interactBlock(class_1268.field_5808, pot, class_2350.field_11036);
        lab.player.setSneaking(false);
        assertEquals(1, can.method_7919(), "a charge spent");
        lab.server.tick(20);
        assertEquals(0, station.progress(), "no lamp, no growth");

        // A block at height +4 with the lamp at +3 below it; 640 ticks then finish the growth.
        lab.world.method_8501(pot.method_10086(4), class_2246.field_10340.method_9564());
        lab.place(pot.method_10086(3), "uv_lamp");
        lab.server.tick(640);
        class_1799 harvest = lab.take(pot);
        assertTrue(harvest.method_31574(ModContent.item("fresh_cannabis")));
        // Quality 82 is what this seed and setup give.
        assertEquals(82, harvest.method_57824(ModContent.BATCH).quality());
        assertEquals(ProductType.CANNABIS, harvest.method_57824(ModContent.PRODUCT));
        assertEquals("haze_seed", PlantVarieties.cultivar(harvest));

        lab.world.method_8501(new class_2338(20, 64, 24), class_2246.field_10382.method_9564());
        // Standing beyond the water at (20, 64, 24) and turned back toward it (yaw 180, pitch 45),
        // so the use aims at the water.
        lab.player.moveTo(20.5, 64, 26.5, 180, 45);
        lab.hold(can);
        lab.player.interactItem(class_1268.field_5808);
        assertEquals(0, can.method_7919(), "refilled from water");
    }

    @Test
    void floorLampStandsUpAsTwoBlocksAndTurnsOnAnEmptyHand() {
        Lab lab = new Lab();
        class_2338 lamp = new class_2338(20, 64, 22);
        lab.hold(Lab.stack("floor_uv_lamp", 1));
        // Using the item on the block below puts the lower half at lamp and an upper half above
        // it.
        lab.player.interactBlock(class_1268.field_5808, lamp.method_10074(), class_2350.field_11036);
        assertTrue(lab.world.method_8320(lamp).method_27852(ModContent.block("floor_uv_lamp")));
        assertEquals(class_2756.field_12609, lab.world.method_8320(lamp.method_10084()).method_11654(FloorUVLampBlock.field_10929));
        var facing = lab.world.method_8320(lamp).method_11654(FloorUVLampBlock.FACING);
        lab.hold(class_1799.field_8037);
        // An empty-hand click on the upper half turns the lamp, and both halves must end with the
        // same facing.
        lab.player.interactBlock(class_1268.field_5808, lamp.method_10084(), class_2350.field_11043);
        assertNotEquals(facing, lab.world.method_8320(lamp).method_11654(FloorUVLampBlock.FACING));
        assertEquals(lab.world.method_8320(lamp).method_11654(FloorUVLampBlock.FACING), lab.world.method_8320(lamp.method_10084()).method_11654(FloorUVLampBlock.FACING));
        lab.world.method_8501(lamp.method_10084(), class_2246.field_10124.method_9564());
        // Replacing the upper half must clear the lower one too.
        assertTrue(lab.world.method_8320(lamp).method_26215(), "halves stay together");
    }
}
