/*
 * Implements every Application.ActivityLifecycleCallbacks method with one shared pattern: copy the
 * static $ipChange into a local, ask AndroidInstantRuntime.support whether it handles that
 * method's key string, and if so hand the call to ipc$dispatch. Each method has its own key, and
 * when support returns false the callback does nothing at all.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Static and transient, so a single value is shared by every instance of this listener.
     */
    private static transient IpChange $ipChange;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Reading the field once means the support check and the dispatch use the same reference.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30672")) {
            // Arguments go in a fixed order: the listener itself first, then the callback's
            // parameters as they were received.
            change.ipc$dispatch("30672", new Object[]{this, activity, savedInstanceState});
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30691")) {
            // Same pattern with no Bundle, so the array holds only this and the activity.
            change.ipc$dispatch("30691", new Object[]{this, activity});
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30701")) {
            change.ipc$dispatch("30701", new Object[]{this, activity});
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30720")) {
            change.ipc$dispatch("30720", new Object[]{this, activity});
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30731")) {
            // outState is passed on as given; nothing is written into it here.
            change.ipc$dispatch("30731", new Object[]{this, activity, outState});
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30736")) {
            change.ipc$dispatch("30736", new Object[]{this, activity});
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30744")) {
            change.ipc$dispatch("30744", new Object[]{this, activity});
        }
    }

}
