/*
 * Sends click and exposure tracking events for the clarity degrade card in the play_area module
 * through Seer's tracker. Both methods follow one pattern: replace a null property map with an
 * empty HashMap, build the event with fixed module and element names, attach the map as business
 * arguments and pass the event to the tracker.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.HashMap;
import java.util.Map;

public class ClarityDegradeCardTracker {
    private static transient IpChange $ipChange;

    public static void clickCard(@Nullable Map<String, String> clickProps) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44274")) {
            change.ipc$dispatch("44274", new Object[]{clickProps});
            return;
        }
        // A null map becomes a new empty one, so the event never carries null biz args.
        if (clickProps == null) {
            clickProps = new HashMap<>();
        }

        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("play_area");
        clickEvent.setElement("clarity_degrade_card");
        clickEvent.setBizArgs(clickProps);

        Seer.getTracker().click(clickEvent);
    }

    public static void exposeCard(@Nullable Map<String, String> exposureProps) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44275")) {
            change.ipc$dispatch("44275", new Object[]{exposureProps});
            return;
        }
        if (exposureProps == null) {
            exposureProps = new HashMap<>();
        }

        ExposureEvent exposeEvent = new ExposureEvent();
        exposeEvent.setModule("play_area");
        exposeEvent.setElement("clarity_degrade_card");
        exposeEvent.setBizArgs(exposureProps);

        Seer.getTracker().exposure(exposeEvent);
    }
}
