/*
 * Data service for followed media authors and their articles. Each query takes an
 * STWeMediaQueryType that picks cache, remote or both as the source, and answers through an
 * STWeMediaDataCallback. Authors come back as a map keyed by string, and articles come back in a
 * CallbackHolder. Subscription changes go through changeSubscription with an optional listener,
 * and longer-lived listeners attach through the register pair. It extends ISTService, so
 * implementations also get login, logout and unregister.
 */
package com.calteno.open.feedsimpl.service.dataservice.wemedia.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.service.base.ISTService;

import java.util.List;
import java.util.Map;

import unnamed.CallbackHolder;
import unnamed.SampleConfig;
import unnamed.WeMediaAuthor;
import unnamed.WeMediaFollowInfo;

public interface ISTWeMediaDataService extends ISTService {

    /**
     * 重置推荐列表标识
     */
    void refreshWeMedias(boolean canSync);

    /**
     * 拉取订阅的号
     *
     * @param infos WeMediaFollowInfo
     * @param callback STWeMediaDataCallback
     * @param queryType STWeMediaQueryType
     */
    void queryWeMedias(@NonNull List<WeMediaFollowInfo> infos,
                       @NonNull STWeMediaDataCallback<Map<String, WeMediaAuthor>> callback,
                       @NonNull STWeMediaQueryType queryType);

    /**
     * 拉取指定we media的文章
     *
     * @param config SampleConfig
     * @param callback STWeMediaDataCallback
     * @param queryType STWeMediaQueryType
     */
    void queryWeMediaFeeds(@NonNull SampleConfig config,
                           @NonNull STWeMediaDataCallback<CallbackHolder> callback,
                           @NonNull STWeMediaQueryType queryType);

    /**
     * 订阅变化
     *
     * @param info WeMediaFollowInfo
     * @param listener STSubscriptionChangedListener
     */
    void changeSubscription(List<WeMediaFollowInfo> info, @Nullable STSubscriptionChangedListener listener);

    /**
     * Listeners are given the changed follow infos through onChanged; remove each registered
     * listener with unRegisterSubscriptionChangedListener, since both calls need a non-null
     * listener.
     */
    void registerSubscriptionChangedListener(@NonNull STSubscriptionChangedListener listener);

    void unRegisterSubscriptionChangedListener(@NonNull STSubscriptionChangedListener listener);
}
