/*
 * Startup task that sets up push. The class picks one IPushInitHandler once when it is loaded, and
 * runTask hands it the application context from AppContextHolder3, then logs completion under the
 * tag qq2.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.onepush.IPushInitHandler;

public class OnePushInitTask extends BaseTask {
    private static transient IpChange $ipChange;
    public static final String TAG = "qq2";
    @NonNull
    public static IPushInitHandler pushHandler;

    static {
        // API level 33 and above get NotificationPushInitializer and older releases get
        // AppPushInitializer; the choice stays fixed for the process.
        if (Build.VERSION.SDK_INT >= 33) {
            pushHandler = new NotificationPushInitializer();
        } else {
            pushHandler = new AppPushInitializer();
        }
    }

    public OnePushInitTask() {
        super("inittask_one_push", false);
    }

    @Override
    public void runTask() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32557")) {
            ipChange.ipc$dispatch("32557", new Object[]{this});
            return;
        }
        pushHandler.init(AppContextHolder3.getContext());
        Logger4.log(TAG, "runTask: init one push task finish.");
    }
}
