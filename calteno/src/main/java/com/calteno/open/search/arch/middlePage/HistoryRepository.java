/*
 * Keeps search history in an in-memory list, restores it once from the local cache key
 * sp_history_key_data and publishes copies of it through historyLiveData. loadFromDb reads and
 * merges the cache in a ThreadManager task, guarded by isLoading and isLoaded; later calls only
 * re-post the memory list. addHistory and clearHistory change the list and post it, while
 * loadHistory writes the list back to the cache after the first post. The network hooks return
 * null or false or do nothing.
 */
package com.calteno.open.search.arch.middlePage;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.calteno.open.search.arch.baseresource.AbstractNetworkBoundResource;
import com.calteno.open.search.convert.ConvertInterface;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConvertManager;
import unnamed.CollectionUtil2;
import unnamed.HistoryList;
import unnamed.ResultHolder;
import unnamed.SearchLogger;
import unnamed.SearchParams;
import unnamed.ThreadManager;
import unnamed.ValueHolder;

public class HistoryRepository extends AbstractNetworkBoundResource<ResultHolder, Object> {
    /**
     * Shared between the caller's thread and the cache-reading task; the merge in loadFromDb and
     * addHistory lock on this object.
     */
    public HistoryList      historyManager  = new HistoryList();
    public MutableLiveData<ResultHolder> historyLiveData = new MutableLiveData<>();

    @Nullable
    public ConvertInterface.ISearchOptions mSearchOptions;

    public ConvertInterface.LocalCache      mLocalCache;
    /**
     * isLoading is true while the cache read runs and isLoaded turns true when it ends; both are
     * volatile so the task's writes are seen by other threads.
     */
    public volatile boolean isLoaded;
    public volatile boolean isLoading;

    public HistoryRepository() {
        mLocalCache = ConvertManager.getInstance().getService(ConvertInterface.LocalCache.class);
    }

    /**
     * Always returns a non-null list: a null parse result or any exception gives an empty list.
     */
    public final List<SearchParams> parseHistory(String data) {
        List<SearchParams> parseList = new ArrayList<>();
        try {
            // Malformed cache data falls back to an empty list
            parseList = JSON.parseArray(data, SearchParams.class);
        } catch (Exception ex) {

        }
        return parseList == null ? new ArrayList<SearchParams>() : parseList;
    }

    public void loadHistory() {
        if (mLocalCache == null) {
            return;
        }
        // Before the first load, a one-shot observer waits for the next posted value and then
        // writes the memory list to the cache. If historyLiveData already holds a value,
        // observeForever delivers it at once, so the save can run before the cache read ends.
        // observeForever must be called on the main thread.
        if (!isLoaded) {
            historyLiveData.observeForever(new Observer<ResultHolder>() {
                @Override
                public void onChanged(@Nullable ResultHolder result) {
                    historyLiveData.removeObserver(this);
                    saveHistoryToCache();
                }
            });
            if (!isLoading) {
                loadFromDb();
            }
        } else {
            saveHistoryToCache();
        }
    }

    public final void saveHistoryToCache() {
        // Serializes a copy, not the live list, under the same key that loadFromDb reads.
        String data = JSON.toJSONString(historyManager.copyItems());
        mLocalCache.saveCache("sp_history_key_data", data, mSearchOptions);
    }

    public void setSearchOptions(@Nullable ConvertInterface.ISearchOptions options) {
        mSearchOptions = options;
    }

    public final void postHistory(List<SearchParams> list) {
        ResultHolder holder = new ResultHolder();
        holder.setResults(list);
        historyLiveData.postValue(holder);
    }

    @Override
    public LiveData<ResultHolder> loadFromDb() {
        // Returns historyLiveData at once in every branch; the value arrives later from the posted
        // task.
        if (isLoaded) {
            //重新通知一遍获取内存数据，有回调刷新
            ThreadManager.postToDelayed(2, new Runnable() {
                @Override
                public void run() {
                    postHistory(historyManager.copyItems());
                }
            }, 200);
        } else if (!isLoading) {
            // Set before the task is posted so a second call made in the meantime does not start
            // another read.
            isLoading = true;
            ThreadManager.postTo(0, new Runnable() {
                @Override
                public void run() {
                    if (mLocalCache != null) {
                        String  json  = mLocalCache.getCache("sp_history_key_data", mSearchOptions);
                        List<SearchParams> cache = parseHistory(json);
                        if (CollectionUtil2.isNotEmpty(cache)) {
                            synchronized (historyManager) {
                            List<SearchParams> t = historyManager.copyItems();
                            if (CollectionUtil2.isNotEmpty(t)) {
                                // Cached items that are also in memory are dropped, then the
                                // memory items are appended: cache [a,b,c] and memory [c,d] give
                                // [a,b,c,d] under SearchParams.equals.
                                cache.removeAll(t);
                                cache.addAll(t);
                                //避免重复合并
                                historyManager.clearItems();
                            }
                            //与缓存的数据合并
                            historyManager.addItems(cache);
                            }
                        }
                    }
                    // Reached even when the cache is empty or mLocalCache is null, so the current
                    // memory list is still posted and the load still ends.
                    List<SearchParams> localData = historyManager.copyItems();
                    SearchLogger.logSearch("历史记录加载成功:" + localData.size());
                    postHistory(localData);
                    // Until these writes, loadHistory still takes its not-loaded branch and
                    // registers another one-shot save.
                    isLoading = false;
                    isLoaded = true;
                }
            });
        }
        return historyLiveData;
    }

    @Override
    public LiveData<ValueHolder<Object>> createCall() {
        return null;
    }

    @Override
    public void saveCallResult(ResultHolder result) {

    }

    @Override
    public boolean shouldLoadFromLocal() {
        return true;
    }

    /**
     * History is read only from the local cache, so a fetch is refused whatever data holds.
     */
    @Override
    public boolean shouldFetch(ResultHolder data) {
        return false;
    }

    @Override
    public ResultHolder processResponse(ValueHolder<Object> response) {
        return null;
    }

    @Override
    public void load() {
        SearchLogger.logSearch("开始加载搜索历史记录");
        super.load();
    }


    /**
     * Only posts the empty list; the cache keeps the old entries until saveHistoryToCache runs.
     */
    public void clearHistory() {
        SearchLogger.logSearch("清除搜索历史");
        historyManager.clearItems();
        postHistory(historyManager.copyItems());
    }

    public void addHistory(String key) {
        // Null or empty keys are ignored and post nothing.
        if (!TextUtils.isEmpty(key)) {
            SearchLogger.logSearch("添加搜索历史:" + key);
            synchronized (historyManager) {
                // Done under the same lock as the cache merge; a copy is posted afterwards,
                // outside the lock.
                historyManager.moveToFront(key);
            }
            postHistory(historyManager.copyItems());
        }
    }
}
