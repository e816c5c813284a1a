/*
 * Lenient string-to-number conversions in which null, empty or unparsable input yields zero
 * instead of throwing, so "" and "abc" both give 0.
 */
package cn.ixtato.common.utils;

import android.text.TextUtils;

/**
 * 转型
 *
 */
public class ParseDataUtil {
    public static double parseDouble(String data) {
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        try {
            return Double.parseDouble(data);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Returns a boxed Long that is never null; for example "12.5" fails Long.parseLong and gives
     * 0L.
     */
    public static Long parseLong(String data) {
        if (TextUtils.isEmpty(data)) {
            return 0L;
        }
        try {
            return Long.parseLong(data);
        } catch (Exception e) {
            return 0L;
        }

    }

    public static int parseInt(String data) {
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        try {
            return Integer.parseInt(data);
        } catch (Exception e) {
            return 0;
        }

    }

}
