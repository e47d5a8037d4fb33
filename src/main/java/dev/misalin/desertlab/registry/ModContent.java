/*
 * Registers the mod's items, blocks, block-entity types, menu types, a creative tab and two custom
 * stack data types, and keeps id-keyed lookups for the items and blocks. initialize drives
 * everything: it fills ITEMS and BLOCKS through registerItem and registerBlock, then builds the
 * block-entity types from blocks fetched with block(), so those blocks must already be registered.
 * item() and block() only find entries registered through this class. Because ITEMS keeps
 * insertion order, the creative tab lists items in the order they were registered.
 */
package dev.misalin.desertlab.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.apparel.ApparelContent;
import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.beverage.BeverageContent;
import dev.misalin.desertlab.equipment.ProtectiveEquipment;
import dev.misalin.desertlab.growing.GrowingContent;
import dev.misalin.desertlab.growing.PlantVarieties;
import dev.misalin.desertlab.item.BatchItem;
import dev.misalin.desertlab.item.DescribedBlockItem;
import dev.misalin.desertlab.item.DescribedItem;
import dev.misalin.desertlab.item.GuideBookItem;
import dev.misalin.desertlab.item.ItemDescriptions;
import dev.misalin.desertlab.machine.MachineBlock;
import dev.misalin.desertlab.machine.MachineBlockEntity;
import dev.misalin.desertlab.machine.MachineKind;
import dev.misalin.desertlab.menu.MachineMenu;
import dev.misalin.desertlab.nicotine.NicotineContent;
import dev.misalin.desertlab.nicotine.NicotineVariants;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.productionui.ProductionMenu;
import dev.misalin.desertlab.tent.TentBlock;
import dev.misalin.desertlab.tent.TentKitItem;
import dev.misalin.desertlab.tent.TentPartBlockEntity;
import dev.misalin.desertlab.ventilation.VentDuctBlock;
import dev.misalin.desertlab.ventilation.VentOutletBlock;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_3917;
import net.minecraft.class_4844;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public final class ModContent {
    private static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();
    private static final Map<String, class_2248> BLOCKS = new LinkedHashMap<>();

    /**
     * Encodes a batch as an id plus a quality score limited to 0..100, so decoding a quality of
     * 150 fails instead of producing a BatchData.
     */
    private static final Codec<BatchData> BATCH_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_4844.field_25122.fieldOf("id").forGetter(BatchData::id),
            Codec.intRange(0, 100).fieldOf("quality").forGetter(BatchData::quality)
    ).apply(instance, BatchData::new));

    /**
     * Given the same codec twice, once directly and once wrapped by class_9135.method_56368; the
     * batch tooltip below reads this type back from stacks.
     */
    public static final class_9331<BatchData> BATCH = class_2378.method_10230(
            class_7923.field_49658,
            Desert.id("batch"),
            class_9331.<BatchData>method_57873()
                    .method_57881(BATCH_CODEC)
                    .method_57882(class_9135.method_56368(BATCH_CODEC))
                    .method_57880());

    /**
     * Turns the IllegalArgumentException from ProductType.fromId into an error result, so an
     * unknown string fails decoding without throwing. Encoding writes ProductType::id, so a value
     * round-trips only if fromId accepts what id returns.
     */
    private static final Codec<ProductType> PRODUCT_CODEC = Codec.STRING.comapFlatMap(
            value -> {
                try {
                    return DataResult.success(ProductType.fromId(value));
                } catch (IllegalArgumentException error) {
                    return DataResult.error(() -> "Unknown laboratory product");
                }
            },
            ProductType::id
    );

    public static final class_9331<ProductType> PRODUCT = class_2378.method_10230(
            class_7923.field_49658,
            Desert.id("product"),
            class_9331.<ProductType>method_57873()
                    .method_57881(PRODUCT_CODEC)
                    .method_57882(class_9135.method_56368(PRODUCT_CODEC))
                    .method_57880());

    /**
     * Null until initialize assigns them.
     */
    public static class_2591<MachineBlockEntity> MACHINE_ENTITY;
    public static class_2591<TentPartBlockEntity> TENT_ENTITY;

    public static class_3917<MachineMenu> MACHINE_MENU;
    public static class_3917<ProductionMenu> PRODUCTION_MENU;

    private ModContent() {
    }

    /**
     * Order matters: the machine and tent blocks must be in BLOCKS before the block-entity types
     * below look them up, or block() throws.
     */
    public static void initialize() {
        registerItem("tent_kit", new TentKitItem(new class_1792.class_1793().method_7889(1)));
        registerItem("guide_book", new GuideBookItem());
        registerItem("gas_mask", ProtectiveEquipment.create("gas_mask"));
        registerItem("hazmat_suit", ProtectiveEquipment.create("hazmat_suit"));
        registerItem("hazmat_leggings", ProtectiveEquipment.create("hazmat_leggings"));
        registerItem("hazmat_boots", ProtectiveEquipment.create("hazmat_boots"));

        // Passing true also registers a DescribedBlockItem under the same id.
        registerBlock("vent_duct", new VentDuctBlock(), true);
        registerBlock("vent_outlet", new VentOutletBlock(), true);

        // Each id is used both as the registry id and as the description key handed to
        // DescribedItem.
        for (String id : new String[]{"silver_mix", "rose_mix", "prism_mix", "violet_mix", "moss_mix", "spore_mix", "amber_mix", "neon_mix", "fuel_concentrate", "fuel_canister", "reaction_booster"}) {
            registerItem(id, new DescribedItem(id, new class_1792.class_1793()));
        }

        for (String id : new String[]{"filter_cartridge", "base_mix", "catalyst", "stabilizer", "coolant", "empty_bag"}) {
            registerItem(id, new DescribedItem(id, new class_1792.class_1793()));
        }

        for (String id : new String[]{"hot_batch", "frozen_batch", "crushed_batch", "packed_batch"}) {
            // Anonymous subclass so the tooltip can read the batch data; the loop id is captured
            // for the description lookup.
            registerItem(id, new BatchItem(id) {
                @Override
                public void method_7851(class_1799 stack, class_1792.class_9635 context,
                                        List<class_2561> tooltip, class_1836 type) {
                    BatchData batch = stack.method_57824(BATCH);
                    // Stacks with no batch data get a placeholder line instead of quality and id.
                    if (batch != null) {
                        tooltip.add(class_2561.method_43470("Качество: " + batch.quality() + "/100")
                                .method_27692(class_124.field_1075));
                        // Only the first eight characters of the id's text are shown as a short
                        // tag.
                        tooltip.add(class_2561.method_43470("Партия: " + batch.id().toString().substring(0, 8))
                                .method_27692(class_124.field_1080));
                    } else {
                        tooltip.add(class_2561.method_43470("Пустой образец • нужна настоящая партия")
                                .method_27692(class_124.field_1080));
                    }
                    // The item description is appended after the batch lines in both branches.
                    ItemDescriptions.append(id, tooltip);
                }
            });
        }

        // Tent blocks get no item; only the controller passes true to TentBlock.
        registerBlock("tent_controller", new TentBlock(true), false);
        registerBlock("tent_panel", new TentBlock(false), false);
        registerBlock("tent_floor", new TentBlock(false), false);
        registerBlock("vent_port", new TentBlock(false), false);

        // One block and one item per MachineKind, each under that kind's id.
        for (MachineKind kind : MachineKind.values()) {
            registerBlock(kind.id(), new MachineBlock(kind), true);
        }

        // One block-entity type shared by every machine block, built from the blocks registered in
        // the loop above.
        MACHINE_ENTITY = class_2378.method_10230(
                class_7923.field_41181,
                Desert.id("machine"),
                class_2591.class_2592.method_20528(
                        MachineBlockEntity::new,
                        Arrays.stream(MachineKind.values())
                                .map(kind -> block(kind.id()))
                                .toArray(class_2248[]::new)
                ).method_11034(null));

        // All four tent blocks, including vent_port, share one block-entity type.
        TENT_ENTITY = class_2378.method_10230(
                class_7923.field_41181,
                Desert.id("tent_part"),
                class_2591.class_2592.method_20528(
                        TentPartBlockEntity::new,
                        block("tent_controller"),
                        block("tent_panel"),
                        block("tent_floor"),
                        block("vent_port")
                ).method_11034(null));

        // Both menu types are built the same way, with the same class_7701 flag.
        MACHINE_MENU = class_2378.method_10230(
                class_7923.field_41187,
                Desert.id("machine"),
                new class_3917<>(MachineMenu::new, class_7701.field_40182));

        PRODUCTION_MENU = class_2378.method_10230(
                class_7923.field_41187,
                Desert.id("production"),
                new class_3917<>(ProductionMenu::new, class_7701.field_40182));

        // These run after the core content; any items they add through registerItem land in ITEMS
        // before the tab is filled.
        GrowingContent.register();
        PlantVarieties.register();
        NicotineContent.register();
        NicotineVariants.register();
        BeverageContent.register();
        ApparelContent.register();

        class_2378.method_10230(
                class_7923.field_44687,
                Desert.id("laboratory"),
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.desert"))
                        .method_47320(() -> new class_1799(item("tent_kit")))
                        .method_47317((parameters, output) -> ITEMS.forEach((itemId, item) -> {
                            // Items whose ids NicotineContent or BeverageContent claim are left
                            // out of this tab; everything else appears in registration order,
                            // starting with tent_kit.
                            if (!NicotineContent.owns(itemId) && !BeverageContent.owns(itemId)) {
                                output.method_45421(item);
                            }
                        }))
                        .method_47324());
    }

    /**
     * Keyed by the bare id without the namespace; registering an id again replaces its map entry.
     */
    public static void registerItem(String id, class_1792 item) {
        ITEMS.put(id, class_2378.method_10230(class_7923.field_41178, Desert.id(id), item));
    }

    /**
     * The block is stored before its item is created, so the item shares the block's id.
     */
    public static void registerBlock(String id, class_2248 block, boolean withItem) {
        BLOCKS.put(id, class_2378.method_10230(class_7923.field_41175, Desert.id(id), block));
        if (withItem) {
            registerItem(id, new DescribedBlockItem(id, block, new class_1792.class_1793()));
        }
    }

    /**
     * Fails loudly on an unknown id instead of returning null, so a mistyped id shows up at the
     * first lookup.
     */
    public static class_1792 item(String id) {
        class_1792 item = ITEMS.get(id);
        if (item == null) {
            throw new IllegalArgumentException("Unknown Desert item: " + id);
        }
        return item;
    }

    public static class_2248 block(String id) {
        class_2248 block = BLOCKS.get(id);
        if (block == null) {
            throw new IllegalArgumentException("Unknown Desert block: " + id);
        }
        return block;
    }
}
