package unnamed;

import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.core.subscription.IMessageObserver;

/**
 * Starts the messenger's push source once the manager has its key strategy: the push channel's pass-through messages
 * go to {@link MessengerPushHandler}, which hands each updated module to the messenger service.
 */
public final class MessengerLauncher {
    private static final MessengerLauncher INSTANCE = new MessengerLauncher();

    private MessengerLauncher() {
    }

    public static MessengerLauncher getInstance() {
        return INSTANCE;
    }

    public void start() {
        OnePushObservable.getInstance().register(new IMessageObserver() {
            @Override
            public void onMessageReceived(OnePushMessage message) {
                MessengerPushHandler.handleMessage(message);
            }

            @Override
            public void onCommandResult(PushCommand command) {
            }

            @Override
            public void onNotification(OnePushMessage message) {
            }

            @Override
            public void onNotificationClick(OnePushMessage message) {
            }

            @Override
            public void onNotificationRemoved(OnePushMessage message) {
            }
        });
    }
}
