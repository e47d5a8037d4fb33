// Stand-in for the game: a clickable widget.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true, field_22764 = true;
    private int x, y;
    protected int width, height;
    private class_2561 message;
    private boolean hovered;

    protected class_339(int x, int y, int width, int height, class_2561 message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public class_2561 method_25369() { return message; }
    public void method_25355(class_2561 value) { message = value; }
    /**
     * The tooltip is discarded, so it never shows, unlike the game's.
     */
    public void method_47400(class_7919 value) {}
    public boolean method_25367() { return hovered; }
    protected boolean inside(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    public void method_25394(class_332 g, int mx, int my, float delta) {
        if (!field_22764) return;
        hovered = inside(mx, my);
        method_48579(g, mx, my, delta);
    }
    protected abstract void method_48579(class_332 g, int mx, int my, float delta);
    public boolean method_25402(double mx, double my, int button) {
        // Any mouse button clicks here, while the game accepts only the left one by default.
        if (!field_22763 || !field_22764 || !inside(mx, my)) return false;
        method_25348(mx, my);
        return true;
    }
    public void method_25348(double mx, double my) {}
}
