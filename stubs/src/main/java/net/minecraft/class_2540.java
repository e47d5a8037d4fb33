// Stand-in for the game: a packet byte buffer with var-ints and NBT.
package net.minecraft;

import java.io.*;

public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    /**
     * Reads see written bytes only after flip; the game's buffer reads straight after writes.
     */
    private byte[] readable = new byte[0];
    private int reader;

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) { written.write(value & 0x7F | 0x80); value >>>= 7; }
        written.write(value);
        return this;
    }
    public int method_10816() {
        int value = 0, shift = 0;
        byte b;
        do {
            if (reader >= readable.length) throw new IndexOutOfBoundsException("No more bytes in the buffer");
            b = readable[reader++];
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("var-int longer than five bytes");
        } while ((b & 0x80) != 0);
        return value;
    }
    public void writeNbt(class_2520 element) {
        // Null throws here; the game writes an end tag for it.
        try (DataOutputStream out = new DataOutputStream(written)) { out.writeByte(element.method_10711()); element.write(out); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public class_2520 readNbt() {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(readable, reader, readable.length - reader));
            int before = in.available();
            class_2520 element = class_2520.read(in.readByte(), in);
            reader += before - in.available();
            return element;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    /** Hands what was written over to the reading side, as the connection would. */
    public void flip() { readable = written.toByteArray(); reader = 0; }
}
