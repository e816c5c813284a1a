package unnamed;

/** FeedItem's base under the name it names: the feed item wrapper. */
public class FeedItemWrapper2<T extends ArticleBase> extends FeedItemWrapper<T> {

    public FeedItemWrapper2(T content) {
        super(content);
    }
}
