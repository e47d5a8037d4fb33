/*
 * Equips four wearables by using each from the main hand on a test player, then checks which slot
 * each one lands in. It then calls the armour renderers and checks the texture and part names they
 * report. The render helper reads these back from the static ArmorRenderer.DRAWN list, which
 * renderPart appends to.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.registry.ModContent;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;

import org.junit.jupiter.api.Test;

class WearablesTest {
    /**
     * Compares the size of DRAWN before and after the call and returns null when nothing was
     * appended, so an entry left by an earlier call is never mistaken for this one's.
     */
    private static ArmorRenderer.Drawn render(Lab lab, String item, class_1304 slot) {
        class_572<class_1309> body = new class_572<>(class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0f), 64, 32).method_32109());
        int before = ArmorRenderer.DRAWN.size();
        ArmorRenderer.get(ModContent.item(item)).render(new class_4587(), null, Lab.stack(item, 1), lab.player, slot, 0, body);
        return ArmorRenderer.DRAWN.size() == before ? null : ArmorRenderer.DRAWN.getLast();
    }

    @Test
    void armourIsWornAndExtraPartsAreDrawn() {
        Lab lab = new Lab();
        for (String id : List.of("gas_mask", "hazmat_suit", "colombian_loafers", "sombrero")) {
            lab.hold(Lab.stack(id, 1));
            lab.player.interactItem(class_1268.field_5808);
        }
        assertTrue(lab.player.method_6118(class_1304.field_6169).method_31574(ModContent.item("sombrero")));
        assertTrue(lab.player.method_6118(class_1304.field_6174).method_31574(ModContent.item("hazmat_suit")));
        assertTrue(lab.player.method_6118(class_1304.field_6166).method_31574(ModContent.item("colombian_loafers")));
        assertTrue(lab.player.method_5998(class_1268.field_5808).method_31574(ModContent.item("gas_mask")), "swapped back into the hand");

        ArmorRenderer.Drawn hat = render(lab, "sombrero", class_1304.field_6169);
        assertEquals(Desert.id("textures/models/armor/sombrero.png"), hat.texture());
        assertEquals(List.of("sombrero"), hat.parts());
        // Here the part list must match exactly, while the gas mask check below only needs its
        // four parts to be present among any others.
        assertEquals(List.of("poncho"), render(lab, "embroidered_poncho", class_1304.field_6174).parts());
        assertTrue(render(lab, "gas_mask", class_1304.field_6169).parts().containsAll(List.of("head", "respirator", "left_filter", "right_filter")));
        // Rendering the sombrero for field_6174 must draw nothing, so render returns null here.
        assertEquals(null, render(lab, "sombrero", class_1304.field_6174));
        assertNotNull(getClass().getResource("/assets/desert/textures/models/armor/sombrero.png"));
        assertNotNull(getClass().getResource("/assets/desert/textures/models/armor/hazmat_layer_1.png"));
        assertTrue(new class_1799(ModContent.item("hazmat_boots")).method_7936() > 0);
    }
}
