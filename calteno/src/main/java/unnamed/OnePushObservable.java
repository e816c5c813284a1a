/*
 * Supplies one process-wide push-message observable that hands every call to a MessageDispatcher
 * it creates when built. Observer registration, removal and the five notify calls for command
 * results, received messages, notifications, notification clicks and notification removals all
 * pass through unchanged. Each method first offers the call to the IpChange dispatch hook and uses
 * the delegate only when the hook does not support that id. The class holds no state of its own,
 * so observer lists and delivery order are whatever the delegate provides.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.core.subscription.IMessageObservable;
import com.calteno.open.onepush.core.subscription.IMessageObserver;

public class OnePushObservable implements IMessageObservable {
    private static transient IpChange $ipChange;
    /**
     * Public and not final, so code that can reach it may swap the dispatcher; all later calls
     * then go to the new one.
     */
    public IMessageObservable delegate = new MessageDispatcher();

    /**
     * The single instance is created when this holder class is first initialized, on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static final OnePushObservable instance = new OnePushObservable();

        private InstanceHolder() {
        }

        public static OnePushObservable getInstance() {
            return instance;
        }
    }

    private OnePushObservable() {
    }

    /**
     * Every caller shares the same instance and so the same delegate and observer set.
     */
    public static OnePushObservable getInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "10296") ? (OnePushObservable) ipChange.ipc$dispatch("10296", new Object[0]) : InstanceHolder.getInstance();
    }

    @Override // com.calteno.open.onepush.core.subscription.IMessageObservable
    public void notifyCommandResult(PushCommand pushCommand) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10385")) {
            ipChange.ipc$dispatch("10385", new Object[]{this, pushCommand});
        } else {
            this.delegate.notifyCommandResult(pushCommand);
        }
    }

    @Override // com.calteno.open.onepush.core.subscription.IMessageObservable
    public void notifyMessageReceived(OnePushMessage onePushMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10462")) {
            ipChange.ipc$dispatch("10462", new Object[]{this, onePushMessage});
        } else {
            this.delegate.notifyMessageReceived(onePushMessage);
        }
    }

    @Override // com.calteno.open.onepush.core.subscription.IMessageObservable
    public void notifyNotification(OnePushMessage onePushMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10522")) {
            ipChange.ipc$dispatch("10522", new Object[]{this, onePushMessage});
        } else {
            this.delegate.notifyNotification(onePushMessage);
        }
    }

    @Override // com.calteno.open.onepush.core.subscription.IMessageObservable
    public void notifyNotificationMsgClick(OnePushMessage onePushMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10530")) {
            ipChange.ipc$dispatch("10530", new Object[]{this, onePushMessage});
        } else {
            this.delegate.notifyNotificationMsgClick(onePushMessage);
        }
    }

    @Override // com.calteno.open.onepush.core.subscription.IMessageObservable
    public void notifyNotificationMsgRemoved(OnePushMessage onePushMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10591")) {
            ipChange.ipc$dispatch("10591", new Object[]{this, onePushMessage});
        } else {
            this.delegate.notifyNotificationMsgRemoved(onePushMessage);
        }
    }

    @Override // com.calteno.open.onepush.core.subscription.IMessageObservable
    public void register(@NonNull IMessageObserver iMessageObserver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10600")) {
            ipChange.ipc$dispatch("10600", new Object[]{this, iMessageObserver});
        } else {
            this.delegate.register(iMessageObserver);
        }
    }

    @Override // com.calteno.open.onepush.core.subscription.IMessageObservable
    public void unregister(@NonNull IMessageObserver iMessageObserver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10664")) {
            ipChange.ipc$dispatch("10664", new Object[]{this, iMessageObserver});
        } else {
            this.delegate.unregister(iMessageObserver);
        }
    }

    @Override // com.calteno.open.onepush.core.subscription.IMessageObservable
    public void unregisterAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10669")) {
            ipChange.ipc$dispatch("10669", new Object[]{this});
        } else {
            this.delegate.unregisterAll();
        }
    }
}
