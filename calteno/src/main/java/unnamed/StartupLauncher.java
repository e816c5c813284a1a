/*
 * Drives app startup in two phases: an application stage run from runApplicationStage, then a
 * first-activity stage triggered through the activity manager's startup listener. createStage
 * picks one launcher by process (main, ':channel', ':download', a check on UCSetupService,
 * otherwise a plain config), and each phase calls that launcher's stage listener. Boot completion
 * is signalled by finishLaunch, which is reached either when the APM launch listener reports
 * status 4 or when a 5-second fallback message fires after the first activity. launchFinished
 * keeps the signal to a single notification, and the pending timer is cleared when either path
 * finishes launch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.taobao.windvane.extra.uc.UCSetupService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.application.common.Apm;
import com.taobao.application.common.ApmManager;
import com.calteno.open.framework.MyActivityManager;
import com.calteno.open.launcher.tasks.TasksProvider;

/**
 * app启动器入口
 * 启动任务遵循先进行application生命周期任务，再启动activity生命周期任务
 */
public class StartupLauncher {
    @NonNull
    public BaseLauncherTask launchStage;
    @NonNull
    public Application application;

    @Nullable
    public Activity currentActivity;

    public Handler handler;
    public boolean firstLaunchDone;
    private boolean launchFinished;

    @NonNull
    public LaunchTimeTracker launchRecorder;

    public Apm.OnAppLaunchListener launchListener;

    /**
     * @param application 使用的范围Manifest的Application
     */
    public StartupLauncher(@NonNull Application application, @NonNull LaunchTimeTracker trackerManager) {
        CallStatsTracker.getInstance().onLaunch();
        this.application = application;
        // The task provider built here reads currentActivity on each call, so tasks see an
        // activity only while onActivityCreated has set it.
        launchStage = createStage(application);

        this.launchRecorder = trackerManager;
        initHandler();
        // Registered after launchRecorder and handler are set, because onActivityCreated uses
        // both.
        MyActivityManager.getInstance().setStartupListener(
                this::onActivityCreated);
    }

    private void onLaunchStatusChanged(int type, int status) {
        Logger4.log("DAGLauncher", "StartupManager, onLaunchChanged= type " + type + ", status:" + status);
        // Only status 4 ends launch here; other statuses are just logged. Because finishLaunch
        // runs at most once, this path and the fallback timer can both arrive without notifying
        // twice.
        if (status == 4) {
            launchRecorder.onViewInteractive();
            launchRecorder.onLaunchCompleted();
            finishLaunch();
            ApmManager.removeAppLaunchListener(launchListener);
        }
    }

    public final void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                Logger4.log("DAGLauncher", "handleMessage: msg= " + msg.toString());
                // Message 1 is the fallback timeout posted by sendDelayedMessage; returning false
                // for anything else leaves it to the handler's default dispatch.
                switch (msg.what) {
                    case 1:
                        finishLaunch();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public final BaseLauncherTask createStage(@NonNull Application application) {
        TasksProvider taskProvider = new TasksProvider() {
            @NonNull
            @Override
            public Application getApplication() {
                return application;
            }

            @Nullable
            @Override
            public Activity getCurrentActivity() {
                return StartupLauncher.this.currentActivity;
            }
        };
        // Checks run in order, so the main process is matched before any suffix test; a process
        // matching none gets AppLauncherConfig, which receives no task provider.
        if (ProcessUtils.isMainProcess()) {
            return new DAGLauncher(application, new StageTaskChainGenerator(), taskProvider);
        } else if (ProcessUtils.getProcessName().endsWith(":channel")) {
            return new LauncherInitializer(application, new StageTaskChainGenerator(), taskProvider);
        } else if (ProcessUtils.getProcessName().endsWith(":download")) {
            return new LauncherDagInitializer(application, new StageTaskChainGenerator(), taskProvider);
        } else if (UCSetupService.l(application.getBaseContext())) {
            return new DagInitializer(application, new StageTaskChainGenerator(), taskProvider);
        } else {
            return new AppLauncherConfig(application);
        }
    }

    /**
     * 执行Application阶段的启动任务
     */
    public void runApplicationStage() {
        Logger4.log("DAGLauncher", launchStage.getClass().getSimpleName() + " start m-a Stage");
        // uptimeMillis excludes deep sleep, so device suspension does not inflate the measured
        // cost of onAppCreated.
        long start = SystemClock.uptimeMillis();
        launchStage.getLauncherStageListener().onAppCreated(application);
        long time = SystemClock.uptimeMillis() - start;
        launchRecorder.setFirstPageCostTime(time);
        Logger4.log("DAGLauncher", launchStage.getClass().getSimpleName() + " done m-a Stage, cost=" + time);

        launchRecorder.onApplicationInitFinish();
        // The APM listener is registered only after the application stage, so launch status
        // callbacks are observed from this point on.
        registerAppLaunchListener();
    }

    /**
     * 通知启动任务完成
     */
    public final void notifyBootFinished() {
        launchStage.getLauncherStageListener().onBootFinished();
        // Push state is reported only from the main process, while every process's stage still
        // receives onBootFinished.
        if (ProcessUtils.isMainProcess()) {
            PushStateReporter.report();
        }

    }

    public void onActivityCreated(@NonNull Activity activity) {
        // The recorder is told on each activity creation whether it is the first; only the first
        // runs the activity stage.
        launchRecorder.onFirstActivityCreated(!firstLaunchDone);

        if (!firstLaunchDone) {
            // currentActivity is visible through the task provider only during the activity stage
            // and is reset to null afterwards.
            currentActivity = activity;
            long start = SystemClock.uptimeMillis();
            launchStage.getLauncherStageListener().onFirstActivityCreated(activity);
            launchRecorder.setPageSwitchCostTime(SystemClock.uptimeMillis() - start);
            currentActivity = null;

            // Starts the fallback timer (1000 * 5 = 5000 ms) that finishes launch if APM never
            // reports status 4.
            sendDelayedMessage();
            firstLaunchDone = true;
        }

    }

    public final void finishLaunch() {
        // Guards against a second boot notification when both the timer and the APM callback
        // arrive.
        if (launchFinished) {
            return;
        }
        launchFinished = true;
        // Cancels the fallback message so it cannot fire after completion.
        removePendingMessages();
        notifyBootFinished();
    }

    public final void registerAppLaunchListener() {

        launchListener = (type, status) -> onLaunchStatusChanged(type, status);

        ApmManager.addAppLaunchListener(launchListener);
    }

    public final void removePendingMessages() {
        // handler is null until initHandler runs, so these helpers do nothing before then.
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    public final void sendDelayedMessage() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1000 * 5);
        }
    }
}
