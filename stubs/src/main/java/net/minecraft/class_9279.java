// Stand-in for the game: the custom data component, an NBT compound.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());
    static final Codec<class_9279> CODEC = new Codec<>() {
        public DataResult<class_2520> encode(class_9279 value) { return DataResult.success(value.nbt.method_10707()); }
        public DataResult<class_9279> decode(class_2520 e) { return e instanceof class_2487 c ? DataResult.success(method_57456(c)) : DataResult.error(() -> "Not a compound"); }
    };
    private final class_2487 nbt;
    private class_9279(class_2487 nbt) { this.nbt = nbt; }
    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(nbt.method_10707()); }
    public class_2487 method_57461() { return nbt.method_10707(); }
    @Override public boolean equals(Object o) { return o instanceof class_9279 c && c.nbt.equals(nbt); }
    @Override public int hashCode() { return nbt.hashCode(); }
}
