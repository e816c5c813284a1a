package com.alibaba.android.split;

/**
 * 分包安装的日志接口, 由 {@link BeanFactory#newInstance} 按标签创建
 */
public interface ILogger {
    void i(String format, Object[] args);

    void e(String format, Object[] args);

    void e(Throwable throwable, String format, Object[] args);
}
