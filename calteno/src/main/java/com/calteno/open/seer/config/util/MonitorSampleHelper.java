/*
 * Decides whether monitoring is on for a sample rate in [0,1] by comparing it with one random roll
 * that is drawn once and then reused.
 */
package com.calteno.open.seer.config.util;

import com.calteno.open.seer.adapter.SeerEnvironment;

/**
 * 监控采样计算相关工具
 * 采样率合理区间：[0,1]
 */
public class MonitorSampleHelper {
    public static double sampleRoll = Double.MIN_VALUE;

    public static boolean computeMonitorEnable(double sampleRate) {
        if (SeerEnvironment.sDebug) {
            return true;
        }
        if (sampleRate == 0) {
            return false;
        }
        if (sampleRate == 1) {
            return true;
        }
        // Double.MIN_VALUE marks the roll as not yet drawn; sharing one draw gives consistent
        // answers, e.g. roll 0.3 enables rate 0.5 but not rate 0.2.
        if (sampleRoll == Double.MIN_VALUE) {
            sampleRoll = Math.random();
        }
        return sampleRoll <= sampleRate;
    }
}
