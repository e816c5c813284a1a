/*
 * Single shared instance that sends each MonitorTarget to a TargetMerger chosen by its CommonParam
 * key. It creates that merger the first time the key is seen and passes back its merge result, and
 * clear discards everything that has been accumulated.
 */
package com.calteno.open.seer.monitor.assemble.merger;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.monitor.params.CommonParam;

import java.util.HashMap;
import java.util.Map;

public class ParamMerger {

  public static ParamMerger instance = new ParamMerger();

  private ParamMerger() {
  }

  public static ParamMerger getInstance() {
    return instance;
  }

  public Map<CommonParam, TargetMerger> paramsMap = new HashMap<>();

  public void clear() {
    paramsMap.clear();
  }

  public int commit(CommonParam paramKey, MonitorTarget target) {
    // Keys that are equal as CommonParam share one TargetMerger.
    TargetMerger targetMerger = paramsMap.get(paramKey);
    if (targetMerger == null) {
      targetMerger = new TargetMerger();
      paramsMap.put(paramKey, targetMerger);
    }
    return targetMerger.merge(target);
  }

  public Map<CommonParam, TargetMerger> getParamsMap() {
    return paramsMap;
  }
}
