/*
 * Static helpers that test and parse numeric strings. Parsing never throws on bad text: empty or
 * malformed input returns a default instead, and int and long parsing accept a lowercase "0x"
 * prefix for base-16 values.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class NumberUtils {

    /**
     * Returns true only for an optional leading sign followed by one or more decimal digits, with
     * no length or range limit.
     */
    public static boolean isNumeric(String string) {
        if (StringUtils5.isEmpty(string)) {
            return false;
        }

        int fromIndex = 0;
        int len = string.length();
        char first = string.charAt(0);
        // Only characters below '0' are checked as a sign; anything else falls to the digit loop.
        // A lone "+" or "-" returns false.
        if (first < '0') {
            if (first == '-' || first == '+') {
                fromIndex = 1;
            } else {
                return false;
            }
        }

        for (int i = fromIndex; i < len; i++) {
            char ch = string.charAt(i);
            if (ch >= '0' && ch <= '9') {
                continue;
            }
            return false;
        }
        // "+7" ends with fromIndex 1 below length 2 and returns true.
        return fromIndex < len;
    }

    /**
     * 判断是否为16进制字符串
     *
     */
    public static boolean isHexString(String str) {
        // Only a lowercase "0x" prefix counts, and the remaining characters are not checked; str
        // must not be null.
        if (str.startsWith("0x")) {
            return true;
        }
        return false;
    }

    /**
     * Empty or unparsable input returns defaultVal instead of throwing.
     */
    public static float parseFloatOrDefault(@Nullable String input, float defaultVal) {
        if (TextUtils.isEmpty(input)) {
            return defaultVal;
        }
        try {
            return Float.parseFloat(input);
        } catch (NumberFormatException ignore) {
        }
        return defaultVal;
    }

    /**
     * Defaults to 0, so a failed parse and the input "0" give the same result.
     */
    public static int parseInt(String index) {
        return parseIntOrDefault(index, 0);
    }

    public static int parseIntOrDefault(@Nullable String index, int defaultVal) {
        int tag = defaultVal;
        if (StringUtils5.isNotEmpty(index)) {
            boolean isHex = isHexString(index);
            try {
                // A hex string drops its "0x" and is parsed in base 16, so "0x1F" gives 31. A bare
                // "0x", "-0x1F" or a value outside int range keeps defaultVal.
                tag = isHex ? Integer.parseInt(index.substring(2), 16) : Integer.parseInt(index);
            } catch (NumberFormatException e) {
                // 解析异常,返回默认值
            }
        }
        return tag;
    }

    public static long parseLong(String index) {
        return parseLongOrDefault(index, 0);
    }


    public static long parseLongOrDefault(String index, long defaultVal) {
        long tag = defaultVal;
        if (StringUtils5.isNotEmpty(index)) {
            boolean isHex = isHexString(index);
            try {
                // Same rules as the int version with long range: "0x1F" gives 31, and a bad value
                // keeps defaultVal.
                tag = isHex ? Long.parseLong(index.substring(2), 16) : Long.parseLong(index);
            } catch (NumberFormatException e) {
                // 解析异常,返回默认值
            }
        }
        return tag;
    }
}
