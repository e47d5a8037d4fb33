// Stand-in for the game: an NBT compound with the typed reads and writes the mod uses.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }
    public void method_10569(String key, int value) { entries.put(key, class_2514.of((byte) 3, value)); }
    public void method_10544(String key, long value) { entries.put(key, class_2514.of((byte) 4, value)); }
    public void method_10549(String key, double value) { entries.put(key, class_2514.of((byte) 6, value)); }
    public void method_10567(String key, byte value) { entries.put(key, class_2514.of((byte) 1, value)); }
    public void method_10556(String key, boolean value) { method_10567(key, (byte) (value ? 1 : 0)); }
    public void method_10582(String key, String value) { entries.put(key, new class_2519(value)); }
    public void method_25927(String key, UUID id) {
        entries.put(key, new class_2495(new int[]{(int) (id.getMostSignificantBits() >> 32), (int) id.getMostSignificantBits(),
                (int) (id.getLeastSignificantBits() >> 32), (int) id.getLeastSignificantBits()}));
    }

    public class_2520 method_10580(String key) { return entries.get(key); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public Set<String> method_10541() { return entries.keySet(); }
    public boolean method_33133() { return entries.isEmpty(); }

    public boolean method_10573(String key, int type) {
        class_2520 value = entries.get(key);
        if (value == null) return false;
        int actual = value.method_10711();
        return actual == type || type == 99 && value instanceof class_2514;
    }

    private Number number(String key) { return entries.get(key) instanceof class_2514 n ? n.value() : 0; }
    public int method_10550(String key) { return number(key).intValue(); }
    public long method_10537(String key) { return number(key).longValue(); }
    public double method_10574(String key) { return number(key).doubleValue(); }
    public byte method_10571(String key) { return number(key).byteValue(); }
    public boolean method_10577(String key) { return method_10571(key) != 0; }
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.value() : ""; }
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).method_10711() == type)) return list;
        return new class_2499();
    }
    public boolean method_25928(String key) { return entries.get(key) instanceof class_2495 a && a.method_10588().length == 4; }
    public UUID method_25926(String key) {
        if (!(entries.get(key) instanceof class_2495 a) || a.method_10588().length != 4) throw new IllegalArgumentException("Not a UUID: " + key);
        int[] v = a.method_10588();
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }

    @Override public byte method_10711() { return 10; }
    @Override public class_2487 method_10707() { class_2487 copy = new class_2487(); entries.forEach((k, v) -> copy.entries.put(k, v.method_10707())); return copy; }
    /**
     * The binary form here is an entry count, then key, type byte and payload per entry; the
     * game's form puts the type byte before the key and ends the compound with a zero end tag
     * instead of a leading count.
     */
    @Override public void write(DataOutput out) throws IOException {
        out.writeInt(entries.size());
        for (Map.Entry<String, class_2520> e : entries.entrySet()) { out.writeUTF(e.getKey()); out.writeByte(e.getValue().method_10711()); e.getValue().write(out); }
    }
    static class_2487 read(DataInput in) throws IOException {
        class_2487 compound = new class_2487();
        int size = in.readInt();
        for (int i = 0; i < size; i++) { String key = in.readUTF(); compound.entries.put(key, class_2520.read(in.readByte(), in)); }
        return compound;
    }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return Objects.hash(entries); }
    /**
     * Prints the map form, key=value, here; the game's compound prints as SNBT, key:value.
     */
    @Override public String toString() { return entries.toString(); }
}
