/*
 * Builds immutable lists of tent part offsets relative to the origin: a 7×7 footprint with x and z
 * from -3 to 3 and a hollow shell of perimeter walls plus a roof layer. There is a two-high
 * doorway at x 0, z -3. Version 0 makes the wall block at (-1,0,-3) the controller; every other
 * version adds a separate controller at (-1,1,-4), one block outside the north-side wall.
 */
package dev.misalin.desertlab.tent;

import java.util.ArrayList;
import java.util.List;

public final class TentLayout {

    public record Part(int x, int y, int z, boolean controller) {
    }

    /**
     * forVersion maps versions 2, 3 and 4 all to this list.
     */
    private static final List<Part> PARTS = createParts(4);
    private static final List<Part> LEGACY_PARTS = createParts(0);
    private static final List<Part> FLAT_PARTS = createParts(1);

    private static List<Part> createParts(int version) {
        ArrayList<Part> parts = new ArrayList<>();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // Example for version 4: a column at x=3 gets roof 3, so it holds y 0 to 3 and y=3
                // counts as roof; version 1 keeps roof 4 everywhere.
                int roof = version >= 2 && Math.abs(x) == 3 ? 3 : 4;
                for (int y = 0; y <= roof; y++) {
                    if (x == 0 && z == -3 && y < 2) continue; // Doorway
                    // Only shell blocks are kept: the top layer of the column or any column on the
                    // footprint's edge.
                    if (y == roof || x == -3 || x == 3 || z == -3 || z == 3) {
                        parts.add(new Part(x, y, z, version == 0 && x == -1 && y == 0 && z == -3));
                    }
                }
            }
        }
        if (version != 0) parts.add(new Part(-1, 1, -4, true));
        return List.copyOf(parts);
    }

    public static List<Part> parts() {
        return PARTS;
    }

    public static List<Part> legacyParts() {
        return LEGACY_PARTS;
    }

    public static List<Part> forVersion(int version) {
        return switch (version) {
            case 0 -> LEGACY_PARTS;
            case 1 -> FLAT_PARTS;
            case 2, 3, 4 -> PARTS;
            default -> throw new IllegalArgumentException("Invalid layout");
        };
    }

    public static boolean ventPort(Part part) {
        return part.x() == 3 && part.y() == 2 && part.z() == 0;
    }

    public static boolean yellow(Part part) {
        // Side walls at x=±3 stripe along z, all others along x; floorMod keeps negatives in step,
        // so x=-2 is yellow and x=-1 is not.
        int stripe = Math.abs(part.x()) == 3 ? part.z() : part.x();
        return Math.floorMod(stripe, 2) == 0;
    }

    private TentLayout() {
    }

}
