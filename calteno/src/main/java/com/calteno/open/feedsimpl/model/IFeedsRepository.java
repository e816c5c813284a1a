/*
 * Declares a cache for raw channel-list and per-channel article-list response strings, written as
 * strings and read back as RxJava Observables of CommonCallback.Response.
 */
package com.calteno.open.feedsimpl.model;

import androidx.annotation.NonNull;

import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.core.Observable;
public interface IFeedsRepository {
    void cacheChannelItems(@NonNull String channelInfoResponse);

    void cacheArticleList(long channelId, @NonNull String articleListResponse);

    @NonNull
    Observable<CommonCallback.Response> readCachedChannelListObservable();

    @NonNull
    Observable<CommonCallback.Response> readCachedArticleListObservable(long channelId);
}
