/*
 * Feed cards that host a live-player widget build on this base class. When their highlight state
 * changes or a live-status callback arrives, the card fetches fresh room detail, merges it into
 * the bound card data, and decides whether the widget plays or shows its static card UI.
 * onStateChanged and tryTriggerHighlightCardAutoPlay lead to tryAutoPlay, which calls
 * requestLiveDetail. The request runs on a new thread, while parsing and handleLiveDetail run on
 * the main thread. At most one request is tracked, through a single Disposable that is cancelled
 * before each new request, on detach and when the card stops. Subclasses supply the widget and the
 * request scene type.
 */
package com.calteno.open.live.feeds.cards;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feedsimpl.channel.ui.card.video.IHighlightStateCard;
import com.calteno.open.feedsimpl.channel.ui.card.video.ILiveStatusChangedCallback;
import com.calteno.open.feedsimpl.channel.ui.card.video.IPlayableWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.live.constant.LiveConstant;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import org.json.JSONObject;

import unnamed.ArticleItem2;
import unnamed.EventKeys;
import unnamed.ArticleCacheUtil;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LiveDetailApi;
import unnamed.LiveMessageManager;
import unnamed.LiveStatusInfo;
import unnamed.Logger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RecyclableBundle;
import unnamed.RxSchedulers;
import unnamed.TrackerLogger;
import unnamed.ViewVisibilityUtil;

public abstract class BaseLivePlayerCard extends AbsCommonCard
        implements IHighlightStateCard, ILiveStatusChangedCallback {

    private static final String TAG = BaseLivePlayerCard.class.getSimpleName();

    /**
     * Holds the one outstanding detail request, or null when none is pending.
     */
    @Nullable
    private Disposable mRequestLiveDetailDisposable;
    /**
     * Set in bind and cleared in unbind, so handleLiveDetail can ignore a response that arrives
     * while the card holds no bound data.
     */
    private boolean mIsBound;

    public BaseLivePlayerCard(Context context, IObserver observer) {
        super(context, observer);
    }



    /**
     * Cancels the pending request if one is live and always clears the field, so calling it twice
     * or with nothing pending does nothing harmful.
     */
    private void disposeRequestLiveDetail() {
        if (mRequestLiveDetailDisposable != null && !mRequestLiveDetailDisposable.isDisposed()) {
            mRequestLiveDetailDisposable.dispose();
        }
        mRequestLiveDetailDisposable = null;
    }

    /**
     * Merges only when the card is a bound FeedItem whose id equals the response id. For example,
     * if the card was rebound to room B while a request for room A ran, the ids differ and only
     * the log line is written. Only liveRoom and total_watch_cnt are copied; every other content
     * field keeps the bound value.
     */
    private void handleLiveDetail(boolean fromLiveStatusChange, @NonNull FeedItem livingRoom) {
        if (mAbstractCardData instanceof FeedItem && isBound()) {
            if (TextUtils.equals(livingRoom.getId(), mAbstractCardData.getId())) {
                FeedItem feed = (FeedItem) mAbstractCardData;
                ((ArticleItem2) feed.getContent()).liveRoom = ((ArticleItem2) livingRoom.getContent()).liveRoom;
                ((ArticleItem2) feed.getContent()).total_watch_cnt = ((ArticleItem2) livingRoom.getContent()).total_watch_cnt;

                // updates after changes
                if (shouldNotifyPlayDataSourceUpdate()) {
                    onPlayDataSourceUpdate(isHighlightEnable(false), livingRoom);
                }
                // The status views and the subclass hook run on every matching response, whether
                // or not playback was re-decided just above.
                updateLivePlayerWidgetInfo(livingRoom);
                onCardDataUpdate(livingRoom);
            }
            // The card's timestamp is logged under the channelId label; it is the same value sent
            // as the second request argument.
            long channelId = mAbstractCardData.getTimestamp();
            TrackerLogger.debug("feeds", "live_card")
                    .message("handleLiveDetail: channelId=" + channelId
                            + " oldId=" + mAbstractCardData.getId() + " newId=" + livingRoom.getId()
                            + " isMatch=" + TextUtils.equals(mAbstractCardData.getId(), livingRoom.getId()))
                    .send();
        }
    }

    /**
     * Event 1321 goes out with no arguments so the observer can move to another highlight widget;
     * nothing happens when no observer is set.
     */
    private void notifyFindNextHighlightStateWidget() {
        if (mObserver != null) {
            mObserver.handleEvent(1321, null, null);
        }
    }

    /**
     * Auto-play needs highlight enabled, a non-null liveRoom with liveStatus 2 and page index 1,
     * and the widget reporting video for this item. Any other outcome stops the widget, shows the
     * card UI and passes the highlight on. A missing widget also passes it on.
     */
    private void onPlayDataSourceUpdate(boolean isHighlightEnable, @NonNull FeedItem livingRoom) {
        STLivePlayerWidget widget = getLivePlayerWidget();
        if (widget != null) {
            boolean isAutoPlay = isHighlightEnable
                    && ((ArticleItem2) livingRoom.getContent()).liveRoom != null
                    && ((ArticleItem2) livingRoom.getContent()).liveRoom.liveStatus == 2
                    && ((ArticleItem2) livingRoom.getContent()).liveRoom.getPageIndex() == 1;


            if (isAutoPlay && widget.hasVideo(livingRoom)) {
                // The mute flag comes from isMuted, which returns true unless a subclass overrides
                // it; playing hides the card UI.
                widget.play(isMuted());
                widget.showCardUI(false);
            } else {
                widget.stop();
                widget.showCardUI(true);
                notifyFindNextHighlightStateWidget();
            }
        } else {
            notifyFindNextHighlightStateWidget();
        }
    }

    /**
     * The previous request is disposed first, so an older response cannot overwrite the result of
     * a newer one. With no bound data, the method only logs. Errors are only logged and leave the
     * card unchanged.
     */
    private void requestLiveDetail(boolean isLiveStatusChanged) {
        disposeRequestLiveDetail();
        if (mAbstractCardData == null) {
            Logger.info(TAG, "requestLiveDetail: card data is null.");
            return;
        }
        Logger.info(TAG, "requestLiveDetail: fromLiveStatusChange=" + isLiveStatusChanged + " roomId=" + mAbstractCardData.getId());
        mRequestLiveDetailDisposable = LiveDetailApi.requestDetail(
                mAbstractCardData.getId(),
                String.valueOf(mAbstractCardData.getTimestamp()),
                getLiveSceneType())
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, FeedItem>() {
                    @Override
                    public FeedItem apply(String s) throws Throwable {
                        // This runs on the main thread because map comes after observeOn. A
                        // malformed body throws here and reaches the error consumer instead of
                        // handleLiveDetail.
                        JSONObject json = new JSONObject(s);
                        FeedItem item = FeedItem.fromJson(json);
                        if (((ArticleItem2) item.getContent()).liveRoom != null) {
                            LiveMessageManager.updateRoomFromInfo(item, ((ArticleItem2) item.getContent()).liveRoom);
                        }
                        return item;
                    }
                }).subscribe(new Consumer<FeedItem>() {
                    @Override
                    public void accept(FeedItem feedItem) throws Throwable {
                        handleLiveDetail(isLiveStatusChanged, feedItem);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger.error(TAG, "requestLiveDetail: error=" + Logger.describe(throwable));
                    }
                });
    }

    /**
     * For FeedItem data with highlight enabled, the method fetches detail and the play decision
     * waits for the response. Otherwise it cancels any pending fetch and stops a playing widget.
     * Both paths show the card UI at once. Non-FeedItem data shows the card UI and calls
     * ArticleCacheUtil.notifyRefresh with the observer.
     */
    private void tryAutoPlay(boolean isManualPlay, @NonNull IPlayableWidget widget) {
        if (mAbstractCardData instanceof FeedItem) {
            if (isHighlightEnable(isManualPlay)) {
                requestLiveDetail(false);
            } else {
                disposeRequestLiveDetail();
                if (widget.isPlaying()) {
                    widget.stop();
                }
            }
            widget.showCardUI(true);
        } else {
            widget.showCardUI(true);
            ArticleCacheUtil.notifyRefresh(mObserver);
        }
    }

    /**
     * Without a liveRoom, liveStatus and watchCountSwitch keep LiveStatusInfo's defaults, but the
     * watch count is still copied. The same info object feeds both the guide view and the status
     * view.
     */
    private void updateLivePlayerWidgetInfo(@Nullable FeedItem livingRoom) {
        STLivePlayerWidget widget = getLivePlayerWidget();
        if (widget != null && livingRoom != null) {
            LiveStatusInfo info = new LiveStatusInfo();
            if (((ArticleItem2) livingRoom.getContent()).liveRoom != null) {
                info.liveStatus = ((ArticleItem2) livingRoom.getContent()).liveRoom.liveStatus;
                info.watchCountSwitch = ((ArticleItem2) livingRoom.getContent()).liveRoom.watchCountSwitch;
            }
            info.totalWatchCnt = ((ArticleItem2) livingRoom.getContent()).total_watch_cnt;
            widget.updateLiveGuideView(info);
            widget.updateLiveStatusView(info);
            widget.updateVideoMarkWidget(livingRoom);
        }
    }

    /**
     * May return null. Each caller here checks for that and then skips, asserts, or passes the
     * highlight on.
     */
    @Nullable
    public abstract STLivePlayerWidget getLivePlayerWidget();
    
    /**
     * Gets the live request scene type
     *
     * @return Live Request Scenario Type
     */
    @NonNull
    @LiveConstant.RequestSceneType
    public abstract String getLiveSceneType();
    
    /**
     * Get card binding status
     *
     * @return True is bound, otherwise false
     */
    public boolean isBound() {
        return mIsBound;
    }
    
    /**
     * Get Muting State
     *
     * @return True muting, otherwise unmuting
     */
    public boolean isMuted() {
        // Muted by default
        return true;
    }
    
    /**
     * Callback at the time of card data update
     *
     * @param livingRoom Room detailing
     */
    public void onCardDataUpdate(@NonNull FeedItem livingRoom) {
        // Default no action
    }

    /**
     * Binds the card data and marks the card as bound
     *
     * @param position Position of the card
     * @param data     Card data
     */
    @Override
    public void bind(int position, FeedItemWrapper data) {
        super.bind(position, data);
        mIsBound = true;
    }

    @Override
    @Nullable
    public FeedItemWrapper getAbstractCardData() {
        return mAbstractCardData;
    }

    @Override
    public boolean isHighlight() {
        // This uses the same ArticleCacheUtil.isRecorded check as the second step of
        // shouldNotifyPlayDataSourceUpdate.
        return ArticleCacheUtil.isRecorded(mAbstractCardData);
    }

    @Override
    public boolean isHighlightEnable(boolean isManualPlay) {
        return ArticleCacheUtil.shouldDisplayArticle(mAbstractCardData, false);
    }

    /**
     * Sends event 1323 carrying the item id. The bundle is recycled as soon as handleEvent
     * returns, so the observer has to read it during the call.
     */
    public void notifyAutoPlayExtensionFakeScroll(){
        if (mObserver == null || getAbstractCardData() == null) {
            return;
        }
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.ITEM_ID, getAbstractCardData().getId());
        mObserver.handleEvent(1323, bundle, null);
        bundle.recycle();
    }

    /**
     * Replaces the camera list on the bound room object in place, then re-runs the play decision
     * against the bound data itself. Nothing happens for non-FeedItem data or a missing room.
     */
    public void onCamerasDataChanged(@NonNull List<LiveRoom.LiveCamera> cameras) {
        if (mAbstractCardData instanceof FeedItem) {
            LiveRoom liveRoom = ((ArticleItem2) ((FeedItem) mAbstractCardData).getContent()).liveRoom;
            if (liveRoom != null) {
                liveRoom.setLiveCameraList(cameras);
                if (shouldNotifyPlayDataSourceUpdate()) {
                    onPlayDataSourceUpdate(isHighlightEnable(false), (FeedItem) mAbstractCardData);
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here drops a response that would otherwise arrive for a card that is off
        // screen.
        disposeRequestLiveDetail();
    }

    @Override
    public void onLiveStatusChanged(long channelId) {
        requestLiveDetail(true);
    }

    @Override
    public void onStateChanged(int state, boolean isManualPlay) {
        IPlayableWidget widget = getLivePlayerWidget();
        if (widget == null || mAbstractCardData == null) {
            AssertUtil.failWith("livePlayerWidget or article is null");
            return;
        }

        switch (state) {
            case 0:
                // stop playback and show the card UI
                disposeRequestLiveDetail();
                if (widget.isPlaying() || widget.isPreparing()) {
                    widget.pause();
                }
                widget.showCardUI(true);
                break;
            case 1:
                tryAutoPlay(isManualPlay, widget);
                break;
            default:
                // Default Do Nothing
        }
    }

    @Override
    public boolean processCommand(int cmdId, RecyclableBundle args, final RecyclableBundle callback) {
        STLivePlayerWidget livePlayerWidget = getLivePlayerWidget();
        if (livePlayerWidget != null) {
            switch (cmdId) {
                case 28:
                    Logger.info(TAG, "ChannelTabOnResume");
                    livePlayerWidget.onChannelTabOnResume();
                    break;
                case 23:
                    Logger.info(TAG, "ChannelTabOnChanged");
                    livePlayerWidget.onDetach();
                    break;
                case 24:
                    Logger.info(TAG, "channelTabOnPause");
                    livePlayerWidget.onChannelTabOnPause();
                    break;
                default:
                    // left blank
            }
        }
        return false;
    }

    /**
     * Returns false whenever ViewVisibilityUtil.isAudioConsumed is true, whatever the highlight
     * state; otherwise it gives the same answer as isHighlight.
     */
    public boolean shouldNotifyPlayDataSourceUpdate() {
        if (ViewVisibilityUtil.isAudioConsumed()) {
            Logger.info(TAG, "shouldNotifyPlayDataSourceUpdate: floating consuming audio focus, ignore update.");
            return false;
        }
        return ArticleCacheUtil.isRecorded(mAbstractCardData);
    }
    
    @Override
    public void tryTriggerHighlightCardAutoPlay() {
        STLivePlayerWidget widget = getLivePlayerWidget();
        // Retries only for a highlighted card whose widget exists, is not playing and still shows
        // the card UI, and treats the attempt as automatic rather than manual.
        if (isHighlight() && widget != null && !widget.isPlaying() && widget.isCardUIShowing()) {
            this.tryAutoPlay(false, widget);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        // Once the flag is false, handleLiveDetail discards any response that arrives.
        mIsBound = false;
    }
}
