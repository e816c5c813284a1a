/*
 * View model for an article-style feed detail page. It holds the loaded FeedsDetail and drives the
 * native parts around the web content by sending commands, each carrying a RecyclableBundle, to
 * mWebViewLayoutProvider, mostly through ArticleUtils.processCommandSafely. The usual order is
 * setData, then onArticleLoaded once the page reports its item id and type, which fills the
 * statistics and posts the comment fragment update. It also keeps a voice play button in step with
 * the audio service through a listener keyed by the article id, reacts to favorite and voice
 * events, and builds share data by falling back across several sources.
 */
package com.calteno.unified.web.style;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.unified.web.pojo.InteractionResult;
import com.calteno.unified.web.pojo.InteractionSwitch;
import com.calteno.unified.web.pojo.SyncArticleItem;
import com.calteno.unified.web.pojo.VideoInfo;
import com.calteno.unified.web.share.ShareService;
import com.calteno.unified.web.utils.ArticleUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BrowseHistoryFactory;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import unnamed.CollectionUtils3;
import unnamed.FavoriteData;
import unnamed.FeedsDetailTracker;
import unnamed.FlagState;
import com.google.gson.JsonObject;
import unnamed.JsonUtils;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.NetworkStatus;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.ShareTitleConfig2;
import unnamed.StringIds;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.WebViewLogger;

public class FeedsDetailViewModel extends WebStyleViewModel {
    private static final String TAG = FeedsDetailViewModel.class.getSimpleName();

    /**
     * Only overwritten when the loaded-article JSON has a category_id; it is sent with comment
     * fragment updates and put into the comment data key.
     */
    public String mCategoryId;

    /**
     * When set, and mData has shareInfo, it is the first choice in buildWebpageShareInfo, which
     * uses its shareUrl.
     */
    private SyncArticleItem mSyncArticleItem;

    private static final String ARGS_MODULE_ID = "module_id";
    private static final String ARGS_SPECIAL_ID = "special_id";
    /**
     * Last play state pushed to the UI. It starts at 0, so a first reported state of 0 sends no
     * update; any other value does.
     */
    private int mState;
    /**
     * Looked up once in the constructor and may be null; every audio method returns early in that
     * case.
     */
    private IAudioBizService mAudioBizService;

    /**
     * The service may report other items, so callbacks are dropped unless the id matches the
     * current mData.id.
     */
    private IAudioPlayStateListener mAudioPlayStateListener = new IAudioPlayStateListener() {
        @Override
        public void onStateChanged(String playItemId, int state) {
            Logger4.info(TAG, "playItemId=" + playItemId + ",state=" + state);
            if (mData != null && TextUtils.equals(mData.id, playItemId)) {
                notifyVoiceStateChange(state);
            }
        }
    };
    /**
     * Kept from setRenderSuccessJsonObject; getShareInfo uses it to fill blank fields, and
     * buildWebpageShareInfo uses it as its second share source.
     */
    private JSONObject mRenderSuccessJsonObject;

    public FeedsDetailViewModel(@NonNull Application application) {
        super(application);
        // Done here so the service is ready before setData registers the play state listener.
        initAudioBizService();
    }

    /**
     * isPlay means audio was playing before the click. Pausing therefore tracks "voice_pause_btn",
     * and start or fresh playback tracks "voice_play_btn".
     */
    private void clickVoiceBtnStat(boolean isPlay) {
        String btnId = isPlay ? "voice_pause_btn" : "voice_play_btn";
        FeedsDetailTracker.trackClick(mFeedsDetailStat, "toolbar_top", btnId, null);
    }

    private void delayUpdateCommentFragment(@NonNull final String articleId,
                                            final int itemType, final boolean enableWriteComment) {
        // Runs the update 100 ms later instead of inline.
        ThreadManager.postToDelayed(2, new Runnable() {
            @Override
            public void run() {
                updateCommentFragment(articleId, itemType, enableWriteComment);
            }
        }, 100);
    }

    @Override
    public void setData(@NonNull final FeedsDetail feedsDetail) {
        super.setData(feedsDetail);
        // For content with onOff 0, only the offline command is sent, and the early return also
        // skips listener registration and the voice state push.
        if (mData.onOff == 0) {
            ArticleUtils.processCommandSafely(new ArticleUtils.Consumer<RecyclableBundle>() {
                @Override
                public void accept(RecyclableBundle vy) throws Throwable {
                    mWebViewLayoutProvider.processCommand(CommandIds.SHOW_CONTENT_OFFLINE, null, null);
                }
            });
            return;
        } else {
            ArticleUtils.processCommandSafely(new ArticleUtils.Consumer<RecyclableBundle>() {
                @Override
                public void accept(RecyclableBundle vy) throws Throwable {
                    if (!feedsDetail.isEnableReadComment()) {
                    }
                }
            });

            // The switch is built from the whole mData, so all interaction controls follow the
            // data just set.
            ArticleUtils.processCommandSafely(new ArticleUtils.Consumer<RecyclableBundle>() {
                @Override
                public void accept(RecyclableBundle vy) throws Throwable {
                    InteractionSwitch controller = new InteractionSwitch(mData);
                    RecyclableBundle args = vy.put(CommandKeys.INTERACTION_SWITCH, controller);
                    mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_INTERACTION_SWITCH, args, null);
                }
            });
        }
        // Registering first means later changes arrive through the listener. The next call then
        // pulls the current state once, so a page opened mid-playback shows the right button
        // straight away.
        registerAudioBizStateChangeListener();
        notifyVoiceStateChange();
    }

    /**
     * 添加评论的布局
     *
     * @param articleId 文章id
     */
    @Deprecated
    public void addCommentComponent(final String articleId) {
        ArticleUtils.processCommandSafely(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle vy) throws Throwable {
                RecyclableBundle args = vy.put(CommandKeys.ARTICLE_ID, articleId)
                        .put(CommandKeys.CATEGORY_ID, mCategoryId)
                        .put(CommandKeys.FEEDS_DETAIL_STAT, mFeedsDetailStat);
                mWebViewLayoutProvider.processCommand(CommandIds.ADD_COMMENT_COMPONENT, args, null);
            }
        });
    }

    /**
     * The JSON comes from the page. It must carry a non-empty item_id, or nothing here changes.
     */
    public void onArticleLoaded(@NonNull JsonObject jsonObject) {
        if (!isDataValid()) {
            return;
        }
        String itemId = null;
        try {
            // If the field is missing or is not a string, the failure is reported and itemId stays
            // null, so the empty check below stops the method.
            itemId = jsonObject.get("item_id").getAsString();
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
        if (StringUtils5.isEmpty(itemId)) {
            WebViewLogger.logInfoTo("biz.native", "onArticleLoaded itemId is null," +
                    "jsonObject = " + jsonObject);
            return;
        }
        AssertUtil.assertNotNull(mData);
        mItemId = itemId;

        try {
            // item_type and category_id are read in the same try. If item_type fails to parse,
            // category_id is not read either, but mItemId is already set and the rest still runs.
            mItemType = jsonObject.get("item_type").getAsInt();
            if (jsonObject.has("category_id")) {
                mCategoryId = jsonObject.get("category_id").getAsString();
            }
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
        WebViewLogger.logWarnTo("biz.native", "onArticleLoaded:" + mItemId);
        updateFeedsDetailStat(mData);
        asyncInteractionInfo();
        updateCommentListBgColor();
        // The delay goes through delayUpdateCommentFragment. The write flag is passed on so the
        // comment fragment can hide input.
        if (mData.isEnableReadComment()) {
            delayUpdateCommentFragment(itemId, mItemType, mData.isEnableWriteComment()); // 延迟100ms, 使用Post
        }
    }

    /**
     * Fills statistics for the loaded item. If it matches the top-level detail, that detail's
     * title and url are used. Otherwise the sub items are searched, and the parent is recorded as
     * the set. For example, top-level id "A" with sub items "B" and "C" and loaded item "C" gives
     * updateSetInfo("A", ...) plus C's title and url.
     */
    public void updateFeedsDetailStat(@NonNull FeedsDetail feedsDetail) {
        if (mFeedsDetailStat == null || StringUtils5.isEmpty(getItemId())) {
            return;
        }
        // Runs before any match is known, so the item info is recorded even when no sub item
        // matches. The content source always comes from the top-level detail.
        mFeedsDetailStat.updateItemInfo(getItemId(), getItemType(), feedsDetail.contentSource);
        if (getItemId().equals(feedsDetail.id)) {
            mFeedsDetailStat.addArgs("content_title", feedsDetail.title);
            mFeedsDetailStat.addArgs("page_url", feedsDetail.url);
            return;
        }
        if (CollectionUtils3.isCollectionEmpty(feedsDetail.subItems)) {
            return;
        }
        FeedsDetail matchFeedDetail = null;
        for (FeedsDetail item : feedsDetail.subItems) {
            // Sub items without an id cannot match and are skipped.
            if (item == null || item.id == null) {
                continue;
            }
            if (StringUtils5.isEqual(getItemId(), item.id)) {
                matchFeedDetail = item;
                break;
            }
        }
        // With no match, only the updateItemInfo call above takes effect.
        if (matchFeedDetail == null) {
            return;
        }
        if (StringUtils5.isNotEmpty(feedsDetail.id)) {
            mFeedsDetailStat.updateSetInfo(feedsDetail.id, feedsDetail.itemType);
        }
        mFeedsDetailStat.addArgs("content_title", matchFeedDetail.title);
        mFeedsDetailStat.addArgs("page_url", matchFeedDetail.url);
    }

    public void updateTopicStat(@NonNull FeedsDetail feedsDetail) {
        if (mFeedsDetailStat == null) {
            return;
        }
        mFeedsDetailStat.addArgs("content_source", String.valueOf(feedsDetail.contentSource));
    }

    private void initAudioBizService() {
        this.mAudioBizService = ServiceManager.instance.getService(IAudioBizService.class);
    }

    private void notifyVoiceStateChange() {
        if (mAudioBizService == null) {
            return;
        }
        // Reads the current state from the service and goes through the deduplicating overload
        // below.
        if (mData != null) {
            notifyVoiceStateChange(mAudioBizService.getPlayState(mData.id));
        }
    }

    private void notifyVoiceStateChange(int state) {
        // Only a change sends the UI command. Only state 1 is reported as playing; every other
        // value shows as not playing.
        if (mState != state) {
            mState = state;
            RecyclableBundle args = RecyclableBundle.obtain();
            args.put(CommandKeys.IS_VOICE_PLAYING, state == 1);

            mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_VOICE_STATE, args, null);
            // The bundle is recycled as soon as processCommand returns. Anything that needs its
            // values must read them during that call.
            args.recycle();
        }
    }

    /**
     * 设置topic的stats
     */
    public void setTopicInfo(int contentType, @NonNull String contentId, @Nullable String moduleId) {
        // contentId is recorded both as content_id and as the special id. page_url comes from
        // mUrl, so setUrl must come first for it to be filled. The module id is added only when it
        // is non-empty.
        if (mFeedsDetailStat == null) {
            return;
        }
        mFeedsDetailStat.addArgs("content_id", contentId);
        mFeedsDetailStat.addArgs("content_type", String.valueOf(contentType));
        mFeedsDetailStat.addArgs(ARGS_SPECIAL_ID, contentId);
        mFeedsDetailStat.addArgs("page_url", mUrl);
        if (StringUtils5.isNotEmpty(moduleId)) {
            mFeedsDetailStat.addArgs(ARGS_MODULE_ID, moduleId);
        }
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
    }

    private void registerAudioBizStateChangeListener() {
        if (mAudioBizService == null) {
            return;
        }
        if (mData != null) {
            // Keyed by the current mData.id, the same key used when unregistering in onCleared.
            mAudioBizService.registerStateListener(mData.id, mAudioPlayStateListener);
        }
    }

    private void unregisterAudioBizStateChangeListener() {
        if (mAudioBizService == null) {
            return;
        }
        if (mData != null) {
            mAudioBizService.unregisterStateListener(mData.id, mAudioPlayStateListener);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Unregisters after the parent's cleanup so the service no longer calls back into this
        // cleared model.
        unregisterAudioBizStateChangeListener();
    }

    @Override
    public boolean handleEvent(int id, RecyclableBundle params, RecyclableBundle result) {
        Logger4.debug(TAG, "handleEvent...id = " + id + ",params = " + params + ",result = " + result);
        // Favorite clicks are ignored until data exists and rendering has succeeded. Every event,
        // handled here or not, is still passed to the parent, whose return value is returned.
        if (id == CommandIds.FAVORITE_CLICK) {
            if (mData != null && mRenderSuccess) {
                onFavoriteClick(isFavorite());
            }
        } else if (id == CommandIds.FAVORITE_STATE_CHANGED) {
            boolean isFav = params.getValueOrDefault(CommandKeys.IS_FAVORITE, false);
            FavoriteData stateModel = params.getValueOrDefault(CommandKeys.FAVORITE_DATA, null);
            // Favorite changes from elsewhere apply only when their item id matches the current
            // item. Both the stored state and the bottom bar are updated.
            if (getItemId() != null && stateModel != null
                    && getItemId().equals(stateModel.itemId)) {
                updateFavoriteState(getItemId(), isFav);
                updateBottomFavoriteUi(isFav);
            }
        } else if (id == CommandIds.VOICE_CLICK) {
            playOrPauseVoice();
        }
        return super.handleEvent(id, params, result);
    }

    /**
     * favored is the state before the click. The tracker gets the target state, and the success
     * path flips the state to the opposite value.
     */
    private void onFavoriteClick(final boolean favored) {
        FeedsDetailTracker.trackFavoriteClick(mFeedsDetailStat, !favored);
        final ArticleFavoriteTable localFav =
                new ArticleFavoriteTable(BrowseHistoryFactory.create(getItemId(),
                        getItemType()));
        // Results are observed on the main thread because they post UI state, and the subscription
        // is bound to the destroy lifecycle so it stops when the page goes away.
        doClickFavoriteAction(localFav, favored)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Throwable {
                        Logger4.debug(TAG, "onFavoriteClick = " + result);
                        // The toast is picked from the previous state: cancel text if it was
                        // favored, otherwise the added text.
                        mToastLiveEvent.postValue(
                                favored ? ResHelper.getString3(StringIds.toast_cancel_fav) :
                                        ResHelper.getString3(StringIds.toast_fav));
                        // State and UI are keyed by the favorite row's own itemId, and are skipped
                        // if it has none.
                        if (localFav.itemId != null) {
                            updateFavoriteState(localFav.itemId, !favored);
                            updateFavoriteUi(localFav.itemId, !favored);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        Logger4.error(TAG, "addFavorite", e);
                    }
                });
    }

    public void changeHtmlHeight(final int height) {
        ArticleUtils.processCommandSafely(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle vy) throws Throwable {
                RecyclableBundle args = vy.put(CommandKeys.HTML_HEIGHT, height);
                mWebViewLayoutProvider.processCommand(CommandIds.CHANGE_HTML_HEIGHT, args, null);
            }
        });
    }

    /**
     * 提起voice播放
     */
    private void playOrPauseVoice() {
        // Without a network connection, a toast is shown and no audio call is made, even for
        // pause.
        if (!NetworkStatus.isNetworkConnected()) {
            ToastManager.getInstance()
                    .showText(ResHelper.getString3(StringIds.network_invalidate_check_toast_tips), 0);
            return;
        }
        if (mAudioBizService == null) {
            return;
        }

        if (mData != null) {
            // State 2 resumes with start, state 1 pauses, and any other state starts fresh
            // playback of this article.
            int state = mAudioBizService.getPlayState(mData.id);
            if (state == 2) {
                mAudioBizService.start();
                clickVoiceBtnStat(false);
            } else if (state == 1) {
                mAudioBizService.pause();
                clickVoiceBtnStat(true);
            } else {
                // Fresh playback describes the article to the service with fields copied from
                // mData.
                PlayItemModel playItemModel = new PlayItemModel();
                playItemModel.name = mData.title;
                playItemModel.business = 4;
                playItemModel.itemId = mData.id;
                playItemModel.bizScene = "105";
                playItemModel.articleUrl = mData.url;
                playItemModel.articleId = mData.id;
                playItemModel.itemType = mData.itemType;
                playItemModel.recoid = mData.recoid;
                playItemModel.contentSource = mData.contentSource;

                // With no statistics object, an empty map is passed so the service always gets a
                // non-null map.
                Map<String, String> statArgs = mFeedsDetailStat == null ? new HashMap<String, String>() :
                        mFeedsDetailStat.args();
                mAudioBizService.play(playItemModel, statArgs);
                clickVoiceBtnStat(false);
            }
        }
    }

    /**
     * 更新评论fragment
     *
     * @param itemId             文章id
     * @param itemType           类型
     * @param enableWriteComment 是否允许写评论
     */
    private void updateCommentFragment(@NonNull final String itemId, final int itemType,
                                       final boolean enableWriteComment) {
        // Sends the item, type, category, statistics and write flag to the comment fragment in a
        // single command.
        ArticleUtils.processCommandSafely(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle vy) throws Throwable {
                RecyclableBundle args = vy.put(CommandKeys.ARTICLE_ID, itemId)
                        .put(CommandKeys.ITEM_TYPE, itemType)
                        .put(CommandKeys.CATEGORY_ID, mCategoryId)
                        .put(CommandKeys.FEEDS_DETAIL_STAT, mFeedsDetailStat)
                        .put(CommandKeys.ENABLE_WRITE_COMMENT, enableWriteComment);
                mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_COMMENT_FRAGMENT, args, null);
                // A pending "read_comment" action needs the comment fragment, so it is posted 100
                // ms after the update. It is then cleared so it runs only once.
                if (mActionRunnable != null && "read_comment".equals(mActionRunnable.getAction())) {
                    ThreadManager.postToDelayed(2, mActionRunnable,
                            100);
                    mActionRunnable = null;
                }
            }
        });
    }

    private void updateCommentListBgColor() {
        ArticleUtils.processCommandSafely(new ArticleUtils.Consumer<RecyclableBundle>() {
            @Override
            public void accept(RecyclableBundle vy) throws Throwable {
                // Sends the bundle with nothing added; the command id alone carries the request.
                mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_COMMENT_LIST_BG_COLOR, vy, null);
            }
        });
    }

    public void setRenderSuccessJsonObject(JSONObject jsonObject) {
        // Assigned first because getShareInfo, called next, fills blank fields from this field.
        mRenderSuccessJsonObject = jsonObject;
        final String title = mRenderSuccessJsonObject.getString("title");
        final ArticleShareInfo shareInfo =
                getShareInfo(mRenderSuccessJsonObject.getJSONObject("origin_share_info"));
        // The title command is sent only for a non-empty title. The interaction switch below is
        // always sent.
        if (StringUtils5.isNotEmpty(title)) {
            ArticleUtils.processCommandSafely(vy -> {
                RecyclableBundle args = vy.put(CommandKeys.TITLE, title);
                mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_TITLE, args, null);
            });
        }


        // A missing share_enable reads as false.
        final boolean shareEnable = mRenderSuccessJsonObject.getBooleanValue("share_enable");
        // A fresh switch with only share fields set. Here it carries the share flag and share info
        // from the render JSON rather than from mData.
        ArticleUtils.processCommandSafely(vy -> {
            InteractionSwitch controller = new InteractionSwitch();
            controller.shareEnable = shareEnable;
            controller.shareInfo = shareInfo;
            RecyclableBundle args = vy.put(CommandKeys.INTERACTION_SWITCH, controller);
            mWebViewLayoutProvider.processCommand(CommandIds.UPDATE_INTERACTION_SWITCH, args, null);
        });
    }

    /**
     * A missing or unparseable share object gives an empty ArticleShareInfo, so callers always get
     * non-null share info.
     */
    private ArticleShareInfo getShareInfo(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            return new ArticleShareInfo();
        }

        ArticleShareInfo articleShareInfo =
                JsonUtils.parseObject(jsonObject.toString(),
                        ArticleShareInfo.class);
        if (articleShareInfo == null) {
            articleShareInfo = new ArticleShareInfo();
        }

        // Blank fields are filled from the render JSON. For example, origin_share_info
        // {"title":""} with render title "News" gives title and posterShareTitle "News", and
        // share_url is taken from the render JSON's share_url.
        if (StringUtils5.isEmpty(articleShareInfo.title)) {
            articleShareInfo.title = mRenderSuccessJsonObject == null ? "" :
                    mRenderSuccessJsonObject.getString("title");
        }

        if (StringUtils5.isEmpty(articleShareInfo.share_url)) {
            articleShareInfo.share_url = mRenderSuccessJsonObject == null ? "" :
                    mRenderSuccessJsonObject.getString("share_url");
        }

        if (StringUtils5.isEmpty(articleShareInfo.posterShareTitle)) {
            articleShareInfo.posterShareTitle = mRenderSuccessJsonObject == null ? "" :
                    mRenderSuccessJsonObject.getString("title");
        }
        return articleShareInfo;
    }

    public void setSyncArticleItem(@NonNull SyncArticleItem syncArticleItem) {
        // The item is stored for buildWebpageShareInfo and is also sent to the layout.
        mSyncArticleItem = syncArticleItem;
        ArticleUtils.processCommandSafely(vy -> {
            RecyclableBundle args = vy.put(CommandKeys.SYNC_ARTICLE_ITEM, syncArticleItem);
            mWebViewLayoutProvider.processCommand(CommandIds.SYNC_ARTICLE_ITEM, args, null);
        });
    }

    /**
     * 播放视频
     *
     * @param videoInfo 视频的信息
     */
    public void playVideo(@Nullable final VideoInfo videoInfo) {
        // A null videoInfo or an empty default url ends the call without a command.
        String videoUrl = videoInfo != null ? videoInfo.getDefaultVideoUrl() : null;
        if (StringUtils5.isEmpty(videoUrl)) {
            return;
        }
        ArticleUtils.processCommandSafely(vy -> {
            RecyclableBundle bundle = vy.put(CommandKeys.VIDEO_INFO, videoInfo);
            // Statistics and the current detail go with the video info so the player side can
            // report and show article context.
            bundle = bundle.put(CommandKeys.FEEDS_DETAIL_STAT, mFeedsDetailStat)
                    .put(CommandKeys.FEEDS_DETAIL, mData);
            Logger4.debug(TAG, "ON_PLAY_VIDEO = " + CommandIds.ON_PLAY_VIDEO);
            mWebViewLayoutProvider.processCommand(CommandIds.ON_PLAY_VIDEO, bundle, null);
        });
    }

    /**
     * A cached comment count is returned without a request. The count travels in
     * FlagState.timestamp: a cached count of 12 emits a state with timestamp 12. Otherwise the
     * parent's result is used and its timestamp is written back into the cached result.
     */
    @Override
    public Observable<FlagState> asyncCommentStateObservable(@NonNull String itemId) {
        final InteractionResult interactionResult = getInteractionResult(itemId);
        Logger4.debug(TAG, "asyncCommentStateObservable..." + interactionResult);
        // 已有评论数时直接返回, 否则请求后回写评论数
        if (interactionResult != null && interactionResult.commentCount != null) {
            FlagState commentState = new FlagState();
            commentState.timestamp = interactionResult.commentCount;
            return Observable.just(commentState);
        }
        return super.asyncCommentStateObservable(itemId).doOnNext(new Consumer<FlagState>() {
            @Override
            public void accept(FlagState state) throws Throwable {
                if (interactionResult != null) {
                    interactionResult.commentCount = state.timestamp;
                }
            }
        });
    }

    /******************** 文章分享时候获取分享信息 ********************/
    @Override
    public CommentDataKey buildCommentDataKey() {
        // Returns null until onArticleLoaded has set a non-empty item id. The category is whatever
        // mCategoryId holds at call time, possibly null.
        if (StringUtils5.isEmpty(getItemId())) {
            Logger4.warn(TAG, "buildCommentDataKey return null..." + getItemId());
            return null;
        }
        CommentDataKey commentDataKey = new CommentDataKey();
        commentDataKey.articleId = getItemId();
        commentDataKey.itemCategoryId = mCategoryId;
        Logger4.debug(TAG, "buildCommentDataKey-commentDataKey.articleId:" + commentDataKey.articleId);
        Logger4.debug(TAG, "buildCommentDataKey-commentDataKey.itemCategoryId:" + commentDataKey.itemCategoryId);
        return commentDataKey;
    }

    /**
     * Share info comes from the first available source: sync item with data share info, then the
     * render JSON, then mMore, then the page itself.
     */
    @Nullable
    @Override
    public WebpageShareInfo buildWebpageShareInfo() {
        if (mSyncArticleItem != null && mData != null && mData.shareInfo != null) {
            return ShareService.buildShareInfo(mData, mSyncArticleItem.shareUrl);
        } else if (mRenderSuccessJsonObject != null) {
            return ShareService.createShareInfoFromJson(mRenderSuccessJsonObject);
        } else if (mMore != null) {
            return mMore.buildWebpageShareInfo();
        } else {
            // The last fallback prefers the web page url over getUrl when it is not blank. The
            // page title is used only when the url is in the title white list, otherwise title
            // stays null.
            String url = getUrl();
            String title = null;
            if (mWebPageInfoProvider != null) {
                if (!StringUtils5.isBlank(mWebPageInfoProvider.getWebPageUrl())) {
                    url = mWebPageInfoProvider.getWebPageUrl();
                }
                if (ShareTitleConfig2.getInstance().isInWhiteList(url)) {
                    title = mWebPageInfoProvider.getWebPageTitle();
                }
            }

            return ShareService.createShareInfo(mData, title, url);
        }
    }

    /******************** 分享扩展的Action ********************/

    @NonNull
    @Override
    public List<BaseActionPlugin> getSharePanelExtraActionPluginList() {
        // With data present, the list is built here: a favorite plugin only when favorites are
        // enabled and an item id is known, plus a font size plugin when one is created. Without
        // data, the parent's list is returned.
        if (mData != null) {
            List<BaseActionPlugin> actionPlugins = new ArrayList<>();
            if (mData.favEnable && StringUtils5.isNotEmpty(getItemId())) {
                actionPlugins.add(createFavPlugin(getItemId(), getItemType(), isFavorite()));
            }
            BaseActionPlugin fontSizePlugin = createFontSizePlugin();
            if (fontSizePlugin != null) {
                actionPlugins.add(fontSizePlugin);
            }
            return actionPlugins;
        }
        return super.getSharePanelExtraActionPluginList();
    }
}
