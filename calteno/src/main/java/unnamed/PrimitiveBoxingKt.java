/*
 * Boxes Kotlin primitive values into Java wrapper objects.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class PrimitiveBoxingKt {

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Boolean boxBoolean(boolean value) {
        // Boolean.valueOf returns the shared TRUE or FALSE instance.
        return Boolean.valueOf(value);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Double boxDouble(double value) {
        // A wrapper constructor always makes a new object. Two boxes of the same value are
        // therefore different objects under ==, though equals still holds.
        return new Double(value);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Integer boxInt(int value) {
        return new Integer(value);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Long boxLong(long value) {
        return new Long(value);
    }
}
