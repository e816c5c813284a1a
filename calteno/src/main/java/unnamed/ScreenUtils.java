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

  /**
   * The display height in pixels; with real, the whole display including the system bars.
   */
  public static int getScreenHeight(Context context, boolean real)
  {
    if (!real) {
      return getScreenHeight(context);
    }
    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getRealMetrics(metrics);
    return metrics.heightPixels;
  }

  /**
   * The display width of the application's context, in pixels.
   */
  public static int getScreenWidth()
  {
    return AppContextHolder2.getAppContext().getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * The screen's width and height in dp, as the context's configuration gives them.
   */
  public static int[] getScreenSize(Context context)
  {
    android.content.res.Configuration configuration = context.getResources().getConfiguration();
    return new int[] { configuration.screenWidthDp, configuration.screenHeightDp };
  }

  /**
   * Reads the display's current size into the application's display metrics, which a rotation or a
   * fold can leave behind.
   */
  public static void refreshScreen()
  {
    Context context = AppContextHolder2.getAppContext();
    ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getMetrics(context.getResources().getDisplayMetrics());
  }
}
