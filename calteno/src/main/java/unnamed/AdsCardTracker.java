/*
 * Reports ad-card analytics to the Seer tracker for the feeds module. Click, exposure and state
 * events all take their arguments from buildAdsTrackArgs, so the same six identifiers travel with
 * each kind of event. Every method first checks AndroidInstantRuntime.support with its own key.
 * When that returns true, the call and its arguments go to $ipChange.ipc$dispatch, and the local
 * body does not run.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.seer.adapter.event.StateEvent;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AdsCardTracker {
    private static transient IpChange $ipChange;

    /**
     * Sends a click on module "feeds", element "ads_card". The exposure method below uses the same
     * module and element, so clicks and exposures of one card share those values.
     */
    public static void trackAdsCardClick(String channelType, String cId, String itemId, String recoId, String adsPos, String resourceId) {
        if (AndroidInstantRuntime.support($ipChange, "22767")) {
            $ipChange.ipc$dispatch("22767", new Object[]{channelType, cId, itemId, recoId, adsPos, resourceId});
        } else {
            ClickEvent clickEvent = new ClickEvent();
            Map<String, String> args = buildAdsTrackArgs(channelType, cId, itemId, recoId, adsPos, resourceId);
            clickEvent.setModule("feeds").setElement("ads_card").setBizArgs(args);
            Seer.getTracker().click(clickEvent);
        }

    }

    @NotNull
    public static Map<String, String> buildAdsTrackArgs(String channelType, String cId, String itemId, String recoId, String adsPos, String resourceId) {
        if (AndroidInstantRuntime.support($ipChange, "22798")) {
            return (Map) $ipChange.ipc$dispatch("22798", new Object[]{channelType, cId, itemId, recoId, adsPos, resourceId});
        } else {
            // Capacity 8 with the default load factor 0.75 gives a resize threshold of 6, so the
            // six entries fit without a resize.
            Map<String, String> args = new HashMap<>(8);
            args.put("tabid", channelType);
            args.put("itemid", itemId);
            args.put("cid", cId);
            args.put("reco_id", recoId);
            args.put("ads_pos", adsPos);
            args.put("resource_id", resourceId);
            return args;
        }

    }

    public static void trackAdsCardExposure(String channelType, String cId, String itemId, String recoId, String adsPos, String resourceId) {
        if (AndroidInstantRuntime.support($ipChange, "22859")) {
            $ipChange.ipc$dispatch("22859", new Object[]{channelType, cId, itemId, recoId, adsPos, resourceId});
        } else {
            ExposureEvent exposureEvent = new ExposureEvent();
            Map<String, String> args = buildAdsTrackArgs(channelType, cId, itemId, recoId, adsPos, resourceId);
            exposureEvent.setModule("feeds").setElement("ads_card").setBizArgs(args);
            Seer.getTracker().exposure(exposureEvent);
        }

    }

    /**
     * Sent as a state event named "feeds_ads_card", not as a click or exposure. The result is "1"
     * when success is true and "0" otherwise. msg may be null and is added under "error_msg" on
     * top of the six shared keys.
     */
    public static void trackAdsCardError(String channelType, String cId, String itemId, String recoId, String adsPos, boolean success, @Nullable String msg, String resourceId) {
        if (AndroidInstantRuntime.support($ipChange, "22952")) {
            $ipChange.ipc$dispatch("22952", new Object[]{channelType, cId, itemId, recoId, adsPos, success, msg, resourceId});
        } else {
            Map<String, String> args = buildAdsTrackArgs(channelType, cId, itemId, recoId, adsPos, resourceId);
            args.put("error_msg", msg);
            StateEvent stateEvent = new StateEvent();
            stateEvent.setName("feeds_ads_card").setResult(success ? "1" : "0").setBizArgs(args);
            Seer.getTracker().state(stateEvent);
        }

    }
}
