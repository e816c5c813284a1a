/*
 * Mutable holder for an Article list; hasItems is false both when no list is set and when it is
 * empty.
 */
package unnamed;

import java.util.List;

/**
 * 存放itemList对象
 */
public class ItemListHolder {
    public List<Article> items;

    public List<Article> getItems() {
        return items;
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public void setItems(List<Article> items) {
        this.items = items;
    }
}
