/*
 * Builds a DAG scheduler from a configuration that the subclass supplies, then uses it to create
 * and run named stages of String-keyed tasks that yield Boolean results. The constructor stores
 * the application, the chain generator and the task provider, then asks the subclass for a config.
 * A null config leaves the scheduler null, and createStage and schedule then return null instead
 * of working. Stages are built with the shared task provider, and each stage run through schedule
 * is also passed to the execution summary collector singleton.
 */
package unnamed;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.job.core.DAGScheduler;
import com.taobao.android.job.core.DAGSchedulerConfig;
import com.taobao.android.job.core.DAGSchedulers;
import com.taobao.android.job.core.DAGStage;
import com.taobao.android.job.core.SchedulePolicy;
import com.taobao.android.job.core.task.ExecutionResults;
import com.taobao.android.job.core.task.ExecutionSummary;
import com.taobao.android.job.core.task.TaskProvider;
import com.calteno.open.initbase.InitTaskExecutionSummaryCollector;
import com.calteno.open.initbase.OnLauncherStageListener;
import com.calteno.open.initbase.tasks.ITaskChainGenerator;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseLauncherTask extends LauncherStageListener {
    /**
     * Checked at the top of each method. When AndroidInstantRuntime reports support for the
     * method's id string, the receiver and arguments go to ipc$dispatch, and its return value
     * replaces the normal body.
     */
    private static transient IpChange $ipChange;
    public Application application;
    @Nullable
    public final DAGScheduler<String, Boolean> scheduler;
    public final AtomicReference<ScheduledExecutorService> scheduledExecutorRef = new AtomicReference<>(null);
    public ITaskChainGenerator taskChainGenerator;
    public TaskProvider<String, Boolean> taskProvider;

    public BaseLauncherTask(Application application, ITaskChainGenerator taskChainGenerator, TaskProvider<String, Boolean> taskProvider) {
        this.application = application;
        this.taskChainGenerator = taskChainGenerator;
        this.taskProvider = taskProvider;
        // createSchedulerConfig runs inside this constructor, before any subclass constructor
        // body, so an implementation can rely only on the three fields assigned just above.
        DAGSchedulerConfig<String, Boolean> config = createSchedulerConfig();
        if (config != null) {
            this.scheduler = DAGSchedulers.with(config);
        } else {
            this.scheduler = null;
        }
    }

    public abstract DAGSchedulerConfig<String, Boolean> createSchedulerConfig();

    public DAGStage<String, Boolean> createStage(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "103")) {
            return (DAGStage) ipChange.ipc$dispatch("103", new Object[]{this, str});
        } else if (this.scheduler == null) {
            return null;
        } else {
            return this.scheduler.createStage(str, this.taskProvider);
        }
    }

    /**
     * Subclasses must return a non-null listener.
     */
    @NonNull
    public abstract OnLauncherStageListener getLauncherStageListener();

    public Pair<ExecutionResults<String, Boolean>, ExecutionSummary> schedule(SchedulePolicy schedulePolicy, DAGStage<String, Boolean> stage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "184")) {
            return (Pair) ipChange.ipc$dispatch("184", new Object[]{this, schedulePolicy, stage});
        } else if (this.scheduler == null) {
            return null;
        } else {
            Pair<ExecutionResults<String, Boolean>, ExecutionSummary> result = this.scheduler.schedule(schedulePolicy, stage);
            // Collection happens after schedule returns, and it is given the stage rather than the
            // returned summary.
            InitTaskExecutionSummaryCollector.getInstance().collect(stage);
            return result;
        }
    }
}
