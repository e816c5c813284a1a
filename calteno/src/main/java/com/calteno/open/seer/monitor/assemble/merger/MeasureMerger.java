/*
 * Aggregates the measure sets of one dimension group into a private copy of a template. Input that
 * passes the validity check is aligned and merged into that copy, while invalid input is counted
 * as noise and the first few are kept as samples. merge returns 1 only for the first valid merge
 * and for each stored sample, and clear resets the counters and samples but leaves the merged
 * values.
 */
package com.calteno.open.seer.monitor.assemble.merger;

import com.calteno.open.seer.annotation.interfaces.IMerge;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.seer.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标集合的聚合器 每一个唯一的 维度集 +指标集后的定义的指标集合进行聚合 聚合后输出为Assemble 和作为异常输出
 */
public class MeasureMerger implements IMerge<MeasureSet> {

  public static final String TAG = "MeasureMerger";

  /**
   * 有效聚合的次数
   */
  public int assembleCounter;

  /**
   * 无效聚合的次数
   */
  public int noiseCounter;

  public final MeasureSet measureSet;

  public boolean enableNoiseTrack;

  public List<MeasureSet> noiseList = new ArrayList<>();

  /**
   * Compared with noiseCounter, which counts every invalid input, so at most 10 samples are ever
   * stored.
   */
  public static final int MAX_NOISE_ARRAY_SIZE = 10;

  public MeasureMerger(boolean enable, MeasureSet measureSet) {
    this.enableNoiseTrack = enable;
    // The clone keeps merging from changing the shared template held by TargetRepo.
    this.measureSet = measureSet.clone();
  }

  public final boolean canAddNoise() {
    if (!enableNoiseTrack) {
      Log.e(TAG, "mEnableNoiseTrack IS False");
    }
    // With tracking on, invalid inputs 1 to 10 are stored, and the 11th onward are only counted.
    return enableNoiseTrack && noiseCounter < MAX_NOISE_ARRAY_SIZE;
  }

  public void clear() {
    this.noiseCounter = 0;
    this.assembleCounter = 0;
    if (noiseList != null) {
      noiseList.clear();
    }
  }

  public int getAssembleCounter() {
    return assembleCounter;
  }

  public MeasureSet getMeasureSet() {
    return measureSet;
  }

  public int getNoiseCounter() {
    return noiseCounter;
  }

  public List<MeasureSet> getNoiseList() {
    return noiseList;
  }

  /**
   * 合并一个指标集合，无效的集合作为异常数据收集
   *
   * @param other 待合并的指标集合
   * @return 首次有效聚合或收集了异常数据时为 1，否则为 0
   */
  @Override
  public int merge(MeasureSet other) {
    int counter = 0;
    if (measureSet.valid(other)) {
      measureSet.align(other); // 对齐设置后再聚合数据
      measureSet.merge(other); // 内部聚合
      // For example, the second and third valid merges return 0.
      if (++assembleCounter == 1) {
        counter = 1;
      }
    } else {
      // 异常数据收集
      if (canAddNoise()) {
        if (noiseList == null) {
          noiseList = new ArrayList<>();
        }
        noiseList.add(other);
        counter = 1;
      }
      // This runs whether or not the sample was stored, so the counter reflects all invalid input.
      ++noiseCounter;
    }
    return counter;
  }
}
