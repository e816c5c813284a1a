/*
 * A blank feed item that wraps an empty ArticleBase and is tagged with the empty card type.
 */
package unnamed;

/**
 * 空白item，用于隔离
 */
public class EmptyCardController extends FeedItemWrapper<ArticleBase> {

    public EmptyCardController() {
        super(new ArticleBase());
        setIndex(FeedsModelEntryImpl.peekInstance().getCardTypeDef().emptyType());
    }
}
