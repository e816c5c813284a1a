/*
 * Keeps a static registry of Flutter event listeners registered through FlutterBoost, so each one
 * can later be detached, and passes outgoing events to FlutterBoost. addEventListener stores each
 * listener together with the ListenerRemover that FlutterBoost returns, grouped by event name in
 * listenersByEvent. removeEventListener looks the pair up there and calls its remover. All three
 * methods ignore an empty event name.
 */
package unnamed;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.calteno.open.flutter.utils.TocEventListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class FlutterEventHub {
    private static transient IpChange $ipChange;
    /**
     * Created lazily on the first recorded registration. It maps an event name to pairs of a
     * listener and the remover that undoes that registration, and removeEventListener deletes a
     * key once its list is empty.
     */
    public static HashMap<String, LinkedList<Pair<TocEventListener, ListenerRemover>>> listenersByEvent;

    public static void addEventListener(String event, TocEventListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10773")) {
            ipChange.ipc$dispatch("10773", new Object[]{event, listener});
            return;
        }
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // A registration is recorded only when FlutterBoost returns a remover. With null, the
        // listener is not tracked here, and removeEventListener cannot detach it.
        ListenerRemover remover = FlutterBoost.instance().addEventListener(event, listener);
        if (remover != null) {
            if (listenersByEvent == null) {
                listenersByEvent = new HashMap<>();
            }
            LinkedList<Pair<TocEventListener, ListenerRemover>> listeners = listenersByEvent.get(event);
            if (listeners == null) {
                listeners = new LinkedList<>();
                listenersByEvent.put(event, listeners);
            }
            // Duplicates are kept: adding the same listener twice for one event stores two pairs,
            // and each removeEventListener call detaches only one of them.
            listeners.add(new Pair<>(listener, remover));
        }
    }

    public static void removeEventListener(String event, TocEventListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10779")) {
            ipChange.ipc$dispatch("10779", new Object[]{event, listener});
        } else if (!TextUtils.isEmpty(event) && !CollectionUtils.isMapEmpty(listenersByEvent)) {
            LinkedList<Pair<TocEventListener, ListenerRemover>> liteners = listenersByEvent.get(event);
            if (!CollectionUtils.isCollectionEmpty(liteners)) {
                Iterator iterator = liteners.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Pair<TocEventListener, ListenerRemover> pair = (Pair) iterator.next();
                    // Matches by reference rather than equals and stops at the first hit, so one
                    // call undoes at most one registration.
                    if (pair.first == listener && pair.second != null) {
                        ((ListenerRemover) pair.second).remove();
                        iterator.remove();
                        break;
                    }
                }
            }
            // Drops the event key once its list is empty, so the map keeps only events that still
            // have tracked listeners.
            if (CollectionUtils.isCollectionEmpty(liteners)) {
                listenersByEvent.remove(event);
            }
        }
    }

    public static void sendEvent(String event, Map map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10854")) {
            ipChange.ipc$dispatch("10854", new Object[]{event, map});
        } else if (!TextUtils.isEmpty(event)) {
            // A null map is replaced with an empty HashMap, so the call below always receives a
            // map.
            if (map == null) {
                map = new HashMap(1);
            }
            FlutterBoost.instance().l(event, map);
        }
    }


}
