// Stand-in for the game: a shape, a list of boxes.
package net.minecraft;

import java.util.List;

public final class class_265 {
    private final List<class_238> boxes;
    class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }
    public List<class_238> method_1090() { return boxes; }
    public boolean method_1110() { return boxes.isEmpty(); }
    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape");
        double x1 = 1, y1 = 1, z1 = 1, x2 = 0, y2 = 0, z2 = 0;
        for (class_238 b : boxes) { x1 = Math.min(x1, b.field_1323); y1 = Math.min(y1, b.field_1322); z1 = Math.min(z1, b.field_1321); x2 = Math.max(x2, b.field_1320); y2 = Math.max(y2, b.field_1325); z2 = Math.max(z2, b.field_1324); }
        return new class_238(x1, y1, z1, x2, y2, z2);
    }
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
