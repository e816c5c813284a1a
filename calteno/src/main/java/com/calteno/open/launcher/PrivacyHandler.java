/*
 * Runs the startup work that waits for user consent, and opens the splash screen with a pending
 * destination attached. initAfterConsent re-inits AppContextHolder3 and resets the UTDID when the
 * held application is an ApplicationImpl. It then calls SdkInitializer.init4 and builds a
 * StartupLauncher with a LaunchTimeTracker. Next it runs the launcher's application stage,
 * registers PageMonitorTracker listeners and replays activity creation for the given activity. The
 * two startSplash methods build the same new-task intent to SplashActivity and differ only in
 * whether the destination extra is an Intent or a Uri.
 */
package com.calteno.open.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AppContextHolder3;
import unnamed.LaunchTimeTracker;
import unnamed.PageMonitorTracker;
import unnamed.SdkInitializer;
import unnamed.StartupLauncher;

public class PrivacyHandler {
    /**
     * From has source retention, so it only tags the from argument for tooling; nothing checks the
     * string at runtime (RouterActivity passes "share").
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
    }

    public static void initAfterConsent(@NonNull Activity dummyActivity) {
        // When the held context is not an ApplicationImpl, the re-init and UTDID reset are
        // skipped, but the SDK and launcher steps below still run.
        if (AppContextHolder3.get() instanceof ApplicationImpl) {
            AppContextHolder3.init(AppContextHolder3.get());
            ((ApplicationImpl) AppContextHolder3.get()).resetUTDID();
        }

        SdkInitializer.init4(AppContextHolder3.get(), true);

        LaunchTimeTracker launchTimeTracker = new LaunchTimeTracker();
        // The clock is read just before and just after the StartupLauncher is built, so the
        // recorded background cost is only that construction time: for example, 1000 ms then 1012
        // ms records 12.
        long startTime = SystemClock.uptimeMillis();
        launchTimeTracker.setApplicationStartTime(startTime);
        final StartupLauncher launcher = new StartupLauncher(AppContextHolder3.get(), launchTimeTracker);
        launchTimeTracker.setBackgroundCostTime(SystemClock.uptimeMillis() - startTime);

        launcher.runApplicationStage();
        PageMonitorTracker.getInstance().registerListeners();
        // Hands the caller's already-existing activity to the launcher's activity-created hook,
        // after the application stage and listener registration have run.
        launcher.onActivityCreated(dummyActivity);
    }

    public static void startSplashWithIntent(@NonNull Context context, Intent intent, @From String from) {
        Intent targetIntent = new Intent();
        targetIntent.setClassName(context, "com.calteno.open.homeimpl.SplashActivity");
        // NEW_TASK is set so the splash can be started from any Context, not only an Activity.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The destination goes under dest_router_info as an Intent here, and as a Uri in
        // startSplashWithUri.
        targetIntent.putExtra("dest_router_info", intent);
        targetIntent.putExtra("from", from);
        context.startActivity(targetIntent);
    }

    public static void startSplashWithUri(@NonNull Context context, Uri uri, @From String from) {
        Intent targetIntent = new Intent();
        targetIntent.setClassName(context, "com.calteno.open.homeimpl.SplashActivity");
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        targetIntent.putExtra("dest_router_info", uri);
        targetIntent.putExtra("from", from);
        context.startActivity(targetIntent);
    }
}
