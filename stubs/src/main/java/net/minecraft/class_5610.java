// Stand-in for the game: the data of a model part and its children.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5610 {
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    /**
     * The cuboids and the transform are ignored; only the name and the child parts are kept.
     */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610();
        class_5610 old = children.put(name, child);
        if (old != null) child.children.putAll(old.children);
        return child;
    }
    public class_5610 method_32116(String name) {
        class_5610 child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("no model part named " + name);
        return child;
    }
    class_630 create() {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.create()));
        return new class_630(parts);
    }
}
