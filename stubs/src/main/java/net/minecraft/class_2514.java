// Stand-in for the game: a numeric NBT element (byte 1, int 3, long 4, double 6).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2514 implements class_2520 {
    private final byte type;
    private final Number value;

    private class_2514(byte type, Number value) { this.type = type; this.value = value; }
    public static class_2514 of(byte type, Number value) { return new class_2514(type, value); }

    public Number value() { return value; }
    @Override public byte method_10711() { return type; }
    @Override public class_2520 method_10707() { return this; }
    @Override public void write(DataOutput out) throws IOException {
        switch (type) {
            case 1 -> out.writeByte(value.byteValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            // In this stub, any type other than 1, 3 or 4 is written as an 8-byte double, whereas
            // the game writes short and float tags at their own widths.
            default -> out.writeDouble(value.doubleValue());
        }
    }
    @Override public boolean equals(Object o) { return o instanceof class_2514 n && n.type == type && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode() * 31 + type; }
    @Override public String toString() { return value.toString(); }
}
