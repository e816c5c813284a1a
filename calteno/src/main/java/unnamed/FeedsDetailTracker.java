/*
 * Builds click events for a feed detail screen and sends them through Seer's tracker. Each track
 * method fixes a module such as toolbar_top, toolbar_bottom or content_area and an element, puts a
 * few flags into a map, and goes through trackClick or straight to sendClick, which merges that
 * map over the stat object's args and fires a ClickEvent. bindStatFromJson fills a FeedsDetailStat
 * from JSON beforehand, so later clicks carry those args. Every method first checks
 * AndroidInstantRuntime.support with its own key and, when that returns true, hands its arguments
 * to $ipChange and skips its body.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.port.config.LogCategory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedsDetailTracker {
    /**
     * Read at the top of every method; whenever support returns false for that method's key, the
     * method's own body runs instead of the dispatch.
     */
    private static transient IpChange $ipChange;

    public static void trackFavoriteClick(@Nullable FeedsDetailStat feedsDetailStat, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3508")) {
            ipChange.ipc$dispatch("3508", new Object[]{feedsDetailStat, z});
            return;
        }
        HashMap map = new HashMap(2);
        // The flag maps inverted: z true sends result "0", z false sends "1"; unlike trackClick,
        // the call below sets LogCategory.RealTime.
        map.put("result", z ? "0" : "1");
        sendClick(feedsDetailStat, "toolbar_bottom", "fav_btn", map, LogCategory.RealTime);
    }

    public static void trackShareClick(@Nullable FeedsDetailStat feedsDetailStat) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3530")) {
            ipChange.ipc$dispatch("3530", new Object[]{feedsDetailStat});
            return;
        }
        HashMap map = new HashMap(2);
        map.put("is_entry", "0");
        trackClick(feedsDetailStat, "toolbar_bottom", "share_btn", map);
    }

    public static void trackLikeClick(@Nullable FeedsDetailStat feedsDetailStat, boolean z, long j) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3591")) {
            ipChange.ipc$dispatch("3591", new Object[]{feedsDetailStat, z, j});
            return;
        }
        HashMap map = new HashMap(2);
        map.put("result", z ? "0" : "1");
        // Negative counts are clamped, so j = -3 is reported as like_num "0" while j = 12 stays
        // "12".
        if (j < 0) {
            j = 0;
        }
        map.put("like_num", String.valueOf(j));
        trackClick(feedsDetailStat, "content_area", "like_btn", map);
    }

    public static void trackShareFavoriteClick(@Nullable FeedsDetailStat feedsDetailStat, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3705")) {
            ipChange.ipc$dispatch("3705", new Object[]{feedsDetailStat, z});
            return;
        }
        HashMap map = new HashMap(3);
        map.put("is_entry", "1");
        // is_entry "1" tells this apart from the plain share click, which sends "0" under the same
        // share_btn element; share_channel is "fav" when z is true and "fav_cancel" otherwise.
        map.put("share_channel", z ? "fav" : "fav_cancel");
        sendClick(feedsDetailStat, "toolbar_bottom", "share_btn", map, LogCategory.RealTime);
    }

    public static void trackTopClick(@Nullable FeedsDetailStat feedsDetailStat, @NonNull String str, @Nullable Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3809")) {
            ipChange.ipc$dispatch("3809", new Object[]{feedsDetailStat, str, map});
        } else {
            // The element name comes from the caller, and the map may be null, in which case only
            // the stat's own args are sent.
            trackClick(feedsDetailStat, "toolbar_top", str, map);
        }
    }

    public static void trackTopFavoriteClick(@Nullable FeedsDetailStat feedsDetailStat, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3897")) {
            ipChange.ipc$dispatch("3897", new Object[]{feedsDetailStat, z});
            return;
        }
        HashMap map = new HashMap(2);
        map.put("result", z ? "0" : "1");
        sendClick(feedsDetailStat, "toolbar_top", "fav_btn", map, LogCategory.RealTime);
    }

    public static void trackTopShareClick(@Nullable FeedsDetailStat feedsDetailStat) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4002")) {
            ipChange.ipc$dispatch("4002", new Object[]{feedsDetailStat});
            return;
        }
        HashMap map = new HashMap(2);
        map.put("is_entry", "0");
        trackClick(feedsDetailStat, "toolbar_top", "share_btn", map);
    }

    public static String[] getReservedArgKeys() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "4048")) {
            // A new array is built on every call, so changing a returned array affects no later
            // call; these are the keys bindStatFromJson leaves out of its generic arg copy.
            return new String[]{"source", "cid", "special_id", "push_id", "content_id", "content_type", "reco_id", "set_id", "set_type"};
        }
        return (String[]) ipChange.ipc$dispatch("4048", new Object[0]);
    }

    public static void trackClick(@Nullable FeedsDetailStat feedsDetailStat, @NonNull String str, @NonNull String str2, @Nullable Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4080")) {
            ipChange.ipc$dispatch("4080", new Object[]{feedsDetailStat, str, str2, map});
        } else {
            // A null category makes sendClick leave the ClickEvent's category as constructed.
            sendClick(feedsDetailStat, str, str2, map, null);
        }
    }

    public static void sendClick(@Nullable FeedsDetailStat feedsDetailStat, @NonNull String str, @NonNull String str2, @Nullable Map<String, String> map, LogCategory logCategory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4094")) {
            ipChange.ipc$dispatch("4094", new Object[]{feedsDetailStat, str, str2, map, logCategory});
            return;
        }
        // Without a stat object nothing is sent, so every track method does nothing when given
        // null.
        if (feedsDetailStat == null) {
            return;
        }
        // The stat's args are copied first so the caller's map, applied after, wins on shared
        // keys: args {result:"x"} with map {result:"0"} sends result "0".
        HashMap map2 = new HashMap(feedsDetailStat.args());
        if (!CollectionUtils3.isMapEmpty(map)) {
            map2.putAll(map);
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule(str).setElement(str2).setBizArgs(map2);
        if (logCategory != null) {
            clickEvent.setLogCategory(logCategory);
        }
        Seer.getTracker().click(clickEvent);
    }

    public static void bindStatFromJson(FeedsDetailStat feedsDetailStat, JSONObject jSONObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4151")) {
            ipChange.ipc$dispatch("4151", new Object[]{feedsDetailStat, jSONObject});
            return;
        }
        if (feedsDetailStat == null || jSONObject == null) {
            return;
        }
        // optString returns an empty string for a missing key, so the isNotEmpty check keeps an
        // existing contentId when content_id is absent or empty.
        String strOptString = jSONObject.optString("content_id");
        if (StringUtils5.isNotEmpty(strOptString)) {
            feedsDetailStat.contentId = strOptString;
        }
        // The default -1 marks a missing or non-numeric value; any value of 0 or more replaces
        // contentType, so 0 is accepted.
        int iOptInt = jSONObject.optInt("content_type", -1);
        if (iOptInt > -1) {
            feedsDetailStat.contentType = iOptInt;
        }
        String strOptString2 = jSONObject.optString("set_id");
        if (StringUtils5.isNotEmpty(strOptString2)) {
            feedsDetailStat.setId = strOptString2;
        }
        int iOptInt2 = jSONObject.optInt("set_type", -1);
        if (iOptInt2 > -1) {
            feedsDetailStat.setType = iOptInt2;
        }
        // Every key not in the reserved list is copied as a string via addArgs:
        // {"content_id":"a1","foo":1} sets contentId to "a1" and adds foo = "1". Reserved keys
        // such as source or push_id are neither copied nor read into fields here.
        Iterator<String> itKeys = jSONObject.keys();
        List listAsList = Arrays.asList(getReservedArgKeys());
        while (itKeys.hasNext()) {
            String next = itKeys.next();
            if (!listAsList.contains(next)) {
                feedsDetailStat.addArgs(next, jSONObject.optString(next));
            }
        }
    }
}
