/*
 * Drives an article detail page shown in a web view. It keeps the loaded FeedsDetail, the current
 * item id, type and category, and a per-item cache of favorite and comment state, and it talks to
 * the page by sending commands through mWebViewLayoutProvider. onArticleLoaded fixes the item id
 * and starts stat, interaction and comment updates, while setData pushes availability and
 * interaction switches and hooks up the audio service. Favorite toggles go through
 * doFavoriteAction, which logs in, updates the UI at once and then adds or deletes the favorite;
 * each caller restores the old state if that fails.
 */
package com.calteno.open.news.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.news.detail.pojo.InteractionInfo;
import com.calteno.open.news.detail.pojo.InteractionSwitch;
import com.calteno.open.news.detail.pojo.SyncArticleItem;
import com.calteno.open.news.detail.pojo.VideoInfo;
import com.calteno.open.news.detail.utils.ArticleUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.interaction.IInteractionFav;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BrowseHistoryFactory;
import unnamed.BrowseHistoryRecorder;
import unnamed.AudioPlayStateAdapter;
import unnamed.CollectionUtils;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import unnamed.FeedsDetailTracker;
import unnamed.FlagState;
import com.google.gson.JsonObject;
import unnamed.Logger;
import unnamed.AppContextHolder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.RxSchedulers;
import unnamed.ShareHelper2;
import unnamed.ShareTitleConfig;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.ThreadManager;

public class FeedsDetailViewModel extends BaseWebStyleViewModel<FeedsDetail> {

    static final String TAG = "FeedsDetailViewModel";

    public String mItemId;
    public String mCategoryId;
    public int mItemType;
    private boolean mCanShare;

    /**
     * May stay null when no audio service is registered, and every voice method returns early in
     * that case.
     */
    private IAudioBizService mAudioBizService;
    /**
     * Last voice state sent to the page, used to drop repeats. It starts at 0, so a first reported
     * state of 0 is never sent.
     */
    private int mState;
    private IWebPageInfoProvider mWebPageInfoProvider;
    private SyncArticleItem mSyncArticleItem;
    /**
     * Per-item cache of favorite and comment state, keyed by item id. A null field inside an entry
     * means not yet fetched.
     */
    private Map<String, InteractionInfo> mInteractionInfoMap = new HashMap<>();

    public SingleLiveEvent<String> mPreloadCommentLiveEvent = new SingleLiveEvent<>();

    public FeedsDetailViewModel(@NonNull Application application) {
        super(application);

        // Browsing history entries for this page are built from the loaded FeedsDetail.
        mHistoryService = new BrowseHistoryRecorder<FeedsDetail>() {
            @NonNull
            @Override
            public BrowseHistory createBrowseHistory(@NonNull FeedsDetail data) {
                return new BrowseHistory(BrowseHistoryFactory.fromFeedsDetail(data));
            }
        };

        initAudioBizService();
    }

    @Override
    public Observable<FlagState> asyncCommentStateObservable(@NonNull final String itemId) {
        InteractionInfo info = getInteractionInfo(itemId);
        Logger.d(TAG, "asyncCommentStateObservable..." + info);
        // A cached value short-circuits the lookup. Otherwise the first result from the parent
        // lookup is stored, so later calls for the same item need no second request.
        if (info.commentCount != null) {
            FlagState flagState = new FlagState();
            flagState.timestamp = info.commentCount;
            return Observable.just(flagState);
        }
        return super.asyncCommentStateObservable(itemId).doOnNext(new Consumer<FlagState>() {
            @Override
            public void accept(FlagState flagState) throws Throwable {
                info.commentCount = flagState.timestamp;
            }
        });
    }

    @Override
    public CommentDataKey buildCommentDataKey() {
        // With no item id yet, for example before onArticleLoaded, no key can be built and callers
        // get null.
        if (StringUtils.isEmpty(getItemId())) {
            Logger.w(TAG, "buildCommentDataKey return null..." + getItemId());
            return null;
        }
        CommentDataKey key = new CommentDataKey();
        key.articleId = getItemId();
        key.itemCategoryId = mCategoryId;
        Logger.d(TAG, "buildCommentDataKey-commentDataKey.articleId:" + key.articleId);
        Logger.d(TAG, "buildCommentDataKey-commentDataKey.itemCategoryId:" + key.itemCategoryId);
        return key;
    }

    @Override
    @Nullable
    public WebpageShareInfo buildWebpageShareInfo() {
        // A synced article whose data carries share info is shared with the synced share URL.
        // Otherwise the share info falls back to the page URL, replaced by the provider's URL when
        // that is not blank. A title is added only when the final URL passes
        // needGetShareTitleFromWebView; in every other case it stays null.
        if (mSyncArticleItem != null && mData != null) {
            if (mData.shareInfo != null) {
                return ShareHelper2.createShareInfo(mData, mSyncArticleItem.shareUrl);
            }
        }

        String webUrl = mUrl;
        String webTitle = null;
        if (mWebPageInfoProvider != null) {
            if (!StringUtils.isBlank(mWebPageInfoProvider.getWebPageUrl())) {
                webUrl = mWebPageInfoProvider.getWebPageUrl();
            }

            if (needGetShareTitleFromWebView(webUrl)) {
                webTitle = mWebPageInfoProvider.getWebPageTitle();
            }
        }

        return ShareHelper2.buildShareInfo(mData, webTitle, webUrl);
    }

    @Override
    public boolean canShare() {
        return mCanShare;
    }

    public void changeHtmlHeight(int height) {
        ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle bundle) throws Throwable {
                RecyclableBundle params = bundle.put(CommandKeys.HEIGHT, height);
                mWebViewLayoutProvider.processCommand(CommandIds.CHANGE_HTML_HEIGHT, params, null);
            }
        });
    }

    public void clickLikeStat(boolean likeAction, long id) {
        FeedsDetailTracker.trackLikeClick(mFeedsDetailStat, likeAction, id);
    }

    public BaseActionPlugin createFavPlugin() {
        // The plugin takes a snapshot of the favorite state at creation time, which
        // FavoriteErrorConsumer later restores on failure.
        return new FavoritePlugin(this, isFavorite());
    }

    public Observable<Boolean> doFavoriteAction(
            @NonNull final FeedsDetail data, final boolean favorite, boolean isFavoriteButton) {
        // Returns an empty stream when there is no item id, so subscribers get neither a result
        // nor an error and the UI is left untouched.
        if (StringUtils.isEmpty(getItemId())) {
            Logger.w(TAG, "doFavoriteAction..." + getItemId());
            return Observable.empty();
        }

        if (isFavoriteButton) {
            // Tracking records the action about to happen, the opposite of the current favorite
            // state.
            FeedsDetailTracker.trackFavoriteClick(mFeedsDetailStat, !favorite);
        } else {
            FeedsDetailTracker.trackShareFavoriteClick(mFeedsDetailStat, !favorite);
        }

        IAccountService accountService = ServiceManager.INSTANCE.getService(IAccountService.class);
        // Without an account service a single empty string is emitted so the chain still runs. If
        // login emits nothing, no UI update or favorite call happens.
        Observable<String> selectLogin = accountService == null
                ? Observable.create(emitter -> {
            emitter.onNext("");
            emitter.onComplete();
        })
                : accountService.login(AppContextHolder.getAppContext());

        return selectLogin
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        Logger.d(TAG, "onFavoriteClick doOnNext...");
                        // 先更新界面到收藏状态
                        updateFavoriteUiState(!favorite);
                        updatePlayerFavorite(!favorite);
                    }
                })
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String s) throws Throwable {
                        // This runs on the main thread because it follows observeOn. For a current
                        // favorite it deletes the item; otherwise it adds an entry built from the
                        // item id and type. A missing favorite service ends the stream with an
                        // error, which triggers the callers' rollback.
                        IInteractionFav interactionFav = ServiceManager.INSTANCE.getService(IInteractionFav.class);
                        if (interactionFav != null) {
                            if (favorite) {
                                return interactionFav.delete(getItemId());
                            } else {
                                return interactionFav.add(new ArticleFavoriteTable(
                                        BrowseHistoryFactory.create(getItemId(), getItemType())));
                            }
                        }
                        return Observable.error(new IllegalAccessException("Didn't find favorite interface."));

                    }
                })
                .subscribeOn(RxSchedulers.getNewThread());
    }

    @Override
    public String getItemId() {
        return mItemId;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    @Deprecated
    public void addCommentComponent(String topic) {
        ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle bundle) throws Throwable {
                RecyclableBundle params = bundle
                        .put(CommandKeys.ITEM_ID, topic)
                        .put(CommandKeys.CATEGORY_ID, mCategoryId)
                        .put(CommandKeys.STAT, mFeedsDetailStat);
                mWebViewLayoutProvider.processCommand(CommandIds.ADD_COMMENT, params, null);
            }
        });
    }

    @Override
    @NonNull
    public Observable<Boolean> asyncFavoriteStateObservable(@NonNull String itemId) {
        InteractionInfo info = getInteractionInfo(itemId);
        Logger.d(TAG, "asyncFavoriteStateObservable..." + info);
        // Same caching scheme as the comment state: the first fetched value is kept per item id
        // and served directly afterwards.
        if (info.isFavorite != null) {
            return Observable.just(info.isFavorite);
        }

        return super.asyncFavoriteStateObservable(itemId).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isFav) throws Throwable {
                info.isFavorite = isFav;
            }
        });
    }

    @Override
    public List<BaseActionPlugin> getSharePanelActionPluginList() {
        // The favorite plugin is offered only when the data allows favorites; otherwise the panel
        // gets an empty immutable list.
        if (mData != null && mData.favEnable) {
            return Arrays.asList(createFavPlugin());
        }
        return Collections.emptyList();
    }

    @Override
    public boolean handleEvent(int commandId, RecyclableBundle params, RecyclableBundle result) {
        Logger.d(TAG, "handleEvent...id = " + commandId + ",params = " + params + ",result = " + result);
        // A favorite command is ignored until data is set and the page has rendered. Every
        // command, handled here or not, is still passed to the parent afterwards.
        if (commandId == CommandIds.FAVORITE) {
            if ( mData != null && mRenderSuccess ) {
                onFavoriteClick(mData, isFavorite());
            }
        } else if (commandId == CommandIds.UPDATE_FAVORITE_UI) {
            // A missing favorite flag in params is read as false.
            updateFavoriteUiState(params.getValueOrDefault(CommandKeys.FAVORITE, Boolean.FALSE).booleanValue());
        } else if (commandId== CommandIds.TOGGLE_VOICE) {
            playOrPauseVoice();
        }

        return super.handleEvent(commandId, params, result);
    }

    public boolean isDataValid() {
        return mData != null && mData.onOff == 1;
    }

    @Override
    public boolean isFavorite() {
        InteractionInfo info = getInteractionInfo(getItemId());
        Logger.d(TAG, "isFavorite..." + info);
        // A cache entry that has not been fetched yet holds null, which counts as not favorite.
        return Boolean.TRUE.equals(info.isFavorite);
    }

    public void onArticleLoaded(final JsonObject jsonObject) {
        // The JSON must contain item_id and item_type; a missing key makes get return null and the
        // call fails.
        String itemId = jsonObject.get("item_id").getAsString();
        if (StringUtils.isEmpty(itemId))
            return;

        // A repeat load for the same item is skipped after the first one, so stats and comment
        // updates are not sent twice.
        if (TextUtils.equals(itemId, mItemId) && onArticleLoadedCalled) {
            return;
        }
        onArticleLoadedCalled = true;

        // mItemId has to be set before updateFeedsDetailStat and the comment update, since both
        // read it through getItemId.
        mItemId = jsonObject.get("item_id").getAsString();
        mItemType = jsonObject.get("item_type").getAsInt();
        if (jsonObject.has("category_id")) {
            mCategoryId = jsonObject.get("category_id").getAsString();
        }
        if (StringUtils.isEmpty(mItemId)) {
            return;
        }

        updateFeedsDetailStat();
        asyncInteractionInfo();
        if (mData.isEnableReadComment()) {
            delayUpdateCommentFragment(mItemId, mItemType);
        }

        mCanShare = true;
        if (!mInteractionInfoMap.containsKey(mItemId)) {
            mInteractionInfoMap.put(mItemId, new InteractionInfo(mItemId));
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Unregistering uses mData.id, so it only removes the listener registered in setData while
        // mData still points to the same item.
        unregisterAudioBizStateChangeListener();
    }

    public void playVideo(@Nullable  VideoInfo videoInfo) {
        // Without a default video URL nothing is sent to the page.
        if (StringUtils.isEmpty(videoInfo != null ? videoInfo.getDefaultVideoUrl() : null))
            return;

        ArticleUtils.safelyProcess(bundle -> {
            RecyclableBundle params = bundle
                    .put(CommandKeys.VIDEO_INFO, videoInfo)
                    .put(CommandKeys.STAT, mFeedsDetailStat)
                    .put(CommandKeys.DATA, mData);
            Logger.d(TAG, "ON_PLAY_VIDEO = " + CommandIds.PLAY_VIDEO);
            mWebViewLayoutProvider.processCommand(CommandIds.PLAY_VIDEO, params, null);
        });
    }

    public void setSyncArticleItem(@NonNull SyncArticleItem syncArticleItem) {
        mSyncArticleItem = syncArticleItem;
        ArticleUtils.safelyProcess(bundle -> {
            RecyclableBundle params = bundle.put(CommandKeys.SYNC_ARTICLE_ITEM, syncArticleItem);
            mWebViewLayoutProvider.processCommand(CommandIds.SET_SYNC_ARTICLE, params, null);
        });
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
        // Pages in the close style can be shared as soon as the URL is set, without waiting for
        // onArticleLoaded.
        if (isFeedsWithCloseStyle) {
            mCanShare = true;
        }
    }

    public void setWebPageInfoProvider(@Nullable IWebPageInfoProvider webPageInfoProvider) {
        mWebPageInfoProvider = webPageInfoProvider;
    }


    @Override
    public void updateFavoriteUiState(boolean isFavoriteResult) {
        // The cache is written first so that isFavorite() already returns the new value while the
        // parent updates the UI.
        getInteractionInfo(getItemId()).isFavorite = isFavoriteResult;
        super.updateFavoriteUiState(isFavoriteResult);
    }

    public void updateFeedsDetailStat() {
        // Two cases are handled. If the item id is the top-level article's id, its title and URL
        // are recorded. Otherwise the id is searched among subItems; for example, with data id A
        // and subItems B and C and item id C, the set info becomes A with its type and the title
        // and URL come from C. An id found in neither place leaves only updateItemInfo applied.
        if (mFeedsDetailStat == null || StringUtils.isEmpty(getItemId())) {
            return;
        }
        mFeedsDetailStat.updateItemInfo(getItemId(), getItemType(), mData.contentSource);
        if (getItemId().equals(mData.id)) {
            mFeedsDetailStat.addArgs("content_title", mData.title);
            mFeedsDetailStat.addArgs("page_url", mData.url);
            return;
        }

        if (CollectionUtils.isCollectionEmpty(mData.subItems)) {
            return;
        }
        FeedsDetail subItem = null;
        for (FeedsDetail item : mData.subItems) {
            if (getItemId().equals(item.id)) {
                subItem = item;
                break;
            }
        }
        if (subItem == null) {
            return;
        }
        mFeedsDetailStat.updateSetInfo(mData.id, mData.itemType);
        mFeedsDetailStat.addArgs("content_title", subItem.title);
        mFeedsDetailStat.addArgs("page_url", subItem.url);
    }

    @Override
    public void setData(@NonNull FeedsDetail data) {
        super.setData(data);
        // An article with onOff 0 only gets the unavailable view and returns early, so no
        // interaction switch is sent and no audio listener is registered.
        if (mData.onOff == 0) {
            ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
                @Override
                public void accept(RecyclableBundle bundle) throws Throwable {
                    mWebViewLayoutProvider.processCommand(CommandIds.SHOW_UNAVAILABLE, null, null);
                }
            });
            return;
        }
        ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle bundle) throws Throwable {
                if (!data.isEnableReadComment()) {
                }
            }
        });
        ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle bundle) throws Throwable {
                InteractionSwitch switcher = new InteractionSwitch(mData);
                RecyclableBundle params = bundle.put(CommandKeys.INTERACTION_SWITCH, switcher);
                mWebViewLayoutProvider.processCommand(CommandIds.INTERACTION_SWITCH, params, null);
            }
        });

        // The listener is registered before the first state push, and the current play state is
        // then sent so the voice button is right from the start.
        registerAudioBizStateChangeListener();
        notifyVoiceStateChange();
    }

    private void clickVoiceBtnStat(boolean pause) {
        String elementId = pause ? "voice_pause_btn" : "voice_play_btn";
        FeedsDetailTracker.trackClick(mFeedsDetailStat, "toolbar_top", elementId, null);
    }

    private void delayUpdateCommentFragment(@NonNull final String itemId, final int type) {
        // The comment update is posted 100 ms later through ThreadManager.postToDelayed rather
        // than run at once.
        ThreadManager.postToDelayed(2, new Runnable() {
            @Override
            public void run() {
                updateCommentFragment(itemId, type);
            }
        }, 100L);
    }

    @NonNull
    private InteractionInfo getInteractionInfo(@NonNull String itemId) {
        InteractionInfo info = mInteractionInfoMap.get(itemId);
        // Entries are created on demand and kept, so this never returns null and a later lookup
        // for the same id returns the same object.
        if (info == null) {
            info = new InteractionInfo(itemId);
            mInteractionInfoMap.put(itemId, info);
        }
        return info;
    }

    private void initAudioBizService() {
        mAudioBizService = ServiceManager.INSTANCE.getService(IAudioBizService.class);
    }

    private boolean matchDomain(@NonNull String host, @Nullable String domain) {
        if (StringUtils.isEmpty(domain)) {
            return false;
        }
        // The match ignores case and accepts the domain itself or any subdomain. For example, host
        // news.example.com matches example.com through the ".example.com" suffix, while
        // badexample.com does not match because the dot is required.
        return TextUtils.equals(host.toLowerCase(), domain.toLowerCase())
                || host.toLowerCase().endsWith("." + domain.toLowerCase());
    }

    private boolean needGetShareTitleFromWebView(@Nullable String url) {
        // Type 1 takes the share title from the web view for every domain
        if (ShareTitleConfig.getInstance().getShareTitleType() == 1) {
            return true;
        }
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String host = URLUtil.getHost(url);
        if (StringUtils.isEmpty(host)) {
            return false;
        }
        for (String whiteDomain : ShareTitleConfig.getInstance().getShareTitleDomainWhiteList()) {
            if (matchDomain(host, whiteDomain)) {
                return true;
            }
        }
        return false;
    }

    private void notifyVoiceStateChange() {
        if ( mAudioBizService == null ) return;
        if (mData != null) {
            int state = mAudioBizService.getPlayState(mData.id);
            notifyVoiceStateChange(state);
        }
    }

    private void notifyVoiceStateChange(int state) {
        // Repeated states are dropped, so the page is told only when the state changes. Only state
        // 1 is sent as playing.
        if (mState == state) {
            return;
        }
        mState = state;
        // 当前播放
        RecyclableBundle params = RecyclableBundle.obtain();
        params.put(CommandKeys.VOICE_PLAYING, state == 1);
        mWebViewLayoutProvider.processCommand(CommandIds.VOICE_STATE_CHANGED, params, null);
        // The bundle is recycled right after the call, so processCommand must not keep a reference
        // to params.
        params.recycle();
    }

    private void onFavoriteClick(@NonNull final FeedsDetail data, final boolean favorite) {
        Observable<Boolean> favoriteObservable = doFavoriteAction(data, favorite, true);
        favoriteObservable.to(bindUntilDestroy())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        Logger.d(TAG, "onFavoriteClick = " + aBoolean);
                        // Here favorite is the state before the click, so true means the favorite
                        // was removed and the cancel toast is shown.
                        mToastLiveEvent.postValue(
                                favorite ? ResHelper.getString(StringResources.toast_cancel_fav)
                                        : ResHelper.getString(StringResources.toast_fav));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger.e(TAG, "addFavorite", throwable);
                        // The rollback is scheduled on the main thread because the error may
                        // arrive on another thread. It restores the pre-click state that
                        // doFavoriteAction overwrote.
                        AndroidSchedulers.mainThread().scheduleDirect(() -> {
                            updateFavoriteUiState(favorite);
                            updatePlayerFavorite(favorite);
                        });
                    }
                });
    }

    private void playOrPauseVoice() {
        if ( mAudioBizService == null ) return;
        if (mData != null) {
            int state = mAudioBizService.getPlayState(mData.id);
            // State 2 resumes playback and state 1 pauses it. Any other state starts a new play
            // item for this article, but only when stats are available; the play click is tracked
            // either way.
            if (state == 2) {
                mAudioBizService.start();
                clickVoiceBtnStat(false);
            } else if (state == 1) {
                mAudioBizService.pause();
                clickVoiceBtnStat(true);
            } else {
                PlayItemModel playItemModel = new PlayItemModel();
                playItemModel.name = mData.title;
                playItemModel.business = 4;
                playItemModel.itemId = mData.id;
                playItemModel.bizScene = "105";
                playItemModel.articleUrl = mData.url;
                playItemModel.articleId = mData.id;
                if ( mFeedsDetailStat != null ) {
                    mAudioBizService.play(playItemModel, mFeedsDetailStat.args());
                }
                clickVoiceBtnStat(false);
            }
        }
    }

    private void updateCommentFragment(@NonNull final String itemId, final int type) {
        ArticleUtils.safelyProcess(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle bundle) throws Throwable {
                RecyclableBundle params = bundle
                        .put(CommandKeys.ITEM_ID, itemId)
                        .put(CommandKeys.ITEM_TYPE, type)
                        .put(CommandKeys.CATEGORY_ID, mCategoryId)
                        .put(CommandKeys.STAT, mFeedsDetailStat);
                mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_COMMENT, params, null);

                // A pending read_comment action runs 100 ms after the comment update and is then
                // cleared, so it fires only once.
                if (mActionRunnable != null && "read_comment".equals(mActionRunnable.getAction())) {
                    ThreadManager.postToDelayed(2, mActionRunnable, 100L);
                    mActionRunnable = null;
                }
            }
        });

    }

    private void registerAudioBizStateChangeListener() {
        if ( mAudioBizService == null ) return;
        if (mData != null) {
            mAudioBizService.registerStateListener(mData.id, mAudioPlayStateListener);
        }
    }

    private void unregisterAudioBizStateChangeListener() {
        if ( mAudioBizService == null ) return;
        if (mData != null) {
            mAudioBizService.unregisterStateListener(mData.id, mAudioPlayStateListener);
        }
    }

    private IAudioPlayStateListener mAudioPlayStateListener = new IAudioPlayStateListener() {
        @Override
        public void onStateChanged(String playItemId, int state) {
            Logger.i(TAG, "playItemId=" + playItemId + ",state=" + state);
            // State changes for other play items are ignored because one audio service can report
            // on many items. The other callbacks are forwarded unchanged to AudioPlayStateAdapter.
            if (mData == null || !TextUtils.equals(mData.id, playItemId)) {
                return;
            }
            notifyVoiceStateChange(state);
        }

        @Override
        public void onProcessChanged(String playItemId, long current, long total) {
            AudioPlayStateAdapter.onProcessChanged(this, playItemId, current, total);
        }

        @Override
        public void onErrorInfoChange(String playItemId, int code, String message) {
            AudioPlayStateAdapter.onErrorInfoChange(this, playItemId, code, message);
        }

        @Override
        public void onPlayTitleChange(String playItemId, String title) {
            AudioPlayStateAdapter.onPlayTitleChange(this, playItemId, title);
        }

        @Override
        public void onSeekComplete(String playItemId) {
            AudioPlayStateAdapter.onSeekComplete(this, playItemId);
        }
    };

    /**
     * Stays true after the first accepted article load, so only a load with a different item id is
     * processed again.
     */
    private boolean onArticleLoadedCalled;

    /**
     * Implemented by the hosting page to supply the web view's current title and URL for sharing;
     * either may be null.
     */
    public interface IWebPageInfoProvider {
        @Nullable
        String getWebPageTitle();
        @Nullable
        String getWebPageUrl();
    }
}
