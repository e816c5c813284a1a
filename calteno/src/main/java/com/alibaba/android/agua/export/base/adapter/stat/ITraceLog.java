package com.alibaba.android.agua.export.base.adapter.stat;

/**
 * 日志
 */
public interface ITraceLog {
    void trace(String tag, String... params);
}
