/*
 * Trace adapter that writes each trace call as one debug log line under the AguaTrace tag.
 */
package com.alibaba.android.agua.base;

import com.alibaba.android.agua.export.base.adapter.stat.ITraceLog;
import com.alibaba.android.agua.util.Log;

import java.util.Arrays;

public class DefaultTraceLog implements ITraceLog {
    private static final String TAG = "AguaTrace";

    @Override
    public void trace(String tag, String... ids) {
        // Calls with no ids log nothing. For example, trace("load", "a", "b") logs "load[a, b]".
        if (ids != null && ids.length > 0) {
            Log.d(TAG, tag + Arrays.toString(ids));
        }
    }
}
