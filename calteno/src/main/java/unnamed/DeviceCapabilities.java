/*
 * Answers device capability questions from one shared instance: whether the Android API level
 * reaches 24 or a given level, whether a chipset or model string appears in one of two static
 * lists, and whether reported running memory exceeds a byte threshold. Every method first offers
 * its call to the $ipChange hook under its own string id and returns the dispatched result when
 * AndroidInstantRuntime.support accepts it; otherwise the local body runs. The lists are filled
 * once in the static initializer and are only read by the shown methods.
 */
package unnamed;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceCapabilities {

  /**
   * Consulted at the top of each method; when support accepts it for that method's id,
   * ipc$dispatch receives this plus the arguments boxed in an Object array, and its Boolean result
   * is unboxed and returned, skipping the local body.
   */
  private static transient IpChange $ipChange;

  /**
   * Created eagerly during class initialization, before the static block below fills the lists;
   * this order is harmless because the private constructor reads neither list.
   */
  public static final DeviceCapabilities instance = new DeviceCapabilities();

  /**
   * Matched by isChipsetWhitelisted through contains, which uses exact, case-sensitive
   * String.equals, so "msm8976" is not found even though "MSM8976" is listed. CopyOnWriteArrayList
   * lets contains read a snapshot while another thread adds entries.
   */
  @NotNull public static CopyOnWriteArrayList<String> chipsets;

  /**
   * Matched whole by isModelWhitelisted, so a listed "OPPO R11" does not cover "OPPO R11 Plus";
   * each variant, such as "OPPO R11s" and "OPPO R11s Plus", needs its own entry.
   */
  @NotNull public static CopyOnWriteArrayList<String> models;

  static {
    chipsets = new CopyOnWriteArrayList<>();
    chipsets.add("samsungexynos7420");
    chipsets.add("kirin710");
    chipsets.add("MSM8976");
    chipsets.add("sdm636");
    chipsets.add("apq8084");
    chipsets.add("msm8992");
    chipsets.add("msm8939");
    chipsets.add("mt6752");
    chipsets.add("mt6797");
    chipsets.add("mt6799");
    chipsets.add("mt6762");
    chipsets.add("sdm710");
    chipsets.add("msm8937");
    chipsets.add("msm8952");
    chipsets.add("msm8953");
    chipsets.add("hi3660");
    chipsets.add("hi3650");
    chipsets.add("hi6250");
    chipsets.add("mt6755");
    chipsets.add("mt6750");
    chipsets.add("mt6771");
    chipsets.add("mt6763");
    chipsets.add("abies");
    chipsets.add("mt8173");
    chipsets.add("mt6765");
    chipsets.add("mt6757");
    chipsets.add("mt8163");
    chipsets.add("exynos3");
    chipsets.add("mt6739");
    chipsets.add("mt8127");
    chipsets.add("msm8994");
    chipsets.add("kirin970");
    chipsets.add("kirin980");
    chipsets.add("sdm845");
    chipsets.add("sdm660");
    chipsets.add("msm8998");
    chipsets.add("msm8996");

    models = new CopyOnWriteArrayList<>();
    models.add("PBEM00");
    models.add("PBAM00");
    models.add("OPPO R11");
    models.add("OPPO R11s");
    models.add("OPPO A57");
    models.add("PBAT00");
    models.add("PAAM00");
    models.add("PBCM10");
    models.add("OPPO R11t");
    models.add("OPPO R11st");
    models.add("PBET00");
    models.add("V1901A");
    models.add("PBCM30");
    models.add("PBBM30");
    models.add("vivo Y85");
    models.add("PBFM00");
    models.add("vivo Y66L");
    models.add("DUB-AL00");
    models.add("OPPO A57t");
    models.add("vivo Y71A");
    models.add("OPPO R11s Plus");
    models.add("OPPO A77");
    models.add("LND-AL30");
    models.add("PAAT00");
    models.add("vivo Z1i");
    models.add("V1809T");
    models.add("LDN-AL00");
    models.add("OPPO R9st");
    models.add("TRT-AL00A");
    models.add("M6 Note");
    models.add("V1816T");
    models.add("vivo Y71");
    models.add("PBCT10");
    models.add("ARS-AL00");
    models.add("OPPO A77t");
    models.add("Redmi Note 5A");
    models.add("vivo Y51A");
    models.add("OPPO R11 Plusk");
    models.add("ARE-AL00");
    models.add("V1821A");
    models.add("Redmi 7");
    models.add("OPPO R9 Plustm A");
    models.add("vivo Y51");
    models.add("PCAT00");
    models.add("SM-G9350");
    models.add("Redmi 4X");
    models.add("DUA-AL00");
    models.add("vivo Y66i");
    models.add("vivo Y55");
    models.add("OPPO R11s Plust");
    models.add("PBBT30");
    models.add("ATU-AL10");
    models.add("SLA-AL00");
    models.add("PBFT00");
    models.add("Redmi Note 3");
    models.add("vivo Y55L");
    models.add("OPPO A33");
    models.add("BKK-AL00");
    models.add("DRA-AL00");
    models.add("LDN-AL20");
    models.add("DUB-TL00");
    models.add("AUM-AL00");
    models.add("AUM-AL20");
    models.add("DUB-AL00a");
    models.add("TRT-TL10A");
    models.add("V1730EA");
    models.add("DUB-AL20");
    models.add("V1829T");
    models.add("vivo NEX");
    models.add("vivo Z3x");
    models.add("Nokia X6");
    models.add("ARE-AL10");
    models.add("HM NOTE 1LTE");
    models.add("SCL-TL00");
    models.add("m3");
    models.add("M5");
    models.add("HUAWEI MT7-TL10");
    models.add("CHM-TL00H");
    models.add("M3s");
    models.add("MI 4LTE");
    models.add("Redmi Note 2");
    models.add("CUN-AL00");
    models.add("Redmi Note 4X");
    models.add("HM NOTE 1S");
    models.add("MIX");
    models.add("SLA-TL10");
    models.add("m2 note");
    models.add("vivo Y31");
    models.add("ATH-AL00");
    models.add("MI PAD");
    models.add("CAM-TL00");
    models.add("vivo Y35");
    models.add("vivo Y31A");
    models.add("vivo Y23L");
    models.add("HUAWEI RIO-AL00");
    models.add("R7Plus");
    models.add("CAM-TL00H");
    models.add("PLE-703L");
    models.add("OPPO A33m");
    models.add("KIW-TL00");
    models.add("MI NOTE LTE");
    models.add("vivo Y37");
    models.add("MI 3");
    models.add("MI15");
    models.add("GIONEE S10C");
    models.add("LDN-TL20");
    models.add("DRA-TL00");
    models.add("KIW-UL00");
    models.add("BKK-TL00");
    models.add("LND-TL40");
    models.add("2014501");
    models.add("M721C");
    models.add("Redmi 4A");
    models.add("SM-G9300");
    models.add("SCL-CL00");
    models.add("OPPO R9s Plust");
    models.add("DIG-TL10");
    models.add("HM 2A");
    models.add("SM-G6200");
    models.add("LDN-TL00");
    models.add("SM-A7000");
    models.add("vivo Y35A");
    models.add("AUM-TL20");
    models.add("Redmi 3S");
    models.add("HUAWEI CAZ-TL10");
    models.add("Redmi 3X");
    models.add("Redmi Note 7");
    models.add("R7c");
    models.add("MI 8 Lite");
    models.add("vivo Y51t L");
    models.add("vivo X7L");
    models.add("MI MAX 3");
    models.add("CHM-TL00");
    models.add("DUA-TL00");
    models.add("HUAWEI GRA-UL10");
  }

  private DeviceCapabilities() {}

  public final boolean isNougatOrLater() {
    IpChange localIpChange = $ipChange;
    if (AndroidInstantRuntime.support(localIpChange, "8348")) {
      return (Boolean) localIpChange.ipc$dispatch("8348", new Object[] {this});
    }
    // API level 24 is Android 7.0 Nougat; a device at 23 gets false and one at 24 or above gets
    // true.
    return ((Build.VERSION.SDK_INT >= 24));
  }

  public final boolean isSdkAtLeast(int SDK) {
    IpChange localIpChange = $ipChange;
    if (AndroidInstantRuntime.support(localIpChange, "8456")) {
      return (Boolean) localIpChange.ipc$dispatch("8456", new Object[] {this, SDK});
    }
    // Inclusive test: with SDK_INT 28, an argument of 28 returns true and 29 returns false.
    return Build.VERSION.SDK_INT < SDK ? false : true;
  }

  public final boolean isChipsetWhitelisted(@Nullable String cpu) {
    IpChange localIpChange = $ipChange;
    if (AndroidInstantRuntime.support(localIpChange, "8531")) {
      return (Boolean) localIpChange.ipc$dispatch("8531", new Object[] {this, cpu});
    }
    // Inputs rejected by StringUtils.isEmpty short-circuit to false before the list is searched;
    // isModelWhitelisted uses the same guard.
    if (StringUtils.isEmpty(cpu)) {
      return false;
    }
    return (chipsets.contains(cpu));
  }

  public final boolean isModelWhitelisted(@Nullable String id) {
    IpChange localIpChange = $ipChange;
    if (AndroidInstantRuntime.support(localIpChange, "8551")) {
      return (Boolean) localIpChange.ipc$dispatch("8551", new Object[] {this, id});
    }
    if (StringUtils.isEmpty(id)) {
      return false;
    }
    return (models.contains(id));
  }

  public final boolean hasEnoughMemory(long minBytes) {
    IpChange localIpChange = $ipChange;
    if (AndroidInstantRuntime.support(localIpChange, "8606")) {
      return (Boolean) localIpChange.ipc$dispatch("8606", new Object[] {this, minBytes});
    }
      // getRunningMemory is scaled by 1024 before comparison, so it is read as units of 1024
      // bytes; for example 2,000,000 becomes 2,048,000,000, which exceeds a minBytes of
      // 2,000,000,000 and returns true. The test is strict, so an exact match returns false, and
      // minBytes is converted to the product's floating-point type, so large values compare after
      // rounding.
      if ((ProcMemInfo.getRunningMemory() * 1024F > minBytes))
        return true;
      else
        return false;
  }
}
