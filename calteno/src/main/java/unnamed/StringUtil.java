package unnamed;

/** The same string helpers as {@link StringUtils5}, under the name some callers use. */
public class StringUtil extends StringUtils5 {

    public static String getNotNullString(String s) { return nullToEmpty(s); }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
