package unnamed;

/** The same string helpers as {@link StringUtils5}, under the name some callers use. */
public class StringUtils extends StringUtils5 {

    public static boolean matchesKey(CharSequence key, CharSequence value) {
        return isEqual(key, value);
    }

    public static boolean getBooleanOrDefault(String value, boolean defaultValue) {
        return isBlank(value) ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /** "1.2.3" becomes 10203 (two digits a part); a part that does not parse counts as 0. */
    public static long parseVersion(String version) {
        long result = 0;
        if (isBlank(version)) {
            return 0;
        }
        for (String part : version.trim().split("\\.")) {
            result = result * 100 + parseInt(part, 0);
        }
        return result;
    }

    /** True when at least one of the values is not empty. */
    public static boolean assertHasEitherAnyString(String... values) {
        for (String value : values) {
            if (isNotEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    public static int parseColor(String color) {
        try {
            return android.graphics.Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }
}
