/*
 * Finds the name of the current process or of a given pid, and caches whether the current process
 * is the app's main one. Two lookup chains fill the same static processName. getProcessName asks
 * ActivityManager, then /proc, and falls back to "unknown". getCurrentProcessName tries the API 28
 * Application call, then reflection, /proc and ActivityManager in turn. Whichever chain runs first
 * fixes the cached name for both, and isMainProcess and isMainProcessFallback likewise share
 * mainProcessCache. Each method first offers its call to $ipChange.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 进程工具类
 *
 */
public class ProcessUtils {
    private static transient IpChange $ipChange;
    /**
     * Reused while non-empty. A null or empty result from getCurrentProcessName is looked up again
     * on the next call, while getProcessName stores "unknown" when both of its lookups fail.
     */
    public static String processName;
    /**
     * Null until the first isMainProcess or isMainProcessFallback call; after that, both return
     * this value without checking again.
     */
    public static Boolean mainProcessCache;

    public static String getProcessName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33925")) {
            return (String) change.ipc$dispatch("33925", new Object[0]);
        }
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameByPid(Process.myPid());
        }
        return processName;
    }

    @Nullable
    public static String getCurrentProcessNameReflect() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33934")) {
            return (String) change.ipc$dispatch("33934", new Object[0]);
        }
        Class cls = null;
        String s = null;
        try {
            // ActivityThread is reached by name and its static currentProcessName is invoked with
            // a null receiver. Any failure along the way, including a missing class or method,
            // leaves s null.
            cls = Class.forName("android.app.ActivityThread");
            Method m = cls.getDeclaredMethod("currentProcessName");
            if (m != null) {
                m.setAccessible(true);
                Object o = m.invoke(null);
                if (o instanceof String) {
                    s = (String) o;
                }
            }
        } catch (Throwable e) {

        }
        return s;

    }

    @Nullable
    public static String getApplicationProcessName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33942")) {
            return (String) change.ipc$dispatch("33942", new Object[0]);
        }
        String applicationProcessName = null;
        // Application.getProcessName exists only from API level 28, so older devices get null and
        // the caller moves on to the next lookup.
        if(Build.VERSION.SDK_INT >= 28) {
            applicationProcessName = Application.getProcessName();
        }
        return applicationProcessName;
    }

    public static String getCurrentProcessName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33948")) {
            return (String) change.ipc$dispatch("33948", new Object[0]);
        }

        if (TextUtils.isEmpty(processName)) {
            //1)通过Application新的API获取,API 28以上
            processName = getApplicationProcessName();
            //2)通过反射
            if (TextUtils.isEmpty(processName)) {
                processName = getCurrentProcessNameReflect();
            }
            //3)通过读取 /proc 目录去获取
            if (TextUtils.isEmpty(processName)) {
                processName = getProcessNameFromProc(Process.myPid());
            }
            //4)通过 ActivityManager#getRunningAppProcesses();
            if (TextUtils.isEmpty(processName)) {
                processName = getProcessNameFromActivityManager(Process.myPid());
            }
        }
        return processName;
    }

    public static String getProcessNameByPid(int pid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33951")) {
            return (String) change.ipc$dispatch("33951", new Object[]{pid});
        }
        String processName = getProcessNameFromActivityManager(pid);
        if (StringUtils5.isEmpty(processName)) {
            processName = getProcessNameFromProc(pid);
        }
        // Yields the literal "unknown" when StringUtils5.isEmpty finds both sources empty.
        return StringUtils5.isEmpty(processName) ? "unknown" : processName;
    }

    @Nullable
    public static String getProcessNameFromActivityManager(int pid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33961")) {
            return (String) change.ipc$dispatch("33961", new Object[]{pid});
        }
        ActivityManager activityManager = (ActivityManager) AppContextHolder3.getContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
            if (processList != null) {
                // Scans the running processes for a matching pid. A missing service, a null list
                // or no match all give null.
                for (ActivityManager.RunningAppProcessInfo process : processList) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public static String getProcessNameFromProc(int pid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33970")) {
            return (String) change.ipc$dispatch("33970", new Object[]{pid});
        }
        // 文件路径
        String filename = "/proc/" + pid + "/cmdline";

        BufferedReader cmdlineReader = null;
        try {
            // Reads the text of /proc/<pid>/cmdline up to the first line break as ISO-8859-1, so
            // every byte maps to one char. trim also strips trailing NUL characters, since they
            // count as whitespace for String.trim. Any failure returns null after the reader is
            // closed in finally.
            cmdlineReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(filename), StandardCharsets.ISO_8859_1));
            String processName = cmdlineReader.readLine();
            if (processName != null) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable ignore) {

        } finally {
            IoUtils.closeQuietly(cmdlineReader);
        }
        return null;
    }

    public static boolean isMainProcess() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33979")) {
            return (Boolean) change.ipc$dispatch("33979", new Object[0]);
        }
        if (mainProcessCache == null) {
            // Android's default process carries the package name, so equality marks the main
            // process. The cached Boolean is auto-unboxed on return.
            mainProcessCache = AppContextHolder3.getContext().getPackageName().equals(getProcessName());
        }
        return mainProcessCache;
    }

    public static boolean isMainProcessFallback() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33984")) {
            return (Boolean) change.ipc$dispatch("33984", new Object[0]);
        }
        if (mainProcessCache == null) {
            // Same test as isMainProcess but using getCurrentProcessName. If isMainProcess ran
            // first, its cached answer is returned here unchanged.
            mainProcessCache = AppContextHolder3.getContext().getPackageName().equals(getCurrentProcessName());
        }
        return mainProcessCache;
    }

}
