/*
 * Init task run at the MAIN_IDLE stage that looks up ITaskService through ServiceManager and calls
 * its init, doing nothing when no service is registered.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.task.ITaskService;

@InitTask(name = "inittask_task_service", stages = {InitStage.MAIN_IDLE})
public class TaskServiceInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    @Override
    public void c() {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "24869")) {
            // A missing service is skipped without error.
            ITaskService taskService = ServiceManager.INSTANCE.getService(ITaskService.class);
            if (taskService != null) {
                taskService.init();
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("24869", new Object[]{this});
    }

    public TaskServiceInitTask() {
        // The name passed here matches the name in the @InitTask annotation.
        super("inittask_task_service", false);
    }
}
