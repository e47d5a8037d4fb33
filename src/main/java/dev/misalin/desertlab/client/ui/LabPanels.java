/*
 * Draws rectangles with their corners cut, and a progress bar made of such a rectangle with a
 * coloured fill inset by one pixel. Colours come from LabTheme.
 */
package dev.misalin.desertlab.client.ui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/** Rectangles with clipped corners and a progress bar built from them. */
@Environment(EnvType.CLIENT)
public final class LabPanels {
    /**
     * Two overlapping rectangles are drawn, one inset 2 pixels at the sides and one inset 2 pixels
     * at the top and bottom, so each 2x2 corner square stays unfilled.
     */
    public static void panel(class_332 g, int x, int y, int width, int height, int fill) {
        g.method_25294(x + 2, y, x + width - 2, y + height, fill);
        g.method_25294(x, y + 2, x + width, y + height - 2, fill);
    }

    public static void bar(class_332 g, int x, int y, int width, int height,
                           float progress, int colour) {
        panel(g, x, y, width, height, LabTheme.BACK);
        // The fill spans at most the inner width - 2. For a width of 102 at progress 0.5 it is 50
        // pixels. Progress outside 0..1 is clamped.
        int fill = Math.clamp(Math.round((width - 2) * progress), 0, width - 2);
        if (fill > 0) g.method_25294(x + 1, y + 1, x + 1 + fill, y + height - 1, colour);
    }

    private LabPanels() {}
}
