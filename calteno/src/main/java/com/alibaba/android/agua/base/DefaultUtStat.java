/*
 * Statistics adapter whose registration, stat-event, success-rate and failure-rate methods all do
 * nothing. Any IUtStat call routed here records nothing and has no side effect.
 */
package com.alibaba.android.agua.base;

import com.alibaba.android.agua.export.base.adapter.stat.IUtStat;

import java.util.List;
import java.util.Map;

public class DefaultUtStat implements IUtStat {
    @Override
    public void register(String module, String monitorPoint, List<String> dimensions, List<String> measures) {
        // empty
    }

    @Override
    public void commitStatEvent(String module, String monitorPoint, Map<String, String> dimensions, Map<String, Double> measures) {
        // empty
    }

    @Override
    public void commitRateSuccess(String module, String monitorPoint) {
        // empty
    }

    @Override
    public void commitRateFail(String module, String monitorPoint, String errorCode, String errorMsg) {
        // empty
    }
}
