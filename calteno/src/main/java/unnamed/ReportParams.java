/*
 * Builds string maps of tracking parameters for feed content. mediaParams makes a new map from a
 * media author, while fillContentParams and fillVideoParams write keys into the map the caller
 * passes and return that same map. A map can therefore be started with mediaParams and filled
 * further, and later puts replace earlier values under the same key, including media_id.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;

import java.util.HashMap;
import java.util.Map;

public class ReportParams {
    private static transient IpChange $ipChange;

    /**
     * Private, so the class is never instantiated; every member is static.
     */
    private ReportParams() {
    }

    @NonNull
    public static Map<String, String> mediaParams(@Nullable WeMediaAuthor weMediaAuthor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48759")) {
            return (Map<String, String>) change.ipc$dispatch("48759", new Object[]{weMediaAuthor});
        }
        // Returns an empty map, not null, when the author is null; wmType is stored as its decimal
        // string.
        Map<String, String> params = new HashMap<>();
        if (weMediaAuthor != null) {
            params.put("media_id", weMediaAuthor.wmId);
            params.put("media_name", weMediaAuthor.name);
            params.put("media_type", String.valueOf(weMediaAuthor.wmType));
        }
        return params;
    }

    public static Map<String, String> fillContentParams(@Nullable ChannelType channelType,
            @NonNull Map<String, String> params,
            @NonNull FeedItemWrapper currentItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48760")) {
            return (Map<String, String>) change.ipc$dispatch("48760", new Object[]{channelType, params, currentItem});
        }
        // tabid falls back to the item's priority when no channel type is given.
        if (channelType != null) {
            params.put("tabid", String.valueOf(channelType.type));
        } else {
            params.put("tabid", String.valueOf(currentItem.getPriority()));
        }

        // HeaderCard2 and FooterCardItem report their own id forms; every other item uses getId.
        if (currentItem instanceof HeaderCard2) {
            params.put("content_id", ((HeaderCard2) currentItem).getRawId());
        } else if (currentItem instanceof FooterCardItem) {
            params.put("content_id", ((FooterCardItem) currentItem).getIdWithoutPrefix());
        } else {
            params.put("content_id", currentItem.getId());
        }
        params.put("content_type", String.valueOf(currentItem.getContent().item_type));
        params.put("content_source", String.valueOf(currentItem.getContentSource()));

        String title = currentItem.getTitle();
        // Footer cards report their aggregated title when it is non-empty, else the normal title.
        if (currentItem instanceof FooterCardItem
                && !TextUtils.isEmpty(currentItem.getAggregatedTitle())) {
            title = currentItem.getAggregatedTitle();
        }
        params.put("content_title", title);
        params.put("page_url", currentItem.getUrl());
        params.put("set_id", currentItem.getAggregatedId());
        params.put("set_type", String.valueOf(currentItem.getAggregateType()));
        params.put("style_type", String.valueOf(currentItem.getContent().style_type));
        params.put("reco_id", currentItem.getRecoid());
        // A timestamp of -1 skips cid entirely, leaving the key absent rather than set to "-1".
        if (currentItem.getTimestamp() != -1) {
            params.put("cid", String.valueOf(currentItem.getTimestamp()));
        }
        params.put("c_name", currentItem.getChannel());

        // hot word aggregate type
        if (!TextUtils.isEmpty(currentItem.getAggregatedId())
                && currentItem.getAggregateType() == 21) {
            params.put("hot_word", currentItem.getAggregatedTitle());
            params.put("hot_rank", String.valueOf(currentItem.getAggregatedIdIndex()));
        }
        ArticleItem2 currentArticle;
        if (currentItem.getContent() instanceof ArticleItem2) {
            currentArticle = ((ArticleItem2) currentItem.getContent());
            LiveRoom liveRoom = currentArticle.liveRoom;
            if (liveRoom != null) {
                params.put("live_status", String.valueOf(liveRoom.liveStatus));
            }
        }

        // local_adcode is added only for items in the local channel, using the adcode confirmed in
        // LocalChannelModel.
        if (currentItem.getDisplayType() == ChannelItemType.LOCAL_CHANNEL.type) {
            params.put("local_adcode", LocalChannelModel.getInstance().getConfirmedAdcode());
        }

        // This branch requires the item to be a FeedItem whose content is an ArticleItem2;
        // otherwise a cast throws ClassCastException.
        if (currentItem.getInvalidIndex() == 103) {
            currentArticle = (ArticleItem2) ((FeedItem) currentItem).getContent();
            if (!CollectionUtils.isCollectionEmpty(currentArticle.sub_items)) {
                StringBuilder mediaIds = new StringBuilder();
                // Each sub item with authors adds its first author's wmId plus a comma, so ids a
                // and b give "a,b," with a trailing comma. Sub items without authors are skipped,
                // and if none have any, media_id becomes an empty string, replacing any earlier
                // value.
                for (int i = 0; i < currentArticle.sub_items.size(); i++) {
                    if (!CollectionUtils.isCollectionEmpty(currentArticle.sub_items.get(i).wmAuthors)) {
                        mediaIds.append(currentArticle.sub_items.get(i).wmAuthors.get(0).wmId).append(",");
                    }
                }
                params.put("media_id", mediaIds.toString());
            }
        }
        return params;
    }

    public static Map<String, String> fillVideoParams(@NonNull Map<String, String> params,
            @NonNull ArticleItem video) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48761")) {
            return (Map<String, String>) change.ipc$dispatch("48761", new Object[]{params, video});
        }
        // Unlike fillContentParams, this reads fields straight from the article and sets no tabid,
        // cid, set or channel keys.
        params.put("content_id", video.id);
        params.put("content_title", video.getTitle());
        params.put("content_type", String.valueOf(video.item_type));
        params.put("content_source", String.valueOf(video.content_source));
        params.put("style_type", String.valueOf(video.style_type));
        params.put("reco_id", video.recoid);
        params.put("page_url", video.getUrl());

        LiveRoom liveRoom = video.liveRoom;
        if (liveRoom != null) {
            params.put("live_status", String.valueOf(liveRoom.liveStatus));
        }
        return params;
    }
}
