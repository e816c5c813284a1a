package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.HashMap;
import java.util.Map;

/** The global broadcast banner's stats: its exposure, a tap that opens it, and its close button. */
public final class BroadcastStatHelper {

    private BroadcastStatHelper() {
    }

    public static void reportExposure(@NonNull FeedsDetail detail) {
        ExposureEvent event = new ExposureEvent();
        event.setModule("global_broadcast");
        event.setElement("banner");
        event.setBizArgs(args(detail));
        Seer.getTracker().exposure(event);
    }

    public static void reportNav(@NonNull FeedsDetail detail) {
        click(detail, "banner");
    }

    public static void reportClose(@NonNull FeedsDetail detail) {
        click(detail, "close");
    }

    private static void click(@NonNull FeedsDetail detail, @NonNull String element) {
        ClickEvent event = new ClickEvent();
        event.setModule("global_broadcast");
        event.setElement(element);
        event.setBizArgs(args(detail));
        Seer.getTracker().click(event);
    }

    @NonNull
    private static Map<String, String> args(@NonNull FeedsDetail detail) {
        Map<String, String> args = new HashMap<>();
        args.put("broadcast_id", detail.id);
        args.put("url", detail.url);
        return args;
    }
}
