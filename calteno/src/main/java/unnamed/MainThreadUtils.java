/*
 * Helpers for Android's main thread. A shared Handler bound to the main Looper queues work there,
 * isMainThread and runOnMainThread compare the current thread or looper with the main one, and
 * isContextDestroyed reports whether a Context should no longer be used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MainThreadUtils {
    private static transient IpChange $ipChange;
    /**
     * Built at class load with the main Looper, so anything posted from any thread runs on the
     * main thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static boolean isContextDestroyed(Context context) {
        IpChange change = $ipChange;
        boolean destroyed = false;
        if (AndroidInstantRuntime.support(change, "28159")) {
            return ((Boolean) change.ipc$dispatch("28159", new Object[]{context})).booleanValue();
        } else if (context == null) {
            return true;
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // isDestroyed is only called from API 17 on; older releases fall back to
                // isFinishing alone.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        destroyed = true;
                    }
                    return destroyed;
                }
                return activity.isFinishing();
            }
            // Non-Activity contexts, such as the application context, are never reported
            // destroyed.
            return false;
        }
    }

    public static boolean isMainThread() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "28200") ? ((Boolean) change.ipc$dispatch("28200", new Object[0])).booleanValue() : Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Always queues, even when already on the main thread, so the runnable runs after the current
     * message; null is ignored.
     */
    public static void postToMainThread(Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28257")) {
            change.ipc$dispatch("28257", new Object[]{runnable});
        } else if (runnable != null) {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28279")) {
            change.ipc$dispatch("28279", new Object[]{runnable});
        } else if (runnable != null) {
            // Runs inline when already on the main thread, otherwise queues; null is ignored.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                runnable.run();
            } else {
                MAIN_HANDLER.post(runnable);
            }
        }
    }
}
