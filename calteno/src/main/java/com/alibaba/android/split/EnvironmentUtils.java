package com.alibaba.android.split;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储环境判断
 */
public class EnvironmentUtils {
    /** 数据分区至少留出的空间, 足以放下插件及其解压的so */
    private static final long MIN_AVAILABLE_BYTES = 200L * 1024 * 1024;

    public static boolean isHasMoreAvaliableSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes() > MIN_AVAILABLE_BYTES;
    }
}
