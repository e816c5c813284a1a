/*
 * Works over one ChannelFeedCache, built for the channel type given to the constructor, to look up
 * ArticleCache pages by id and to parse, filter and merge feed items into them. getPage is the
 * shared path: releaseById, setPageStatus and insertItems all fetch their page through it, so they
 * all see the page getOrCreateItem returns for that id. Each method first offers the call to
 * $ipChange's dispatch and runs its own body only when the runtime does not support the key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;

import java.util.List;
import java.util.Map;

public class ChannelPresenter {
    private static transient IpChange $ipChange;
    public ChannelFeedCache cache;

    public ChannelPresenter(ChannelType channelType) {
        this.cache = new ChannelFeedCache(channelType);
    }

    /**
     * A null page is ignored; any other page is cleared through its own clear().
     */
    public final void release(ArticleCache articleCache) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39432")) {
            ipChange.ipc$dispatch("39432", new Object[]{this, articleCache});
        } else if (articleCache != null) {
            articleCache.clear();
        }
    }

    public void releaseById(long j) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39441")) {
            ipChange.ipc$dispatch("39441", new Object[]{this, Long.valueOf(j)});
        } else {
            // The page is fetched through getPage, so the lookup uses getOrCreateItem even when
            // the only goal is to clear it.
            release(getPage(j));
        }
    }

    public ArticleCache getPage(long j) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39447")) {
            return (ArticleCache) ipChange.ipc$dispatch("39447", new Object[]{this, Long.valueOf(j)});
        }
        return this.cache.getOrCreateItem(j);
    }

    public void setPageStatus(long j, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39454")) {
            ipChange.ipc$dispatch("39454", new Object[]{this, Long.valueOf(j), Integer.valueOf(i)});
            return;
        }
        // The int is handed unchanged to trimOldest; nothing happens if no page comes back.
        ArticleCache page = getPage(j);
        if (page != null) {
            page.trimOldest(i);
        }
    }

    public List<FeedItemWrapper> queryItems(ArticleResponseData articleResponseData, FeedResponse feedResponse, Map<String, Integer> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39461")) {
            return (List) ipChange.ipc$dispatch("39461", new Object[]{this, articleResponseData, feedResponse, map});
        }
        // Delegates the work, passing this presenter's cache along with the two responses and the
        // map.
        return ChannelArticleProcessor.processChannelResponse(articleResponseData, feedResponse, map, this.cache);
    }

    public int insertItems(long j, List<FeedItemWrapper> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39466")) {
            return ((Integer) ipChange.ipc$dispatch("39466", new Object[]{this, Long.valueOf(j), list})).intValue();
        } else if (list == null || list.size() <= 0) {
            return 0;
        } else {
            ArticleCache page = getPage(j);
            List<FeedItemWrapper> filterDisplayItems = ChannelArticleProcessor.filterDisplayItems(page, list, this.cache.getChannelType());
            if (filterDisplayItems == null || filterDisplayItems.size() <= 0) {
                return 0;
            }
            // Only the filtered items are merged, with false as the third argument, and the count
            // of those items is returned. For example, 5 items in and 3 kept after filtering
            // returns 3.
            ChannelArticleProcessor.mergeItems(j, page, false, filterDisplayItems);
            return filterDisplayItems.size();
        }
    }
}
