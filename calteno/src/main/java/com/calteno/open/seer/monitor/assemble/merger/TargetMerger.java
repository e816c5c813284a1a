/*
 * Within one common-parameter group, keeps one DimensionMerger per monitored target, creates it on
 * first sight, and passes every MonitorTarget on to it.
 */
package com.calteno.open.seer.monitor.assemble.merger;

import com.calteno.open.seer.annotation.interfaces.IMerge;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.target.Target;

import java.util.HashMap;
import java.util.Map;

/**
 * 按监控点聚合的类 它从属于公参集合
 */
public class TargetMerger implements IMerge<MonitorTarget> {

  // 每个监控点对应的维度聚合器
  public Map<Target, DimensionMerger> dimensionMergers = new HashMap<>();

  public Map<Target, DimensionMerger> getMergeMap() {
    return dimensionMergers;
  }

  @Override
  public int merge(MonitorTarget target) {
    // The MonitorTarget itself serves as the Target key, so Target equality decides which
    // submissions share a merger.
    DimensionMerger merger = dimensionMergers.get(target);
    if (merger == null) {
      // Built from the first submission, which fixes the module, the point and the TargetRepo
      // lookup.
      merger = new DimensionMerger(target);
      dimensionMergers.put(target, merger);
    }
    return merger.merge(target);
  }
}
