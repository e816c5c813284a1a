package unnamed;

/**
 * A feed item as the lists hold it: Article's content wrapper, whose index is the card type that
 * draws it.
 */
public class FeedItemWrapper<T extends ArticleBase> extends Article<T> {

    public FeedItemWrapper(T content) {
        super(content);
    }

    /** The style this item's card shows; items without a style of their own give their card type. */
    public int getInvalidIndex() {
        return index;
    }

    /** The item type of the content; -1 for content that has none. */
    public int getInvalidId() {
        return -1;
    }

    public boolean isExposeFlagSet() {
        return isExposeFlagEnabled();
    }

    public void setCardType(int cardType) {
        setIndex(cardType);
    }

    public int getCardType() {
        return index;
    }

    public T getData() {
        return content;
    }

    public T getItem() {
        return content;
    }

    public T getItemData() {
        return content;
    }

    public T getBizData() {
        return content;
    }

    /** The content as a feed article; null for other content. */
    public ArticleItem2 getArticle() {
        return content instanceof ArticleItem2 ? (ArticleItem2) content : null;
    }

    public ArticleItem2 getArticleItem() {
        return getArticle();
    }

    public String getItemId() {
        return getId();
    }

    /** The channel's id, which setChannel stores as text; 0 when there is none. */
    public long getChannelId() {
        try {
            return channel == null ? 0 : Long.parseLong(channel);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getStyleType() {
        return content.style_type;
    }

    public int getItemType() {
        return content.item_type;
    }

    /** The position in the list, kept as the rank. */
    public int getPosition() {
        return rank;
    }

    public int getCardIndex() {
        return rank;
    }

    public void setAggregatedIdIndex(int index) {
        setAggregatedIdIndexOfList(index);
    }

    public int getAggregatedIdIndex() {
        return getAggregatedIdIndexOfList();
    }

    public String getSimpleString() {
        return toSimpleString();
    }

    private boolean read;

    /** Whether the reader has opened this item; the read-status cache sets it. */
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * The request that brought this item: its page, count, trace, request and source ids, as the
     * loader puts them in the item's extras under these keys.
     */
    public int getPageIndex() {
        return getExtra("page_index", 0);
    }

    public int getRequestCount() {
        return getExtra("request_count", 0);
    }

    public String getTraceId() {
        return getExtra("trace_id", null);
    }

    public String getRequestId() {
        return getExtra("request_id", null);
    }

    public String getSourceId() {
        return getExtra("source_id", null);
    }

    public String getAnchorId() {
        return getExtra("anchor_id", null);
    }

    /** The live room of a live item; null for other items. */
    public String getRoomId() {
        ArticleItem2 article = getArticle();
        return article == null || article.liveRoom == null ? null : article.liveRoom.roomId;
    }
}
