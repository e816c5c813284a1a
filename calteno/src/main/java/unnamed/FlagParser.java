/*
 * A flag counts as enabled only when the string equals "1".
 */
package unnamed;

public class FlagParser {
    public static boolean isEnabledFlag(String str) {
        return !StringUtils5.isEmpty(str) ? "1".equals(str) : false;
    }
}
