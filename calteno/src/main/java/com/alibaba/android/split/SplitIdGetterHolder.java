package com.alibaba.android.split;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 进程内持有 {@link SplitIdGetter}, 主进程初始化 SplitCompat 时设置
 */
public class SplitIdGetterHolder {
    private static final AtomicReference<SplitIdGetter> sGetter = new AtomicReference<>();

    public static void set(SplitIdGetter getter) {
        sGetter.set(getter);
    }
}
