// Stand-in for the game: packet codecs built from codecs (the value travels as NBT).
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9135 {
    public static <T> class_9139<class_2540, T> method_56368(Codec<T> codec) {
        return new class_9139<>() {
            public T decode(class_2540 buf) { return codec.decode(buf.readNbt()).getOrThrow(); }
            public void encode(class_2540 buf, T value) { buf.writeNbt(codec.encode(value).getOrThrow()); }
        };
    }
    private class_9135() {}
}
