/*
 * Walks the guide screen: using the book opens page 1 of 21, a sneaking click on a placed block
 * jumps to the chapter showing it, and the wheel, the right arrow key, a tab click and a hover
 * each move the page or show what they should. Page checks read the screen's text lines.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.client.guide.GuideScreen;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GuideTest {
    @Test
    void guideOpensAtTheBlocksChapterAndPages() {
        Lab lab = new Lab();
        class_310 client = class_310.method_1551();
        lab.hold(Lab.stack("guide_book", 1));
        lab.player.interactItem(class_1268.field_5808);
        assertInstanceOf(GuideScreen.class, client.field_1755);
        assertTrue(client.screenshot(null).contains("1 / 21"));

        class_2338 cooker = new class_2338(20, 64, 22);
        lab.place(cooker, "cooker");
        // Sneaking stays on for the rest of the test, so the later click on the duct also opens
        // the guide.
        lab.player.setSneaking(true);
        lab.player.interactBlock(class_1268.field_5808, cooker, class_2350.field_11036);
        List<String> page = client.screenshot(null);
        assertTrue(page.contains("4 / 21") && page.contains("Реактор"), page.toString());

        String first = page.stream().filter(line -> line.startsWith("Нужны генератор")).findFirst().orElseThrow();
        // A wheel step at (200, 100) scrolls the page so its first line is no longer shown.
        client.scroll(200, 100, -1);
        assertFalse(client.screenshot(null).contains(first), "scrolled by the wheel");
        client.key(GLFW.GLFW_KEY_RIGHT);
        assertTrue(client.screenshot(null).contains("5 / 21"));
        // Clicks use the same 55, 5 base plus an offset; this tab jumps ten pages, from 5 to 15.
        client.click(55 + 60, 5 + 192);
        assertTrue(client.screenshot(null).contains("15 / 21"), "tabs paged by ten");

        class_332 graphics = new class_332(client, null);
        // Rendering with the mouse over a picture adds its tooltip to the graphics' text list.
        client.field_1755.method_25394(graphics, 55 + 112, 5 + 50, 0f);
        assertTrue(graphics.texts().contains("Лист табака"), "picture tooltip");

        class_2338 duct = new class_2338(22, 64, 22);
        lab.place(duct, "vent_duct");
        lab.player.interactBlock(class_1268.field_5808, duct, class_2350.field_11036);
        assertTrue(client.screenshot(null).contains("Фильтр и вентиляция"), "a block shown in a chapter's pictures");
    }
}
