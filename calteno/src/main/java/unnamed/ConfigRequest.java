/*
 * A feed item that wraps a fresh ArticleBase and tags itself with CardType.CONFIG_REQUEST as its
 * index.
 */
package unnamed;

public class ConfigRequest extends FeedItemWrapper<ArticleBase> {
    public ConfigRequest() {
        super(new ArticleBase());
        setIndex(CardType.CONFIG_REQUEST);
    }
}
