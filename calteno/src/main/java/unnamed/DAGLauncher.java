/*
 * Runs app startup work as a series of named stages. Each stage is created with createStage,
 * filled by the task chain generator, and then passed to schedule with a policy. "m-a" runs when
 * the app is created, and "m-f-a" runs when the first activity is created, with its chain chosen
 * from that activity. After boot finishes, "m-b-f" runs on a pool thread and then posts "m-idle"
 * through a frame callback. Both of those stages set the shared launchStarted flag; the executor
 * built in createSchedulerConfig has this object as its interceptor, and adjustParam reads that
 * flag.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.taobao.android.job.core.DAGSchedulerConfig;
import com.taobao.android.job.core.DAGStage;
import com.taobao.android.job.core.DAGTaskChain;
import com.taobao.android.job.core.SchedulePolicy;
import com.taobao.android.job.core.helper.ThreadPoolHelpers;
import com.taobao.android.job.core.task.TaskProvider;
import com.calteno.open.initbase.DAGExecutor;
import com.calteno.open.initbase.InitTaskExecutionSummaryCollector;
import com.calteno.open.initbase.OnLauncherStageListener;
import com.calteno.open.initbase.tasks.ITaskChainGenerator;

public class DAGLauncher extends BaseLauncherTask implements DAGExecutor.Interceptor {

    /**
     * Computed once, when the class loads, with factor 0.0; adjustParam reports it as the second
     * counter.
     */
    public static final int POOL_SIZE = ThreadPoolHelpers.poolSize(0.0D);
    /**
     * Written inside runnables on the thread pool and in the frame callback, and read in
     * adjustParam, so volatile makes the write visible to other threads.
     */
    public volatile boolean launchStarted = false;

    public DAGLauncher(Application application, ITaskChainGenerator taskChainGenerator, TaskProvider<String, Boolean> taskProvider) {
        super(application, taskChainGenerator, taskProvider);
    }

    @Override
    public boolean adjustParam(@NonNull Counters counters) {
        // Until a boot-finished or idle stage has begun, the counters are left untouched and false
        // is returned.
        if (this.launchStarted) {
            counters.first = 1;
            counters.second = POOL_SIZE;
            counters.third  = 1;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public DAGSchedulerConfig<String, Boolean> createSchedulerConfig() {
        // Core and maximum thread counts are given the same value, derived with factor 0.5.
        int coreThreadCount = ThreadPoolHelpers.poolSize(0.5D);
        int maximumThreadCount = coreThreadCount;
        DAGExecutor.Interceptor interceptor = this;
        // Passing this as the interceptor is what routes the executor's adjustParam calls back to
        // launchStarted.
        DAGExecutor dagExecutor = ExecutorFactory.newExecutorWithInterceptor( "launcher"
                , coreThreadCount
                , maximumThreadCount
                , 10
                , interceptor
        );
        DAGSchedulerConfig<String, Boolean> config = new DAGSchedulerConfig<>(dagExecutor);
        return config;
    }


    @Override
    public void onAppCreated(Context context) {
        // The chain must be filled by the generator before schedule is called, because the stage
        // is scheduled with whatever tasks it holds at that moment.
        DAGStage<String, Boolean> stage = createStage("m-a");
        DAGTaskChain<String> taskChain = DAGTaskChain.from(stage);
        taskChainGenerator.generateAppCreatedTaskChain(taskChain);
        schedule(SchedulePolicy.DEFERRABLE, stage);
    }


    /**
     * 开机加载
     */
    @Override
    public void onBootFinished() {
        /*
         * The following startBootFinishedStage() may be invoked later.
         */
        ThreadManager.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Runs on the thread pool rather than on the thread that delivered onBootFinished.
                startBootFinishedStage();
            }
        });

    }

    public final void startBootFinishedStage() {

        Logger4.log("DAGLauncher", "start m-b-f Stage");

        // Set before the stage is built and scheduled, so adjustParam already returns true while
        // this stage's tasks are being added.
        launchStarted = true;

        // The logged cost covers only building and scheduling the stage, up to the point where
        // schedule returns.
        long startTime = System.currentTimeMillis();

        DAGStage<String, Boolean> stage = createStage("m-b-f");
        DAGTaskChain<String> taskChain = DAGTaskChain.from(stage);

        taskChainGenerator.generateBootFinishedTaskChain(taskChain);
        schedule(SchedulePolicy.DEFERRABLE, stage);

        Logger4.log(
                "DAGLauncher"
                , "done m-b-f Stage, normal launch, cost=" + (System.currentTimeMillis() - startTime)
        );

        //调度下一个Stage
        FrameCallbackScheduler.scheduleFrameCallback(new Runnable() {
            @Override
            public void run() {
                // The idle stage starts only after the boot-finished stage has been scheduled,
                // because it is posted from the end of that method.
                startIdleStage();
            }
        });
    }

    //idle
    public final void startIdleStage() {
        Logger4.log("DAGLauncher", "start m-idle Stage");
        // Set again here because this public method can also be called directly, without going
        // through startBootFinishedStage.
        launchStarted = true;
        long startTime = System.currentTimeMillis();
        DAGStage<String, Boolean> stage = createStage("m-idle");
        DAGTaskChain<String> taskChain = DAGTaskChain.from(stage);

        taskChainGenerator.generateIdleTaskChain(taskChain);
        // Unlike every other stage in this class, which uses DEFERRABLE, the idle stage uses
        // IMMEDIATE_NON_TERMINATING.
        schedule(SchedulePolicy.IMMEDIATE_NON_TERMINATING, stage);
        // The execution summary is reported after the idle stage, the last one in the
        // boot-finished sequence, has been scheduled.
        InitTaskExecutionSummaryCollector collector = InitTaskExecutionSummaryCollector.getInstance();
        collector.report();
        Logger4.log(
                "DAGLauncher"
                , "done m-idle Stage, normal launch, cost=" + (System.currentTimeMillis() - startTime)
        );
    }


    @Override
    public void onFirstActivityCreated(@NonNull Activity activity) {
        // A launch-related intent takes the normal path; any other activity lets startWakedStage
        // pick the chain from the activity's type.
        if (LauncherActivityChecker.isLaunchRelated(activity.getIntent())) {
            startNormalWakedStage();
        } else {
            startWakedStage(activity);
        }
    }

    //normal
    public final void startNormalWakedStage() {
        Logger4.log("DAGLauncher", "start m-f-a Stage, normal launch");
        long startTime = System.currentTimeMillis();

        DAGStage<String, Boolean> stage = createStage("m-f-a");
        DAGTaskChain<String> taskChain = DAGTaskChain.from(stage);

        taskChainGenerator.generateNormalWakedTaskChain(taskChain);
        schedule(SchedulePolicy.DEFERRABLE, stage);

        Logger4.log(
                "DAGLauncher"
                , "done m-f-a Stage, normal launch, cost=" + (System.currentTimeMillis() - startTime)
        );
    }

    public void startWakedStage(Activity activity) {
            Logger4.log("DAGLauncher", "start m-f-a Stage, schema Waked");
            long startTime = System.currentTimeMillis();

            DAGStage<String, Boolean> stage = createStage("m-f-a");
            DAGTaskChain<String> taskChain = DAGTaskChain.from(stage);

        // A main activity gets the scheme chain and a home activity gets the push chain; anything
        // else falls back to the normal chain. The stage is named "m-f-a" in every case.
        if (LauncherActivityChecker.isMainActivity(activity)) {
            taskChainGenerator.generateSchemeWakedTaskChain(taskChain);
        } else if (LauncherActivityChecker.isHomeActivity(activity)) {
            taskChainGenerator.generatePushWakedTaskChain(taskChain);
        } else {
            taskChainGenerator.generateNormalWakedTaskChain(taskChain);
        }

            schedule(SchedulePolicy.DEFERRABLE, stage);
            Logger4.log(
                    "DAGLauncher"
                    , "done m-f-a Stage, normal launch, cost=" + (System.currentTimeMillis() - startTime)
            );
    }

    @NonNull
    @Override
    public OnLauncherStageListener getLauncherStageListener() {
        return this;
    }
}
