/*
 * Stand-in for the hot-patch runtime's AndroidInstantRuntime (not served by any registry here): it tells a
 * method whether a patch takes its call. With no patch installed ($ipChange null) the method runs its own body.
 */
package com.android.alibaba.ip.runtime;

public final class AndroidInstantRuntime {
    private AndroidInstantRuntime() {
    }

    public static boolean support(IpChange change, String methodId) {
        return change != null;
    }
}
