/*
 * Loads related recommendations for a piece of content and publishes them through a
 * RequestLiveEvent, signalling loading first and then success or failure. The request chain runs
 * parseResponse, which turns the response's articles array into a BrowserRelatedRecommendItem.
 * That item keeps only supported card styles, and any others are reported. A successful result is
 * also stored so hasRelatedRecommendData can be asked later. The stored disposable stops a second
 * request from starting while one is pending, and onCleared disposes it.
 */
package com.calteno.open.common.adapter.relatedrecomm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RequestLiveEvent;
import com.calteno.open.common.adapter.model.base.ArticleService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.CardMatcher;
import unnamed.ChannelArticleProcessor;
import unnamed.CollectionUtil;
import unnamed.FeedItemWrapper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RxSchedulers;
import unnamed.TrackLogger;

/**
 * 相关推荐数据
 */
public class RelatedRecommendViewModel extends BaseViewModel {

    private static final String TAG = RelatedRecommendViewModel.class.getSimpleName();

    /**
     * 当前支持的卡片样式列表
     */
    private static final List<Integer> SUPPORT_CARD_STYLE_TYPE = new ArrayList<Integer>() {{
        // Only style types 1 and 4 survive parseResponse; any other style is filtered out and
        // reported.
        add(1);
        add(4);
    }};

    @NonNull
    private RequestLiveEvent<BrowserRelatedRecommendItem> mRelatedRecommendLiveData;

    /**
     * Set only by a successful request. It is null before that, and a failure leaves the previous
     * value in place.
     */
    private BrowserRelatedRecommendItem mRelatedRecommendItem;
    private Disposable mRequestRelatedRecommendDisposable;

    public RelatedRecommendViewModel(@NonNull Application application) {
        super(application);

        mRelatedRecommendLiveData = new RequestLiveEvent<>();
    }

    /**
     * Throws if the data is not a JSON object or has no array under articles; optJSONArray also
     * returns null when that key holds something other than an array.
     */
    @NonNull
    private BrowserRelatedRecommendItem parseResponse(@NonNull CommonCallback.Response response) throws Throwable {
        JSONObject jsonObject = new JSONObject(response.getData());
        JSONArray jsonArray = jsonObject.optJSONArray("articles");
        if (jsonArray == null) {
            throw new Throwable("parse related recommend data error, relatedRecommendBean is null");
        }

        List<FeedItemWrapper> originRelatedRecommendList = ChannelArticleProcessor.parseJsonItems(jsonArray);

        BrowserRelatedRecommendItem relatedRecommendItem = new BrowserRelatedRecommendItem();
        List<FeedItemWrapper> finalRelatedRecommendList = new ArrayList<>();
        StringBuilder filterCardIds = null;
        for (FeedItemWrapper childData : originRelatedRecommendList) {
            // Supported items go through CardMatcher and are kept in their original order. Other
            // items only add their id, an underscore, their style and a comma to filterCardIds.
            if (SUPPORT_CARD_STYLE_TYPE.contains(childData.getContent().style_type)) {
                CardMatcher.getInstance().match(childData, null);
                finalRelatedRecommendList.add(childData);
            } else {
                if (filterCardIds == null) {
                    filterCardIds = new StringBuilder();
                }
                filterCardIds.append(childData.getContent().id)
                    .append("_")
                    .append(childData.getContent().style_type)
                    .append(",");
            }
        }

        relatedRecommendItem.relatedRecommendList = finalRelatedRecommendList;

        if (filterCardIds != null && filterCardIds.length() > 0) {
            //发现有不支持的卡片，上报并断言
            String errorLog = "下发了不支持的卡片：" + filterCardIds.substring(0, filterCardIds.length() - 1);
            TrackLogger.warn("atlas_detail", "related_recommend_list_filter")
                .message(errorLog)
                .report();
            AssertUtil.failWith(errorLog);
        }

        return relatedRecommendItem;
    }

    @NonNull
    public RequestLiveEvent<BrowserRelatedRecommendItem> getRelatedRecommendLiveData() {
        return mRelatedRecommendLiveData;
    }

    /**
     * 当前是否有相关推荐数据
     */
    public boolean hasRelatedRecommendData() {
        // False before any success, and also when every returned card was filtered out and the
        // list is empty.
        return mRelatedRecommendItem != null
            && !CollectionUtil.isCollectionEmpty(mRelatedRecommendItem.relatedRecommendList);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Stops a request that is still in flight when the view model is cleared, so its callbacks
        // no longer touch the live data.
        if (mRequestRelatedRecommendDisposable != null && !mRequestRelatedRecommendDisposable.isDisposed()) {
            mRequestRelatedRecommendDisposable.dispose();
        }
    }

    /**
     * 请求相关推荐数据
     */
    public void requestRelatedRecommendList(@NonNull String contentId, @Nullable String contentType) {
        // A repeat call while the stored subscription is not yet disposed is only logged; it
        // neither emits loading nor replaces the pending request.
        if (mRequestRelatedRecommendDisposable != null && !mRequestRelatedRecommendDisposable.isDisposed()) {
            AppLogger.i(TAG, "requestRelatedRecommendList, isRequesting, return");
        } else {
            mRelatedRecommendLiveData.loading();
            mRequestRelatedRecommendDisposable = ArticleService.instance()
                .requestRelatedRecommendList(contentId, contentType)
                .S(RxSchedulers.getNewThread())
                .J(this::parseResponse)
                .K(AndroidSchedulers.mainThread())
                .a0(bindUntilDestroy())
                .subscribe(model -> {
                    // The model is stored before it is published, so hasRelatedRecommendData
                    // already reflects it when observers react.
                    mRelatedRecommendItem = model;
                    mRelatedRecommendLiveData.success(model);
                }, throwable -> {
                    // Failures are converted by AppLogger.toFailure, and mRelatedRecommendItem is
                    // left unchanged.
                    mRelatedRecommendLiveData.failure(AppLogger.toFailure(throwable));
                });
        }
    }

}
