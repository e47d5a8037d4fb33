/*
 * Walks a tent kit through building and folding. lab.tent at origin is refused with REFUSAL while
 * the player stands on the site, while a block fills the air space and while a ground block is
 * missing, and each obstacle is cleared before the next try. A successful build uses up the kit,
 * places the controller, vent port, panel and floor at fixed offsets, and leaves the doorway open.
 * Breaking a panel is refused with a hint. Folding from the controller while sneaking fails while
 * a foreign block is inside, and otherwise removes the tent, restores the floor and returns the
 * kit.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.registry.ModContent;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

import org.junit.jupiter.api.Test;

class TentTest {
    /**
     * One message covers every kind of refusal, so the cases are told apart only by the labels on
     * the asserts.
     */
    private static final String REFUSAL = "Нужны площадка 7×7, 5 блоков воздуха и свободное место для терминала с севера. Уберите существ и предметы.";

    @Test
    void kitBuildsTentThatFoldsBackToTheKit() {
        Lab lab = new Lab();
        class_2338 origin = new class_2338(0, 64, 0);
        lab.player.moveTo(0.5, 64, 0.5, 0, 0);
        lab.tent(origin);
        assertEquals(REFUSAL, lab.lastMessage(), "player in the way");
        lab.player.moveTo(20.5, 64, 20.5, 0, 0);
        lab.place(origin.method_10069(1, 2, 1), "vent_duct");
        lab.tent(origin);
        assertEquals(REFUSAL, lab.lastMessage(), "blocked space");
        lab.world.method_8501(origin.method_10069(1, 2, 1), class_2246.field_10124.method_9564());
        // Clearing (2,-1,2) takes away ground under the site.
        lab.world.method_8501(origin.method_10069(2, -1, 2), class_2246.field_10124.method_9564());
        lab.tent(origin);
        assertEquals(REFUSAL, lab.lastMessage(), "bad ground");
        // The ground block is put back as class_2246.field_10340, the same block the floor part
        // later reports as the one it replaced.
        lab.world.method_8501(origin.method_10069(2, -1, 2), class_2246.field_10340.method_9564());

        lab.tent(origin);
        assertTrue(lab.player.method_6047().method_7960(), "kit spent");
        // The controller offset (-1,1,-4) matches the current layout's controller part in
        // TentLayoutTest.
        class_2338 controller = origin.method_10069(-1, 1, -4);
        assertTrue(lab.world.method_8320(controller).method_27852(ModContent.block("tent_controller")));
        assertTrue(lab.world.method_8320(origin.method_10069(3, 2, 0)).method_27852(ModContent.block("vent_port")));
        assertTrue(lab.world.method_8320(origin.method_10069(-3, 1, 1)).method_27852(ModContent.block("tent_panel")));
        assertTrue(lab.world.method_8320(origin.method_10069(1, -1, 1)).method_27852(ModContent.block("tent_floor")));
        assertTrue(lab.world.method_8320(origin.method_10069(0, 0, -3)).method_26215(), "doorway");

        // breakBlock on a panel returns false, and the message points to the controller.
        assertFalse(lab.player.breakBlock(origin.method_10069(-3, 1, 1)));
        assertTrue(lab.lastMessage().startsWith("Палатка сворачивается через пульт"));

        // A vent_duct at origin counts as equipment inside the tent and blocks folding until it is
        // removed.
        lab.place(origin, "vent_duct");
        lab.player.setSneaking(true);
        lab.player.interactBlock(class_1268.field_5808, controller, class_2350.field_11043);
        assertEquals("Уберите оборудование и посторонние блоки из палатки.", lab.lastMessage());
        lab.world.method_8501(origin, class_2246.field_10124.method_9564());
        lab.player.interactBlock(class_1268.field_5808, controller, class_2350.field_11043);
        assertTrue(lab.world.method_8320(controller).method_26215());
        assertTrue(lab.world.method_8320(origin.method_10069(1, -1, 1)).method_27852(class_2246.field_10340), "floor back");
        // Inventory slot 0 must hold a stack equal to a fresh single tent_kit.
        assertTrue(class_1799.method_7984(lab.player.method_31548().method_5438(0), Lab.stack("tent_kit", 1)), "kit back");
    }
}
