/*
 * Eager singleton that writes transcode messages to logcat under the tag "LLVO"; both methods log
 * at error level, and error messages get an "error: " prefix.
 */
package com.renvino.media;

import android.util.Log;

public class LogReport {
    private static LogReport instance = new LogReport();

    private LogReport() {
    }

    public static LogReport getInstance() {
        return instance;
    }

    public void writeTranscodeLog(String mContent) {
        Log.e("LLVO", mContent);
    }

    public void writeTranscodeErrorLog(String mContent) {
        Log.e("LLVO", "error: " + mContent);
    }
}
