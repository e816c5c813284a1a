/*
 * Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout, not served by any registry here): the layouts
 * here are written in dp, so sizes are kept as they are and a design pixel counts as one pixel.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void auto(View view) {
    }

    public static void autoSize(View view) {
    }

    public static void autoTextSize(View view) {
    }

    public static int getPercentWidthSize(int size) {
        return size;
    }

    public static int getPercentHeight1px() {
        return 1;
    }
}
