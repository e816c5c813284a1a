/*
 * Backs a styled web detail page. It turns web-layer command events and clicks into single-shot
 * LiveData events for the UI, and pushes interaction state into the web layout through
 * mWebViewLayoutProvider.processCommand using command ids and bundles; that state covers comment
 * status, favorite state, interaction visibility, render success and back navigation. Comment
 * status is loaded off the main thread and delivered on the main thread. The mRenderSuccess flag,
 * set by onRenderSuccess, gates comment input and action triggers in handleEvent. onCleared
 * cancels a pending action runnable and unregisters the follow controller.
 */
package com.calteno.unified.web.style;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.interaction.IInteractionComment;
import com.calteno.open.service.module.services.web.IWebPageMonitor;
import com.calteno.unified.web.pojo.InteractionUiState;
import com.calteno.unified.web.share.ShareService;
import com.calteno.unified.web.utils.ActionRunnable;
import com.calteno.unified.web.utils.ArticleUtils;
import com.calteno.unified.web.vm.BaseWebViewModel;

import unnamed.BrowseHistoryFactory;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import unnamed.DefaultStyleConfig;
import unnamed.FavoriteData;
import unnamed.FeedsFollowViewModel;
import unnamed.FlagState;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RecyclableBundle;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.BrowseHistoryRecorder2;

/**
 * DESC:data detail
 */

public class WebStyleViewModel extends BaseWebViewModel implements IObserver {
    private static final String TAG = WebStyleViewModel.class.getSimpleName();
    /**
     * Set with freshly built share info whenever handleEvent receives the SHARE command.
     */
    @NonNull
    public SingleLiveEvent<WebpageShareInfo> mShareClickLiveEvent = new SingleLiveEvent<>();
    @NonNull
    public SingleLiveEvent<Void> mBackClickLiveEvent = new SingleLiveEvent<>();
    @NonNull
    public SingleLiveEvent<Void> mCloseClickLiveEvent = new SingleLiveEvent<>();

    //show input comment
    public SingleLiveEvent<CommentDataKey> mShowInputCommentLiveEvent = new SingleLiveEvent<>();

    //action button runnable
    public ActionRunnable mActionRunnable;
    /**
     * Passed to IWebPageMonitor on render success; stays null if setUniqueId is never called.
     */
    private String mUniqueId;
    //页面是否已渲染成功
    public boolean mRenderSuccess;

    //自媒体关注功能
    @NonNull
    private final FeedsFollowViewModel mWeMediaController;

    /**
     * Created lazily by getShareService; use that getter rather than reading this field.
     */
    private ShareService mShareService;

    public WebStyleViewModel(@NonNull Application application) {
        super(application);

        //自媒体关注功能
        mWeMediaController = new FeedsFollowViewModel();
    }

    /**
     * Runs the query on a new thread and delivers results on the main thread; bindUntilDestroy
     * ties the subscription to the destroy lifecycle, and errors are only logged.
     */
    private void asyncCommentState(@NonNull String itemId) {
        asyncCommentStateObservable(itemId).subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.bindUntilDestroy())
                .subscribe(commentState -> {
                    Logger4.info(TAG, "articleCommentStatus..." + commentState);
                    // Drops a late result when the page has switched to another item while the
                    // query ran, so the web layer never shows another item's comment state.
                    if (itemId.equals(getItemId())) {
                        ArticleUtils.processCommandSafely(params -> {
                            // put returns the bundle, so params is reassigned before it is passed
                            // on.
                            params = params.put(CommandKeys.COMMENT_STATE, commentState);
                            mWebViewLayoutProvider.processCommand(CommandIds.COMMENT_STATE, params, null);
                        });
                    }
                }, error -> Logger4.error(TAG, Log.getStackTraceString(error)));
    }

    /**
     * 绑定自媒体关注数据
     *
     * @param detail
     */
    private void updateWeMediaControllerData(@NonNull FeedsDetail detail) {
        //设置自媒体关注的数据
        mWeMediaController.bindDetail(detail);
        // Reuses the statistics object held by the base view model.
        mWeMediaController.setStat(mFeedsDetailStat);
    }

    /**
     * Asks the IInteractionComment service for the item's comment status. When no service is
     * registered it reports an assertion failure and falls back to an empty Observable, which
     * completes without emitting.
     */
    public Observable<FlagState> asyncCommentStateObservable(@NonNull String itemId) {
        IInteractionComment comment = ServiceManager.INSTANCE.getService(IInteractionComment.class);
        if (comment != null) {
            return comment.getArticleCommentStatusSync(itemId, getLifecycleOwner());
        } else AssertUtil.failWith("Didn't find comment interface.");
        return Observable.empty();
    }

    public void asyncInteractionInfo() {
        // Reads the mItemId field directly, whereas the requests below use getItemId().
        putInteractionResult(mItemId);
        String itemId = getItemId();
        //交互相关数据，不依赖于数据加载成功
        if (StringUtils5.isValid(itemId)) {
            asyncFavoriteState(itemId);
            //is comment operation
            asyncCommentState(itemId);
        }
    }

    public void clickBackBtn() {
        mBackClickLiveEvent.call();
    }

    @NonNull
    public SingleLiveEvent<Void> getBackClickLiveEvent() {
        return mBackClickLiveEvent;
    }

    @NonNull
    public SingleLiveEvent<Void> getCloseClickLiveEvent() {
        return mCloseClickLiveEvent;
    }

    @Nullable
    public FeedsDetail getFeedsDetail() {
        // Returns null for an empty item id; otherwise it looks up the detail for that id inside
        // mData.
        String itemId = getItemId();
        if (StringUtils5.isEmpty(itemId)) return null;
        return BrowseHistoryFactory.findItemFeedsDetailBy(mData, itemId);
    }

    @NonNull
    public SingleLiveEvent<WebpageShareInfo> getShareClickLiveEvent() {
        return mShareClickLiveEvent;
    }

    @NonNull
    public ShareService getShareService() {
        // The stat is applied only when the service is first created, so later calls keep that
        // first stat.
        if (mShareService == null) {
            mShareService = new ShareService();
            mShareService.setStat(getFeedsDetailStat());
        }
        return mShareService;
    }

    public SingleLiveEvent<CommentDataKey> getShowInputCommentLiveEvent() {
        return mShowInputCommentLiveEvent;
    }

    @NonNull
    public FeedsFollowViewModel getWeMediaController() {
        return mWeMediaController;
    }

    @Override
    public boolean handleEvent(int id, RecyclableBundle params, RecyclableBundle result) {
        // Returns false for every id, including ones it handles.
        Logger4.info(TAG, "handleEvent...id = " + id + ",params = " + params + ",result = " + result);
        if (id == CommandIds.CLOSE) {
            mCloseClickLiveEvent.call();
        } else if (id == CommandIds.SHOW_INPUT_COMMENT) {
            CommentDataKey dataKey = buildCommentDataKey();
            // Emits only when a key exists and the page has rendered; before onRenderSuccess the
            // request is ignored.
            if (dataKey != null && mRenderSuccess) mShowInputCommentLiveEvent.setValue(dataKey);
        } else if (id == CommandIds.ACTION_TRIGGER) {
            if (mRenderSuccess)
                ArticleUtils.processCommandSafely(p -> mWebViewLayoutProvider.processCommand(CommandIds.ACTION, p, null));
        } else if (id == CommandIds.SHARE) {
            // Builds new share info on each SHARE command rather than caching it.
            mShareClickLiveEvent.setValue(buildWebpageShareInfo());
        }
        return false;
    }

    /**
     * A null result stops handleEvent from emitting the comment-input event.
     */
    @Nullable
    public CommentDataKey buildCommentDataKey() {
        return null;
    }

    public boolean isFeedsWithCloseStyle() {
        // Matches the page URL against the feeds_with_close style id.
        return DefaultStyleConfig.matchesStyleId(getUrl(), "feeds_with_close");
    }

    @Override
    public void notifyWebViewCanGoBack(boolean canGoBack) {
        super.notifyWebViewCanGoBack(canGoBack);
        // Only pages with the feeds_with_close style forward the can-go-back flag to the web
        // layer.
        if (DefaultStyleConfig.matchesStyleId(mUrl, "feeds_with_close")) {
            final RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(CommandKeys.CAN_GO_BACK, canGoBack);
            mWebViewLayoutProvider.processCommand(CommandIds.WEB_CAN_GO_BACK, bundle, null);
            // The pooled bundle is returned right after the synchronous processCommand call and
            // must not be used afterwards.
            bundle.recycle();
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels the action task if one was set up, so it cannot run after the view model is
        // cleared.
        if (mActionRunnable != null) ThreadManager.cancelTask(mActionRunnable);
        mWeMediaController.unregister();
    }

    public void onRenderSuccess(boolean validData) {
        // Set first, so comment input and action triggers in handleEvent are accepted from now on.
        mRenderSuccess = true;
        final IWebPageMonitor webPageMonitor = ServiceManager.INSTANCE.getService(IWebPageMonitor.class);
        // The monitor is optional; without it only the monitoring step is skipped.
        if (webPageMonitor != null) webPageMonitor.onRenderSuccess(mUniqueId);
        //html 渲染成功之后，添加浏览历史
        if (validData) {
            // Browse history is saved only for valid data, built from the current mData.
            BrowseHistory browseHistory = new BrowseHistory(BrowseHistoryFactory.fromFeedsDetail(mData));
            BrowseHistoryRecorder2.getInstance().saveBrowseHistory(browseHistory);
            Logger4.info(TAG, "页面渲染成功,添加浏览历史..." + mData);
        }
        // The web layer is told about render success only after history has been recorded.
        ArticleUtils.processCommandSafely(params -> mWebViewLayoutProvider.processCommand(CommandIds.RENDER_SUCCESS, params, null));
    }

    @Override
    public void setData(@NonNull FeedsDetail data) {
        super.setData(data);
        // The follow controller is bound only when the base class reports the new data as valid.
        if (isDataValid()) {
            updateWeMediaControllerData(data);
        }
    }

    public void setInteractionVisibility(InteractionUiState state) {
        ArticleUtils.processCommandSafely(params -> {
            params = params.put(CommandKeys.INTERACTION_STATE, state);
            mWebViewLayoutProvider.processCommand(CommandIds.INTERACTION_VISIBILITY, params, null);
        });
    }

    public void setUniqueId(String uniqueId) {
        mUniqueId = uniqueId;
    }

    public void setUpAction(@Nullable String action) {
        // A null or empty action returns early and leaves any earlier mActionRunnable in place.
        if (StringUtils5.isEmpty(action)) return;
        // Only creates the runnable; scheduling is left to callers, and onCleared cancels it
        // through ThreadManager.
        mActionRunnable = new ActionRunnable(action) {

            @Override
            public void run() {
                // Sends ACTION with null params, unlike the ACTION_TRIGGER branch in handleEvent,
                // which goes through processCommandSafely.
                mWebViewLayoutProvider.processCommand(CommandIds.ACTION, null, null);
            }
        };
    }

    public void updateBottomFavoriteUi(boolean isFavorite) {
        ArticleUtils.processCommandSafely(params -> {
            params = params.put(CommandKeys.FAVORITE_STATE, isFavorite);
            mWebViewLayoutProvider.processCommand(CommandIds.BOTTOM_FAVORITE_UI, params, null);
        });
    }

    @Override
    public void updateFavoriteUi(@NonNull String itemId, boolean isFavorite) {
        super.updateFavoriteUi(itemId, isFavorite);
        // Bottom bar and player are updated only when the change concerns the item currently
        // shown.
        if (itemId.equals(getItemId())) {
            updateBottomFavoriteUi(isFavorite);
            updatePlayerFavorite(isFavorite);
        }
    }

    public void updatePlayerFavorite(boolean isFavorite) {
        ArticleUtils.processCommandSafely(params -> {
            final FavoriteData favoriteData = new FavoriteData();
            // Item id and type are read when the callback runs, not when updatePlayerFavorite is
            // called.
            favoriteData.itemId = getItemId();
            favoriteData.itemType = getItemType();
            params = params.put(CommandKeys.FAVORITE_STATE, isFavorite);
            params = params.put(CommandKeys.FAVORITE_DATA, favoriteData);
            mWebViewLayoutProvider.processCommand(CommandIds.PLAYER_FAVORITE, params, null);
        });
    }
}
