// Stand-in for the game: an NBT list.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    @Override public class_2520 get(int index) { return values.get(index); }
    @Override public int size() { return values.size(); }
    /**
     * Mixed element types are accepted; the game's list rejects them.
     */
    @Override public void add(int index, class_2520 element) { values.add(index, element); }
    @Override public class_2520 set(int index, class_2520 element) { return values.set(index, element); }
    @Override public class_2520 remove(int index) { return values.remove(index); }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    @Override public byte method_10711() { return 9; }
    @Override public class_2520 method_10707() { class_2499 copy = new class_2499(); values.forEach(v -> copy.add(v.method_10707())); return copy; }
    /**
     * Each element is typed here; the game writes one type byte before the count.
     */
    @Override public void write(DataOutput out) throws IOException {
        out.writeInt(values.size());
        for (class_2520 value : values) { out.writeByte(value.method_10711()); value.write(out); }
    }
    static class_2499 read(DataInput in) throws IOException {
        class_2499 list = new class_2499();
        int size = in.readInt();
        for (int i = 0; i < size; i++) list.add(class_2520.read(in.readByte(), in));
        return list;
    }
}
