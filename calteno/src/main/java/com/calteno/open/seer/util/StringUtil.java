/*
 * Null-safe string helpers and a lenient integer parser. getNotNullString maps a null string to an
 * empty one, and for a JSONObject returns its toString text or an empty string for null. parseInt
 * returns a fallback instead of throwing on bad input; the one-argument form uses 0 as that
 * fallback.
 */
package com.calteno.open.seer.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONObject;

public final class StringUtil {
    // Patch dispatcher: when it supports a method id, the call is forwarded to it
    private static transient IpChange $ipChange;

    public StringUtil() {
    }

    public static String getNotNullString(String value) {
        IpChange change = $ipChange;
        return !AndroidInstantRuntime.support(change, "38003") ? (value != null ? value : "") : (String) change.ipc$dispatch("38003", new Object[]{value});
    }

    public static String getNotNullString(final JSONObject jsonObject) {
        IpChange change = $ipChange;
        return (String)(!AndroidInstantRuntime.support(change, "38009") ? (jsonObject == null ? "" : jsonObject.toString()) : change.ipc$dispatch("38009", new Object[]{jsonObject}));
    }

    // Accepts decimal or "0x"-prefixed hex; returns defaultValue when empty or unparsable
    public static int parseInt(String str, int defaultValue) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "38012")) {
            // Null and empty strings both give defaultValue without any parse attempt.
            if (str != null && str.length() != 0) {
                // Only a lowercase "0x" prefix marks hex; "0X1F" goes to the decimal branch, fails
                // and yields defaultValue.
                boolean is16x = str.startsWith("0x");
                if (is16x) {
                    str = str.substring(2);
                }

                try {
                    if (!is16x) {
                        return Integer.parseInt(str);
                    } else {
                        // Hex is parsed as a long and then narrowed, so 32-bit values wrap into
                        // int range: "0xFFFFFFFF" is 4294967295 and becomes -1. A bare "0x" leaves
                        // an empty string, which throws and returns defaultValue.
                        long result = Long.parseLong(str, 16);
                        return (int)result;
                    }
                } catch (Exception e) {
                    return defaultValue;
                }
            } else {
                return defaultValue;
            }
        } else {
            return (Integer) change.ipc$dispatch("38012", new Object[]{str, defaultValue});
        }
    }

    public static int parseInt(String str) {
        IpChange change = $ipChange;
        // Same as the two-argument form with 0 as the fallback, so "abc" and "0" both return 0.
        return !AndroidInstantRuntime.support(change, "38019") ? parseInt(str, 0) : (Integer) change.ipc$dispatch("38019", new Object[]{str});
    }
}
