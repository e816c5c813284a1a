/*
 * Builds header cards for the feed from either a FeedItem or an ItemListController, copying ids,
 * grab time, recoid and transfer info plus title and link fields into an ArticleItem. Each card's
 * id is the source id prefixed with "h", and getRawId strips that first character again.
 * getInvalidId and getInvalidIndex read item_type and style_type back from the content, so they
 * return what the factory copied in.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class HeaderCard2 extends FeedItemWrapper<ArticleItem> {
    private static transient IpChange $ipChange;

    /**
     * Every card starts with an empty ArticleItem and the index taken from the model entry's
     * header type.
     */
    public HeaderCard2() {
        super(new ArticleItem());
        setIndex(FeedsModelEntryImpl.peekInstance().getCardTypeDef().headerType());
    }

    public static HeaderCard2 fromCardSource(FeedItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18882")) {
            return (HeaderCard2) change.ipc$dispatch("18882", new Object[]{item});
        }
        HeaderCard2 headerItem = new HeaderCard2();
        // For a source id "123" the card id is "h123", while the aggregated id keeps "123".
        headerItem.setId("h" + item.getId());
        headerItem.setAggregatedId(item.getId());
        headerItem.setAggregatedStyle(item.getInvalidIndex());
        headerItem.setGrabTime(item.getGrabTime());
        headerItem.setRecoid(item.getRecoid());
        headerItem.setTransferInfo(item.getTransferInfo());
        headerItem.getContent().a = item.getContent().title;
        headerItem.getContent().c = item.getUrl();
        headerItem.getContent().article = item;
        // d is true only for style index 41; style_type keeps the same index, so getInvalidIndex
        // reports it.
        headerItem.getContent().d = item.getInvalidIndex() == 41;
        headerItem.getContent().item_type = item.getInvalidId();
        headerItem.getContent().style_type = item.getInvalidIndex();
        headerItem.getContent().content_source = item.getContentSource();
        return headerItem;
    }

    public static HeaderCard2 fromPlainCard(ItemListController item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18875")) {
            return (HeaderCard2) change.ipc$dispatch("18875", new Object[]{item});
        }
        // Unlike fromCardSource, this copies no aggregated style, link, article or style_type, but
        // it does copy the icon url.
        HeaderCard2 plainCard = new HeaderCard2();
        plainCard.setId("h" + item.getId());
        plainCard.setAggregatedId(item.getId());
        plainCard.setGrabTime(item.getGrabTime());
        plainCard.setRecoid(item.getRecoid());
        plainCard.setTransferInfo(item.getTransferInfo());
        plainCard.getContent().a = item.getContent().title;
        plainCard.getContent().b = item.getContent().iconUrl;
        plainCard.getContent().item_type = item.getContent().item_type;
        plainCard.getContent().content_source = item.getContentSource();
        return plainCard;
    }

    /**
     * 返回原始id：去掉首位标识头（如"h"）后的id
     */
    public String getRawId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18895")) {
            return (String) change.ipc$dispatch("18895", new Object[]{this});
        }
        // Drops the first character whatever it is: "h123" gives "123", while a one-character id
        // such as "h", an empty id or null comes back unchanged.
        final String id = getId();
        if (!TextUtils.isEmpty(id) && id.length() > 1) {
            return id.substring(1);
        } else {
            return id;
        }
    }

    @Override
    public int getInvalidId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18890")) {
            return (Integer) change.ipc$dispatch("18890", new Object[]{this});
        }
        return getContent().item_type;
    }

    @Override
    public int getInvalidIndex() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18912")) {
            return (Integer) change.ipc$dispatch("18912", new Object[]{this});
        }
        return getContent().style_type;
    }
}
