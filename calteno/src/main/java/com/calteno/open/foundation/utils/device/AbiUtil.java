/*
 * Inspects the device's ABIs through android.os.Build and recognizes a fixed list of device
 * models. From Lollipop on it reads SUPPORTED_ABIS and SUPPORTED_64_BIT_ABIS; before that it falls
 * back to the single CPU_ABI string. is64bitCpu relies on getCpuFirstAbi, while has64BitAbi checks
 * the whole ABI set, so the two can disagree.
 */
package com.calteno.open.foundation.utils.device;

import android.os.Build;

import unnamed.Logger4;
import unnamed.StringUtils5;

/**
 * 对 ABI 有关的工具类
 *
 */
public class AbiUtil {

  public static final String logTag = "AbiUtil";

  public static String getTag() {
    return logTag;
  }

  public static String getCpuFirstAbi() {
    String cpuFirstAbi = null;
    // Returns null when the supported list is empty; only the first, preferred entry is used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      String[] supportedAbis = Build.SUPPORTED_ABIS;
      if (supportedAbis.length > 0) {
        cpuFirstAbi = supportedAbis[0];
      }
    } else {
      cpuFirstAbi = Build.CPU_ABI;
    }
    Logger4.i(logTag, "getCPUFirstABi  CPU_ABI = " + cpuFirstAbi);
    return cpuFirstAbi;
  }

  /**
   * 判断是否是 64bit 的 cpu，目前基于首个 cpuAbi 判断。
   */
  public static boolean is64bitCpu() {
    Logger4.i(logTag, "is64bitCPU   ");
    boolean result = false;
    String cpuFirstAbi = getCpuFirstAbi();
    // Only a first ABI that contains arm64 counts, so an x86_64 first ABI gives false.
    if (cpuFirstAbi != null && cpuFirstAbi.toLowerCase().contains("arm64")) {
      Logger4.i(logTag, "is64bitCPU  cpuFirstAbi = " + cpuFirstAbi);
      result = true;
    }
    return result;
  }

  /**
   * 是否有 64 位 ABI 集.
   *
   * @return 如果有, true 否则为 false
   */
  public static boolean has64BitAbi() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    } else {
      String cpuAbi = Build.CPU_ABI;
      // Before Lollipop the check is a prefix match: armeabi-v7a gives false and arm64-v8a gives
      // true.
      return cpuAbi != null && (cpuAbi.startsWith("arm64") || cpuAbi.startsWith("x86_64")
          || cpuAbi.startsWith("mips64"));
    }
  }

  /**
   * 进程类型
   */
  public enum ProcessTypeEnum {

    /**
     * 未知
     */
    UNKNOWN,

    /**
     * 32位进程
     */
    TYPE_32,

    /**
     * 64位进程
     */
    TYPE_64,
  }

  /**
   * 特殊机型, 由 brand 和 model 两个维度区分
   */
  public enum SpecialModelEnum {

    /**
     * 小米平板2
     */
    MI_PAD2("MI", "PAD 2"),

    /**
     * OPPO A33m
     */
    OPPO_A33m("OPPO", "A33m"),
    ;

    /**
     * Compared against the arguments of isSpecialModel; brand and model must both match the same
     * constant.
     */
    private final String brand;
    private final String model;

    SpecialModelEnum(String brand, String model) {
      this.brand = brand;
      this.model = model;
    }

    /**
     * 是否为特殊机器
     *
     * @param brand 机器品牌
     * @param model 机器型号
     * @return 如果品牌和机器型号刚好对应位置的话，返回 true
     */
    public static boolean isSpecialModel(String brand, String model) {
      String tag = AbiUtil.getTag();
      String msg =
          "isSpecialModel brand = " + brand + " model = " + model + "    MI_PAD2 = "
              + MI_PAD2.toString() + "  OPPO_A33m = " + OPPO_A33m.toString();
      // Each constant is tested in turn. For example, brand MI with model PAD 2 matches MI_PAD2,
      // while MI with A33m matches neither.
      if (StringUtils5.isEqual(MI_PAD2.brand, brand) && StringUtils5.isEqual(MI_PAD2.model,
          model)) {
        return true;
      }
      if (StringUtils5.isEqual(OPPO_A33m.brand, brand) && StringUtils5.isEqual(OPPO_A33m.model,
          model)) {
        return true;
      }
      return false;
    }

    @Override
    public String toString() {
      return "SpecialModelEnum{" +
          "brand='" + brand + '\'' +
          ", model='" + model + '\'' +
          '}';
    }
  }
}
