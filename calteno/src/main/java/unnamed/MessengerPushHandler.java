/*
 * Turns a push message whose content is JSON into module-update messages and hands each one to the
 * messenger service. handleMessage parses the content as a ModuleUpdateResponse and stamps every
 * updated module with the current server time, source 1 and the notification's user ids before
 * calling onMessageReceived. It returns true once the loop finishes, and false for a missing
 * message, empty content, an empty payload or any thrown error.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.messenger.IMessengerService;

public class MessengerPushHandler {
    private static transient IpChange $ipChange;

    public static final String TAG = "xn2";

    private MessengerPushHandler() {
    }

    public static boolean handleMessage(OnePushMessage message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26905")) {
            return (Boolean) change.ipc$dispatch("26905", new Object[]{message});
        }
        if (message == null || StringUtils.isEmpty(message.getContent())) {
            Logger.debug(TAG, "handleMessage: message or content is null.");
            return false;
        }

        try {
            ModuleUpdateResponse notification = JsonUtils.fromJson(
                    message.getContent(), ModuleUpdateResponse.class);
            if (notification == null || notification.payload == null
                    || CollectionUtils.isCollectionEmpty(notification.payload.updatedModules)) {
                return false;
            }

            ModuleUpdateResponse.Payload payload = notification.payload;

            for (PushMessage msg : payload.updatedModules) {
                msg.receivedTimeTs = TimeUtils.getCurrentServerTime();
                msg.source = 1;
                msg.userIds = notification.userIds;
                // The service is looked up for each message; if it is absent, that entry is only
                // logged, the loop goes on and true is still returned.
                IMessengerService messageService = ServiceManager.instance
                        .getService(IMessengerService.class);
                if (messageService != null) {
                    messageService.onMessageReceived(msg);
                } else {
                    Logger.debug(TAG, "handleMessage: message service does not exist. message=" + msg);
                }
            }

            return true;
        } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
        }

        return false;
    }
}
