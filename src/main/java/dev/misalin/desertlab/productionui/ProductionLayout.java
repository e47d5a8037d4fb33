/*
 * Pixel positions for the production screen. The panel is 316×230, the input slots sit 28 px apart
 * starting at x=24, and the output sits at x=282.
 */
package dev.misalin.desertlab.productionui;

public final class ProductionLayout {
	public static final int WIDTH = 316;
	public static final int HEIGHT = 230;
	public static final int INPUT_X = 24;
	public static final int INPUT_SPACING = 28;
	public static final int OUTPUT_X = 282;
	public static final int INPUT_Y = 57;
	public static final int INVENTORY_X = 141;
	/**
	 * The player grid starts here and uses 18 px steps; the hotbar row sits below it at HOTBAR_Y.
	 */
	public static final int INVENTORY_Y = 145;
	public static final int HOTBAR_Y = 203;

	private ProductionLayout() {
	}
}
