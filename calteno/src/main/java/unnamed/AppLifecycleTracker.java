/*
 * Writes activity and app-state details into crash report headers through CrashWrapper. init
 * registers an activity callback whose resume hook records the activity's simple class name, the
 * size of TopActivityTracker's activity stack and, through reportWebPage, the host and path of the
 * intent's "url" extra. It then adds a listener that stamps foreground and background times.
 * Nothing is registered unless init gets a non-null application and the enable_itrace_monitor
 * entry of the itrace group is on.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.launcher.crash.CrashWrapper;

import java.net.URI;

public class AppLifecycleTracker {
    private static transient IpChange $ipChange;

    public static void init(Application application) {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime reports a replacement for this method id, the call goes to
        // ipc$dispatch and the body below is skipped; the other methods here open with the same
        // guard under their own ids.
        if (AndroidInstantRuntime.support(change, "11714")) {
            change.ipc$dispatch("11714", new Object[]{application});
            return;
        }

        // Boolean.TRUE is passed as the fallback value for the switch; a null application skips
        // everything, including the app state listener.
        if (application != null && AguaEntry.getInstance().getDictValue("itrace", "enable_itrace_monitor", Boolean.TRUE)) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "11697")) {
                        change.ipc$dispatch("11697", new Object[]{this, activity});
                        return;
                    }

                    CrashWrapper.addHeaderInfo2("wk_current_activity", activity.getClass().getSimpleName());
                    // Records the stack size as TopActivityTracker holds it when this callback
                    // runs, e.g. "3" for three tracked activities.
                    CrashWrapper.addHeaderInfo2("wl_activity_counts", String.valueOf(TopActivityTracker.getActivityStack().size()));
                    AppLifecycleTracker.reportWebPage(activity);
                }
            });
            // Called only inside the guarded branch, so the timestamps are recorded only when
            // activity tracking was registered too; a second init call registers a second callback
            // and a second listener.
            registerAppStateListener();
        }
    }


    public static void registerAppStateListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11775")) {
            change.ipc$dispatch("11775", new Object[0]);
            return;
        }

        TopActivityTracker.addAppStateListener(new AppStateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onEnterBackground() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "11642")) {
                    change.ipc$dispatch("11642", new Object[]{this});
                    return;
                }

                // Stores System.currentTimeMillis as a decimal string; together with the
                // foreground stamp, a crash header can show which state change came last.
                CrashWrapper.addHeaderInfo2("enter_background_time", String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void onEnterForeground() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "11649")) {
                    change.ipc$dispatch("11649", new Object[]{this});
                    return;
                }

                CrashWrapper.addHeaderInfo2("enter_foreground_time", String.valueOf(System.currentTimeMillis()));
            }
        });
    }


    public static void reportWebPage(@Nullable Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11856")) {
            change.ipc$dispatch("11856", new Object[]{activity});
            return;
        }

        if (activity != null) {
            try {
                String href = activity.getIntent().getStringExtra("url");
                if (href != null) {
                    // trim removes only leading and trailing spaces, and URI.create throws for
                    // text that is still not a valid URI, such as one with an inner space; the
                    // catch reports that instead of letting it escape the resume callback.
                    URI uri = URI.create(href.trim());
                    // Query and fragment are dropped; a relative url without a host gives getHost
                    // null, and string concatenation writes "null" before the path.
                    CrashWrapper.addHeaderInfo2("wk_current_web_page", uri.getHost() + uri.getPath());
                }
            } catch (Exception e) {
                AssertUtil.reportFatal(e);
            }
        }
    }
}
