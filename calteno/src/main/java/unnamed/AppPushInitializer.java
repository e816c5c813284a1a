/*
 * Sets up push messaging once the host launcher calls init with the Application. It initializes
 * the push manager, starts the push client and then makes sure the notification channels exist, in
 * that order.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.onepush.IPushInitHandler;

public class AppPushInitializer implements IPushInitHandler {
    private static transient IpChange $ipChange;

    @Override
    public void init(@NonNull Application application) {
        // If the runtime reports support for this key, the call is handed to $ipChange and none of
        // the three push steps below run.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26873")) {
            ipChange.ipc$dispatch("26873", new Object[]{this, application});
            return;
        }
        PushManagerHelper.initPush(application);
        PushManagerHelper.startPushClient();
        PushManagerHelper.ensureNotificationChannels();
    }
}
