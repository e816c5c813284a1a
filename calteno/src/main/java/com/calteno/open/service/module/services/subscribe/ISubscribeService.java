/*
 * Declares follow-status updates for media, each returning an Observable. The single and list
 * forms mirror each other, and each comes with and without a channelId argument.
 */
package com.calteno.open.service.module.services.subscribe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
/**
 * The list overloads emit a List of SubscribeInfo and the single ones one SubscribeInfo;
 * SubscribeRequestParams also carries its own channelId, which starts at -1.
 */
public interface ISubscribeService {
    /**
     * @param actionId                                  action Id
     */
    Observable<SubscribeInfo> updateMediaFollowStatus(@Nullable String actionId, @NonNull SubscribeRequestParams subscribeRequestParams);

    /**
     * @param actionId                                  action Id
     */
    Observable<List<SubscribeInfo>> updateMediasFollowStatus(@Nullable String actionId, @NonNull List<SubscribeRequestParams> subscribeRequestParamsList);

    /**
     * @param actionId                                  action Id
     */
    Observable<SubscribeInfo> updateMediaFollowStatus(@Nullable String actionId, long channelId, @NonNull SubscribeRequestParams subscribeRequestParams);

    /**
     * @param actionId                                  action Id
     */
    Observable<List<SubscribeInfo>> updateMediasFollowStatus(@Nullable String actionId, long channelId, @NonNull List<SubscribeRequestParams> subscribeRequestParamsList);
}
