package com.alibaba.android.split.core.internal;

/**
 * 分包环境初始化或加载失败
 */
public class SplitLoadException extends RuntimeException {
    public SplitLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
