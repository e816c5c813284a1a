package com.alibaba.android.split;

import android.util.Log;

/**
 * {@link ILogger} 的默认实现, 以构造时的标签写入 logcat
 */
public class LogcatLogger implements ILogger {
    private final String tag;

    public LogcatLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void i(String format, Object[] args) {
        Log.i(tag, String.format(format, args));
    }

    @Override
    public void e(String format, Object[] args) {
        Log.e(tag, String.format(format, args));
    }

    @Override
    public void e(Throwable throwable, String format, Object[] args) {
        Log.e(tag, String.format(format, args), throwable);
    }
}
