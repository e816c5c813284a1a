package com.alibaba.android.split.core.splitinstall;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 进程内的 {@link SplitLoader}, 主进程初始化 SplitCompat 时设置
 */
public final class SplitLoaderHolder implements SplitLoaderSupplier {
    public static final SplitLoaderHolder INSTANCE = new SplitLoaderHolder();
    private static final AtomicReference<SplitLoader> sLoader = new AtomicReference<>();

    public static void set(SplitLoader loader) {
        sLoader.set(loader);
    }

    @Override
    public SplitLoader get() {
        return sLoader.get();
    }
}
