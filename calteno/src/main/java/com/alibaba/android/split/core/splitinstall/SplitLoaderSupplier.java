package com.alibaba.android.split.core.splitinstall;

/**
 * 提供当前进程的 {@link SplitLoader}, 未初始化时为 null
 */
public interface SplitLoaderSupplier {
    SplitLoader get();
}
