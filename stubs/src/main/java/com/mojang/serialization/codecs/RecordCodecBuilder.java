// Stand-in for Mojang's serialization library: builds a compound codec from fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import java.util.function.Function;
import net.minecraft.class_2487;
import net.minecraft.class_2520;

public final class RecordCodecBuilder<O, F> {
    final MapCodec<F> codec;
    final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) { this.codec = codec; this.getter = getter; }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        /**
         * This stub has only two-field groups, while the library's Instance.group takes from one
         * to sixteen fields.
         */
        public <A, B> Group2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new Group2<>(a, b); }
    }

    public record Group2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return new Codec<>() {
                public DataResult<class_2520> encode(O value) {
                    class_2487 out = new class_2487();
                    DataResult<class_2487> first = a.codec.encode(a.getter.apply(value), out);
                    return first.flatMap(c -> b.codec.encode(b.getter.apply(value), c)).map(c -> c);
                }
                public DataResult<O> decode(class_2520 element) {
                    if (!(element instanceof class_2487 compound)) return DataResult.error(() -> "Not a compound: " + element);
                    return a.codec.decode(compound).flatMap(va -> b.codec.decode(compound).flatMap(vb -> {
                        try {
                            return DataResult.success(constructor.apply(va, vb));
                        } catch (RuntimeException invalid) {
                            return DataResult.error(invalid::getMessage);
                        }
                    }));
                }
            };
        }
    }
}
