/*
 * Adapts java.util.Random to the MatchGroupCollection base. Each method draws from whatever
 * getRandom returns at that moment, so a subclass decides whether calls share one Random.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public abstract class JavaRandomSource extends MatchGroupCollection {
    @NotNull
    public abstract Random getRandom();

    @Override
    public int nextBits(int i) {
        return BitUtils.takeBits(getRandom().nextInt(), i);
    }

    @Override
    public boolean nextBoolean() {
        return getRandom().nextBoolean();
    }

    @Override
    @NotNull
    public byte[] nextBytes(@NotNull byte[] array) {
        // Fills the caller's array in place and returns that same array; a null array fails the
        // check before any bytes are drawn.
        Intrinsics.checkNotNullParameter(array, "array");
        getRandom().nextBytes(array);
        return array;
    }

    @Override
    public double nextDouble() {
        return getRandom().nextDouble();
    }

    @Override
    public float nextFloat() {
        return getRandom().nextFloat();
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int i) {
        // java.util.Random throws IllegalArgumentException for a bound of zero or less.
        return getRandom().nextInt(i);
    }

    @Override
    public long nextLong() {
        return getRandom().nextLong();
    }
}
