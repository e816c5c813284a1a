/*
 * Holds ANRCanary's settings, read only through getters; its single private constructor is reached
 * only through Builder.build(). Every config therefore starts from the defaults set in the Builder
 * constructor, with whatever setters the caller chained applied on top. getDefaultConfig() builds
 * an untouched Builder straight away. The values cover timing thresholds, stack-sampling
 * parameters, four feature switches, debug and rc flags, and optional host-supplied collaborators,
 * which default to null. No value is range-checked at any step, so readers receive exactly what
 * was set.
 */
package com.alibaba.android.dingtalk.anrcanary;

import com.alibaba.android.dingtalk.anrcanary.base.defaults.ISubThreadHandlerProvider;
import com.alibaba.android.dingtalk.anrcanary.compat.IAbortOccurCallback;
import com.alibaba.android.dingtalk.anrcanary.compat.IFallbackCallback;
import com.alibaba.android.dingtalk.anrcanary.compat.ILibLoader;
import com.alibaba.android.dingtalk.anrcanary.interfaces.ConfigSwitch;
import com.alibaba.android.dingtalk.anrcanary.interfaces.IAppStateProvider;
import com.alibaba.android.dingtalk.anrcanary.interfaces.IMemoryStateProvider;
import com.alibaba.android.dingtalk.anrcanary.interfaces.PollMethod;

import java.util.Set;

/**
 * ANRCanary 配置文件，该配置文件一经构造就不能修改
 *
 */
public class ANRCanaryConfig {
    /**
     * 被判定为空闲时间的最小消息时长
     * 默认值为 100
     */
    private int mIdleTaskMinDuration;

    /**
     * 系统打满时切片记录间隔限制，mSystemBusyTaskInterval 毫秒内不会记录其他切片
     * 默认值为 300
     */
    private int mSystemBusyTaskInterval;

    /**
     * 判定为系统打满时的可忍受delay次数，连续 mSystemBusyAllowDelayCountThreshold 次可忍受delay后，
     * 系统才会被判定为打满
     * 默认值为 3
     */
    private int mSystemBusyAllowDelayCountThreshold;

    /**
     * 栈采样器采样区间
     * 默认值为 100
     */
    private int mStackSamplerInterval;

    /**
     * 卡顿滞后堆栈采样倍数
     * 默认值为 1.5
     */
    private float mStackSamplerIntervalExtendFactor;

    /**
     * 判定为频繁采样的最小次数
     */
    private int mIntensiveTaskMinStackCount;

    /**
     * 采样权重求和占比最大值，最大权重求和不超过 mIntensiveTaskStackMaxWeight * 当前总采样数
     */
    private float mIntensiveTaskStackMaxWeight;

    /**
     * 判定为真实耗时任务，而不是切片的最小时长
     * 默认值为 300
     */
    private int mAggregateMaxDuration;

    /**
     * 查询 uiCycle 时，记录 mPendingTaskMaxCount 个待执行消息
     * 默认值为 300
     */
    private int mPendingTaskMaxCount;

    /**
     * 被判定为大任务的最小时长
     * 默认值为 300
     */
    private int mHugeTaskMinDuration;

    /**
     * 开发模式开关与预发模式开关
     */
    private boolean mIsDebug = false;
    /**
     * The constructor always overwrites this and mIsDebug with the Builder's values, whose
     * defaults are also false.
     */
    private boolean mIsRc = false;

    /**
     * 主线程任务分过长时长判定阈值
     */
    private int mSystemBusyDispatchDelayThreshold;

    /**
     * ANRCanary 存储的 Trace 文件缓存天数，默认存储两周时间
     */
    private int mTraceExpireDay;

    /**
     * ANRCanary 是否需要检测主线程丢失
     */
    private boolean mEnableLostThreadDetect;

    /**
     * ANRCanary 是否需要检测屏障泄露
     */
    private boolean mEnableBarrierLeakDetect;

    /**
     * ANRCanary 是否需要检测ANR的Trace文件
     */
    private boolean mEnableANRTracer;

    /**
     * ANRCanary 是否需要进行ANR诊断
     */
    private boolean mEnableDiagnosisANR;

    /**
     * 主线程丢失检测间隔
     */
    private long mLostThreadDetectInterval;

    /**
     * 判定为主线程死循环的最小流逝CPU时间
     */
    private long mDeadLoopDetectProcMinCPUTime;

    /**
     * 判定为主线程死循环的最小CPU使用率
     */
    private float mDeadLoopDetectThreadMinCPURate;

    /**
     * 判定为慢消息队列的最小长度
     */
    private int mSlowMessageQueueMinSize;

    /**
     * 子线程 IdleHandler 提供方法
     */
    private ISubThreadHandlerProvider mSubThreadHandlerProvider;

    /**
     * 宿主应用运行状态提供方法
     */
    private IAppStateProvider mAppStateProvider;

    /**
     * 内存状态提供方法
     */
    private IMemoryStateProvider mMemoryStateProvider;

    /**
     * 现场采样通知方法
     */
    private IAbortOccurCallback mAbortOccurCallback;

    /**
     * 降级通知方法
     */
    private IFallbackCallback mFallbackCallback;

    /**
     * 库加载方法
     */
    private ILibLoader mLibLoader;

    /**
     * 开关提供方法
     */
    private ConfigSwitch mConfigSwitch;

    /**
     * 开启的轮询方法集合
     */
    private Set<PollMethod> mPollMethodSet;

    /**
     * 由 Builder 构造配置，参数与各字段一一对应
     */
    private ANRCanaryConfig(
            int idleTaskMinDuration,
            int systemBusyTaskInterval,
            int systemBusyAllowDelayCountThreshold,
            int stackSamplerInterval,
            float stackSamplerIntervalExtendFactor,
            int intensiveTaskMinStackCount,
            float intensiveTaskStackMaxWeight,
            int aggregateMaxDuration,
            int pendingTaskMaxCount,
            ISubThreadHandlerProvider subThreadHandlerProvider,
            IAppStateProvider appStateProvider,
            IMemoryStateProvider memoryStateProvider,
            IAbortOccurCallback abortOccurCallback,
            IFallbackCallback fallbackCallback,
            ILibLoader libLoader,
            ConfigSwitch configSwitch,
            int hugeTaskMinDuration,
            boolean isDebug,
            boolean isRc,
            int systemBusyDispatchDelayThreshold,
            int traceExpireDay,
            boolean enableLostThreadDetect,
            boolean enableBarrierLeakDetect,
            boolean enableANRTracer,
            boolean enableDiagnosisANR,
            long lostThreadDetectInterval,
            long deadLoopDetectProcMinCPUTime,
            float deadLoopDetectThreadMinCPURate,
            int slowMessageQueueMinSize,
            Set<PollMethod> pollMethodSet) {
        // Copies each Builder argument into its field. The parameter order must match build()'s
        // argument list exactly: several neighbours share a type, such as runs of ints, longs and
        // booleans, so a swap would still compile and silently move a value into the wrong
        // setting.
        mIdleTaskMinDuration = idleTaskMinDuration;
        mSystemBusyTaskInterval = systemBusyTaskInterval;
        mSystemBusyAllowDelayCountThreshold = systemBusyAllowDelayCountThreshold;
        mStackSamplerInterval = stackSamplerInterval;
        mStackSamplerIntervalExtendFactor = stackSamplerIntervalExtendFactor;
        mIntensiveTaskMinStackCount = intensiveTaskMinStackCount;
        mIntensiveTaskStackMaxWeight = intensiveTaskStackMaxWeight;
        mAggregateMaxDuration = aggregateMaxDuration;
        mPendingTaskMaxCount = pendingTaskMaxCount;
        mSubThreadHandlerProvider = subThreadHandlerProvider;
        mAppStateProvider = appStateProvider;
        mMemoryStateProvider = memoryStateProvider;
        mAbortOccurCallback = abortOccurCallback;
        mFallbackCallback = fallbackCallback;
        mLibLoader = libLoader;
        mConfigSwitch = configSwitch;
        mHugeTaskMinDuration = hugeTaskMinDuration;
        mIsDebug = isDebug;
        mIsRc = isRc;
        mSystemBusyDispatchDelayThreshold = systemBusyDispatchDelayThreshold;
        mTraceExpireDay = traceExpireDay;
        mEnableLostThreadDetect = enableLostThreadDetect;
        mEnableBarrierLeakDetect = enableBarrierLeakDetect;
        mEnableANRTracer = enableANRTracer;
        mEnableDiagnosisANR = enableDiagnosisANR;
        mLostThreadDetectInterval = lostThreadDetectInterval;
        mDeadLoopDetectProcMinCPUTime = deadLoopDetectProcMinCPUTime;
        mDeadLoopDetectThreadMinCPURate = deadLoopDetectThreadMinCPURate;
        mSlowMessageQueueMinSize = slowMessageQueueMinSize;
        // The set and every collaborator above are stored by reference, so the config holds the
        // same objects the Builder held.
        mPollMethodSet = pollMethodSet;
    }

    /**
     * 构造 ANRCanary 的默认配置，各参数取默认值，mIsDebug, mIsRc 等参数会被置为 false,
     * 开发者如有需要应通过 newBuilder 方式自行构造
     *
     * @return 默认配置文件
     */
    public static ANRCanaryConfig getDefaultConfig() {
        // Uses a fresh Builder with no setters called. It therefore carries every default from the
        // Builder constructor: null for all providers and callbacks, false for debug and rc, and
        // true for all four feature switches.
        return new Builder().build();
    }

    /**
     * 获取现场采样通知方法
     *
     * @return 现场采样通知方法
     */
    public IAbortOccurCallback getAbortOccurCallback() {
        // Null unless abortOccurCallback() was called on the Builder, so callers must handle null.
        return mAbortOccurCallback;
    }

    /**
     * 获取大任务合并统计的最小时长
     *
     * @return 大任务合并统计的最小时长
     */
    public int getAggregateMaxDuration() {
        // Defaults to 300, the same value as the huge-task and system-busy defaults.
        return mAggregateMaxDuration;
    }

    /**
     * 获取宿主应用运行状态提供方法
     *
     * @return 宿主应用运行状态提供方法，未指定时返回 null
     */
    public IAppStateProvider getAppStateProvider() {
        // Defaults to null; only appStateProvider() on the Builder changes it.
        return mAppStateProvider;
    }

    /**
     * 获取开关提供方法
     *
     * @return 开关提供方法，未指定时返回 null
     */
    public ConfigSwitch getConfigSwitch() {
        // Defaults to null; only configSwitch() on the Builder changes it.
        return mConfigSwitch;
    }

    /**
     * Defaults to 1000 (a long) and is returned exactly as set, with no lower bound applied.
     */
    public long getDeadLoopDetectProcMinCPUTime() {
        return mDeadLoopDetectProcMinCPUTime;
    }

    /**
     * Defaults to 0.1F and is stored as given; nothing clamps it to the 0 to 1 range.
     */
    public float getDeadLoopDetectThreadMinCPURate() {
        return mDeadLoopDetectThreadMinCPURate;
    }

    /**
     * 获取降级通知方法
     *
     * @return 降级通知方法
     */
    public IFallbackCallback getFallbackCallback() {
        // Null unless fallbackCallback() was set on the Builder.
        return mFallbackCallback;
    }

    /**
     * 获取超大任务的最小时长
     *
     * @return 超大任务的最小时长
     */
    public int getHugeTaskMinDuration() {
        // Defaults to 300.
        return mHugeTaskMinDuration;
    }

    /**
     * 被判定为空闲时间的最小消息时长
     *
     * @return 被判定为空闲时间的最小消息时长
     */
    public int getIdleTaskMinDuration() {
        // Defaults to 100, the same as the stack sampler interval default.
        return mIdleTaskMinDuration;
    }

    /**
     * 判定为频繁采样的最小次数
     *
     * @return 判定为频繁采样的最小次数
     */
    public int getIntensiveTaskMinStackCount() {
        // Defaults to 3.
        return mIntensiveTaskMinStackCount;
    }

    /**
     * 采样权重求和占比最大值，最大权重求和不超过 mIntensiveTaskStackMaxWeight * 当前总采样数
     */
    public float getIntensiveTaskStackMaxWeight() {
        // Defaults to 0.5F. Under the bound described above, with that default and 20 samples in
        // total, the weight sum may reach 0.5 × 20 = 10.
        return mIntensiveTaskStackMaxWeight;
    }

    /**
     * 获取库加载方法
     *
     * @return 库加载方法
     */
    public ILibLoader getLibLoader() {
        // Null unless libLoader() was set on the Builder.
        return mLibLoader;
    }

    /**
     * 获取主线程丢失检测间隔
     */
    public long getLostThreadDetectInterval() {
        // Defaults to 900000, which in the milliseconds named by the Builder setter is 15 × 60 ×
        // 1000, i.e. 15 minutes.
        return mLostThreadDetectInterval;
    }

    /**
     * 获取内存状态提供方法
     *
     * @return 内存状态提供方法，可为 null
     */
    public IMemoryStateProvider getMemoryStateProvider() {
        return mMemoryStateProvider;
    }

    /**
     * 查询 uiCycle 时，待执行消息最大数量
     *
     * @return 待执行消息最大数量
     */
    public int getPendingTaskMaxCount() {
        // Defaults to 300.
        return mPendingTaskMaxCount;
    }

    /**
     * 开启的轮询方法集合
     *
     * @return 可定制开启的轮询方法
     */
    public Set<PollMethod> getPollMethodSet() {
        // Returns the same Set instance that was handed to pollMethodSet(), or null when none was
        // set; it is not replaced with an empty set.
        return mPollMethodSet;
    }

    /**
     * 获取判定为慢消息队列的最小长度
     */
    public int getSlowMessageQueueMinSize() {
        // Defaults to 500.
        return mSlowMessageQueueMinSize;
    }

    /**
     * 获取栈采样器采样区间
     *
     * @return 栈采样器采样区间
     */
    public int getStackSamplerInterval() {
        // Defaults to 100.
        return mStackSamplerInterval;
    }

    /**
     * Defaults to 1.5F and is stored exactly as given.
     */
    public float getStackSamplerIntervalExtendFactor() {
        return mStackSamplerIntervalExtendFactor;
    }

    /**
     * 简单返回设置的 subThreadHandlerProvider
     *
     * @return 子线程 IdleHandler 提供方法，未指定时返回 null
     */
    public ISubThreadHandlerProvider getSubThreadHandlerProvider() {
        return mSubThreadHandlerProvider;
    }

    /**
     * 判定为系统打满时的可忍受 delay 次数，连续 mSystemBusyAllowDelayCountThreshold 次可忍受 delay 后，
     * 系统才会被判定为打满
     *
     * @return 判定为系统打满时的可忍受 delay 次数
     */
    public int getSystemBusyAllowDelayCountThreshold() {
        // Defaults to 3.
        return mSystemBusyAllowDelayCountThreshold;
    }

    /**
     * 主线程任务分过长时长判定阈值
     *
     * @return 主线程任务分过长时长判定阈值
     */
    public int getSystemBusyDispatchDelayThreshold() {
        // Defaults to 300.
        return mSystemBusyDispatchDelayThreshold;
    }

    /**
     * 系统打满时切片记录间隔限制，mSystemBusyTaskInterval 毫秒内不会记录其他切片
     *
     * @return 系统打满时切片记录间隔限制
     */
    public int getSystemBusyTaskInterval() {
        // Defaults to 300.
        return mSystemBusyTaskInterval;
    }

    /**
     * 返回 ANRCanary 存储 Trace 文件的天数
     *
     * @return ANRCanary 存储 Trace 文件的天数
     */
    public int getTraceExpireDay() {
        // Defaults to 14, the two weeks mentioned on the field.
        return mTraceExpireDay;
    }

    /**
     * 返回构造者的调试模式
     *
     * @return 构造者的调试模式
     */
    public boolean isDebug() {
        // Defaults to false. ANRCanary.init reads this to choose between throwing and logging when
        // it gets a null context.
        return mIsDebug;
    }

    /**
     * 构造 ANRCanary 是否需要支持ANR的Trace文件检测
     *
     * @return 构造 ANRCanary 是否需要支持ANR的Trace文件检测
     */
    public boolean isEnableANRTracer() {
        // This switch and the three below all default to true in the Builder, so a default config
        // has every feature enabled and callers opt out one by one.
        return mEnableANRTracer;
    }

    /**
     * 构造 ANRCanary 是否需要支持屏障泄露检测
     *
     * @return 构造 ANRCanary 是否需要支持屏障泄露检测
     */
    public boolean isEnableBarrierLeakDetect() {
        return mEnableBarrierLeakDetect;
    }

    /**
     * 是否需要进行ANR诊断
     *
     * @return 是否需要进行ANR诊断
     */
    public boolean isEnableDiagnosisANR() {
        return mEnableDiagnosisANR;
    }

    /**
     * 构造 ANRCanary 是否需要支持主线程丢失检测
     *
     * @return 构造 ANRCanary 是否需要支持主线程丢失检测
     */
    public boolean isEnableLostThreadDetect() {
        return mEnableLostThreadDetect;
    }

    /**
     * 返回构造者的预发模式
     *
     * @return 构造者的预发模式
     */
    public boolean isRc() {
        // Defaults to false, like the debug flag.
        return mIsRc;
    }

    @Override
    public String toString() {
        // Joins the settings into one line, with each collaborator printed through its own
        // toString. A null collaborator or set prints as "null" under Java string concatenation.
        return "ANRCanaryConfig{"
                + "mIsDebug=" + mIsDebug
                + "mIsRc=" + mIsRc
                + ", mIdleTaskMinDuration=" + mIdleTaskMinDuration
                + ", mHugeTaskMinDuration=" + mHugeTaskMinDuration
                + ", mAggregateMaxDuration=" + mAggregateMaxDuration
                + ", mPendingTaskMaxCount=" + mPendingTaskMaxCount
                + ", mStackSamplerInterval=" + mStackSamplerInterval
                + ", mStackSamplerIntervalExtendFactor=" + mStackSamplerIntervalExtendFactor
                + ", mSystemBusyTaskInterval=" + mSystemBusyTaskInterval
                + ", mSystemBusyDispatchDelayThreshold=" + mSystemBusyDispatchDelayThreshold
                + ", mSystemBusyAllowDelayCountThreshold=" + mSystemBusyAllowDelayCountThreshold
                + ", mTraceExpireDay=" + mTraceExpireDay
                + ", mEnableLostThreadDetect=" + mEnableLostThreadDetect
                + ", mEnableBarrierLeakDetect=" + mEnableBarrierLeakDetect
                + ", mEnableANRTracer=" + mEnableANRTracer
                + ", mEnableDiagnosisANR=" + mEnableDiagnosisANR
                + ", mLostThreadDetectInterval=" + mLostThreadDetectInterval
                + ", mDeadLoopDetectProcMinCPUTime=" + mDeadLoopDetectProcMinCPUTime
                + ", mDeadLoopDetectThreadMinCPURate=" + mDeadLoopDetectThreadMinCPURate
                + ", mSubThreadHandlerProvider=" + mSubThreadHandlerProvider
                + ", mAppStateProvider=" + mAppStateProvider
                + ", mMemoryStateProvider=" + mMemoryStateProvider
                + ", mAbortOccurCallback=" + mAbortOccurCallback
                + ", mFallbackCallback=" + mFallbackCallback
                + ", mLibLoader=" + mLibLoader
                + ", mConfigSwitch=" + mConfigSwitch
                + ", mPollMethodSet=" + mPollMethodSet
                + '}';
    }

    /**
     * 构造器，外部调用时如果有可选参数，应使用 newBuilder 接口
     */
    public static final class Builder {
        /**
         * Each Builder field mirrors one config field and holds the pending value until build()
         * copies it. The private constructor below assigns every one, so none relies on Java's
         * zero default.
         */
        private int mIdleTaskMinDuration;
        private int mSystemBusyTaskInterval;
        private int mSystemBusyAllowDelayCountThreshold;
        private int mStackSamplerInterval;
        private float mStackSamplerIntervalExtendFactor;
        private int mIntensiveTaskMinStackCount;
        private float mIntensiveTaskStackMaxWeight;
        private int mAggregateMaxDuration;
        private int mPendingTaskMaxCount;
        private ISubThreadHandlerProvider mSubThreadHandlerProvider;
        private IAppStateProvider mAppStateProvider;
        private IMemoryStateProvider mMemoryStateProvider;
        private IAbortOccurCallback mAbortOccurCallback;
        private IFallbackCallback mFallbackCallback;
        private ILibLoader mLibLoader;
        private ConfigSwitch mConfigSwitch;
        private int mHugeTaskMinDuration;
        private boolean mIsDebug = false;
        private boolean mIsRc = false;
        private int mSystemBusyDispatchDelayThreshold;
        private int mTraceExpireDay;
        private boolean mEnableLostThreadDetect;
        private boolean mEnableBarrierLeakDetect;
        private boolean mEnableANRTracer;
        private boolean mEnableDiagnosisANR;
        private long mLostThreadDetectInterval;
        private long mDeadLoopDetectProcMinCPUTime;
        private float mDeadLoopDetectThreadMinCPURate;
        private int mSlowMessageQueueMinSize;
        /**
         * Null by default; build() passes this reference straight through to the config.
         */
        private Set<PollMethod> mPollMethodSet;

        /**
         * 默认构造器，所有参数都被设置为默认值，包括 Provider
         */
        private Builder() {
            // These assignments define what getDefaultConfig() returns. Changing one changes the
            // default for every caller that does not override it.
            mIdleTaskMinDuration = 100;
            mSystemBusyTaskInterval = 300;
            mSystemBusyAllowDelayCountThreshold = 3;
            mStackSamplerInterval = 100;
            mStackSamplerIntervalExtendFactor = 1.5F;
            mIntensiveTaskMinStackCount = 3;
            mIntensiveTaskStackMaxWeight = 0.5F;
            mAggregateMaxDuration = 300;
            mPendingTaskMaxCount = 300;
            // All seven host-supplied collaborators start as null, and the Builder puts no
            // fallback object in their place.
            mSubThreadHandlerProvider = null;
            mAppStateProvider = null;
            mMemoryStateProvider = null;
            mAbortOccurCallback = null;
            mFallbackCallback = null;
            mLibLoader = null;
            mConfigSwitch = null;
            mHugeTaskMinDuration = 300;
            mIsDebug = false;
            mIsRc = false;
            mSystemBusyDispatchDelayThreshold = 300;
            // Fourteen days, the two weeks described on the config field.
            mTraceExpireDay = 14;
            // The four feature switches start on; the enable setters turn them off individually.
            mEnableLostThreadDetect = true;
            mEnableBarrierLeakDetect = true;
            mEnableANRTracer = true;
            mEnableDiagnosisANR = true;
            // 900000 ms is 15 minutes; the long literal keeps the value in a long without an int
            // conversion.
            mLostThreadDetectInterval = 900000L;
            mDeadLoopDetectProcMinCPUTime = 1000L;
            mDeadLoopDetectThreadMinCPURate = 0.1F;
            mSlowMessageQueueMinSize = 500;
            mPollMethodSet = null;
        }

        /**
         * 获取默认构造器，所有的参数都被设置为默认值，HandlerProvider 为空，需要开发者自行设置
         *
         * @return 默认的建造者
         */
        public static Builder newBuilder() {
            // The only public way to get a Builder, since its constructor is private. Each call
            // returns a new Builder with fresh defaults, so pending values are never shared
            // between callers.
            return new Builder();
        }

        /**
         * 设置现场信息采集通知方法，主要用于错误信息采集
         *
         * @param abortOccurCallback 现场信息采集通知方法
         * @return ConfigBuilder 方法
         */
        public Builder abortOccurCallback(IAbortOccurCallback abortOccurCallback) {
            // Like every setter here, this overwrites one pending value and returns this for
            // chaining. A repeated call keeps the last value, and null is accepted without a
            // check.
            mAbortOccurCallback = abortOccurCallback;
            return this;
        }

        /**
         * 超大任务合并统计的最小时长
         *
         * @param duration 超大任务合并统计的最小时长
         * @return ConfigBuilder 方法
         */
        public Builder aggregateMaxDuration(int duration) {
            mAggregateMaxDuration = duration;
            return this;
        }

        /**
         * 设置宿主应用运行状态提供方法
         *
         * @param provider 宿主应用运行状态提供方法
         * @return ConfigBuilder 方法
         */
        public Builder appStateProvider(IAppStateProvider provider) {
            mAppStateProvider = provider;
            return this;
        }

        /**
         * 构建 ANRCanary 配置文件
         *
         * @return ANRCanary 配置文件
         */
        public ANRCanaryConfig build() {
            // May be called more than once: each call builds a new config from the current pending
            // values, so later setter calls affect only configs built afterwards. Collaborators
            // and the poll method set are passed by reference, so configs built from one Builder
            // share those objects.
            return new ANRCanaryConfig(
                    mIdleTaskMinDuration,
                    mSystemBusyTaskInterval,
                    mSystemBusyAllowDelayCountThreshold,
                    mStackSamplerInterval,
                    mStackSamplerIntervalExtendFactor,
                    mIntensiveTaskMinStackCount,
                    mIntensiveTaskStackMaxWeight,
                    mAggregateMaxDuration,
                    mPendingTaskMaxCount,
                    mSubThreadHandlerProvider,
                    mAppStateProvider,
                    mMemoryStateProvider,
                    mAbortOccurCallback,
                    mFallbackCallback,
                    mLibLoader,
                    mConfigSwitch,
                    mHugeTaskMinDuration,
                    mIsDebug,
                    mIsRc,
                    mSystemBusyDispatchDelayThreshold,
                    mTraceExpireDay,
                    mEnableLostThreadDetect,
                    mEnableBarrierLeakDetect,
                    mEnableANRTracer,
                    mEnableDiagnosisANR,
                    mLostThreadDetectInterval,
                    mDeadLoopDetectProcMinCPUTime,
                    mDeadLoopDetectThreadMinCPURate,
                    mSlowMessageQueueMinSize,
                    mPollMethodSet
            );
        }

        /**
         * 设置开关提供方法，指定了 ConfigSwitch 的一些布尔变量获取方法
         *
         * @param switchProvider 开关提供方法
         * @return ConfigBuilder 方法
         */
        public Builder configSwitch(ConfigSwitch switchProvider) {
            // Accepts null, which restores the default state of having no switch provider.
            mConfigSwitch = switchProvider;
            return this;
        }


        /**
         * Stores the value with no range check; the Builder default is 1000.
         */
        public Builder deadLoopDetectProcMinCPUTime(long deadLoopDetectProcMinCPUTime) {
            this.mDeadLoopDetectProcMinCPUTime = deadLoopDetectProcMinCPUTime;
            return this;
        }

        /**
         * Stores the rate as given; the Builder default is 0.1F.
         */
        public Builder deadLoopDetectThreadMinCPURate(float deadLoopDetectThreadMinCPURate) {
            this.mDeadLoopDetectThreadMinCPURate = deadLoopDetectThreadMinCPURate;
            return this;
        }

        /**
         * 设置ANR检测Tracer功能是否开启，默认开启
         *
         * @param enableANRTracer ANR检测Tracer功能是否开启
         * @return ConfigBuilder 方法
         */
        public Builder enableANRTracer(boolean enableANRTracer) {
            mEnableANRTracer = enableANRTracer;
            return this;
        }

        /**
         * 设置 ANRCanary 是否需要支持屏障泄露检测，默认开启
         *
         * @param enableBarrierLeakDetect ANRCanary 是否需要支持屏障泄露检测
         * @return ConfigBuilder 方法
         */
        public Builder enableBarrierLeakDetect(boolean enableBarrierLeakDetect) {
            mEnableBarrierLeakDetect = enableBarrierLeakDetect;
            return this;
        }

        /**
         * Defaults to true; passing false opts out of ANR diagnosis in the built config.
         */
        public Builder enableDiagnosisANR(boolean enableDiagnosisANR) {
            mEnableDiagnosisANR = enableDiagnosisANR;
            return this;
        }

        /**
         * 设置 ANRCanary 是否需要支持主线程丢失检测，默认开启
         *
         * @param enableLostThreadDetect ANRCanary 是否需要支持主线程丢失检测
         * @return ConfigBuilder 方法
         */
        public Builder enableLostThreadDetect(boolean enableLostThreadDetect) {
            mEnableLostThreadDetect = enableLostThreadDetect;
            return this;
        }

        /**
         * 设置降级通知方法，当 ANRCanary 需要降级时会回调该方法
         *
         * @param fallbackCallback 降级通知方法
         * @return ConfigBuilder 方法
         */
        public Builder fallbackCallback(IFallbackCallback fallbackCallback) {
            mFallbackCallback = fallbackCallback;
            return this;
        }

        /**
         * 超大任务的最小时长
         *
         * @param duration 超大任务的最小时长
         * @return ConfigBuilder 方法
         */
        public Builder hugeTaskMinDuration(int duration) {
            // Stores the value as given; the default is 300.
            mHugeTaskMinDuration = duration;
            return this;
        }

        /**
         * 被判定为空闲时间的最小消息时长
         *
         * @param duration 被判定为空闲时间的最小消息时长
         * @return ConfigBuilder 方法
         */
        public Builder idleTaskMinDuration(int duration) {
            mIdleTaskMinDuration = duration;
            return this;
        }

        /**
         * 判定为频繁采样的最小次数
         *
         * @param stackCount 判定为频繁采样的最小次数
         * @return ConfigBuilder 方法
         */
        public Builder intensiveTaskMinStackCount(int stackCount) {
            mIntensiveTaskMinStackCount = stackCount;
            return this;
        }

        /**
         * 采样权重求和占比最大值，最大权重求和不超过 mIntensiveTaskStackMaxWeight * 当前总采样数
         */
        public Builder intensiveTaskStackMaxWeight(float stackMaxWeight) {
            // Stores the ratio as given; the default is 0.5F.
            mIntensiveTaskStackMaxWeight = stackMaxWeight;
            return this;
        }

        /**
         * 设置 ANRCanary 的 Debug 开关
         *
         * @param isDebug 构造 ANRCanary 的开发模式开关
         * @return ConfigBuilder 方法
         */
        public Builder isDebug(boolean isDebug) {
            // Setting true makes ANRCanary.init throw rather than log when it gets a null context
            // together with this config.
            mIsDebug = isDebug;
            return this;
        }

        /**
         * 设置 ANRCanary 的预发模式开关
         *
         * @param isRc 构造 ANRCanary 的预发模式开关
         * @return ConfigBuilder 方法
         */
        public Builder isRc(boolean isRc) {
            mIsRc = isRc;
            return this;
        }

        /**
         * 设置库加载方法
         *
         * @param libLoader 库加载方法
         * @return ConfigBuilder 方法
         */
        public Builder libLoader(ILibLoader libLoader) {
            mLibLoader = libLoader;
            return this;
        }

        /**
         * 主线程丢失检测间隔
         *
         * @param duration 检测间隔, 单位为毫秒
         * @return ConfigBuilder 方法
         */
        public Builder lostThreadDetectInterval(long duration) {
            // The value is in milliseconds and is stored without a check; for example, 60000 asks
            // for one minute instead of the default 15.
            mLostThreadDetectInterval = duration;
            return this;
        }

        /**
         * 设置内存状态提供方法
         *
         * @param provider 内存状态提供方法
         * @return ConfigBuilder 方法
         */
        public Builder memoryStateProvider(IMemoryStateProvider provider) {
            mMemoryStateProvider = provider;
            return this;
        }

        /**
         * 查询 uiCycle 时，待执行消息最大数量
         *
         * @param taskCount 待执行消息最大数量
         * @return ConfigBuilder 方法
         */
        public Builder pendingTaskMaxCount(int taskCount) {
            // Stores the count as given; the default is 300.
            mPendingTaskMaxCount = taskCount;
            return this;
        }

        /**
         * 开启的轮询方法集合
         *
         * @param pollMethodSet 开启轮询方法集合
         * @return ConfigBuilder 方法
         */
        public Builder pollMethodSet(Set<PollMethod> pollMethodSet) {
            // Keeps the caller's Set object itself, so the built config and the caller hold the
            // same instance.
            mPollMethodSet = pollMethodSet;
            return this;
        }

        /**
         * 判定为慢消息队列的最小长度
         *
         * @param size 判定为慢消息队列的最小长度
         * @return ConfigBuilder 方法
         */
        public Builder slowMessageQueueMinSize(int size) {
            // Stores the size as given; the default is 500.
            mSlowMessageQueueMinSize = size;
            return this;
        }

        /**
         * 设置 ANRCanary 栈采样间隔
         *
         * @param samplingInterval ANRCanary 栈采样间隔
         * @return ConfigBuilder 方法
         */
        public Builder stackSamplerInterval(int samplingInterval) {
            mStackSamplerInterval = samplingInterval;
            return this;
        }

        /**
         * Stores the factor as given, with no lower bound; the default is 1.5F.
         */
        public Builder stackSamplerIntervalExtendFactor(float intervalExtendFactor) {
            mStackSamplerIntervalExtendFactor = intervalExtendFactor;
            return this;
        }

        /**
         * 设置子线程 IdleHandler 提供方法
         *
         * @param provider 子线程 IdleHandler 提供方法
         * @return ConfigBuilder 方法
         */
        public Builder subThreadHandlerProvider(ISubThreadHandlerProvider provider) {
            // Accepts null, which matches the default of having no provider.
            mSubThreadHandlerProvider = provider;
            return this;
        }

        /**
         * 设置主线程任务分过长时长判定阈值
         *
         * @param threshold 主线程任务分过长时长判定阈值
         * @return ConfigBuilder 方法
         */
        public Builder systemBusyDispatchDelayThreshold(int threshold) {
            mSystemBusyDispatchDelayThreshold = threshold;
            return this;
        }

        /**
         * 判定为系统打满时的可忍受 delay 次数，连续 mSystemBusyAllowDelayCountThreshold 次可忍受 delay 后，
         * 系统才会被判定为打满
         *
         * @param count 判定为系统打满时的可忍受 delay 次数
         * @return ConfigBuilder 方法
         */
        public Builder systemBusyAllowDelayCountThreshold(int count) {
            // Stores the count as given; the default is 3.
            mSystemBusyAllowDelayCountThreshold = count;
            return this;
        }

        /**
         * 系统打满时切片记录间隔限制，mSystemBusyTaskInterval 毫秒内不会记录其他切片
         *
         * @param interval 系统打满时切片记录间隔限制
         * @return ConfigBuilder 方法
         */
        public Builder systemBusyTaskInterval(int interval) {
            mSystemBusyTaskInterval = interval;
            return this;
        }

        /**
         * 指定 ANRCanary 存储的 Trace 文件缓存多少天
         */
        public Builder traceExpireDay(int traceExpireDay) {
            // Stores the day count with no check that it is positive; the default is 14.
            mTraceExpireDay = traceExpireDay;
            return this;
        }
    }
}
