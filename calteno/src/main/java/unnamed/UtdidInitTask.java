/*
 * Keeps the device UTDID in the default shared preferences under a fixed key. When run, initUtdid
 * reads the stored value; only when it is missing or empty does it ask UTDevice, store the answer
 * and log it. A stored non-empty value is never replaced. The constructor gives BaseTask the name
 * "inittask_utdid" and false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.ut.device.UTDevice;

public class UtdidInitTask extends BaseTask {

    private static transient IpChange $ipChange;

    public UtdidInitTask() {
        super("inittask_utdid", false);
    }

    public static void initUtdid(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "33557")) {
            $ipChange.ipc$dispatch("33557", new Object[]{context});
            return;
        }
        SharedPrefsProvider.SafeSharedPreferences prefs = SharedPrefsProvider.getDefault();
        String utdid = prefs.getString("com.calteno.open.initial.utdid", "");
        // TextUtils.isEmpty treats null and "" alike, so if UTDevice returns an empty value it is
        // stored, and the next run fetches it again.
        if (TextUtils.isEmpty(utdid)) {
            utdid = UTDevice.getUtdid(context);
            prefs.putString("com.calteno.open.initial.utdid", utdid);
            Logger4.log("InitUtdidTask", "save utdid:" + utdid);
        }
    }

    @Override
    public void run() {
        if (AndroidInstantRuntime.support($ipChange, "33565")) {
            $ipChange.ipc$dispatch("33565", new Object[]{this});
        } else {
            // context is not declared in this class, so it comes from BaseTask.
            initUtdid(context);
        }
    }
}
