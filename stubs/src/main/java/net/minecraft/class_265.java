// Stand-in for the game: a shape, a list of boxes.
package net.minecraft;

import java.util.List;

public final class class_265 {
    private final List<class_238> boxes;
    class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }
    public List<class_238> method_1090() { return boxes; }
    /** Whether one box covers the whole face of the block on that side. */
    boolean coversFace(class_2350 side) {
        for (class_238 b : boxes) {
            boolean full = switch (side.axis()) {
                case 0 -> b.field_1322 <= 0 && b.field_1325 >= 1 && b.field_1321 <= 0 && b.field_1324 >= 1 && (side.method_10148() > 0 ? b.field_1320 >= 1 : b.field_1323 <= 0);
                case 1 -> b.field_1323 <= 0 && b.field_1320 >= 1 && b.field_1321 <= 0 && b.field_1324 >= 1 && (side.method_10164() > 0 ? b.field_1325 >= 1 : b.field_1322 <= 0);
                default -> b.field_1323 <= 0 && b.field_1320 >= 1 && b.field_1322 <= 0 && b.field_1325 >= 1 && (side.method_10165() > 0 ? b.field_1324 >= 1 : b.field_1321 <= 0);
            };
            if (full) return true;
        }
        return false;
    }
}
