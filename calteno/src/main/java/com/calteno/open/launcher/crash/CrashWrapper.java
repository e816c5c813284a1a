/*
 * Sets up and feeds a crash-reporting SDK (CrashApi) for the app and adds app-specific data to its
 * reports. init creates the shared static crashApi, adds header fields, registers the callback
 * categories and cached-info slots, and only then sets initialized. CrashClient receives the SDK's
 * crash-time callbacks: it records crash bookkeeping in the main process, dumps and uploads ANR
 * data, and notifies every OnCrashListener. InitLogCollector gathers launcher init-task logs and
 * errors and holds errors back until initialized is true. dumpActivityTaskStack and
 * appendFragmentTree render the task, activity and fragment hierarchy as indented text for the
 * activity_task_stack cached info.
 */
package com.calteno.open.launcher.crash;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalk.anrcanary.ANRCanary;
import com.alibaba.android.dingtalk.anrcanary.data.ANRInfo;
import com.alibaba.android.rimet.instantfix.InstantPatchUtil;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.safety.CrashType;
import com.calteno.open.framework.MyActivityManager;
import com.calteno.open.initbase.InitTaskExecutionSummaryCollector;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.deviceevaluation.IDeviceEvaluationChange;
import com.calteno.open.service.module.services.deviceevaluation.IDeviceEvaluationService;
import com.uc.crashsdk.export.CrashApi;
import com.uc.crashsdk.export.CustomLogInfo;
import com.uc.crashsdk.export.ICrashClient;
import com.ut.device.UTDevice;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.SafeModeManager;
import unnamed.ChainMonitorTarget;
import unnamed.StartUpUtil;
import unnamed.JsonUtils;
import unnamed.CollectionUtils3;
import unnamed.SharedPrefsProvider;
import unnamed.DeviceLevelHelper;
import unnamed.ThreadManager;
import unnamed.TopActivityTracker;
import unnamed.LoginSuccessEvent;
import unnamed.Logger4;
import unnamed.AppContextHolder3;
import unnamed.CustomLogBuilder;
import unnamed.ProcessUtils;
import unnamed.UncaughtExceptionGuard;
import unnamed.ChannelHelper;
import unnamed.CrashMonitorTarget;

/**
 * Every member is static, so crashApi, initialized and crashListeners are shared by the whole
 * process.
 */
public final class CrashWrapper {

    public static final String TAG = "CrashWrapper";

    /**
     * Evaluated once when the class is first loaded, so AppContextHolder3 must already hold the
     * application context before anything touches CrashWrapper.
     */
    public static final String appId = AppUtils.getMetaData(AppContextHolder3.getAppContext(), "crashsdk_appId");
    public static final String appSecret = AppUtils.getMetaData(AppContextHolder3.getAppContext(), "crashsdk_appSecret");

    public static final String h5Bid = AppUtils.getMetaData(AppContextHolder3.getAppContext(), "crashsdk_h5Bid");

    /**
     * Stays null until init runs, and stays null if createInstanceEx returns null. Some methods
     * check for null; addPhoneNumHeader, addUTagHeader and InitLogCollector.uploadTaskLink do not.
     */
    public static CrashApi crashApi = null;

    /**
     * Set at the very end of init, even when crashApi is null. InitLogCollector reads it to choose
     * between uploading an error now and deferring it.
     */
    public static boolean initialized;

    /**
     * Registered with EventBus in init only in the main process, and only when an account service
     * exists.
     */
    public static final LoginSubscriber loginSubscriber = new LoginSubscriber();

    /**
     * Called on login so the phone_num header reflects the account that is now signed in.
     */
    public static void refreshAccountInfo() {
        addPhoneNumHeader();
    }

    public static CrashApi getCrashApi() {
        return crashApi;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getTag() {
        return TAG;
    }

    public static List<OnCrashListener> getCrashListeners() {
        return crashListeners;
    }

    /**
     * Does nothing before init has created crashApi.
     */
    public static void addCachedInfo2(String key, String value) {
        if (crashApi != null) {
            crashApi.addCachedInfo(key, value);
        }
    }

    /**
     * The private constructor means loginSubscriber is the only instance.
     */
    public static class LoginSubscriber {

        private LoginSubscriber() {
        }

        @Subscribe
        public void onLoginSuccess(LoginSuccessEvent event) {
            refreshAccountInfo();
        }
    }

    /**
     * Handed to CrashApi.createInstanceEx in init, which makes the SDK the caller of these
     * methods.
     */
    public static class CrashClient implements ICrashClient {

        private CrashClient() {
        }

        @Override
        public File onBeforeUploadLog(File file) {
            // Returns the file unchanged, so the log is uploaded exactly as the SDK wrote it.
            return file;
        }

        /**
         * Runs for the three categories registered in init through registerInfoCallback. The
         * string it returns is the extra info for that category, and it stays "" unless the ANR
         * branch or the catch block sets it.
         */
        @Override
        public String onGetCallbackInfo(String type, boolean isAsyncCallback) {

            // 被调用的线程可能是 Java 异常捕获的线程 (Android UI 线程) 和 Native 异常捕获的
            // 子线程.

            String extraLog = "";

            try {

                Logger4.info(TAG, "onGetCallbackInfo: category=" + type + " isForClientProcess=" + isAsyncCallback);

                // The crash bookkeeping below runs only in the main process. Other processes go
                // straight to the listener loop.
                if (ProcessUtils.isMainProcess()) {

                    // Every registered category refreshes the last crash time. The type strings
                    // must match the names used in init exactly.
                    if (TextUtils.equals(type, "java_crash_category")
                            || TextUtils.equals(type, "native_crash_category")
                            || TextUtils.equals(type, "anr canary info")) {

                        StartUpUtil.refreshLastCrashTime(type);
                    }

                    // Only Java and native crashes run the recent-startup check. Only native
                    // crashes are recorded with SafeModeManager here.
                    if (TextUtils.equals(type, "java_crash_category")
                            || TextUtils.equals(type, "native_crash_category")) {

                        StartUpUtil.checkRecentStartUp();

                        if (TextUtils.equals(type, "native_crash_category")) {

                            Context app = AppContextHolder3.getAppContext();

                            SafeModeManager.recordIfEnabled(app, CrashType.NATIVE, null);
                        }
                    }

                    // For an ANR, the dump is serialized to JSON once. That JSON becomes both the
                    // returned extra info and the content of the uploaded custom log.
                    if (TextUtils.equals(type, "anr canary info")) {

                        if (ANRCanary.hasInit()) {

                            ANRCanary anrCanary = ANRCanary.getInstance();

                            ANRInfo anrInfo = anrCanary.dump();

                            if (anrInfo != null) {

                                extraLog = JsonUtils.toJson(anrInfo);

                                uploadAnrCustomLog(anrInfo, extraLog);

                            } else {

                                extraLog = "ANRCanary anr info dump failed.";
                            }

                        } else {

                            extraLog = "ANRCanary is not initialized.";
                        }
                    }
                }

                // Listeners run for every category and in every process. Each call is wrapped so
                // that one failing listener neither skips the rest nor changes the returned
                // string.
                for (OnCrashListener listener : getCrashListeners()) {

                    try {

                        listener.onCrash();

                    } catch (Throwable listenerTh) {

                        AssertUtil.reportFatal(listenerTh);
                    }
                }

            } catch (Throwable e) {

                // If the callback fails, the stack trace becomes the returned extra info, so the
                // crash report still shows what went wrong.
                extraLog = Log.getStackTraceString(e);

                AssertUtil.reportFatal(e);
            }

            return extraLog;
        }

        @Override
        public void onLogGenerated(File file, String type) {
        }

        @Override
        public void onCrashRestarting(boolean mainProcess) {
        }

        @Override
        public void onClientProcessLogGenerated(String key, File file, String content) {
        }

        @Override
        public void onAddCrashStats(
                @NonNull String processName,
                int crashType,
                int crashCount) {

            // crashType arrives as an int and is passed to the monitor target as its decimal
            // string.
            Logger4.info(TAG,
                    "崩溃进程" + processName + ",崩溃类型" + crashType + ",崩溃次数" + crashCount);

            // Same preference key that init reads. It falls back to "" when nothing is stored.
            String initialUtdid = SharedPrefsProvider.getDefault().
                    getString("com.calteno.open.initial.utdid", "");

            CrashMonitorTarget crashMonitorTarget = CrashMonitorTarget
                    .Builder.create()
                    .crashType(String.valueOf(crashType))
                    .process(processName)
                    .expCount(crashCount)
                    .deviceLevel(DeviceLevelHelper.getDeviceLevel())
                    .initialUtdid(initialUtdid)
                    .build();

            Seer.getMonitorTracker().monitor(crashMonitorTarget);
        }

        /**
         * 上传到日志服务.
         *
         * @param anrInfo {@link ANRInfo}
         * @param content anr info 的 Json 数据
         */
        public final void uploadAnrCustomLog(@NonNull ANRInfo anrInfo, @NonNull String content) {

            // Uses uptime milliseconds, so the logged cost is a duration and is unaffected by
            // wall-clock changes.
            long start = SystemClock.uptimeMillis();

            // Stays "" when there is no reason info, which leaves both the summary and the
            // signature empty.
            String sign = "";

            if (anrInfo.getAnrReasonInfo() != null) {

                sign += anrInfo.getAnrReasonInfo().getSignature();
            }

            // The ANR trace goes out as a log_anr_trace custom log with uploadNow set. Summary and
            // signature are both the ANR reason signature.
            CustomLogInfo customLogInfo = new CustomLogBuilder("log_anr_trace")
                    .summary(sign)
                    .signature(sign)
                    .content(content)
                    .uploadNow(true)
                    .build();

            CrashWrapper.generateCustomLog(customLogInfo);

            long cost = SystemClock.uptimeMillis() - start;

            Logger4.info(getTag(), "uploadAnrCustomLog: cost time " + cost);
        }
    }

    /**
     * Launcher 初始化执行时的 Log 收集器.
     */
    public static class InitLogCollector implements InitTaskExecutionSummaryCollector.IExecutionLogListener {

        /**
         * Each entry is followed by a comma, so appending "A" then "B" yields "A,B,". Access is
         * guarded by locking taskLog itself.
         */
        public final StringBuilder taskLog = new StringBuilder();

        /**
         * Keyed by task name, so a second error for the same task before init replaces the first.
         * Guarded by the collector's own lock, which is separate from the taskLog lock.
         */
        public final Map<String, Throwable> pendingErrors = new HashMap<>();

        @Override
        public void onTaskLogAppend(@NonNull String log) {
            synchronized (taskLog) {
                taskLog.append(log).append(",");
            }

            // Every append after crashApi exists schedules a re-upload of the whole buffer.
            // Entries appended before init stay in the buffer and are included in the next upload.
            if (CrashWrapper.getCrashApi() != null) {

                ThreadManager.runOnThreadPool(this::uploadTaskLink);
            }
        }

        @Override
        public void onAllInitTaskFinished() {
            // The chain is copied under the lock, so the monitor call runs without holding it.
            String chain;
            synchronized (taskLog) {
                chain = taskLog.toString();
            }
            Seer.getMonitorTracker().monitor(ChainMonitorTarget.ChainBuilder.create()
                    .withChain(chain)
                    .build());
        }

        @WorkerThread
        private void uploadTaskLink() {
            // The string is snapshotted under the lock and then written to the launcher_link
            // cached info that init created.
            String taskLink;
            synchronized (taskLog) {
                taskLink = taskLog.toString();
            }
            getCrashApi().addCachedInfo("launcher_link", taskLink);
        }

        public void logInitError(@NonNull final String task, @NonNull final Throwable e) {
            // An empty task name or a null throwable is dropped silently. Valid errors are handled
            // on the thread pool.
            if (!TextUtils.isEmpty(task) && e != null) {
                ThreadManager.runOnThreadPool(() -> reportOrDeferError(task, e));
            }
        }

        @WorkerThread
        private void reportOrDeferError(String task, Throwable e) {
            // After init, this error is uploaded first and then any deferred ones; Throwables from
            // either step are swallowed on the pool thread. Before init, the error waits in
            // pendingErrors.
            if (isInitialized()) {
                try {
                    uploadInitError(task, e);
                    flushPendingErrors();
                } catch (Throwable ignore) {
                }
            } else {
                synchronized (this) {
                    pendingErrors.put(task, e);
                }
            }
        }

        public final void flushPendingErrors() {
            // Uploads run while holding the collector lock, and clear runs only after the loop, so
            // if an upload throws, the remaining entries stay for the next flush.
            synchronized (this) {
                if (!pendingErrors.isEmpty()) {
                    for (Map.Entry<String, Throwable> entry : pendingErrors.entrySet()) {
                        uploadInitError(entry.getKey(), entry.getValue());
                    }
                    pendingErrors.clear();
                }
            }
        }

        public final void uploadInitError(@NonNull final String task, @NonNull final Throwable e) {
            // The signature is the task name's hashCode as a string, so errors from one task share
            // a signature. The content reads like "task:Foo\ntrace:...\n".
            String trace = Log.getStackTraceString(e);
            CustomLogInfo info = new CustomLogBuilder("inittask_error")
                    .signature(String.valueOf(task.hashCode()))
                    .content("task:" + task + "\ntrace:" + trace + "\n")
                    .uploadNow(true)
                    .build();
            generateCustomLog(info);
        }
    }

    public static void addUTagHeader() {
        // Returns early if there is no evaluation service or UTag upload is disabled. Otherwise it
        // sets wk_utag now and refreshes it on each evaluation change, rechecking the enable flag
        // every time.
        final IDeviceEvaluationService evaluationService = ServiceManager.instance.getService(IDeviceEvaluationService.class);
        if (evaluationService == null) {
            return;
        }
        if (!evaluationService.enableUploadUTag()) {
            return;
        }
        // Dereferences getCrashApi() without a null check, so this relies on crashApi already
        // being set, as it is inside init's non-null branch.
        getCrashApi().addHeaderInfo("wk_utag", String.valueOf(evaluationService.getEvaluationUTag()));
        evaluationService.registerEvaluationChangeListener(new IDeviceEvaluationChange() {
            @Override
            public void onEvaluationChange(int newHitUTag) {
                if (evaluationService.enableUploadUTag()) {
                    getCrashApi().addHeaderInfo("wk_utag", String.valueOf(newHitUTag));
                }
            }
        });
    }

    /**
     * 添加自定义头部信息, 该信息会被添加到崩溃日志中.
     */
    public static void addHeaderInfo2(String key, String val) {
        // A null key is skipped; a null value is still passed to the SDK.
        if (getCrashApi() != null && key != null) {
            getCrashApi().addHeaderInfo(key, val);
        }
    }

    public static void addPhoneNumHeader() {
        // Like addUTagHeader, this dereferences getCrashApi() directly. It is reached from init's
        // non-null branch and from the login subscriber, which init registers only after crashApi
        // exists.
        final IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        if (accountService == null) {
            return;
        }
        final String phoneNum = accountService.getPhoneNum();
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        getCrashApi().addHeaderInfo("phone_num", phoneNum);
    }

    /**
     * Builds text such as "[*] Task Id:5", then "    [*] Activity:..." and "        [*]
     * Fragment:...", marking with [*] the path from the current activity's task down to its top
     * fragment.
     */
    public static String dumpActivityTaskStack() {

        StringBuilder sb = new StringBuilder();

        SparseArray<Stack<Activity>> sparseArray;
        Activity topAc;

        try {
            sparseArray = MyActivityManager.getInstance().getActivityStacks();
            topAc = MyActivityManager.getInstance().getCurrentActivity();

            // If there are no stacks or no current activity, the whole output is "No TaskRecord.".
            if (sparseArray.size() > 0 && topAc != null) {

                for (int i = 0; i < sparseArray.size(); i++) {

                    int taskId = sparseArray.keyAt(i);

                    Stack<Activity> stack = sparseArray.get(taskId);

                    boolean weInTop = false;

                    // Only the task whose id matches the current activity's task id is marked [*].
                    if (taskId == topAc.getTaskId()) {

                        weInTop = true;
                        sb.append("[*] Task Id:").append(taskId).append('\n');

                    } else {

                        sb.append("[ ] Task Id:").append(taskId).append('\n');
                    }

                    if (CollectionUtils3.isCollectionEmpty(stack)) {

                        continue;
                    }

                    // Walks from the last stack element down to the first, so the top activity is
                    // printed first.
                    for (int ai = stack.size() - 1; ai >= 0; ai--) {

                        Activity activity = stack.get(ai);

                        ComponentName cn = activity.getComponentName();
                        final String activityName;

                        // Falls back to the simple class name when the activity has no
                        // ComponentName.
                        if (cn != null) {

                            activityName = cn.getClassName();

                        } else {

                            activityName = activity.getClass().getSimpleName();
                        }

                        // 栈顶 Activity 用 [*] 标出.
                        if (weInTop && ai == stack.size() - 1) {

                            sb.append("    [*] Activity:").append(activityName).append('\n');

                        } else {

                            sb.append("    [ ] Activity:").append(activityName).append('\n');
                        }

                        // Fragments are listed only for a FragmentActivity that is neither
                        // finishing nor destroyed.
                        if (!(activity instanceof FragmentActivity)
                                || activity.isFinishing()
                                || activity.isDestroyed()) {
                            continue;
                        }

                        List<Fragment> fragments = ((FragmentActivity) activity).
                                getSupportFragmentManager().
                                getFragments();

                        if (CollectionUtils3.isCollectionEmpty(fragments)) {
                            continue;
                        }

                        // Fragments are walked in reverse, so the last fragment in the list is
                        // printed first and counts as the top one.
                        for (int fi = fragments.size() - 1; fi >= 0; fi--) {

                            Fragment fragment = fragments.get(fi);

                            if (fragment == null) {
                                continue;
                            }

                            // Child fragments start 12 spaces in, 4 deeper than the 8-space indent
                            // of these top-level fragment lines.
                            int depth = 12;

                            // [*] requires all three conditions: the current task, the top
                            // activity of that task, and that activity's last fragment.
                            if (weInTop
                                    && ai == stack.size() - 1
                                    && fi == fragments.size() - 1) {

                                // 栈顶 Activity 的最后一个 Fragment 用 [*] 标出.
                                sb.append("        [*] Fragment:").append(fragment.getClass().getSimpleName()).append('\n');
                                appendFragmentTree(sb, fragment, true, depth);

                            } else {

                                sb.append("        [ ] Fragment:").append(fragment.getClass().getSimpleName()).append('\n');
                                appendFragmentTree(sb, fragment, false, depth);
                            }

                        }
                    }
                }

            } else {

                sb.append("No TaskRecord.");
            }
        } catch (Throwable e) {

            // Any Throwable ends the walk. The partial text is returned with a failure note, so
            // this method never throws.
            sb.append("dumpActivityTaskRecord failed: ").append(e.toString());
        }

        return sb.toString();
    }

    /**
     * 输出 Fragment 树.
     *
     * @param sb         StringBuilder
     * @param fragment   Fragment
     * @param weInTrunk  是否是 Fragment 的分支节点
     * @param leadSpaces 分支树状格式 ("[ ] Fragment") 缩进的空格数
     */
    public static void appendFragmentTree(@NonNull final StringBuilder sb,
                                          @NonNull final Fragment fragment,
                                          final boolean weInTrunk,
                                          final int leadSpaces) {
        // A fragment that is not added is logged and its child fragment manager is not queried.
        if (!fragment.isAdded()) {

            Logger4.info(TAG, "Fragment " + fragment + " has not been attached yet.");

            return;
        }

        FragmentManager fm = fragment.getChildFragmentManager();

        List<Fragment> children = fm.getFragments();

        if (children.size() > 0) {

            for (int ci = children.size() - 1; ci >= 0; ci--) {

                Fragment f = children.get(ci);

                if (f == null) {
                    continue;
                }

                // Writes the indentation for this level before the marker.
                for (int i = 0; i < leadSpaces; i++) {
                    sb.append(" ");
                }

                // Each level adds 4 spaces: 12, then 16, then 20, and so on.
                int newLeadSpaces = leadSpaces + 4;

                // [*] continues only along the last child of a [*] node, so at most one chain per
                // subtree is marked.
                if (weInTrunk && ci == children.size() - 1) {

                    sb.append("[*] Fragment:").append(f.getClass().getSimpleName()).append('\n');
                    appendFragmentTree(sb, f, true, newLeadSpaces);

                } else {

                    sb.append("[ ] Fragment:").append(f.getClass().getSimpleName()).append('\n');
                    appendFragmentTree(sb, f, false, newLeadSpaces);
                }
            }
        }
    }

    public static void initLeakUploader() {
        // Runs only in debug builds. The class is looked up by name, and any reflection Exception
        // is ignored, so a missing class does nothing.
        if (!AppContextHolder3.isDebug()) {
            return;
        }
        try {
            Class<?> cls = Class.forName("com.calteno.open.launcher.crash.LeakUploader");
            Method method = cls.getMethod("init");
            method.invoke(cls);
        } catch (Exception ignore) {
        }
    }

    public static void init(@NonNull Context context) {
        // If this returns null, all header and callback setup is skipped, but the crash handler is
        // still installed and initialized is still set.
        crashApi = CrashApi.createInstanceEx(context, appId,
                AppContextHolder3.isDebug(), createInitBundle(context),
                new CrashClient()
        );
        if (crashApi != null) {
            final String buildId = getBuildId(context);
            if (!TextUtils.isEmpty(buildId)) {
                crashApi.addHeaderInfo("buildId", buildId);
            }

            final String initialUtdid = SharedPrefsProvider.getDefault().getString("com.calteno.open.initial.utdid", "");
            final String utdid = UTDevice.getUtdid(AppContextHolder3.getAppContext());
            // initial_utdid is added only when a stored value exists and differs from the current
            // utdid. For example, stored "X" with current "Y" sends both headers.
            if (!TextUtils.isEmpty(initialUtdid) && !TextUtils.equals(initialUtdid, utdid)) {
                crashApi.addHeaderInfo("initial_utdid", initialUtdid);
            }
            crashApi.addHeaderInfo("utdid", utdid);
            crashApi.addHeaderInfo("patchid", InstantPatchUtil.getInstance().getPatchVersion());
            crashApi.addHeaderInfo("wk_channel", ChannelHelper.getChannelFromContext(AppContextHolder3.getAppContext()));
            addPhoneNumHeader();
            addUTagHeader();

            // These category strings must match the ones compared in
            // CrashClient.onGetCallbackInfo.
            crashApi.registerInfoCallback("java_crash_category", 16);
            crashApi.registerInfoCallback("native_crash_category", 1);
            crashApi.registerInfoCallback("anr canary info", 1048576);

            // One flag value is shared by all three cached-info slots created below.
            final int flag = 1048593;

            crashApi.createCachedInfo("activity_task_stack",
                    1,
                    flag);

            // activity_task_stack is rebuilt on every top-activity change. The dump runs on the
            // thread pool.
            TopActivityTracker.addTopActivityListener((oldActivity, newActivity) -> {
                ThreadManager.runOnThreadPool(() -> {
                    crashApi.addCachedInfo("activity_task_stack", dumpActivityTaskStack());
                });
            });
            // 初始化Launcher link
            crashApi.createCachedInfo("launcher_link",
                    1, flag);
            // 创建TLog cached info
            crashApi.createCachedInfo("tlog_info", 1, flag);

            // Only the main process listens for logins, and only when an account service is
            // available.
            if (ProcessUtils.isMainProcess() && ServiceManager.instance.getService(IAccountService.class) != null) {
                EventBus.getDefault().register(loginSubscriber);
            }
            initLeakUploader();
        }
        UncaughtExceptionGuard.installCrashHandler();
        // Set even when crashApi is null. After this, InitLogCollector uploads errors directly
        // instead of deferring them, and generateCustomLog skips the upload when crashApi is null.
        initialized = true;
    }

    @NonNull
    public static Bundle createInitBundle(@NonNull Context context) {
        Bundle initBundle = new Bundle();
        initBundle.putString("mSubVersion", AppContextHolder3.isDebug() ? "debug" : "release");
        // mBuildId comes from the build.seq meta-data, while init's buildId header comes from the
        // build.id meta-data.
        final String buildId = getBuildSeq(context);
        if (!TextUtils.isEmpty(buildId)) {
            initBundle.putString("mBuildId", buildId);
        }
        initBundle.putBoolean("mDebug", AppContextHolder3.isDebug());
        // Log backup, printing stack infos and the -1 restart interval are debug-only. Release
        // builds encrypt logs instead.
        initBundle.putBoolean("mBackupLogs", AppContextHolder3.isDebug());
        initBundle.putString("mLogsBackupPathName", "");
        initBundle.putBoolean("mEncryptLog", !AppContextHolder3.isDebug());
        // Debug builds pass 0; release builds pass 2097152.
        initBundle.putInt("mLogMaxBytesLimit", AppContextHolder3.isDebug() ? 0 : 2097152);

        if (AppContextHolder3.isDebug()) {
            initBundle.putInt("mCrashRestartInterval", -1);
            initBundle.putBoolean("mPrintStackInfos", true);
        }

        // 开启统计上传功能
        initBundle.putBoolean("mEnableStatReport", true);
        // 50 * 1024 * 1024 = 52,428,800 bytes per day.
        initBundle.putLong("mMaxUploadBytesPerDay", 50 * 1024 * 1024);
        initBundle.putInt("mMaxUploadCustomLogCountPerDay", 200);
        initBundle.putInt("mMaxCustomLogCountPerTypePerDay", 60);

        return initBundle;
    }

    /**
     * 生成自定义日志, 不可在主线程调用.
     *
     * @param info Custom Log Info
     * @see CustomLogInfo
     * @see CustomLogBuilder
     */
    @WorkerThread
    public static void generateCustomLog(@NonNull CustomLogInfo info) {

        // The calling thread is checked before any work. SDK failures are logged and not rethrown.
        AssertUtil.failIfMainThread();

        try {

            if (crashApi != null) {
                crashApi.generateCustomLog(info);
            }

        } catch (Throwable e) {

            Logger4.error(TAG, "generateCustomLog ", e);
        }
    }

    /**
     * {@link #generateCustomLog(CustomLogInfo)} 的异步版本.
     *
     * @param info Custom Log Info
     */
    public static void generateCustomLogAsync(@NonNull final CustomLogInfo info) {

        // On the main thread the work is posted to the thread pool. On any other thread it runs
        // inline, so there the call is synchronous.
        Runnable runnable = () -> generateCustomLog(info);

        if (ThreadManager.isMainThread()) {
            ThreadManager.runOnThreadPool(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Called from CrashClient.onGetCallbackInfo for every registered crash category.
     */
    public interface OnCrashListener {
        /**
         * 有 crash 发生时回调.
         */
        public void onCrash();
    }

    /**
     * 返回 build id.
     * <blockquote>AppUtils.getMetaData(context, "com.calteno.open.crashsdk.build.id")</blockquote>
     *
     * @param context Context
     * @return string of build id, never null.
     */
    public static String getBuildId(@NonNull Context context) {
        // Converts missing meta-data to "", so callers only need an isEmpty check.
        final String buildId = AppUtils.getMetaData(context, "com.calteno.open.crashsdk.build.id");
        return buildId == null ? "" : buildId;
    }

    /**
     * 获取构建序列号.
     * <pre>AppUtils.getMetaData(context, "com.calteno.open.crashsdk.build.seq")</pre>
     *
     * @param context Context
     * @return build seq or empty string if not set
     */
    public static String getBuildSeq(@NonNull Context context) {
        final String seq = AppUtils.getMetaData(context, "com.calteno.open.crashsdk.build.seq");
        return seq == null ? "" : seq;
    }

    /**
     * CopyOnWriteArrayList lets addCrashListener run while the crash callback is iterating. That
     * loop works on a snapshot and cannot throw ConcurrentModificationException.
     */
    public static List<OnCrashListener> crashListeners = new CopyOnWriteArrayList<>();

    public static void addCrashListener(OnCrashListener onCrashListener) {
        crashListeners.add(onCrashListener);
    }

    public static void notifyExit() {
        // Does nothing before init, or when CrashApi creation returned null.
        if (crashApi != null) {
            crashApi.onExit();
        }
    }

    public static void reportCrashStats(boolean currentProcessOnly) {
        // Always logs the request, even when crashApi is null and nothing is forwarded.
        Logger4.info(TAG, "reportCrashStats: CrashApi=" + crashApi + " currentProcessOnly=" + currentProcessOnly);
        if (crashApi != null) {
            crashApi.reportCrashStats(currentProcessOnly);
        }
    }
}
