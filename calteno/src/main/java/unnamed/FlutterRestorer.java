/*
 * Writes the current process id into the saved-state Bundle and, on restore, finishes the held
 * Activity when that id came from another process and config marks the page for it. The config is
 * read once in the constructor from AguaEntry under flutter_restoration. saveInstanceState must
 * have run before the old process ended for restoreInstanceState to see a pid, because a missing
 * key reads as 0 and is ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.eason.JsonField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class FlutterRestorer {
    private static transient IpChange $ipChange;
    @NonNull
    public final String pageName;
    @NonNull
    public final WeakReference<Activity> activityRef;
    @NonNull
    public final RestorationConfig config;

    public FlutterRestorer(@NonNull Activity activity, @NonNull String pageName) {
        this.pageName = pageName;
        this.activityRef = new WeakReference<Activity>(activity);
        RestorationConfig value = AguaEntry.getInstance().getValue("flutter_restoration", RestorationConfig.class);
        // With no config the defaults are all=false and an empty page list, so isSuicidePage
        // returns false for every page.
        this.config = value == null ? new RestorationConfig() : value;
    }

    public final boolean isSuicidePage(String pageName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3484")) {
            return (Boolean) change.ipc$dispatch("3484", new Object[]{this, pageName});
        }
        // all=true marks every page; otherwise the page name must appear exactly in suicide_pages.
        return config.all || config.suicidePages.contains(pageName);
    }

    public void restoreInstanceState(@NonNull Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3725")) {
            change.ipc$dispatch("3725", new Object[]{this, bundle});
            return;
        }
            // getInt returns 0 when the key is absent, for example in a Bundle that
            // saveInstanceState never wrote.
            int pid = bundle.getInt("flutter_saved_pid");
            log("onRestoreInstanceState " + pid);
            if (!isSuicidePage(pageName)) {
                return;
            }
            // The state was saved by another process, so this page cannot be restored
            if (pid != android.os.Process.myPid() && pid != 0) {
                // The Activity is held weakly, so if it has been collected the finish and the
                // tracker event are skipped.
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                    TrackerLogger2.create("flutter", "restoration").message("kill FlutterActivity onRestoreInstanceState").commit();
                }
            }
    }

    public void saveInstanceState(@NonNull Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3838")) {
            change.ipc$dispatch("3838", new Object[]{this, bundle});
            return;
        }
        bundle.putInt("flutter_saved_pid", android.os.Process.myPid());
        log("onSaveInstanceState");
    }

    public final void log(String s) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3636")) {
            change.ipc$dispatch("3636", new Object[]{this, s});
        }
    }

    public static class RestorationConfig {
        /**
         * Shared immutable empty list used as the default for suicidePages; contains on it is
         * always false.
         */
        public static List<String> emptyList = Collections.emptyList();
        @JsonField(name = "all")
        public boolean all = false;
        @JsonField(name = "suicide_pages", genericType = String.class)
        public List<String> suicidePages = emptyList;
    }
}
