/*
 * Loads, fetches and stores article lists for feed channels, keeping one in-memory page per
 * channel id in channelCache. A fetch first reads the local repository. It answers from those rows
 * when any exist, and otherwise goes to the network only if forced. Network results are parsed,
 * combined with read statuses, merged into the page and, for NEW requests, written back to the
 * repository. Repository work goes through the inherited mLoadCallback. When that is null, reads
 * still answer asynchronously with empty data posted to ThreadManager queue 2, and writes are
 * skipped. The page session id, refreshed on a clean-cache response, lets late BACK or HISTORY
 * replies be dropped.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataResponseInterceptor;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.model.api.utils.IMockProvider;
import com.calteno.open.feeds.model.base.proxy.DataCallback;
import com.calteno.open.feeds.model.database.manager.api.INewsRepository;
import com.calteno.open.feeds.model.database.manager.api.IReadStatusRepository;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.feeds.model.innermodel.article.IChannelRef;
import com.calteno.open.feeds.model.innermodel.channel.IChannelModelService;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChannelArticleModel extends BaseChannelModel implements IChannelRef {

    /**
     * Type given at construction; it is also handed to the ChannelPresenter that holds the pages.
     */
    public ChannelType channelType;

    public IFeedsNetWorkApi networkApi;
    /**
     * Per-channel page store that every page lookup, insert and release in this class goes
     * through, keyed by channel id.
     */
    public ChannelPresenter channelCache;

    /**
     * Built around this instance, so channel refs it creates can call back into this model.
     */
    public ChannelRefCache channelManager;
    public IChannelModelService channelService;

    /**
     * Gates shouldDiscardAppend; while false, BACK and HISTORY responses are never dropped for a
     * changed session id.
     */
    public boolean filterEnabled = false;

    public ChannelArticleModel(ChannelType type, IChannelModelService channelService, @NonNull IFeedsNetWorkApi networkApi) {
        this.channelType = type;
        this.channelService = channelService;
        this.channelCache = new ChannelPresenter(type);
        this.channelManager = new ChannelRefCache(this);
        this.networkApi = networkApi;
    }

    /**
     * Always starts from the local read; the network is reached only through onReadData when
     * nothing was cached and forceUpdate is true.
     */
    public void fetchArticles(
            ChannelArticleRequest param,
            boolean forceUpdate,
            IChannelArticleDataCallback callback) {
        readLocalArticles(param, forceUpdate, callback);
    }

    /**
     * Returns whatever the page's removeAt reports for that position, or false when the channel
     * has no cached page.
     */
    public boolean hasPageItem(long tsp, int position) {
        ArticleCache page = this.getChannelState(tsp);
        if (null == page) return false;
        return page.removeAt(position);
    }

    /**
     * Same shape as hasPageItem but keyed by the article object: delegates to the page's
     * removeArticle, and is false when there is no page.
     */
    public boolean isArticleInChannel(long tsp, FeedItemWrapper article) {
        ArticleCache page = this.getChannelState(tsp);
        if (null == page) return false;
        return page.removeArticle(article);
    }

    /**
     * 请求里面的资讯数据。
     */
    public void requestArticleData(
            ChannelArticleRequest param,
            IChannelArticleDataCallback callback) {
        // 直接构造错误的返回，不再请求服务端。
        if (isBlockedLocalRequest(param)) {
            // A blocked request still gets exactly one callback: an empty OK response when online,
            // or a "-1002" network error when offline.
            RemoteLogger.debug("feeds", "STChannelArticleModel", "request article: blocked!");
            if (NetworkStatus.isNetworkConnected()) {
                callback.onChannelArticleDataCallback(param.getChannelId(), InfoFlowResponse.createOkResponse(param.methodType, 0, param.refreshType.isAuto(), 0, 0, param.preload));
            } else {
                ResponseError error = ResponseError.create("-1002", "");
                callback.onChannelArticleDataCallback(param.getChannelId(), InfoFlowResponse.createNetErrorResponse(error, param.methodType, param.refreshType.isAuto(), 0, param.preload));
            }
            return;
        }

        // isCountLimited is also true when no page exists, so a non-refresh request for an
        // uncached channel gets an empty HISTORY response and no network call.
        if (!param.isRefresh() && isCountLimited(param.getChannelId())) {
            callback.onChannelArticleDataCallback(param.getChannelId(), InfoFlowResponse.createOkResponse(NetConstDef.ChannelMethodType.HISTORY, 0, false, 0, 0, param.preload));
            FeedsModelEntryImpl.peekInstance().getNetworkConfig().getModelCallback();
            RemoteLogger.debug("feeds", "STChannelArticleModel", "articles count limited");
            return;
        }

        // Anchors the request on the cached edge article: the first one for NEW or BACK, the last
        // one for HISTORY.
        FeedItemWrapper article = this.getArticleOfType(param.getChannelId(), param.methodType);
        param.setLastArticle(article);
        final ArticleResponseData data = ChannelNoMoreUtil.buildResponseData(param);
        ArticleCache page = this.getChannelState(param.getChannelId());
        // Page session id captured before sending; it is compared with the page's id when the
        // reply arrives, to detect a cache clean in between.
        final String cacheId = (null != page) ? page.getSessionId() : null;

        // Start time for costTime, which is measured separately in the success and error paths.
        final long startTime = System.currentTimeMillis();

        PositionedResponseListener listener = new PositionedResponseListener() {
            @Override
            public void onResponse(TypedHolder<JSONObject> result) {
                // Elapsed time from the send to this reply, recorded on the response.
                long costTime = System.currentTimeMillis() - startTime;
                // 处理返回数据
                if (shouldDiscardAppend(param, cacheId)) {
                    // A stale append is reported as an error with cacheLoaded false, so nothing
                    // from it is merged into the page.
                    ResponseError error = ResponseError.create("1", "放弃追加数据");
                    InfoFlowResponse response = InfoFlowResponse.createNetErrorResponse(error, param.methodType, param.refreshType.isAuto(), costTime, param.preload);
                    response.cacheLoaded = false;
                    callback.onChannelArticleDataCallback(param.getChannelId(), response);
                } else {
                    onRequestSucceeded(costTime, param, getPosition(), data, result, callback);
                }
            }

            @Override
            public void onErrorResponse(ResponseError error) {
                // With mocking enabled, a non-null mock JSON object replaces the failure and runs
                // through onResponse exactly like a server reply.
                if (AppContextHolder3.isMockEnabled()) {
                    IMockProvider mockProvider = FeedsModelEntryImpl.peekInstance().getMockProvider();
                    if (null != mockProvider) {
                        JSONObject obj = mockProvider.provide(param);
                        if (null != obj) {
                            TypedHolder<JSONObject> result = new TypedHolder<>();
                            result.setValue(obj);
                            onResponse(result);
                            return;
                        }
                    }
                }

                // Hook for network failed and fallback local data
                IChannelArticleDataResponseInterceptor interceptor = param.responseInterceptor;
                // The interceptor is told of the failure before the error callback is built.
                if (null != interceptor) {
                    interceptor.failed(param);
                }
                long costTime = System.currentTimeMillis() - startTime;
                // 回调错误
                onRequestFailed(costTime, data, error, callback);
            }
        };

        // 直接走网络请求 --
        doRequest(data, param, callback, listener);
    }

    /**
     * Silently does nothing without a repository. Example: cleanCache false with totalCount 10
     * replaces the channel's rows, while totalCount 3 inserts a NewsListEntity with data type 16
     * holding the articles and their ids.
     */
    public final void saveNewsList(long channelId, boolean cleanCache, int totalCount,
                                   List<FeedItemWrapper> articles, List<String> newsIds) {
        if (mLoadCallback == null) {
            return;
        }

        if (cleanCache || totalCount >= 10) {
            // The raw List cast adapts the wrapper list to the repository's parameter type; the
            // same cast appears in the other repository calls.
            mLoadCallback.getRepository(INewsRepository.class).replaceChannelData((List) articles, channelId);
        } else {
            NewsListEntity newsListEntity = new NewsListEntity();
            newsListEntity.setChannelId(channelId);
            newsListEntity.setDataType(16);
            newsListEntity.setArticles((List) articles);
            newsListEntity.setNewsIds(newsIds);
            mLoadCallback.getRepository(INewsRepository.class).insertNewsListData(newsListEntity);
        }
    }

    // 不刷新内存
    public void saveReadStatus2(String articleId, int status) {
        // Writes the status to both the news and the read-status repositories, and only when a
        // repository source is present.
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(INewsRepository.class).saveReadStatus(articleId, status);
            mLoadCallback.getRepository(IReadStatusRepository.class).saveReadStatus(articleId, status);
        }
    }

    /**
     * data and callback are accepted but unused here; only the request and listener reach the
     * network API.
     */
    public void doRequest(ArticleResponseData data, ChannelArticleRequest request, IChannelArticleDataCallback callback, PositionedResponseListener listener) {
        networkApi.requestChannelArticle(request, listener);
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    // 根据有序页面对象列表和增量列表，处理最后实际显示的资讯对象。
    public final List<FeedItemWrapper> processArticles(ChannelArticleRequest param, ArticleResponseData data, LoadTask wrapper, Map<String, Integer> readStatus) {
        long channelId = data.getChannelId();
        List<FeedItemWrapper> increment = channelCache.queryItems(data, wrapper.getDetail(), readStatus);
        if (null != increment) {
            // 记录通道信息
            for (FeedItemWrapper article : increment) {
                article.setTimestamp(channelId);
                article.setChannel(param.channel);
            }
        }

        return increment;
    }

    /**
     * No-op without mLoadCallback; only the stored copy is updated, not the in-memory page.
     */
    public void updateArticle(long channelId, FeedItemWrapper article) {
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(INewsRepository.class).updateNewsData(channelId, article);
        }
    }

    /**
     * Persists only; articles may be null and is passed through unchanged.
     */
    public void replaceChannelArticles(long channelId, @Nullable List<FeedItemWrapper> articles) {
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(INewsRepository.class).replaceChannelData((List) articles, channelId);
        }
    }

    /**
     * Delegates to channelManager; addChannels replaces its list through setChannels rather than
     * adding to it.
     */
    public void addChannel(ChannelItem channelItem) {
        this.channelManager.addChannel(channelItem);
    }


    public void addChannels(List<ChannelItem> channelItems) {
        this.channelManager.setChannels(channelItems);
    }

    @Override
    public void cleanData(long tsp) {
        // Frees only the in-memory page; database rows are untouched.
        this.channelCache.releaseById(tsp);
    }

    @Override
    public ChannelRefProxy createChannelRef(ChannelItem item, long tsp, boolean lazy) {
        return new ChannelRefProxy(item, tsp, lazy, this);
    }

    /**
     * True only for LOCAL_CHANNEL items with an empty or null tabName.
     */
    public final boolean isBlockedLocalRequest(ChannelArticleRequest request) {
        return (ChannelItemType.LOCAL_CHANNEL.type == request.itemType && TextUtils.isEmpty(request.tabName));
    }

    /**
     * Clears the in-memory page and, when a repository is present, the stored rows; deliverError
     * calls this for error code "11".
     */
    public void deleteChannelData(long channelId) {
        if (channelCache != null) {
            channelCache.releaseById(channelId);
        }
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(INewsRepository.class).deleteChannelDataInDatabase(channelId);
        }
    }

    /**
     * Each item may add its ids to idList through collectChannelId; null items are skipped. Memory
     * is always cleared for every collected id.
     */
    public void cleanChannels(@NonNull List<ChannelItem> items, boolean onlyMemory) {
        List<Long> idList = new ArrayList<>();
        for (ChannelItem item : items) {
            if (null != item) {
                item.collectChannelId(idList);
            }
        }

        for (Long id : idList) {
            cleanData(id);
        }

        // The database is cleared only when onlyMemory is false, a repository exists and at least
        // one id was collected, in one batch call taking a long array.
        if (!onlyMemory && mLoadCallback != null && !idList.isEmpty()) {
            long[] args = new long[idList.size()];
            for (int i = 0; i < idList.size(); ++i) {
                args[i] = idList.get(i);
            }
            mLoadCallback.getRepository(INewsRepository.class).cleanChannelsData(args);
        }
    }

    public void removeChannelDataFromDatabase(long channelId) {
        if (mLoadCallback == null) {
            return;
        }
        mLoadCallback.getRepository(INewsRepository.class).deleteChannelDataInDatabase(channelId);
    }

    /**
     * Always passes the same one-element list holding -1 to deleteNotExistChannels.
     */
    public void cleanNotExistChannels() {
        if (mLoadCallback == null) {
            return;
        }
        List<Long> cleanChannelIds = new ArrayList<>();
        cleanChannelIds.add(-1L);
        mLoadCallback.getRepository(INewsRepository.class).deleteNotExistChannels(cleanChannelIds);
    }

    /**
     * Reads stored rows with read type 0, loads any into the channel page, then lets onReadData
     * decide between answering locally and fetching.
     */
    public void readLocalArticles(ChannelArticleRequest request, boolean forceUpdate, IChannelArticleDataCallback callback) {
        final long startTime = System.currentTimeMillis();

        DataCallback<ItemListHolder> readCallback = new DataCallback<ItemListHolder>() {
            @Override
            public void onDataCallback(ItemListHolder itemListHolder) {
                List<FeedItemWrapper> list = (List) itemListHolder.getItems();
                if (itemListHolder.hasItems()) {
                    // The count returned by insertItems, not the list size, decides in onReadData
                    // whether the local data is enough.
                    int count = channelCache.insertItems(request.getChannelId(), list);
                    onReadData(count, startTime, request, forceUpdate, callback, list);
                } else {
                    onReadData(0, startTime, request, forceUpdate, callback, list);
                }
            }
        };

        if (mLoadCallback != null) {
            int readType = 0;
            mLoadCallback.getRepository(INewsRepository.class).readChannelData(request.getChannelId(), readType, readCallback);
        } else {
            // Without a repository, an empty holder is posted to queue 2 so the caller still gets
            // an asynchronous reply, with count 0.
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    readCallback.onDataCallback(new ItemListHolder());
                }
            });
        }
    }

    /**
     * Returns -1 when no page exists, so an empty page (0) can be told apart from a missing one.
     */
    public int getPageCount(long tsp) {
        ArticleCache page = this.getChannelState(tsp);
        if (null == page) return -1;

        return page.getArticleCount();
    }

    public ChannelRefCache getChannelManager() {
        return channelManager;
    }

    // 获取对应类型的资讯对象，用于填充刷新数据
    public FeedItemWrapper getArticleOfType(long tsp, @NonNull NetConstDef.ChannelMethodType type) {
        FeedItemWrapper last = null;
        ArticleCache page = this.getChannelState(tsp);
        if (null != page) {
            switch (type) {
                case NEW:
                case BACK:
                    last = page.firstWithValue();
                    break;
                case HISTORY:
                    last = page.lastWithValue();
                    break;
            }
        }

        return last;
    }

    public ArticleCache getChannelState(long tsp) {
        return channelCache.getPage(tsp);
    }

    /**
     * Unlike readLocalArticles, nothing is loaded into memory and nothing is called back when
     * mLoadCallback is null.
     */
    public void readChannelData2(long channelId, @Nullable DataCallback<ItemListHolder> readCallback) {
        if (mLoadCallback != null) {
            int readType = 0;
            mLoadCallback.getRepository(INewsRepository.class).readChannelData(channelId, readType, readCallback);
        }
    }

    /**
     * Returns a new list, empty when there is no page, so callers may change it without touching
     * the page.
     */
    public List<FeedItemWrapper> getArticles(long channelId) {
        ArticleCache page = getChannelState(channelId);
        List<FeedItemWrapper> orgItems = (null != page) ? page.getArticles() : null;
        List<FeedItemWrapper> items = new ArrayList<>();
        if (orgItems != null) {
            items.addAll(orgItems);
        }
        return items;
    }

    /**
     * Returns null when there is no page; a found article is stamped with the channel id before it
     * is returned.
     */
    public FeedItemWrapper getArticle(long tsp, int pos) {
        ArticleCache page = this.getChannelState(tsp);
        if (null == page) return null;
        FeedItemWrapper article = page.getArticle(pos);
        if (article != null) {
            article.setTimestamp(tsp);
        }
        return article;
    }

    @Override
    public void recycleData(long tsp) {
        // Passes status value 20 to the presenter for this channel's page.
        this.channelCache.setPageStatus(tsp, 20);
    }

    /**
     * Puts the timing on the response data and attaches that data to the error, because
     * deliverError reads channel id and method type back from it.
     */
    public void onRequestFailed(long costTime, ArticleResponseData data, ResponseError error, IChannelArticleDataCallback callback) {
        // 记录时间
        data.setCostTime(costTime);
        error.setData(data);

        deliverError(error, callback);
    }

    public void onRequestSucceeded(long costTime, ChannelArticleRequest request, int position, ArticleResponseData data, TypedHolder<JSONObject> holder, IChannelArticleDataCallback callback) {
        // Refreshes record a refresh time. When subChannelId is set (not -1) and differs from the
        // channel id, the sub-channel time is saved; otherwise the channel's own time.
        if (request.isRefresh()) {
            if (request.subChannelId != -1 && request.subChannelId != request.getChannelId()) {
                channelService.saveSubChannelRefreshTime(request.subChannelId, request.getChannelId(), TimeUtils.currentTimeMillis());
            } else {
                channelService.saveChannelRefreshTime(request.getChannelId(), TimeUtils.currentTimeMillis());
            }
        }

        data.setCostTime(costTime);
        // Parses the raw JSON and tags the result with the listener's position before
        // deliverResponse reads it.
        LoadTask wrapper = InfoFlowJsonParser.parseResult(holder.getValue(), true);
        wrapper.setState(position);
        data.setApiResult(wrapper);

        // 回调通知
        deliverResponse(request, data, callback);
    }

    // 判断是否需要丢弃这个追加的页面，原则上是使用一个SessionID来判定
    // SessionID会在cacheCleaned=true的时候刷新
    public final boolean shouldDiscardAppend(@NonNull ChannelArticleRequest request, @Nullable String pageSessionId) {
        // Example: filterEnabled true, a HISTORY request sent with session "a", and the page now
        // on "b" after a clean, so this returns true. A NEW request, an empty captured id or a
        // missing page all give false.
        ArticleCache page = this.getChannelState(request.getChannelId());
        return (filterEnabled &&
                (request.methodType == NetConstDef.ChannelMethodType.BACK ||
                        request.methodType == NetConstDef.ChannelMethodType.HISTORY) &&
                (!TextUtils.isEmpty(pageSessionId)) &&
                (null != page) &&
                (!pageSessionId.equalsIgnoreCase(page.getSessionId())));
    }

    public final boolean isCountLimited(long channelId) {
        ArticleCache page = this.getChannelState(channelId);
        // The limit is read from the global limit callback on each call.
        return null == page || page.getArticleCount() >= FeedsModelEntryImpl.peekInstance().getFeedsLimitCallback().getFeedsLimit();
    }

    // 标记当前页面资讯已实际曝光展示的属性
    public void markExposed(List<FeedItemWrapper> articles) {
        // Persists the exposure marks only; nothing happens without a repository.
        if (mLoadCallback == null) {
            return;
        }
        mLoadCallback.getRepository(INewsRepository.class).markArticlesExposed((List) articles);
    }

    // 这里统一处理错误
    public void deliverError(ResponseError error, IChannelArticleDataCallback callback) {
        // With no response data attached, no callback is made at all.
        ArticleResponseData data = (ArticleResponseData) error.getData();
        if (null != data) {
            if ("11".equals(error.getCode())) {
                // 清除记录
                this.deleteChannelData(data.getChannelId());
            }
            if ("-1002".equals(error.getCode())) {
                // "-1002" is reported as an empty OK response with zero count instead of a network
                // error; every other code, "11" included, becomes a network error response.
                callback.onChannelArticleDataCallback(data.getChannelId(), InfoFlowResponse.createOkResponse(data.getMethodType(), 0, data.isAuto(), data.getCostTime(), 0, false));
            } else {
                callback.onChannelArticleDataCallback(data.getChannelId(), InfoFlowResponse.createNetErrorResponse(error, data.getMethodType(), data.isAuto(), data.getCostTime(), false));
            }
        }
    }

    // 这里统一处理回应
    public void deliverResponse(final ChannelArticleRequest request, final ArticleResponseData data, IChannelArticleDataCallback callback) {
        final LoadTask result = data.getApiResult();

        // 结果为空，或者数据检查错误，视为错误
        if (callback == null) {
            // A null callback is replaced by NoopArticleCallback.INSTANCE, so the rest of this
            // method need not check it.
            callback = NoopArticleCallback.INSTANCE;
        }
        // validateResponse runs before the null checks, and its result is passed along in the
        // empty response built when the data is rejected.
        boolean validate = callback.validateResponse(data);
        if (null == result || null == result.getDetail() || !validate) {
            callback.onChannelArticleDataCallback(
                    data.getChannelId(),
                    InfoFlowResponse.createOkResponseFull(data.getMethodType(),
                            0, data.isAuto(), data.getCostTime(), validate, 0, request.preload)
            );
            return;
        }

        IChannelArticleDataResponseInterceptor interceptor = request.responseInterceptor;
        // Request类可以注册一个拦截回调，用于实现业务逻辑。
        // 拦截后，不会往下执行。
        if (null != interceptor && interceptor.intercept(request, data)) {
            RemoteLogger.info("feeds", "STChannelArticleModel", "ChannelArticleDataResponseInterceptor intercepted the result, requestParam: " + request);
            return;
        }

        // 如果是New类型请求且没有返回cache_clean，打印警告日志。
        if (request.methodType == NetConstDef.ChannelMethodType.NEW && !result.getDetail().isCleanCache()) {
            RemoteLogger.warn("feeds", "STChannelArticleModel", "new 没有返回clean cache");
        }

        // 如果有清理缓存标记，刷新页面的会话ID。
        if (result.getDetail().isCleanCache()) {
            // The new session id makes BACK or HISTORY replies already in flight, captured with
            // the old id, fail shouldDiscardAppend's comparison and get dropped.
            this.getChannelState(request.getChannelId()).refreshSessionId();
        }

        // 记录没有更多的标记
        ChannelNoMoreUtil.setNoMoreFlag(data.getChannelId(), result.getDetail().getLoadControl());
        // Stores both the load-control flag and the parsed state for the channel before the
        // articles are merged.
        ChannelNoMoreUtil.setNoMoreState(data.getChannelId(), result.getState());

        // 获取列表，请求完数据库后，回调显示。
        List<String> idList = result.getDetail().getAllIds();
        final IChannelArticleDataCallback resultCallback = callback;
        DataCallback<Map<String, Integer>> callback_ = new DataCallback<Map<String, Integer>>() {
            @Override
            public void onDataCallback(final Map<String, Integer> readStatus) {
                // 直接显示
                List<FeedItemWrapper> articles = null;
                // Stays 0 when nothing is merged, so the response then reports no total and no
                // articles.
                int total = 0;

                // History accept no more records
                if (data.getMethodType() == NetConstDef.ChannelMethodType.HISTORY &&
                        channelCache.getPage(data.getChannelId()).getArticleCount() == 0) {
                    // No-op
                } else {
                    // Merges into the page through channelCache and takes back the new articles;
                    // NEW responses are then also persisted with their total and ids.
                    articles = processArticles(request, data, result, readStatus);
                    ChannelReporter.reportDataDisplay(data.getChannelId(), result, articles);

                    if (result.getDetail() != null) {
                        total = result.getDetail().getTotalCount();
                    }

                    // 存入数据库
                    // 仅new需要存库
                    if (data.getMethodType() == NetConstDef.ChannelMethodType.NEW) {
                        saveNewsList(data.getChannelId(), result.getDetail().isCleanCache(), total, articles, result.getDetail().getAllIds());
                    }
                }

                // The update time and load-next values come from the parsed detail; the distinct
                // count is the merged list's size, or 0 when articles is null.
                InfoFlowResponse response = InfoFlowResponse.createOkResponse(data.getMethodType(), total, data.isAuto(), data.getCostTime(), data.getApiResult().getDetail().getUpdateTime(), request.preload).setArticles(articles)
                        .setCleanCache(result.getDetail().isCleanCache())
                        .setSourceInfo(result.getDetail().getSourceInfo())
                        .setDistinctUpdateCount(articles != null ? articles.size() : 0)
                        .setDuplicateCount(data.getDuplicateCount())
                        .setLoadNextBefore(data.getApiResult().getDetail().getLoadNextBefore())
                        .setSubLoadNextBefore(data.getApiResult().getDetail().getSubLoadNextBefore());

                resultCallback.onChannelArticleDataCallback(data.getChannelId(), response);
            }
        };

        if (mLoadCallback != null) {
            mLoadCallback.getRepository(IReadStatusRepository.class).readArticlesReadStatus(idList, callback_);
        } else {
            // Without a repository, an empty status map is posted so merging still happens, with
            // every article treated as having no read status.
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    callback_.onDataCallback(new HashMap<>());
                }
            });
        }
    }

    /**
     * Example: count 5 answers at once with the 5 local articles as a LOCAL response. Count 0 with
     * forceUpdate goes to requestArticleData. Count 0 otherwise gives an empty LOCAL response.
     */
    public final void onReadData(int count, long startTime, ChannelArticleRequest request, boolean forceUpdate
            , IChannelArticleDataCallback callback, List<FeedItemWrapper> list) {
        AppLogger.debug("STChannelArticleModel", String.format("onReadData: count-%s, forceUpdate-%s, channelId-%s", count, forceUpdate, request.getChannelId()));
        if (count > 0) {
            // Local answers are marked auto, and costTime measures the whole database read.
            InfoFlowResponse response = InfoFlowResponse.createOkResponse(NetConstDef.ChannelMethodType.LOCAL, count, true, System.currentTimeMillis() - startTime, 0, false);
            response.setArticles(list);
            response.setDistinctUpdateCount(list.size());
            callback.onChannelArticleDataCallback(request.getChannelId(), response);
        } else if (forceUpdate) {
            // 直接请求数据
            requestArticleData(request, callback);
        } else {
            // 不必要刷新
            InfoFlowResponse response = InfoFlowResponse.createOkResponse(NetConstDef.ChannelMethodType.LOCAL, count, true, System.currentTimeMillis() - startTime, 0, false);
            callback.onChannelArticleDataCallback(request.getChannelId(), response);
        }
    }
}
