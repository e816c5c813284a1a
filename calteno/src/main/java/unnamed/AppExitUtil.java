/*
 * Shuts the app down in steps. exitApp first finishes the activities tracked by
 * TopActivityTracker, then kills the app's other processes, optionally schedules a relaunch
 * through AlarmManager, and ends the current process with System.exit. clearAppFiles separately
 * deletes files under the app's data directory. Each public method first defers to the $ipChange
 * handler when it supports the method's key; every step catches Throwable and only logs, so
 * failures never reach the caller.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.Stack;

/**
 * des: 应用层面退出，杀进程等操作
 **/
public class AppExitUtil {
    private static transient IpChange $ipChange;

    public static String TAG = "ExitAppUtil";

    /**
     * 应用逻辑层面清理
     *
     * @param context ctx
     */
    public static void clearAppFiles(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2638")) {
            change.ipc$dispatch("2638", new Object[]{context});
            return;
        }
        // 清除应用数据目录下的文件
        try {
            // The path handed to FileUtils6.delete is the parent of getFilesDir, one level above
            // the files folder, not the files folder itself.
            String appDir = context.getFilesDir().getParent();
            FileUtils6.delete(appDir);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "clear all file is fail");
        }
    }

    /**
     * 完成app层面退出
     */
    @MainThread
    public static void exitApp(@NonNull Context context, boolean needRestart) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2858")) {
            change.ipc$dispatch("2858", new Object[]{context, needRestart});
            return;
        }
        // 本进程级的 activity 退出
        finishAllActivities();
        // 进程级退出
        killAllProcesses(context, needRestart);
    }

    /**
     * 进程内退出
     */
    @MainThread
    public static void finishAllActivities() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2928")) {
            change.ipc$dispatch("2928", new Object[0]);
            return;
        }
        // 进程内退出
        try {
            Stack<Activity> stacks = TopActivityTracker.getActivityStack();
            if (CollectionUtil.isCollectionEmpty(stacks)) {
                return;
            }
            // Skips null entries and activities already finishing, so finish is not called twice.
            // An exception thrown mid-loop ends the loop and leaves later activities open; it is
            // only logged.
            for (Activity activity : stacks) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "finish all activity  is fail");
        }
    }

    /**
     * 应用杀死进程退出
     */
    @MainThread
    public static void killAllProcesses(@NonNull Context context, boolean killWithAlarm) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3141")) {
            change.ipc$dispatch("3141", new Object[]{context, killWithAlarm});
            return;
        }
        // 进程级退出
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService
                    (Context.ACTIVITY_SERVICE);
            if (manager != null) {
                List<ActivityManager.RunningAppProcessInfo> rapi = manager.getRunningAppProcesses();
                if (rapi != null) {
                    for (ActivityManager.RunningAppProcessInfo ra : rapi) {
                        // Every process reported by getRunningAppProcesses is killed except the
                        // caller's own pid, which must stay alive long enough to set the restart
                        // alarm and then exit on its own.
                        if (ra.pid != android.os.Process.myPid()) {
                            android.os.Process.killProcess(ra.pid);
                        }
                    }
                }
            }
            // exitApp passes its needRestart flag here. The alarm must be set before System.exit,
            // because exit does not return and nothing after it runs.
            if (killWithAlarm) {
                // 交由 alarm 设定重启
                restartAppDelayed(context, 1000);
            }
            // 最后杀进程自身
            System.exit(0);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "finish all process is fail");
        }
    }

    /**
     * 通过闹钟延迟重新启动应用
     *
     * @param context ctx
     * @param out     时间
     */
    @MainThread
    public static void restartAppDelayed(@NonNull Context context, long out) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3385")) {
            change.ipc$dispatch("3385", new Object[]{context, out});
            return;
        }
        // 开启闹钟延迟启动
        try {
            // 依赖PackageManager来获取启动APP的Intent
            PackageManager packageManager = context.getPackageManager();
            if (null != packageManager) {
                Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
                if (null != intent) {
                    // 通过定时任务开启一个新APP
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // A fixed request code combined with FLAG_CANCEL_CURRENT cancels any earlier
                    // pending restart intent created by this method before a new one is made.
                    // FLAG_IMMUTABLE is added only from API 23 (M), where the flag exists.
                    int requestCode = 223344;
                    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            : PendingIntent.FLAG_CANCEL_CURRENT;
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
                    AlarmManager manager = (AlarmManager) context.getSystemService(Context
                            .ALARM_SERVICE);
                    // RTC counts wall-clock time and does not wake a sleeping device. With out =
                    // 1000, as killAllProcesses passes, the launch intent fires about one second
                    // after the current time.
                    manager.set(AlarmManager.RTC, System.currentTimeMillis() + out, pendingIntent);
                }
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "timing start app is fail");
        }
    }
}
