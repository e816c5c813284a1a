package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class StatusBarHelper {
    private static transient IpChange $ipChange;

    /**
     * A window's status bar strip (AbsWindow): painted at the window's top in the colour its state
     * keeps (startOffset), unless the window is full screen (hidden) or transparent (enabled); its
     * font colour (started: light) goes to the activity's status bar when the window comes up.
     */
    private Context context;
    private WindowAnimationState windowInfo;
    private final Paint paint = new Paint();

    public StatusBarHelper() {
    }

    public StatusBarHelper(Context context) {
        this.context = context;
    }

    public void setWindowInfo(WindowAnimationState windowInfo) {
        this.windowInfo = windowInfo;
    }

    public int getStatusBarHeight() {
        return DisplayUtils3.getStatusBarHeight();
    }

    public void draw(Canvas canvas) {
        if (windowInfo == null || windowInfo.isHidden() || windowInfo.isEnabled()) {
            return;
        }
        paint.setColor(windowInfo.getStartOffset());
        canvas.drawRect(0, 0, canvas.getWidth(), getStatusBarHeight(), paint);
    }

    public void reset() {
        Activity activity = ContextUtils.findActivity(context);
        if (windowInfo != null && activity != null) {
            StatusBarUtils.setStatusBarMode(activity, !windowInfo.isStarted());
        }
    }

    /**
     * Collapses the notification panel by calling a method on the "statusbar" service through
     * reflection. A null service or any exception ends the call silently.
     */
    public static void collapseStatusBar(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35275")) {
            ipChange.ipc$dispatch("35275", new Object[]{context});
            return;
        }
        try {
            Object systemService = context.getSystemService("statusbar");
            if (systemService == null) {
                return;
            }
            // The collapse method was renamed after API level 16
            if (Build.VERSION.SDK_INT <= 16) {
                ReflectionHelper2.invokeNoArgMethod(systemService, "collapse");
            } else {
                ReflectionHelper2.invokeNoArgMethod(systemService, "collapsePanels");
            }
        } catch (Exception unused) {
        }
    }
}
