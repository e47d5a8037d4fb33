// Stand-in for Mojang's serialization library: a result or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) { this.value = value; this.error = error; }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    /**
     * Errors here never hold a partial value, unlike the library's DataResult, whose errors may
     * carry one.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

    public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }
    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return error == null ? success(f.apply(value)) : error(error); }
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return error == null ? f.apply(value) : error(error); }
    public R getOrThrow() { if (error != null) throw new IllegalStateException(error.get()); return value; }
}
