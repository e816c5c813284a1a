/*
 * Unbound background service that, once started, checks every 5 seconds on its own thread whether
 * this app's process is in the foreground and logs true or false. onStartCommand sets the
 * ActivityManager and package name before starting the thread, and onDestroy interrupts that
 * thread so its sleep throws and the loop ends.
 */
package com.neusoft.sdk;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

public class AppStatusService extends Service {

    private static final String TAG = "AppStatusService";
    private ActivityManager activityManager;
    private String packageName;
    /**
     * Kept so onStartCommand can skip creating a second poller and onDestroy can stop the current
     * one.
     */
    private Thread pollThread;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; binding clients get no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start command spawns a polling thread unless one is already running. The loop only ends
        // when the sleep is interrupted or an exception is thrown.
        if (pollThread != null && pollThread.isAlive()) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Assigned before thread.start(), so the new thread sees these values through the
        // happens-before edge of starting a thread.
        activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        packageName = this.getPackageName();
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(5000);
                        if (isAppOnForeground()) {
                            Log.i(TAG, "true");
                        } else {
                            Log.i(TAG, "false");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        pollThread = thread;
        thread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 程序是否在前台运行
     */
    private boolean isAppOnForeground() {
        // Looks for the process whose name equals the package name and whose importance is
        // foreground; a null list or no such entry gives false.
        List<RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
