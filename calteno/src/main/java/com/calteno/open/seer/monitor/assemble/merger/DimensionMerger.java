/*
 * Groups the MonitorTarget submissions for one monitored target by equal dimension set, giving
 * each group its own MeasureMerger built from the registered definition in TargetRepo, and later
 * flattens the groups into one AssembleItem. In merge, the incoming dimension set is aligned to
 * the registered one, matched against the stored keys, time-marked, and its measures are handed to
 * that group's MeasureMerger. transform reads each key's begin and end times and each merger's
 * counters, and turns the dimensions, the merged measures and the noise samples into JSON strings.
 * When TargetRepo has no definition for the target, merge ignores all input and returns 0.
 */
package com.calteno.open.seer.monitor.assemble.merger;

import com.calteno.open.seer.annotation.interfaces.IMerge;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.Dimension;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.seer.annotation.model.target.Target;
import com.calteno.open.seer.monitor.assemble.TargetRepo;
import com.calteno.open.seer.monitor.assemble.model.AssembleItem;
import com.calteno.open.seer.service.SeerParamsUtils;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.seer.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DimensionMerger implements IMerge<MonitorTarget> {

  public static final String TAG = "DimensionMerger";

  /**
   * Grouping follows DimensionSet equality; each key is the first instance seen for its group, and
   * later equal sets are mapped onto it.
   */
  public final Map<DimensionSet, MeasureMerger> mergeMap = new HashMap<>();

  /**
   * Holds only the module and point, which transform copies into the item header.
   */
  public MonitorTarget assembleTarget;

  /**
   * Registered definition that supplies the dimension alignment, the noise-tracking flag and the
   * measure template; null disables merge.
   */
  public MonitorTarget repoTarget;

  public DimensionMerger(Target target) {
    assembleTarget = new MonitorTarget();
    assembleTarget.setModule(target.getModule());
    assembleTarget.setPoint(target.getPoint());
    this.repoTarget = TargetRepo.get(target);
  }

  // 返回 map 中与给定维度集相等的已有 key
  public final DimensionSet findDimensionSet(DimensionSet other) {
    // A linear scan returns the stored key object rather than the caller's equal one, so markTime
    // in merge stamps the instance kept in the map; the result is null when no key matches.
    for (Map.Entry<DimensionSet, MeasureMerger> entry : mergeMap.entrySet()) {
      if (entry.getKey().equals(other)) {
        return entry.getKey();
      }
    }
    return null;
  }

  public Map<DimensionSet, MeasureMerger> getMergeMap() {
    return mergeMap;
  }

  public AssembleItem transform() {
    AssembleItem item = new AssembleItem();
    item.module = assembleTarget.getModule();
    item.point = assembleTarget.getPoint();
    item.trackId = SeerParamsUtils.getTrackId();
    item.values = new ArrayList<>(getMergeMap().size());
    for (Map.Entry<DimensionSet, MeasureMerger> entry : getMergeMap().entrySet()) {
      DimensionSet dimSet = entry.getKey();
      MeasureMerger merger = entry.getValue();
      AssembleItem.ValuesBean value = new AssembleItem.ValuesBean();
      // These times come from the markTime calls made on this key during merge.
      value.begin = dimSet.getBeginTime();
      value.end = dimSet.getEndTime();
      value.count = merger.getAssembleCounter();
      value.noiseCount = merger.getNoiseCounter();
      item.values.add(value);
      // 维度
      Map<String, Dimension> rawMap = dimSet.getSet();
      Map<String, String> dimensionMap = new HashMap<>(rawMap.size());
      for (Map.Entry<String, Dimension> dimEntry : rawMap.entrySet()) {
        // Only each Dimension's value string is kept, so the JSON is a flat name-to-value object.
        dimensionMap.put(dimEntry.getKey(), dimEntry.getValue().value);
      }
      value.dim = GsonUtil.toJson(dimensionMap);
      // 指标
      MeasureSet measure = merger.getMeasureSet();
      Map<String, Map<String, Object>> measureMap = new HashMap<>(measure.getMeasureMap().size());
      // 计数>0 时才输出指标值
      if (value.count > 0) {
        for (Map.Entry<String, Measure> measureEntry : measure.getMeasureMap().entrySet()) {
          Map<String, Object> item0 = new HashMap<>(2);
          String measureKey = measureEntry.getKey();
          Measure measureValue = measureEntry.getValue();
          item0.put("value", measureValue.value);
          // 处理桶
          List<String> bucketList = new ArrayList<>();
          List<Measure.Bucket> buckets = measureValue.getBuckets();
          // The buckets entry appears only when the measure has buckets, and it can be an empty
          // list when every bucket count is zero.
          if (!CollectionUtil.isEmpty(buckets)) {
            for (Measure.Bucket bucket : buckets) {
              if (bucket == null) {
                continue;
              }
              StringBuilder builder = new StringBuilder();
              long count = bucket.getCount();
              // A bucket with min 0, max 100 and count 3 becomes "0-100-3"; buckets with a count
              // of zero are dropped.
              if (count > 0) {
                builder.append(bucket.getMin()).append("-").append(bucket.getMax()).append("-")
                    .append(bucket.getCount());
                bucketList.add(builder.toString());
              }
            }
            item0.put("buckets", bucketList);
          }
          measureMap.put(measureKey, item0);
        }
      }
      value.measure = new AssembleItem.ValuesBean.MeasureBean();
      value.measure.assemble = GsonUtil.toJson(measureMap);
      List<MeasureSet> noiseList = merger.getNoiseList();
      // 处理NoiseList
      if (!CollectionUtil.isEmpty(noiseList)) {
        List<Map<String, Map<String, Object>>> list = new ArrayList<>(noiseList.size());
        for (MeasureSet noiseMeasureSet : noiseList) {
          Map<String, Map<String, Object>> noiseMap = new HashMap<>(noiseMeasureSet.getMeasureMap().size());
          for (Map.Entry<String, Measure> measureEntry : noiseMeasureSet.getMeasureMap().entrySet()) {
            Map<String, Object> item0 = new HashMap<>(1);
            Measure measureValue = measureEntry.getValue();
            item0.put("value", measureValue.value);
            noiseMap.put(measureEntry.getKey(), item0);
          }
          list.add(noiseMap);
        }
        value.measure.noise = GsonUtil.toJson(list);
      }
    }
    return item;
  }

  @Override
  public int merge(MonitorTarget target) {
    if (repoTarget == null) {
      return 0;
    }
    DimensionSet newDimSet = target.getDimSet();
    MeasureSet newMeasureSet = target.getMeasureSet();
    // Alignment happens before the lookup, so equality is tested on the set as it stands after
    // alignment.
    repoTarget.getDimSet().align(newDimSet);
    DimensionSet findDimSet = findDimensionSet(newDimSet);
    DimensionSet dimSet;
    if (findDimSet == null) {
      dimSet = newDimSet;
      // Every new group gets its own MeasureMerger, which clones the template, so groups never
      // share aggregated values.
      mergeMap.put(newDimSet, new MeasureMerger(repoTarget.isNoiseTrack(), repoTarget.getMeasureSet()));
    } else {
      dimSet = findDimSet;
    }
    dimSet.markTime();
    MeasureMerger measureMerger = mergeMap.get(dimSet);
    // Gives 1 on a group's first valid merge or when a noise sample is stored, otherwise 0.
    return measureMerger.merge(newMeasureSet);
  }
}
