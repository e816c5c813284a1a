package com.alibaba.android.agua.export.base.adapter.stat;

import java.util.List;
import java.util.Map;

/**
 * 打点
 */
public interface IUtStat {
    void register(String module, String monitorPoint, List<String> dimensions, List<String> measures);

    void commitStatEvent(String module, String monitorPoint, Map<String, String> dimensions, Map<String, Double> measures);

    void commitRateSuccess(String module, String monitorPoint);

    void commitRateFail(String module, String monitorPoint, String errorCode, String errorMsg);
}
