// Stand-in for the game: block rotations.
package net.minecraft;

public enum class_2470 {
    field_11467(0), field_11463(1), field_11464(2), field_11465(3);
    private final int quarters;
    class_2470(int quarters) { this.quarters = quarters; }
    public class_2350 method_10503(class_2350 direction) {
        if (direction.method_10161() < 0) return direction;
        class_2350 result = direction;
        for (int i = 0; i < quarters; i++) result = result.method_10170();
        return result;
    }
}
