/*
 * Launcher task built from the application alone, passing null for both other base-class
 * arguments; it acts as its own stage listener and returns null for the scheduler configuration.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.taobao.android.job.core.DAGSchedulerConfig;
import com.calteno.open.initbase.OnLauncherStageListener;

public class AppLauncherConfig extends BaseLauncherTask {
    public AppLauncherConfig(Application application) {
        super(application, null, null);
    }

    @NonNull
    @Override
    public OnLauncherStageListener getLauncherStageListener() {
        return this;
    }

    @Override
    public DAGSchedulerConfig<String, Boolean> createSchedulerConfig() {
        return null;
    }
}
