/*
 * Follows a harvest through drying rack, rolling table and herbal packager, checking that batch
 * quality, cultivar and product are kept. The packager is fed a psilocybin batch in a
 * dried_cannabis stack, showing that the product component, not the item, decides the packed
 * product; the table refuses the same stack with a message.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.growing.PlantVarieties;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class HerbalTest {
    /**
     * Builds a harvest stack with a new batch id, quality 82, the given product and the haze_seed
     * cultivar.
     */
    private static class_1799 harvest(String id, ProductType product) {
        class_1799 stack = Lab.stack(id, 1);
        stack.method_57379(ModContent.BATCH, new BatchData(UUID.randomUUID(), 82));
        stack.method_57379(ModContent.PRODUCT, product);
        PlantVarieties.mark(stack, "haze_seed");
        return stack;
    }

    @Test
    void dryingRollingAndPackingKeepTheBatch() {
        Lab lab = new Lab();
        class_2338 rack = new class_2338(21, 64, 22), table = new class_2338(20, 64, 22), packer = new class_2338(19, 64, 22);
        lab.place(rack, "drying_rack");
        lab.place(table, "rolling_table");
        lab.place(packer, "herbal_packager");
        lab.feed(rack, harvest("fresh_cannabis", ProductType.CANNABIS));
        // 200, 80 and 60 ticks are the waits used for rack, table and packager.
        lab.server.tick(200);
        class_1799 dried = lab.take(rack);
        assertTrue(dried.method_31574(ModContent.item("dried_cannabis")));
        assertEquals("haze_seed", PlantVarieties.cultivar(dried));

        lab.feed(table, dried, Lab.stack("hemp_wrap", 1));
        lab.server.tick(80);
        class_1799 blunt = lab.take(table);
        assertTrue(blunt.method_31574(ModContent.item("herbal_blunt")));
        assertEquals(82, blunt.method_57824(ModContent.BATCH).quality());

        lab.feed(packer, harvest("dried_cannabis", ProductType.PSILOCYBIN), Lab.stack("empty_bag", 1));
        lab.server.tick(60);
        class_1799 packed = lab.take(packer);
        assertTrue(packed.method_31574(ModContent.item("packed_batch")));
        assertEquals(ProductType.PSILOCYBIN, packed.method_57824(ModContent.PRODUCT));

        lab.hold(harvest("dried_cannabis", ProductType.PSILOCYBIN));
        ((dev.misalin.desertlab.productionui.ProductionStation) lab.world.method_8321(table)).interact(lab.player, lab.player.method_6047());
        assertEquals("Для скрутки подходит только каннабис; другой урожай упакуйте в пакетик", lab.lastMessage());
    }
}
