/*
 * Applies a version-dependent step when applyCompat is called. Below API 26 (O) it calls
 * QueuedWorkPatch.patchQueuedWork. From API 26 through 29 (Q) it calls Api26To29Helper.apply. On
 * later versions it does nothing.
 */
package unnamed;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class SdkCompat {
  private static transient IpChange $ipChange;

  private SdkCompat() {
  }

  public static void applyCompat() {
    IpChange $ipChange = SdkCompat.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "29644")) {
      $ipChange.ipc$dispatch("29644", new Object[0]);
      return;
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      QueuedWorkPatch.patchQueuedWork();
    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
      Api26To29Helper.apply();
    }
  }
}
