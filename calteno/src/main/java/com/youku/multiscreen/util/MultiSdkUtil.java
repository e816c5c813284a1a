/*
 * Builds a log line for a multi-screen error by joining the tag and exception text into one string
 * and wrapping it in a fixed bracketed marker.
 */
package com.youku.multiscreen.util;

import unnamed.StringUtils5;

public class MultiSdkUtil {

    public static final String MULTI_SCREEN_MODULE = "multi_screen_log";

    public static final String MARK_ORANGE = "orange set data";

    public static String mergeLogContent(String tag, String exception) {
        String des = "multi screen--" + tag + "--exception:" + exception;
        return StringUtils5.concat("[", "multi_screen_tag_orange", "] ", des);
    }

}
