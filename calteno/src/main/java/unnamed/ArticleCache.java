/*
 * Keeps an in-memory feed of FeedItemWrapper entries in the articles list, with two lookup maps
 * keyed by id and by aggregated id, lists of ids marked viewed and shown, and a session id. The
 * getters return the live collections rather than copies, so callers fill and change them
 * directly. trimOldest uses countExcess to cut entries from the tail of the list while keeping
 * runs of items with the same reco id together, and clear empties everything except the session
 * id. Each method first asks AndroidInstantRuntime.support about its key and, when that returns
 * true, hands the call to ipc$dispatch and skips its own body.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ArticleCache {
    private static transient IpChange $ipChange;
    public static final String TAG = "ib1";
    /**
     * Null until refreshSessionId runs; getSessionId returns it as is, and clear does not reset
     * it.
     */
    public String cacheId;
    public List<FeedItemWrapper> articles = new ArrayList();
    /**
     * Keyed by getId(); trimOldest drops the key of each item it removes, but removeArticle and
     * removeAt leave the map as it was.
     */
    public HashMap<String, FeedItemWrapper> articlesById = new HashMap<>();
    /**
     * Keyed by getAggregatedId(); when trimOldest removes an item, the whole entry for its
     * aggregated id goes, list included.
     */
    public HashMap<String, List<FeedItemWrapper>> articlesByCategory = new HashMap<>();
    /**
     * A plain list, so marking the same id twice stores it twice; shownIds works the same way and
     * is emptied by clear and clearShown.
     */
    public List<String> viewedIds = new ArrayList();
    public List<String> shownIds = new ArrayList();

    public ArticleCache() {
    }

    public void markViewed(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38400")) {
            ipChange.ipc$dispatch("38400", new Object[]{this, str});
        } else {
            this.viewedIds.add(str);
        }
    }

    public void markShown(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38404")) {
            ipChange.ipc$dispatch("38404", new Object[]{this, str});
        } else {
            this.shownIds.add(str);
        }
    }

    public void clear() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38408")) {
            ipChange.ipc$dispatch("38408", new Object[]{this});
            return;
        }
        this.articles.clear();
        this.articlesById.clear();
        this.articlesByCategory.clear();
        this.viewedIds.clear();
        // Calls clearShown rather than clearing shownIds directly, so a dispatched clearShown also
        // takes effect here.
        clearShown();
        AppLogger.warn(TAG, "Need clean cache!!");
    }

    public void clearViewed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38414")) {
            ipChange.ipc$dispatch("38414", new Object[]{this});
        } else {
            this.viewedIds.clear();
        }
    }

    public void clearShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38419")) {
            ipChange.ipc$dispatch("38419", new Object[]{this});
        } else {
            this.shownIds.clear();
        }
    }

    public int getArticleCount() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "38423") ? ((Integer) ipChange.ipc$dispatch("38423", new Object[]{this})).intValue() : this.articles.size();
    }

    public List<String> getViewedIds() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "38428") ? (List) ipChange.ipc$dispatch("38428", new Object[]{this}) : this.viewedIds;
    }

    /**
     * Counts how many trailing items exceed the limit, keeping whole runs of
     * consecutive items that share the same reco id.
     */
    public final int countExcess(List<FeedItemWrapper> list, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38432")) {
            return ((Integer) ipChange.ipc$dispatch("38432", new Object[]{this, list, Integer.valueOf(i)})).intValue();
        }
        // Outside the early case, the kept count is i4 (items in finished runs) plus i3 (length of
        // the run in progress); the result is size minus kept, never below 0.
        int i2 = 0;
        // An empty list, a non-positive limit, or a list already within the limit keeps every
        // item, so the result is 0.
        if (CollectionUtils3.isCollectionEmpty(list) || i <= 0 || list.size() <= i) {
            i2 = list.size();
        } else {
            int i3 = 0;
            int i4 = 0;
            String str = null;
            for (FeedItemWrapper feedItemWrapper : list) {
                // TextUtils.equals treats two nulls as equal, so leading items with a null reco id
                // extend the first run started from str = null.
                if (TextUtils.equals(str, feedItemWrapper.getRecoid())) {
                    i3++;
                } else {
                    i4 += i3;
                    // A new run starts only while fewer than i items are kept, so the run that
                    // reaches or crosses the limit is kept whole and i3 is reset so nothing more
                    // is added. Example with reco ids A,A,B,B,B,C and i = 3: runs A (2) and B (3)
                    // close when C arrives, i4 = 5 >= 3, so 5 are kept and 1 is excess.
                    if (i4 >= i) {
                        i3 = 0;
                        break;
                    }
                    str = feedItemWrapper.getRecoid();
                    i3 = 1;
                }
            }
            // If the loop never breaks, the last run stays in i3 and is kept as well; a list that
            // is one long run of the same reco id therefore yields 0.
            i2 = i4 + i3;
        }
        return Math.max(list.size() - i2, 0);
    }

    public List<String> getShownIds() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "38440") ? (List) ipChange.ipc$dispatch("38440", new Object[]{this}) : this.shownIds;
    }

    public HashMap<String, List<FeedItemWrapper>> getArticlesByCategory() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "38446") ? (HashMap) ipChange.ipc$dispatch("38446", new Object[]{this}) : this.articlesByCategory;
    }

    public HashMap<String, FeedItemWrapper> getArticlesById() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "38450") ? (HashMap) ipChange.ipc$dispatch("38450", new Object[]{this}) : this.articlesById;
    }

    public List<FeedItemWrapper> getArticles() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "38459") ? (List) ipChange.ipc$dispatch("38459", new Object[]{this}) : this.articles;
    }

    public FeedItemWrapper getArticle(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38466")) {
            return (FeedItemWrapper) ipChange.ipc$dispatch("38466", new Object[]{this, Integer.valueOf(i)});
        }
        // Any out-of-range index, including every index on an empty list, gives null instead of
        // throwing.
        if (i < 0 || i >= this.articles.size()) {
            return null;
        }
        return this.articles.get(i);
    }

    public String getSessionId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "38478") ? (String) ipChange.ipc$dispatch("38478", new Object[]{this}) : this.cacheId;
    }

    public FeedItemWrapper firstWithValue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38484")) {
            return (FeedItemWrapper) ipChange.ipc$dispatch("38484", new Object[]{this});
        }
        // Returns the first entry from the front whose reco id is non-empty, or null when none has
        // one; lastWithValue does the same from the end.
        for (int i = 0; i < this.articles.size(); i++) {
            FeedItemWrapper feedItemWrapper = this.articles.get(i);
            if (!TextUtils.isEmpty(feedItemWrapper.getRecoid())) {
                return feedItemWrapper;
            }
        }
        return null;
    }

    public FeedItemWrapper lastWithValue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38488")) {
            return (FeedItemWrapper) ipChange.ipc$dispatch("38488", new Object[]{this});
        }
        for (int size = this.articles.size() - 1; size >= 0; size--) {
            FeedItemWrapper feedItemWrapper = this.articles.get(size);
            if (!TextUtils.isEmpty(feedItemWrapper.getRecoid())) {
                return feedItemWrapper;
            }
        }
        return null;
    }

    public void trimOldest(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38492")) {
            ipChange.ipc$dispatch("38492", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        int countExcess = countExcess(this.articles, i);
        // Nothing is removed when countExcess returns 0, which also covers a non-positive limit.
        if (countExcess <= 0) {
            return;
        }
        AppLogger.warn(TAG, "Need remove " + countExcess + " oldest articles!!!");
        for (int i2 = 0; i2 < countExcess; i2++) {
            List<FeedItemWrapper> list = this.articles;
            // Each pass takes the current last item, so exactly countExcess items come off the
            // tail.
            FeedItemWrapper remove = list.remove(list.size() - 1);
            if (remove != null) {
                String id = remove.getId();
                if (!TextUtils.isEmpty(id)) {
                    this.articlesById.remove(id);
                }
                if (!TextUtils.isEmpty(remove.getAggregatedId())) {
                    this.articlesByCategory.remove(remove.getAggregatedId());
                }
            }
        }
    }

    public boolean removeArticle(FeedItemWrapper feedItemWrapper) {
        IpChange ipChange = $ipChange;
        // Removes only from the articles list, returning false when the list is empty or the item
        // is absent; the lookup maps are not updated.
        return AndroidInstantRuntime.support(ipChange, "38497") ? ((Boolean) ipChange.ipc$dispatch("38497", new Object[]{this, feedItemWrapper})).booleanValue() : !CollectionUtils3.isCollectionEmpty(this.articles) && this.articles.remove(feedItemWrapper);
    }

    public boolean removeAt(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38503")) {
            return ((Boolean) ipChange.ipc$dispatch("38503", new Object[]{this, Integer.valueOf(i)})).booleanValue();
        }
        // Returns false on an empty list, on a negative index or one at or past the end, or when
        // the removed slot held null.
        return !CollectionUtils3.isCollectionEmpty(this.articles) && i >= 0 && i < this.articles.size() && this.articles.remove(i) != null;
    }

    public void refreshSessionId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38514")) {
            ipChange.ipc$dispatch("38514", new Object[]{this});
        } else {
            // Each call replaces the session id with a new random UUID string; nothing else in the
            // cache changes.
            this.cacheId = UUID.randomUUID().toString();
        }
    }
}
