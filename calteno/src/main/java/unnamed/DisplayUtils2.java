/*
 * Converts dp values to pixels and reads the screen size in pixels from the context's display
 * metrics. Each method first forwards its arguments to $ipChange when the runtime reports support
 * for its id; otherwise the local body runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DisplayUtils2 {
    private static transient IpChange $ipChange;

    public static int dpToPx(Context context, float dp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16757")) {
            return (Integer)ipChange.ipc$dispatch("16757", new Object[]{context, dp});
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds positive results to the nearest pixel; for
            // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
            return (int)(dp * density + 0.5F);
        }
    }

    public static Point getScreenSize(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16844")) {
            return (Point)ipChange.ipc$dispatch("16844", new Object[]{context});
        } else {
            Point point = new Point();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            point.x = metrics.widthPixels;
            point.y = metrics.heightPixels;
            return point;
        }
    }
}
