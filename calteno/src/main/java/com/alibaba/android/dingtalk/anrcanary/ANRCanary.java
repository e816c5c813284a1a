/*
 * Wraps ANRCanaryCore in a singleton that is created on first use and whose public methods forward
 * one-to-one to the core. Two static volatile flags, both set by the static init(), gate those
 * calls. init() must run first: it switches to the application context, runs Initializer.init
 * once, and records a disable flag from that result. When the flag is set, start(), stop(),
 * release(), confirmANR(), dump(), queryANRType() and both startLostThreadDetect() overloads do
 * nothing or return a fixed result. The listener add/remove calls and the trace and running-task
 * queries reach the core either way.
 */
package com.alibaba.android.dingtalk.anrcanary;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.dingtalk.anrcanary.base.barrier.IBarrierLeakDetectorListener;
import com.alibaba.android.dingtalk.anrcanary.base.log.ACLog;
import com.alibaba.android.dingtalk.anrcanary.base.utils.ACUtils;
import com.alibaba.android.dingtalk.anrcanary.base.utils.ANRCanaryException;
import com.alibaba.android.dingtalk.anrcanary.base.viability.IViabilityListener;
import com.alibaba.android.dingtalk.anrcanary.confirm.ANRConfirmCallback;
import com.alibaba.android.dingtalk.anrcanary.core.ANRCanaryCore;
import com.alibaba.android.dingtalk.anrcanary.core.Initializer;
import com.alibaba.android.dingtalk.anrcanary.data.ANRInfo;
import com.alibaba.android.dingtalk.anrcanary.data.ReasonInfo;
import com.alibaba.android.dingtalk.anrcanary.data.RunningTaskInfo;
import com.alibaba.android.dingtalk.anrcanary.interfaces.ANRTypeCallback;
import com.alibaba.android.dingtalk.anrcanary.interfaces.ILostThreadDetectorListener;
import com.alibaba.android.dingtalk.anrcanary.lost.LostThreadDetectType;

import java.util.List;

/**
 * Android ANR诊断组件，该组件提供如下能力:
 * <ul>
 * <li>定位ANR类型</li>
 * <li>定位主线程丢失</li>
 * <li>定位屏障泄露</li>
 * <li>获取Trace文件中的ANR信息</li>
 * </ul>
 *
 */

public class ANRCanary {
    public static class InstanceHolder {
        /**
         * The holder defers building the singleton until getInstance() first touches
         * InstanceHolder, so the constructor's context check runs then, not when ANRCanary loads.
         * If that check throws, InstanceHolder's class initialization fails, and later
         * getInstance() calls get NoClassDefFoundError instead of a retry.
         */
        private static final ANRCanary INSTANCE = new ANRCanary();

        private InstanceHolder() {}
    }

    /**
     * 获取全局单例
     *
     * @return ANRCanary 实例
     */
    public static ANRCanary getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 是否已执行过初始化动作
    private static volatile boolean sHasInit;
    // 是否需要禁止进行ANR诊断
    private static volatile boolean sNeedDisableANRCanary;

    // 真实干活的核心实现类
    private final ANRCanaryCore mANRCanaryCore;

    /**
     * ANRCanary 构造方法，要求已先调用 init()
     */
    private ANRCanary() {
        // Building the instance requires ANRCanaryContext to already return an application
        // context. Without one no core is created, and the exception message points callers to
        // init().
        if (ANRCanaryContext.getApplicationContext() == null) {
            throw new ANRCanaryException("Find null context, ANRCanary.init() should be call first");
        }
        mANRCanaryCore = new ANRCanaryCore();
    }

    /**
     * 增加屏障泄露监听器观察者
     *
     * @param listener 监听器实体
     */
    public void addBarrierLeakDetectorListener(IBarrierLeakDetectorListener listener) {
        mANRCanaryCore.addBarrierLeakDetectorListener(listener);
    }

    /**
     * 增加主线程丢失监听器观察者
     *
     * @param listener 监听器实体
     */
    public void addLostThreadDetectorListener(ILostThreadDetectorListener listener) {
        mANRCanaryCore.addLostThreadDetectorListener(listener);
    }

    /**
     * 增加进程状态监听器观察者
     *
     * @param listener 监听器实体
     */
    public void addViabilityListener(IViabilityListener listener) {
        mANRCanaryCore.addViabilityListener(listener);
    }

    /**
     * 对给定的 anrInfo 进一步诊断，结果通过回调返回
     *
     * @param anrInfo  ANR 信息
     * @param callback 回调方法
     * @return 是否成功执行诊断
     */
    public boolean confirmANR(ANRInfo anrInfo, ANRConfirmCallback callback) {
        // When init() left the component disabled, this returns false and does not pass the
        // callback to the core.
        if (sNeedDisableANRCanary) return false;
        return mANRCanaryCore.confirmANR(anrInfo, callback);
    }

    /**
     * 获取当前 ANR 诊断信息
     *
     * @return ANRInfo
     */
    public ANRInfo dump() {
        // A disabled instance still returns a non-null ANRInfo whose reason is ReasonInfo.DISABLE,
        // so callers can tell it apart from a real dump.
        if (sNeedDisableANRCanary) return ANRInfo.newBuilder().anrReasonInfo(ReasonInfo.DISABLE).build();
        return mANRCanaryCore.dump();
    }

    /**
     * 采集正在运行任务信息
     */
    public RunningTaskInfo dumpRunningTaskInfo() {
        // The disable flag does not gate this call or the two trace queries below; they reach the
        // core even when init() disabled the component.
        return mANRCanaryCore.dumpRunningTaskInfo();
    }

    /**
     * 检查是否有可用的 Trace 数据
     *
     * @param context Application Context
     * @return 是否找到有效的 Trace 数据
     */
    public boolean hasTraceANRInfo(Context context) {
        return mANRCanaryCore.hasTraceANRInfo(context);
    }

    /**
     * 获取Trace文件诊断出来的真实ANR信息
     *
     * @param context Application Context
     * @return Trace ANR信息列表
     */
    public List<ANRInfo> getTraceANRInfoList(Context context) {
        return mANRCanaryCore.getTraceANRInfoList(context);
    }

    /**
     * 使用默认配置初始化 ANRCanary, 该方法必须在 ANRCanary 启动前被调用
     *
     * @param context Application Context
     */
    public static void init(Context context) {
        // getDefaultConfig() has isDebug() false, so a null context passed here is only logged,
        // never thrown.
        init(context, ANRCanaryConfig.getDefaultConfig());
    }

    /**
     * 初始化 ANRCanary, 该方法必须在 ANRCanary 启动前被调用，重复调用时仅首次生效
     *
     * @param context Application Context
     * @param config  ANRCanary运行时的配置参数
     */
    public static void init(Context context, ANRCanaryConfig config) {
        // A null context throws only when a config is given and is in debug mode; otherwise it is
        // logged. In both cases sHasInit stays false, so a later call with a valid context can
        // still initialize.
        if (context == null) {
            if (config != null && config.isDebug()) {
                throw new ANRCanaryException("init context is null");
            } else {
                ACLog.e("init context is null");
                return;
            }
        }
        // A context that is not an Application, for example an Activity, is replaced by its
        // application context before it reaches Initializer.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        // Only the first call that passes the null check runs Initializer.init; later calls stop
        // here and their config is ignored.
        if (sHasInit) {
            return;
        }
        sHasInit = true;
        // A false result from Initializer.init turns on the flag that makes most instance methods
        // do nothing. Nothing in this class clears the flag afterwards.
        sNeedDisableANRCanary = !Initializer.init(context, config);
        if (ACUtils.isTest()) {
            ACLog.i("init, need disable = " + sNeedDisableANRCanary);
        }
    }

    /**
     * 判断ANRCanary是否已经初始化
     *
     * @return 是否已经初始化ANRCanary
     */
    public static boolean hasInit() {
        return sHasInit;
    }

    /**
     * 查询 ANR 类型，该方法需要 config 参数 enableDiagnosisANR 置为 true
     *
     * @param callback  回调方法，分析结果在此回调
     */
    public void queryANRType(ANRTypeCallback callback) {
        if (sNeedDisableANRCanary) return;

        // The checks run in order: disabled returns silently, then diagnosis must be enabled in
        // ANRCanaryContext, then the callback must be non-null. Each failure throws when
        // ACUtils.isDebug() is true and otherwise logs and returns without reaching the core.
        // Debug mode here comes from ACUtils, not from the config passed to init().
        if (!ANRCanaryContext.isEnableDiagnosisANR()) {
            if (ACUtils.isDebug()) {
                throw new ANRCanaryException("queryANRType should enableDiagnosis ANR first");
            } else {
                ACLog.e("queryANRType should enableDiagnosis ANR first");
                return ;
            }
        }

        if (callback == null) {
            if (ACUtils.isDebug()) {
                throw new ANRCanaryException("queryANRType's callback is null");
            } else {
                ACLog.e("queryANRType's callback is null");
                return ;
            }
        }

        mANRCanaryCore.queryANRType(callback);
    }

    /**
     * 释放ANRCanary资源
     */
    public void release() {
        // release() and stop() skip the core entirely while the component is disabled.
        if (sNeedDisableANRCanary) return;
        mANRCanaryCore.release();
    }

    /**
     * 移除主线程屏障泄露监听器
     *
     * @param listener 主线程屏障泄露监听器
     */
    public void removeBarrierLeakDetectorListener(IBarrierLeakDetectorListener listener) {
        mANRCanaryCore.removeBarrierLeakDetectorListener(listener);
    }

    /**
     * 移除主线程丢失监听器
     *
     * @param listener 主线程丢失监听器
     */
    public void removeLostThreadDetectorListener(ILostThreadDetectorListener listener) {
        mANRCanaryCore.removeLostThreadDetectorListener(listener);
    }

    /**
     * 移除进程状态监听器
     *
     * @param listener 进程状态监听器
     */
    public void removeViabilityListener(IViabilityListener listener) {
        mANRCanaryCore.removeViabilityListener(listener);
    }

    /**
     * 启动 ANRCanary，必须在 ANRCanary::init 方法后被调用
     * 无论是否被禁用，30s 后都会通知初始化存活状态
     */
    public void start() {
        // The viability notice is posted to the main handler 30000 ms (30 s) ahead, before the
        // disable check. It therefore fires even for a disabled instance, and each start() call
        // posts one more.
        ACUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Initializer.notifyInitViability();
            }
        }, 30000);
        if (sNeedDisableANRCanary) return;
        mANRCanaryCore.start();
    }

    /**
     * 停止 ANRCanary
     */
    public void stop() {
        if (sNeedDisableANRCanary) return;
        mANRCanaryCore.stop();
    }

    /**
     * 开始主线程丢失检测
     *
     * @return 是否成功开始检测，被禁用时返回 false
     */
    public boolean startLostThreadDetect() {
        if (sNeedDisableANRCanary) return false;
        return mANRCanaryCore.startLostThreadDetect();
    }

    /**
     * 按指定类型开始主线程丢失检测
     *
     * @param type 检测类型
     * @return 是否成功开始检测，被禁用时返回 false
     */
    public boolean startLostThreadDetect(LostThreadDetectType type) {
        // Gated the same way as the no-argument overload; the type goes to the core without any
        // check here.
        if (sNeedDisableANRCanary) return false;
        return mANRCanaryCore.startLostThreadDetect(type);
    }
}
