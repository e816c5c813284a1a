/*
 * Fans push-related callbacks out to every registered observer: each notify method walks the
 * observer list and calls the matching observer callback in registration order. Observers join
 * through register, which ignores duplicates, and leave through unregister or unregisterAll. Every
 * method first checks AndroidInstantRuntime for a registered replacement for its id and, if one
 * exists, dispatches there instead of running its own body.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.core.subscription.IMessageObservable;
import com.calteno.open.onepush.core.subscription.IMessageObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageDispatcher implements IMessageObservable {
    private static transient IpChange $ipChange;
    /**
     * CopyOnWriteArrayList lets an observer register or unregister during a notification: the loop
     * keeps iterating its snapshot, so a change takes effect from the next notification on.
     */
    public List<IMessageObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public void notifyCommandResult(PushCommand command) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10755")) {
            ipChange.ipc$dispatch("10755", new Object[]{this, command});
            return;
        }
        // Calls run synchronously; an exception thrown by one observer propagates out, and the
        // observers after it are not called.
        for (IMessageObserver o : this.observers) {
            o.onCommandResult(command);
        }
    }

    @Override
    public void notifyMessageReceived(OnePushMessage msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10821")) {
            ipChange.ipc$dispatch("10821", new Object[]{this, msg});
            return;
        }
        for (IMessageObserver o : this.observers) {
            o.onMessageReceived(msg);
        }
    }

    @Override
    public void notifyNotification(OnePushMessage msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10950")) {
            ipChange.ipc$dispatch("10950", new Object[]{this, msg});
            return;
        }
        for (IMessageObserver o : this.observers) {
            o.onNotification(msg);
        }
    }

    @Override
    public void notifyNotificationMsgClick(OnePushMessage msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11017")) {
            ipChange.ipc$dispatch("11017", new Object[]{this, msg});
            return;
        }
        for (IMessageObserver o : this.observers) {
            o.onNotificationClick(msg);
        }
    }

    @Override
    public void notifyNotificationMsgRemoved(OnePushMessage msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11021")) {
            ipChange.ipc$dispatch("11021", new Object[]{this, msg});
            return;
        }
        for (IMessageObserver o : this.observers) {
            o.onNotificationRemoved(msg);
        }
    }

    @Override
    public void register(@NonNull IMessageObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11054")) {
            ipChange.ipc$dispatch("11054", new Object[]{this, observer});
        } else if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    @Override
    public void unregister(@NonNull IMessageObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11091")) {
            ipChange.ipc$dispatch("11091", new Object[]{this, observer});
        } else {
            // Removing an observer that was never registered does nothing.
            this.observers.remove(observer);
        }
    }

    @Override
    public void unregisterAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11098")) {
            ipChange.ipc$dispatch("11098", new Object[]{this});
        } else {
            // Clearing does not stop a notification already in progress, which finishes over its
            // snapshot.
            this.observers.clear();
        }
    }
}
