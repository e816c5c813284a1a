/*
 * Loads the short videos of one collection from a feed RPC, page by page, and merges them into the
 * mVideoList inherited from the base model. A JSON list carried in Params can fill the list before
 * any network call. Until one "new" request succeeds, refresh and loadInitial send "new"; after
 * that, refresh sends "back" keyed on the head item, while loadMore always sends "his" keyed on
 * the tail item. loadVideoList builds each request, turns result codes into a list or a
 * CollectionException, can chain banner loading, and merges the result under this object's lock.
 */
package com.alibaba.android.uc.business.bailing.collection;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.model.BaseTinyVideoModel;
import com.alibaba.android.uc.business.bailing.model.IParams;
import com.alibaba.android.uc.business.bailing.service.TinyVideoArticleDataHolder;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import unnamed.JsonUtils;
import unnamed.CollectionUtils3;
import unnamed.StringUtils5;
import unnamed.RxSchedulers;
import unnamed.RpcObservable;

public class TinyVideoCollectionModel extends BaseTinyVideoModel<TinyVideoCollectionModel.Params> {

    /**
     * loadVideoList maps this response code to CollectionException type 3, not the generic type 1.
     */
    public static final int RET_CODE_OFFLINE = 115;

    private static final String TAG = "CollectionModel";
    /**
     * These values are sent as the "method" query parameter and also choose the merge: "new"
     * replaces the list, "back" prepends, and any other value appends.
     */
    private static final String METHOD_NEW = "new";
    private static final String METHOD_BACK = "back";
    private static final String METHOD_HIS = "his";

    /**
     * Set once a "new" request returns code 0, even with an empty page; from then on
     * refresh(boolean) sends "back" instead of "new".
     */
    private boolean mInitialRefreshSucc = false;
    /**
     * Set only when a "new" response has code 0 and at least one video, so it can stay false while
     * mInitialRefreshSucc is true.
     */
    private boolean mInitialRefreshNotEmpty = false;

    public TinyVideoCollectionModel(@NonNull Params params) {
        super(params);
    }

    /**
     * Parses mVideoListJson into a fresh list on every call. It returns an empty list when the
     * JSON text is empty or parsing yields null, so callers never receive null.
     */
    @NonNull
    private synchronized List<VideoData> getParamsVideoList() {
        List<VideoData> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(mParams.mVideoListJson)) {
            List<VideoData> videoList = (List<VideoData>) JsonUtils.fromJson(mParams.mVideoListJson,
                    new com.google.gson.reflect.TypeToken<List<VideoData>>() {}.getType());
            if (videoList != null) {
                dataList.addAll(videoList);
            }
        }
        return dataList;
    }

    /**
     * itemId, transferInfo and recoId are added only when non-empty, so a call with an empty list
     * sends no cursor and the server gets only method, scene, module and collection id.
     */
    private synchronized Observable<List<VideoData>> loadVideoList(
            final String method,
            @Nullable final String itemId,
            final String transferInfo,
            final String recoId,
            final boolean needLoadBanner) {
        Map<String, String> params = new HashMap<>();
        params.put("method", method);
        if (!TextUtils.isEmpty(recoId)) {
            params.put("recoid", recoId);
        }
        params.put("scene_type", String.valueOf(1));

        // requestModule is derived from Params.mSource by the base class, and mSource may be null.
        int requestModule = getRequestModule(mParams.mSource);
        params.put("requestModule", String.valueOf(requestModule));
        if (!TextUtils.isEmpty(transferInfo)) {
            params.put("transfer_info", transferInfo);
        }
        if (StringUtils5.isNotEmpty(mParams.getTransParams())) {
            params.put("trans_params", mParams.getTransParams());
        }
        params.put("collection_id", mParams.mCollectionId);
        if (!TextUtils.isEmpty(itemId)) {
            params.put("located_item_id", itemId);
        }
        ImmersiveLogger.d(TAG, "loadVideoList..start.." + method
                + "..collection_id:" + mParams.mCollectionId + ", params:" + params);

        RpcRequest.Builder builder = RpcRequest.newBuilder()
                .setVersion("1.0.0")
                .setApiName("emas.feed.iflow.server.getDataSourceItems")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET)
                .addHttpQueryParameter(params)
                .addHttpHeaders(createHeadHeaders());
        // onErrorReturn turns every upstream error into a Response, so transport failures and
        // server codes both pass through the same switch below. For example, a
        // non-RpcFailedException error becomes code -1 with an empty message, which hits default
        // and throws CollectionException type 1.
        Observable<List<VideoData>> request = new RpcObservable(builder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .onErrorReturn(throwable -> {
                    int code = -1;
                    String msg = "";
                    if (throwable instanceof RpcFailedException) {
                        RpcFailedException failedException = (RpcFailedException) throwable;
                        code = failedException.getFailedCode();
                        // The exception message is passed on only when the failure is neither an
                        // mtop server error nor an mtop SDK error; otherwise the message stays
                        // empty.
                        if (!failedException.getFailure().isMtopServerError()
                                && !failedException.getFailure().isMtopSdkError()) {
                            msg = failedException.getMessage();
                        }
                    }
                    return new CommonCallback.Response("emas.feed.iflow.server.getDataSourceItems",
                            code, msg, "{}", "");
                }).map((response) -> {
                    final int code = response.getCode();
                    // Outcomes: 115 gives type 3; 0 with videos returns them; 0 with no videos
                    // gives type 2; any other code gives type 1.
                    switch (code) {
                        case RET_CODE_OFFLINE:
                            throw new CollectionException(3, response.getMessage());
                        case 0:
                            // The success flag is set before the emptiness check, so an empty
                            // first page still switches later refreshes to "back" while
                            // mInitialRefreshNotEmpty stays false.
                            if (METHOD_NEW.equalsIgnoreCase(method)) {
                                synchronized (TinyVideoCollectionModel.this) {
                                    mInitialRefreshSucc = true;
                                }
                            }
                            List<VideoData> videos = convertGetChannelItemsResponse(response);
                            if (CollectionUtils3.isCollectionEmpty(videos)) {
                                throw new CollectionException(2, response.getMessage());
                            } else {
                                if (METHOD_NEW.equalsIgnoreCase(method)) {
                                    synchronized (TinyVideoCollectionModel.this) {
                                        mInitialRefreshNotEmpty = true;
                                    }
                                }
                                return videos;
                            }
                        default:
                            throw new CollectionException(1, response.getMessage());
                    }
                });
        // loadInitial passes false here; refresh() and loadMore pass true. When true, the list
        // merged below is whatever getBannerData emits, not the raw RPC page.
        if (needLoadBanner) {
            request = request.flatMap(videos -> {
                ImmersiveLogger.d(TAG, "loadVideoList..fire getBannerData.."
                        + method + "..collection_id:" + mParams.mCollectionId);
                return getBannerData(videos);
            });
        }
        // The merge runs inside doOnNext under the model lock, so it happens only for a successful
        // emission; a CollectionException skips it and leaves mVideoList unchanged.
        return request.doOnNext(videos -> {
                    final Params params1 = mParams;
                    synchronized (TinyVideoCollectionModel.this) {
                        if (METHOD_NEW.equalsIgnoreCase(method)) {
                            ImmersiveLogger.d(TAG, "loadVideoList..doOnNext..替换现有list.."
                                    + method + "..collection_id:" + params1.mCollectionId);
                            mVideoList.clear();
                            mVideoList.addAll(videos);
                        } else if (METHOD_BACK.equalsIgnoreCase(method)) {
                            ImmersiveLogger.d(TAG, "loadVideoList..doOnNext..往前插入list.."
                                    + method + "..collection_id:" + params1.mCollectionId);
                            // Existing items whose id matches an incoming id (ignoring case) are
                            // removed first, so the new copy wins. For example, existing [A,B]
                            // with a "back" page [B,C] becomes [A], then [B,C,A].
                            removeDuplicateItemsFrom(videos);
                            mVideoList.addAll(0, videos);
                        } else {
                            ImmersiveLogger.d(TAG, "loadVideoList..doOnNext..后插入list.."
                                    + method + "..collection_id:" + params1.mCollectionId);
                            // Same dedupe before appending: existing [A,B] with a "his" page [B,C]
                            // becomes [A], then [A,B,C].
                            removeDuplicateItemsFrom(videos);
                            mVideoList.addAll(videos);
                        }
                    }
                });
    }

    /**
     * Scans the whole of mVideoList once per incoming item, so cost grows with both sizes; only
     * mVideoList is changed, never the incoming list.
     */
    private synchronized void removeDuplicateItemsFrom(@NonNull List<VideoData> videos) {
        for (VideoData insert : videos) {
            boolean removed = CollectionUtils3.removeAllMatching(mVideoList,
                    value -> value.id.equalsIgnoreCase(insert.id));
            if (removed) {
                ImmersiveLogger.d(TAG, "remove duplicated item:" + insert.id +
                        ", title:" + insert.title);
            }
        }
    }

    public synchronized boolean isInitialRefreshNotEmpty() {
        return mInitialRefreshNotEmpty;
    }

    @Override
    public Observable<List<VideoData>> loadInitial() {
        return refresh(false);
    }

    /**
     * The tail item's transferInfo and recoid act as the paging cursor; with an empty list no
     * cursor is sent and itemId is never passed.
     */
    @Override
    public synchronized Observable<List<VideoData>> loadMore() {
        String transferInfo = null;
        String recoId = null;
        if (mVideoList != null && mVideoList.size() > 0) {
            final VideoData tail = mVideoList.get(mVideoList.size() - 1);
            transferInfo = tail.transferInfo;
            recoId = tail.recoid;
        }
        return loadVideoList(METHOD_HIS, null, transferInfo, recoId, true);
    }

    @Override
    public Observable<List<VideoData>> loadPlaceholder() {
        ImmersiveLogger.d(TAG, "loadPlaceholder start");
        List<VideoData> videos = getParamsVideoList();
        // An empty Observable completes without emitting, so no placeholder list reaches
        // subscribers.
        if (CollectionUtils3.isCollectionEmpty(videos)) {
            return Observable.empty();
        }
        // Emits the parsed list on a new thread, appends it to mVideoList, and copies any
        // FeedsDetail cached in TinyVideoArticleDataHolder into mFeedsDetailMap by video id;
        // videos with no cached detail are skipped.
        return Observable.just(videos)
                .subscribeOn(RxSchedulers.getNewThread())
                .doOnNext((v) -> {
                    if (!CollectionUtils3.isCollectionEmpty(v)) {
                        synchronized (TinyVideoCollectionModel.this) {
                            mVideoList.addAll(v);
                            ImmersiveLogger.d(TAG, "loadPlaceholder, get data from data holder start");
                            long start = SystemClock.elapsedRealtime();
                            for (VideoData videoData : v) {
                                FeedsDetail data = TinyVideoArticleDataHolder.getInstance().getData(videoData.id);
                                if (data != null) {
                                    mFeedsDetailMap.put(videoData.id, data);
                                }
                            }
                            // elapsedRealtime is monotonic, so the logged cost is not affected by
                            // wall-clock changes.
                            long cost = SystemClock.elapsedRealtime() - start;
                            ImmersiveLogger.d(TAG, "loadPlaceholder, get data from data holder completed, " +
                                    "cost: " + cost + "  , mFeedsDetailMap is empty: " + CollectionUtils3.isMapEmpty(mFeedsDetailMap));
                        }
                    }
                });
    }

    @Override
    public Observable<List<VideoData>> refresh() {
        return refresh(true);
    }

    /**
     * Before the first success, "new" carries the item id (sent as located_item_id), transfer info
     * and recoid from Params. Afterwards, "back" uses the head item's transferInfo and recoid, and
     * no item id is sent.
     */
    private synchronized Observable<List<VideoData>> refresh(boolean needLoadBanner) {
        final Params params = mParams;
        final String method;
        String itemId = null;
        String transferInfo = null;
        String recoId = null;
        if (!mInitialRefreshSucc) {
            method = METHOD_NEW;
            itemId = params.mItemId;
            transferInfo = params.mTransferInfo;
            recoId = params.mRecoId;
        } else {
            method = METHOD_BACK;
            if (mVideoList != null && mVideoList.size() > 0) {
                final VideoData head = mVideoList.get(0);
                transferInfo = head.transferInfo;
                recoId = head.recoid;
            }
        }
        return loadVideoList(method, itemId, transferInfo, recoId, needLoadBanner);
    }

    /**
     * Load-more, refresh and auto-refresh are fixed on for every collection.
     */
    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    /**
     * Holder filled through setters before the model is built. mSource feeds requestModule,
     * mVideoListJson feeds loadPlaceholder, and mItemId, mTransferInfo and mRecoId are read only
     * for the first "new" request. In this class mShowColl and mVideoSpeed are only exposed
     * through getters.
     */
    public static class Params implements IParams {
        private String mChannelId; // 频道id
        private String mCollName; // 视频集锦名称
        private String mCollectionId; // 视频集锦id
        private float mVideoSpeed; // 视频播放倍速
        private String mItemId; // 文章id
        private String mTransferInfo;
        private String mRecoId;
        @Nullable
        private String mSource;
        private String mTransParams;
        private String mVideoListJson;
        private int mShowColl; // 是否直接展开集锦列表

        @NonNull
        @Override
        public String getChannelId() {
            return mChannelId;
        }

        public String getCollName() {
            return mCollName;
        }

        public String getCollectionId() {
            return mCollectionId;
        }

        /**
         * Returns the raw int stored by setInitialShowCollectionList with no conversion.
         */
        public int getInitialShowCollectionList() {
            return mShowColl;
        }

        public String getItemId() {
            return mItemId;
        }

        @Nullable
        @Override
        public String getTransParams() {
            return mTransParams;
        }

        public float getVideoSpeed() {
            return mVideoSpeed;
        }

        public void setChannelId(String channelId) {
            mChannelId = channelId;
        }

        public void setCollectionId(String collectionId) {
            mCollectionId = collectionId;
        }

        public void setCollectionName(String collectionName) {
            mCollName = collectionName;
        }

        public void setInitialShowCollectionList(int showColl) {
            mShowColl = showColl;
        }

        public void setItemId(String itemId) {
            this.mItemId = itemId;
        }

        public void setRecoId(String recoId) {
            this.mRecoId = recoId;
        }

        public void setSource(@Nullable String source) {
            mSource = source;
        }

        public void setTransParams(String transParams) {
            mTransParams = transParams;
        }

        public void setTransferInfo(String transferInfo) {
            mTransferInfo = transferInfo;
        }

        /**
         * Takes JSON text, not a list; getParamsVideoList parses it again each time
         * loadPlaceholder runs.
         */
        public void setVideoList(String videoList) {
            mVideoListJson = videoList;
        }

        public void setVideoSpeed(float videoSpeed) {
            mVideoSpeed = videoSpeed;
        }
    }
}
