/*
 * Registers the beverage stations, their shared block entity type, all beverage items, an item
 * group listing them, and finally the beverage effects. Every registered id is recorded in
 * itemIds, whose order becomes the item group's order. itemIds() hands out a copy, and owns tests
 * membership.
 */
package dev.misalin.desertlab.beverage;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.registry.ModContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class BeverageContent {
    /**
     * This stays null until register has run.
     */
    public static class_2591<BeverageStationEntity> ENTITY;
    private static final List<String> itemIds = new ArrayList<>();

    public static List<String> itemIds() { return List.copyOf(itemIds); }
    public static boolean owns(String id) { return itemIds.contains(id); }

    private static void item(String id, class_1792 item) { ModContent.registerItem(id, item); itemIds.add(id); }

    public static void register() {
        for (BeverageStationBlock.Kind kind : BeverageStationBlock.Kind.values()) {
            ModContent.registerBlock(kind.id(), new BeverageStationBlock(kind), true);
            itemIds.add(kind.id());
        }
        // The entity type is built after the station blocks are registered, because it looks each
        // one up by id. One entity type serves every Kind.
        ENTITY = class_2378.method_10230(class_7923.field_41181, Desert.id("beverage_station"), class_2591.class_2592.method_20528(BeverageStationEntity::new, Arrays.stream(BeverageStationBlock.Kind.values()).map(kind -> ModContent.block(kind.id())).toArray(class_2248[]::new)).method_11034(null));
        item("beverage_water", new BeverageItem(null, "water"));
        item("ferment_token", new BeverageItem(null, "token"));
        for (BeverageType type : BeverageType.values()) {
            for (String stage : new String[]{"base", "sealed", "fermented"}) item(type.item(stage), new BeverageItem(type, stage));
            // Every type gets base, sealed and fermented stages. Strong types also get refined and
            // aged, and then the plain item is registered under the type's own id.
            if (type.strong()) for (String stage : new String[]{"refined", "aged"}) item(type.item(stage), new BeverageItem(type, stage));
            item(type.id(), new BeverageItem(type, ""));
        }
        class_2378.method_10230(class_7923.field_44687, Desert.id("alcohol"),
                FabricItemGroup.builder().method_47321(class_2561.method_43470("Алкоголь")).method_47320(() -> new class_1799(ModContent.item("beer")))
                        .method_47317((parameters, output) -> itemIds.forEach(id -> output.method_45421(ModContent.item(id))))
                        .method_47324());
        BeverageEffects.register();
    }

    private BeverageContent() {}
}
