/*
 * Stand-in for the hot-patch runtime's patch loader (not served by any registry here): only the listener that
 * is told how loading the patched classes went.
 */
package com.android.alibaba.ip.runtime;

public interface PatchesLoader {
    interface PatchLoaderListener {
        void onLoadAllFinish(boolean result);

        boolean onPrePareLoad(String s);

        void onLoadResult(String className, boolean result, Throwable throwable);
    }
}
