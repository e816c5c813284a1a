/*
 * String helpers: orEmpty maps null to "" and returns other strings unchanged.
 */
package unnamed;

import android.text.TextUtils;

public class StringUtils4 {
    /**
     * 取空字符串
     */
    public static String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 空实现
     */
    public static void ignore(String value) {
    }
}
