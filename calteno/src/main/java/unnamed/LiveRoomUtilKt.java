/*
 * Helpers that read and update the ArticleItem content of feed items. isSpecialStyle checks
 * style_type against a fixed set of codes. copyLabel moves a label onto an item of such a style.
 * The applyLiveStatus methods copy live-status payload fields into an item. The FeedItem methods
 * unwrap getContent() and delegate to the ArticleItem methods. The $default methods turn omitted
 * boolean flags into true using a bitmask, and the Default methods call them with mask 6.
 */
package unnamed;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.Nullable;

public final class LiveRoomUtilKt {
    public static final boolean isSpecialStyleItem(@Nullable FeedItem feedItem) {
        return LiveRoomUtilKt.isSpecialStyle(feedItem != null ? feedItem.getContent() : null);
    }

    public static final boolean isSpecialStyle(@Nullable ArticleItem adInfo2) {
        boolean bl2 = false;
        if (adInfo2 != null) {
            int n = adInfo2.style_type;
            // Only style_type 20, 44, 51 or 56 counts as special; every other value, and a null
            // item, yield false.
            bl2 = n == 20 || n == 44 || n == 51 || n == 56;
        }
        return bl2;
    }

    public static final void copyLabel(@Nullable ArticleItem adInfo2, @Nullable ArticleItem adInfo22) {
        // Only a special-style target is changed, and its label is overwritten even when the
        // source is null, so a null source clears the target's label.
        if (adInfo2 != null && LiveRoomUtilKt.isSpecialStyle(adInfo2)) {
            OpMark opMark = adInfo22 != null ? adInfo22.label : null;
            adInfo2.label = opMark;
        }
    }

    public static final void copyItemLabel(@Nullable FeedItem feedItem, @Nullable FeedItem feedItem2) {
        ArticleItem adInfo2 = feedItem != null ? feedItem.getContent() : null;
        // A null target content makes this a no-op, while a null source still reaches copyLabel
        // and may clear the label.
        if (adInfo2 != null) {
            ArticleItem adInfo22 = feedItem2 != null ? feedItem2.getContent() : null;
            LiveRoomUtilKt.copyLabel(adInfo2, adInfo22);
        }
    }

    @JvmOverloads
    public static final void applyLiveStatus(@Nullable FeedItem feedItem, @Nullable PayloadHolder payloadHolder, boolean bl, boolean bl2) {
        ArticleItem adInfo2 = feedItem != null ? feedItem.getContent() : null;
        if (adInfo2 != null) {
            LiveRoomUtilKt.applyLiveStatusItem(adInfo2, payloadHolder, bl, bl2);
        }
    }

    @JvmOverloads
    public static final void applyLiveStatusItem(@Nullable ArticleItem adInfo2, @Nullable PayloadHolder payloadHolder, boolean bl, boolean bl2) {
        // Nothing changes unless both the holder and its payload are non-null.
        LiveStatusInfo liveStatusInfo = payloadHolder != null ? payloadHolder.payload : null;
        if (liveStatusInfo != null) {
            if (adInfo2 != null) {
                LiveRoom liveRoom;
                // The first flag updates liveStatus only on an existing liveRoom and never creates
                // one; the second flag copies the watch count independently.
                if (bl && (liveRoom = adInfo2.liveRoom) != null) {
                    liveRoom.liveStatus = liveStatusInfo.liveStatus;
                }
                if (bl2) {
                    adInfo2.total_watch_cnt = liveStatusInfo.totalWatchCount;
                }
            }
        }
    }

    public static void applyLiveStatus$default(FeedItem feedItem, PayloadHolder payloadHolder, boolean bl, boolean bl2, int n, Object object) {
        // Bit 2 marks the first flag as omitted and bit 4 the second, and each omitted flag
        // becomes true; for example mask 6 sets both to true whatever was passed.
        if ((n & 2) != 0) {
            bl = true;
        }
        if ((n & 4) != 0) {
            bl2 = true;
        }
        LiveRoomUtilKt.applyLiveStatus(feedItem, payloadHolder, bl, bl2);
    }

    public static void applyLiveStatusItem$default(ArticleItem adInfo2, PayloadHolder payloadHolder, boolean bl, boolean bl2, int n, Object object) {
        if ((n & 2) != 0) {
            bl = true;
        }
        if ((n & 4) != 0) {
            bl2 = true;
        }
        LiveRoomUtilKt.applyLiveStatusItem(adInfo2, payloadHolder, bl, bl2);
    }

    @JvmOverloads
    public static final void applyLiveStatusDefault(@Nullable FeedItem feedItem, @Nullable PayloadHolder payloadHolder) {
        // Mask 6 forces both flags to true, so the false arguments here are ignored.
        LiveRoomUtilKt.applyLiveStatus$default(feedItem, payloadHolder, false, false, 6, null);
    }

    @JvmOverloads
    public static final void applyLiveStatusItemDefault(@Nullable ArticleItem adInfo2, @Nullable PayloadHolder payloadHolder) {
        LiveRoomUtilKt.applyLiveStatusItem$default(adInfo2, payloadHolder, false, false, 6, null);
    }
}
