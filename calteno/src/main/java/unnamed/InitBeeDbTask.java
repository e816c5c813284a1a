/*
 * Startup task "inittask_bee_db": it initialises the DBManager singleton with the task's context,
 * then enables encryption on that same instance.
 */
package unnamed;

import com.alibaba.bee.DBManager;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;

public class InitBeeDbTask extends BaseTask {
    private static transient IpChange $ipChange;

    public InitBeeDbTask() {
        super("inittask_bee_db", false);
    }

    @Override
    public void execute() {
        if (AndroidInstantRuntime.support($ipChange, "31507")) {
            $ipChange.ipc$dispatch("31507", new Object[]{this});
        } else {
            DBManager.getInstance().init(context);
            DBManager.getInstance().setCryptEnabled(true);
        }

    }
}
