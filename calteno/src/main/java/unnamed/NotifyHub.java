/*
 * Dispatches events to observers registered either for every event or for a single topic, where an
 * event's topic is its name. notifyEvent first delivers to the global observers in registration
 * order. It then delivers to the observers stored under the event's name. An event without a name
 * reaches only the global observers. Every method first offers the call to the hot-patch hook.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.hub.notify.IEventObserver;
import com.calteno.open.service.hub.notify.INotifyService;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotifyHub implements INotifyService {
    // hot-patch hook; when a patch supports a method, the call is dispatched to it
    private static transient IpChange $ipChange;

    /**
     * A copy-on-write list, so registering or unregistering from inside a callback does not
     * disturb a delivery already in progress.
     */
    public final List<IEventObserver> observers = new CopyOnWriteArrayList<>();
    public final MultiValueCache<IEventObserver> topicObservers = new MultiValueCache<>();

    public final void notifyGlobalObservers(@NonNull StyleConfig2 event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5399")) {
            change.ipc$dispatch("5399", new Object[]{this, event});
            return;
        }
        // The iterator walks a snapshot taken at this point, so observers added or removed during
        // delivery only affect later events.
        final Iterator<IEventObserver> iterator = observers.iterator();
        while (iterator.hasNext()) {
            IEventObserver observer = iterator.next();
            observer.onEvent(event);
        }
    }

    public final void notifyTopicObservers(@NonNull StyleConfig2 event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5493")) {
            change.ipc$dispatch("5493", new Object[]{this, event});
            return;
        }
        // With no name there is no topic to look up, so topic delivery is skipped, while the
        // global observers have already been called.
        if (StringUtils5.isEmpty(event.getName())) {
            // ignored
            return;
        }
        final String topic = event.getName();
        final List<IEventObserver> topicObservers = this.topicObservers.get(topic);
        if (CollectionUtils3.isCollectionEmpty(topicObservers)) {
            return;
        }
        for (IEventObserver topicObserver : topicObservers) {
            topicObserver.onEvent(event);
        }
    }

    @Override
    public void notifyEvent(@NonNull StyleConfig2 event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5577")) {
            change.ipc$dispatch("5577", new Object[]{this, event});
            return;
        }
        // Global observers always see an event before its topic observers do.
        notifyGlobalObservers(event);
        notifyTopicObservers(event);
    }

    @Override
    public void registerObserver(@NonNull IEventObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5654")) {
            change.ipc$dispatch("5654", new Object[]{this, observer});
            return;
        }
        // Duplicates are not rejected. An observer added twice is called twice per event, and one
        // unregister call removes only one copy.
        this.observers.add(observer);
    }

    @Override
    public void unregisterObserver(@NonNull IEventObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6025")) {
            change.ipc$dispatch("6025", new Object[]{this, observer});
            return;
        }
        this.observers.remove(observer);
    }

    @Override
    public void registerObserver(@NonNull String topic, @NonNull IEventObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5736")) {
            change.ipc$dispatch("5736", new Object[]{this, topic, observer});
            return;
        }
        // Topic registrations are kept apart from the global list. An observer registered both
        // globally and under a topic receives a matching event twice.
        this.topicObservers.put(topic, observer);
    }

    @Override
    public void unregisterObserver(@NonNull String topic, @NonNull IEventObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6105")) {
            change.ipc$dispatch("6105", new Object[]{this, topic, observer});
            return;
        }
        // Removes only the pairing with this topic and leaves any global registration of the same
        // observer in place.
        this.topicObservers.remove(topic, observer);
    }
}
