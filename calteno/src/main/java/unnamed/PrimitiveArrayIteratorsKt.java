/*
 * Static factories that wrap each of the eight Java primitive array types in the matching Kotlin
 * primitive iterator type, one method per type. Each method first checks its argument with
 * Intrinsics.checkNotNullParameter, which throws and names the parameter "array" when it is null,
 * and then returns a new iterator built over that array. @NotNull on each return marks the result
 * as non-nullable for Kotlin callers.
 */
package unnamed;

import kotlin.collections.BooleanIterator;
import kotlin.collections.ByteIterator;
import kotlin.collections.CharIterator;
import kotlin.collections.DoubleIterator;
import kotlin.collections.FloatIterator;
import kotlin.collections.IntIterator;
import kotlin.collections.LongIterator;
import kotlin.collections.ShortIterator;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PrimitiveArrayIteratorsKt {


    @NotNull
    public static final BooleanIterator booleanArrayIterator(@NotNull boolean[] array) {
        // Null is rejected here, before the iterator is built, so the failure points at the
        // caller.
        Intrinsics.checkNotNullParameter(array, "array");
        return new BooleanArrayIterator(array);
    }


    @NotNull
    public static final ByteIterator byteArrayIterator(@NotNull byte[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new ByteArrayIterator(array);
    }


    @NotNull
    public static final CharIterator charArrayIterator(@NotNull char[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new CharArrayIterator(array);
    }


    @NotNull
    public static final DoubleIterator doubleArrayIterator(@NotNull double[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new DoubleArrayIterator(array);
    }


    @NotNull
    public static final FloatIterator floatArrayIterator(@NotNull float[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new FloatArrayIterator(array);
    }


    @NotNull
    public static final IntIterator intArrayIterator(@NotNull int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new IntArrayIterator(array);
    }


    @NotNull
    public static final LongIterator longArrayIterator(@NotNull long[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new LongArrayIterator(array);
    }


    @NotNull
    public static final ShortIterator shortArrayIterator(@NotNull short[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new ShortArrayIterator(array);
    }
}
