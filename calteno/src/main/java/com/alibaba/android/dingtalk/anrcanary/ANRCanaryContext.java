/*
 * Holds the ANR detector's process-wide configuration as static state and exposes it through
 * getters that replace unset or out-of-range values with built-in defaults. The config comes from
 * init or, if none was set, from ANRCanaryConfig.getDefaultConfig on first use. Providers for app
 * state, memory state, sub-thread handler and config switches, plus the poll method set, are
 * resolved once from the current config on first access and then cached. A later init replaces the
 * config but not these cached objects, so init has to run before any getter. Most provider
 * failures are logged and turned into fallback values rather than thrown.
 */
package com.alibaba.android.dingtalk.anrcanary;

import android.content.Context;
import android.os.Handler;

import com.alibaba.android.dingtalk.anrcanary.base.defaults.DefaultSubThreadHandlerProvider;
import com.alibaba.android.dingtalk.anrcanary.base.defaults.ISubThreadHandlerProvider;
import com.alibaba.android.dingtalk.anrcanary.base.log.ACLog;
import com.alibaba.android.dingtalk.anrcanary.base.utils.ACUtils;
import com.alibaba.android.dingtalk.anrcanary.compat.IAbortOccurCallback;
import com.alibaba.android.dingtalk.anrcanary.compat.IFallbackCallback;
import com.alibaba.android.dingtalk.anrcanary.compat.ILibLoader;
import com.alibaba.android.dingtalk.anrcanary.data.AppState;
import com.alibaba.android.dingtalk.anrcanary.data.MemoryState;
import com.alibaba.android.dingtalk.anrcanary.defaults.DefaultAppStateProvider;
import com.alibaba.android.dingtalk.anrcanary.defaults.DefaultConfigSwitch;
import com.alibaba.android.dingtalk.anrcanary.defaults.DefaultMemoryStateProvider;
import com.alibaba.android.dingtalk.anrcanary.defaults.DefaultPollMethodList;
import com.alibaba.android.dingtalk.anrcanary.interfaces.ConfigSwitch;
import com.alibaba.android.dingtalk.anrcanary.interfaces.IAppStateProvider;
import com.alibaba.android.dingtalk.anrcanary.interfaces.IMemoryStateProvider;
import com.alibaba.android.dingtalk.anrcanary.interfaces.PollMethod;

import java.util.HashSet;
import java.util.Set;

public class ANRCanaryContext {
    /**
     * Null until init runs or getConfig first installs the default; volatile so other threads see
     * the lazily set default once it is assigned.
     */
    private static volatile ANRCanaryConfig sConfig;
    /**
     * Cached on first use by getConfigSwitch, as are the three providers below; none of them is
     * re-read after init swaps the config.
     */
    private static ConfigSwitch sConfigSwitch;
    private static IMemoryStateProvider sMemoryStateProvider;
    private static ISubThreadHandlerProvider sSubThreadHandlerProvider;
    private static IAppStateProvider sAppStateProvider;
    /**
     * Built once by getPollMethodSet and then shared as is.
     */
    private static volatile Set<PollMethod> sPollMethodSet;

    /**
     * Stays null until init is called.
     */
    private static Context sApplicationContext;

    public static IAbortOccurCallback getAbortOccurCallback() {
        return getConfig().getAbortOccurCallback();
    }

    public static int getAggregateTaskMaxDuration() {
        int aggregateTaskMaxDuration = getConfig().getAggregateMaxDuration();
        // Non-positive values fall back to 300.
        if (aggregateTaskMaxDuration > 0) {
            return aggregateTaskMaxDuration;
        } else {
            return 5 * 60;
        }
    }

    public static AppState getAppState() {
        // Resolves the provider once: the config's provider if it has one, else the default
        // singleton.
        if (sAppStateProvider == null) {
            synchronized (ANRCanaryContext.class) {
                if (sAppStateProvider == null) {
                    sAppStateProvider = getConfig().getAppStateProvider();
                    if (sAppStateProvider == null) {
                        sAppStateProvider = DefaultAppStateProvider.getInstance();
                    }
                }
            }
        }
        // Any failure inside the provider is logged and replaced by an empty AppState from a fresh
        // builder, so callers never see the exception.
        try {
            AppState appState = sAppStateProvider.getAppState();
            return appState;
        } catch (Throwable throwable) {
            ACLog.e(throwable.getLocalizedMessage(), throwable);
        }

        return AppState.Builder.newBuilder().build();
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    private static ANRCanaryConfig getConfig() {
        // With no init call, or with init given a null config, the default config is installed
        // here on first read.
        if (sConfig == null) {
            synchronized (ANRCanaryContext.class) {
                if (sConfig == null) {
                    sConfig = ANRCanaryConfig.getDefaultConfig();
                }
            }
        }
        return sConfig;
    }

    public static boolean getConfigSwitch(String key, boolean defValue) {
        if (sConfigSwitch == null) {
            synchronized (ANRCanaryContext.class) {
                if (sConfigSwitch == null) {
                    sConfigSwitch = getConfig().getConfigSwitch();
                    if (sConfigSwitch == null) {
                        sConfigSwitch = DefaultConfigSwitch.getInstance();
                    }
                }
            }
        }
        // If the switch implementation throws, the caller's defValue is returned after logging.
        try {
            return sConfigSwitch.isSwitchEnable(key, defValue);
        } catch (Throwable throwable) {
            ACLog.e(throwable.getLocalizedMessage(), throwable);
        }
        return defValue;
    }

    public static long getDeadLoopDetectProcMinCPUTime() {
        long processMinCPUTime = getConfig().getDeadLoopDetectProcMinCPUTime();

        // 1000L / 3 is 333 in integer math, so 334 is kept but 300 becomes 1000; in test mode any
        // value, even zero, passes through.
        if (processMinCPUTime > 1000L / 3 || ACUtils.isTest()) {
            return processMinCPUTime;
        }

        return 1000L;
    }

    public static float getDeadLoopDetectThreadMinCPURate() {
        float threadMinCPURate = getConfig().getDeadLoopDetectThreadMinCPURate();
        // Rates outside the open range (0, 1), e.g. 0 or 1.0, become 0.1 except in test mode,
        // where they pass through.
        if ((threadMinCPURate <= 0 || threadMinCPURate >= 1) && !ACUtils.isTest()) {
            return 0.1f;
        }
        return threadMinCPURate;
    }

    public static IFallbackCallback getFallbackCallback() {
        return getConfig().getFallbackCallback();
    }

    public static int getHugeTaskMinDuration() {
        int hugeTaskMinDuration = getConfig().getHugeTaskMinDuration();
        if (hugeTaskMinDuration > 0) {
            return hugeTaskMinDuration;
        } else {
            return 5 * 60;
        }
    }

    public static int getIdleTaskMinDuration() {
        int idleTaskMinDuration = getConfig().getIdleTaskMinDuration();
        // Non-positive values fall back to 100.
        if (idleTaskMinDuration > 0) {
            return idleTaskMinDuration;
        } else {
            return 100;
        }
    }

    public static int getIntensiveTaskMinStackCount() {
        int intensiveTaskMinStackCount = getConfig().getIntensiveTaskMinStackCount();
        // Counts of 2 or less, including 0 and negatives, become 3.
        if (intensiveTaskMinStackCount > 2) {
            return intensiveTaskMinStackCount;
        } else {
            return 3;
        }
    }

    public static float getIntensiveTaskStackMaxWeight() {
        float intensiveTaskMaxWeight = getConfig().getIntensiveTaskStackMaxWeight();
        // Both bounds are inclusive: 0 and 1 are kept, while -0.1 or 1.2 become 0.5.
        if (intensiveTaskMaxWeight < 0 || intensiveTaskMaxWeight > 1) {
            return 0.5f;
        } else {
            return intensiveTaskMaxWeight;
        }
    }

    public static ILibLoader getLibLoader() {
        return getConfig().getLibLoader();
    }

    public static long getLostThreadDetectInterval() {
        long lostThreadDetectInterval = getConfig().getLostThreadDetectInterval();
        // Intervals below 300000 (5 * 60 * 1000) are replaced by 900000 outside test mode; e.g.
        // 60000 gives 900000, while 300000 is kept.
        if (lostThreadDetectInterval >= 5 * 60 * 1000 || ACUtils.isTest()) {
            return lostThreadDetectInterval;
        } else {
            return 15 * 60 * 1000;
        }
    }

    public static MemoryState getMemoryState() {
        if (sMemoryStateProvider == null) {
            synchronized (ANRCanaryContext.class) {
                if (sMemoryStateProvider == null) {
                    sMemoryStateProvider = getConfig().getMemoryStateProvider();
                    if (sMemoryStateProvider == null) {
                        sMemoryStateProvider = DefaultMemoryStateProvider.getInstance();
                    }
                }
            }
        }
        // A throwing provider is logged and reported as MemoryState.NORMAL.
        try {
            return sMemoryStateProvider.getMemoryState();
        } catch (Throwable throwable) {
            ACLog.e(throwable.getLocalizedMessage(), throwable);
        }
        return MemoryState.NORMAL;
    }

    public static int getPendingTaskMaxCount() {
        int pendingListMaxCount = getConfig().getPendingTaskMaxCount();
        if (pendingListMaxCount > 0) {
            return pendingListMaxCount;
        } else {
            return 300;
        }
    }

    public static Set<PollMethod> getPollMethodSet() {
        if (sPollMethodSet == null) {
            synchronized (ANRCanaryContext.class) {
                if (sPollMethodSet == null) {
                    // Defaults go in first, then the config's own methods; as a set, entries equal
                    // to a default are not added twice.
                    Set<PollMethod> pollMethodSet = new HashSet<>();
                    pollMethodSet.addAll(DefaultPollMethodList.getDefaultPollMethodSet());

                    Set<PollMethod> userDefinePollMethodSet = getConfig().getPollMethodSet();
                    if (!ACUtils.isEmpty(userDefinePollMethodSet)) {
                        pollMethodSet.addAll(userDefinePollMethodSet);
                    }
                    // Published only after it is fully filled, so readers of the volatile field
                    // never see a partial set. The returned set is this shared instance, so
                    // changes made by one caller are seen by every later caller.
                    sPollMethodSet = pollMethodSet;
                }
            }
        }
        return sPollMethodSet;
    }

    public static int getSlowMessageQueueMinSize() {
        // Unlike the other getters, no range check or default is applied; zero or negative config
        // values are returned unchanged.
        int messageQueueSlowSize = getConfig().getSlowMessageQueueMinSize();
        return messageQueueSlowSize;
    }

    public static int getStackSamplerInterval() {
        int interval = getConfig().getStackSamplerInterval();
        if (interval > 0) {
            return interval;
        }

        return 100;
    }

    public static float getStackSamplerIntervalExtendFactor() {
        float factor = getConfig().getStackSamplerIntervalExtendFactor();
        // Factors outside the inclusive range [1, 2] become 1.5; e.g. 0.8 or 2.5 give 1.5, while 1
        // and 2 are kept.
        if (factor < 1 || factor > 2) {
            return 1.5f;
        }

        return factor;
    }

    public static Handler getSubThreadHandler() {
        if (sSubThreadHandlerProvider == null) {
            synchronized (ANRCanaryContext.class) {
                if (sSubThreadHandlerProvider == null) {
                    sSubThreadHandlerProvider = getConfig().getSubThreadHandlerProvider();
                    if (sSubThreadHandlerProvider == null) {
                        sSubThreadHandlerProvider = DefaultSubThreadHandlerProvider.getInstance();
                    }
                }
            }
        }

        Handler handler = null;
        // If the configured provider throws, the default provider's handler is used instead; a
        // failure there is not caught and reaches the caller.
        try {
            handler = sSubThreadHandlerProvider.getSubThreadHandler();
        } catch (Throwable throwable) {
            ACLog.e(throwable.getLocalizedMessage(), throwable);
            handler = DefaultSubThreadHandlerProvider.getInstance().getSubThreadHandler();
        }
        return handler;
    }

    public static int getSystemBusyAllowDelayCountThreshold() {
        int threshold = getConfig().getSystemBusyAllowDelayCountThreshold();
        if (threshold > 0) {
            return threshold;
        }

        return 3;
    }

    public static int getSystemBusyDispatchDelayThreshold() {
        int threshold = getConfig().getSystemBusyDispatchDelayThreshold();
        if (threshold > 0) {
            return threshold;
        }

        return 300;
    }

    public static int getSystemBusyTaskInterval() {
        int interval = getConfig().getSystemBusyTaskInterval();
        if (interval > 0) {
            return interval;
        }

        return 300;
    }

    public static int getTraceExpireDay() {
        int traceExpireDay = getConfig().getTraceExpireDay();
        if (traceExpireDay > 0) {
            return traceExpireDay;
        } else {
            return 14;
        }
    }

    /**
     * Overwrites any config set earlier, including a lazily installed default, but leaves the
     * already cached providers, switch and poll set untouched; a null config is replaced by the
     * default on the next getConfig.
     */
    public static void init(Context context, ANRCanaryConfig config) {
        sApplicationContext = context;
        sConfig = config;

        if (ACUtils.isTest()) {
            ACLog.i("ANRCanary, initConfig = " + config);
        }
    }

    public static boolean isDebug() {
        return getConfig().isDebug();
    }

    public static boolean isEnableANRTracer() {
        // Any build that ACUtils does not report as release has the tracer on regardless of the
        // config.
        return getConfig().isEnableANRTracer() || !ACUtils.isRelease();
    }

    public static boolean isEnableBarrierLeakDetect() {
        return getConfig().isEnableBarrierLeakDetect();
    }

    public static boolean isEnableDiagnosisANR() {
        return getConfig().isEnableDiagnosisANR();
    }

    public static boolean isEnableLostThreadDetect() {
        return getConfig().isEnableLostThreadDetect();
    }

    public static boolean isFeatureFallback(String key) {
        // Passes true as the default, so a failing switch reports the fallback as active.
        return getConfigSwitch(key, true);
    }

    public static boolean isFeatureOpen(String key) {
        // Passes false as the default, so a failing switch reports the feature as closed.
        return getConfigSwitch(key, false);
    }

    public static boolean isRc() {
        return getConfig().isRc();
    }
}
