/*
 * Registers two clothing materials and the eight wearable items built on them. register creates
 * both materials first, then walks the ids from itemIds in order. For each id it picks the
 * material by id prefix and the piece type from PIECES, then registers the item through
 * ModContent. Each item's tooltip shows a per-item description line and a shared line saying it
 * gives no gas protection.
 */
package dev.misalin.desertlab.apparel;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.registry.ModContent;

import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ApparelContent {
    /**
     * Maps each item id to its piece type. Every id returned by itemIds needs an entry here,
     * because register passes PIECES.get(id) straight to the item constructor and a missing id
     * would hand it null.
     */
    private static final Map<String, class_1738.class_8051> PIECES = Map.of(
            "cartel_jacket", class_1738.class_8051.field_41935,
            "cartel_trousers", class_1738.class_8051.field_41936,
            "cartel_shoes", class_1738.class_8051.field_41937,
            "embroidered_poncho", class_1738.class_8051.field_41935,
            "sombrero", class_1738.class_8051.field_41934,
            "colombian_shirt", class_1738.class_8051.field_41935,
            "colombian_trousers", class_1738.class_8051.field_41936,
            "colombian_loafers", class_1738.class_8051.field_41937
    );

    private ApparelContent() {}

    /**
     * Fixed registration order of the clothing ids. It lists the same eight ids that PIECES uses
     * as keys.
     */
    public static List<String> itemIds() {
        return List.of(
                "cartel_jacket",
                "cartel_trousers",
                "cartel_shoes",
                "embroidered_poncho",
                "sombrero",
                "colombian_shirt",
                "colombian_trousers",
                "colombian_loafers"
        );
    }

    public static void register() {
        // Both materials share the per-type values (1, 2, 1, 1, 2), the value 12, the sound and
        // the two zero floats. They differ only in their identifier, which also names their single
        // layer, and in the item used as the repair ingredient.
        class_6880<class_1741> material = class_2378.method_47985(
                class_7923.field_48976,
                Desert.id("tailored_cloth"),
                new class_1741(
                        Map.of(
                                class_1738.class_8051.field_41934, 1,
                                class_1738.class_8051.field_41935, 2,
                                class_1738.class_8051.field_41936, 1,
                                class_1738.class_8051.field_41937, 1,
                                class_1738.class_8051.field_48838, 2
                        ),
                        12,
                        class_3417.field_14581,
                        () -> class_1856.method_8091(class_1802.field_19059),
                        List.of(new class_1741.class_9196(Desert.id("tailored_cloth"))),
                        0.0F,
                        0.0F
                )
        );
        class_6880<class_1741> colombianMaterial = class_2378.method_47985(
                class_7923.field_48976,
                Desert.id("colombian_cloth"),
                new class_1741(
                        Map.of(
                                class_1738.class_8051.field_41934, 1,
                                class_1738.class_8051.field_41935, 2,
                                class_1738.class_8051.field_41936, 1,
                                class_1738.class_8051.field_41937, 1,
                                class_1738.class_8051.field_48838, 2
                        ),
                        12,
                        class_3417.field_14581,
                        () -> class_1856.method_8091(class_1802.field_19044),
                        List.of(new class_1741.class_9196(Desert.id("colombian_cloth"))),
                        0.0F,
                        0.0F
                )
        );
        // The prefix picks the material: colombian_shirt, colombian_trousers and colombian_loafers
        // get colombian_cloth. The cartel pieces, embroidered_poncho and sombrero get
        // tailored_cloth.
        for (String id : itemIds()) {
            ModContent.registerItem(id, new ClothingItem(
                    id.startsWith("colombian_") ? colombianMaterial : material,
                    PIECES.get(id),
                    id
            ));
        }
    }

    private static final class ClothingItem extends class_1738 {
        private final String id;

        private ClothingItem(class_6880<class_1741> material, class_1738.class_8051 type, String id) {
            // The maximum-damage setting is derived from the piece type with factor 8, so each
            // type gets its own value from the same factor.
            super(material, type, new class_1792.class_1793().method_7895(type.method_56690(8)));
            this.id = id;
        }

        @Override
        public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> lines, class_1836 flag) {
            // The tooltip key is built from the stored id, so sombrero reads
            // tooltip.desert.sombrero and the translations must use the exact registry id. The
            // second line is the same for every piece.
            lines.add(class_2561.method_43471("tooltip.desert." + id).method_27692(class_124.field_1065));
            lines.add(class_2561.method_43471("tooltip.desert.apparel.no_gas_protection").method_27692(class_124.field_1080));
        }
    }
}
