/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the detection engine, which
 * samples the main thread and reads the system's trace files from native code, is not rebuilt. It keeps the
 * listeners it is given and tells the viability listeners; it finds no ANR, no lost thread and no trace.
 */
package com.alibaba.android.dingtalk.anrcanary.core;

import android.content.Context;

import com.alibaba.android.dingtalk.anrcanary.base.barrier.IBarrierLeakDetectorListener;
import com.alibaba.android.dingtalk.anrcanary.base.viability.IViabilityListener;
import com.alibaba.android.dingtalk.anrcanary.base.viability.ViabilityResult;
import com.alibaba.android.dingtalk.anrcanary.base.viability.ViabilityType;
import com.alibaba.android.dingtalk.anrcanary.confirm.ANRConfirmCallback;
import com.alibaba.android.dingtalk.anrcanary.data.ANRInfo;
import com.alibaba.android.dingtalk.anrcanary.data.RunningTaskInfo;
import com.alibaba.android.dingtalk.anrcanary.interfaces.ANRTypeCallback;
import com.alibaba.android.dingtalk.anrcanary.interfaces.ILostThreadDetectorListener;
import com.alibaba.android.dingtalk.anrcanary.lost.LostThreadDetectType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ANRCanaryCore {
    private static final List<IViabilityListener> VIABILITY_LISTENERS = new CopyOnWriteArrayList<>();
    private final List<IBarrierLeakDetectorListener> barrierListeners = new CopyOnWriteArrayList<>();
    private final List<ILostThreadDetectorListener> lostThreadListeners = new CopyOnWriteArrayList<>();

    public static void notifyViability(ViabilityType type, ViabilityResult result, int errorCode) {
        for (IViabilityListener listener : VIABILITY_LISTENERS) {
            listener.notifyViability(type, result, errorCode);
        }
    }

    public void addBarrierLeakDetectorListener(IBarrierLeakDetectorListener listener) {
        barrierListeners.add(listener);
    }

    public void removeBarrierLeakDetectorListener(IBarrierLeakDetectorListener listener) {
        barrierListeners.remove(listener);
    }

    public void addLostThreadDetectorListener(ILostThreadDetectorListener listener) {
        lostThreadListeners.add(listener);
    }

    public void removeLostThreadDetectorListener(ILostThreadDetectorListener listener) {
        lostThreadListeners.remove(listener);
    }

    public void addViabilityListener(IViabilityListener listener) {
        VIABILITY_LISTENERS.add(listener);
    }

    public void removeViabilityListener(IViabilityListener listener) {
        VIABILITY_LISTENERS.remove(listener);
    }

    public boolean confirmANR(ANRInfo anrInfo, ANRConfirmCallback callback) {
        return false;
    }

    public ANRInfo dump() {
        return ANRInfo.newBuilder().build();
    }

    public RunningTaskInfo dumpRunningTaskInfo() {
        return new RunningTaskInfo();
    }

    public boolean hasTraceANRInfo(Context context) {
        return false;
    }

    public List<ANRInfo> getTraceANRInfoList(Context context) {
        return Collections.emptyList();
    }

    public void queryANRType(ANRTypeCallback callback) {
    }

    public void release() {
        barrierListeners.clear();
        lostThreadListeners.clear();
    }

    public void start() {
    }

    public void stop() {
    }

    public boolean startLostThreadDetect() {
        return false;
    }

    public boolean startLostThreadDetect(LostThreadDetectType type) {
        return false;
    }
}
