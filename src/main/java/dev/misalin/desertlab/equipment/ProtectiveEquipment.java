/*
 * Builds the four protective equipment items and checks whether a living entity wears all four.
 * init registers one shared material under the "hazmat" id and caches its holder in a static
 * field. create maps an item id to a slot, makes sure the material exists and wraps both in the
 * private item class. protectedFromGas reads four slots in turn and compares each stack's registry
 * id with the expected id, stopping at the first miss.
 */
package dev.misalin.desertlab.equipment;

import dev.misalin.desertlab.Desert;

import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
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

/** Полный комплект защиты от лабораторного газа. */
public final class ProtectiveEquipment {
    /**
     * Null until init runs; afterwards every item made by create shares this one registered
     * holder.
     */
    private static class_6880<class_1741> material;

    private ProtectiveEquipment() {
    }

    public static void init() {
        // This guard lets create call init every time without registering the "hazmat" id a second
        // time.
        if (material != null) {
            return;
        }
        // The map sets 1, 3, 2 and 1 for the slots that create gives to the mask, suit, leggings
        // and boots, plus 3 for a fifth entry, field_48838; the remaining numbers and the repair
        // supplier go straight to the constructor.
        material = class_2378.method_47985(class_7923.field_48976, Desert.id("hazmat"),
                new class_1741(Map.of(
                        class_1738.class_8051.field_41934, 1,
                        class_1738.class_8051.field_41935, 3,
                        class_1738.class_8051.field_41936, 2,
                        class_1738.class_8051.field_41937, 1,
                        class_1738.class_8051.field_48838, 3), 8,
                        class_3417.field_14581,
                        () -> class_1856.method_8091(class_1802.field_19048),
                        List.of(new class_1741.class_9196(Desert.id("hazmat"))), 0f, 0f));
    }

    public static class_1792 create(String id) {
        // An unknown id throws before init is reached, so a bad id never causes the material to be
        // registered.
        class_1738.class_8051 slot = switch (id) {
            case "gas_mask" -> class_1738.class_8051.field_41934;
            case "hazmat_suit" -> class_1738.class_8051.field_41935;
            case "hazmat_leggings" -> class_1738.class_8051.field_41936;
            case "hazmat_boots" -> class_1738.class_8051.field_41937;
            default -> throw new IllegalArgumentException("Unknown protective equipment: " + id);
        };
        init();
        return new ProtectionArmorItem(material, slot);
    }

    public static boolean protectedFromGas(class_1309 entity) {
        // The && chain short-circuits, so a missing mask means the other three slots are never
        // read; the four ids must match the ones create accepts, or no entity can ever count as
        // protected.
        return wears(entity, class_1304.field_6169, "gas_mask")
                && wears(entity, class_1304.field_6174, "hazmat_suit")
                && wears(entity, class_1304.field_6172, "hazmat_leggings")
                && wears(entity, class_1304.field_6166, "hazmat_boots");
    }

    private static boolean wears(class_1309 entity, class_1304 slot, String id) {
        class_1799 stack = entity.method_6118(slot);
        // An empty stack fails at once; otherwise the item's registry id must equal Desert.id(id),
        // so any other item in the slot does not count.
        return !stack.method_7960() && class_7923.field_41178.method_10221(stack.method_7909())
                .equals(Desert.id(id));
    }

    private static final class ProtectionArmorItem extends class_1738 {
        private ProtectionArmorItem(class_6880<class_1741> armorMaterial, class_1738.class_8051 type) {
            // The slot type turns the factor 12 into the value passed to the item settings, so
            // each of the four pieces gets its own figure.
            super(armorMaterial, type, new class_1792.class_1793().method_7895(type.method_56690(12)));
        }

        /**
         * Appends three fixed, coloured lines after whatever the caller already put in lines; they
         * are the same for every piece and every stack.
         */
        @Override
        public void method_7851(class_1799 stack, class_1792.class_9635 context,
                                List<class_2561> lines, class_1836 flag) {
            lines.add(class_2561.method_43470("Герметичная защита от лабораторного газа")
                    .method_27692(class_124.field_1080));
            lines.add(class_2561.method_43470("Нужен полный комплект: маска, куртка, брюки и сапоги")
                    .method_27692(class_124.field_1054));
            lines.add(class_2561.method_43470("Защита действует, пока надеты все четыре части")
                    .method_27692(class_124.field_1063));
        }
    }
}
