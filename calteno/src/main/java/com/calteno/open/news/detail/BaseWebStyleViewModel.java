/*
 * Base view model for a web-rendered detail page that turns page and title-bar events into live
 * events and pushes state back to a BizStyleController as numbered commands. handleEvent maps each
 * CommandIds value either to a live event or to a forwarded command, and gates comment input and
 * action requests on mRenderSuccess. onRenderSuccess sets that flag, notifies the page monitor
 * service, records browse history and tells the controller. asyncInteractionInfo fetches favorite
 * and comment state for the current item and, on the main thread, sends it to the controller only
 * if the item id is still the same. setWebViewLayoutProvider must be called before any method that
 * sends a command.
 */
package com.calteno.open.news.detail;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.ShareBizMonitorUtil;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.news.detail.pojo.InteractionUiState;
import com.calteno.open.news.detail.utils.ActionRunnable;
import com.calteno.open.news.detail.utils.ArticleUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.interaction.IInteraction;
import com.calteno.open.service.module.services.interaction.IInteractionComment;
import com.calteno.open.service.module.services.interaction.IInteractionFav;
import com.calteno.open.service.module.services.web.IWebPageMonitor;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.BizStyleController;
import unnamed.BrowseHistoryRecorder;
import unnamed.ChannelUrlUtils;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import unnamed.FlagState;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RecyclableBundle;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;
import unnamed.ThreadManager;

/**
 * T is the item type: it is stored in mData by setData and passed to the history recorder once the
 * page renders.
 */
public class BaseWebStyleViewModel<T> extends BaseViewModel implements IObserver {
    /**
     * The share and more events carry whatever buildWebpageShareInfo returns, null included; the
     * more event pairs it with the share panel plugin list.
     */
    public SingleLiveEvent<WebpageShareInfo> mShareClickLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Value2<WebpageShareInfo, List<BaseActionPlugin>>> mMoreClickLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> mBackClickLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> mCloseClickLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CommentDataKey> mShowInputCommentLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mToastLiveEvent = new SingleLiveEvent<>();

    /**
     * When left null, onRenderSuccess records no browse history.
     */
    @Nullable
    public BrowseHistoryRecorder<T> mHistoryService;

    /**
     * Receives every command this class sends; it stays null until setWebViewLayoutProvider is
     * called.
     */
    public BizStyleController mWebViewLayoutProvider;
    public ActionRunnable mActionRunnable;

    /**
     * Holds the last status passed to updateFavoriteUiState and starts as false.
     */
    private boolean isFavorite;
    /**
     * Recomputed by setUrl from the url's channel parameter; being public, it can also be written
     * directly.
     */
    public boolean isFeedsWithCloseStyle;

    // Flag whether webpage is rendered successfully.
    public boolean mRenderSuccess;
    /**
     * Passed to the page monitor on render; null if setUniqueId was never called.
     */
    private String mUniqueId;
    @Nullable
    public FeedsDetailStat mFeedsDetailStat;

    public String mUrl;
    public T mData;

    private static final String TAG = BaseWebStyleViewModel.class.getSimpleName();

    private static final String CONFIG_ID_FEEDS_WITH_CLOSE = "feeds_with_close";

    public BaseWebStyleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fetches comment state on a new thread and delivers it on the main thread, where the
     * controller receives UPDATE_COMMENT_STATE with the status under COMMENT_STATUS.
     */
    private void asyncCommentState(@NonNull final String itemId) {
        asyncCommentStateObservable(itemId)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(new Consumer<FlagState>() {
                    @Override
                    public void accept(final FlagState status) throws Throwable {
                        Logger4.debug(TAG, "articleCommentStatus..." + status);
                        // Drops a stale result when the item changed while the request was
                        // running; if getItemId returns null, equals is false and nothing is sent.
                        if (itemId.equals(getItemId())) {
                            ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
                                @Override
                                public void accept(RecyclableBundle bundle) throws Throwable {
                                    bundle = bundle.put(CommandKeys.COMMENT_STATUS, status);
                                    mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_COMMENT_STATE, bundle, null);
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger4.error(TAG, Log.getStackTraceString(throwable));
                    }
                });
    }

    private void asyncFavoriteState(@NonNull final String itemId) {
        // Unlike the comment path there is no subscribeOn here, so the work runs on whatever
        // thread the favorite service's Observable uses.
        asyncFavoriteStateObservable(itemId).observeOn(AndroidSchedulers.mainThread()).to(bindUntilDestroy())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean status) throws Throwable {
                        Logger4.debug(TAG, "syncFavoriteState = " + status);
                        if (itemId.equals(getItemId())) {
                            // One status drives both the title-bar favorite state and the player
                            // favorite state, with the UI update first.
                            updateFavoriteUiState(status);
                            updatePlayerFavorite(status);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger4.errorWithCause(TAG, "syncFavoriteState", throwable);
                    }
                });
    }

    public Observable<FlagState> asyncCommentStateObservable(@NonNull String itemId) {
        IInteractionComment commentService = ServiceManager.instance.getService(IInteractionComment.class);
        if (commentService != null) {
            // The returned Observable is subscribed off the main thread by asyncCommentState,
            // despite the Sync in the method name.
            return commentService.getArticleCommentStatusSync(itemId);
        }
        AssertUtil.failWith("Didn't find comment interface.");
        // With no comment service, an empty Observable completes without a value, so
        // asyncCommentState sends no command and logs no error.
        return Observable.empty();
    }

    @NonNull
    public Observable<Boolean> asyncFavoriteStateObservable(@NonNull String itemId) {
        IInteraction favService = ServiceManager.instance.getService(IInteractionFav.class);
        if (favService != null) {
            return favService.isAdd(itemId);
        }
        AssertUtil.failWith("Didn't find favorite interface.");
        // Here a missing service yields an error instead of an empty stream, so
        // asyncFavoriteState's error consumer logs it.
        return Observable.error(new IllegalAccessException("Didn't find favorite interface."));
    }

    /**
     * The base getItemId returns null, so nothing is fetched unless getItemId is overridden.
     */
    public void asyncInteractionInfo() {
        final String itemId = getItemId();
        if (StringUtils5.isNotEmpty(itemId)) {
            asyncFavoriteState(itemId);
            asyncCommentState(itemId);
        }
    }

    /**
     * A null key makes COMMENT_INPUT_CLICK do nothing.
     */
    @Nullable
    public CommentDataKey buildCommentDataKey() {
        return null;
    }

    /**
     * This default returns null, and the null is still posted on share and more clicks.
     */
    @Nullable
    public WebpageShareInfo buildWebpageShareInfo() {
        return null;
    }

    public boolean canShare() {
        return true;
    }

    /**
     * Whether drag slide is disabled.
     *
     * @return If drag slide is disabled, true will be returned.
     */
    public boolean disableDragSlide() {
        // Same test as setUrl but read from mUrl on each call; for example, a channel parameter of
        // FEEDS_WITH_CLOSE gives true, and a null parameter gives false.
        return CONFIG_ID_FEEDS_WITH_CLOSE.equalsIgnoreCase(ChannelUrlUtils.extractChannelParam(this.mUrl));
    }

    public Map<String, String> feedsDetailStatArgs() {
        FeedsDetailStat stat = mFeedsDetailStat;
        // Returns an empty map instead of null when no stat was set.
        return stat == null ? Collections.emptyMap() : stat.args();
    }

    public FeedsDetailStat getFeedsDetailStat() {
        return mFeedsDetailStat;
    }

    @Nullable
    public String getItemId() {
        return null;
    }

    /**
     * Returns -1 when there is no item type.
     */
    public int getItemType() {
        return -1;
    }

    public List<BaseActionPlugin> getSharePanelActionPluginList() {
        return Collections.emptyList();
    }

    @Override
    public boolean handleEvent(int id, RecyclableBundle params, RecyclableBundle result) {
        Logger4.debug(TAG, "handleEvent...id = " + id + ",params = " + params + ",result = " + result);
        if (id == CommandIds.BACK_CLICK) {
            // Dispatch click event of back button.
            mBackClickLiveEvent.call();
        } else if (id == CommandIds.CLOSE_CLICK) {
            // Dispatch click event of close button.
            mCloseClickLiveEvent.call();
        } else if (id == CommandIds.COMMENT_INPUT_CLICK) {
            // Show comment input only after the page has rendered.
            CommentDataKey key = buildCommentDataKey();
            // A click is dropped silently if there is no key or the page has not rendered yet;
            // nothing is queued for later.
            if (key != null) {
                if (mRenderSuccess) {
                    mShowInputCommentLiveEvent.setValue(key);
                }
            }
        } else if (id == CommandIds.ACTION_REQUEST) {
            // Forward the action command once the page has rendered.
            if (mRenderSuccess) {
                // The bundle sent with PERFORM_ACTION comes from safelyProcess; the params
                // argument is not forwarded.
                ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
                    @Override
                    public void accept(RecyclableBundle bundle) throws Throwable {
                        mWebViewLayoutProvider.processCommand(CommandIds.PERFORM_ACTION, bundle, null);
                    }
                });
            }
        } else if (id == CommandIds.SHARE_CLICK) {
            // When canShare is false, share and more clicks are ignored entirely.
            if (canShare()) {
                WebpageShareInfo shareInfo = buildWebpageShareInfo();
                // The share info goes to the monitor check before it is posted, with the same item
                // id that getItemId gives.
                ShareBizMonitorUtil.checkShareContentAndAddBizMonitorIfNeeded(getItemId(), shareInfo, "0");
                mShareClickLiveEvent.setValue(shareInfo);
            }
        } else if (id == CommandIds.MORE_CLICK) {
            if (canShare()) {
                WebpageShareInfo shareInfo = buildWebpageShareInfo();
                ShareBizMonitorUtil.checkShareContentAndAddBizMonitorIfNeeded(getItemId(), shareInfo, "0");
                mMoreClickLiveEvent.setValue(Value2.create(shareInfo, getSharePanelActionPluginList()));
            }
        }
        return false;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isFeedsWithCloseStyle() {
        return isFeedsWithCloseStyle;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels the pending action so it cannot send a command after the view model is cleared.
        if (mActionRunnable != null) {
            ThreadManager.cancelTask(mActionRunnable);
        }
    }

    public void onRenderSuccess() {
        // Set first, so comment and action events arriving during the steps below are already
        // allowed.
        mRenderSuccess = true;
        IWebPageMonitor webPageMonitor = ServiceManager.instance.getService(IWebPageMonitor.class);
        if (webPageMonitor != null) {
            // Without a monitor service the notification is skipped; the remaining steps still
            // run.
            webPageMonitor.onRenderSuccess(mUniqueId);
        }
        if ((mHistoryService != null)) {
            Logger4.debug(TAG, "页面渲染成功,添加浏览历史..." + mData);
            // Records mData as it is at render time; setData should have run before this point.
            mHistoryService.addHistory(mData);
        }
        // The controller hears RENDER_SUCCESS last, after the monitor and history steps.
        ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle bundle) throws Throwable {
                mWebViewLayoutProvider.processCommand(CommandIds.RENDER_SUCCESS, bundle, null);
            }
        });
    }

    public void setData(@NonNull T data) {
        mData = data;
    }

    public void setFeedsDetailStat(@Nullable FeedsDetailStat stat) {
        this.mFeedsDetailStat = stat;
    }

    /**
     * Sends the given state under INTERACTION_UI_STATE with UPDATE_INTERACTION_VISIBILITY.
     */
    public void setInteractionVisibility(final InteractionUiState uiState) {
        ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle bundle) throws Throwable {
                bundle = bundle.put(CommandKeys.INTERACTION_UI_STATE, uiState);
                mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_INTERACTION_VISIBILITY, bundle, null);
            }
        });
    }

    public void setUniqueId(String uniqueId) {
        mUniqueId = uniqueId;
    }

    public void setUpAction(@Nullable String action) {
        // A null or empty action leaves any earlier mActionRunnable in place.
        if (StringUtils5.isEmpty(action)) {
            return;
        }
        mActionRunnable = new ActionRunnable(action) {
            @Override
            public void run() {
                // The action string given to the constructor is not read here; the command is sent
                // with a null bundle.
                mWebViewLayoutProvider.processCommand(CommandIds.PERFORM_ACTION, null, null);
            }
        };
    }

    public void setUrl(String url) {
        mUrl = url;
        // For example, a url whose channel parameter is Feeds_With_Close turns the flag on,
        // because the comparison ignores case.
        isFeedsWithCloseStyle = CONFIG_ID_FEEDS_WITH_CLOSE.equalsIgnoreCase(ChannelUrlUtils.extractChannelParam(url));
    }

    public void setWebViewLayoutProvider(@NonNull BizStyleController bizStyleController) {
        mWebViewLayoutProvider = bizStyleController;
    }

    /**
     * The field is updated before the command goes out, so isFavorite reflects the new status even
     * if sending fails.
     */
    public void updateFavoriteUiState(final boolean status) {
        isFavorite = status;
        ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle bundle) throws Throwable {
                bundle = bundle.put(CommandKeys.FAVORITE, status);
                mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_FAVORITE_STATE, bundle, null);
            }
        });
    }

    /**
     * Uses the same FAVORITE key as updateFavoriteUiState, but with the player command id.
     */
    public void updatePlayerFavorite(final boolean isAdd) {
        ArticleUtils.safelyProcess(bundle -> {
            bundle = bundle.put(CommandKeys.FAVORITE, isAdd);
            mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_PLAYER_FAVORITE, bundle, null);
        });
    }

    public void updateTitleBarCloseBtnStateIfNecessary(boolean enable) {
        // Outside the close style nothing is sent, so the close button state stays as it was.
        if (isFeedsWithCloseStyle) {
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(CommandKeys.CLOSE_BUTTON_ENABLED, enable);
            mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_CLOSE_BUTTON_STATE, bundle, null);
            // The bundle is recycled as soon as processCommand returns, so the controller must not
            // keep a reference to it.
            bundle.recycle();
        }
    }

    /**
     * Kept as an empty method; calling it has no effect.
     */
    @Deprecated
    public void updateTitleIfNecessary() {
    }
}
