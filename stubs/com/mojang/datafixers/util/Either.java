/* Stand-in for DataFixerUpper's Either (Mojang's library can't be had here): a left or a right value. */
package com.mojang.datafixers.util;

import java.util.function.Function;

/**
 * Only map and the two factories exist here; the library's Either also offers left(), right(),
 * ifLeft and mapLeft.
 */
public abstract class Either<L, R> {
    private Either() {}

    public abstract <C> C map(Function<? super L, ? extends C> left, Function<? super R, ? extends C> right);

    public static <L, R> Either<L, R> left(L value) { return new Left<>(value); }
    public static <L, R> Either<L, R> right(R value) { return new Right<>(value); }

    private static final class Left<L, R> extends Either<L, R> {
        private final L value;
        Left(L value) { this.value = value; }
        @Override public <C> C map(Function<? super L, ? extends C> left, Function<? super R, ? extends C> right) { return left.apply(value); }
        @Override public String toString() { return "Left[" + value + "]"; }
    }

    private static final class Right<L, R> extends Either<L, R> {
        private final R value;
        Right(R value) { this.value = value; }
        @Override public <C> C map(Function<? super L, ? extends C> left, Function<? super R, ? extends C> right) { return right.apply(value); }
        @Override public String toString() { return "Right[" + value + "]"; }
    }
}
