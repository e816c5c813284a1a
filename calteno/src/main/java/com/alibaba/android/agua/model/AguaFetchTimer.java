/*
 * Posts delayed tasks on the main looper; after stop(), addLoopTask drops new tasks until init(),
 * while tasks already posted still run.
 */
package com.alibaba.android.agua.model;

import android.os.Handler;
import android.os.Looper;

public class AguaFetchTimer extends Handler {

    private boolean mStop;

    public AguaFetchTimer() {
        super(Looper.getMainLooper());
    }

    public void addLoopTask(Runnable task, long delayTime) {
        if (mStop) {
            return;
        }
        postDelayed(task, delayTime);
    }

    public void init() {
        mStop = false;
    }

    public void stop() {
        mStop = true;
    }
}
