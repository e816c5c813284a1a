/*
 * Sends click and exposure analytics events through the Seer tracker. Each method fills a new
 * event with the module and element. It attaches bizArgs only when CollectionUtil does not report
 * the map as empty, so an empty map leaves the event's business arguments unset. It then hands the
 * event to the tracker.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.seer.util.CollectionUtil;

import java.util.Map;

public class PlayAreaTracker {
    public static void trackClick(String module, String element, @Nullable Map<String, String> bizArgs) {
        ClickEvent event = new ClickEvent();
        event.setModule(module);
        event.setElement(element);
        if (!CollectionUtil.isEmpty(bizArgs)) {
            // noinspection ConstantConditions
            event.setBizArgs(bizArgs);
        }
        Seer.getTracker().click(event);
    }

    public static void trackExposure(@NonNull String module, @NonNull String element, @Nullable Map<String, String> bizArgs) {
        ExposureEvent event = new ExposureEvent();
        event.setModule(module);
        event.setElement(element);
        if (!CollectionUtil.isEmpty(bizArgs)) {
            event.setBizArgs(bizArgs);
        }
        Seer.getTracker().exposure(event);
    }
}
