package unnamed;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.Map;

/**
 * The author page's clicks: following or unfollowing the author, and sharing the author's poster.
 */
public class SubscribeTracker {

    public static void trackFollow(Map<String, String> bizArgs) {
        click("author_info", "follow_btn", bizArgs);
    }

    public static void trackShare(Map<String, String> bizArgs) {
        click("toolbar_top", "share_btn", bizArgs);
    }

    private static void click(String module, String element, Map<String, String> bizArgs) {
        ClickEvent event = new ClickEvent();
        event.setModule(module);
        event.setElement(element);
        event.setBizArgs(bizArgs);
        if (Seer.getTracker() != null) {
            Seer.getTracker().click(event);
        }
    }
}
