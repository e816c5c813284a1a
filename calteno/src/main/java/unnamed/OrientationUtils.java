/*
 * Reads the screen orientation from the context's current resource configuration, either as the
 * raw value or as a landscape test. Each call reads the configuration again, so results follow
 * configuration changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class OrientationUtils {
   /**
    * When set and accepting a method's key, this hook answers the call in place of the method
    * body.
    */
   private static transient IpChange $ipChange;

   /**
    * 获取屏幕方向
    *
    * @return int
    */
   public static int getScreenOrientation(@NonNull Context context) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "13309")) {
         return (Integer)change.ipc$dispatch("13309", new Object[]{context});
      } else {
         Configuration configuration = context.getResources().getConfiguration();
         return configuration.orientation;
      }
   }

   public static boolean isLandscape(@NonNull Context context) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "13317")) {
         return (Boolean)change.ipc$dispatch("13317", new Object[]{context});
      } else {
         // Only an orientation value of exactly 2 returns true; every other value gives false.
         return context.getResources().getConfiguration().orientation == 2;
      }
   }
}
