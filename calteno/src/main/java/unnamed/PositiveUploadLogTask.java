/*
 * Init task that starts the positive upload log manager. It also starts the network case collector
 * when either the trigger config's system network case switch or UploadLogSwitch is on.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.log.PositiveUploadLogManager;
import com.calteno.open.launcher.log.trigger.TriggerConfig;

public class PositiveUploadLogTask extends BaseTask {
    private static transient IpChange $ipChange;

    public PositiveUploadLogTask() {
        super("inittask_positive_upload_log", true);
    }

    @Override
    public void runTask(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33651")) {
            ipChange.ipc$dispatch(
                    "33651",
                    new Object[]{this});
            return;
        }
        // The manager starts unconditionally and before the switch check; whether the collector
        // starts depends only on the two switches.
        PositiveUploadLogManager.getInstance().start();
        if (TriggerConfig.enableSystemNetworkCase() || UploadLogSwitch.isEnabled()) {
            NetworkCaseCollector.getInstance().start();
        }
    }
}
