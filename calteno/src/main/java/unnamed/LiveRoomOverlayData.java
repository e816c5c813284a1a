/*
 * Carries the live-room overlay state for a feed card, copied from an article item, along with
 * static helpers that decide whether an item counts as live.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.ui.card.carousel.ICardOverlayData;

/**
 * 直播间状态
 */
public class LiveRoomOverlayData implements ICardOverlayData {
    /**
     * 人气值
     */
    public long totalWatchCount;
    /**
     * 卡片类型
     */
    public int itemType;
    /**
     * 直播间状态
     */
    public int liveStatus;
    /**
     * 是否展示人气值
     */
    public boolean watchCountSwitch = false;

    /**
     * fromBean never sets this field, so every overlay starts out visible.
     */
    public boolean visible = true;

    /**
     * Returns null when the item or its liveRoom is null. Otherwise it copies the watch count,
     * item type, live status and watch-count switch into a new overlay.
     */
    @Nullable
    public static LiveRoomOverlayData fromBean(@Nullable ArticleItem2 item) {
        LiveRoomOverlayData overlay = null;
        if (item != null && item.liveRoom != null) {
            overlay = new LiveRoomOverlayData();
            overlay.totalWatchCount = item.total_watch_cnt;
            overlay.itemType = item.item_type;
            overlay.liveStatus = item.liveRoom.liveStatus;
            overlay.watchCountSwitch = item.watch_count_switch;
        }
        return overlay;
    }

    /**
     * Needs both a live item type and a non-null liveRoom. articleItem itself must not be null, or
     * reading item_type throws NullPointerException.
     */
    public static boolean isLiveItem(ArticleItem articleItem) {
        return isLiveItemType(articleItem.item_type) && articleItem.liveRoom != null;
    }

    /**
     * Only the five listed type codes count as live; any other value returns false.
     */
    public static boolean isLiveItemType(int itemType) {
        return itemType == 111
                || itemType == 112
                || itemType == 116
                || itemType == 117
                || itemType == 121;
    }
}
