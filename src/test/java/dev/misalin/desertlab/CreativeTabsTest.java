/*
 * Checks that the laboratory, nicotine and alcohol creative tabs each hold a sample of their own
 * items and none of a sample taken from the others.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.registry.ModContent;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class CreativeTabsTest {
    private static List<class_1792> tab(String id) {
        // Looks the tab up by mod id in the registry and reduces its entries to items, so counts
        // and components are ignored.
        return class_7923.field_44687.method_10223(Desert.id(id)).entries().stream().map(class_1799::method_7909).toList();
    }

    @Test
    void eachTabListsItsOwnItems() {
        // Creating a Lab loads the mod, so the tabs are registered before lookup.
        new Lab();
        List<class_1792> lab = tab("laboratory"), nicotine = tab("nicotine"), alcohol = tab("alcohol");
        assertTrue(lab.containsAll(List.of(ModContent.item("tent_kit"), ModContent.item("cooker"), ModContent.item("grow_pot"), ModContent.item("sombrero"))));
        assertFalse(lab.contains(ModContent.item("cigarette")) || lab.contains(ModContent.item("beer")) || lab.contains(ModContent.item("mixing_vat")));
        assertTrue(nicotine.containsAll(List.of(ModContent.item("cigarette"), ModContent.item("menthol_cigarette"), ModContent.item("tobacco_dryer"))));
        assertFalse(nicotine.contains(ModContent.item("beer")));
        assertTrue(alcohol.containsAll(List.of(ModContent.item("beer"), ModContent.item("aged_vodka"), ModContent.item("mixing_vat"))));
        assertFalse(alcohol.contains(ModContent.item("cigarette")));
    }
}
