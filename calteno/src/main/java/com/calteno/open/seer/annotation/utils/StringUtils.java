/*
 * Null-tolerant string checks where null and the zero-length string both count as empty.
 */
package com.calteno.open.seer.annotation.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

}
