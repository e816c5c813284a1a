package com.alibaba.android.split.core.splitcompat;

import java.io.File;
import java.util.Set;

/**
 * 后台删除不再需要的split apk
 */
public final class SplitApksCleaner implements Runnable {
    private final Set<File> files;

    public SplitApksCleaner(SplitCompat splitCompat, Set<File> files) {
        this.files = files;
    }

    @Override
    public void run() {
        for (File file : files) {
            SplitFileLogic.delete(file);
        }
    }
}
