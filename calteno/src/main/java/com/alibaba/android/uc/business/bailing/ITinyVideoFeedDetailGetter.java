package com.alibaba.android.uc.business.bailing;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.detail.model.FeedsDetail;

import io.reactivex.rxjava3.core.Observable;

/** The short-video page that fetches a video's article detail for its summary dialog. */
public interface ITinyVideoFeedDetailGetter {
    @NonNull
    Observable<FeedsDetail> getFeedsDetailById(@NonNull String videoId);
}
