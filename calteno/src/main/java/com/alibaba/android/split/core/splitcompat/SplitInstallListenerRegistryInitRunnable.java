/*
 * Runnable that calls init(true) on the SplitInstallListenerRegistry for the stored context;
 * initialize posts it to the background executor, and only in the main process.
 */
package com.alibaba.android.split.core.splitcompat;

import android.content.Context;

import com.alibaba.android.split.core.splitinstall.SplitInstallListenerRegistry;

/**
 * <p>
 * 启动时，初始化{@link SplitInstallListenerRegistry}
 */
public final class SplitInstallListenerRegistryInitRunnable implements Runnable {
    private final Context mContext;

    public SplitInstallListenerRegistryInitRunnable(Context context) {
        this.mContext = context;
    }

    @Override
    public void run() {
        SplitInstallListenerRegistry.getInstance(this.mContext).init(true);
    }
}
