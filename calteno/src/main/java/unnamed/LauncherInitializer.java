/*
 * Sets up launcher task scheduling on top of BaseLauncherTask. It supplies a scheduler config
 * backed by an executor sized from threadPoolSize. When the app is created, it builds one stage,
 * lets the injected chain generator fill it, and then schedules it as deferrable. Each method
 * first checks $ipChange; when AndroidInstantRuntime reports support for that method's key, it
 * returns whatever ipc$dispatch gives instead of running its own body.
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
import com.calteno.open.initbase.DAGExecutor;
import com.calteno.open.initbase.OnLauncherStageListener;
import com.calteno.open.initbase.tasks.ITaskChainGenerator;

public class LauncherInitializer extends BaseLauncherTask {
    private static transient IpChange $ipChange;

    public LauncherInitializer(Application application, ITaskChainGenerator iTaskGenerator,
                               TaskProvider<String, Boolean> taskProvider) {
        super(application, iTaskGenerator, taskProvider);
    }

    /**
     * Computed once when the class loads and shared by every config this class creates.
     */
    public static final int threadPoolSize = ThreadPoolHelpers.poolSize(0.0);

    @Override
    public DAGSchedulerConfig<String, Boolean> createSchedulerConfig() {
        IpChange $ipChange = LauncherInitializer.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "4408")) {
            return (DAGSchedulerConfig) $ipChange.ipc$dispatch("4408", new Object[]{this});
        }
        int i = threadPoolSize;
        // The pool size is passed for both of the first two sizing arguments.
        DAGExecutor executor = ExecutorFactory.newExecutor("launcher", i, i, 5);
        return new DAGSchedulerConfig<>(executor);
    }

    @Override
    public void onAppCreated(Context context) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "4423")) {
            $ipChange2.ipc$dispatch("4423", new Object[]{this, context});
            return;
        }
        // The chain is built on this stage and handed to the generator before schedule runs, so
        // the stage is scheduled only after the generator has added its tasks.
        DAGStage<String, Boolean> stage = createStage("m-a");
        DAGTaskChain chain = DAGTaskChain.from(stage);
        this.taskChainGenerator.generateChannelProcessTaskChain(chain);
        schedule(SchedulePolicy.DEFERRABLE, stage);
    }

    @Override
    @NonNull
    public OnLauncherStageListener getLauncherStageListener() {
        IpChange $ipChange2 = $ipChange;
        // Unless the call is dispatched elsewhere, the task is its own stage listener.
        return AndroidInstantRuntime.support($ipChange2, "4312") ? (OnLauncherStageListener) $ipChange2.ipc$dispatch("4312", new Object[]{this}) : this;
    }
}
