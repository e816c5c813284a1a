/*
 * Maps launch task ids to shared BaseTask instances for the job framework and returns them with
 * the Application and current Activity attached. The registry is a static map filled once, when
 * the class initialises, with built-in tasks followed by any tasks from an IInitTasks service
 * found through ServiceManager. Because the service tasks are added last, a service task whose key
 * matches a built-in one replaces it. Subclasses supply the Application and Activity, and
 * provideTask sets both on the shared instance before returning it.
 */
package com.calteno.open.launcher.tasks;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.android.job.core.task.Task;
import com.taobao.android.job.core.task.TaskProvider;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.init.IInitTasks;

import java.util.HashMap;
import java.util.Map;

import unnamed.InitBeeDbTask;
import unnamed.SeerInitTask;
import unnamed.BroadcastProxyTask;
import unnamed.ShareInitTask;
import unnamed.PackageSignCheckTask;
import unnamed.SimulatorDetectTask;
import unnamed.CommonDbInitTask;
import unnamed.SplashDownloaderInitTask;
import unnamed.CrashSdkInitTask;
import unnamed.ThemeManagerInitTask;
import unnamed.DeviceEvaluationTask;
import unnamed.ThemeInitTask;
import unnamed.FixScreenOrientationTask;
import unnamed.ToastCustomInitTask;
import unnamed.TypefaceInitTask;
import unnamed.UiHijackDetectTask;
import unnamed.GrayScaleTask;
import unnamed.UtdidResetTask;
import unnamed.HookDetectTask;
import unnamed.UtdidInitTask;
import unnamed.HttpDnsInitTask;
import unnamed.VideoInitTask;
import unnamed.ImageKnifeInitTask;
import unnamed.PopLayerInitTask;
import unnamed.LoadVideoSoTask;
import unnamed.PositiveUploadLogTask;
import unnamed.MessengerInitTask;
import unnamed.NetworkInitTask;
import unnamed.SafeModeInitTask;
import unnamed.NightModeInitTask;
import unnamed.OnePushInitTask;
import unnamed.AliRecordInitTask;
import unnamed.DebugFeatureInitTask;
import unnamed.FastJsonInitTask;
import unnamed.HotFixInitTask;
import unnamed.ParallaxInitTask;
import unnamed.PreConnectTask;
import unnamed.CrashStatsInitTask;
import unnamed.PushTokenReportTask;
import unnamed.EmasHaInitTask;
import unnamed.RootDetectTask;
import unnamed.AnrTraceInitTask;
import unnamed.RouterPathInitTask;
import unnamed.AppMonitorTask;
import unnamed.RouterInitTask;
import unnamed.AssetServiceInitTask;
import unnamed.RxJavaInitTask;

public abstract class TasksProvider implements TaskProvider<String, Boolean> {
    /**
     * Built once when the class initialises; each key maps to a single instance, so every
     * provideTask call for an id returns and changes the same object. Lookups must use these exact
     * strings, including "app_monitor" and "broadcast_proxy", which lack the inittask_ prefix.
     */
    public static final Map<String, BaseTask> taskRegistry = new HashMap<String, BaseTask>() {{
        put("inittask_parallax", new ParallaxInitTask());
        put("inittask_utdid", new UtdidInitTask());
        put("inittask_crash_sdk", new CrashSdkInitTask());
        put("inittask_pre_connect", new PreConnectTask());
        put("inittask_agua", new InitAguaTask());
        put("inittask_splash_downloader", new SplashDownloaderInitTask());
        put("inittask_router", new RouterInitTask());
        put("inittask_rx_java", new RxJavaInitTask());
        put("inittask_seer", new SeerInitTask());
        put("inittask_bee_db", new InitBeeDbTask());
        put("inittask_common_db", new CommonDbInitTask());
        put("inittask_emas_ha", new EmasHaInitTask());
        put("inittask_image_knife", new ImageKnifeInitTask());
        put("inittask_network", new NetworkInitTask());
        put("inittask_httpdns", new HttpDnsInitTask());
        put("inittask_anr_trace", new AnrTraceInitTask());
        put("inittask_theme_mgr", new ThemeManagerInitTask());
        put("inittask_load_video_so", new LoadVideoSoTask());
        put("inittask_theme", new ThemeInitTask());
        put("inittask_debug_feature", new DebugFeatureInitTask());
        put("inittask_messenger_service", new MessengerInitTask());
        put("inittask_one_push", new OnePushInitTask());
        put("inittask_video", new VideoInitTask());
        put("inittask_router_path", new RouterPathInitTask());
        put("inittask_report_crash_stats", new CrashStatsInitTask());
        put("inittask_report_push_device_token", new PushTokenReportTask());
        put("inittask_gray_scale", new GrayScaleTask());
        put("inittask_night_mode", new NightModeInitTask());
        put("inittask_toast_custom", new ToastCustomInitTask());
        put("inittask_share", new ShareInitTask());
        put("inittask_fastjson", new FastJsonInitTask());
        put("inittask_utdid_reset", new UtdidResetTask());
        put("inittask_hot_fix", new HotFixInitTask());
        put("inittask_root_detect", new RootDetectTask());
        put("inittask_hook_detect", new HookDetectTask());
        put("inittask_ui_hijack_detect", new UiHijackDetectTask());
        put("inittask_check_package_valid", new PackageSignCheckTask());
        put("inittask_simulator_detect", new SimulatorDetectTask());
        put("inittask_positive_upload_log", new PositiveUploadLogTask());
        put("inittask_device_evaluation", new DeviceEvaluationTask());
        put("inittask_typeface", new TypefaceInitTask());
        put("inittask_fix_scr_ori", new FixScreenOrientationTask());
        put("inittask_poplayer", new PopLayerInitTask());
        put("inittask_alirecord", new AliRecordInitTask());
        put("app_monitor", new AppMonitorTask());
        put("inittask_safemode", new SafeModeInitTask());
        put("broadcast_proxy", new BroadcastProxyTask());
        put("inittask_asset_service", new AssetServiceInitTask());

        // The service lookup happens only here; if ServiceManager has no IInitTasks service when
        // the class initialises, the registry holds the built-in tasks alone for the life of the
        // process.
        IInitTasks tasks = ServiceManager.instance.getService(IInitTasks.class);
        if (tasks != null) {
            // putAll overwrites on key clashes, so a service task with an id such as
            // "inittask_agua" takes the place of the built-in entry.
            this.putAll(tasks.getAllTasks());
        }
    }};

    @NonNull
    public abstract Application getApplication();

    @Nullable
    public abstract Activity getCurrentActivity();


    @Override
    public @Nullable Task<String, Boolean> provideTask(String s) {
        // An id with no entry returns null from the map and so null from this method.
        final BaseTask task = taskRegistry.get(s);
        if (task != null) {
            // The Application is set again on every call, since the shared instance may be handed
            // out more than once.
            task.setApplication(getApplication());
            final Activity currentActivity = getCurrentActivity();
            // When no Activity is current, the task keeps whatever Activity an earlier call set on
            // it.
            if (currentActivity != null) {
                task.setActivity(currentActivity);
            }
            return task;
        }

        return null;
    }
}
