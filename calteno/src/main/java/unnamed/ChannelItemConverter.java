/*
 * Converts feed articles into click tracking records and back. toClickRead copies identifiers,
 * title, url and the optional video, author and local channel fields into a ClickReadData, and
 * also stores a serialized copy of the whole article. toFeedItem later prefers that stored article
 * and otherwise rebuilds a partial one.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;

/**
 * 文章流数据转换
 */
public class ChannelItemConverter {

    /**
     * 通过序列化复制一份文章
     */
    @VisibleForTesting
    public static @NonNull ArticleItem copy(@NonNull ArticleItem article) {
        // The copy holds only what serializeTo writes and parse reads back, so fields outside that
        // round trip are not carried.
        return ArticleItem.parse(article.serializeTo());
    }


    /**
     * 文章 -> 点击埋点数据
     */
    public static @NonNull ClickReadData toClickRead(long dateIndex, int index, ArticleItem articleItem, int type) {
        // articleItem is read without a null check, so it must not be null; id fills both itemId
        // and articleId, and url fills both url and itemUrl.
        ClickReadData item = new ClickReadData();
        item.itemId = articleItem.id;
        item.articleId = articleItem.id;
        item.index = index;
        item.dateIndex = dateIndex;
        item.itemType = articleItem.item_type;
        item.recoId = articleItem.recoid;
        item.itemTitle = articleItem.title;
        item.url = articleItem.url;
        item.itemUrl = articleItem.url;

        UmsArticleInfo videoInfo = articleItem.getDefaultVideo();
        // umsId is set only when type matches the LIANBO type and a default video exists;
        // otherwise it keeps its default.
        if (type == ChannelItemType.LIANBO.type && videoInfo != null) {
            item.umsId = videoInfo.ums_id;
        }

        item.contentSource = articleItem.content_source;
        if (articleItem.wmAuthor != null) {
            item.wmId = articleItem.wmAuthor.wmId;
        }
        if (type == ChannelItemType.LOCAL_CHANNEL.type){
            item.localChannel = LocalChannelModel.getInstance().getLocalChannel();
        }

        item.aggregatedId = articleItem.aggregatedId;
        item.transferInfo = articleItem.transfer_info;
        item.article = copy(articleItem);
        return item;
    }

    /**
     * 点击埋点转文章
     */
    public static @NonNull FeedItem toFeedItem(@NonNull ClickReadData clickReadData) {
        // Uses the stored full article when there is one. Otherwise a minimal article is rebuilt
        // from item id, title, url, reco id and item type, and all other fields are lost.
        if (clickReadData.article != null) {
            return new FeedItem(clickReadData.article);
        } else {
            ArticleItem articleItem = new ArticleItem();
            articleItem.id = clickReadData.itemId;
            articleItem.title = clickReadData.itemTitle;
            articleItem.url = clickReadData.url;
            articleItem.recoid = clickReadData.recoId;
            articleItem.item_type = clickReadData.itemType;
            return new FeedItem(articleItem);
        }
    }
}
