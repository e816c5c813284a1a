/*
 * Stand-in for the hot-patch runtime's paths (not served by any registry here): patches are kept in the app's
 * private "instantpatch" folder.
 */
package com.android.alibaba.ip.runtime;

import android.content.Context;

import java.io.File;

public final class Paths {
    private Paths() {
    }

    public static String getDataDirectory(Context context) {
        return new File(context.getFilesDir(), "instantpatch").getAbsolutePath();
    }
}
