/*
 * Finds the name of the running process by matching its pid against the ActivityManager list of
 * running app processes, and caches the result in a static field. getCurrentProcessName falls back
 * to the package name when the lookup fails, and logs each outcome.
 */
package unnamed;

import android.app.ActivityManager;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.List;

public class ProcessUtils2 {
    /**
     * Empty means not yet resolved; only a non-empty name is stored, so a failed lookup is retried
     * on the next call.
     */
    public static String processName = "";

    @Nullable
    public static ActivityManager.RunningAppProcessInfo getProcessInfo(final int pid) {
        ActivityManager.RunningAppProcessInfo result = null;
        // "activity" is the name under which the ActivityManager service is registered.
        ActivityManager am = (ActivityManager) AppEnv.getAppContext().getSystemService("activity");
        if (am == null) {
            TraceLog2.error("", "null ActivityManager");
        } else {
            List<ActivityManager.RunningAppProcessInfo> processInfos = null;
            // A thrown error is logged and then handled the same way as an empty list.
            try {
                processInfos = am.getRunningAppProcesses();
            } catch (Throwable e) {
                TraceLog2.error("", "getRunningAppProcesses failed: " + e.toString());
            }
            if (processInfos == null || processInfos.isEmpty()) {
                TraceLog2.warn("", "getRunningAppProcesses null or empty");
            } else {
                Iterator<ActivityManager.RunningAppProcessInfo> it = processInfos.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ActivityManager.RunningAppProcessInfo proc = it.next();
                    // The first entry with this pid wins.
                    if (proc.pid == pid) {
                        result = proc;
                        break;
                    }
                }
                if (result == null) {
                    TraceLog2.warn("", "didn't find pid: " + pid);
                } else {
                    TraceLog2.warn("", "succ find pid " + pid + ", name: " + result.processName);
                }
            }
        }
        // Null when the service is missing, the list is null or empty, or the pid is not in the
        // list.
        return result;
    }

    public static String getCurrentProcessName() {
        if (!CommonUtils2.isNotEmpty(processName)) {
            ActivityManager.RunningAppProcessInfo procInfo = getProcessInfo(android.os.Process.myPid());
            String currentProcessName = procInfo != null ? procInfo.processName : null;
            if (CommonUtils2.isNotEmpty(currentProcessName)) {
                TraceLog2.warn("", "get proc name succ: " + currentProcessName);
            } else {
                // Used when no process entry was found or its name is empty.
                currentProcessName = AppEnv.getAppContext().getPackageName();
                if (CommonUtils2.isNotEmpty(currentProcessName)) {
                    TraceLog2.error("", "get proc name failed, default to package name: " + currentProcessName);
                } else {
                    TraceLog2.error("", "get proc name failed, and Context.getPackageName is null, abnormal!");
                }
            }
            if (CommonUtils2.isNotEmpty(currentProcessName)) {
                processName = currentProcessName;
            }
        }
        return processName;
    }
}
