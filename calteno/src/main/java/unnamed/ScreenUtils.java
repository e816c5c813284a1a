package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ScreenUtils {
  private static transient IpChange $ipChange;
  
  /**
   * Returns the display height in pixels, or 0 for a null context or if the display query throws.
   */
  public static int getScreenHeight(Context context)
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "30142")) {
      return (Integer)change.ipc$dispatch("30142", new Object[] { context });
    }
    if (context != null)
    {
      WindowManager windowManager = (WindowManager)context.getSystemService("window");
      DisplayMetrics metrics = new DisplayMetrics();
      try
      {
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
      }
      catch (Exception e)
      {
        return 0;
      }
    }
    return 0;
  }
}
