/*
 * Draws and drives a themed production station screen over a ProductionMenu. Its buttons send
 * click ids 0 or 1 through field_22787.field_1761, and every frame it reads the menu's numeric
 * values to enable the start button, fill the progress bar, light the loaded-input markers and
 * pick a status line. The theme comes from the menu's family and is looked up on each draw, so the
 * background, the buttons and the text share one palette. A local recipe index, moved by the arrow
 * buttons, selects the ProductionRecipes card that is drawn and hover-checked; it is wrapped with
 * floorMod when used, not bounded when changed.
 */
package dev.misalin.desertlab.client.productionui;

import dev.misalin.desertlab.productionui.ProductionLayout;
import dev.misalin.desertlab.productionui.ProductionMenu;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public final class ProductionScreen extends class_465<ProductionMenu> {
    /**
     * Colours are packed ARGB with full alpha; category is the header line drawn under the title.
     */
    @Environment(EnvType.CLIENT)
    private record Theme(int back, int panel, int border, int accent, String category) {}

    /**
     * Indexed by family after clamping to 0..2, so this array must keep at least three entries.
     */
    private static final Theme[] THEMES = {
        new Theme(0xFF14231E, 0xFF1D3027, 0xFF3D5B47, 0xFF9EC89A, "БОТАНИЧЕСКАЯ МАСТЕРСКАЯ"),
        new Theme(0xFF14212B, 0xFF1C303B, 0xFF3A5967, 0xFF75CCD5, "НИКОТИНОВАЯ МАСТЕРСКАЯ"),
        new Theme(0xFF2A1C17, 0xFF39291F, 0xFF74513A, 0xFFE5B570, "НАПИТКИ / ПОГРЕБ")
    };
    private static final int TEXT = 0xFFEDF0E9, MUTED = 0xFFB2BCB6;
    /**
     * recipeIndex is never bounded, so repeated clicks may drive it negative or past the list
     * size; every reader wraps it with floorMod.
     */
    private class_4185 start; private int recipeIndex;

    public ProductionScreen(ProductionMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title); field_2792 = ProductionLayout.WIDTH; field_2779 = ProductionLayout.HEIGHT;
    }
    /**
     * A family outside 0..2 falls back to the nearest end, for example 5 gives the third theme and
     * -1 the first.
     */
    private Theme theme() { return THEMES[Math.clamp(field_2797.family(), 0, 2)]; }

    @Override protected void method_25426() {
        super.method_25426();
        // Id 0 is the start action and id 1 the cancel action; send forwards these ids unchanged
        // with the menu's field_7763.
        start = method_37063(button(12, 149, 116, "Загрузить / пуск", () -> send(0)));
        start.method_47400(class_7919.method_47407(class_2561.method_43470("Загружает по одному предмету из лотка. Остатки остаются в слотах. Лейка тратит только заряд.")));
        class_4185 cancel = method_37063(button(12, 177, 116, "Вернуть материалы", () -> send(1)));
        cancel.method_47400(class_7919.method_47407(class_2561.method_43470("Отменяет текущий цикл, сбрасывает прогресс и возвращает сырьё и лоток. Уже потраченная вода не возвращается.")));
        // The arrows only change the local index, so browsing recipes sends nothing to the menu.
        method_37063(button(262, 102, 18, "‹", () -> recipeIndex--));
        method_37063(button(284, 102, 18, "›", () -> recipeIndex++));
    }
    /**
     * Offsets are relative to the panel origin field_2776/field_2800, so buttons follow the panel
     * when it is positioned.
     */
    private class_4185 button(int x, int y, int width, String label, Runnable action) {
        return new StationButton(field_2776 + x, field_2800 + y, width, label, action);
    }
    @Environment(EnvType.CLIENT)
    private final class StationButton extends class_4185 {
        StationButton(int x, int y, int width, String label, Runnable action) {
            super(x, y, width, 19, class_2561.method_43470(label), b -> action.run(), field_40754);
        }
        /**
         * The fill switches to the border colour while method_25367 is true, and a one-pixel
         * accent line runs along the bottom edge.
         */
        protected void method_48579(class_332 g, int mx, int my, float delta) {
            int fill = method_25367() ? theme().border() : theme().panel();
            g.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(), fill);
            g.method_25294(method_46426(), method_46427() + method_25364() - 1, method_46426() + method_25368(), method_46427() + method_25364(), theme().accent());
            // Label colour follows field_22763, which the render method sets on the start button
            // each frame.
            g.method_27534(ProductionScreen.this.field_22793, method_25369(), method_46426() + method_25368() / 2,
                    method_46427() + 6, field_22763 ? TEXT : MUTED);
        }
    }
    /**
     * Nothing is sent when either field_22787 or its field_1761 is null.
     */
    private void send(int button) {
        if (field_22787 != null && field_22787.field_1761 != null) field_22787.field_1761.method_2900(field_2797.field_7763, button);
    }
    private List<ProductionRecipes.Recipe> recipes() { return ProductionRecipes.forStation(field_2797.stationId()); }
    private ProductionRecipes.Recipe recipe() {
        List<ProductionRecipes.Recipe> list = recipes();
        // floorMod keeps negative indexes in range, for example -1 with three recipes gives 2. An
        // empty list makes floorMod divide by zero, so every station needs at least one recipe.
        return list.get(Math.floorMod(recipeIndex, list.size()));
    }

    @Override public void method_25394(class_332 g, int mx, int my, float delta) {
        // Recomputed before drawing: start stays off while value(8) is non-zero, and while
        // value(3) is non-zero unless value(0) is zero, which leaves start usable for the watering
        // case named in status.
        start.field_22763 = field_2797.value(8) == 0 && (field_2797.value(3) == 0 || field_2797.value(0) == 0);
        super.method_25394(g, mx, my, delta);
        method_2380(g, mx, my);
        ProductionRecipes.Recipe card = recipe();
        // Hover boxes reuse the card positions drawn in method_2389, 28 pixels apart from x 14, so
        // the two must change together.
        for (int i = 0; i < card.inputs().size(); i++)
            if (inside(mx, my, 14 + i * 28, 115, 16, 16)) g.method_51446(field_22793, card.inputs().get(i), mx, my);
        if (inside(mx, my, 116, 115, 16, 16)) g.method_51446(field_22793, card.output(), mx, my);
        if (inside(mx, my, 12, 95, 240, 17)) g.method_51438(field_22793, class_2561.method_43470(card.label()), mx, my);
        if (inside(mx, my, 12, 79, 290, 15)) g.method_51438(field_22793, class_2561.method_43470(status()), mx, my);
        // Only indexes 0 to 2 get a hint, and only while method_7681 is false.
        if (field_2787 != null && field_2787.field_7874 < 3 && !field_2787.method_7681()) {
            String kind = field_2787.field_7874 == 0 ? "Сырьё / грунт" : field_2787.field_7874 == 1 ? "Материал / семена" : "Расходник / лейка";
            g.method_51438(field_22793, class_2561.method_43470(kind + ". Рецепты ниже; Shift + клик — перенос."), mx, my);
        }
    }
    /**
     * Bounds are half-open, so a 16-pixel box covers offsets 0 to 15.
     */
    private boolean inside(int mx, int my, int x, int y, int w, int h) {
        return mx >= field_2776 + x && mx < field_2776 + x + w && my >= field_2800 + y && my < field_2800 + y + h;
    }
    @Override protected void method_2389(class_332 g, float delta, int mx, int my) {
        int x = field_2776, y = field_2800; Theme t = theme();
        g.method_25294(x - 2, y - 2, x + field_2792 + 2, y + field_2779 + 2, t.border());
        g.method_25294(x, y, x + field_2792, y + field_2779, t.back());
        g.method_25294(x + 6, y + 6, x + 310, y + 28, t.panel());
        g.method_25294(x + 6, y + 6, x + 9, y + 28, t.accent());
        g.method_25294(x + 12, y + 47, x + 304, y + 78, t.panel());
        g.method_25294(x + 135, y + 140, x + 307, y + 224, t.panel());

        // Each slot with method_7682 true gets an 18-pixel border square under a 16-pixel backing
        // square.
        for (class_1735 slot : field_2797.field_7761) {
            if (!slot.method_7682()) continue;
            g.method_25294(x + slot.field_7873 - 1, y + slot.field_7872 - 1,
                    x + slot.field_7873 + 17, y + slot.field_7872 + 17, t.border());
            g.method_25294(x + slot.field_7873, y + slot.field_7872,
                    x + slot.field_7873 + 16, y + slot.field_7872 + 16, t.back());
        }
        // Max(1, …) avoids dividing by zero when value(2) is 0; 30 of 120 gives 35 of the 140
        // pixels, and the clamp caps overshoot.
        int filled = Math.clamp(field_2797.value(1) * 140 / Math.max(1, field_2797.value(2)), 0, 140);
        g.method_25294(x + 121, y + 61, x + 261, y + 67, t.back());
        g.method_25294(x + 121, y + 61, x + 121 + filled, y + 67, t.accent());
        // Bit i of value(7) marks input i as loaded; value(7) = 5, binary 101, lights markers 0
        // and 2.
        for (int i = 0; i < field_2797.inputCount(); i++)
            g.method_25294(x + 24+i*28, y+75, x+40+i*28, y+77, (field_2797.value(7) & 1 << i) != 0 ? t.accent() : t.border());

        // A plus sign is drawn between inputs but not after the last one.
        ProductionRecipes.Recipe card = recipe();
        for (int i = 0; i < card.inputs().size(); i++) {
            g.method_51445(card.inputs().get(i), x + 14 + i * 28, y + 115);
            if (i + 1 < card.inputs().size()) g.method_51433(field_22793, "+", x + 34 + i * 28, y + 119, MUTED, false);
        }
        g.method_51433(field_22793, "→", x + 99, y + 119, t.accent(), false);
        g.method_51445(card.output(), x + 116, y + 115);
    }
    private String status() {
        // Checks run in order and the first match wins, so a finished result hides every other
        // state.
        if (field_2797.value(8) > 0) return "Готово — заберите результат справа";
        // Within the growth branch, missing water is reported before missing UV, and the water
        // count is shown against 600.
        if (field_2797.value(0) == 0 && field_2797.value(3) > 0)
            return field_2797.value(4) == 0 ? "Рост ждёт полива: загрузите лейку и нажмите пуск"
                    : field_2797.value(5) == 0 ? "Рост ждёт УФ-лампу сверху или напольную рядом"
                    : "Растение растёт • вода " + field_2797.value(4) + "/600";
        if (field_2797.value(3) > 0) return "Цикл идёт • только загруженные тики мира";
        // Any set bit in value(7) means a partial load.
        if (field_2797.value(7) > 0) return "Часть материалов загружена — добавьте остальное";
        return "Положите материалы в лоток и нажмите пуск";
    }
    @Override protected void method_2388(class_332 g, int mx, int my) {
        Theme t = theme();
        String name = field_22793.method_27523(field_22785.getString(), 282);
        g.method_51433(field_22793, name, 15, 13, TEXT, false);
        g.method_51433(field_22793, t.category(), 14, 33, t.accent(), false);
        g.method_51433(field_22793, "ЛОТОК", 20, 48, MUTED, false); g.method_51433(field_22793, "ВЫХОД", 273, 48, MUTED, false);
        // Uses the same fraction as the bar but unclamped, so 30 of 120 reads 25%.
        g.method_51433(field_22793, field_2797.value(1) * 100 / Math.max(1, field_2797.value(2)) + "%", 181, 49, t.accent(), false);
        g.method_51433(field_22793, field_22793.method_27523(status(), 290), 13, 83,
                field_2797.value(8) > 0 ? t.accent() : MUTED, false);
        List<ProductionRecipes.Recipe> list = recipes();
        // Shows the wrapped index plus one, so index -1 with three recipes reads 3/3.
        g.method_51433(field_22793, "РЕЦЕПТ " + (Math.floorMod(recipeIndex, list.size()) + 1) + "/" + list.size(),
                14, 103, t.accent(), false);
        g.method_51433(field_22793, field_22793.method_27523(recipe().label(), 150), 103, 103, MUTED, false);
        g.method_51433(field_22793, "ИНВЕНТАРЬ", 142, 133, MUTED, false);
        g.method_51433(field_22793, "КАЧЕСТВО", 14, 204, MUTED, false);
        // A negative value(6) shows a dash instead of a score.
        g.method_51433(field_22793, field_2797.value(6) < 0 ? "—" : field_2797.value(6) + " / 100",
                14, 216, t.accent(), false);
        // The UV indicator appears only when value(0) is zero; otherwise a fixed batch-quality
        // label takes its place.
        if (field_2797.value(0) == 0)
            g.method_51433(field_22793, field_2797.value(5) > 0 ? "УФ: есть" : "УФ: нет", 166, 119,
                    field_2797.value(5) > 0 ? t.accent() : 0xFFE6A17D, false);
        else g.method_51433(field_22793, "Партия · качество", 160, 119, MUTED, false);
    }
}
