/*
 * Builds ad lifecycle events (load start, loaded, no ad, shown) as maps and sends each one through
 * reportEvent, which writes it as a single log line under the "ad_module" tag. Each builder method
 * puts an "action" key that reportEvent removes and prints apart from the other keys. Every public
 * method first reads the shared $ipChange hook and, when AndroidInstantRuntime reports support for
 * it, passes its arguments to ipc$dispatch instead of running its own body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class AdEventReporter {
    public static void reportAdLoaded(String adId, String adType) {
        IpChange change = $ipChange;
        // When the runtime reports support for this hook, the arguments go to ipc$dispatch and no
        // event is built here.
        if (AndroidInstantRuntime.support(change, "23741")) {
            change.ipc$dispatch("23741", new Object[]{adId, adType});
        } else {
            Map<String, Object> event = new HashMap<>();
            event.put("action", "onAdLoaded");
            event.put("adId", adId);
            event.put("adType", adType);
            reportEvent(event);
        }
    }

    public static void reportNoAd(String adId, String adType, String errorCode, String errorMsg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23769")) {
            change.ipc$dispatch("23769", new Object[]{adId, adType, errorCode, errorMsg});
        } else {
            Map<String, Object> event = new HashMap<>();
            event.put("action", "onNoAd");
            event.put("adId", adId);
            event.put("adType", adType);
            event.put("errorCode", errorCode);
            event.put("errorMsg", errorMsg);
            reportEvent(event);
        }
    }

    public static void reportEvent(Map<String, Object> event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23794")) {
            change.ipc$dispatch("23794", new Object[]{event});
        } else {
            // Removing "action" changes the caller's map, so the JSON params hold only the
            // remaining keys. A map without that key prints action:null.
            String action = (String) event.remove("action");
            String params = JsonUtils.toJsonString(event);
            // Example: reportAdLoaded("a1", "banner") produces action:onAdLoaded,param: followed
            // by JsonUtils' string for the adId and adType entries.
            TrackerLogger2.info("ad_module", "ad_module").message("action:" + action + ",param:" + params).commit();
        }
    }

    public static void reportAdShown(String adId, String adType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23826")) {
            change.ipc$dispatch("23826", new Object[]{adId, adType});
        } else {
            Map<String, Object> event = new HashMap<>();
            event.put("action", "showAd");
            event.put("adId", adId);
            event.put("adType", adType);
            reportEvent(event);
        }
    }

    public static void reportAdLoadStart(String adId, String adType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23844")) {
            change.ipc$dispatch("23844", new Object[]{adId, adType});
        } else {
            Map<String, Object> event = new HashMap<>();
            event.put("action", "startAdLoad");
            event.put("adId", adId);
            event.put("adType", adType);
            reportEvent(event);
        }
    }

    /**
     * Hook that every method reads before doing any work; the runtime decides whether the call is
     * forwarded.
     */
    private static transient IpChange $ipChange;
}
