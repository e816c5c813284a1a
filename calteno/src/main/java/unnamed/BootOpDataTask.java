/*
 * Init task that runs after inittask_poplayer and starts the TimeProvider2 singleton.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.annotation.InitTask;

@InitTask(depends = "inittask_poplayer", name = "inittask_boot_op_data")
public class BootOpDataTask extends BaseTask {
    public BootOpDataTask() {
        // The task name passed here matches the name in the @InitTask annotation.
        super("inittask_boot_op_data", false);
    }

    @Override
    public void run() {
        TimeProvider2.getInstance().start();
    }
}
