/*
 * Builds business-argument maps for the floating ball and reports click and exposure events for
 * the floating_ball_mdl module through Seer's tracker. Callers build the args with buildAdsParams
 * or buildResourceParams and pass them to a track method. The two click methods differ only in the
 * element, ads_card or close_btn.
 */
package unnamed;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮球埋点上报工具类
 *
 */
public class FloatingBallTracker {

    public static void trackAdsCardClick(Map<String, String> args) {
        ClickEvent event = new ClickEvent();
        event.setModule("floating_ball_mdl")
                .setElement("ads_card")
                .setBizArgs(args);
        Seer.getTracker().click(event);
    }

    public static void trackCloseClick(Map<String, String> args) {
        ClickEvent event = new ClickEvent();
        event.setModule("floating_ball_mdl")
                .setElement("close_btn")
                .setBizArgs(args);
        Seer.getTracker().click(event);
    }

    /**
     * For tabId 3 and cid 42 this returns {tabid=3, cid=42, is_ads=1, ads_pos=2}.
     */
    public static Map<String, String> buildAdsParams(int tabId, long cid) {
        Map<String, String> map = new HashMap<>(8);
        map.put("tabid", String.valueOf(tabId));
        map.put("cid", String.valueOf(cid));
        map.put("is_ads", "1");
        map.put("ads_pos", "2");
        return map;
    }

    /**
     * Same keys as buildAdsParams plus resource_id and resource_title, but with is_ads "0". A null
     * id or title is stored as a null value, since HashMap accepts nulls.
     */
    public static Map<String, String> buildResourceParams(String resourceId, String resourceTitle, int tabId, long cid) {
        Map<String, String> args = new HashMap<>(8);
        args.put("resource_id", resourceId);
        args.put("resource_title", resourceTitle);
        args.put("tabid", String.valueOf(tabId));
        args.put("cid", String.valueOf(cid));
        args.put("is_ads", "0");
        args.put("ads_pos", "2");
        return args;
    }

    /**
     * Uses the same module and element as trackAdsCardClick, but reports an exposure instead of a
     * click.
     */
    public static void trackAdsCardExposure(Map<String, String> args) {
        ExposureEvent event = new ExposureEvent();
        event.setModule("floating_ball_mdl")
                .setElement("ads_card")
                .setBizArgs(args);
        Seer.getTracker().exposure(event);
    }
}
