/*
 * Counts crashes that happen within a configured window after launch, persists the counts in the
 * "safe_mode_sp" SharedPreferences, and on a later launch escalates once the count reaches
 * configured levels. init runs only in the main process with the config enabled: it may create the
 * SafeModeHandler, resumes an interrupted cleanup if the "delete_doing" marker exists, and
 * otherwise checks the saved launch crash count against the medium and serious levels, notifying
 * degrade listeners and at the serious level wiping app data when no listener handles it. It then
 * stamps lastLaunchTime, chains an uncaught-exception handler that feeds recordCrash, and posts a
 * delayed reset of the counters. The cached config, crashMonitor, the listener list and
 * lastLaunchTime are static state shared by all these methods, and recordCrash measures its window
 * from the lastLaunchTime that init sets.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.safety.CrashType;
import com.calteno.open.foundation.utils.safety.IOnSafeModeDegrade;
import com.calteno.open.foundation.utils.safety.SafeModeConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SafeModeManager {
    /**
     * Set only by init when the config has both enable and enable_monitor; otherwise it stays
     * null, and each use below checks for null first.
     */
    @Nullable
    public static SafeModeHandler crashMonitor;
    /**
     * Filled lazily by getConfig from the "config" preference; saveConfig writes the preference
     * but leaves this field as it is, so a cached value stays in effect for the rest of the
     * process.
     */
    @Nullable
    public static SafeModeConfig config;
    /**
     * A copy-on-write list lets registerDegradeListener add entries while notifyDegrade is
     * iterating, without a ConcurrentModificationException; each iteration walks a snapshot.
     */
    public static final List<IOnSafeModeDegrade> degradeListeners = new CopyOnWriteArrayList<>();
    /**
     * Reading of now() taken at the end of init; before init runs it is 0, so recordCrash's window
     * is then measured from the clock's zero point.
     */
    public static long lastLaunchTime = 0;
    private static transient IpChange $ipChange;

    /**
     * Records without the enable, native-flag or main-process checks that recordIfEnabled applies.
     */
    public static void reportCrash(Context context, CrashType crashType, Throwable throwable) {
        recordCrash(context, crashType, throwable);
    }

    public static void saveInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static SafeModeHandler getCrashMonitor() {
        return crashMonitor;
    }

    /**
     * Deletes the file or directory tree, skipping files whose names are in the ignore list.
     * Returns false if anything was kept.
     */
    public static boolean deleteFiles(File file, List<String> ignoreList) {
        File[] children;
        // When the $ipChange hook reports support for this id, the arguments are handed to it, its
        // result is returned and the body below is skipped; every method in this class starts with
        // the same guard.
        if (AndroidInstantRuntime.support($ipChange, "34642")) {
            return ((Boolean) $ipChange.ipc$dispatch("34642", new Object[]{file, ignoreList})).booleanValue();
        }
        // A null or missing path counts as already gone, so it never blocks the deletion of its
        // parent directory.
        if (file == null || !file.exists()) {
            return true;
        }
        int failed = 0;
        if (file.isFile()) {
            // Matching is by bare file name at any depth, not by path; a kept file makes this
            // return false, and that false then keeps every ancestor directory as well.
            if (ignoreList != null && ignoreList.size() > 0) {
                String name = file.getName();
                for (String ignoredName : ignoreList) {
                    if (TextUtils.equals(name, ignoredName)) {
                        String message = file.getAbsolutePath() + " delete ignore";
                        return false;
                    }
                }
            }
            try {
                // File.delete reports failure by returning false; the catch covers exceptions such
                // as a SecurityException.
                if (file.delete()) {
                    return true;
                }
                String message = file.getAbsolutePath() + " delete fail";
                return false;
            } catch (Throwable throwable) {
                Log.e("SafeModeManager", "exp:" + throwable.getMessage());
                AssertUtil.e(throwable);
                return false;
            }
        } else if (file.isDirectory()) {
            try {
                // listFiles returns null on an I/O error; that case is treated like an empty
                // directory.
                children = file.listFiles();
            } catch (Throwable ignored) {
                children = null;
            }
            if (children != null && children.length > 0) {
                for (File child : children) {
                    // Every child is still attempted after a failure, and the OR with failed makes
                    // a failure sticky: for children [ok, fail, ok], failed goes 0, 1, 1.
                    if (!deleteFiles(child, ignoreList) || failed != 0) {
                        failed = 1;
                        continue;
                    } else {
                        failed = 0;
                        continue;
                    }
                }
            }
            // The directory itself is removed only if all of its children went; otherwise false
            // propagates upward.
            if (failed == 0) {
                try {
                    if (file.delete()) {
                        return true;
                    }
                    String message = file.getAbsolutePath() + " delete fail";
                    return false;
                } catch (Throwable throwable) {
                    Log.e("SafeModeManager", "exp:" + throwable.getMessage());
                    AssertUtil.e(throwable);
                    return false;
                }
            }
            return false;
        } else {
            // Reached when the path exists but is neither a regular file nor a directory.
            return false;
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void clearCaches(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "34664")) {
            $ipChange.ipc$dispatch("34664", new Object[]{context});
            return;
        }
        // Nothing happens unless the config is enabled; for a null context even getConfig is
        // skipped.
        if (context != null && getConfig(context).enable) {
            // Marker file so an interrupted cleanup is resumed on the next launch
            if (!(context.getFilesDir() == null || !context.getFilesDir().exists() || new File(context.getFilesDir(), "delete_doing").exists())) {
                try {
                    if (!new File(context.getFilesDir(), "delete_doing").createNewFile()) {
                        Log.w("SafeModeManager", "create delete_doing fail");
                    }
                } catch (Throwable throwable) {
                    Log.e("SafeModeManager", "exp:" + throwable.getMessage());
                    AssertUtil.e(throwable);
                }
            }
            if (context.getCacheDir() != null) {
                ArrayList<String> ignoreList = new ArrayList<>();
                ignoreList.add("delete_doing");
                // The cache directory's parent is the app's private data directory, so this
                // deletes everything under it, including the preference files, except files named
                // "delete_doing". The kept marker also keeps the files directory and the data
                // directory itself.
                deleteFiles(context.getCacheDir().getParentFile(), ignoreList);
            }
            if (context.getExternalCacheDir() != null) {
                // Wipes the parent of the external cache directory with no exceptions.
                deleteFiles(context.getExternalCacheDir().getParentFile(), null);
            }
            // The marker is removed only after both passes. If the process dies earlier,
            // isDeleteDoing reports true on the next init, which calls clearCaches again.
            if (context.getFilesDir() != null && context.getFilesDir().exists()) {
                File file = new File(context.getFilesDir(), "delete_doing");
                if (file.exists()) {
                    try {
                        if (!file.delete()) {
                            Log.w("SafeModeManager", "delete delete_doing fail");
                        }
                    } catch (Throwable throwable) {
                        Log.e("SafeModeManager", "exp:" + throwable.getMessage());
                        AssertUtil.e(throwable);
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for an empty key, a null context or an absent key, so the crash counters start
     * from 0.
     */
    public static int getSavedInt(Context context, String key) {
        if (AndroidInstantRuntime.support($ipChange, "34676")) {
            return ((Integer) $ipChange.ipc$dispatch("34676", new Object[]{context, key})).intValue();
        } else if (TextUtils.isEmpty(key)) {
            return 0;
        } else {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return 0;
            }
            return prefs.getInt(key, 0);
        }
    }

    @Nullable
    public static SharedPreferences getPrefs(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "34680")) {
            return (SharedPreferences) $ipChange.ipc$dispatch("34680", new Object[]{context});
        } else if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            return context.getSharedPreferences("safe_mode_sp", 0);
        } else {
            AssertUtil.d("context is null");
            return null;
        }
    }

    @NonNull
    public static SafeModeConfig getConfig(@NonNull Context context) {
        if (AndroidInstantRuntime.support($ipChange, "34687")) {
            return (SafeModeConfig) $ipChange.ipc$dispatch("34687", new Object[]{context});
        }
        SafeModeConfig safeModeConfig = config;
        if (safeModeConfig != null) {
            return safeModeConfig;
        }
        if (context == null) {
            return SafeModeConfig.DEFAULT;
        }
        config = JsonUtils.fromJson(getSavedString(context, "config"), SafeModeConfig.class);
        if (config == null) {
            config = SafeModeConfig.DEFAULT;
        }
        return config;
    }

    /**
     * Returns "" for an empty key, a null context or an absent key.
     */
    public static String getSavedString(Context context, String key) {
        if (AndroidInstantRuntime.support($ipChange, "34695")) {
            return (String) $ipChange.ipc$dispatch("34695", new Object[]{context, key});
        } else if (TextUtils.isEmpty(key)) {
            return "";
        } else {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return "";
            }
            return prefs.getString(key, "");
        }
    }

    /**
     * Both lastLaunchTime and the value recordCrash compares it with come from here.
     * elapsedRealtime is monotonic and keeps counting through deep sleep.
     */
    public static long now() {
        if (AndroidInstantRuntime.support($ipChange, "34702")) {
            return ((Long) $ipChange.ipc$dispatch("34702", new Object[0])).longValue();
        }
        try {
            return SystemClock.elapsedRealtime();
        } catch (Throwable ignored) {
            return System.currentTimeMillis();
        }
    }

    /**
     * Drops the crash for a null context or type, when the config is disabled, for NATIVE crashes
     * unless enable_native_record is set, and outside the main process.
     */
    public static void recordIfEnabled(Context context, CrashType crashType, @Nullable Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "34711")) {
            $ipChange.ipc$dispatch("34711", new Object[]{context, crashType, throwable});
            return;
        }
        if (context != null && crashType != null) {
            if (getConfig(context).enable && (crashType != CrashType.NATIVE || getConfig(context).enable_native_record) && isMainProcess(context)) {
                recordCrash(context, crashType, throwable);
            }
        }
    }

    /**
     * Captures the current default handler before replacing it. The crash is counted first and
     * then passed on to that handler, if there was one. Each call wraps the current default again,
     * so repeated calls count a crash once per wrapper.
     */
    public static void installUncaughtHandler(final Context context) {
        if (AndroidInstantRuntime.support($ipChange, "34719")) {
            $ipChange.ipc$dispatch("34719", new Object[]{context});
            return;
        }
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            private static transient IpChange $ipChange;

            @Override
            public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
                if (!AndroidInstantRuntime.support($ipChange, "34599")) {
                    // Uses reportCrash, so no config or process checks run at crash time; init has
                    // already applied them before installing this handler.
                    SafeModeManager.reportCrash(context, CrashType.JAVA, throwable);
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = defaultUncaughtExceptionHandler;
                    if (uncaughtExceptionHandler != null) {
                        uncaughtExceptionHandler.uncaughtException(thread, throwable);
                    }
                } else {
                    $ipChange.ipc$dispatch("34599", new Object[]{this, thread, throwable});
                }
            }
        });
    }

    public static void scheduleCountReset(final Context context) {
        if (AndroidInstantRuntime.support($ipChange, "34723")) {
            $ipChange.ipc$dispatch("34723", new Object[]{context});
            return;
        }
        // Handler() with no arguments binds to the calling thread's Looper, so this must be called
        // on a thread that has one, such as the main thread; otherwise the constructor throws.
        new Handler().postDelayed(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "34617")) {
                    $ipChange.ipc$dispatch("34617", new Object[]{this});
                    return;
                }
                // Once the app has lived for reset_safe_mode_section ms after init, all three
                // counters go back to 0. For example, with a 10000 ms section they reset 10 s
                // after launch.
                SafeModeManager.saveInt(context, "launch_crash_count", 0);
                SafeModeManager.saveInt(context, "launch_foreground_crash_count", 0);
                SafeModeManager.saveInt(context, "native_crash_count", 0);
                if (SafeModeManager.getCrashMonitor() != null) {
                    SafeModeManager.getCrashMonitor().reportSafeMode(context);
                }
            }
        }, getConfig(context).reset_safe_mode_section);
    }

    /**
     * True only while the marker file from clearCaches exists, which means a cleanup started but
     * did not finish.
     */
    public static boolean isDeleteDoing(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "34728")) {
            return ((Boolean) $ipChange.ipc$dispatch("34728", new Object[]{context})).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            if (context.getFilesDir() != null) {
                return new File(context.getFilesDir(), "delete_doing").exists();
            }
            return false;
        }
    }

    /**
     * Tries three sources for the process name in order: Application.getProcessName on API 28 and
     * later, then the running-process entry with our pid (the last match wins), then
     * /proc/<pid>/cmdline. It returns true only when the name equals the package name, so a
     * ":remote" process or an unknown name gives false.
     */
    public static boolean isMainProcess(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "34733")) {
            return ((Boolean) $ipChange.ipc$dispatch("34733", new Object[]{context})).booleanValue();
        }
        String processName = null;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                processName = Application.getProcessName();
            } catch (Throwable ignored) {
                processName = null;
            }
        }
        int myPid = android.os.Process.myPid();
        if (TextUtils.isEmpty(processName)) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                if (activityManager != null) {
                    // If getRunningAppProcesses returns null, the loop throws inside the try and
                    // the catch leaves the name empty, so the /proc fallback is tried next.
                    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
                        if (runningAppProcessInfo != null && runningAppProcessInfo.pid == myPid) {
                            processName = runningAppProcessInfo.processName;
                        }
                    }
                }
            } catch (Throwable throwable) {
                AssertUtil.e(throwable);
            }
        }
        if (TextUtils.isEmpty(processName)) {
            // Fall back to the process command line
            FileInputStream fileInputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileInputStream = new FileInputStream(new File("/proc/" + myPid + "/cmdline"));
                inputStreamReader = new InputStreamReader(fileInputStream);
                bufferedReader = new BufferedReader(inputStreamReader);
                // cmdline holds NUL-separated arguments with no newline, so the line may end in
                // NUL characters; String.trim strips every character at or below U+0020, NUL
                // included.
                processName = bufferedReader.readLine();
                if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim();
                }
            } catch (Throwable ignored) {
            } finally {
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        if (!TextUtils.isEmpty(processName)) {
            return TextUtils.equals(context.getPackageName(), processName);
        }
        return false;
    }

    /**
     * Stops at the first listener that returns true and skips null entries; true means a listener
     * has taken over the degrade, and init then skips its own cache wipe.
     */
    public static boolean notifyDegrade(Context context, CrashStats crashStats) {
        if (AndroidInstantRuntime.support($ipChange, "34761")) {
            return ((Boolean) $ipChange.ipc$dispatch("34761", new Object[]{context, crashStats})).booleanValue();
        }
        for (IOnSafeModeDegrade listener : degradeListeners) {
            if (listener != null && listener.onSafeMode(context, crashStats)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts are written with commit, so they reach disk before the crashing process dies.
     */
    public static void recordCrash(Context context, CrashType crashType, @Nullable Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "34767")) {
            $ipChange.ipc$dispatch("34767", new Object[]{context, crashType, throwable});
            return;
        }
        long now = now();
        CrashStats crashStats = new CrashStats();
        crashStats.crashTime = System.currentTimeMillis();
        // Example: with lastLaunchTime 5000, reset_safe_mode_section 10000 and a crash at 12000,
        // the gap is 7000 and the crash is counted; at 16000 the gap is 11000, and only the crash
        // time and throwable are passed on.
        long abs = Math.abs(now - lastLaunchTime);
        // Only crashes within the reset window after launch are counted
        if (abs >= 0 && abs < getConfig(context).reset_safe_mode_section) {
            int savedInt = getSavedInt(context, "launch_crash_count") + 1;
            String countMessage = "occur excep:" + savedInt;
            putInt(context, "launch_crash_count", savedInt);
            crashStats.crashCount = savedInt;
            // The foreground counter grows only when TopActivityTracker reports the app in the
            // foreground; the total counter grows either way.
            if (TopActivityTracker.isInForeground()) {
                int foregroundCount = getSavedInt(context, "launch_foreground_crash_count") + 1;
                String foregroundMessage = "occur excep foreground:" + foregroundCount;
                putInt(context, "launch_foreground_crash_count", foregroundCount);
                crashStats.foregroundCrashCount = foregroundCount;
            }
            if (crashType == CrashType.NATIVE) {
                int nativeCount = getSavedInt(context, "native_crash_count") + 1;
                String nativeMessage = "occur native excep:" + nativeCount;
                putInt(context, "native_crash_count", nativeCount);
                crashStats.nativeCrashCount = nativeCount;
            }
        }
        // Runs whether or not the crash fell inside the window, so the monitor also sees crashes
        // with zero counts.
        crashStats.recentCrash = throwable;
        if (crashMonitor != null) {
            crashMonitor.updateSafeModeLevel(context, crashStats);
        }
    }

    public static void init(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "34776")) {
            $ipChange.ipc$dispatch("34776", new Object[]{context});
            return;
        }
        // In a non-main process, or with the config disabled, nothing is set up: no monitor, no
        // handler and no delayed reset.
        if (context != null && isMainProcess(context)) {
            SafeModeConfig safeModeConfig = getConfig(context);
            if (safeModeConfig.enable) {
                if (safeModeConfig.enable_monitor) {
                    crashMonitor = new SafeModeHandler(safeModeConfig);
                }
                // If a cleanup is pending, it is finished and the threshold checks are skipped for
                // this launch.
                if (isDeleteDoing(context)) {
                    // A previous cleanup was interrupted; finish it
                    clearCaches(context);
                } else {
                    int savedInt = getSavedInt(context, "launch_crash_count");
                    int savedInt2 = getSavedInt(context, "launch_foreground_crash_count");
                    String message = "init crash_count:" + savedInt + " foreground_crash_count:" + savedInt2;
                    SafeModeHandler safeModeHandler = crashMonitor;
                    // A stored record from the monitor takes priority. Each of its count fields
                    // that is 0 falls back to the matching preference counter below.
                    CrashStats crashStats = safeModeHandler != null ? CrashStats.parse(safeModeHandler.getSafeModeRecord(context)) : null;
                    if (crashStats == null) {
                        crashStats = new CrashStats();
                    }
                    if (crashStats.crashCount == 0) {
                        crashStats.crashCount = savedInt;
                    }
                    if (crashStats.foregroundCrashCount == 0) {
                        crashStats.foregroundCrashCount = savedInt2;
                    }
                    if (safeModeConfig.enable_native_record && crashStats.nativeCrashCount == 0) {
                        crashStats.nativeCrashCount = getSavedInt(context, "native_crash_count");
                    }
                    // Only the total launch count is compared with the levels. Example: with
                    // medium 2 and serious 3, a count of 2 only notifies and keeps the counters
                    // (the delayed reset clears them later if the app survives), while a count of
                    // 3 takes the serious branch.
                    if (savedInt >= safeModeConfig.medium_level_count && savedInt < safeModeConfig.serious_level_count) {
                        Log.w("SafeModeManager", "occur medium");
                        notifyDegrade(context, crashStats);
                    } else if (savedInt >= safeModeConfig.serious_level_count) {
                        Log.e("SafeModeManager", "occur serious");
                        // The counters are zeroed first, so a launch where a listener handles the
                        // degrade does not enter the serious branch again next time.
                        putInt(context, "launch_crash_count", 0);
                        putInt(context, "launch_foreground_crash_count", 0);
                        putInt(context, "native_crash_count", 0);
                        if (!notifyDegrade(context, crashStats)) {
                            // The wipe happens only when no listener returned true.
                            clearCaches(context);
                        }
                        if (crashMonitor != null) {
                            crashMonitor.updateSafeModeLevel(context, crashStats);
                        }
                    }
                }
                // Stamped after the checks and any cleanup; a crash before this point is measured
                // from the previous value.
                lastLaunchTime = now();
                installUncaughtHandler(context);
                scheduleCountReset(context);
            }
        }
    }

    /**
     * Duplicates are allowed and entries are never removed, so a listener added twice is asked
     * twice.
     */
    public static void registerDegradeListener(IOnSafeModeDegrade listener) {
        if (AndroidInstantRuntime.support($ipChange, "34790")) {
            $ipChange.ipc$dispatch("34790", new Object[]{listener});
            return;
        }
        degradeListeners.add(listener);
    }

    @SuppressLint("ApplySharedPref")
    public static void saveConfig(Context context, SafeModeConfig safeModeConfig) {
        if (AndroidInstantRuntime.support($ipChange, "34795")) {
            $ipChange.ipc$dispatch("34795", new Object[]{context, safeModeConfig});
            return;
        }
        if (context != null) {
            if (safeModeConfig == null) {
                SharedPreferences prefs = getPrefs(context);
                if (prefs != null) {
                    prefs.edit().remove("config").commit();
                    return;
                }
                return;
            }
            putString(context, "config", JsonUtils.toJson(safeModeConfig));
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void putInt(Context context, String key, int value) {
        if (AndroidInstantRuntime.support($ipChange, "34802")) {
            $ipChange.ipc$dispatch("34802", new Object[]{context, key, value});
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                if (edit != null) {
                    edit.putInt(key, value);
                    edit.commit();
                }
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void putString(Context context, String key, String value) {
        if (AndroidInstantRuntime.support($ipChange, "34812")) {
            $ipChange.ipc$dispatch("34812", new Object[]{context, key, value});
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                if (edit != null) {
                    edit.putString(key, value);
                    edit.commit();
                }
            }
        }
    }
}
