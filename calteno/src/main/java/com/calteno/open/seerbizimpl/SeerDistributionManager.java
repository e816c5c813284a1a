/*
 * Keeps the upload distribution strategy and its cutoff time in static fields, loading each lazily
 * from the "seer" preferences. checkAndSetDistribution pushes the stored strategy into
 * DistributionManager while the cutoff lies in the future and falls back to "0" once it has
 * passed. updateVerificationInfo replaces both values in memory and in preferences together.
 */
package com.calteno.open.seerbizimpl;

import com.calteno.open.seer.service.distribution.DistributionManager;

import unnamed.SharedPrefsProvider;
import unnamed.StringUtils5;

/**
 * 分发策略管理
 * 读取/设置下发策略
 */
public class SeerDistributionManager {

    /**
     * 下发策略
     */
    public static String distribution;

    /**
     * 下发截止时间。
     * 截止时间一过，使用默认策略 "0".
     */
    public static long endTime = -1;

    private SeerDistributionManager() {
    }

    /**
     * 检查是否下发截止时间，如果时间过了，就设置为默认分发策略
     */
    public static void checkAndSetDistribution() {
        // 默认策略
        String distribution = "0";

        // 检查是否到下发时间，如果已经>=时间，则使用默认分发策略 "0";
        if (getEndTime() > System.currentTimeMillis()) {
            // Only consulted before the cutoff; an empty stored strategy leaves the default "0" in
            // place.
            String dis = getDistribution();
            if (!StringUtils5.isEmpty(dis)) {
                distribution = dis;
            }
        }

        // 和当前值不同再赋值
        if (!distribution.equals(DistributionManager.getInstance().getDistribution())) {
            DistributionManager.getInstance().setDistribution(distribution);
        }
    }

    public static String getDistribution() {
        // A null or empty field triggers a read from preferences, defaulting to "0", so an empty
        // stored value is re-read on every call.
        if (StringUtils5.isEmpty(distribution)) {
            distribution = SharedPrefsProvider.getPreferencesByName(
                    "seer").getString("distribution", "0");
        }
        return distribution;
    }

    public static long getEndTime() {
        // -1 marks "not loaded yet". A missing key yields 0, which is never later than the current
        // time, so checkAndSetDistribution then picks "0".
        if (endTime == -1) {
            endTime = SharedPrefsProvider.getPreferencesByName(
                    "seer").getLong("end_time", 0);
        }
        return endTime;
    }

    public static void updateVerificationInfo(String dis, long end) {
        // Fields are set first, so the getters return the new values without going back to
        // preferences.
        distribution = dis;
        endTime = end;

        SharedPrefsProvider.getPreferencesByName("seer")
                .putLong("end_time", end);
        SharedPrefsProvider.getPreferencesByName("seer")
                .putString("distribution", dis);
    }
}
