/*
 * Startup task that does its work only when an IUtdidResetService is registered. In that case it
 * asks the service to report stats and then listens to the "reset_device_id_android" config entry.
 * Each non-blank update is logged and then parsed on a pool thread. When the update's
 * "device_version" differs from the last value this listener saw, the new value is passed to
 * updateAguaResetVersion.
 */
package unnamed;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.launcher.IUtdidResetService;

import java.util.HashMap;

public class UtdidResetTask extends BaseTask {
    private static transient IpChange $ipChange;
    public static final String TAG = "ir2";

    public static String getTag() {
        return TAG;
    }

    public UtdidResetTask() {
        super("inittask_utdid_reset", false);
    }

    @Override
    public void execute() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33540")) {
            ipChange.ipc$dispatch("33540", new Object[]{this});
            return;
        }
        IUtdidResetService serviceInterface = ServiceManager.instance.getService(IUtdidResetService.class);
        // With no service registered the task does nothing, and the listener is never registered.
        if (serviceInterface != null) {
            serviceInterface.reportStat();
            AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
                private static transient IpChange $ipChange;
                // Starts at Integer.MIN_VALUE, so any first parsed version other than MIN_VALUE
                // itself, including the -1 fallback, is forwarded.
                public int lastDeviceVersion = Integer.MIN_VALUE;

                private void updateResetVersion(AguaInfo aguaInfo, IUtdidResetService iUtdidResetService) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "33511")) {
                        ipChange.ipc$dispatch("33511", new Object[]{this, aguaInfo, iUtdidResetService});
                        return;
                    }
                    HashMap<String, String> map = JsonUtils.toMap(aguaInfo.getData());
                    // An empty map or a missing "device_version" key leaves the stored version and
                    // the service untouched.
                    if (!CollectionUtils3.isMapEmpty(map) && map.containsKey("device_version")) {
                        // Non-numeric values become -1. For example, "abc" gives -1, which is
                        // forwarded once like any other change, and a second "abc" is then
                        // skipped.
                        int parseIntOrDefault = NumberUtils.parseIntOrDefault(map.get("device_version"), -1);
                        if (this.lastDeviceVersion != parseIntOrDefault) {
                            this.lastDeviceVersion = parseIntOrDefault;
                            iUtdidResetService.updateAguaResetVersion(parseIntOrDefault);
                        }
                    }
                }

                @Override
                public void onDataReceived(AguaInfo aguaInfo) {
                    AguaInfo aguaInfo2 = aguaInfo;
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "33516")) {
                        ipChange.ipc$dispatch("33516", new Object[]{this, aguaInfo2});
                        return;
                    }
                    // Captures the enclosing local so the pool-thread lambda can hand it to
                    // updateResetVersion.
                    final IUtdidResetService iUtdidResetService = serviceInterface;
                    if (aguaInfo2 != null) {
                        Logger4.log(UtdidResetTask.getTag(), "onDataReceived: " + aguaInfo.getData());
                        if (!StringUtils5.isBlank(aguaInfo.getData())) {
                            // Parsing and the service call run off the callback thread, and these
                            // pool tasks both read and write lastDeviceVersion.
                            ThreadManager.runOnThreadPool(() -> updateResetVersion(aguaInfo, iUtdidResetService));
                        }
                    }
                }
            }, "reset_device_id_android");
        }
    }
}
