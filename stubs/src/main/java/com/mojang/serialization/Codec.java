// Stand-in for Mojang's serialization library: encodes values to NBT elements and decodes them back.
package com.mojang.serialization;

import java.util.function.Function;
import net.minecraft.class_2514;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

/**
 * Unlike the library's Codec, which works through a DynamicOps for any format and decodes to a
 * value paired with the leftover input, this stub handles only NBT elements and decodes to the
 * value alone.
 */
public interface Codec<A> {
    DataResult<class_2520> encode(A value);
    DataResult<A> decode(class_2520 element);

    Codec<String> STRING = new Codec<>() {
        public DataResult<class_2520> encode(String value) { return DataResult.success(class_2519.method_23256(value)); }
        public DataResult<String> decode(class_2520 element) { return element instanceof class_2519 s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + element); }
    };

    Codec<Integer> INT = new Codec<>() {
        public DataResult<class_2520> encode(Integer value) { return DataResult.success(class_2514.of((byte) 3, value)); }
        public DataResult<Integer> decode(class_2520 element) { return element instanceof class_2514 n ? DataResult.success(n.value().intValue()) : DataResult.error(() -> "Not a number: " + element); }
    };

    static Codec<Integer> intRange(int min, int max) {
        return INT.flatXmap(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> v + " is not within " + min + ".." + max),
                v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> v + " is not within " + min + ".." + max));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public DataResult<class_2520> encode(S value) { return from.apply(value).flatMap(a -> self.encode((A) a)); }
            @SuppressWarnings("unchecked")
            public DataResult<S> decode(class_2520 element) { return self.decode(element).flatMap(a -> (DataResult<S>) to.apply(a)); }
        };
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }
}
