/*
 * Stores ArticleCache entries for a single ChannelType in a map keyed by item id, and creates them
 * on first request through getOrCreateItem.
 */
package unnamed;

import com.calteno.open.feeds.model.api.bean.ChannelType;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches items by id for one ChannelType.
 */
public class ChannelFeedCache {

    public Map<Long, ArticleCache> itemsById;
    public Map<String, ArticleCache> itemsByKey;

    public ChannelType channelType;

    public ChannelFeedCache(ChannelType channelType) {
        itemsById = new HashMap<>();
        itemsByKey = new HashMap<>();
        this.channelType = channelType;
    }

    public final boolean hasItem(long itemId) {
        return itemsById.containsKey(itemId);
    }

    public final ArticleCache getItem(long itemId) {
        return itemsById.get(itemId);
    }

    /**
     * Returns the entry already stored under the id, or stores and returns a new empty
     * ArticleCache, so repeat calls share one instance. A key mapped to null counts as present, so
     * null is returned.
     */
    public ArticleCache getOrCreateItem(long itemId) {
        if (hasItem(itemId)) {
            return getItem(itemId);
        } else {
            ArticleCache newItem = new ArticleCache();
            putItem(itemId, newItem);
            return newItem;
        }
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    /**
     * Replaces any entry already stored under the same id.
     */
    public final void putItem(long itemId, ArticleCache item) {
        itemsById.put(itemId, item);
    }

}
