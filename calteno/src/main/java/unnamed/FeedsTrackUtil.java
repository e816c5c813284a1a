/*
 * Builds and sends click analytics for the feeds detail page through Seer.getTracker. trackClick
 * merges the page's base arguments from FeedsDetailStat with per-click business arguments, and
 * trackShareClick is a fixed case of it. buildAudioArgs turns AudioViewData into a string map for
 * callers to pass on.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.HashMap;
import java.util.Map;

public class FeedsTrackUtil {
    private static transient IpChange $ipChange;

    /**
     * 顶部分享按钮点击统计
     */
    public static void trackShareClick(FeedsDetailStat stat) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29693")) {
            change.ipc$dispatch("29693", new Object[]{stat});
            return;
        }
        Map<String, String> bizArgs = new HashMap<>(2);
        // Sent as the string "0"; trackClick merges it over the stat's base arguments, so it
        // replaces any is_entry already there.
        bizArgs.put("is_entry", "0");
        trackClick(stat, "toolbar_top", "share_btn", bizArgs);
    }

    @NonNull
    public static Map<String, String> buildAudioArgs(@NonNull AudioViewData viewData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29700")) {
            return (Map) change.ipc$dispatch("29700", new Object[]{viewData});
        }
        // Each getter result is stored as it is, with item type and content source converted
        // through String.valueOf; a null from a string getter is kept as a null value, which
        // HashMap permits.
        Map<String, String> args = new HashMap<>();
        args.put("content_id", viewData.getRadioId());
        args.put("content_type", String.valueOf(viewData.getItemType()));
        args.put("content_source", String.valueOf(viewData.getContentSource()));
        args.put("content_title", viewData.getTitle());
        args.put("page_url", viewData.getPlayUrl());
        args.put("reco_id", viewData.getRecoid());
        args.put("show_id", viewData.getItemId());
        return args;
    }

    /**
     * 点击统计
     *
     * @param feedsDetailStat 基础统计参数
     * @param module          模块名
     * @param element         控件名
     * @param bizArgs         业务参数
     */
    public static void trackClick(FeedsDetailStat feedsDetailStat, @NonNull String module, @NonNull String element, @Nullable Map<String, String> bizArgs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29722")) {
            change.ipc$dispatch("29722", new Object[]{feedsDetailStat, module, element, bizArgs});
            return;
        }
        if (feedsDetailStat == null) {
            return;
        }
        // Copies the stat's arguments into a fresh map, so the stat's own map is not changed by
        // the merge. bizArgs then overwrite any keys they share: base is_entry=1 with bizArgs
        // is_entry=0 sends is_entry=0.
        Map<String, String> args = new HashMap<>(feedsDetailStat.args());
        if (!CollectionUtil.isMapEmpty(bizArgs)) {
            args.putAll(bizArgs);
        }

        ClickEvent event = new ClickEvent();
        event.setModule(module).setElement(element).setBizArgs(args);

        Seer.getTracker().click(event);
    }
}
