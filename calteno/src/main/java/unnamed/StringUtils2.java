package unnamed;

/**
 * Kotlin's string functions with default arguments, as Java reaches them: the int is the mask of
 * the arguments left at their default, the last argument is unused.
 */
public class StringUtils2 {

    public static boolean startsWith(String s, String prefix, boolean ignoreCase, int mask, Object unused) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase, int mask, Object unused) {
        return s.regionMatches(ignoreCase, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static String replace(String s, String oldValue, String newValue, boolean ignoreCase, int mask, Object unused) {
        return kotlin.text.StringsKt.replace(s, oldValue, newValue, ignoreCase);
    }
}
