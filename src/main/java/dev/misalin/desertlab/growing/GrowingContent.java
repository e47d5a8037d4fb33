/*
 * Registers the growing items, the station and lamp blocks, and last of all the one block entity
 * type shared by the stations. Plain described items and three watering cans come first. Three
 * harvest items follow, whose name and tooltip read the product and batch components of a stack,
 * and then the blocks. The entity type is built at the end because it looks up the registered
 * station blocks by id.
 */
package dev.misalin.desertlab.growing;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.item.BatchItem;
import dev.misalin.desertlab.item.DescribedItem;
import dev.misalin.desertlab.item.ItemDescriptions;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

/** Регистрация выращивания, домашних станций и одного сквозного типа BlockEntity. */
public final class GrowingContent {
    /**
     * Stays null until register assigns it, and GrowStationBlock's ticker reads it.
     */
    public static class_2591<GrowStationEntity> ENTITY;

    public static void register() {
        for (String id : new String[]{"grow_soil", "aerated_soil", "enriched_soil", "cannabis_seed",
                "haze_seed", "kush_seed", "mushroom_spores", "cactus_seed", "rolling_paper"}) {
            ModContent.registerItem(id, new DescribedItem(id, new class_1792.class_1793()));
        }
        ModContent.registerItem("watering_can", new WateringCanItem());
        // The base can takes no arguments, while the other two pass three numbers that all rise
        // together: 8, 1.25, 2 and then 12, 1.5, 4.
        ModContent.registerItem("copper_watering_can", new WateringCanItem(8, 1.25, 2));
        ModContent.registerItem("precision_watering_can", new WateringCanItem(12, 1.5, 4));
        for (String id : new String[]{"fresh_cannabis", "dried_cannabis", "rolled_cannabis"}) {
            // rolled_cannabis hands "packed_batch" to BatchItem, while the other two hand over
            // their own id.
            ModContent.registerItem(id, new BatchItem(id.equals("rolled_cannabis") ? "packed_batch" : id) {
                @Override
                public class_2561 method_7864(class_1799 stack) {
                    ProductType product = stack.method_57824(ModContent.PRODUCT);
                    // A product other than CANNABIS gets a built title; cannabis, or a stack with
                    // no product, falls back to the translated item name. PlantVarieties.suffix is
                    // appended in both cases.
                    if (product != null && product != ProductType.CANNABIS) {
                        return class_2561.method_43470((id.equals("fresh_cannabis") ?
                                "Свежий урожай: " : "Высушенный урожай: ") + product.label() +
                                PlantVarieties.suffix(stack));
                    }
                    return class_2561.method_43470(class_2561.method_43471("item.desert." + id).getString()
                            + PlantVarieties.suffix(stack));
                }

                @Override
                public void method_7851(class_1799 stack, class_1792.class_9635 context,
                                        List<class_2561> lines, class_1836 flag) {
                    BatchData data = stack.method_57824(ModContent.BATCH);
                    if (data != null) {
                        lines.add(class_2561.method_43470("Качество: " + data.quality() + "/100"));
                        // Only the first 8 characters of the batch id's text are shown, so that
                        // text needs at least 8 characters or substring throws.
                        lines.add(class_2561.method_43470("Партия: " + data.id().toString().substring(0, 8)));
                    } else {
                        lines.add(class_2561.method_43470("Образец без партии: не обрабатывается"));
                    }
                    ItemDescriptions.append(id, lines);
                }
            });
        }
        for (GrowStationBlock.Kind kind : GrowStationBlock.Kind.values()) {
            // Each Kind is registered under its own id with its id as the variant.
            ModContent.registerBlock(kind.id(), new GrowStationBlock(kind), true);
        }
        ModContent.registerBlock("ceramic_pot", new GrowStationBlock(GrowStationBlock.Kind.POT,
                "ceramic_pot"), true);
        ModContent.registerBlock("hydro_pot", new GrowStationBlock(GrowStationBlock.Kind.POT,
                "hydro_pot"), true);
        ModContent.registerBlock("uv_lamp", new UVLampBlock(UVLampBlock.Kind.CEILING), true);
        ModContent.registerBlock("hanging_uv_lamp", new UVLampBlock(UVLampBlock.Kind.HANGING), true);
        ModContent.registerBlock("floor_uv_lamp", new FloorUVLampBlock(), true);
        // The valid blocks are the four Kind blocks plus ceramic_pot and hydro_pot, and the lamps
        // are not among them. These lookups only work because the blocks were registered above.
        // method_11034(null) builds the type without a data fixer type.
        ENTITY = class_2378.method_10230(class_7923.field_41181, Desert.id("grow_station"),
                class_2591.class_2592.method_20528(GrowStationEntity::new,
                        Stream.concat(Arrays.stream(GrowStationBlock.Kind.values())
                                .map(kind -> ModContent.block(kind.id())),
                                Stream.of(ModContent.block("ceramic_pot"),
                                        ModContent.block("hydro_pot")))
                        .toArray(class_2248[]::new)).method_11034(null));
    }

    private GrowingContent() {
    }
}
