package com.calteno.open.foundation.utils.safety;

import java.util.Map;

/** Reports a safe-mode event with its dimensions and measures. */
public interface IMonitor {
    void monitor(String module, String point, Map<String, String> dimensions, Map<String, Double> measures);
}
