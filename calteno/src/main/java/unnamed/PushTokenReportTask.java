/*
 * Start-up task that sets the reported flag, calls MyMessageObserver.reportDeviceId and then logs
 * completion, unless the $ipChange hook claims c.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.onepush.MyMessageObserver;

public class PushTokenReportTask extends BaseTask {
    private static transient IpChange $ipChange;
    public static final String TAG;
    public static volatile boolean reported = false;

    static {
        TAG = "";
    }

    public PushTokenReportTask() {
        super("inittask_report_push_device_token", false);
    }

    @Override
    public void c() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32801")) {
            ipChange.ipc$dispatch("32801", new Object[]{this});
            return;
        }
        // The volatile flag is set before the report call, so other threads see true even if
        // reportDeviceId throws.
        reported = true;
        MyMessageObserver.reportDeviceId();
        Logger4.info(TAG, "runTask: init report push device token task finish.");
    }
}
