/*
 * Marks as the watched setting page the created activity whose intent extra url equals the
 * configured url, ignoring case, so the inherited stop handling syncs the manager's config when
 * that page stops.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class H5SettingWatcher extends ConfigSyncManager.SettingActivityWatcher {

    public final String url;
    public final ConfigSyncManager configSyncManager;

    public H5SettingWatcher(ConfigSyncManager manager, String url) {
        // The qualified super call binds the inner base class to this manager.
        manager.super();
        this.configSyncManager = manager;
        this.url = url;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);

        Bundle extras = activity.getIntent().getExtras();
        // Activities started without extras cannot be the page, so they are skipped.
        if (extras == null) {
            return;
        }

        String url = extras.getString("url");
        if (this.url.equalsIgnoreCase(url)) {
            Logger4.debug(ConfigSyncManager.getTag(), "catch h5 setting activity:" + activity + ", url:" + url);
            currentActivity = activity;
        }
    }
}
