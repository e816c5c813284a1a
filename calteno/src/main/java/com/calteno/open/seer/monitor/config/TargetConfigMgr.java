/*
 * Keeps a process-wide set of noise tracking targets, filled from a string array or from the
 * monitor section of a config item, and answers whether a given target is in it.
 */
package com.calteno.open.seer.monitor.config;

import com.calteno.open.seer.config.model.ConfigItem;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TargetConfigMgr {
    public static TargetConfigMgr instance = new TargetConfigMgr();

    private TargetConfigMgr() {
    }

    public static TargetConfigMgr getInstance() {
        return instance;
    }

    /**
     * 降噪埋点
     */
    public Set<String> noiseTrackTargets = new HashSet<>();

    public void fill(String[] targets) {
        // Clearing first makes each fill replace the set rather than add to it; duplicates in the
        // array collapse into one entry.
        noiseTrackTargets.clear();
        Collections.addAll(noiseTrackTargets, targets);
    }

    /**
     * 是否为配置中的降噪埋点
     */
    public boolean isNoiseTrackFromConfig(String target) {
        return noiseTrackTargets.contains(target);
    }

    public void fill(ConfigItem configItem) {
        // A disabled, monitor-disabled or monitor-less config, or an empty target array, leaves
        // the previous set as it was.
        if (configItem == null || !configItem.enable || !configItem.monitorEnable) return;
        if (configItem.monitor == null) return;
        String[] noiseTrackTargets = configItem.monitor.noiseTrackTargets;
        if (noiseTrackTargets != null && noiseTrackTargets.length > 0) {
            fill(noiseTrackTargets);
        }
    }

}
