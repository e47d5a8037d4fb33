// Stand-in for the game: an NBT element, with the binary form the stand-in's byte buffers carry.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte method_10711();
    class_2520 method_10707();
    void write(DataOutput out) throws IOException;

    static class_2520 read(byte type, DataInput in) throws IOException {
        return switch (type) {
            case 1 -> class_2514.of((byte) 1, in.readByte());
            case 3 -> class_2514.of((byte) 3, in.readInt());
            case 4 -> class_2514.of((byte) 4, in.readLong());
            case 6 -> class_2514.of((byte) 6, in.readDouble());
            case 8 -> class_2519.method_23256(in.readUTF());
            case 9 -> class_2499.read(in);
            case 10 -> class_2487.read(in);
            case 11 -> { int[] values = new int[in.readInt()]; for (int i = 0; i < values.length; i++) values[i] = in.readInt(); yield new class_2495(values); }
            // Short, float, byte-array, long-array and end tags, which the game has, all land here
            // as unknown.
            default -> throw new IOException("Unknown NBT type " + type);
        };
    }
}
