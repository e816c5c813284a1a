/*
 * A startup task that, given an application, first sets up Stetho in debug runs and then registers
 * a watermark when debug mode is on. The two helpers are static, so they can also be called
 * without the task; each makes its own debug check and returns early when it fails. Each method
 * first hands the call to the instant runtime when that runtime supports its id.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;

public class DebugFeatureInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    public DebugFeatureInitTask() {
        super("inittask_debug_feature", true);
    }

    @Override
    public void run() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32632")) {
            change.ipc$dispatch("32632", new Object[]{this});
            return;
        }
        // Nothing runs when the task was given no application, since both helpers take it as their
        // argument.
        if (this.application != null) {
            initStetho(this.application);
            initDebugFeatures(this.application);
        }
    }

    public static void initStetho(@NonNull Context appContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32576")) {
            change.ipc$dispatch("32576", new Object[]{appContext});
            return;
        }
        // Returns at once outside debug, so the class lookup below is never tried then.
        if (!AppContextHolder2.isDebug()) {
            return;
        }

        try {
            // Stetho is looked up reflectively so it can be left out of release builds.
            Class<?> stheto = Class.forName("com.facebook.stetho.Stetho");
            ReflectionHelper2.invokeStaticMethod(stheto,
                    "initializeWithDefaults",
                    new Class<?>[]{Context.class}, new Object[]{appContext});
        } catch (ClassNotFoundException e) {
            // Only a missing Stetho class is caught here, and it is logged at debug level with the
            // task name as tag.
            Logger4.d("inittask_debug_feature", "initStetho", e);
        }
    }

    public static void initDebugFeatures(@NonNull Application application) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32625")) {
            change.ipc$dispatch("32625", new Object[]{application});
            return;
        }
        // This uses ActivityUtil's debug check, which is a different call from the
        // AppContextHolder2 check in initStetho.
        if (ActivityUtil.isDebugMode()) {
            WaterMarkUtil.registerWaterMark(application);
        }
    }

}
