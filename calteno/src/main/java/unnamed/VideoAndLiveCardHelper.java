/*
 * Drives playback for one feed card through an IPlayableWidget and keeps live cards current.
 * bindCard stores the card and, for a live card, registers for pushed messages. A matching push is
 * stored in liveStatusMessage, and statusCheckTask is posted after a random delay to refresh the
 * live detail. The fetched detail replaces the card and updates the widget. liveDetailDisposable
 * tracks the single in-flight request, and setPlayableWidget must be called before the play-state
 * methods.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feedsimpl.channel.ui.card.video.IPlayableWidget;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoManager;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsLiveService;
import com.calteno.open.service.module.services.messenger.IMessageListener;
import com.calteno.open.service.module.services.messenger.IMessengerService;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class VideoAndLiveCardHelper implements IMessageListener {

    public String tag = "VideoAndLiveCardHelper";

    @Nullable
    public Disposable liveDetailDisposable;
    @Nullable
    public FeedItem card;
    @Nullable
    public IPlayableWidget playableWidget;
    @Nullable
    public MessageWrapper liveStatusMessage;

    /**
     * Created once so that the same Runnable object can be posted and later cancelled through
     * ThreadManager.cancelTask.
     */
    @NonNull
    public final Runnable statusCheckTask = this::runStatusCheck;

    @Nullable
    public IObserver observer;

    public VideoAndLiveCardHelper(@Nullable IObserver observer) {
        this.observer = observer;
    }

    /**
     * The id check drops results for a card that has since been rebound. A direct-play request
     * always applies the result; otherwise it applies only when isLiveStatusChanged reports a
     * change. playableWidget is used here without a null check, so it must be set before a result
     * arrives.
     */
    private void onLiveDetailLoaded(boolean isDirectPlay, boolean isUserActive, FeedItem feedItem) throws Throwable {
        if (card != null && TextUtils.equals(feedItem.getId(), card.getId())) {
            if (!isDirectPlay && !isLiveStatusChanged(feedItem)) {
            } else {
                playableWidget.updateArticleInfo(feedItem);
                card = feedItem;
                updateCardUI(isUserActive);
            }
        }
        // Cleared on every path so that refreshLiveDetail and refreshPlayback can start the next
        // request.
        liveDetailDisposable = null;
    }

    private void onLiveDetailError(Throwable throwable) throws Throwable {
        Logger4.error(tag, "get live detail error: " + Logger4.getStackTraceString(throwable));
        liveDetailDisposable = null;
    }

    private void runStatusCheck() {
        handleLiveStatusChange();
    }

    public void bindCard(@NonNull FeedItem card) {
        this.card = card;
        registerMessengerIfNeeded(card);
    }

    public final void cancelLiveDetailRequest() {
        if (liveDetailDisposable != null && !liveDetailDisposable.isDisposed()) {
            liveDetailDisposable.dispose();
            liveDetailDisposable = null;
        }
    }

    /**
     * Cancels any earlier request first, so at most one is in flight. A card without an id fails
     * an assertion and sends nothing, and a missing live service also sends nothing. Both flags
     * pass unchanged to onLiveDetailLoaded.
     */
    public final void requestLiveDetail(boolean isDirectPlay, boolean isUserActive) {
        cancelLiveDetailRequest();
        if (card == null || StringUtils5.isEmpty(card.getId())) {
            AssertUtil.failWith("getLiveDetail 参数错误，请检查");
            return;
        }
        final IFeedsLiveService liveService = ServiceManager.instance.getService(IFeedsLiveService.class);
        if (liveService == null) {
            return;
        }
        liveDetailDisposable = liveService
                .getLiveDetailInfo(card.getId(), String.valueOf(card.getTimestamp()))
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(json -> {
                    // map comes after observeOn, so the JSON is parsed and the live room is filled
                    // on the main thread.
                    FeedItem item = FeedItem.fromJson(new JSONObject(json));
                    liveService.fillLiveRoomSwitchAndShareInfoByArticle(item, item.getContent().liveRoom);
                    return item;
                })
                .subscribe(
                        feedItem -> onLiveDetailLoaded(isDirectPlay, isUserActive, feedItem),
                        throwable -> onLiveDetailError(throwable));
    }

    public final void handleLiveStatusChange() {
        if (liveStatusMessage != null && liveStatusMessage.hasUnconsumedMessage()) {
            refreshLiveDetail();
            // Clearing after the refresh starts keeps the same message from triggering a second
            // refresh. When there is no unconsumed message, nothing is requested.
            liveStatusMessage.clear();
            Logger4.debug(tag, "handleLiveStatusChange: completed: message=" + liveStatusMessage);
        } else {
            Logger4.warn(tag, "handleLiveStatusChange: unavailable message=" + liveStatusMessage);
        }
    }

    public final boolean isLiveCard(@NonNull FeedItem card) {
        return card.getInvalidIndex() == 145;
    }

    public boolean isCardPlayable() {
        return ArticleCacheUtil.isRecorded(card);
    }

    public boolean canAutoPlay(boolean needCheckNetType) {
        return ArticleCacheUtil.shouldDisplayArticle(card, needCheckNetType);
    }

    /**
     * Example: if the bound card's live status is 1 and the fetched card's is 2, the result is
     * true and onLiveDetailLoaded replaces the card. Equal status, page index and autoplay flag
     * give false.
     */
    public final boolean isLiveStatusChanged(@NonNull FeedItem card) {
        AssertUtil.assertNotNull(this.card);
        if (this.card == null) {
            return false;
        }
        LiveRoom insideLiveRoom = card.getContent().liveRoom;
        LiveRoom outsideLiveRoom = this.card.getContent().liveRoom;

        // a missing live room on either side counts as a change
        boolean isStatusChanged = true;
        if (insideLiveRoom != null && outsideLiveRoom != null
                && insideLiveRoom.liveStatus == outsideLiveRoom.liveStatus
                && insideLiveRoom.getPageIndex() == outsideLiveRoom.getPageIndex()
                && card.isAutoPlayable() == this.card.isAutoPlayable()) {
            isStatusChanged = false;
        }
        TrackerLogger2
                .debug("feeds", "live_card")
                .message("update live card info:" + isStatusChanged)
                .log();
        return isStatusChanged;
    }

    @Override
    public void onMessageReceived(@Nullable PushMessage message) {
        // Nothing is handled until registerMessengerIfNeeded has created the wrapper for a live
        // card.
        if (liveStatusMessage == null) {
            return;
        }
        // 确认消息是否需要执行
        if (!MessageValidator.shouldUpdate(liveStatusMessage.message, message)) {
            return;
        }
        // The validator sees the message before this null check. Only a message whose bizId
        // matches the bound card's id is stored.
        if (message == null || !TextUtils.equals(card.getId(), message.bizId)) {
            return;
        }

        liveStatusMessage.setMessage(message);
        scheduleStatusCheck();
    }

    public void release() {
        // Only the pending request is cancelled here; unregisterMessengerIfNeeded removes the
        // listener and the scheduled check.
        cancelLiveDetailRequest();
    }

    public void refreshLiveDetail() {
        // Skips while a request is running, so several pushes do not stack requests. Passing false
        // for direct play means the result applies only if the status changed.
        if (liveDetailDisposable == null || liveDetailDisposable.isDisposed()) {
            requestLiveDetail(false, false);
        }
    }

    public void updatePlayState(int type, boolean isUserActive) {
        if (playableWidget == null) {
            AssertUtil.failWith("mPlayableWidget 为空");
            return;
        }
        // Example: type 1 resumes through refreshPlayback; type 0 pauses, or stops if playback has
        // finished; any other value stops. Every path except type 1 cancels the pending request
        // and shows the card UI.
        if (type == 1) {
            refreshPlayback(isUserActive);
        } else {
            cancelLiveDetailRequest();
            if (type == 0) {
                if (playableWidget.isPlayCompleted()) {
                    playableWidget.stop();
                } else {
                    playableWidget.pause();
                }
            } else {
                playableWidget.stop();
            }
            playableWidget.showCardUI(true);
        }
    }

    public final void registerMessengerIfNeeded(@NonNull FeedItem card) {
        if (isLiveCard(card)) {
            Logger4.info(tag, "registerMessengerServiceIfNeed");
            // An existing wrapper is cleared rather than replaced, so a rebound card starts
            // without the previous card's message.
            if (liveStatusMessage != null) {
                liveStatusMessage.clear();
            } else {
                liveStatusMessage = new MessageWrapper();
            }
            IMessengerService messengerService = ServiceManager.instance.getService(IMessengerService.class);
            if (messengerService != null) {
                messengerService.registerMessageReceivedListenerNoCache(5, this);
            }
        }
    }

    public final void scheduleStatusCheck() {
        if (liveStatusMessage != null && liveStatusMessage.hasUnconsumedMessage()) {
            ThreadManager.cancelTask(statusCheckTask);
            // Cancelling first collapses repeated pushes into one pending check. Example:
            // randomInterval 3 gives RandomUtil the bounds 0 and 4000 ms, while zero or less posts
            // with no delay.
            long randomInterval = liveStatusMessage.message.randomInterval;
            // spread the refresh over a random delay of up to randomInterval seconds
            long delayDelta = randomInterval > 0
                    ? RandomUtil.nextLong(0L, (randomInterval + 1) * 1000)
                    : 0;

            ThreadManager.postToDelayed(2, statusCheckTask, delayDelta);
        }
    }

    public void setPlayableWidget(@Nullable IPlayableWidget playableWidget) {
        this.playableWidget = playableWidget;
    }

    public final void refreshPlayback(boolean isUserActive) {
        // isUserActive is passed as canAutoPlay's needCheckNetType flag. Special-source cards
        // fetch the detail first with direct play set, so updateCardUI decides whether to play;
        // other cards play at once.
        if (canAutoPlay(isUserActive)) {
            if (ArticleCacheUtil.isSpecialSource(card)) {
                if (liveDetailDisposable == null || liveDetailDisposable.isDisposed()) {
                    requestLiveDetail(true, isUserActive);
                }
            } else {
                playableWidget.play(FeedCardUtils.isCardMuted(0, card.getInvalidIndex()));
            }
        } else {
            cancelLiveDetailRequest();
            playableWidget.stop();
            playableWidget.showCardUI(true);
        }
    }

    public final void updateCardUI(boolean isUserActive) {
        if (playableWidget == null || card == null) {
            return;
        }
        if (canAutoPlay(isUserActive)) {
            // Plays only when the live room has status 2 and page index 1 and the widget reports a
            // video for the card. Every other case stops playback, shows the card UI and asks the
            // observer to refresh.
            if (card.getContent().liveRoom != null
                    && card.getContent().liveRoom.liveStatus == 2
                    && card.getContent().liveRoom.getPageIndex() == 1 && playableWidget.hasVideo(card)) {
                playableWidget.play(FeedCardUtils.isCardMuted(0, card.getInvalidIndex()));
            } else {
                playableWidget.stop();
                playableWidget.showCardUI(true);
                ArticleCacheUtil.notifyRefresh(observer);
            }
        } else {
            playableWidget.stop();
            playableWidget.showCardUI(true);
            ArticleCacheUtil.notifyRefresh(observer);
        }
    }

    public void autoPlayIfNeeded() {
        if (isCardPlayable()) {
            if (playableWidget != null && playableWidget.isPlaying()) {
                return;
            }
            if (playableWidget != null && playableWidget.isCardUIShowing()) {
                refreshPlayback(false);
            }
        }
    }

    public void onCardInvisible() {
        // The request is cancelled even when the messenger stays registered for a card playing
        // full screen.
        cancelLiveDetailRequest();

        // 直播卡片面板全屏播放，需要注册消息来获取状态变化
        if (isLiveCard(card)) {
            boolean isVideoFullScreen = ChannelVideoManager.getInstance().isFullScreen()
                    && ChannelVideoManager.getInstance().isSameItem(card);
            if (!isVideoFullScreen) {
                unregisterMessengerIfNeeded();
            }
        }
    }

    public final void unregisterMessengerIfNeeded() {
        // A non-null wrapper marks a card that went through registration. The pending status check
        // is cancelled too, but the wrapper is kept.
        if (liveStatusMessage != null) {
            Logger4.info(tag, "unregisterMessengerServiceIfNeed");
            IMessengerService messengerService = ServiceManager.instance.getService(IMessengerService.class);
            if (messengerService != null) {
                messengerService.unregisterMessageReceivedListener(5, this);
            }
            ThreadManager.cancelTask(statusCheckTask);
        }
    }
}
