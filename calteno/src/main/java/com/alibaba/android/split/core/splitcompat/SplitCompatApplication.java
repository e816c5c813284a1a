/*
 * Application base class that calls SplitCompat.install right after the base context is attached,
 * before onCreate.
 */
package com.alibaba.android.split.core.splitcompat;

import android.app.Application;
import android.content.Context;

/**
 * SplitCompatApplication是最简单的java层的Application替换类
 */
public class SplitCompatApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 初始化插件环境
        SplitCompat.install(this);
    }
}
