/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the default worker thread, one
 * HandlerThread started on first use.
 */
package com.alibaba.android.dingtalk.anrcanary.base.defaults;

import android.os.Handler;
import android.os.HandlerThread;

public final class DefaultSubThreadHandlerProvider implements ISubThreadHandlerProvider {
    private static final DefaultSubThreadHandlerProvider INSTANCE = new DefaultSubThreadHandlerProvider();
    private Handler handler;

    public static DefaultSubThreadHandlerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized Handler getSubThreadHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ANRCanary");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
