/*
 * A startup task that reads the v_record / init_launcher switch from AguaManagerImpl's dictionary,
 * with false as the default. It saves the result under ali_record_agua_config in the default
 * shared preferences. It registers AlivcSdkCore with the application only when the switch is on.
 */
package unnamed;

import com.aliyun.svideosdk.AlivcSdkCore;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;

public class AliRecordInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    public AliRecordInitTask() {
        super("inittask_alirecord", false);
    }

    @Override
    public void run() {
        IpChange change = $ipChange;
        // When the instant runtime supports this method's id, the call goes to the dispatched
        // change and the body below is skipped; the same check opens isRecordInitEnabled.
        if (AndroidInstantRuntime.support(change, "30046")) {
            change.ipc$dispatch("30046", new Object[]{this});
            return;
        }
        boolean isInitLaunched = isRecordInitEnabled();
        SharedPrefsProvider.SafeSharedPreferences prefs = SharedPrefsProvider.getDefault();
        // The flag is saved before the SDK is registered, and the save is skipped when no default
        // preferences are available.
        if (prefs != null) {
            prefs.putBoolean("ali_record_agua_config", isInitLaunched);
        }
        if (isInitLaunched) {
            AlivcSdkCore.register(application);
        }
    }

    public final boolean isRecordInitEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30036")) {
            return (Boolean) change.ipc$dispatch("30036", new Object[]{this});
        }
        return AguaManagerImpl.getInstance().getDictValue("v_record", "init_launcher", false);
    }
}
