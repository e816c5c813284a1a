/*
 * Marks a created activity whose class exactly equals the given class as the watched setting page,
 * so the inherited stop handling requests a config sync when it stops.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeSettingWatcher extends ConfigSyncManager.SettingActivityWatcher {
    public final Class activityClass;
    public final String path;
    public final ConfigSyncManager configSyncManager;

    public NativeSettingWatcher(ConfigSyncManager configSyncManager, Class cls, String path) {
        // The qualified super call binds the inner base class to this manager.
        configSyncManager.super();
        this.configSyncManager = configSyncManager;
        this.activityClass = cls;
        this.path = path;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // Uses exact class equality, so a subclass of the given activity is not matched; path is
        // only used in the log.
        if (activity.getClass().equals(activityClass)) {
            Logger4.debug(ConfigSyncManager.getTag(), "catch native setting activity:" + activity + ", path:" + path);
            currentActivity = activity;
        }
    }
}
