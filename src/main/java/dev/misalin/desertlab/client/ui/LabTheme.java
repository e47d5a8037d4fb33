/*
 * Holds the colour constants for the lab screens. Every value has alpha FF, so each colour is
 * opaque. LabButton reads RAISED, TEAL, TEXT and MUTED, and LabPanels reads BACK.
 */
package dev.misalin.desertlab.client.ui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Shared ARGB colours for the lab screens. */
@Environment(EnvType.CLIENT)
public final class LabTheme {
    public static final int BACK = 0xFF0D141B;
    public static final int PANEL = 0xFF17232D;
    public static final int RAISED = 0xFF22313C;
    public static final int BORDER = 0xFF30444F;
    public static final int TEXT = 0xFFE4EDEF;
    public static final int MUTED = 0xFF8DA5AF;
    public static final int TEAL = 0xFF61D3C1;
    public static final int AMBER = 0xFFEAC56E;
    public static final int RED = 0xFFEC9290;
    private LabTheme() {}
}
