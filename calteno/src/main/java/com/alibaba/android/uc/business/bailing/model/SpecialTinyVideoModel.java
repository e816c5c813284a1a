/*
 * Serves pages of short videos for one module of a special. The first page is parsed from the JSON
 * list carried in Params. Later pages come from a GET RPC: they are read from the response's
 * "articles" array, converted to VideoData and passed through getBannerData. Two 1-based page
 * cursors drive paging: mNextPageIndex moves forward for loadMore, and mNextRefreshPageIndex moves
 * back toward page 1 for refresh. loadInitial seeds both cursors from the initial page and picks
 * the refresh mode, so it is meant to run before loadMore or refresh. Cursor and list updates take
 * this object's monitor, including inside stream callbacks that run on the RPC thread.
 */
package com.alibaba.android.uc.business.bailing.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.util.ImmersiveVideoModelHelper;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import unnamed.JsonUtils;
import com.google.gson.reflect.TypeToken;
import unnamed.RxSchedulers;
import unnamed.RpcObservable;

public class SpecialTinyVideoModel extends BaseTinyVideoModel<SpecialTinyVideoModel.Params> {

    private static final String TAG = "SpecialTinyVideoModel";

    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int DEFAULT_PAGE_START = 1;

    /**
     * Launch arguments: mVideoListStr is the JSON video list for page mInitPage (1-based), and
     * mPos is the starting position that initialPos returns.
     */
    public static class Params implements IParams {
        private int mPos;
        private String mSpecialId;
        private String mModuleId;
        private int mInitPage;
        private String mVideoListStr;

        public Params(String specialId, String moduleId, int initPage, int pos, String videoListStr) {
            mSpecialId = specialId;
            mModuleId = moduleId;
            mInitPage = initPage;
            mPos = pos;
            mVideoListStr = videoListStr;
        }

        @NonNull
        @Override
        public String getChannelId() {
            return "";
        }

        @Nullable
        @Override
        public String getTransParams() {
            return "";
        }
    }

    /**
     * Page that loadMore requests next; loadMore advances it only once a page has arrived.
     */
    private int mNextPageIndex;

    /**
     * Page the latest refresh fetched; the next refresh first steps it back by one, never below 1.
     */
    private int mNextRefreshPageIndex;
    /**
     * True when pages exist before the initial one, so refresh prepends them instead of replacing
     * the list.
     */
    private boolean mIsAutoRefresh;

    public SpecialTinyVideoModel(@NonNull Params params) {
        super(params);
    }

    /**
     * Converts a 1-based page to an item offset, e.g. page 3 with 20 per page asks for offset 40.
     * A malformed response or a missing "articles" array throws inside map, and the stream
     * delivers that as an error.
     */
    private Observable<List<FeedsDetail>> getShortVideoList(int pageIndex, @NonNull Params params) {
        return getSpecialModuleList(params.mSpecialId, params.mModuleId, (pageIndex - 1) * DEFAULT_PAGE_SIZE, DEFAULT_PAGE_SIZE)
                .map(response -> (List<FeedsDetail>) JsonUtils.fromJson(new JSONObject(response.getData()).getJSONArray("articles").toString(), new TypeToken<List<FeedsDetail>>() {}.getType()));
    }

    /**
     * Sends specialId, moduleId, the third argument as offset, and pageSize as URL-encoded GET
     * data; subscribeOn runs the subscription, and so the request, on a new thread.
     */
    private Observable<CommonCallback.Response> getSpecialModuleList(String specialId, String moduleId, int pageIndex, int pageSize) {
        Map<String, String> map = new HashMap<>(2);
        map.put("specialId", specialId);
        map.put("moduleId", moduleId);
        map.put("offset", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));

        RpcRequest.Builder builder = RpcRequest.newBuilder().setVersion("1.0.0").setApiName("emas.feed.article.server.getArticles")
                .setContentType(ContentType.URL_ENCODE).setMethod(Method.GET).setData(ReflectUtil.convertMapToDataStr(map));
        final RpcRequest rpcRequest = builder.build();
        return new RpcObservable(rpcRequest).subscribeOn(RxSchedulers.getNewThread());
    }

    @Override
    public synchronized int initialPos() {
        return mParams.mPos;
    }

    @Override
    public synchronized boolean isAutoRefresh() {
        return mIsAutoRefresh;
    }

    /**
     * Steps the refresh cursor back one page, clamping at 1: 3 becomes 2, while 1 or anything
     * lower becomes 1.
     */
    private synchronized void updateNextRefreshPage() {
        if (mNextRefreshPageIndex > 1) {
            mNextRefreshPageIndex = mNextRefreshPageIndex - 1;
        } else {
            mNextRefreshPageIndex = 1;
        }
    }

    /**
     * Needs no network: the list from Params is parsed, recorded in the feeds-detail map, appended
     * and emitted at once. With mInitPage 3, refresh will next fetch page 2, loadMore page 4, and
     * auto-refresh is on because 3 > 1.
     */
    @Override
    public Observable<List<VideoData>> loadInitial() {
        synchronized (this) {
            mNextRefreshPageIndex = mParams.mInitPage;
            mNextPageIndex = mParams.mInitPage + 1;
            // Must follow the cursor assignment, since the mode is decided from
            // mNextRefreshPageIndex.
            setAutoRefresh();
            List<FeedsDetail> feedsDetailList = (List<FeedsDetail>) JsonUtils.fromJson(mParams.mVideoListStr, new TypeToken<List<FeedsDetail>>() {}.getType());
            fillFeedsDetailMap(feedsDetailList);
            List<VideoData> videoList = ImmersiveVideoModelHelper.convert(feedsDetailList);
            synchronized (this) {
                mVideoList.addAll(videoList);
            }
            return Observable.just(videoList);
        }
    }

    /**
     * The method's lock only covers building the stream. The cursor is read here but advanced in
     * doOnNext together with the list, so a failed request leaves mNextPageIndex unchanged and a
     * retry asks for the same page.
     */
    @Override
    public synchronized Observable<List<VideoData>> loadMore() {
        ImmersiveLogger.d(TAG, "loadMore..." + mNextPageIndex);
        return getShortVideoList(mNextPageIndex, mParams)
                .flatMap(feedsDetailList -> {
                    fillFeedsDetailMap(feedsDetailList);
                    List<VideoData> videoDataList = ImmersiveVideoModelHelper.convert(feedsDetailList);
                    return getBannerData(videoDataList, "");
                })
                .doOnNext(videoDataList -> {
                    synchronized (this) {
                        mNextPageIndex++;
                        mVideoList.addAll(videoDataList);
                    }
                });
    }

    /**
     * Nothing to show as a placeholder; emits a single empty list.
     */
    @Override
    public synchronized Observable<List<VideoData>> loadPlaceholder() {
        return Observable.just(Collections.emptyList());
    }

    /**
     * The cursor is stepped back before the request is made, so it moves even if the request
     * fails.
     */
    @Override
    public synchronized Observable<List<VideoData>> refresh() {
        ImmersiveLogger.d(TAG, "refresh..." + mNextRefreshPageIndex);
        updateNextRefreshPage();
        return getShortVideoList(mNextRefreshPageIndex, mParams)
                .flatMap(feedsDetailList -> {
                    // Callbacks run outside the method's lock, so they take it again. In replace
                    // mode the old feeds-detail entries are dropped before the new page's entries
                    // are added.
                    synchronized (this) {
                        if (!isAutoRefresh()) {
                            mFeedsDetailMap.clear();
                        }
                        fillFeedsDetailMap(feedsDetailList);
                    }
                    List<VideoData> videoDataList = ImmersiveVideoModelHelper.convert(feedsDetailList);
                    return getBannerData(videoDataList, "");
                })
                .doOnNext(videoDataList -> {
                    synchronized (this) {
                        ImmersiveLogger.d(TAG, "refresh..doOnNext." + mNextRefreshPageIndex);
                        // Auto-refresh prepends the earlier page at index 0. Otherwise the page
                        // replaces the list and loadMore restarts after it, e.g. refreshing page 1
                        // sets the next load-more page to 2.
                        if (!isAutoRefresh()) {
                            mVideoList.clear();
                            mVideoList.addAll(videoDataList);
                            mNextPageIndex = mNextRefreshPageIndex + 1;
                        } else {
                            mVideoList.addAll(0, videoDataList);
                        }
                    }
                }).doOnComplete(() -> {
                    synchronized (this) {
                        ImmersiveLogger.d(TAG, "refresh..doOnComplete." + mNextRefreshPageIndex);
                    }
                });
    }

    /**
     * Turned on only when the refresh cursor is above page 1; at page 1 there is no earlier page
     * to prepend.
     */
    @Override
    public synchronized void setAutoRefresh() {
        if (mNextRefreshPageIndex > 1) {
            mIsAutoRefresh = true;
        } else {
            mIsAutoRefresh = false;
        }
    }

    /**
     * Both paging directions are offered. At page 1 refresh reloads that same page.
     */
    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }
}
