/*
 * Treats int and long bit patterns as unsigned values, both for comparison and for text output in
 * any radix.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import org.jetbrains.annotations.NotNull;

public final class UnsignedNumbers {
    @PublishedApi
    public static final int uintCompare(int v1, int v2) {
        // Flipping the sign bit maps unsigned order onto signed order: -1 (the unsigned maximum)
        // becomes 0x7FFFFFFF and 1 becomes negative, so -1 compares greater.
        return Intrinsics.compare(v1 ^ 0x80000000, v2 ^ 0x80000000);
    }

    @NotNull
    public static final String toUnsignedString(long value) {
        return UnsignedNumbers.toUnsignedStringRadix(value, 10);
    }

    @NotNull
    public static final String toUnsignedStringRadix(long value, int radix) {
        String text;
        if (value >= 0L) {
            // checkRadix rejects any radix outside 2..36 before a digit is produced.
            text = Long.toString(value, CharsKt.checkRadix(radix));
            Intrinsics.checkNotNullExpressionValue(text, "java.lang.Long.toString(this, checkRadix(radix))");
            return text;
        }
        // Unsigned division by halving first, then correcting the remainder
        long divisor = radix;
        // Take -1 (2^64-1) in radix 10. Halving gives 9223372036854775807, dividing by 10 and
        // doubling gives 1844674407370955160, and the remainder is 15. That remainder becomes 5
        // and the quotient 1844674407370955161, which is printed followed by 5.
        long quotient = (value >>> 1) / divisor << 1;
        long remainder = value - quotient * divisor;
        value = remainder;
        long adjustedQuotient = quotient;
        if (remainder >= divisor) {
            value = remainder - divisor;
            adjustedQuotient = quotient + 1L;
        }
        text = Long.toString(adjustedQuotient, CharsKt.checkRadix(radix));
        Intrinsics.checkNotNullExpressionValue(text, "java.lang.Long.toString(this, checkRadix(radix))");
        String lastDigit = Long.toString(value, CharsKt.checkRadix(radix));
        Intrinsics.checkNotNullExpressionValue(lastDigit, "java.lang.Long.toString(this, checkRadix(radix))");
        return text + lastDigit;
    }

    @PublishedApi
    public static final int ulongCompare(long v1, long v2) {
        // Uses the same sign-bit flip as uintCompare, but returns an explicit -1, 0 or 1.
        long flipped1 = v1 ^ Long.MIN_VALUE;
        long flipped2 = v2 ^ Long.MIN_VALUE;
        if (flipped1 < flipped2) {
            return -1;
        }
        if (flipped1 == flipped2) {
            return 0;
        }
        return 1;
    }
}
