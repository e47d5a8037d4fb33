// Stand-in for the game: an int-array NBT element.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class class_2495 implements class_2520 {
    private final int[] values;
    /**
     * Arrays are copied in and out here; the game's tag shares its array.
     */
    public class_2495(int[] values) { this.values = values.clone(); }
    public int[] method_10588() { return values.clone(); }
    @Override public byte method_10711() { return 11; }
    @Override public class_2520 method_10707() { return new class_2495(values); }
    @Override public void write(DataOutput out) throws IOException { out.writeInt(values.length); for (int v : values) out.writeInt(v); }
    @Override public boolean equals(Object o) { return o instanceof class_2495 a && Arrays.equals(a.values, values); }
    @Override public int hashCode() { return Arrays.hashCode(values); }
}
