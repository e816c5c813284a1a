/*
 * Live-room contract for feeds: status and detail arrive as RxJava Observables keyed by room and
 * media ID, and a detail object can then build a video source or be checked for a live line.
 */
package com.calteno.open.service.module.services.feeds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Observable;
public interface IFeedsLiveService {

    Observable<Integer> getLiveStatus(@NonNull String liveRoomId, @NonNull String mediaId);

    @NonNull
    Observable<String> getLiveDetailInfo(@NonNull String liveRoomId, @NonNull String mediaId);

    @Nullable
    Object buildVideoSourceBuilderByLiveDetail(@NonNull Object liveDetail);

    boolean hasLiveLine(@NonNull Object liveDetail);

    void fillLiveRoomSwitchAndShareInfoByArticle(@Nullable Object feedsArticle, @Nullable Object videoPlayerPlugin);
}
