/*
 * Starts push on application init and makes sure notification channels exist before the push
 * client is started. init first calls PushManagerHelper.initPush, then tries
 * createChannelAndRegisterPush once. If that returns false, an app-state listener retries the same
 * step on a pool thread each time the app comes to the foreground, and unregisters itself after
 * the first success. Each method first asks AndroidInstantRuntime whether its id is supported; if
 * so, it hands the call to $ipChange and skips its own body.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.launcher.onepush.IPushInitHandler;
import com.calteno.open.seer.util.AssertUtil;

public class NotificationPushInitializer implements IPushInitHandler {
    /**
     * Checked at the start of each method; when support accepts that method's id, ipc$dispatch
     * replaces the body.
     */
    private static transient IpChange $ipChange;

    @NonNull
    public static final String TAG = "un2";

    @Override
    public void init(@NonNull final Application application) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26846")) {
            change.ipc$dispatch("26846", new Object[]{this, application});
            return;
        }

        //1 初始化push
        PushManagerHelper.initPush(application);

        //2 创建 Push 通知渠道, 并去注册第三方push
        if (!createChannelAndRegisterPush()) {
            // Registered only when the first attempt fails; it stays registered until a foreground
            // retry succeeds.
            TopActivityTracker.addAppStateListener(new AppStateListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onEnterBackground() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "26778")) {
                        change.ipc$dispatch("26778", new Object[]{this});
                    }
                }

                @Override
                public void onEnterForeground() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "26789")) {
                        change.ipc$dispatch("26789", new Object[]{this});
                        return;
                    }
                    // Kept because inside the Runnable below, this names the Runnable, and the
                    // listener itself must be passed to removeAppStateListener.
                    final AppStateListener listener = this;
                    ThreadManager.runOnThreadPool(new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "26753")) {
                                change.ipc$dispatch("26753", new Object[]{this});
                                return;
                            }
                            boolean ret = checkNotificationChannel(NotificationPushInitializer.this);
                            if (ret) {
                                TopActivityTracker.removeAppStateListener(listener);
                            }
                        }
                    });
                }
            });
        }
    }

    public static boolean checkNotificationChannel(NotificationPushInitializer notificationPushInitializer) {
        return notificationPushInitializer.createChannelAndRegisterPush();
    }

    /**
     * Returns true only when ensureNotificationChannels succeeds, and only then starts the push
     * client; any Throwable goes to AssertUtil.fail and counts as false, so the foreground
     * listener keeps retrying.
     */
    public final boolean createChannelAndRegisterPush() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26835")) {
            return ((Boolean) change.ipc$dispatch("26835", new Object[]{this})).booleanValue();
        }
        try {
            boolean ret = PushManagerHelper.ensureNotificationChannels();
            if (ret) {
                PushManagerHelper.startPushClient();
            }

            Logger4.log(TAG, "createNotificationChannelAndRegisterThirdPush: ret=" + ret);
            return ret;
        } catch (Throwable e) {
            AssertUtil.fail(e);
            return false;
        }
    }
}
