/*
 * Loads the hot-search list through AbstractNetworkBoundResource. loadFromDb reads cached JSON,
 * createCall requests the middle page from the search API, and processResponse wraps the reply in
 * RecommendData. saveCallResult then writes that reply back as JSON together with a fetch
 * timestamp. shouldFetch allows a network call only when no request is in flight, the network is
 * not reported as down, and the stored timestamp is older than the configured interval. The
 * searchOptions set through setSearchOptions is passed to every cache and API call made after it
 * is set.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calteno.open.search.arch.baseresource.AbstractNetworkBoundResource;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.ApiEventListener;

/**
 * 功能描述：这个class是热搜榜
 */
public class HotSearchResource extends AbstractNetworkBoundResource<RecommendData, MiddlePageModel> {
    /**
     * Services come from ConvertManager and may be null. Each method that uses localCache or
     * searchApi checks for null first.
     */
    public ConvertInterface.LocalCache localCache;
    public ConvertInterface.SearchApi searchApi;
    public ConvertInterface.Tools tools;
    /**
     * Set when createCall starts a request and cleared by either API callback. While it is true,
     * canFetchFromNetwork refuses a second fetch.
     */
    public boolean isLoading = false;
    public ConvertInterface.ISearchOptions searchOptions;

    public HotSearchResource() {
        localCache = ConvertManager.getInstance().getService(ConvertInterface.LocalCache.class);
        searchApi = ConvertManager.getInstance().getService(ConvertInterface.SearchApi.class);
        tools = new ConvertToolsImpl();
    }

    @Override
    public boolean shouldLoadFromLocal() {
        return true;
    }

    @Override
    public boolean shouldFetch(@Nullable RecommendData result) {
        return canFetchFromNetwork();
    }

    @Override
    public void onFetchFailed() {
        super.onFetchFailed();
    }

    @Override
    public void load() {
        SearchLogger.logSearchEvent("开始加载热搜榜");
        super.load();
    }

    @Override
    public LiveData<RecommendData> loadFromDb() {
        final MutableLiveData<RecommendData> middlePageData = new MutableLiveData<>();
        // The cache read is posted through ThreadManager, so the value is delivered with
        // postValue. If localCache is null, nothing is ever posted and the LiveData stays without
        // a value.
        ThreadManager.postTo(0, new Runnable() {
            @Override
            public void run() {
                if (localCache == null) {
                    return;
                }
                String recommendCache = localCache.getCache("sp_people_topic_key_data", searchOptions);
                MiddlePageModel recommendBean = parseJson(recommendCache);
                // RecommendData is built from whatever parseJson returned, without a null check.
                RecommendData recommendData = new RecommendData(recommendBean);
                SearchLogger.logSearchEvent("热搜榜(缓存)加载成功:" + recommendCache);
                middlePageData.postValue(recommendData);
            }
        });
        return middlePageData;
    }

    @Override
    public LiveData<ValueHolder<MiddlePageModel>> createCall() {
        MutableLiveData<ValueHolder<MiddlePageModel>> middlePageData = new MutableLiveData<>();
        // With no searchApi, the returned LiveData never receives a value and isLoading stays
        // false.
        if (searchApi != null) {
            this.isLoading = true;
            searchApi.getMiddlePage(null, searchOptions, new ApiEventListener<MiddlePageModel>() {
                @Override
                public void onDataReceived(MiddlePageModel recommendBean) {
                    isLoading = false;
                    SearchLogger.logSearchEvent("热搜榜(网络)加载成功:" + (recommendBean == null ? "recommendBean is null" : recommendBean));
                    // A null body is logged but not posted, so observers see nothing rather than a
                    // failure.
                    if (recommendBean == null) {
                        return;
                    }
                    ValueHolder<MiddlePageModel> middlePageModel = new ValueHolder<>();
                    middlePageModel.setValue(recommendBean);
                    middlePageData.postValue(middlePageModel);
                }

                @Override
                public void onException(String errorCode, String subMsg) {
                    isLoading = false;
                    // A failure posts null, which processResponse turns into a null RecommendData.
                    middlePageData.postValue(null);
                    SearchLogger.logSearch("热搜榜(网络)加载失败:" + subMsg);
                }
            });
        }
        return middlePageData;
    }

    @Override
    public RecommendData processResponse(ValueHolder<MiddlePageModel> response) {
        return response != null ? new RecommendData(response.getValue()) : null;
    }

    @Override
    public void saveCallResult(final RecommendData recommendData) {
        ThreadManager.postTo(0, new Runnable() {
            @Override
            public void run() {
                if (localCache == null) {
                    return;
                }
                // The timestamp is stored under its own key, separate from the data, and isOverdue
                // reads it back.
                saveFetchTime();
                String jsonInfo = toJson(recommendData.middlePage);
                SearchLogger.logSearchEvent("使用SP缓存热搜榜数据:" + jsonInfo);
                localCache.saveCache("sp_people_topic_key_data", jsonInfo, searchOptions);
            }
        });
    }

    public final String toJson(MiddlePageModel recommendData) {
        return JSON.toJSONString(recommendData);
    }

    public final MiddlePageModel parseJson(String json) {
        return JSON.parseObject(json, MiddlePageModel.class);
    }

    public final void saveFetchTime() {
        if (localCache != null) {
            long currentTimeMillis = System.currentTimeMillis();
            localCache.saveLongCache("sp_hot_recommend_overdue", currentTimeMillis, searchOptions);
        }
    }

    public void setSearchOptions(@Nullable ConvertInterface.ISearchOptions searchOptions) {
        this.searchOptions = searchOptions;
    }

    /**
     * 判断是否需要重新加载数据
     */
    public boolean isOverdue(long expiryTime) {
        // 间隔不在 (0, 12小时] 范围内时直接视为过期
        if (expiryTime <= 0 || expiryTime > 43200000L) {
            return true;
        }
        if (localCache == null) {
            return true;
        }
        long fetchTime = localCache.getLongCache("sp_hot_recommend_overdue", searchOptions);
        if (fetchTime != 0 && Math.abs(System.currentTimeMillis() - fetchTime) < expiryTime) {
            return false;
        }
        return true;
    }

    /**
     * 是否可以从网络加载数据
     */
    public boolean canFetchFromNetwork() {
        // 请求中，或者没网或者没有超过缓存时间
        if (isLoading) {
            return false;
        }
        //检查下网络连接状态
        if (tools != null && !tools.isNetworkConnected()) {
            return false;
        }
        // The interval comes from SearchConfigManager, so a value outside (0, 12 hours] always
        // allows a fetch.
        if (isOverdue(SearchConfigManager.getInstance().getCacheInterval())) {
            return true;
        }
        return false;
    }
}
