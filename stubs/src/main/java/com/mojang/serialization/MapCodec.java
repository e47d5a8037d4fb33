// Stand-in for Mojang's serialization library: a codec for named fields of a compound.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.class_2487;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(class_2487 compound);
    public abstract DataResult<class_2487> encode(A value, class_2487 into);

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            public DataResult<A> decode(class_2487 compound) {
                return compound.method_10545(name) ? codec.decode(compound.method_10580(name)) : DataResult.error(() -> "No key " + name);
            }
            public DataResult<class_2487> encode(A value, class_2487 into) {
                return codec.encode(value).map(element -> { into.method_10566(name, element); return into; });
            }
        };
    }

    /** A codec that makes a value of its own, as the game's block codecs do. */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            public DataResult<A> decode(class_2487 compound) { return DataResult.success(value.get()); }
            public DataResult<class_2487> encode(A ignored, class_2487 into) { return DataResult.success(into); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
