/*
 * Builds the footer card that follows a feed card. fromCard copies id, aggregation, timing,
 * recommendation and transfer data from a FeedItem, then bindFooter picks the footer's title and
 * view type from the feed card's style. The footer's id is the source id prefixed with "f", and
 * getIdWithoutPrefix strips that first character off again. fromSimpleCard makes a lighter footer
 * from an ItemListController with only id, grab time and tracking fields set. Each method except
 * the constructor first hands the call to $ipChange when that object reports support for the
 * method's key, skipping the local body.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * More Item
 */
public class FooterCardItem extends FeedItemWrapper<MoreData> {
    private static transient IpChange $ipChange;

    public FooterCardItem() {
        super(new MoreData());
        // Starts with the plain footer view type; bindFooter may later switch it to the with-more
        // type.
        setIndex(FeedsModelEntryImpl.peekInstance().getCardTypeDef().footerType());
    }

    public static void bindFooter(@NonNull FooterCardItem footer, @NonNull FeedItem feedItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18716")) {
            change.ipc$dispatch("18716", new Object[]{footer, feedItem});
            return;
        }

        // The feed content is cast to ArticleItem2, so the feed item must carry that type;
        // with-more styles show its moreTitle, other styles its own title.
        if (FeedsModelEntryImpl.peekInstance().getGroupCardDetector().isWithMoreFootStyle(feedItem.getInvalidIndex())) {
            footer.content.title = ((ArticleItem2) feedItem.getContent()).moreTitle;
            footer.setIndex(FeedsModelEntryImpl.peekInstance().getCardTypeDef().footerTypeWithMore());
        } else {
            footer.content.title = ((ArticleItem2) feedItem.getContent()).title;
            footer.setIndex(FeedsModelEntryImpl.peekInstance().getCardTypeDef().footerType());
        }
    }

    public static FooterCardItem fromCard(FeedItem feedItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18817")) {
            return (FooterCardItem) change.ipc$dispatch("18817", new Object[]{feedItem});
        }

        FooterCardItem footer = new FooterCardItem();
        footer.setId("f" + feedItem.getId());
        footer.setAggregatedId(feedItem.getId());
        footer.setAggregateType(feedItem.getInvalidId());
        footer.getContent().item_type = feedItem.getInvalidId();
        footer.setAggregatedStyle(feedItem.getInvalidIndex());
        footer.getContent().style_type = feedItem.getInvalidIndex();
        footer.setGrabTime(feedItem.getGrabTime());
        footer.setRecoid(feedItem.getRecoid());
        footer.setTransferInfo(feedItem.getTransferInfo());
        footer.getContent().content_source = feedItem.getContentSource();
        footer.content.url = feedItem.getUrl();
        // moreStyle is true only for style index 41.
        footer.getContent().moreStyle = feedItem.getInvalidIndex() == 41;
        footer.setAggregatedTitle(feedItem.getTitle());
        bindFooter(footer, feedItem);
        return footer;
    }

    public static FooterCardItem fromSimpleCard(ItemListController item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18790")) {
            return (FooterCardItem) change.ipc$dispatch("18790", new Object[]{item});
        }

        FooterCardItem footer = new FooterCardItem();
        footer.setId("f" + item.getId());
        footer.setAggregatedId(item.getId());
        footer.setGrabTime(item.getGrabTime());
        footer.setRecoid(item.getRecoid());
        footer.setTransferInfo(item.getTransferInfo());
        return footer;
    }

    public String getIdWithoutPrefix() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18825")) {
            return (String) change.ipc$dispatch("18825", new Object[]{this});
        }

        String id = getId();
        // Null ids and ids of length 0 or 1 come back unchanged; for "f123" the result is "123".
        return TextUtils.isEmpty(id) || id.length() <= 1
                ? id
                : id.substring(1);
    }
}
