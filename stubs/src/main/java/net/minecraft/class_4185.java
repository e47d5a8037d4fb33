// Stand-in for the game: a button.
package net.minecraft;

/**
 * A button drawn as a flat grey box with a centred label; the game draws textured button sprites
 * instead.
 */
public class class_4185 extends class_339 {
    protected static final class_7841 field_40754 = new class_7841() {};
    private final class_4241 action;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 action, class_7841 narration) {
        super(x, y, width, height, message);
        this.action = action;
    }

    public void method_25306() { action.onPress(this); }
    @Override public void method_25348(double mx, double my) { method_25306(); }

    @Override
    protected void method_48579(class_332 g, int mx, int my, float delta) {
        g.method_25294(method_46426(), method_46427(), method_46426() + width, method_46427() + height, field_22763 ? 0xFF555555 : 0xFF333333);
        g.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + width / 2, method_46427() + (height - 8) / 2, 0xFFFFFFFF);
    }

    public interface class_4241 { void onPress(class_4185 button); }
    public interface class_7841 {}
}
