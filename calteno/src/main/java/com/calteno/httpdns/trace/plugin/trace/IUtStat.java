package com.calteno.httpdns.trace.plugin.trace;

import java.util.List;
import java.util.Map;

/**
 * Where the DNS module commits its statistics (the app hands one in; by default nothing is sent).
 */
public interface IUtStat {
    void commitRateFail(String module, String point, String errorCode, String errorMsg);

    void commitRateSuccess(String module, String point);

    void commitStatEvent(String module, String point, Map<String, String> dimensions, Map<String, Double> measures);

    void register(String module, String point, List<String> dimensions, List<String> measures);
}
