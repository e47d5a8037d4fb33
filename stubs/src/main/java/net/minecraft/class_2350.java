// Stand-in for the game: the six directions.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 {
    field_11033(0, -1, 0, -1), field_11036(0, 1, 0, -1), field_11043(0, 0, -1, 2), field_11035(0, 0, 1, 0), field_11039(-1, 0, 0, 1), field_11034(1, 0, 0, 3);

    private final int x, y, z, horizontal;
    class_2350(int x, int y, int z, int horizontal) { this.x = x; this.y = y; this.z = z; this.horizontal = horizontal; }

    public int method_10148() { return x; }
    public int method_10164() { return y; }
    public int method_10165() { return z; }
    public int method_10161() { return horizontal; }
    int axis() { return x != 0 ? 0 : y != 0 ? 1 : 2; }
    public class_2350 method_10153() {
        return switch (this) { case field_11033 -> field_11036; case field_11036 -> field_11033; case field_11043 -> field_11035; case field_11035 -> field_11043; case field_11039 -> field_11034; case field_11034 -> field_11039; };
    }
    /**
     * Up and down come back unchanged here, whereas the game throws IllegalStateException for
     * them.
     */
    public class_2350 method_10170() {
        return switch (this) { case field_11043 -> field_11034; case field_11034 -> field_11035; case field_11035 -> field_11039; case field_11039 -> field_11043; default -> this; };
    }
    public static class_2350 method_10139(int horizontal) { return List.of(field_11035, field_11039, field_11043, field_11034).get(Math.floorMod(horizontal, 4)); }
    public static class_2350 method_10150(double yaw) { return method_10139((int) Math.floor(yaw / 90.0 + 0.5)); }

    public enum class_2353 implements Iterable<class_2350> {
        field_11062(List.of(field_11043, field_11034, field_11035, field_11039)), field_11064(List.of(field_11036, field_11033));
        private final List<class_2350> directions;
        class_2353(List<class_2350> directions) { this.directions = directions; }
        @Override public Iterator<class_2350> iterator() { return directions.iterator(); }
    }
}
