/*
 * Runs startup work as a graph of tasks. When the app is created, it builds one stage named "m-a",
 * lets the injected ITaskChainGenerator add tasks to that stage's chain, and schedules the stage
 * with the DEFERRABLE policy. The scheduler runs tasks on an executor tied to the current process
 * name and sized by threadCount, and the initializer itself is returned as the stage listener.
 * Each method first checks AndroidInstantRuntime for a patch under its key and, if one exists,
 * hands the whole call to $ipChange.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.job.core.DAGSchedulerConfig;
import com.taobao.android.job.core.DAGStage;
import com.taobao.android.job.core.DAGTaskChain;
import com.taobao.android.job.core.SchedulePolicy;
import com.taobao.android.job.core.helper.ThreadPoolHelpers;
import com.taobao.android.job.core.task.TaskProvider;
import com.calteno.open.initbase.OnLauncherStageListener;
import com.calteno.open.initbase.tasks.ITaskChainGenerator;

public class DagInitializer extends BaseLauncherTask {
    private static transient IpChange $ipChange;
    /**
     * Computed once when the class loads and shared by every instance; it is passed as both size
     * arguments of the executor.
     */
    public static final int threadCount = ThreadPoolHelpers.poolSize(0.0);

    public DagInitializer(Application application, ITaskChainGenerator iTaskChainGenerator, TaskProvider<String, Boolean> taskProvider) {
        super(application, iTaskChainGenerator, taskProvider);
    }

    @Override
    public DAGSchedulerConfig<String, Boolean> createSchedulerConfig() {
        if (AndroidInstantRuntime.support(DagInitializer.$ipChange, "6206")) {
            return (DAGSchedulerConfig)DagInitializer.$ipChange.ipc$dispatch("6206", new Object[]{this});
        }
        // The executor is identified by the name of the process this runs in.
        return new DAGSchedulerConfig<String, Boolean>(ExecutorFactory.newExecutor(ProcessUtils.getProcessName(), threadCount, threadCount, 5));
    }

    @Override
    @NonNull
    public OnLauncherStageListener getLauncherStageListener() {
        if (AndroidInstantRuntime.support(DagInitializer.$ipChange, "6034")) {
            return (OnLauncherStageListener)DagInitializer.$ipChange.ipc$dispatch("6034", new Object[]{this});
        }
        return this;
    }

    @Override
    public void onAppCreated(Context context) {
        if (AndroidInstantRuntime.support(DagInitializer.$ipChange, "6276")) {
            DagInitializer.$ipChange.ipc$dispatch("6276", new Object[]{this, context});
            return;
        }
        DAGStage<String, Boolean> stage = this.createStage("m-a");
        DAGTaskChain<String> chain = DAGTaskChain.from(stage);
        // The chain is built from the stage, so tasks the generator adds here end up in the stage
        // that is scheduled next.
        this.taskChainGenerator.generateUCSubProcessTaskChain(chain);
        this.schedule(SchedulePolicy.DEFERRABLE, stage);
    }
}
