/*
 * Stops a window's content from appearing in screenshots or on non-secure displays by setting
 * FLAG_SECURE, logging the action first.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ScreenShotGuard {

  // Hot-patch hook, looked up by name by the patch runtime
  private static transient IpChange $ipChange;

  public static void disableScreenShot(@Nullable Window window) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "37372")) {
      change.ipc$dispatch("37372", new Object[]{window});
      return;
    }
    // A null window returns early, before anything is logged.
    if (window == null) {
      return;
    }
    TrackerLogger2.info("system", "screen_shot").message("Disable ScreenShot").commit();
    // The flag stays on the window until it is cleared.
    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
  }

}
