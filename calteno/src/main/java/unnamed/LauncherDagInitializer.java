/*
 * Launcher task that gives its DAG scheduler a "launcher" executor sized by poolSize. Once the app
 * is created, it schedules a stage named "m-a" with the deferrable policy. Before that stage is
 * scheduled, it is wrapped in a task chain that the inherited taskChainGenerator fills with its
 * download-process tasks. The object itself also serves as the stage listener.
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

public class LauncherDagInitializer extends BaseLauncherTask {
    /**
     * Computed once when the class loads and shared by every instance; createSchedulerConfig
     * passes it as both size arguments to the executor.
     */
    public static final int poolSize = ThreadPoolHelpers.poolSize(0.0d);
    private static transient IpChange $ipChange;

    public LauncherDagInitializer(Application application, ITaskChainGenerator iTaskChainGenerator, TaskProvider<String, Boolean> taskProvider) {
        super(application, iTaskChainGenerator, taskProvider);
    }

    @Override
    public DAGSchedulerConfig<String, Boolean> createSchedulerConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4654")) {
            return (DAGSchedulerConfig) ipChange.ipc$dispatch("4654", new Object[]{this});
        }
        int size = poolSize;
        return new DAGSchedulerConfig<>(ExecutorFactory.newExecutor("launcher", size, size, 5));
    }

    @Override
    public void onAppCreated(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4744")) {
            ipChange.ipc$dispatch("4744", new Object[]{this, context});
            return;
        }
        DAGStage<String, Boolean> stage = createStage("m-a");
        DAGTaskChain chain = DAGTaskChain.from(stage);
        // The chain is filled before schedule is called, so the stage already holds the
        // generator's tasks when it is handed to the scheduler.
        this.taskChainGenerator.generateDownloadProcessTaskChain(chain);
        schedule(SchedulePolicy.DEFERRABLE, stage);
    }

    @Override
    @NonNull
    public OnLauncherStageListener getLauncherStageListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4596")) {
            return (OnLauncherStageListener) ipChange.ipc$dispatch("4596", new Object[]{this});
        }
        // Returning this compiles only because the class, through BaseLauncherTask, is itself an
        // OnLauncherStageListener.
        return this;
    }
}
