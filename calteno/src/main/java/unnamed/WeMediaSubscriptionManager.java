/*
 * Coordinates subscription data across localRepository (stored authors), remoteRepository (an
 * in-memory follow cache) and subscriptionDataSource, which receives page requests and list
 * conversions. queryPage may answer from memory or storage with a pending holder and then call
 * fetchPage, whose PageFetchCallback stores fresh results before answering again. queryAll and
 * queryMerged turn follow infos into an author map by splitting cached entries from those needing
 * conversion. Changes fan out to registered listeners, and listeners of the remote type get a
 * separate signal.
 */
package unnamed;

import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STRemoteSubscriptionChangedListener;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STSubscriptionChangedListener;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaDataCallback;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaQueryType;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 订阅管理封装
 */

public class WeMediaSubscriptionManager {

    // 订阅变化监听
    public final List<STSubscriptionChangedListener> listeners = new CopyOnWriteArrayList<>();
    public WeMediaRepository localRepository = new WeMediaRepository();
    public WeMediaFollowCache remoteRepository = new WeMediaFollowCache();
    public WeMediaDataConverter subscriptionDataSource = new WeMediaDataConverter();
    /**
     * Set once syncSubscriptions receives an active reply; later calls with loadFromSubscribe then
     * skip the fetch.
     */
    public boolean subscribed;


    public void refreshSubscriptions(List<WeMediaFollowInfo> subscriptions, STSubscriptionChangedListener listener) {
        assertInitialized();
        // An empty list returns without converting, stamping or notifying anyone.
        if (CollectionUtils3.isCollectionEmpty(subscriptions)) {
            return;
        }

        // 转换结果合并后写入本地，有返回时通知远端订阅变化的监听
        STSubscriptionChangedListener listenerRegister = new STSubscriptionChangedListener() {
            @Override
            public void onChanged(List<WeMediaFollowInfo> followInfos) {
                // Runs when conversion reports back: merged follow states are written locally
                // without a completion callback, and remote listeners are alerted only when infos
                // actually arrived.
                List<WeMediaAuthor> source = remoteRepository.mergeFollowStates(followInfos);
                localRepository.updateSubscription2(source, null);
                if (followInfos != null) {
                    notifyRemoteListeners();
                }
            }
        };

        subscriptionDataSource.convertSubscriptionList(subscriptions, listenerRegister);
        stampUpdateTime(subscriptions);
        // Listeners are told immediately with the merged list, without waiting for the conversion
        // above to report back.
        notifyListeners(WeMediaConverter.toInfoList(remoteRepository.mergeFollowStates(subscriptions)), listener);
    }


    /**
     * 按列表顺序打上递增的更新时间
     */
    public final void stampUpdateTime(List<WeMediaFollowInfo> follows) {
        // One clock reading plus the list index gives strictly increasing times in list order:
        // three follows stamped at T get T, T+1 and T+2, keeping their order even within one
        // millisecond.
        long weMediaTime = System.currentTimeMillis();
        for (int i = 0; i < follows.size(); i++) {
            follows.get(i).followTimestamp = weMediaTime + i;
        }
    }

    /**
     * The manager is initialized once its repositories are set.
     */
    public final void assertInitialized() {
        AssertUtil.check(localRepository != null && remoteRepository != null, null);
    }

    /**
     * 通知远端订阅变化的监听
     */
    public final void notifyRemoteListeners() {
        for (STSubscriptionChangedListener listener : listeners) {
            if (listener instanceof STRemoteSubscriptionChangedListener) {
                ((STRemoteSubscriptionChangedListener) listener).onRemoteSubscriptionChanged();
            }
        }
    }

    public final void notifyListeners(List<WeMediaFollowInfo> subscriptions, STSubscriptionChangedListener subscriptionChangedListener) {
        assertInitialized();
        // The caller's own listener, if given, hears the change before every registered one and is
        // not added to the list.
        if (subscriptionChangedListener != null) {
            subscriptionChangedListener.onChanged(subscriptions);
        }
        for (STSubscriptionChangedListener listener : listeners) {
            listener.onChanged(subscriptions);
        }
    }


    public void queryPage(final SampleConfig config, final STWeMediaDataCallback<CallbackHolder> callback, final STWeMediaQueryType type) {
        // Only a duration of exactly zero reads stored data first; any other value fetches
        // directly, and a negative one is still written locally by PageFetchCallback, while a
        // positive one is not.
        if (config.duration == 0) {

            STWeMediaDataCallback queryCallback = new STWeMediaDataCallback<RecoAuthorsModel>() {
                @Override
                public void onDataCallback(RecoAuthorsModel model) {
                    assertInitialized();
                    //内存未初始化时，先存一下订阅号列表
                    if (config.width == 2 && !remoteRepository.isInitialized()) {
                        remoteRepository.addFollowList(model.authors);
                        remoteRepository.setFollowList(model.authors);
                    }
                    CallbackHolder holder = new CallbackHolder(true);
                    holder.setCallback(model);
                    // Marked pending because this is stored data; a non-cache query later sends a
                    // second holder with pending false.
                    holder.setPending(true);
                    callback.onDataCallback(holder);

                    // A CACHE query stops at stored data; any other type makes the caller receive
                    // two callbacks.
                    if (!STWeMediaQueryType.CACHE.equals(type)) {
                        // 非缓存查询时，再拉取一次最新数据
                        fetchPage(config, callback);
                    }


                }
            };

            // Width 2 tries the in-memory follow list before local storage; other widths go to
            // local storage only.
            if (config.width == 2) {
                //获取我的订阅号列表
                remoteRepository.queryFollowList(new STWeMediaDataCallback<CallbackHolder>() {
                    @Override
                    public void onDataCallback(CallbackHolder result) {
                        if (CallbackHolder.isActive(result)) {
                            queryCallback.onDataCallback(result.getCallback());
                        } else {
                            // 内存中没有，查询本地
                            localRepository.queryWeMedia(config, queryCallback);
                        }
                    }
                });

            } else {
                localRepository.queryWeMedia(config, queryCallback);
            }

        } else {
            // 直接拉取
            fetchPage(config, callback);
        }
    }

    public final void fetchPage(SampleConfig config, STWeMediaDataCallback<CallbackHolder> callback) {
        // 捞数据.
        PageFetchCallback proxy = new PageFetchCallback(this, config, callback);
        subscriptionDataSource.requestWeMediaData(config, proxy);
    }


    // 查询订阅号对应的内容. 注意返回map.
    public void queryAll(List<WeMediaFollowInfo> subscriptions, STWeMediaDataCallback<Map<String, WeMediaAuthor>> callback, STWeMediaQueryType type) {
        // Before the local repository has been queried, the width-2 list is loaded from storage
        // into the follow cache and the merge then uses UP_TO_DATA, ignoring the requested type;
        // afterwards the given type is used directly.
        assertInitialized();
        if (!localRepository.isQueried()) {
            final List<WeMediaFollowInfo> temp = subscriptions;

            // 尚未查询过时，先查询订阅号列表并存入内存，再合并查询
            STWeMediaDataCallback syncAndQueryCallback = new STWeMediaDataCallback<RecoAuthorsModel>() {

                @Override
                public void onDataCallback(RecoAuthorsModel model) {
                    if (model != null && !CollectionUtils3.isCollectionEmpty(model.authors)) {
                        remoteRepository.addFollowList(model.authors);
                    }
                    queryMerged(temp, callback, STWeMediaQueryType.UP_TO_DATA);
                }
            };

            SampleConfig config = new SampleConfig();
            config.width = 2;

            localRepository.queryWeMedia(config, syncAndQueryCallback);
            return;
        }

        // 分两级缓存
        queryMerged(subscriptions, callback, type);
    }

    /**
     * An empty list answers null at once; otherwise the follow cache splits the list, passing
     * cached authors to step1 and uncached infos to step3, whose conversion results go to step2.
     */
    public final void queryMerged(List<WeMediaFollowInfo> subscriptions, STWeMediaDataCallback<Map<String, WeMediaAuthor>> callback, STWeMediaQueryType type) {
        if (CollectionUtils3.isCollectionEmpty(subscriptions)) {
            callback.onDataCallback(null);
            return;
        }
        final Map<String, WeMediaAuthor> existMap = new HashMap<>(20);
        final List<WeMediaFollowInfo> subs = subscriptions;
        STWeMediaDataCallback<Map<String, WeMediaAuthor>> step1 = new STWeMediaDataCallback<Map<String, WeMediaAuthor>>() {
            @Override
            public void onDataCallback(Map<String, WeMediaAuthor> map) {
                // A cached map at least as large as the request answers at once; a smaller one is
                // kept in existMap for step2 to complete. Example: 5 requested and 5 cached
                // answers now, while 3 cached are kept to be topped up.
                if (!CollectionUtils3.isMapEmpty(map) && map.size() >= subs.size()) {
                    callback.onDataCallback(map);
                    return;
                }

                assertInitialized();
                existMap.putAll(map);
            }
        };

        STWeMediaDataCallback<Map<String, WeMediaAuthor>> step2 = new STWeMediaDataCallback<Map<String, WeMediaAuthor>>() {
            @Override
            public void onDataCallback(Map<String, WeMediaAuthor> result) {
                assertInitialized();
                if (!CollectionUtils3.isMapEmpty(result)) {
                    // Converted authors also enter the follow cache so a later split finds them
                    // cached.
                    remoteRepository.putFollowMap(result);
                    existMap.putAll(result);
                }
                callback.onDataCallback(existMap);
            }
        };
        STWeMediaDataCallback<List<WeMediaFollowInfo>> step3 = new STWeMediaDataCallback<List<WeMediaFollowInfo>>() {
            @Override
            public void onDataCallback(List<WeMediaFollowInfo> array) {
                if (CollectionUtils3.isCollectionEmpty(array)) {
                    callback.onDataCallback(existMap);
                    return;
                }

                // UP_TO_DATA reconverts the whole requested list rather than only the uncached
                // part, so cached entries are refreshed too.
                List<WeMediaFollowInfo> nextSubs = STWeMediaQueryType.UP_TO_DATA.equals(type) ? subs : array;

                subscriptionDataSource.convertWeMediaList(nextSubs, step2);
            }
        };

        remoteRepository.splitCachedAndRemote(subscriptions, step1, step3, type);
    }

    public void syncSubscriptions(boolean loadFromSubscribe) {
        // With loadFromSubscribe, a sync that already succeeded is not repeated; without the flag
        // the list is always refetched.
        if (loadFromSubscribe && subscribed) {
            return;
        }

        SampleConfig config = new SampleConfig();
        config.width = 2;
        // 拉取订阅号列表并通知监听
        fetchPage(config, new STWeMediaDataCallback<CallbackHolder>() {
            @Override
            public void onDataCallback(CallbackHolder holder) {
                // Inactive replies leave subscribed false, so a later call retries.
                if (!CallbackHolder.isActive(holder)) {
                    return;
                }
                subscribed = true;
                List<WeMediaFollowInfo> subscriptions = WeMediaConverter.toInfoList(holder.getCallback().authors);
                for (STSubscriptionChangedListener listener : listeners) {
                    listener.onChanged(subscriptions);
                }
            }
        });
    }


    public void addListener(STSubscriptionChangedListener listener) {
        // Duplicates by equals are ignored; the copy-on-write list lets listeners be added or
        // removed while a notification loop iterates.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(STSubscriptionChangedListener listener) {
        listeners.remove(listener);
    }

}
