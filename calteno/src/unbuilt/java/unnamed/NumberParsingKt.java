package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NumberParsingKt extends NumberConversionsBase {

    /**
     * Parses the string as a decimal Int number and returns the result
     * or null if the string is not a valid representation of a number.
     */
    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Integer toIntOrNull(@NotNull String $this$toIntOrNull) {
        RuntimeChecks.requireParameterNotNull($this$toIntOrNull, "$this$toIntOrNull");
        return toIntOrNull($this$toIntOrNull, 10);
    }

    /**
     * Parses the string as Int number and returns the result
     * or null if the string is not a valid representation of a number.
     */
    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Integer toIntOrNull(@NotNull String $this$toIntOrNull, int radix) {
        RuntimeChecks.requireParameterNotNull($this$toIntOrNull, "$this$toIntOrNull");
        RadixUtil.checkRadix(radix);
        int length = $this$toIntOrNull.length();
        if (length == 0) {
            return null;
        }
        // the result is accumulated negatively so that Integer.MIN_VALUE fits
        int result = 0;
        char first = $this$toIntOrNull.charAt(0);
        // This is the bound for a positive result, -Int.MAX_VALUE. A leading '-' widens it to
        // Int.MIN_VALUE.
        int limit = -2147483647;
        int index = 1;
        boolean negative;
        // 48 is the character '0'.
        if (RuntimeChecks.compare(first, 48) < 0) {
            // a first char below '0' can only be a sign
            if (length == 1) {
                // A lone '+' or '-' is not a number.
                return null;
            }
            if (first == '-') {
                limit = Integer.MIN_VALUE;
                negative = true;
            } else {
                if (first != '+') {
                    return null;
                }
                negative = false;
            }
        } else {
            negative = false;
            index = 0;
        }
        // -Int.MAX_VALUE / 36, the limit for the largest radix
        int limitForMaxRadix = -59652323;
        for (; index < length; index++) {
            int digit = RadixUtil.digitOf($this$toIntOrNull.charAt(index), radix);
            if (digit < 0) {
                return null;
            }
            // The first time the accumulator passes the radix-36 bound, the bound is replaced by
            // limit / radix for the actual radix. Passing it again means the next multiply would
            // overflow. For example, in "2147483648", after "214748364" the accumulator is
            // -214748364, which is below -59652323, so the bound becomes -214748364.
            if (result < limitForMaxRadix) {
                if (limitForMaxRadix != -59652323) {
                    return null;
                }
                limitForMaxRadix = limit / radix;
                if (result < limitForMaxRadix) {
                    return null;
                }
            }
            int result2 = result * radix;
            // This is checked before subtracting so the value cannot wrap. For the final 8 of
            // "2147483648", -2147483640 < -2147483647 + 8, so the result is null. "-2147483648"
            // passes because its limit is Int.MIN_VALUE.
            if (result2 < limit + digit) {
                return null;
            }
            result = result2 - digit;
        }
        // Negating a positive result cannot overflow, because its bound was -Int.MAX_VALUE.
        return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    /**
     * Parses the string as a decimal Long number and returns the result
     * or null if the string is not a valid representation of a number.
     */
    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Long toLongOrNull(@NotNull String $this$toLongOrNull) {
        RuntimeChecks.requireParameterNotNull($this$toLongOrNull, "$this$toLongOrNull");
        return toLongOrNull($this$toLongOrNull, 10);
    }

    /**
     * Parses the string as Long number and returns the result
     * or null if the string is not a valid representation of a number.
     */
    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Long toLongOrNull(@NotNull String $this$toLongOrNull, int radix) {
        RuntimeChecks.requireParameterNotNull($this$toLongOrNull, "$this$toLongOrNull");
        RadixUtil.checkRadix(radix);
        int length = $this$toLongOrNull.length();
        if (length == 0) {
            return null;
        }
        int index = 0;
        char first = $this$toLongOrNull.charAt(0);
        long limit = -9223372036854775807L;
        // This is reset to false for '+' and for an unsigned string, so it stays true only after a
        // leading '-'.
        boolean negative = true;
        if (RuntimeChecks.compare(first, 48) < 0) {
            // a first char below '0' can only be a sign
            if (length == 1) {
                return null;
            }
            if (first == '-') {
                limit = Long.MIN_VALUE;
                index = 1;
            } else {
                if (first != '+') {
                    return null;
                }
                index = 1;
                negative = false;
            }
        } else {
            negative = false;
        }
        // the result is accumulated negatively so that Long.MIN_VALUE fits
        long result = 0L;
        // -Long.MAX_VALUE / 36, the limit for the largest radix
        long limitForMaxRadix = -256204778801521550L;
        for (; index < length; index++) {
            int digit = RadixUtil.digitOf($this$toLongOrNull.charAt(index), radix);
            if (digit < 0) {
                return null;
            }
            // This is the same one-time bound recomputation as in toIntOrNull.
            if (result < limitForMaxRadix) {
                if (limitForMaxRadix != -256204778801521550L) {
                    return null;
                }
                limitForMaxRadix = limit / radix;
                if (result < limitForMaxRadix) {
                    return null;
                }
            }
            long result2 = result * radix;
            long digitValue = digit;
            // This is checked before subtracting so the long cannot wrap.
            if (result2 < limit + digitValue) {
                return null;
            }
            result = result2 - digitValue;
        }
        return negative ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
