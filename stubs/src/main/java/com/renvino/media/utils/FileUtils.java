/*
 * Stand-in for the LLVO media engine's file helper (com.renvino.media, a native media engine no
 * registry serves): where a recording is written.
 */
package com.renvino.media.utils;

import android.content.Context;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** A new file in the app's cache folder for one recording. */
    public static String getAudioRecordPath(Context context) {
        File dir = new File(context.getCacheDir(), "llvo_record");
        dir.mkdirs();
        return new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
