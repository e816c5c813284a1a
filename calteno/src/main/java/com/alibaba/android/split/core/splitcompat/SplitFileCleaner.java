package com.alibaba.android.split.core.splitcompat;

import android.util.Log;

/**
 * 后台清理旧版本的split文件
 */
public final class SplitFileCleaner implements Runnable {
    private final SplitCompat splitCompat;

    public SplitFileCleaner(SplitCompat splitCompat) {
        this.splitCompat = splitCompat;
    }

    @Override
    public void run() {
        try {
            SplitCompat.getFileLogic(splitCompat).clean();
        } catch (Exception e) {
            Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e);
        }
    }
}
