/*
 * Wraps an ItemCardInfo as a feed item and exposes its article list, keeping each article's onTop
 * flag in step with the wrapper's.
 */
package unnamed;

import java.util.List;

public class ItemListController extends FeedItemWrapper<ItemCardInfo> {
    public ItemListController() {
        this(new ItemCardInfo());
    }

    public ItemListController(ItemCardInfo itemList) {
        super(itemList);
    }

    @Override
    public void setOnTop(boolean onTop) {
        super.setOnTop(onTop);
        // A null list is skipped, so only the wrapper's own flag changes.
        if (getContent().items != null) {
            for (ArticleBase item : getContent().items) {
                item.onTop = onTop;
            }
        }
    }

    public List<ArticleBase> getItems() {
        return getContent().items;
    }

    public boolean hasItems() {
        return getContent().items != null && getContent().items.size() > 0;
    }
}
