/*
 * Holds a player cache duration and a DeviceEvaluationInfo codec settings object, and instances
 * are created only through create on the static factory field. getCodecSettings refreshes the
 * settings from DeviceHelper.INSTANCE on every call and returns the same object each time, so
 * callers holding an earlier reference also see the new values. Each method first hands the call
 * to $ipChange.ipc$dispatch when AndroidInstantRuntime.support returns true.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;

public final class PlayerConfig3 {
  private static transient /* synthetic */ IpChange $ipChange;

  public static final Factory factory = new Factory();

  /**
   * Two days in seconds: 60 * 60 * 24 * 2 = 172800.
   */
  public int cacheDurationSeconds = 60 * 60 * 24 * 2;

  public DeviceEvaluationInfo codecSettings = new DeviceEvaluationInfo("hevc\\/false hardCode\\/false deviceHardCode\\/false vr\\/false multiPlayer\\/false", false, false, false, false, false, 0, "-1");

  public final int getCacheDurationSeconds() {
    if (AndroidInstantRuntime.support($ipChange, "7546")) {
      return (Integer)$ipChange.ipc$dispatch("7546", new Object[]{this});
    }
    return this.cacheDurationSeconds;
  }

  public final void setCacheDurationSeconds(int value) {
    if (AndroidInstantRuntime.support($ipChange, "7780")) {
      $ipChange.ipc$dispatch("7780", new Object[]{this, value});
    } else {
      // The upper bound always holds for an int, so only negative values are refused, and they are
      // dropped without any error.
      if ((0 <= value ? value <= Integer.MAX_VALUE : false)) {
        cacheDurationSeconds = value;
      }
    }
  }

  @NotNull
  public final DeviceEvaluationInfo getCodecSettings() {
    if (AndroidInstantRuntime.support($ipChange, "7708")) {
      return (DeviceEvaluationInfo)$ipChange.ipc$dispatch("7708", new Object[]{this});
    }
    codecSettings.setSupportHardDecode(DeviceHelper.INSTANCE.isBlockedDevice());
    codecSettings.setSupportHardDecodeTotal(DeviceHelper.INSTANCE.isBlockedHardware());
    codecSettings.setSupportHevc(DeviceHelper.INSTANCE.isBlockedChipset());
    codecSettings.setSupportVR(DeviceHelper.INSTANCE.isLollipopOrLater());
    codecSettings.setSupportMultiPlayer(DeviceHelper.INSTANCE.isLargeMemoryDevice());
    codecSettings.setUTag(DeviceHelper.INSTANCE.getDefaultLevel());
    codecSettings.setDeviceLevel(DeviceHelper.INSTANCE.getDeviceName());
    return codecSettings;
  }

  private PlayerConfig3() {
  }

  /**
   * Its constructor is private, so PlayerConfig3.factory is its only instance, and create returns
   * a new PlayerConfig3 on each call.
   */
  public static final class Factory {
    private static transient /* synthetic */ IpChange $ipChange;

    @NotNull
    public final PlayerConfig3 create() {
      if (AndroidInstantRuntime.support($ipChange, "7486")) {
        return (PlayerConfig3)$ipChange.ipc$dispatch("7486", new Object[]{this});
      }
      return new PlayerConfig3();
    }

    private Factory() {
    }
  }
}
