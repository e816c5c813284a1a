/*
 * Turns a FeedJumpInfo into a FeedsDetailStat. It reads ids, title, url, priority and aggregation
 * data from the jump's related article, article and channel item, falls back to defaults where
 * these are null, and passes them positionally to FeedsDetailStat.fromFeeds. getArticleShareUrl
 * supplies the share url for FeedItem articles, and isVideoLike is a separate check on a feed
 * item's invalid id. Each method first returns the ipc$dispatch result when
 * AndroidInstantRuntime.support accepts its key.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;

public class FeedsDetailStats {
    private static transient IpChange $ipChange;

    @NonNull
    public static FeedsDetailStat buildFeedsDetailStat(@NonNull FeedJumpInfo feedJumpInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48724")) {
            return (FeedsDetailStat) ipChange.ipc$dispatch("48724", new Object[]{feedJumpInfo});
        }
        // Defaults when neither relatedArticle nor article is set: subId 0, aggTrackType -1, and
        // aggId and aggId2 null.
        int subId = 0, aggTrackType = -1;
        String aggId = null, aggId2 = null;
        // relatedArticle wins over article: with both set, subId is the related article's invalid
        // id and aggId its id, not the article's aggregate type and aggregated id.
        if (feedJumpInfo.relatedArticle != null) {
            subId = feedJumpInfo.relatedArticle.getInvalidId();
            aggId = feedJumpInfo.relatedArticle.getId();
        } else if (feedJumpInfo.article != null) {
            subId = feedJumpInfo.article.getAggregateType();
            aggId = feedJumpInfo.article.getAggregatedId();
        }

        // Checked apart from the branch above, so aggId2 and aggTrackType can come from article
        // even when aggId came from relatedArticle; this needs a non-empty aggregated id and
        // aggregate type 21.
        if (feedJumpInfo.article != null
                && !TextUtils.isEmpty(feedJumpInfo.article.getAggregatedId())
                && feedJumpInfo.article.getAggregateType() == 21) {
            aggId2 = feedJumpInfo.article.getContent().aggregatedTitle;
            aggTrackType = feedJumpInfo.article.getContent().aggregatedIdIndexOfList;
        }

        String articleId = "", articleTitle = "";
        int type = 201, priority = -1, invalidId = 0;
        String url = "", articleShareUrl = "";
        // type starts at 201. An article whose priority equals FeedsChannelType.INTERACTIVE.type
        // sets 207 and skips the channel check; otherwise a channel whose parent type equals
        // SUBSCRIBE.type sets 204.
        if (feedJumpInfo.article != null && feedJumpInfo.article.getPriority() == FeedsChannelType.INTERACTIVE.type) {
            type = 207;
        } else {
            ChannelItem channelItem = feedJumpInfo.channelItem;
            if (channelItem != null) {
                ChannelType parentChannel = channelItem.getChannelTypeBelongsTo();
                if (parentChannel != null && parentChannel.type == FeedsChannelType.SUBSCRIBE.type) {
                    type = 204;
                }
            }
        }

        // A channel id of -1 is replaced by the article's timestamp; without an article it stays
        // -1 and reaches fromFeeds as the string "-1".
        long channelId = feedJumpInfo.getChannelId();
        if (channelId == -1 && feedJumpInfo.article != null) {
            channelId = feedJumpInfo.article.getTimestamp();
        }

        // Without an article, articleId, title, url and share url stay empty, priority stays -1
        // and invalidId stays 0.
        if (feedJumpInfo.article != null) {
            articleId = feedJumpInfo.article.getId();
            articleTitle = feedJumpInfo.article.getTitle();
            priority = feedJumpInfo.article.getPriority();
            invalidId = feedJumpInfo.article.getInvalidId();
            url = feedJumpInfo.article.getUrl();

            FeedItemWrapper item = feedJumpInfo.article;
            // Only FeedItem instances are asked for a share url; any other FeedItemWrapper gives
            // "".
            articleShareUrl = item instanceof FeedItem ? getArticleShareUrl(((FeedItem) item)) : "";
        }

        return FeedsDetailStat.fromFeeds(priority, String.valueOf(channelId),
                feedJumpInfo.getRecoId(), aggId, subId, aggId2, aggTrackType,
                feedJumpInfo.getContentType(), articleId, invalidId, articleTitle, type, url,
                articleShareUrl);
    }

    public static String getArticleShareUrl(FeedItem feedItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48728")) {
            return (String) ipChange.ipc$dispatch("48728", new Object[]{feedItem});
        }
        // Returns "" when the item, its share info or its share_url is null; otherwise returns the
        // share_url of its content.
        if (feedItem == null || ((ArticleItem2) feedItem.getContent()).articleShareInfo == null
                || ((ArticleItem2) feedItem.getContent()).articleShareInfo.share_url == null) {
            return "";
        }
        return ((ArticleItem2) feedItem.getContent()).articleShareInfo.share_url;
    }

    public static boolean isVideoLike(@NonNull FeedItem feedItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48734")) {
            return (Boolean) ipChange.ipc$dispatch("48734", new Object[]{feedItem});
        }
        // True only when the item's invalid id is 203 or 204; the getter is called once per
        // comparison.
        return feedItem.getInvalidId() == 203 || feedItem.getInvalidId() == 204;
    }
}
