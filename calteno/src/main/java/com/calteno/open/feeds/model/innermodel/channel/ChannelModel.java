/*
 * Keeps the channel list for one ChannelType in an in-memory ChannelCache and, when the inherited
 * mLoadCallback is set, mirrors it through IChannelsRepository and INewsRepository. Network
 * requests go through mFeedsNetWorkApi; each response is parsed, handed to the
 * onChannelListReceived hook, then replaced or merged into the repository, and the result reaches
 * dispatchChannelList, which tags items with the type, fills the cache and notifies the caller.
 * loadChannels chooses the path: on first load it always fetches and replaces, otherwise it
 * requests and merges only when the refresh window has passed. Shared preferences hold an
 * initial-load flag and a per-type last-refresh timestamp. Without mLoadCallback, repository work
 * is skipped and callbacks are posted through ThreadManager with the input items.
 */
package com.calteno.open.feeds.model.innermodel.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback;
import com.calteno.open.feeds.model.api.utils.ISharedPreferences;
import com.calteno.open.feeds.model.base.network.response.ResponseListener;
import com.calteno.open.feeds.model.base.proxy.DataCallback;
import com.calteno.open.feeds.model.database.manager.api.IChannelsRepository;
import com.calteno.open.feeds.model.database.manager.api.INewsRepository;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppVersionUtil;
import unnamed.BaseChannelModel;
import unnamed.ChannelCache;
import unnamed.ChannelItemUtil;
import unnamed.ChannelListResponse;
import unnamed.ChannelParams;
import unnamed.ChannelReporter;
import unnamed.CollectionUtils3;
import unnamed.FeedsModelEntryImpl;
import unnamed.ResponseError;
import unnamed.ThreadManager;
import unnamed.TypedHolder;

/**
 * 频道类信息，包括频道列表、频道下的子频道、频道的刷新时间，
 * 核心功能是：获取频道列表，频道及子频道相关操作等
 */
public class ChannelModel extends BaseChannelModel implements IChannelModelService {

    /**
     * Preference key for the initial-load flag; it is read with default true, so a key that was
     * never written counts as a first load, and saveChannels, replaceChannelList2 and
     * applyChannelResponse set it to false.
     */
    private static final String KEY_INITIAL_LOAD = "FE9DEF275685FE2CDEEB15C717D93C62";
    /**
     * Prefix only; getChannelRefreshKey appends mChannelType.type, so each channel type keeps its
     * own last-refresh timestamp.
     */
    private static final String KEY_LAST_REFRESH_TIME = "d824abd08cb64155d2aca7bd7ca972da";

    /**
     * Used for both the channel-list and the channel-info requests.
     */
    public IFeedsNetWorkApi mFeedsNetWorkApi;
    /**
     * Set to true by requestChannelList on any successful response; until then
     * isChannelRefreshExpired reports expired, so the first check in each instance's life always
     * goes to the network.
     */
    public boolean mRemoteLoaded;
    /**
     * Seeded in the constructor, set by setForceRefresh, and cleared after a successful response
     * in fetchChannelList and requestChannelListIfExpired; while true, every expiry check returns
     * true.
     */
    public boolean mNeedsRefresh;
    /**
     * In-memory copy of the list and of per-id refresh times; reads check it before the
     * repository.
     */
    public ChannelCache mChannelCache;
    /**
     * Sent as the "tab" request parameter, written into each item's localInfo and appended to the
     * refresh key.
     */
    public ChannelType mChannelType;
    // 刷新的间隔，默认是1小时
    public long mRefreshDeadline = 60 * 60 * 1000L;

    /**
     * Reads the key that saveRefreshTimestamp writes; returns 0 when nothing is stored or after a
     * fallback to default channels reset it.
     */
    public long getLastChannelRefreshTime() {
        return FeedsModelEntryImpl.peekInstance().getSharedPreferences().getLong(getChannelRefreshKey(), 0L);
    }

    public ChannelModel(@NonNull ChannelType channelType, @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
        mChannelType = channelType;
        mChannelCache = new ChannelCache();
        // A true result here makes the first expiry check report expired even when a recent
        // timestamp is stored.
        mNeedsRefresh = AppVersionUtil.shouldRefreshOnStart();
        mFeedsNetWorkApi = feedsNetWorkApi;
    }

    /**
     * Returns true when a request was sent; on first load that is unconditional and the response
     * replaces the stored list, otherwise the request depends on the expiry check and the response
     * is merged.
     */
    public boolean loadChannels(IChannelListDataCallback listDataCall) {
        if (getInitialLoadFlag()) {
            fetchChannelList(listDataCall);
            return true;
        } else {
            return requestChannelListIfExpired(listDataCall);
        }
    }

    /**
     * 直接请求频道列表
     */
    public void fetchChannelList(final IChannelListDataCallback callback) {
        // Success path: parse, call the subclass hook, replace the stored list with the response,
        // then clear the forced-refresh flag.
        requestChannelList(new ResponseListener() {

            @Override
            public void onErrorResponse(final ResponseError error) {
                if (callback != null) {
                    callback.onChannelListRequestError(
                            error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onResponse(final TypedHolder<JSONObject> data) {
                ChannelListResponse responseData = ChannelListResponse.fromJson(
                        data.getValue());
                // The hook sees the parsed channels before any repository write or cache update.
                onChannelListReceived(responseData.getChannels());
                replaceChannelsFromResponse(responseData, callback);
                // Cleared after the replace call returns, which may be before the repository
                // callback has dispatched the list.
                mNeedsRefresh = false;
            }
        });
    }

    /**
     * 请求频道信息
     */
    public void fetchChannelInfo(long requestChannelId, int channelType,
                                 final IChannelListDataCallback callback) {
        // The platform parameter comes from the channelType argument, not from mChannelType.
        ChannelParams params = new ChannelParams();
        params.put("platform", String.valueOf(channelType));
        params.put("channelId", requestChannelId);
        params.putIdentity("dn", FeedsModelEntryImpl.peekInstance().getNetworkConfig()
                .getModelCallback().getUid());
        mFeedsNetWorkApi.requestChannelInfo(params, new ResponseListener() {

            @Override
            public void onErrorResponse(ResponseError error) {
                if (callback != null) {
                    // With no error object the caller still gets a failure, with code "1" and a
                    // null message.
                    String code = "1";
                    String msg = null;
                    if (error != null) {
                        code = error.getCode();
                        msg = error.getMessage();
                    }
                    callback.onChannelListRequestError(code, msg);
                }
            }

            @Override
            public void onResponse(TypedHolder<JSONObject> data) {
                // With a null callback the response is not parsed or cached.
                if (callback != null) {
                    ChannelListResponse response = ChannelListResponse.fromJson(
                            data.getValue());
                    assignChannelType(response.getChannels());
                    onChannelListReceived(response.getChannels());
                    // Only the memory cache is updated here; the repository is not written, and
                    // the callback gets false where dispatchChannelList passes true.
                    cacheChannelList(response.getChannels());
                    callback.onChannelListData(false, response.getChannels());
                }
            }
        });
    }

    public final void requestChannelList(final ResponseListener listener) {
        ChannelParams params = new ChannelParams();
        if (mChannelType != null) {
            params.put("tab", mChannelType.type);
        }
        params.putIdentity("dn", FeedsModelEntryImpl.peekInstance().getNetworkConfig()
                .getModelCallback().getUid());
        // Wrapping the caller's listener makes mRemoteLoaded true before that listener runs, so
        // expiry checks made from inside it already see a remote load.
        ResponseListener providerListener = new ResponseListener() {

            @Override
            public void onErrorResponse(final ResponseError error) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }

            @Override
            public void onResponse(final TypedHolder<JSONObject> data) {
                mRemoteLoaded = true;
                if (listener != null) {
                    listener.onResponse(data);
                }
            }
        };
        mFeedsNetWorkApi.requestChannelList(params, providerListener);
    }

    @Override
    public long getChannelIdWithSubChannelId(long subChannelId) {
        // Linear scan of top-level cached channels; returns the id of the first item whose
        // isIdInChannelItem matches, or -1 when none matches or the cache is null.
        List<ChannelItem> allChannels = getCachedChannels();
        if (allChannels != null) {
            for (int i = 0; i < allChannels.size(); i++) {
                ChannelItem item = allChannels.get(i);
                if (item != null && item.isIdInChannelItem(subChannelId)) {
                    return item.getId();
                }
            }
        }
        return -1L;
    }

    public boolean hasChannel(long channelId) {
        return mChannelCache.findChannel(channelId) != null;
    }

    /**
     * 保存当前的频道列表信息
     */
    public void saveChannels(final List<ChannelItem> items, final IChannelListDataCallback callback) {

        // Dispatches the list the repository hands back after saving.
        DataCallback<List<ChannelItem>> dataCallback = new DataCallback<List<ChannelItem>>() {

            @Override
            public void onDataCallback(List<ChannelItem> data) {
                dispatchChannelList(data, callback);
            }
        };
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(IChannelsRepository.class).saveChannelList(items,
                    dataCallback);
        } else {
            // Without a repository the same items are dispatched in a posted task rather than
            // synchronously.
            ThreadManager.postTo(2, new Runnable() {

                @Override
                public void run() {
                    dataCallback.onDataCallback(items);
                }
            });
        }
        // Both steps run at once, without waiting for the save callback: news data for non-default
        // items in the list is removed and the initial-load flag is cleared.
        deleteNonDefaultChannels(items);
        saveInitialLoadFlag(false);
    }

    public void replaceChannelList2(final List<ChannelItem> items,
                                    final IChannelListDataCallback callback) {
        DataCallback<List<ChannelItem>> dataCallback = new DataCallback<List<ChannelItem>>() {

            @Override
            public void onDataCallback(List<ChannelItem> data) {
                // The input items are dispatched, not the data argument, so the cache gets exactly
                // what was passed in.
                dispatchChannelList(items, callback);
            }
        };
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(IChannelsRepository.class).replaceChannelList(items,
                    dataCallback);
        } else {
            ThreadManager.postTo(2, new Runnable() {

                @Override
                public void run() {
                    dataCallback.onDataCallback(items);
                }
            });
        }
        saveInitialLoadFlag(false);
    }

    public final void mergeChannelList2(final List<ChannelItem> items,
                                        final IChannelListDataCallback callback) {
        // The change report compares incoming items with the cache before any dispatch updates it.
        ChannelReporter.reportChannelChange(items, mChannelCache.getChannels());
        DataCallback<List<ChannelItem>> dataCallback = new DataCallback<List<ChannelItem>>() {

            @Override
            public void onDataCallback(List<ChannelItem> data) {
                dispatchChannelList(data, callback);
            }
        };
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(IChannelsRepository.class).mergeChannelList(items,
                    dataCallback);
        } else {
            ThreadManager.postTo(2, new Runnable() {

                @Override
                public void run() {
                    dataCallback.onDataCallback(items);
                }
            });
        }
    }

    /**
     * Synchronous variant; without a repository the input is returned unchanged and neither cached
     * nor dispatched.
     */
    public final List<ChannelItem> mergeChannelListSync2(List<ChannelItem> items) {
        ChannelReporter.reportChannelChange(items, mChannelCache.getChannels());
        if (mLoadCallback != null) {
            items = mLoadCallback.getRepositoryFor(IChannelsRepository.class).mergeChannelListSync(items);
            dispatchChannelList(items, null);
        }
        return items;
    }

    public boolean isChannelRefreshExpired(String channelKey) {
        // Example with the default 3,600,000 ms window: stored 0 gives a huge delta and expires;
        // saved 30 minutes ago gives 1,800,000, not expired; 61 minutes ago expires. Math.abs
        // makes a stored time in the future count by its distance too.
        if (mNeedsRefresh || !mRemoteLoaded) {
            return true;
        } else {
            ISharedPreferences preferences = FeedsModelEntryImpl.peekInstance().getSharedPreferences();
            long lastTime = preferences.getLong(channelKey, 0L);
            long deltaTime = Math.abs(System.currentTimeMillis() - lastTime);
            return deltaTime > mRefreshDeadline;
        }
    }

    public void updateChannelItem2(final ChannelItem item) {
        // Memory cache first, so readers see the change even before the repository write.
        mChannelCache.updateItem(item);
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(IChannelsRepository.class).updateChannelItem(item);
        }
    }

    public void updateCurrentSubChannel(ChannelItem item) {
        mChannelCache.updateCurrentSubChannel(item);
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(IChannelsRepository.class).updateCurrentSelectedSubChannel(item);
        }
    }

    public void setForceRefresh(boolean refresh) {
        mNeedsRefresh = refresh;
    }

    /**
     * Changes the repository setting that cacheChannelList consults to choose between replacing
     * and adding.
     */
    public void setAllowEmptyChannelList2(boolean allow) {
        if (mLoadCallback != null) {
            mLoadCallback.getRepositoryFor(IChannelsRepository.class).setAllowEmptyChannelList(allow);
        }
    }

    /**
     * Negative values are ignored; 0 makes any positive elapsed time count as expired.
     */
    public void setRefreshInterval(long millis) {
        if (millis >= 0) {
            mRefreshDeadline = millis;
        }
    }

    @Override
    public void saveChannelRefreshTime(long channelId, long time) {
        if (time <= 0) // 为频道专用，频道的刷新时间如果保存为负数或0，意义不大，不保存
        {
            return;
        }
        // Channel and sub-channel times go into the same cache store keyed only by id.
        mChannelCache.saveRefreshTime(channelId, time);
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(IChannelsRepository.class).saveChannelArticlesRefreshTime(channelId,
                    time);
        }
    }

    public long getChannelArticlesRefreshTime(long channelId) {
        // A cached value of 0 or less counts as a miss and falls through to a synchronous
        // repository read; 0 when neither has a value.
        long articlesRefreshTime = mChannelCache.getArticlesRefreshTime(channelId);
        if (articlesRefreshTime > 0) {
            return articlesRefreshTime;
        }
        if (mLoadCallback != null) {
            return mLoadCallback.getRepositoryFor(IChannelsRepository.class)
                    .readChannelArticlesRefreshTime(channelId);
        }
        return 0;
    }

    @Override
    public void saveSubChannelRefreshTime(long channelId, long subChannelId, long time) {
        if (time <= 0) // 为频道专用，频道的刷新时间如果保存为负数或0，意义不大，不保存
        {
            return;
        }
        mChannelCache.saveRefreshTime(subChannelId, time);
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(IChannelsRepository.class).saveSubChannelRefreshTime(channelId, subChannelId, time);
        }
    }

    public long getSubChannelRefreshTime(long channelId, long subChannelId) {
        // Same lookup as for channels, but keyed by subChannelId in the cache and by both ids in
        // the repository.
        long subChannelRefreshTime = mChannelCache.getArticlesRefreshTime(subChannelId);
        if (subChannelRefreshTime > 0) {
            return subChannelRefreshTime;
        }
        if (mLoadCallback != null) {
            return mLoadCallback.getRepositoryFor(IChannelsRepository.class)
                    .readSubChannelRefreshTime(channelId, subChannelId);
        }
        return 0;
    }

    public List<ChannelItem> getChannelList(ChannelType channelType) {
        // When the cache reports not loaded, the in-memory list is returned; otherwise the list is
        // reloaded from the repository.
        if (!mChannelCache.isLoaded()) {
            return getCachedChannels();
        } else {
            return loadChannelListFromRepository(channelType);
        }
    }

    public void clearChannelCache(boolean clearRefreshTimes) {
        mChannelCache.clear();
        // Repository refresh times are cleaned, with a null argument, only when the flag is false.
        if (mLoadCallback != null && !clearRefreshTimes) {
            mLoadCallback.getRepository(IChannelsRepository.class).cleanChannelArticlesRefreshTime(null);
        }
    }

    public void clearChannelCacheSync(boolean clearRefreshTimes) {
        mChannelCache.clear();
        // Same as clearChannelCache, except that it goes through getRepositoryFor instead of
        // getRepository.
        if (mLoadCallback != null && !clearRefreshTimes) {
            mLoadCallback.getRepositoryFor(IChannelsRepository.class).cleanChannelArticlesRefreshTime(null);
        }
    }

    /**
     * 删除数据库所有该频道数据
     */
    public void deleteChannelsData(List<ChannelItem> channelItems) {
        // Does nothing without a repository; an empty list skips the call, and every element must
        // be non-null.
        if (mLoadCallback == null) {
            return;
        }
        if (!channelItems.isEmpty()) {
            long[] ids = new long[channelItems.size()];
            for (int i = 0; i < channelItems.size(); i++) {
                ids[i] = channelItems.get(i).getId();
            }
            mLoadCallback.getRepository(INewsRepository.class).cleanChannelsData(ids);
        }
    }

    public void deleteNonDefaultChannels(@NonNull final List<ChannelItem> items) {
        // Only the news data of items not marked default is removed.
        List<ChannelItem> deletedItems = filterNonDefaultChannels(items);
        deleteChannelsData(deletedItems);
    }

    /**
     * Never returns null: a null list gives an empty one, and the ids keep the input order.
     */
    @NonNull
    public List<Long> extractChannelIds(List<ChannelItem> items) {
        List<Long> ids = new ArrayList<>();
        if (items != null) {
            for (ChannelItem item : items) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    public List<ChannelItem> filterNonDefaultChannels(@NonNull List<ChannelItem> items) {
        List<ChannelItem> filters = new ArrayList<>();
        for (ChannelItem item : items) {
            if (!item.is_default()) {
                filters.add(item);
            }
        }
        return filters;
    }

    @Deprecated
    public final DataCallback<List<ChannelItem>> createChannelListCallback(final ChannelType channelType,
                                                                           final @Nullable IChannelListDataCallback callback) {
        return new DataCallback<List<ChannelItem>>() {

            @Override
            public void onDataCallback(final List<ChannelItem> data) {
                List<ChannelItem> channelList = data;
                // A null or empty read falls back to default channels, which are merged and so
                // dispatched through the merge callback.
                if (channelList == null || channelList.isEmpty()) {
                    channelList = ChannelCache.defaultChannels(channelType);
                    mergeChannelList2(channelList, callback);
                    // 清空下刷新时间，这样下次进来就会重新请求拉取
                    FeedsModelEntryImpl.peekInstance().getSharedPreferences().setLong(getChannelRefreshKey(), 0L);
                } else {
                    dispatchChannelList(data, callback);
                }
                // Applied to the list itself after dispatch has started, to either the fetched
                // data or the defaults.
                ChannelItemUtil.setChannelType(channelList, channelType);
            }
        };
    }

    @Deprecated
    public void loadChannelListLegacy(IChannelListDataCallback callback, ChannelType channelType) {
        // With the cache reporting not loaded, the caller gets the current in-memory list at once
        // and no read happens.
        if (!mChannelCache.isLoaded()) {
            if (callback != null) {
                callback.onChannelListData(false, getCachedChannels());
            }
            return;
        }
        DataCallback<List<ChannelItem>> dataCallback = createChannelListCallback(channelType,
                callback);
        if (mLoadCallback != null) {
            mLoadCallback.getRepository(IChannelsRepository.class).readChannelList(dataCallback);
        } else {
            ThreadManager.postTo(2, new Runnable() {

                @Override
                public void run() {
                    // Without a repository, null is posted, so the callback always takes the
                    // default-channel path.
                    dataCallback.onDataCallback(null);
                }
            });
        }
    }

    public boolean requestChannelListIfExpired(final IChannelListDataCallback callback) {
        // Returns false and does nothing when the window has not passed; success merges rather
        // than replaces.
        boolean refreshExpired = isChannelRefreshExpired(getChannelRefreshKey());
        if (refreshExpired) {
            requestChannelList(new ResponseListener() {

                @Override
                public void onErrorResponse(final ResponseError error) {
                    if (callback != null) {
                        callback.onChannelListRequestError(
                                error.getCode(), error.getMessage());
                    }
                }

                @Override
                public void onResponse(final TypedHolder<JSONObject> data) {
                    ChannelListResponse responseData = ChannelListResponse.fromJson(
                            data.getValue());
                    onChannelListReceived(responseData.getChannels());
                    applyChannelResponse(responseData, callback);
                    mNeedsRefresh = false;
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 频道列表update，子类可以覆盖此方法
     */
    public void onChannelListReceived(@NonNull List<ChannelItem> newChannels) {
    }

    public void cacheChannelList(List<ChannelItem> channels) {
        // When empty lists are allowed the cache is replaced wholesale, so an empty response can
        // clear it; otherwise the items go through addAll.
        if (isAllowEmptyChannelList2()) {
            mChannelCache.replaceAll(channels);
        } else {
            mChannelCache.addAll(channels);
        }
    }

    public final void saveInitialLoadFlag(boolean value) {
        ISharedPreferences preferences = FeedsModelEntryImpl.peekInstance().getSharedPreferences();
        // Read with the same default of true as getInitialLoadFlag, so skipping equal values keeps
        // both in agreement.
        boolean oldValue = preferences.getBoolean(KEY_INITIAL_LOAD, true);
        if (value != oldValue) // 值未变化时不写入，避免每次都写入硬盘
        {
            preferences.setBoolean(KEY_INITIAL_LOAD, value);
        }
    }

    public final boolean getInitialLoadFlag() {
        ISharedPreferences preferences = FeedsModelEntryImpl.peekInstance().getSharedPreferences();
        return preferences.getBoolean(KEY_INITIAL_LOAD, true);
    }

    public List<ChannelItem> getCachedChannels() {
        return mChannelCache.getChannels();
    }

    /**
     * Order matters: items are tagged before caching, and the callback receives the whole cache
     * content, not just the data argument.
     */
    public final void dispatchChannelList(List<ChannelItem> data, @Nullable IChannelListDataCallback callback) {
        assignChannelType(data);
        cacheChannelList(data);
        if (callback != null) {
            List<ChannelItem> channelList = getCachedChannels();
            callback.onChannelListData(true, channelList);
        }
    }

    public final void assignChannelType(List<ChannelItem> channels) {
        // Stops on null or empty lists, which also ends the recursion into sub_channels.
        if (CollectionUtils3.isCollectionEmpty(channels)) {
            return;
        }
        for (ChannelItem channelItem : channels) {
            channelItem.localInfo.channelTypeBelongsTo = mChannelType;
            assignChannelType(channelItem.sub_channels);
        }
    }

    public final void applyChannelResponse(ChannelListResponse response,
                                           IChannelListDataCallback callback) {
        // The timestamp is saved even when the response is null, which restarts the refresh
        // window.
        saveRefreshTimestamp(getChannelRefreshKey());
        if (response != null) {
            // Ids are taken before the merge; an empty list skips the stale-channel deletion, so
            // an empty response does not wipe stored news.
            List<Long> latestIds = extractChannelIds(response.getChannels());
            mergeChannelList2(response.getChannels(),
                    callback);
            if (!latestIds.isEmpty() && mLoadCallback != null) {
                mLoadCallback.getRepository(INewsRepository.class)
                        .deleteNotExistChannels(latestIds);
            }
            saveInitialLoadFlag(false);
        }
    }

    public final void replaceChannelsFromResponse(ChannelListResponse response,
                                                  IChannelListDataCallback callback) {
        // Unlike applyChannelResponse, no stale channel data is deleted here; replaceChannelList2
        // clears the initial-load flag itself.
        saveRefreshTimestamp(getChannelRefreshKey());
        if (response != null) {
            replaceChannelList2(response.getChannels(), callback);
        }
    }

    public List<ChannelItem> loadChannelListFromRepository(ChannelType type) {
        // Returns null without a repository; an empty read falls back to default channels merged
        // synchronously, and the timestamp is reset to 0 so the next expiry check requests again.
        if (mLoadCallback != null) {
            List<ChannelItem> items = mLoadCallback.getRepositoryFor(IChannelsRepository.class).readChannelListSync();
            if (items == null || items.isEmpty()) {
                items = ChannelCache.defaultChannels(type);
                items = mergeChannelListSync2(items);
                FeedsModelEntryImpl.peekInstance().getSharedPreferences().setLong(getChannelRefreshKey(), 0L);
            } else {
                onChannelListReceived(items);
                dispatchChannelList(items, null);
            }
            ChannelItemUtil.setChannelType(items, type);
            return items;
        }
        return null;
    }

    public final String getChannelRefreshKey() {
        // Simple concatenation, so two types with the same type string share one timestamp.
        return KEY_LAST_REFRESH_TIME + mChannelType.type;
    }

    public final void saveRefreshTimestamp(String refreshKey) {
        FeedsModelEntryImpl.peekInstance().getSharedPreferences().setLong(refreshKey, System.currentTimeMillis());
    }

    public boolean isAllowEmptyChannelList2() {
        // False without a repository, so the memory cache then only ever adds channels.
        if (mLoadCallback != null) {
            return mLoadCallback.getRepositoryFor(IChannelsRepository.class).isAllowEmptyChannelList();
        }
        return false;
    }

    public int getCachedChannelCount() {
        return mChannelCache.size();
    }

    /**
     * String constants for where channel data came from; with SOURCE retention the annotation is
     * dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {

        /** 本地拉取 */
        String local = "local";
        /** 内存缓存 */
        String memory = "memory";
        /** 远程请求 */
        String remote = "remote";
    }

}
