/*
 * Static helpers that report calendar clicks and an empty-date state to the Seer tracker;
 * trackCalendar builds a parameter map and passes it to sendClick, which wraps it in a click
 * event.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.StateEvent;

import java.util.HashMap;
import java.util.Map;

public class CalendarTracker {
    private static transient IpChange $ipChange;

    /**
     * All three values may be null and are stored as they are, since HashMap allows null values;
     * the map itself is never null, so a click is always sent.
     */
    public static void trackCalendar(@Nullable String tabId, @Nullable String cid, @Nullable String date) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9811")) {
            ipChange.ipc$dispatch("9811", new Object[]{tabId, cid, date});
            return;
        }
        Map<String, String> params = new HashMap<>(5);
        params.put("date", date);
        params.put("tabid", tabId);
        params.put("cid", cid);
        sendClick(params, "calendar_mdl", "calendar_btn");
    }

    /**
     * With null params no event is built or sent, and the call silently does nothing.
     */
    public static void sendClick(@Nullable Map<String, String> params, @NonNull String module, @NonNull String element) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10023")) {
            ipChange.ipc$dispatch("10023", new Object[]{params, module, element});
        } else if (params != null) {
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.setModule(module).setElement(element).setBizArgs(params);
            Seer.getTracker().click(clickEvent);
        }
    }

    public static void sendDateEmptyState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10087")) {
            ipChange.ipc$dispatch("10087", new Object[0]);
            return;
        }
        // Reports a fixed state: result "1", status "date empty", under the state name
        // cxl_calendar_request; it takes no input.
        StateEvent stateEvent = new StateEvent();
        stateEvent.setResult("1");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("status", "date empty");
        hashMap.put("stateName", "cxl_calendar_request");
        stateEvent.setBizArgs(hashMap);
        Seer.getTracker().state(stateEvent);
    }
}
