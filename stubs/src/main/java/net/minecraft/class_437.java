// Stand-in for the game: a screen with its widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789, field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) { field_22785 = title; }


    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }
    protected void method_25426() {}
    protected <T extends class_339> T method_37063(T widget) { widgets.add(widget); return widget; }

    public void method_25394(class_332 g, int mx, int my, float delta) {
        method_25420(g, mx, my, delta);
        for (class_339 widget : new ArrayList<>(widgets)) widget.method_25394(g, mx, my, delta);
    }
    public void method_25420(class_332 g, int mx, int my, float delta) { g.method_25294(0, 0, field_22789, field_22790, 0xC0101010); }
    public void method_25419() { field_22787.method_1507(null); }
    public void method_25432() {}
    public boolean method_25421() { return true; }
    public boolean method_25401(double x, double y, double horizontal, double vertical) { return false; }
    public boolean method_25404(int key, int scan, int modifiers) {
        // Escape always closes here; the game first asks the screen whether it should close on
        // escape.
        if (key == 256) { method_25419(); return true; }
        return false;
    }
    public boolean method_25402(double x, double y, int button) {
        for (class_339 widget : new ArrayList<>(widgets)) if (widget.method_25402(x, y, button)) return true;
        return false;
    }
}
