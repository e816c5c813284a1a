/*
 * Registers each business type and event name pair once with the IUtStat service. Pairs are
 * tracked in a local list of keys.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.calteno.httpdns.trace.plugin.trace.IUtStat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StatRegistry {
    // 已注册的key（bizType_eventName）
    public List<String> registeredKeys = new CopyOnWriteArrayList<>();

    public void register(String bizType, EventBuilder eventBuilder) {
        if (eventBuilder == null) {
            return;
        }

        String eventName = eventBuilder.getEventName();
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(eventName)) {
            return;
        }

        String eventKey = buildKey(bizType, eventName);
        // 已注册过，直接返回,
        if (registeredKeys.contains(eventKey)) {
            return;
        }
        sendRegistration(eventBuilder, bizType, eventName);
    }

    public final String buildKey(String bizType, String eventName) {
        // Example: bizType "live" and eventName "enter" give the key "live_enter".
        return bizType + "_" + eventName;
    }

    public final void sendRegistration(EventBuilder eventBuilder, String bizType, String eventName) {
        if (eventBuilder == null) {
            return;
        }

        // The names of the string parameters and of the double parameters are copied into two
        // separate lists.
        List<String> keys = new ArrayList<>(eventBuilder.getStringParams().keySet());
        List<String> valueKeys = new ArrayList<>(eventBuilder.getDoubleParams().keySet());
        InstanceCache.getInstance(IUtStat.class).register(bizType, eventName, keys, valueKeys);
        registeredKeys.add(buildKey(bizType, eventName));
    }
}
