/*
 * Supplies an immersive tiny-video list for one item, seeded either from a JSON video list passed
 * in Params or from a detail request for a single item id. loadPlaceholder shows the passed videos
 * as placeholders and caches any details TinyVideoArticleDataHolder already has for them.
 * loadInitial then either replaces those placeholders, when there are at least two, or fetches the
 * current item's detail. loadMore pages through getChannelItems, carrying a transfer-info cursor
 * from each page to the next. mVideoList, mFeedsDetailMap and mParams are shared state, changed
 * under the model's monitor, including inside Rx callbacks that can run on other threads.
 */
package com.alibaba.android.uc.business.bailing.model;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.service.TinyVideoArticleDataHolder;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.util.ImmersiveVideoModelHelper;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ArticleRequests;
import unnamed.CollectionUtils3;
import unnamed.JsonUtils;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RpcObservable;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;
import com.google.gson.reflect.TypeToken;

public class FeedsTinyVideoModel extends BaseTinyVideoModel<FeedsTinyVideoModel.Params> {
    private static final String TAG = "FeedsTinyVideoModel";
    /**
     * Fewest passed videos that loadInitial shows directly instead of fetching the current item's
     * detail.
     */
    private static final int SHOW_MIN_SIZE = 2;
    public static final String WM_ID = "wm_id";
    public static final String WM_TYPE = "wm_type";
    private String mItemId;
    /**
     * Paging cursor sent as transfer_info; it starts from Params and is replaced after each
     * loadMore page that has an item carrying one.
     */
    public String mTransferInfo;
    /**
     * Taken from the current item's immersiveRecommendSwitch by getParamsVideoList or loadInitial;
     * false until one of them sets it.
     */
    private boolean mEnabledLoadMore;

    @Override
    public synchronized boolean enableLoadMore() {
        return mEnabledLoadMore;
    }

    public FeedsTinyVideoModel(@NonNull Params params) {
        super(params);
        this.mTransferInfo = params.mTransferInfo;
        this.mItemId = params.mItemId;
        ImmersiveLogger.d(TAG, params.toString());
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public Observable<List<VideoData>> refresh() {
        // Emits nothing and completes, since enableRefresh reports that refresh is off.
        return Observable.empty();
    }

    @Override
    public synchronized Observable<List<VideoData>> loadInitial() {
        ImmersiveLogger.d(TAG, "loadInitial start");
        // This call also resets mItemId and mEnabledLoadMore from the entry at mPosition, so the
        // detail branch below requests that entry's id; with one passed video, 1 < 2 and its id is
        // fetched.
        List<VideoData> paramsVideos = getParamsVideoList();
        if (paramsVideos.size() >= SHOW_MIN_SIZE) {
            // The passed videos replace the placeholders the list held, as a fetched item does.
            mVideoList.clear();
            mVideoList.addAll(paramsVideos);
            return Observable.just(paramsVideos);
        }
        if (!TextUtils.isEmpty(mItemId)) {
            Map<String, String> params = getDetailRequestParams(mItemId);
            ImmersiveLogger.i(TAG, "loadInitial request params = " + params);
            // The monitor taken by this method is released once the Observable is returned, so the
            // map callback locks the model again on whatever thread delivers the detail.
            return ArticleRequests.fetchArticleDetailByParams(params).map(feedsDetail -> {
                synchronized (FeedsTinyVideoModel.this) {
                    ImmersiveLogger.i(TAG, "loadInitial success...." + "immersiveRecommendSwitch = " + feedsDetail.immersiveRecommendSwitch);
                    // Reads the placeholders still in mVideoList, so it must run before the clear
                    // below.
                    ensureRecoIdAndTransferInfo(feedsDetail);
                    mFeedsDetailMap.put(feedsDetail.id, feedsDetail);
                    if (feedsDetail.relatedWmAuthor != null) {
                        // Copied into mParams so that later getVideoList calls send wm_id and
                        // wm_type.
                        mParams.mWmId = feedsDetail.relatedWmAuthor.wmId;
                        mParams.mWmType = feedsDetail.relatedWmAuthor.wmType;
                    }
                    VideoData data = ImmersiveVideoModelHelper.convert(feedsDetail);
                    mVideoList.clear();
                    List<VideoData> dataList = new ArrayList<>();
                    if (data != null) {
                        mVideoList.add(data);
                        dataList.add(data);
                        mEnabledLoadMore = data.immersiveRecommendSwitch;
                    } else {
                        // A detail that cannot be converted leaves the list empty and turns paging
                        // off.
                        mEnabledLoadMore = false;
                    }
                    return dataList;
                }
            });
        } else {
            // No item id and fewer than two passed videos: an empty list is emitted.
            return Observable.just(Collections.emptyList());
        }
    }

    @Override
    public synchronized Observable<List<VideoData>> loadMore() {
        return getVideoList(false, mParams)
                .map(response -> {
                    List<VideoData> videoList = convertGetChannelItemsResponse(response);
                    // A failed conversion counts as an empty page; mTransferInfo then stays the
                    // same, so the next request repeats the same cursor.
                    if (videoList == null) {
                        videoList = new ArrayList<>();
                    }
                    synchronized (FeedsTinyVideoModel.this) {
                        if (videoList != null && videoList.size() > 0) {
                            // Keep the transfer info of the last valid item for the next page
                            for (int i = videoList.size() - 1; i >= 0; i--) {
                                VideoData videoData = videoList.get(i);
                                if (videoData != null && !TextUtils.isEmpty(videoData.transferInfo)) {
                                    mTransferInfo = videoData.transferInfo;
                                    break;
                                } else {
                                    AssertUtil.d("Invalid video data, index:" + i);
                                }
                            }
                        }
                        mVideoList.addAll(videoList);
                        return videoList;
                    }
                });
    }

    @Override
    public Observable<List<VideoData>> loadPlaceholder() {
        ImmersiveLogger.d(TAG, "loadPlaceholder start");
        // getParamsVideoList runs at once on the caller's thread; only the doOnNext work moves to
        // a new thread.
        return Observable.just(getParamsVideoList())
                .subscribeOn(RxSchedulers.getNewThread())
                .doOnNext(videoDataList -> {
                    if (CollectionUtils3.isCollectionEmpty(videoDataList)) return;
                    for(VideoData videoData : videoDataList) {
                        // Flagged before being added, so every entry this puts into mVideoList is
                        // marked as a placeholder.
                        videoData.isPlaceholder = true;
                    }
                    synchronized (FeedsTinyVideoModel.this) {
                        mVideoList.addAll(videoDataList);
                        ImmersiveLogger.d(TAG, "loadPlaceholder, get data from data holder start");
                        long time = SystemClock.elapsedRealtime();
                        for (VideoData videoData : videoDataList) {
                            // Caching details already held lets getFeedsDetailById answer for
                            // these ids without a request.
                            FeedsDetail data = TinyVideoArticleDataHolder.getInstance().getData(videoData.id);
                            completeShareInfo(videoData, data);
                            if (data != null) {
                                mFeedsDetailMap.put(videoData.id, data);
                            }
                        }
                        ImmersiveLogger.d(TAG, "loadPlaceholder, get data from data holder completed, cost: "
                                + (SystemClock.elapsedRealtime() - time) + "  , mFeedsDetailMap is empty: " + CollectionUtils3.isMapEmpty(mFeedsDetailMap));
                    }
                });
    }

    /**
     * Share info already on the video is kept; it is only filled from the detail when missing.
     */
    private void completeShareInfo(@NonNull VideoData videoData, FeedsDetail feedsDetail) {
        if (feedsDetail != null && feedsDetail.shareInfo != null && videoData.mShareInfo == null) {
            videoData.mShareInfo = feedsDetail.shareInfo;
        }
    }

    private synchronized void ensureRecoIdAndTransferInfo(@NonNull FeedsDetail feedsDetail) {
        int position = findVideoDataById(feedsDetail.id);
        // The bounds check also rejects a negative result for an id that was not found.
        if (position >= 0 && position < getItemCount()) {
            VideoData videoData = getItem(position);
            if (videoData != null) {
                // Only empty fields are filled, so values sent by the server win over those of the
                // list entry.
                if (TextUtils.isEmpty(feedsDetail.recoid)) {
                    feedsDetail.recoid = videoData.recoid;
                }
                if (TextUtils.isEmpty(feedsDetail.transferInfo)) {
                    feedsDetail.transferInfo = videoData.transferInfo;
                }
            }
        }
    }

    /**
     * Requests the channel items related to the current item.
     */
    public synchronized Observable<CommonCallback.Response> getVideoList(boolean isNew, @NonNull Params params) {
        Map<String, String> options = new HashMap<>();
        options.put("method", isNew ? "new" : "his");
        options.put("channelId", params.getChannelId());
        // An unset reco channel id is sent as "-1".
        options.put("recoid", String.valueOf(params.mRecoChannelId));
        // The item id, requestModule and trans_params come from the model's own state, not from
        // the params argument.
        options.put("related_item_id", mItemId);
        options.put("scene_type", String.valueOf(1));
        options.put("requestModule", String.valueOf(getRequestModule(mParams.mSource)));
        options.put("platform", "0");
        options.put("tab", String.valueOf(params.mTab));

        // Left out on the first page when no transfer info was passed in.
        if (!TextUtils.isEmpty(mTransferInfo)) {
            options.put("transfer_info", mTransferInfo);
        }

        // wm_type is sent only together with a non-empty wm_id.
        if (!TextUtils.isEmpty(params.mWmId)) {
            options.put(WM_ID, params.mWmId);
            options.put(WM_TYPE, String.valueOf(params.mWmType));
        }

        if (StringUtils5.isNotEmpty(params.mRelatedCardId)) {
            options.put("related_card_id", params.mRelatedCardId);
        }
        if (StringUtils5.isNotEmpty(mParams.getTransParams())) {
            options.put("trans_params", mParams.getTransParams());
        }
        RpcRequest.Builder builder = RpcRequest.newBuilder()
                .setVersion("1.0.0")
                .setApiName("emas.feed.iflow.server.getChannelItems")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET)
                .addHttpQueryParameter(options)
                .addHttpHeaders(createHeadHeaders());
        ImmersiveLogger.i(TAG, "load more request params:" + options);
        // The request is built here, but subscription, and with it the call, is moved to a new
        // thread.
        return new RpcObservable(builder.build())
                .subscribeOn(RxSchedulers.getNewThread());
    }

    @Override
    public synchronized int initialPos() {
        return mParams.mPosition;
    }

    @NonNull
    private synchronized Map<String, String> getDetailRequestParams(@NonNull String itemId) {
        Map<String, String> options = new HashMap<>(6);
        options.put("articleId", itemId);
        options.put("channelId", mParams.getChannelId());
        options.put("scene_type", String.valueOf(1));
        options.put("requestModule", String.valueOf(getRequestModule(mParams.mSource)));
        return options;
    }

    @Override
    @NonNull
    public synchronized Observable<FeedsDetail> getFeedsDetailById(@NonNull String postId) {
        // A cache hit is answered at once; a miss fetches and stores the result under the
        // requested postId, not under the detail's own id.
        FeedsDetail result = mFeedsDetailMap.get(postId);
        if (result != null) {
            return Observable.just(result);
        } else {
            Map<String, String> params = getDetailRequestParams(postId);
            return ArticleRequests.fetchArticleDetailByParams(params)
                    .doOnNext(feedsDetail -> {
                        synchronized (FeedsTinyVideoModel.this) {
                            mFeedsDetailMap.put(postId, feedsDetail);
                        }
                    });
        }
    }

    @NonNull
    private synchronized List<VideoData> getParamsVideoList() {
        List<VideoData> videoDataList = new ArrayList<>();
        // An empty JSON string returns an empty list and leaves mItemId and mEnabledLoadMore as
        // they were.
        if (!TextUtils.isEmpty(mParams.mVideoListJson)) {
            List<VideoData> list = JsonUtils.fromJson(mParams.mVideoListJson, new TypeToken<List<VideoData>>() {
            }.getType());
            if (list != null) {
                videoDataList.addAll(list);
            }
            boolean enabledLoadMore = true;
            // A negative or out-of-range position keeps paging on and mItemId unchanged; position
            // 5 with 3 videos leaves enabledLoadMore true.
            if (mParams.mPosition >= 0 && mParams.mPosition < videoDataList.size()) {
                VideoData videoData = videoDataList.get(mParams.mPosition);
                if (videoData != null) {
                    // Both the model's and the params' item id are switched to the selected entry.
                    mParams.mItemId = mItemId = videoData.id;
                    enabledLoadMore = videoData.immersiveRecommendSwitch;
                }
            }
            mEnabledLoadMore = enabledLoadMore;
        }
        return videoDataList;
    }

    /**
     * Inputs filled through setters before the model is built; the model later writes mItemId,
     * mWmId and mWmType back into it.
     */
    public static class Params implements IParams {
        private String mItemId;
        /**
         * Default -1 is sent as is when the caller sets no reco channel.
         */
        private long mRecoChannelId = -1L;
        private String mVideoListJson;
        @Nullable
        private String mChannelId;
        private String mTransferInfo;
        private int mPosition;
        private int mTab = -1;
        private String mWmId;
        private int mWmType;
        @Nullable
        private String mRelatedCardId;
        @Nullable
        private String mSource;
        @Nullable
        private String mTransParams;

        @NonNull
        @Override
        public String getChannelId() {
            // A null channel becomes an empty string, so requests always carry a channelId value.
            return mChannelId == null ? "" : mChannelId;
        }

        @Nullable
        @Override
        public String getTransParams() {
            return mTransParams;
        }

        public void setChannelId(@Nullable String channelId) {
            mChannelId = channelId;
        }

        public void setItemId(String itemId) {
            mItemId = itemId;
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        public void setRecoChannelId(long recoChannelId) {
            mRecoChannelId = recoChannelId;
        }

        public void setRelatedCardId(@Nullable String relatedCardId) {
            mRelatedCardId = relatedCardId;
        }

        public void setSource(@Nullable String source) {
            mSource = source;
        }

        public void setTab(int tab) {
            mTab = tab;
        }

        public void setTransParams(@Nullable String transParams) {
            mTransParams = transParams;
        }

        public void setTransferInfo(String transferInfo) {
            mTransferInfo = transferInfo;
        }

        public void setVideoList(String videoList) {
            mVideoListJson = videoList;
        }

        public void setWmId(String wmId) {
            mWmId = wmId;
        }

        public void setWmType(int wmType) {
            mWmType = wmType;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "mItemId='" + mItemId + '\'' +
                    ", mVideoListJson='" + (mVideoListJson != null ? mVideoListJson.length() : 0) + '\'' +
                    ", mChannelId='" + mChannelId + '\'' +
                    ", mTransferInfo='" + mTransferInfo + '\'' +
                    ", mRecoChannelId=" + mRecoChannelId +
                    ", mPosition=" + mPosition +
                    ", mChannelType=" + mTab +
                    ", mWmId='" + mWmId + '\'' +
                    ", mWmType=" + mWmType +
                    ", mRelatedCardId='" + mRelatedCardId + '\'' +
                    ", mTransParams='" + mTransParams + '\'' +
                    '}';
        }
    }
}
