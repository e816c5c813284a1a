/*
 * Static entry points, one for each activity lifecycle callback, taking a LifecycleObserver, the
 * Activity and, for the create and save-state callbacks, the Bundle. Most callbacks have pre,
 * plain and post variants; restart has only pre and plain variants. Every method body is empty, so
 * a call returns at once without touching the observer, activity or bundle, and passing null for
 * any of them causes no error.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.ha.protocol.lifecycle.LifecycleObserver;

public final class LifecycleDispatcher {
    /**
     * The Bundle is the same one passed to the create callback; this method ignores it.
     */
    public static void dispatchCreated(LifecycleObserver lifecycleObserver, Activity activity, Bundle bundle) {
    }

    public static void dispatchDestroyed(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    public static void dispatchPaused(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    /**
     * The post variant of create also takes the Bundle, and like every method here it has no
     * effect.
     */
    public static void dispatchPostCreated(LifecycleObserver lifecycleObserver, Activity activity, Bundle bundle) {
    }

    public static void dispatchPostDestroyed(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    public static void dispatchPostPaused(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    public static void dispatchPostResumed(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    /**
     * Post-save-state takes the state Bundle as the plain and pre variants do; it is ignored here
     * too.
     */
    public static void dispatchPostSaveState(LifecycleObserver lifecycleObserver, Activity activity, Bundle bundle) {
    }

    public static void dispatchPostStarted(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    public static void dispatchPostStopped(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    /**
     * The pre variant also ignores all its arguments, so the order in which pre, plain and post
     * variants are called does not matter.
     */
    public static void dispatchPreCreated(LifecycleObserver lifecycleObserver, Activity activity, Bundle bundle) {
    }

    public static void dispatchPreDestroyed(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    public static void dispatchPrePaused(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    public static void dispatchPreResumed(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    /**
     * Pre-save-state takes the Bundle like the other save-state variants.
     */
    public static void dispatchPreSaveState(LifecycleObserver lifecycleObserver, Activity activity, Bundle bundle) {
    }

    public static void dispatchPreStarted(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    public static void dispatchPreStopped(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    public static void dispatchResumed(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    public static void dispatchSaveState(LifecycleObserver lifecycleObserver, Activity activity, Bundle bundle) {
    }

    public static void dispatchStarted(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    public static void dispatchStopped(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    /**
     * Restart has a pre variant but no post variant.
     */
    public static void dispatchPreRestarted(LifecycleObserver lifecycleObserver, Activity activity) {
    }

    /**
     * Plain restart ignores its observer and activity as well.
     */
    public static void dispatchRestarted(LifecycleObserver lifecycleObserver, Activity activity) {
    }
}
