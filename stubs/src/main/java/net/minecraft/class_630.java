// Stand-in for the game: a model part with its children.
package net.minecraft;

import java.util.Map;

public final class class_630 {
    public float field_3654, field_3675, field_3674;
    public boolean field_3665 = true, field_38456;
    private final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) { this.children = children; }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("no model part named " + name);
        return child;
    }
    public Map<String, class_630> children() { return children; }
    /**
     * Copies only the three rotation angles, whereas the game's version also copies the pivot.
     */
    public void method_17138(class_630 other) { field_3654 = other.field_3654; field_3675 = other.field_3675; field_3674 = other.field_3674; }
}
