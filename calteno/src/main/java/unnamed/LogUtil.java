package unnamed;

/** The same log helper as {@link Logger4}, under the name some callers use. */
public class LogUtil extends Logger4 {

    public static String identityHex(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }

    public static String identityHexWithTag(String tag, Object o) {
        return tag + "@" + identityHex(o);
    }
}
