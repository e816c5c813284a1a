/*
 * Turns one ArticleItem2 into the flat data a carousel card overlay shows: author name and avatar,
 * formatted time, op mark, like state, read-comment flag and voice-reader data. fromItem unpacks a
 * FeedItem and calls create, which fills the fields in order and finishes with applyLiveStatus.
 * For live items with a room, that last step therefore replaces what create set earlier with the
 * live time text and a false readComment.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.Liked;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.ICardOverlayData;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class CardOverlayModel implements ICardOverlayData {
    private static transient IpChange $ipChange;
    public String id;
    public int styleType;
    public String authorName;
    public String avatarUrl;

    @Nullable
    public OpMark opMark;
    public int opMarkColor;

    public long grabTime;
    public String timeText;
    public int itemType;

    public boolean readComment;

    public boolean ready;

    public boolean likeEnable;
    public int likeCount;
    public Liked doLike;

    public long position;

    @Nullable
    public WeMediaAuthor author;

    public boolean special;

    @Nullable
    public String subtitle;

    public int ttsSwitch = 0;
    public ClickReadData tts;

    /**
     * The id argument is only passed on to the voice-reader data; model.id comes from item.id. A
     * null item gives a model with only position set and ready still false.
     */
    @NonNull
    public static CardOverlayModel create(long id,
                                          int index,
                                          int channelIndex,
                                          @NonNull ArticleItem2 item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49753")) {
            return (CardOverlayModel) change.ipc$dispatch("49753", new Object[]{id, index, channelIndex, item});
        }
        CardOverlayModel model = new CardOverlayModel();
        model.position = index;
        if (item == null) {
            return model;
        }
        model.id = item.id;
        model.opMark = item.op_mark_v2;
        model.grabTime = item.grab_time;

        // showTime wins unless empty. If the chosen text fails to parse, the error goes to
        // AssertUtil.e and timeText stays null; a parsed value of 0 or less also leaves it null,
        // e.g. empty showTime with publish_time "0".
        String timeText = TextUtils.isEmpty(item.showTime) ? item.publish_time : item.showTime;
        try {
            long publishTime = StringUtils.parseLong(timeText);
            if (publishTime > 0) {
                model.timeText = TimeUtils.formatDateTime(publishTime);
            }
        } catch (IllegalArgumentException e) {
            AssertUtil.e(e);
        } catch (Exception e) {
            AssertUtil.e(e);
        }

        model.opMarkColor = item.op_mark_icolor;
        SiteLogo siteLogoConfig = item.site_logo;
        // When the site logo path is chosen but item.site_logo is null, authorName and avatarUrl
        // stay null; there is no fallback to wmAuthor.
        if (SiteLogoPostHandler.isSiteLogoEnabled() && SiteLogoPostHandler.hasBottomSiteLogo(item)) {
            if (siteLogoConfig != null) {
                model.authorName = siteLogoConfig.getName();
                if (siteLogoConfig.icon != null) {
                    model.avatarUrl = siteLogoConfig.icon.getUrl();
                }
            }
        } else {
            if (item.wmAuthor != null) {
                model.authorName = item.wmAuthor.name;
                if (item.wmAuthor.authorIcon != null) {
                    model.avatarUrl = item.wmAuthor.authorIcon.getUrl();
                }
            }
        }

        model.styleType = item.style_type;

        model.ttsSwitch = item.ttsSwitch;
        // tts is built only when the voice reader is enabled and the item's ttsSwitch is nonzero;
        // ttsSwitch itself is copied either way.
        if (VoiceReaderConfig.isVoiceReaderEnabled() && item.ttsSwitch != 0) {
            model.tts = ChannelItemConverter.toClickRead(id, channelIndex, item, index);
        }

        if (51 == item.style_type) {
            boolean enableReadComment = item.isEnableReadComment();
            model.readComment = enableReadComment;
        } else {
            model.readComment = false;
        }

        // special is written only for aggregatedStyle 13; for any other value it keeps its default
        // false.
        if (13 == item.aggregatedStyle) {
            model.special = (item.item_type == 100);
        }

        model.ready = true;
        model.likeEnable = item.likeEnable;
        model.likeCount = item.likeCount;
        model.author = item.wmAuthor;
        model.itemType = item.item_type;
        applyLiveStatus(model, item);

        // doLike takes the first entry whose type is 0 and stays null if none matches or the list
        // is empty.
        if (item.extension != null && !CollectionUtils.isCollectionEmpty(item.extension.doLikeList)) {
            for (Liked liked : item.extension.doLikeList) {
                if (liked.type == 0) {
                    model.doLike = liked;
                    break;
                }
            }
        }
        return model;
    }

    @NonNull
    public static CardOverlayModel fromItem(@NonNull FeedItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49752")) {
            return (CardOverlayModel) change.ipc$dispatch("49752", new Object[]{item});
        }
        // The feed item's timestamp, display type and priority fill create's id, index and
        // channelIndex slots in that order; content that is not an ArticleItem2 throws
        // ClassCastException at the cast.
        return CardOverlayModel.create(
                item.getTimestamp(),
                item.getDisplayType(),
                item.getPriority(),
                (ArticleItem2) item.getContent());
    }

    public static void applyLiveStatus(@NonNull CardOverlayModel target, @Nullable ArticleItem2 card) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49757")) {
            change.ipc$dispatch("49757", new Object[]{target, card});
            return;
        }
        if (card == null) {
            return;
        }

        // Only live item types with a non-null liveRoom are touched: readComment is forced false,
        // while timeText is replaced only when the formatted live text is non-empty, otherwise the
        // earlier publish-time text is kept.
        if (LiveRoomOverlayData.isLiveItemType(card.item_type)) {
            LiveRoom roomData = card.liveRoom;
            if (roomData != null) {
                String timeText = TimeUtils.formatLiveTime(roomData.liveStatus, roomData.startTime);
                if (StringUtils.isNotEmpty(timeText)) {
                    target.timeText = timeText;
                }
                target.readComment = false;
            }
        }
    }
}
