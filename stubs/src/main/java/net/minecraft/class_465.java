// Stand-in for the game: a screen for a menu, with its slots.
package net.minecraft;

/**
 * Clicks, drags and quick moves on slots are not handled; a click only reaches the widgets, unlike
 * the game's menu screens.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176, field_2779 = 166;
    protected final T field_2797;
    protected int field_2776, field_2800;
    protected class_1735 field_2787;

    protected class_465(T handler, class_1661 inventory, class_2561 title) { super(title); field_2797 = handler; }

    public T method_17577() { return field_2797; }

    @Override protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        super.method_25394(g, mx, my, delta);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            if (!slot.method_7682()) continue;
            g.method_51445(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
            if (mx >= field_2776 + slot.field_7873 && mx < field_2776 + slot.field_7873 + 16 && my >= field_2800 + slot.field_7872 && my < field_2800 + slot.field_7872 + 16) field_2787 = slot;
        }
        g.method_51448().method_22903();
        g.method_51448().method_46416(field_2776, field_2800, 0);
        method_2388(g, mx, my);
        g.method_51448().method_22909();
    }

    @Override public void method_25420(class_332 g, int mx, int my, float delta) { super.method_25420(g, mx, my, delta); method_2389(g, delta, mx, my); }
    protected abstract void method_2389(class_332 g, float delta, int mx, int my);
    protected void method_2388(class_332 g, int mx, int my) { g.method_51439(field_22793, field_22785, 8, 6, 0xFF404040, false); }
    protected void method_2380(class_332 g, int mx, int my) {
        // The tooltip shows even while a stack is held on the cursor; the game shows it only with
        // an empty cursor.
        if (field_2787 != null && field_2787.method_7681()) g.method_51446(field_22793, field_2787.method_7677(), mx, my);
    }
    @Override public boolean method_25421() { return false; }
    @Override public void method_25419() {
        class_3222 player = field_22787.serverPlayer();
        if (player != null) player.method_7346();
        super.method_25419();
    }
}
