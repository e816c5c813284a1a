/*
 * Runs, delays and cancels Runnables on the main thread through one shared Handler bound to the
 * main Looper, so callers on any thread can hand work to the UI thread. Each method defers to the
 * IpChange dispatch when AndroidInstantRuntime reports support.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class UiThreads {
    private static transient IpChange $ipChange;
    /**
     * Created when the class loads; cancel removes only callbacks posted through this same
     * handler.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public UiThreads() {
    }

    public static void cancel(Runnable r) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27651")) {
            change.ipc$dispatch("27651", new Object[]{r});
        } else {
            mainHandler.removeCallbacks(r);
        }
    }

    public static void post(Runnable r) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27681")) {
            change.ipc$dispatch("27681", new Object[]{r});
        } else {
            // A zero-delay postDelayed, so a Runnable queued here can be removed with cancel.
            postDelayed(r, 0L);
        }
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27703")) {
            change.ipc$dispatch("27703", new Object[]{r, delayMillis});
        } else {
            mainHandler.postDelayed(r, delayMillis);
        }
    }
}
