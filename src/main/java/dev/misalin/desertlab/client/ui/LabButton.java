/*
 * Draws a flat button on the client as a clipped-corner pill, with a fill colour chosen from
 * field_22763, the selected flag and method_25367(), a teal underline when selected or
 * method_25367() is true, and a centred label cut short with an ellipsis when it is too wide.
 * Callers set the public selected flag directly and can chain hint onto the constructor to attach
 * a tooltip.
 */
package dev.misalin.desertlab.client.ui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

/** Flat pill button with a selected state and an underline on hover. */
@Environment(EnvType.CLIENT)
public final class LabButton extends class_4185 {
    /**
     * Read on every render, so toggling it changes the fill and underline on the next frame.
     */
    public boolean selected;

    public LabButton(int x, int y, int width, int height, String message, class_4185.class_4241 action) {
        super(x, y, width, height, class_2561.method_43470(message), action, field_40754);
    }

    public LabButton hint(String text) {
        method_47400(class_7919.method_47407(class_2561.method_43470(text)));
        return this;
    }

    @Override
    protected void method_48579(class_332 g, int mouseX, int mouseY, float delta) {
        // Checked in order: field_22763 false wins over selected, and selected wins over
        // method_25367().
        int fill = !field_22763 ? 0xFF141F27
                : selected ? 0xFF214B4C
                : method_25367() ? 0xFF304650 : LabTheme.RAISED;
        LabPanels.panel(g, method_46426(), method_46427(), method_25368(), method_25364(), fill);
        if (selected || method_25367()) g.method_25294(method_46426() + 3, method_46427() + method_25364() - 2,
                method_46426() + method_25368() - 3, method_46427() + method_25364() - 1, LabTheme.TEAL);
        class_327 font = class_310.method_1551().field_1772;
        // Narrow buttons keep a smaller margin. For a width of 30 the pad is 4, so text wider than
        // 26 pixels is trimmed to 18 pixels and the ellipsis is added.
        int pad = method_25368() < 40 ? 4 : 8;
        String text = method_25369().getString();
        // The extra 8 pixels taken off leave room for the appended ellipsis.
        if (font.method_1727(text) > method_25368() - pad)
            text = font.method_27523(text, method_25368() - pad - 8) + "…";
        // The y offset is (height - 8) / 2, so a height of 20 puts the text 6 pixels below the
        // top.
        g.method_25300(font, text, method_46426() + method_25368() / 2,
                method_46427() + (method_25364() - 8) / 2, field_22763 ? LabTheme.TEXT : LabTheme.MUTED);
    }
}
