// Stand-in for the UC web core's crash/performance reporter: holds the common custom fields added to its reports.
package com.uc.webview.export.extension;

import java.util.HashMap;
import java.util.Map;

public class WpkUtils {
    private static final Map<String, String> COMMON_CUSTOM_FIELDS = new HashMap<>();

    public static synchronized void setWpkCommonCustomFields(Map<String, String> fields) {
        if (fields != null) {
            COMMON_CUSTOM_FIELDS.putAll(fields);
        }
    }

    public static synchronized Map<String, String> getWpkCommonCustomFields() {
        return new HashMap<>(COMMON_CUSTOM_FIELDS);
    }
}
