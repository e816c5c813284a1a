/*
 * Manages the list of search hot words. It loads them from a local cache, fetches them through a
 * search API, writes fetched lists back with a save timestamp, and picks the word to show next.
 * Services are looked up through ConvertManager on each call, and a step does nothing when its
 * service is missing. Cache keys are scoped by the current searchOptions, so setSearchOptions
 * should be called before reading or writing. When no words are available, a default word from
 * resources is returned instead.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.hotsearch.ISearchHotWordModel;
import com.calteno.open.search.listener.ApiEventListener;

import java.util.List;
import java.util.Random;

/**
 * 搜索热词数据管理：本地缓存读写、远端拉取以及热词轮播选择；
 * 无可用数据时使用默认（兜底）热词。
 */
public class SearchHotWordModel implements ISearchHotWordModel {
    /**
     * The current candidate list; it is null or empty until queryLocal or a remote response fills
     * it.
     */
    public List<SearchParams> hotWords;

    /**
     * The last word returned, used to avoid repeats and to find the next position in the rotation.
     */
    public SearchParams currentWord;

    /**
     * Set when a remote response differs from the held list, so that nextWord restarts at the
     * first word; nextWord clears it again.
     */
    public boolean exhausted;//耗尽

    @Nullable
    public ConvertInterface.ISearchOptions searchOptions;

    /**
     * Stops a second remote request while one is in flight; both callbacks reset it.
     */
    public boolean remoteRequesting;

    //重置缓存时间，使缓存失效
    public final void clearOverdue() {
        ConvertInterface.LocalCache cache = ConvertManager.getInstance().getService(ConvertInterface.LocalCache.class);
        if (cache != null) {
            // A save time of 0 is what isCacheInvalid treats as no cache, so this invalidates the
            // data without deleting it.
            cache.saveLongCache(CACHE_SAVE_TIME, 0L, searchOptions);
        }
    }

    @Override
    public SearchParams generateSearchWord() {
        // The local cache is read only when memory holds no words, so in-memory words take
        // precedence over cached ones.
        if (CollectionUtils3.isCollectionEmpty(hotWords)) {
            queryLocal();
        }
        if (!CollectionUtils3.isCollectionEmpty(hotWords)) {
            currentWord = randomWeight(getPreWord(), hotWords);
        } else {
            currentWord = createDefaultWord();
        }
        return currentWord;
    }


    @Override
    public List<SearchParams> getHotWordList() {
        return hotWords;
    }

    @Override
    public SearchParams getPreWord() {
        return currentWord;
    }

    //兜底逻辑
    public final SearchParams createDefaultWord() {
        SearchParams w = new SearchParams();
        w.keyWord = ResHelper.getString(R.string.search_hot_words_default);
        w.pageNumber = 1;
        return w;
    }

    @Override
    public boolean isCacheInvalid(long ttl){
        // A non-positive ttl means caching is off, so the cache always counts as invalid.
        if (ttl <= 0) {
            return true;
        }
        ConvertInterface.LocalCache cache = ConvertManager.getInstance().getService(ConvertInterface.LocalCache.class);
        if (cache == null) {
            return true;
        }
        long cacheTime = cache.getLongCache(CACHE_SAVE_TIME, searchOptions);
        // Zero is what clearOverdue writes, so a cleared or never-stamped cache is invalid.
        if (cacheTime == 0) {
            return true;
        }
        // Timestamps come from currentTimeMillis in markCacheTime, so ttl is in milliseconds. For
        // example, cached at 1000, now 61000, ttl 60000 gives 60000 >= ttl, so the cache is
        // invalid.
        return Math.abs(System.currentTimeMillis() - cacheTime) >= ttl;
    }

    @Override
    public void queryLocal() {
        ConvertInterface.LocalCache cache = ConvertManager.getInstance().getService(ConvertInterface.LocalCache.class);
        if (cache == null) {
            return;
        }
        String cacheData = cache.getCache(CACHE_SAVE, searchOptions);
        if (!TextUtils.isEmpty(cacheData)) {
            List<SearchParams> words = JSON.parseArray(cacheData, SearchParams.class);
            // An empty or unparseable cached list leaves any current words in place.
            if (words != null && !words.isEmpty()) {
                hotWords = words;
            }
        }
    }

    @Override
    public void queryRemote() {
        ConvertInterface.SearchApi api = ConvertManager.getInstance().getService(ConvertInterface.SearchApi.class);
        if (api == null) {
            return;
        }
        //防抖
        if (remoteRequesting) {
            return;
        }
        remoteRequesting = true;
        api.getHotWords(null, searchOptions, new ApiEventListener<List<SearchParams>>() {
            @Override
            public void onDataReceived(List<SearchParams> words) {
                SearchHotWordModel.this.remoteRequesting = false;
                // The response is saved before the comparison. The comparison must run before
                // hotWords is replaced, because it needs the old list.
                SearchHotWordModel.this.saveLocal(words);
                // 检测是否发生变化
                if (!compareWordLists(SearchHotWordModel.this.hotWords, words)) {
                    SearchHotWordModel.this.exhausted = true;
                }
                SearchHotWordModel.this.hotWords = words;
            }

            @Override
            public void onException(String code, String msg) {
                SearchHotWordModel.this.remoteRequesting = false;
            }
        });
    }

    @Override
    public boolean saveLocal(List<SearchParams> words) {
        boolean isCache = true;
        String data = null;
        // An empty result resets the stamp, writes null data and returns false to say nothing was
        // cached.
        if (words == null || words.isEmpty()) {
            // 远程拉取到的是空数据，应清理掉本地缓存
            clearOverdue();
            isCache = false;
        } else {
            // The timestamp is recorded together with the JSON, so isCacheInvalid measures the age
            // of this list.
            data = JSON.toJSONString(words);
            markCacheTime();
        }
        ConvertInterface.LocalCache cache = ConvertManager.getInstance().getService(ConvertInterface.LocalCache.class);
        if (cache != null) {
            cache.saveCache(CACHE_SAVE, data, searchOptions);
        }
        return isCache;
    }

    @Override
    public void setSearchOptions(@Nullable ConvertInterface.ISearchOptions options) {
        this.searchOptions = options;
    }

    @Override
    public SearchParams generateSearchWord(int type) {
        if (CollectionUtils3.isCollectionEmpty(hotWords)) {
            queryLocal();
        }
        if (!CollectionUtils3.isCollectionEmpty(hotWords)) {
            // Type 0 picks a random word and type 1 steps through the list in order; any other
            // type leaves currentWord unchanged and returns it.
            switch (type) {
                case 0:
                    //权重式时间轮播
                    currentWord = randomWeight(getPreWord(), hotWords);
                    break;
                case 1:
                    //承载式时间轮播
                    currentWord = nextWord(getPreWord(), hotWords);
                    break;
                default:
                    break;
            }
        } else {
            currentWord = createDefaultWord();
        }
        return currentWord;
    }

    private static final String CACHE_SAVE = "sp_hot_key_data";
    private static final String CACHE_SAVE_TIME = "sp_hot_key_overdue";

    public final void markCacheTime() {
        ConvertInterface.LocalCache cache = ConvertManager.getInstance().getService(ConvertInterface.LocalCache.class);
        if (cache != null) {
            cache.saveLongCache(CACHE_SAVE_TIME, System.currentTimeMillis(), searchOptions);
        }
    }

    /**
     * Lists count as equal only when both are non-null, the same size and element-wise equal in
     * order; for example, [a, b] against [b, a] counts as a change.
     */
    public static <T extends Comparable<SearchParams>> boolean compareWordLists(List<SearchParams> oldData, List<SearchParams> newData) {
        if (oldData == null || newData == null) {
            return false;
        }
        if (oldData.size() != newData.size()) {
            return false;
        }

        for (int i = 0; i < oldData.size(); i++) {
            if (!oldData.get(i).equals(newData.get(i))) {
                return false;
            }
        }
        return true;
    }

    /*-----------------------具体算法--------------------*/
    public SearchParams nextWord(SearchParams cur, List<SearchParams> hots) {
        if (hots == null || hots.isEmpty()) {
            return cur;
        }
        //旧的更新时候，当状态是耗尽则强制取新一轮
        int index = hots.indexOf(cur);
        // The current word advances one step and wraps, so with three words index 2 goes to 0. A
        // word missing from the list, or an exhausted rotation, restarts at index 0 and clears
        // exhausted.
        if (index >= 0 && !exhausted) {
            index = (hots.size() - 1 == index) ? 0 : index + 1;
        } else {
            index = 0;
            exhausted = false;
        }
        return hots.get(index);
    }

    /**
     * 权重
     */
    @Override
    public SearchParams randomWeight(SearchParams cur, List<SearchParams> hots) {
        if (hots == null || hots.isEmpty()) {
            return cur;
        }
        Random r = new Random();
        int size = hots.size();
        // The pick is uniform. If it equals the current word, the next index is taken with wrap;
        // for size 3, a match at index 2 gives index 0. With a single word equal to cur, that same
        // word comes back.
        int index = r.nextInt(size);
        SearchParams n = hots.get(index);
        if (cur == null) {
            return n;
        }
        return n.equals(cur) ? hots.get((index+1)%size) : n;
    }

    @Override
    public void bind() {
    }

    @Override
    public void unbind() {
    }

}
