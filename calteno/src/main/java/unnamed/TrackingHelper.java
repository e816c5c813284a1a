/*
 * Reports splash-screen tracking events: a skip-button click, an ad-card click and an ad-card
 * exposure, all carrying the same four business arguments from buildParams.
 */
package unnamed;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 开屏页埋点上报
 */
public class TrackingHelper {

    /**
     * Shares module splash_screen_mdl with the card events and differs from trackClick only in the
     * element skip_btn.
     */
    public static void trackSkip(String resource_id, String resource_title, boolean isAdSdk) {
        ClickEvent event = new ClickEvent();
        Map<String, String> bizArgs = buildParams(resource_id, resource_title, isAdSdk);
        event.setModule("splash_screen_mdl").setElement("skip_btn")
                .setBizArgs(bizArgs);
        Seer.getTracker().click(event);
    }

    public static void trackClick(String resource_id, String resource_title, boolean isAdSdk) {
        ClickEvent event = new ClickEvent();
        Map<String, String> bizArgs = buildParams(resource_id, resource_title, isAdSdk);
        event.setModule("splash_screen_mdl").setElement("ads_card").setBizArgs(bizArgs);
        Seer.getTracker().click(event);
    }

    /**
     * ads_pos is always "1" and the flag becomes "1" or "0"; a null id or title is stored as a
     * null entry, which HashMap accepts.
     */
    @NotNull
    public static Map<String, String> buildParams(String resource_id, String resource_title, boolean isAdSdk) {
        Map<String, String> bizArgs = new HashMap<>(8);

        bizArgs.put("ads_pos", "1");
        bizArgs.put("resource_id", resource_id);
        bizArgs.put("resource_title", resource_title);
        bizArgs.put("is_ad_sdk", isAdSdk ? "1" : "0");
        return bizArgs;
    }

    public static void trackExposure(String resource_id, String resource_title, boolean isAdSdk) {
        // An anonymous subclass supplies the page name splash_screen_page; the click events set no
        // page.
        ExposureEvent event = new ExposureEvent() {
            @Override
            public String getBizPage() {
                return "splash_screen_page";
            }
        };
        Map<String, String> bizArgs = buildParams(resource_id, resource_title, isAdSdk);
        event.setModule("splash_screen_mdl").setElement("ads_card").setBizArgs(bizArgs);
        Seer.getTracker().exposure(event);
    }

}
