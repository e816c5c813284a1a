/*
 * Keeps startup-crash bookkeeping across launches in one named preferences store.
 * onApplicationCreated raises the application-created flag and records the start time. Unless a
 * no-crash verdict already holds for the current version or the crash count has reached the
 * threshold, it also schedules startUpResetTask to run after 20 seconds. On a later launch,
 * checkStartUpCrash reads the flags the previous launch left: an application that was created but
 * whose crash SDK was never marked ready counts as one startup crash. Because these flags are
 * shared across launches, checkStartUpCrash gets that reading only if it runs before this launch
 * sets them again. The class also builds a per-process launch id and reports it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.launcher.crash.CrashWrapper;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.ut.device.UTDevice;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.UUID;

/**
 * <p>操作启动crash标识的工具类</p>
 */
public class StartUpUtil {

    /**
     * Every key below lives in this one preferences file, which is looked up by name on each
     * access rather than held in a field.
     */
    private static final String SHARED_PREFS_NAME = "start_up_crash";
    private static final String KEY_SURE_NO_START_UP_CRASH = "sure_no_start_up_crash";
    /**
     * Number of startup crashes in a row; startUpResetTask zeroes it, and it is compared against
     * TIMES_TO_TRIGGER_SAFE_MODE.
     */
    private static final String KEY_START_UP_CRASH_TIMES = "start_up_crash_times";
    /**
     * 标记启动期间是否已经调用过applicationOnCreate
     */
    private static final String KEY_LATEST_APPLICATION_CREATED = "latest_application_created";
    /**
     * 标记启动期间crash sdk是否已经初始化
     */
    private static final String KEY_LATEST_CRASH_SDK_INIT_COMPLETED = "latest_crash_sdk_init_completed";
    /**
     * Version name stored by setCurrentVersionName; a no-crash verdict counts only while this
     * matches the running version.
     */
    private static final String KEY_CURRENT_VERSION_NAME = "current_version_name";
    public static final String KEY_LAST_CRASH_TIME = "last_crash_time";

    /**
     * 本次启动的id
     */
    public static String launchId = null;

    /**
     * 间隔20s没有crash则认为无启动崩溃
     */
    private static final long PERIOD_NO_CRASH = 20 * 1000;

    /**
     * 启动crash次数阈值
     */
    public static final int TIMES_TO_TRIGGER_SAFE_MODE = 5;

    /**
     * SystemClock.elapsedRealtime() value taken in onApplicationCreated; checkRecentStartUp
     * measures its 20 second window from it.
     */
    public static long lastStartTime;

    /**
     * Posted by onApplicationCreated and cancelled once crashes reach the threshold, so the
     * counter is zeroed only if the task is still pending after the full 20 seconds.
     */
    public static final Runnable startUpResetTask = new Runnable() {
        @Override
        public void run() {
            markNoStartUpCrash();
            resetStartUpCrashTimes();
        }
    };

    private StartUpUtil() {
    }

    /**
     * 启动初期20s内未发生crash，标记之
     */
    public static void markNoStartUpCrash() {
        setSureNoStartUpCrash();
    }

    /**
     * 重置启动crash状态数据
     */
    public static void resetStartUpState() {
        // Clears all three flags and the stored version, then zeroes the count; the null version
        // keeps isSureNoStartUpCrash false until a version is stored again.
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).putBoolean(KEY_SURE_NO_START_UP_CRASH, false);
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).putBoolean(KEY_LATEST_CRASH_SDK_INIT_COMPLETED, false);
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).putBoolean(KEY_LATEST_APPLICATION_CREATED, false);
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).putString(KEY_CURRENT_VERSION_NAME, null);
        resetStartUpCrashTimes();
        resetCrashSdkInitFlag();
    }

    /**
     * 重置标记crash sdk初始化完成的标志
     */
    public static void resetCrashSdkInitFlag() {
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).putBoolean(KEY_LATEST_CRASH_SDK_INIT_COMPLETED, false);
    }

    /**
     * 重置启动crash次数
     */
    public static void resetStartUpCrashTimes() {
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).putInt(KEY_START_UP_CRASH_TIMES, 0);
    }

    public static long getLastCrashTime() {
        return SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).getLong(KEY_LAST_CRASH_TIME, 0L);
    }

    @Nullable
    public static String getCurrentVersionName() {
        return SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME)
                .getString(KEY_CURRENT_VERSION_NAME, null);
    }

    /**
     * 每次app启动生成一个唯一的id
     */
    @NonNull
    public synchronized static String getLaunchId() {
        if (launchId == null) {
            // Synchronized so that concurrent first calls share one id, in the form
            // randomUUID_serverTime, which stays fixed for the life of the process.
            launchId = String.format("%s_%s", UUID.randomUUID().toString(), TimeUtils2.getCurrentServerTime());
        }
        return launchId;
    }

    /**
     * 累加1次启动时的crash次数
     */
    public static void incrementStartUpCrashTimes() {
        // A missing key reads as 0, so the first crash stores 1, and after five calls
        // isCrashTooFrequent turns true.
        int times = SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME)
                .getInt(KEY_START_UP_CRASH_TIMES, 0);
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME)
                .putInt(KEY_START_UP_CRASH_TIMES, times + 1);
    }

    public static boolean isSureNoStartUpCrash() {
        boolean isSureNoCrash = SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME)
                .getBoolean(KEY_SURE_NO_START_UP_CRASH, false);
        String preVersionName = getCurrentVersionName();
        // Both the flag and a version match are needed, so moving to a different version voids the
        // earlier no-crash verdict.
        return isSureNoCrash && isSameVersion(preVersionName, AppVersionUtil.getVersionName());
    }

    public static boolean isApplicationCreated() {
        return SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).getBoolean(KEY_LATEST_APPLICATION_CREATED, false);
    }

    public static boolean isCrashSdkInitCompleted() {
        return SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).getBoolean(KEY_LATEST_CRASH_SDK_INIT_COMPLETED, false);
    }

    public static boolean isSameVersion(@Nullable String preVersionName, @Nullable String curVersionName) {
        // An empty or null stored name never matches: stored "1.2" with current "1.2" gives true,
        // while stored null with current null gives false.
        return !StringUtils5.isEmpty(preVersionName) && TextUtils.equals(preVersionName, curVersionName);
    }

    public static boolean isCrashTooFrequent() {
        // Stored counts 0 to 4 give false; 5 or more give true.
        return SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).getInt(KEY_START_UP_CRASH_TIMES, 0) >= TIMES_TO_TRIGGER_SAFE_MODE;
    }

    /**
     * 校验是否为启动crash
     */
    public static void checkStartUpCrash() {
        // Only a launch that reached onApplicationCreated is judged; a crash SDK flag still false
        // means that launch ended before onCrashSdkInitCompleted.
        if (isApplicationCreated()) {
            if (!isCrashSdkInitCompleted()) {
                incrementStartUpCrashTimes();
            }
            // Cleared so that the next launch must set the flag again for its own run.
            resetCrashSdkInitFlag();
            // At the threshold the pending reset must not run, or it would zero the count that has
            // just reached the limit.
            if (isCrashTooFrequent()) {
                //达到阈值，取消重置crash次数任务
                ThreadManager.cancelTask(startUpResetTask);
            }
        }
    }

    public static void checkRecentStartUp() {
        // A call within 20000 ms of onApplicationCreated counts a crash and stops the pending
        // reset; for example, lastStartTime 5000 and now 18000 differ by 13000, which counts.
        if (SystemClock.elapsedRealtime() - lastStartTime <= 20 * 1000L) {
            incrementStartUpCrashTimes();
            ThreadManager.cancelTask(startUpResetTask);
        }
    }

    /**
     * 应用启动后调用
     * <pre>
     *     工作包括：
     *     完成标记app已启动标志
     *     20s后判定20s内未发生启动crash，标记无crash并清除启动crash计数
     * </pre>
     */
    public static void onApplicationCreated() {
        // The flag is set before any scheduling, so a later crash in this launch is visible to the
        // next launch's checkStartUpCrash.
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).putBoolean(KEY_LATEST_APPLICATION_CREATED, true);
        lastStartTime = SystemClock.elapsedRealtime();

        // No reset is scheduled when the no-crash verdict already holds for this version or when
        // the count has reached five.
        if (!isSureNoStartUpCrash() && !isCrashTooFrequent()) {
            //20s后判定无启动crash，标记无crash并清除启动crash计数
            ThreadManager.postToDelayed(2, startUpResetTask, PERIOD_NO_CRASH);
        }

    }

    /**
     * 标记本次启动crash sdk已初始化
     */
    public static void onCrashSdkInitCompleted() {
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).putBoolean(KEY_LATEST_CRASH_SDK_INIT_COMPLETED, true);
    }

    /**
     * 更新最后发生crash的时间
     * @param logType 日志类型
     */
    public static void refreshLastCrashTime(@NonNull String logType) {
        // Any exception, including one from formatting or storage, is caught and logged rather
        // than thrown.
        try {
            long lastCrashTm = getLastCrashTime();
            long curDeviceTm = System.currentTimeMillis();
            // Server time is what gets stored; device time is read only for the log line.
            long curServerTm = TimeUtils2.getCurrentServerTime();
            SharedPreferences.Editor editor = SharedPrefsProvider.getPreferencesByName(
                    SHARED_PREFS_NAME).edit();
            editor.putLong(KEY_LAST_CRASH_TIME, curServerTm);
            // commit writes synchronously and returns whether the write succeeded, and that result
            // is logged.
            boolean success = editor.commit();
            SimpleDateFormat simpleDateFormat = DateFormatCache.getDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Logger4.info("StartUpUtil", "refreshLastCrashTimes success=" + success + " logType=" + logType
                    + " lastCrashTm=" + simpleDateFormat.format(lastCrashTm)
                    + "|curDeviceTm=" + simpleDateFormat.format(curDeviceTm)
                    + "|curServerTm=" + simpleDateFormat.format(curServerTm));
        } catch (Exception ex) {
            Logger4.info("StartUpUtil", "refreshLastCrashTimes: " + ex);
        }
    }

    public static void setSureNoStartUpCrash() {
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).putBoolean(KEY_SURE_NO_START_UP_CRASH, true);
    }

    public static void setCurrentVersionName(@Nullable String currentVersion) {
        SharedPrefsProvider.getPreferencesByName(SHARED_PREFS_NAME).putString(KEY_CURRENT_VERSION_NAME, currentVersion);
    }

    /**
     * 上报应用或者主进程启动标识id
     */
    public static void reportLaunchState() {
        // Runs only in the main process; other processes report nothing.
        if (ProcessUtils.isMainProcess()) {
            String launch_id = StartUpUtil.getLaunchId();
            // 上报启动状态
            StateEvent stateEvent = new StateEvent();
            stateEvent.setName("call_launch_state");
            stateEvent.setResult("1");
            stateEvent.setBizArgs(Collections.singletonMap("launch_id", getLaunchId()));
            Seer.getTracker().track(stateEvent);
            // 是否上报自定义日志
            boolean uploadBtrace = AguaManagerImpl.getInstance().getDictValue("common_config",
                    "upload_launch_id_by_itrace_enable", false);
            if (uploadBtrace) {
                CustomLogBuilder customLogBuilder =
                        new CustomLogBuilder("call_launch")
                                .setUtdid(String.valueOf(UTDevice.getUtdid(AppContextHolder3.getContext())))
                                .setNeedUpload(true)
                                .setContent("launch_id:" + launch_id + "\n");
                CrashWrapper.generateCustomLogAsync(customLogBuilder.build());
            }
        }
    }

}
