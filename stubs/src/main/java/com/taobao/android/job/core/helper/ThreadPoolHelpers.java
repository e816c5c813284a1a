/*
 * Stand-in for the start-up DAG scheduler's pool sizing helper (not served by any registry here).
 */
package com.taobao.android.job.core.helper;

public final class ThreadPoolHelpers {
    private ThreadPoolHelpers() {
    }

    /** The processors times (1 + ratio), at least 1: ratio 0 gives one thread a processor. */
    public static int poolSize(double ratio) {
        return Math.max(1, (int) (Runtime.getRuntime().availableProcessors() * (1 + ratio)));
    }
}
