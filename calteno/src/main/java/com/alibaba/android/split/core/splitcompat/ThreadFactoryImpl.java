/*
 * Thread factory that names threads "#TbSplitCompatBackgroundThread-N", with N counting up from 1
 * per factory through an atomic counter, so concurrent calls never repeat a number.
 */
package com.alibaba.android.split.core.splitcompat;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * 线程工厂类
 */
public final class ThreadFactoryImpl implements ThreadFactory {
    private AtomicInteger atomicInteger = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "#" + "TbSplitCompat" + "BackgroundThread-" + atomicInteger.incrementAndGet());
    }
}
