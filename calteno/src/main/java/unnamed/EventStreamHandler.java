/*
 * Bridges native events to Dart over the "app/app_event" Flutter event channel through one shared
 * handler instance. sendEvent pushes a message straight to the sink while a Dart listener is
 * attached, and queues it otherwise. onListen stores the sink, sends an initApp map first, then
 * drains the queue in arrival order. onCancel drops the sink, so later messages queue until the
 * next listen. In every method, when $ipChange is set and reports support for that method's id,
 * the call is handed to it and the body is skipped.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class EventStreamHandler implements EventChannel.StreamHandler {
    /**
     * Hook checked at the top of each method; null means the bodies below run.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = EventStreamHandler.class.getSimpleName();
    @Nullable
    public EventChannel.EventSink eventSink;

    // 尚未建立监听时暂存的消息
    public Queue<Object> pendingMessages = new LinkedList<>();

    /**
     * The holder class creates the instance the first time it is loaded, so every caller gets the
     * same object, the one whose queue and sink are shared.
     */
    @NonNull
    public synchronized static EventStreamHandler getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8868")) {
            return (EventStreamHandler) ipChange.ipc$dispatch("8868", new Object[0]);
        }

        return SingletonHolder.getInstance();
    }


    public static void register() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9008")) {
            ipChange.ipc$dispatch("9008", new Object[0]);
            return;
        }

        // Each call builds a new channel on the executor from FlutterBoostUtils.getDartExecutor2()
        // and attaches the same singleton as its handler.
        new EventChannel(FlutterBoostUtils.getDartExecutor2(), "app/app_event").setStreamHandler(getInstance());
    }


    public static class SingletonHolder {
        @NonNull
        public static EventStreamHandler INSTANCE = new EventStreamHandler();

        private SingletonHolder() {
        }

        public static EventStreamHandler getInstance() {
            return INSTANCE;
        }


    }

    @Nullable
    public EventChannel.EventSink getEventSink() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8863")) {
            return (EventChannel.EventSink) ipChange.ipc$dispatch("8863", new Object[]{this});
        }


        return eventSink;

    }


    /**
     * The queue is an unbounded LinkedList, so messages keep piling up as long as no listener is
     * attached.
     */
    @UiThread
    public void sendEvent(@NonNull final Object message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9040")) {
            ipChange.ipc$dispatch("9040", new Object[]{this, message});
            return;
        }


        if (eventSink != null) {
            eventSink.success(message);
        } else {
            pendingMessages.offer(message);
        }
    }

    @Override
    public void onCancel(Object arguments) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8923")) {
            ipChange.ipc$dispatch("8923", new Object[]{this, arguments});
            return;
        }


        // Clearing the sink makes sendEvent queue messages again instead of delivering them.
        eventSink = null;

    }

    @Override
    public void onListen(Object arguments, @NonNull EventChannel.EventSink events) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8940")) {
            ipChange.ipc$dispatch("8940", new Object[]{this, arguments, events});
            return;
        }

        Logger4.log(TAG, "onListen");
        this.eventSink = events;
        // The initApp map goes out before any backlog, so on every listen Dart sees it ahead of
        // the queued messages.
        Map<String, Object> map = new HashMap<>(2);
        map.put("event", "initApp");
        map.put("log_enable", Boolean.TRUE);
        events.success(map);

        // poll removes the oldest message first, so queued events reach Dart in the order
        // sendEvent received them.
        while (!pendingMessages.isEmpty()) {
            events.success(pendingMessages.poll());
        }

    }


    /**
     * Private, so the holder's INSTANCE is the only object.
     */
    private EventStreamHandler() {
    }

}
