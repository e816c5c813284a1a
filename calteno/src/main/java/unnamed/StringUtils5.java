package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The program's string helpers: null-safe tests, comparisons, joins and number parsing that
 * answer a default instead of throwing.
 */
public class StringUtils5 {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) { return !isEmpty(s); }
    public static boolean isNullOrEmpty(CharSequence s) { return isEmpty(s); }
    public static boolean isNull(CharSequence s) { return isEmpty(s); }
    public static boolean e(CharSequence s) { return isEmpty(s); }
    public static boolean h(CharSequence s) { return isEmpty(s); }

    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) { return !isBlank(s); }
    public static boolean hasText(CharSequence s) { return !isBlank(s); }
    public static boolean isBlankSequence(CharSequence s) { return isBlank(s); }

    /** A value counts as valid when it has text and is not the literal "null". */
    public static boolean isValid(CharSequence s) {
        return !isBlank(s) && !"null".contentEquals(s);
    }

    public static boolean isValidStr(CharSequence s) { return isValid(s); }
    public static boolean isDividerVisible(CharSequence title) { return isNotEmpty(title); }
    public static boolean isMarginVisible(CharSequence title) { return isNotEmpty(title); }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) { return isEqual(a, b); }
    public static boolean isSame(CharSequence a, CharSequence b) { return isEqual(a, b); }
    public static boolean isSameString(CharSequence a, CharSequence b) { return isEqual(a, b); }
    public static boolean a(CharSequence a, CharSequence b) { return isEqual(a, b); }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Joins the parts one after the other; a null part adds "null", as string concatenation does. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static String merge(Object... parts) { return concat(parts); }
    public static String joinParts(Object... parts) { return concat(parts); }
    public static String join(String... parts) { return concat((Object[]) parts); }

    public static String join(Iterable<?> items, CharSequence separator) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(item);
            first = false;
        }
        return sb.toString();
    }

    public static String join(Object[] items, CharSequence separator) {
        return items == null ? "" : join(java.util.Arrays.asList(items), separator);
    }

    public static String[] split(String s, String separator) {
        return isEmpty(s) ? new String[0] : s.split(java.util.regex.Pattern.quote(separator));
    }

    public static String replaceUnderline(String s) {
        return s == null ? null : s.replace("_", "");
    }

    public static String normalize(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    public static int parseInt(String s) { return parseInt(s, 0); }

    public static int parseInt(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseLong(String s) { return toLong(s, 0L); }
    public static long toLong(String s) { return toLong(s, 0L); }

    public static long toLong(String s, long defaultValue) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** An id that does not parse answers -1. */
    public static long parseIdOrNegative(String s) { return toLong(s, -1L); }

    /** A time given either as milliseconds or as "yyyy-MM-dd HH:mm:ss"; 0 when it is neither. */
    public static long parseTime(String s) {
        long millis = toLong(s, -1L);
        if (millis >= 0) {
            return millis;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s.trim()).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0L;
        }
    }

    public static long parseTimestamp(String s) { return parseTime(s); }
    public static long toTimestamp(String s) { return parseTime(s); }
}
