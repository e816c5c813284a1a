/*
 * Reports share-toolbar clicks. trackFavorite, trackShare and trackShareOther each send a Seer
 * ClickEvent for module toolbar_top and element share_btn, adding is_entry and channel keys to the
 * caller's parameters, while trackShareItem hands off to ShareStatUtils.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.cauthshareimpl.ShareHelper;
import com.calteno.open.cauthshareimpl.ShareStatUtils;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.HashMap;
import java.util.Map;

public class ShareTracker {
    private static transient IpChange $ipChange;

    public static void trackFavorite(@Nullable Map<String, String> params, boolean isFav) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44362")) {
            change.ipc$dispatch("44362", new Object[]{params, isFav});
            return;
        }
        // A null map is replaced by a new one; a non-null map is changed in place, so the caller
        // sees the added keys.
        if (params == null) {
            params = new HashMap<>();
        }

        ClickEvent event = new ClickEvent();
        event.setModule("toolbar_top");
        event.setElement("share_btn");

        params.put("is_entry", "1");
        // isFav true reports "fav", false reports "fav_cancel".
        params.put("share_channel", isFav ? "fav" : "fav_cancel");
        event.setBizArgs(params);
        Seer.getTracker().click(event);

    }

    public static void trackShare(@Nullable Map<String, String> params,
            String shareChannel,
            String cpl,
            String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44367")) {
            change.ipc$dispatch("44367", new Object[]{params, shareChannel, cpl, url});
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }

        ClickEvent event = new ClickEvent();
        event.setModule("toolbar_top");
        event.setElement("share_btn");

        params.put("is_entry", "1");
        params.put("share_channel", shareChannel);
        // share_url is the given url after ShareHelper adds the common parameters for cpl.
        params.put("share_url", ShareHelper.addCommonParamsToShareUrl(url, cpl));

        event.setBizArgs(params);
        Seer.getTracker().click(event);
    }

    public static void trackShareItem(@Nullable ISharePlugin plugin, @Nullable Map<String, String> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44370")) {
            change.ipc$dispatch("44370", new Object[]{plugin, map});
            return;
        }
        // Sent with the same toolbar_top module as the other clicks.
        ShareStatUtils.clickShareItemStat(plugin, "toolbar_top", map);
    }

    public static void trackShareOther(@Nullable Map<String, String> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44372")) {
            change.ipc$dispatch("44372", new Object[]{params});
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        ClickEvent event = new ClickEvent();
        event.setModule("toolbar_top");
        event.setElement("share_btn");
        // is_entry "0" sets this click apart from the others, which send "1"; no share_channel is
        // set here, so one left in a reused map from an earlier call is sent again.
        params.put("is_entry", "0");
        event.setBizArgs(params);
        Seer.getTracker().click(event);
    }

}
