/*
 * Startup task, registered as inittask_fastjson, whose only work is registering an int
 * deserializer through JsonHelper.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;

public class FastJsonInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    public FastJsonInitTask() {
        super("inittask_fastjson", false);
    }

    @Override
    public void execute() {
        IpChange change = $ipChange;
        // If the runtime holds a replacement for execute, that runs instead and the registration
        // here is skipped.
        if (AndroidInstantRuntime.support(change, "30074")) {
            change.ipc$dispatch("30074", new Object[]{this});
            return;
        }
        JsonHelper.registerIntDeserializer();
    }
}
