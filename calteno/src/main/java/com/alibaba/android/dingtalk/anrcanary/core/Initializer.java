/*
 * Stand-in for the DingTalk ANR canary library's initializer (not served by any registry here; it sits beside the
 * library's own ANRCanaryConfig, which it takes). It hands the context and config to ANRCanaryContext; the native
 * detection engine is not rebuilt, so initialization fails as it does where that engine cannot load, ANRCanary
 * stays disabled, and the viability listeners are told the init failed.
 */
package com.alibaba.android.dingtalk.anrcanary.core;

import android.content.Context;

import com.alibaba.android.dingtalk.anrcanary.ANRCanaryConfig;
import com.alibaba.android.dingtalk.anrcanary.ANRCanaryContext;
import com.alibaba.android.dingtalk.anrcanary.base.viability.ViabilityResult;
import com.alibaba.android.dingtalk.anrcanary.base.viability.ViabilityType;

public final class Initializer {
    private static volatile boolean sInitSuccess;

    private Initializer() {
    }

    public static boolean init(Context context, ANRCanaryConfig config) {
        ANRCanaryContext.init(context, config);
        sInitSuccess = false;
        return sInitSuccess;
    }

    public static void notifyInitViability() {
        ANRCanaryCore.notifyViability(ViabilityType.INIT,
                sInitSuccess ? ViabilityResult.SUCCESS : ViabilityResult.FAIL, sInitSuccess ? 0 : -1);
    }
}
