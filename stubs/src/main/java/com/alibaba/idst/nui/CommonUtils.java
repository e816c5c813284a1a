// Stand-in for the speech engine's file helpers (com.alibaba.idst.nui), which no registry serves. The stand-in engine
// needs no model files: the work folder is the app's files folder, and it is ready when that folder exists.
package com.alibaba.idst.nui;

import android.content.Context;

public class CommonUtils {
    public static String getModelPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        return context.getFilesDir().isDirectory();
    }
}
