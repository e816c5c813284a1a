/*
 * Sends feed events to the Seer tracker. The article-request, channel-request and empty-article
 * methods all go through reportState, which sends a state event carrying the given stateName in
 * bizArgs. reportErrorPageShow instead sends an exposure event for module "cxl", element "feeds",
 * with status "errorpage_show".
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.seer.adapter.event.StateEvent;

import java.util.HashMap;
import java.util.Map;

public class CxlTracker {

    public static void reportArticleRequest(boolean success) {
        reportState("cxl_article_request", success);

    }

    public static void reportChannelRequest(boolean success) {
        reportState("cxl_channel_request", success);
    }

    public static void reportArticleEmpty() {
        reportState("cxl_article_empty", true);
    }

    public static void reportErrorPageShow() {
        ExposureEvent exposureEvent = new ExposureEvent();
        exposureEvent.setModule("cxl");
        exposureEvent.setElement("feeds");
        Map<String, String> bizArgs = new HashMap<>();
        bizArgs.put("status", "errorpage_show");
        exposureEvent.setBizArgs(bizArgs);
        Seer.getTracker().exposure(exposureEvent);
    }

    public static void reportState(@NonNull String stateName, boolean success) {
        Map<String, String> bizArgs = new HashMap<>();
        bizArgs.put("stateName", stateName);
        StateEvent event = new StateEvent();
        event.setBizArgs(bizArgs);
        // The flag is sent as a string: for example, reportChannelRequest(false) sends stateName
        // cxl_channel_request with result "0".
        event.setResult(success ? "1" : "0");
        Seer.getTracker().state(event);
    }
}
