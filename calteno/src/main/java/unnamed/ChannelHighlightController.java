/*
 * Chooses which card in a feed list view gets the highlight state, and hands each card its state
 * change. It acts when the tab is entered, scrolling settles, content changes, a card is clicked,
 * or list events arrive. Positions move in two steps: tryRequestHighlightPosition stores a
 * candidate in pendingHighlightPosition, and updateHighlightPosition clears the old card, promotes
 * the candidate to currentHighlightPosition, and then either turns on the new card's highlight or
 * retriggers its auto play. onScroll drops a highlight that is no longer visible enough and
 * pre-selects a candidate; onScrollStateChanged applies it once the list is idle. Pushed messages
 * are kept in liveStatusMessage and rechecked after a random delay on a posted runnable. Tab and
 * window callbacks gate all of this through isTabEnter and isTabBackground, register the
 * listeners, and stop or release the singleton player.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.list.BaseFeedsListView;
import com.calteno.open.feedsimpl.channel.ui.card.video.IHighlightStateCard;
import com.calteno.open.feedsimpl.channel.ui.card.video.ILiveStatusChangedCallback;
import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.feedsimpl.channel.videochannel.ExactTabListenter;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.messenger.IMessageListener;
import com.calteno.open.service.module.services.messenger.IMessengerService;
import com.calteno.open.video.videocache.IPreloadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 声明式自动播放控制器<br />
 *
 * 本类只负责在列表滚动停止后，选定一个视频寻求焦点显示，是否播放由子项控制
 */
public class ChannelHighlightController implements ExactTabListenter, IMessageListener {
    public static final String TAG = "ln1";

    /**
     * 当前寻求焦点显示的子项索引
     */
    public int currentHighlightPosition = -1;
    /**
     * 当前焦点寻求的子项
     */
    @Nullable
    public FeedItemWrapper currentCardData;
    /**
     * Candidate position waiting to be applied by updateHighlightPosition, which always resets it
     * to -1 afterwards; -1 means no candidate.
     */
    public int pendingHighlightPosition = -1;
    /**
     * Position that startAutoPlayAt is smooth-scrolling toward; while it is not -1, onScroll skips
     * its own pre-selection, and onScrollStateChanged consumes it and resets it to -1 when the
     * scroll goes idle.
     */
    public int pendingTargetHighlightPosition = -1;
    @NonNull
    public final BaseFeedsListView listView;
    /**
     * Written into any handled event that lacks a channel id, and replaced by updateChannelId.
     */
    public long channelId;
    /**
     * Compared with the watch-TV channel type in isWatchTvFirstCard to decide whether the first
     * card uses the forced-highlight ratio.
     */
    public int channelType;
    /**
     * Last state passed to onScrollStateChanged; data responses, content changes, simulated
     * scrolls and live-status checks only act while it is idle.
     */
    public int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Set by onEnterTab and cleared by onExitTab; triggerAutoPlay, checkItemCanHighlight and
     * findNextHighlightStateWidget do nothing useful while it is false.
     */
    public boolean isTabEnter;
    public boolean isTabBackground;
    /**
     * Set by startAutoPlayAt from its immediately flag and passed to the card's onStateChanged;
     * reset to false once the highlight has been applied.
     */
    public boolean highlightOnScroll;

    /**
     * Holds the latest pushed message accepted by onMessageReceived until handleLiveStatusChange
     * or triggerAutoPlay clears it.
     */
    @NonNull
    public final MessageWrapper liveStatusMessage = new MessageWrapper();
    /**
     * Kept as a single instance so ThreadManager.cancelTask can remove an earlier posting before a
     * new one is scheduled.
     */
    @NonNull
    public final Runnable liveStatusRunnable = this::runLiveStatusCheck;
    /**
     * Set only when onTabBackGround paused the player itself, so onTabForeGround restarts playback
     * it paused and nothing else; onExitTab discards it.
     */
    public boolean isPausedWhenGoBackGround = false;

    /**
     * Only stores the list and channel; the message listener is registered in onAttachedToWindow
     * and the EventBus in onEnterTab.
     */
    public ChannelHighlightController(@NonNull BaseFeedsListView view, long channelId, int channelType) {
        this.listView = view;
        this.channelId = channelId;
        this.channelType = channelType;
        Logger4.debug(TAG, "construct " + this.channelId + ", " + view + ", " + view.getContext().getClass().getSimpleName());
    }

    private void runLiveStatusCheck() {
        handleLiveStatusChange();
    }

    /**
     * Re-evaluates the highlight when the tab is entered, content changes, or a floating window
     * exits, and does nothing while the tab is not entered, in background, or the player is full
     * screen.
     */
    @SuppressLint("DefaultLocale")
    public void triggerAutoPlay() {
        boolean isFullScreen = ChannelVideoManager.getInstance().isFullScreen();
        if (!isTabEnter || isTabBackground || isFullScreen) {
            Logger4.debug(TAG, String.format("triggerAutoPlay condition not met: isTabEnter %b, isTabBackGround: %b, isFullScreen: %b",
                    isTabEnter, isTabBackground, isFullScreen));
            return;
        }
        if (listView.getListAdapter() != null && listView.getListAdapter().getCount() > 0) {
            // When audio is reported as consumed, no new candidate is searched: pending is cleared
            // so updateHighlightPosition only re-applies the current card, and the player is
            // stopped if it holds the current item.
            boolean consumed = ViewVisibilityUtil.isAudioConsumed();
            if (consumed) {
                if (currentHighlightPosition != -1) {
                    pendingHighlightPosition = -1;
                    updateHighlightPosition();
                }
                if (isCurrentItemHighlighted()) {
                    ChannelVideoManager.getInstance().stop();
                }
            } else {
                // 清除未处于焦点状态的子项记录
                clearNonHighlightedCard();
                Logger4.debug(TAG, String.format("triggerAutoPlay %d, mCurrentHighlight: %d, mCurrentHighlight: %d",
                        channelId, currentHighlightPosition, pendingHighlightPosition));
                // A highlight that survived clearNonHighlightedCard is refreshed in place;
                // otherwise the first sufficiently visible highlight-enabled card becomes the
                // candidate, and nothing changes if none qualifies.
                if (currentHighlightPosition != -1) {
                    updateHighlightPosition();
                } else {
                    int position = findHighlightPosition();
                    if (tryRequestHighlightPosition(position)) {
                        updateHighlightPosition();
                    }
                }
            }
        }
        // 焦点存在
        View current = getViewAtPosition(currentHighlightPosition);
        // Runs even when the adapter is empty: a pending live-status message is only rechecked
        // while the current card is highlighted, otherwise it is dropped.
        if (current instanceof IHighlightStateCard &&
                ((IHighlightStateCard) current).isHighlight()) {
            scheduleLiveStatusCheck();
        } else {
            liveStatusMessage.clear();
        }
    }

    /**
     * 寻求焦点
     */
    public final boolean tryRequestHighlightPosition(int position) {
        // Rejects negative positions and positions at or beyond the adapter count, so a -1 search
        // result never becomes a candidate.
        if (!isValidPosition(position)) {
            return false;
        }
        Logger4.debug(TAG, "tryRequestHighlightPosition, " + channelId + ", mCurrentHighlight: " + position);
        pendingHighlightPosition = position;
        return true;
    }

    /**
     * Guarded because EventBus rejects unregistering an object that is not registered.
     */
    public final void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void updateChannelId(long channelId, int channelType) {
        this.channelId = channelId;
        this.channelType = channelType;
        Logger4.debug(TAG, "updateChannelId " + this.channelId);
    }

    /**
     * 更新焦点显示
     */
    public final void updateHighlightPosition() {
        // Promotes a candidate, then syncs the view at currentHighlightPosition; when that row is
        // off screen the view is null and only the pending value is cleared.
        Logger4.debug(TAG, "updateHighlightPosition, " + channelId + ", mCurrentHighlight: " + currentHighlightPosition + " , mCurrentHighlight: " + pendingHighlightPosition);
        // 刷新焦点
        if ((pendingHighlightPosition != -1) && (pendingHighlightPosition != currentHighlightPosition)) {
            // The old card must be cleared before currentHighlightPosition changes, because
            // clearHighlightTarget finds the card to switch off through that field.
            clearHighlightTarget();
            currentHighlightPosition = pendingHighlightPosition;
        }
        View current = getViewAtPosition(currentHighlightPosition);
        if (current instanceof IHighlightStateCard) {
            Logger4.info(TAG, "触发高亮 " + channelId + ", mCurrentHighlight:" + currentHighlightPosition);
            IHighlightStateCard card = (IHighlightStateCard) current;
            currentCardData = card.getAbstractCardData();
            if (!card.isHighlight()) {
                Logger4.info(TAG, "打开高亮 " + channelId + ", mCurrentHighlight:" + currentHighlightPosition);
                // The article is recorded under this list's hash code before the card receives the
                // state change; clearHighlightTarget records the matching 0 entry.
                ArticleCacheUtil.recordArticle(listView.hashCode(), currentCardData, 1);
                card.onStateChanged(1, highlightOnScroll);
            } else {
                Logger4.info(TAG, "重复高亮 " + channelId + ", mCurrentHighlight:" + currentHighlightPosition);
                // 焦点已显示，且不需要抢资源，则自动播放
                if (!ViewVisibilityUtil.isAudioConsumed()) {
                    card.tryTriggerHighlightCardAutoPlay();
                }
            }
        }
        // The candidate is consumed even when no card view was found, so a stale position is never
        // applied later.
        pendingHighlightPosition = -1;
    }

    /**
     * Resets state only when the current row is visible and its card has lost the highlight; an
     * off-screen row returns null and the state is kept.
     */
    public final void clearNonHighlightedCard() {
        View current = getViewAtPosition(currentHighlightPosition);
        // 子项存在，但是非焦点，重置
        if (current instanceof IHighlightStateCard && !((IHighlightStateCard) current).isHighlight()) {
            currentCardData = null;
            currentHighlightPosition = -1;
        }
    }

    /**
     * Answers whether the card with the given id may take the highlight now: the id must be
     * non-empty, the tab entered and in foreground, the player not full screen, the list idle,
     * attached and not in layout, and the card visible and enabled by at least the configured
     * ratio.
     */
    public final boolean checkItemCanHighlight(@Nullable String targetItemId) {
        if (TextUtils.isEmpty(targetItemId)) {
            Logger4.debug(TAG, "checkItemCanHighlight: target item id is empty.");
            return false;
        }

        if (!isTabEnter || isTabBackground) {
            Logger4.debug(TAG, "checkItemCanHighlight: list view is frozen: " +
                    "isTabEnter=" + isTabEnter +
                    " mIsTabBackGround=" + isTabBackground +
                    " msg=" + liveStatusMessage);
            return false;
        }

        if (ChannelVideoManager.getInstance().isFullScreen()) {
            Logger4.debug(TAG, "checkItemCanHighlight: player is fullscreen: " + " msg=" + liveStatusMessage);
            return false;
        }

        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE ||
                !listView.isAttachedToWindow() || listView.isInLayout()) {
            Logger4.debug(TAG, "checkItemCanHighlight: target item not found: targetItemId=" + targetItemId);
            return false;
        }

        // Once a watch-TV first card is met, the forced-highlight ratio replaces the normal one
        // for the rest of the loop.
        double minShownPercent = FeedsCommonConfigProvider.getInstance().getAutoPlayMinShownRatio();
        final int firstVisiblePosition = listView.getFirstVisiblePosition();
        final int lastVisiblePosition = listView.getLastVisiblePosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (isWatchTvFirstCard(i)) {
                minShownPercent = FeedsCommonConfigProvider.getInstance().getFirstCardForceHighlightRatio();
            }

            View view = getViewAtPosition(i);
            // Header and footer containers are skipped by identity, so only content rows are
            // matched.
            if (view == null || isHeaderView(view) || isFooterView(view)) {
                continue;
            }

            IHighlightStateCard card = view instanceof IHighlightStateCard ? (IHighlightStateCard) view : null;
            if (card == null || !card.isHighlightEnable(false)) {
                continue;
            }

            Article item = card.getAbstractCardData();
            // Returns on the first visible card with the matching id; a card with that id but too
            // little shown area gives false without looking further.
            if (item != null && TextUtils.equals(item.getId(), targetItemId)) {
                double showPercent = ViewVisibilityUtil.computeVisibleRatio(view);
                Logger4.debug(TAG, "checkItemCanHighlight: found the target item: " +
                        "targetItemId=" + targetItemId +
                        " canHighlight=" + (showPercent >= minShownPercent) +
                        " targetItemShowPercents=" + showPercent +
                        " minShowPercents=" + minShownPercent);
                return showPercent >= minShownPercent;
            }
        }

        Logger4.debug(TAG, "checkItemCanHighlight: target item not found: targetItemId=" + targetItemId);
        return false;
    }

    /**
     * Stops the player only when it holds the current item, removes the message listener, and
     * cancels any posted live-status check; shared by onDestroy and onDetachedFromWindow.
     */
    public final void releaseResources() {
        if (isCurrentItemHighlighted()) {
            ChannelVideoManager.getInstance().release();
        }
        IMessengerService service = ServiceManager.Companion.getService(IMessengerService.class);
        if (null != service) {
            service.unregisterMessageReceivedListener(5, this);
        }
        ThreadManager.cancelTask(liveStatusRunnable);
    }

    /**
     * Replays the list's own callbacks so a programmatic refresh takes the same path as a user
     * scroll: onScroll picks a candidate, then the idle state change applies it.
     */
    public void simulateScroll() {
        Logger4.debug(TAG, "fakeScroll: scrollState=" + scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                listView.isAttachedToWindow()) {
            onScroll(listView, listView.getFirstVisiblePosition(), listView.getChildCount(), listView.getAdapter().getCount());
            onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    /**
     * Scans count positions starting at from and returns the first one whose view is a
     * highlight-enabled card, not a header or footer, with a visible ratio at or above the
     * threshold; -1 when none qualifies. Positions outside the visible range have no view and are
     * skipped.
     */
    public final int findHighlightPositionInRange(int from, int count) {
        int position = -1;
        double minShownPercent = FeedsCommonConfigProvider.getInstance().getAutoPlayMinShownRatio();
        for (int i = from; i < from + count; i++) {
            if (isWatchTvFirstCard(i)) {
                minShownPercent = FeedsCommonConfigProvider.getInstance().getFirstCardForceHighlightRatio();
            }

            View view = getViewAtPosition(i);
            if (!(view instanceof IHighlightStateCard) ||
                    view == listView.getHeaderViewContainer() ||
                    view == listView.getFooterViewContainer() ||
                    !((IHighlightStateCard) view).isHighlightEnable(false)) continue;

            double showPercent = ViewVisibilityUtil.computeVisibleRatio(view);
            if (showPercent < minShownPercent) continue;

            position = i;
            break;
        }
        return position;
    }

    /**
     * Scans exactly the visible range, for example first 10 and last 15 gives from 10 and count 6,
     * positions 10 to 15.
     */
    public final int findHighlightPosition() {
        return findHighlightPositionInRange(listView.getFirstVisiblePosition(),
                listView.getLastVisiblePosition() - listView.getFirstVisiblePosition() + 1);
    }

    /**
     * 滚动后找下一个合适的提示焦点目标
     */
    public final void findNextHighlightStateWidget() {
        // Moves the highlight to the next qualifying card after the current one, or clears all
        // highlight state when none is visible.
        TrackerLogger2.debug("feeds", TAG)
                .withMessage("findNextHighlightStateWidget, " + channelId + ", mCurrentHighlightPosition " + currentHighlightPosition)
                .report();

        // This returns when the tab is not entered or the list has no children.
        if (!isTabEnter || listView.getChildCount() <= 0) return;
        if (ChannelVideoManager.getInstance().isFullScreen()) {
            return;
        }

        //寻找记录的新焦点
        int position = findHighlightPositionInRange(currentHighlightPosition > -1 ? currentHighlightPosition + 1 : listView.getFirstVisiblePosition(),
                listView.getLastVisiblePosition() - listView.getFirstVisiblePosition() + 1);
        // With current 12, first 10 and last 15, the search covers 13 to 18; only 13 to 15 have
        // views, so the others are skipped. A -1 result fails tryRequestHighlightPosition and
        // leads to clearing.
        boolean existTarget = tryRequestHighlightPosition(position);
        if (existTarget && position != AdapterView.INVALID_POSITION) {
            Logger4.info(TAG, "findNextHighlightStateWidget, " + channelId + ", 找到下一个合适焦点 " + pendingHighlightPosition);
            Logger4.debug(TAG, "------call updateHighlightPosition 4");
            updateHighlightPosition();
        } else {
            Logger4.info(TAG, "findNextHighlightStateWidget, " + channelId + ", 没找到下一个合适焦点");
            clearHighlightTarget();
            clearHighlightState();
        }
    }


    @Nullable
    public final View getViewAtPosition(int position) {
        // Maps an adapter position to a child index by subtracting the first visible position, for
        // example first 10, last 15, position 12 gives child 2; anything outside the visible range
        // or the child count returns null.
        int heading = listView.getFirstVisiblePosition();
        int trailing = listView.getLastVisiblePosition();
        if (position >= heading && position <= trailing) {
            int target = position - heading;
            if (target >= 0 && target < listView.getChildCount()) {
                return listView.getChildAt(target);
            }
        }
        return null;
    }

    @Override
    public boolean handleEvent(int eventid, RecyclableBundle event, RecyclableBundle ans) {
        // Every handled event carries this controller's channel id unless the sender already set
        // one.
        if (event != null && !event.containsKey(ExposureParamKeys.CHANNEL_ID)) {
            event.put(ExposureParamKeys.CHANNEL_ID, channelId);
        }

        // Returns true for the listed ids, including 1312 which does nothing, and false for any
        // other id so other handlers can take it.
        switch (eventid) {
            case 1321:
                findNextHighlightStateWidget();
                break;
            case 1313:
                // When the event's item id matches the highlighted card, that card is a video, and
                // the next adapter item is also a video that may be displayed, the highlight moves
                // on to that next item.
                if (isValidPosition(currentHighlightPosition) && !ChannelVideoManager.getInstance().isFullScreen()) {
                    Article cardData = (Article) listView.getAdapter().getItem(currentHighlightPosition);
                    if (cardData != null) {
                        String id = cardData.getId();
                        Object targetId = event.getValue(ExposureParamKeys.ITEM_ID);
                        // The reference comparison covers both ids being null; equals covers
                        // matching strings.
                        if (id == targetId || (id != null && id.equals(targetId))) {
                            // 当前是短视频
                            if (cardData.getIndex() == CardType.VIDEO &&
                                    currentHighlightPosition + 1 < listView.getAdapter().getCount()) {
                                // 且存在下一个短视频
                                FeedItemWrapper next = (FeedItemWrapper) listView.getAdapter().getItem(currentHighlightPosition + 1);
                                if (next != null && next.getIndex() == CardType.VIDEO &&
                                        ArticleCacheUtil.shouldDisplayArticle(next, false)) {
                                    // 不在前台时，只标记下一个视频的焦点
                                    if (TopActivityTracker.isInBackground()) {
                                        // In background only the candidate is stored; the next
                                        // updateHighlightPosition applies it.
                                        pendingHighlightPosition = currentHighlightPosition + 1;
                                    } else {
                                        startAutoPlayAt(currentHighlightPosition + 1, false);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 1312:
                break;
            case 1323:
                handleFakeScrollEvent(event);
                break;
            case 1311:
                // 点击卡片，触发该子项播放
                try {
                    // Any failure, such as a missing or non-card view, is reported and the event
                    // is still treated as handled; a view not in the list gives a negative
                    // position and is ignored.
                    AbstractCard card = (AbstractCard) event.getValue(ExposureParamKeys.CARD_VIEW);
                    int pos = listView.getPositionForView(card);
                    if (pos >= 0) {
                        Logger4.info(TAG, "点击卡片播放, " + channelId + ", position:" + pos);
                        startAutoPlayAt(pos, true);
                    }
                } catch (Exception ex) {
                    TrackerLogger2.error("feeds", TAG)
                            .withMessage("handle click to start video event exception: " + Logger4.stackTraceOf(ex))
                            .report();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    public final void handleFakeScrollEvent(RecyclableBundle event) {
        // Only when nothing is highlighted does the target item get checked; if it may be
        // highlighted, a simulated scroll re-selects the highlight.
        String targetItemId = event != null ? (String) event.getValue(ExposureParamKeys.ITEM_ID) : null;
        boolean curItemIsHighlight = isCurrentItemHighlighted();
        boolean targetItemCanHighlight = !curItemIsHighlight && checkItemCanHighlight(targetItemId);
        if (targetItemCanHighlight) {
            simulateScroll();
        }

        Logger4.debug(TAG, "handleFakeScrollEvent: " +
                "targetItemId=" + targetItemId +
                " curItemIsHighlight=" + curItemIsHighlight +
                " targetItemCanHighlight=" + targetItemCanHighlight);
    }

    /**
     * Runs on the posted runnable; it acts only on an unconsumed message whose item passes
     * checkItemCanHighlight, otherwise the message is kept for a later check.
     */
    public final void handleLiveStatusChange() {
        if (!liveStatusMessage.hasUnconsumedMessage()) {
            Logger4.debug(TAG, "handleLiveStatusChange: message is unavailable: msg=" + liveStatusMessage);
            return;
        }

        String targetItemId = liveStatusMessage.getBizId();
        if (!checkItemCanHighlight(targetItemId)) {
            Logger4.debug(TAG, "handleLiveStatusChange: target item cannot be highlight: msg=" + liveStatusMessage);
            return;
        }

        View curStateCard = getViewAtPosition(currentHighlightPosition);
        // If the highlighted card shows the message's item and accepts live-status callbacks, it
        // receives the message version; when no card is at the current position, a simulated
        // scroll picks a highlight instead.
        if (curStateCard instanceof IHighlightStateCard) {
            Article item = ((IHighlightStateCard) curStateCard).getAbstractCardData();
            if (item != null && TextUtils.equals(item.getId(), targetItemId)) {
                if (curStateCard instanceof ILiveStatusChangedCallback) {
                    ((ILiveStatusChangedCallback) curStateCard).onLiveStatusChanged(liveStatusMessage.getVersion());
                }
            }
        } else {
            simulateScroll();
        }

        // Cleared only after a successful check, so the same message is not delivered twice.
        liveStatusMessage.clear();
        Logger4.debug(TAG, "handleLiveStatusChange, " + channelId + ", completed: message=" + liveStatusMessage);
    }

    /**
     * True only when a current item is recorded and the singleton player reports holding that same
     * item.
     */
    public final boolean isCurrentItemHighlighted() {
        return (currentCardData != null && ChannelVideoManager.getInstance().isSameItem(currentCardData));
    }

    public final boolean isFooterView(@NonNull View view) {
        return listView.getFooterViewContainer() == view;
    }

    public final boolean isHeaderView(@NonNull View view) {
        return listView.getHeaderViewContainer() == view;
    }

    /**
     * Same bounds as tryRequestHighlightPosition: 0 inclusive up to the adapter count exclusive.
     */
    public final boolean isValidPosition(int currentPos) {
        return !(currentPos < 0 || currentPos >= listView.getAdapter().getCount());
    }

    /**
     * Checks only visibility against the threshold, with the watch-TV first card using its own
     * ratio; it does not check whether the card is highlight-enabled, and an off-screen position
     * returns false.
     */
    public final boolean isPositionHighlightable(int position) {
        double minShownPercent = FeedsCommonConfigProvider.getInstance().getAutoPlayMinShownRatio();
        if (isWatchTvFirstCard(position)) {
            minShownPercent = FeedsCommonConfigProvider.getInstance().getFirstCardForceHighlightRatio();
        }

        View view = getViewAtPosition(position);
        if (view == null) {
            return false;
        }

        double actualShownPercent = ViewVisibilityUtil.computeVisibleRatio(view);
        if (actualShownPercent < minShownPercent) {
            Logger4.debug(TAG, "指定position焦点不满足曝光条件 ");
            return false;
        }
        Logger4.debug(TAG, "指定position焦点可用 " + position);
        return true;
    }

    @Override
    public void onArticleDataResponse(@NonNull NetConstDef.ChannelMethodType method) {
        Logger4.debug(TAG, "onArticleDataResponse, " + channelId + ", method:" + method + ", mScrollState " + scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            resetAutoPlayExtension();
        }
    }

    @Override
    public void onAttachedToWindow() {
        Logger4.debug(TAG, "onAttachedToWindow, " + channelId);
        IMessengerService service = ServiceManager.Companion.getService(IMessengerService.class);
        if (null != service) {
            service.registerMessageReceivedListener(5, this);
        }
    }

    @Override
    public void onDestroy() {
        Logger4.warn(TAG, "onDestroy " + channelId);
        releaseResources();
        unregisterEventBus();
    }

    @Override
    public void onDetachedFromWindow() {
        Logger4.debug(TAG, "onDetachedFromWindow, " + channelId);
        releaseResources();
    }

    @Override
    public void onEnterTab() {
        Logger4.debug(TAG, "onEnterTab " + channelId);
        isTabEnter = true;
        triggerAutoPlay();
        registerEventBus();
    }

    @Override
    public void onExitTab() {
        Logger4.warn(TAG, "onExitTab " + channelId);
        resetAutoPlayExtension();
        isPausedWhenGoBackGround = false;
        isTabEnter = false;
        unregisterEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatingStateChange(@NonNull FloatingStateEvent event) {
        Logger4.debug(TAG, "onFloatingStateChange: type=" + event.type + " state=" + event.state);
        int type = event.type;
        if ((type == 1 ||
                type == 2 ||
                type == 4 ||
                type == 5) &&
                event.state == 2) {
            onFloatingWindowExit(type);
        }
    }

    @MainThread
    @Override
    public void onMessageReceived(@Nullable PushMessage message) {
        // A message is stored only when MessageValidator accepts it over the stored one, and each
        // accepted message reschedules the delayed check.
        if (MessageValidator.shouldUpdate(liveStatusMessage.message, message)) {
            liveStatusMessage.setMessage(message);
            scheduleLiveStatusCheck();
        }
    }

    @Override
    public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Ignores callbacks with no visible items or that arrive during layout, where child views
        // are not yet positioned.
        boolean isInLayout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && view.isInLayout();
        if (visibleItemCount <= 0 || isInLayout) {
            return;
        }

        // 清除子项焦点
        if (currentHighlightPosition != -1) {
            if (AppContextHolder2.isDebugMode()) {
                boolean cardViewExist = getViewAtPosition(currentHighlightPosition) instanceof IHighlightStateCard;
            }

            // In the watch-TV channel, a qualifying first card that becomes visible takes over
            // from a highlight elsewhere, so the old highlight is cleared even when it is still
            // visible.
            if (firstVisibleItem != currentHighlightPosition && isWatchTvFirstCard(firstVisibleItem) &&
                    isPositionHighlightable(firstVisibleItem)) {
                // 命中看电视频道第一个卡片的特殊处理，将旧焦点移除
                TrackerLogger2.debug("feeds", TAG)
                        .withMessage("命中看电视频道第一个卡片的特殊处理")
                        .report();
                clearHighlightTarget();
                clearHighlightState();
            } else {
                // 正常移除焦点逻辑
                if (!isPositionHighlightable(currentHighlightPosition)) {
                    clearHighlightTarget();
                    clearHighlightState();
                } else {
                    View cardView = getViewAtPosition(currentHighlightPosition);
                    // 移除焦点的条件：
                    // 1. 子项非卡片、无控件
                    if (!(cardView instanceof IHighlightStateCard) ||
                            // 2. 当前子项已不处于高亮状态
                            !((IHighlightStateCard) cardView).isHighlight()) {
                        clearHighlightTarget();
                        clearHighlightState();
                    } else {
                        // 其他情况不处理
                        return;
                    }
                }
            }
        }

        // While audio is consumed elsewhere, no candidate is pre-selected during scrolling.
        boolean consumed = ViewVisibilityUtil.isAudioConsumed();
        if (consumed) {
            return;
        }

        // 滚动中预选焦点
        if (pendingTargetHighlightPosition == -1) {
            // Pre-selection runs only when no click target is being scrolled to; a failed search
            // clears any older candidate.
            int position = findHighlightPosition();
            if (tryRequestHighlightPosition(position)) {
                Logger4.info(TAG, "滑动中找到合适焦点 " + channelId + ", mCurrentHighlight:" + pendingHighlightPosition);
            } else {
                pendingHighlightPosition = -1;
            }
        }
    }

    @Override
    public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
        Logger4.debug(TAG, "onScrollStateChanged, " + channelId + ", scrollState:" + scrollState);
        this.scrollState = scrollState;

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 滚动停止
            if (pendingTargetHighlightPosition != -1) {
                // 预定焦点仍满足高亮条件，直接使用
                if (canHighlightAtPosition(pendingTargetHighlightPosition, highlightOnScroll)) {
                    // The click target is still usable after the scroll, so it replaces whatever
                    // onScroll pre-selected.
                    Logger4.debug(TAG, "mPendingTargetHighlightPosition满足高亮条件，直接使用");
                    pendingHighlightPosition = pendingTargetHighlightPosition;
                } else {
                    // 反之，重新寻找焦点
                    Logger4.debug(TAG, "mPendingTargetHighlightPosition不满足高亮条件，需要重新找");
                    // If the target is no longer suitable, the visible range is searched again; a
                    // failed search leaves pending at -1 and nothing is highlighted.
                    int position = findHighlightPosition();
                    tryRequestHighlightPosition(position);
                }
                pendingTargetHighlightPosition = -1;
            }
            // 更新焦点
            updateHighlightPosition();
            // Reset after the update so later highlights are not treated as coming from a click.
            highlightOnScroll = false;
            IPreloadService service = ServiceLocator.getService(IPreloadService.class);
            if (service != null) service.resume();
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // 滚动中
            IPreloadService service = ServiceLocator.getService(IPreloadService.class);
            if (service != null) service.pause();
        }
    }

    @Override
    public void onSmallestScreenSize() {
        Logger4.debug(TAG, "onSmallestScreenSize, " + channelId);
        resetAutoPlayExtension();
    }

    @Override
    public void onTabBackGround() {
        Logger4.debug(TAG, "onTabBackGround " + channelId);
        isTabBackground = true;

        if (VideoCardUtils.shouldPlayInBackground() && ChannelVideoManager.getInstance().isPlaying() && isCurrentItemHighlighted()) {
            ChannelVideoManager.getInstance().pause();
            isPausedWhenGoBackGround = true;
        }
    }

    @Override
    public void onTabContentChanged() {
        Logger4.debug(TAG, "onTabContentChanged, " + channelId + ", mScrollState " + scrollState);
        // 只处理非滚动中的回调
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            triggerAutoPlay();
        }
    }

    @Override
    public void onTabForeGround() {
        Logger4.debug(TAG, "onTabForeGround " + channelId + ", mIsPausedWhenGoBackGround = " + isPausedWhenGoBackGround);
        isTabBackground = false;

        if (isPausedWhenGoBackGround) {
            if (currentHighlightPosition != -1) {
                ChannelVideoManager.getInstance().start();
            }
            isPausedWhenGoBackGround = false;
        }
    }

    /**
     * Requires a visible card view, sufficient shown ratio, and the card's own permission for the
     * given flag; any failure returns false.
     */
    public final boolean canHighlightAtPosition(int position, boolean complexEnterTab) {
        boolean canHighlight = false;
        View newTargetView = getViewAtPosition(position);
        if (newTargetView instanceof IHighlightStateCard && isPositionHighlightable(position)) {
            IHighlightStateCard cardWidget = (IHighlightStateCard) newTargetView;
            canHighlight = cardWidget.isHighlightEnable(complexEnterTab);
        }
        return canHighlight;
    }

    /**
     * True only when forced first-card highlighting is enabled, the channel is the watch-TV type,
     * the position has a highlight-enabled card, and it is the first row after the headers; for
     * example with one header, position 1.
     */
    public final boolean isWatchTvFirstCard(int position) {
        if (FeedsCommonConfigProvider.getInstance().isEnableForceHighlightFirstCard() && channelType == ChannelItemType.WATCH_TV_CHANNEL.type) {
            View newTargetView = getViewAtPosition(position);
            if (newTargetView instanceof IHighlightStateCard && ((IHighlightStateCard) newTargetView).isHighlightEnable(false)) {
                return position - listView.getHeaderViewsCount() == 0;
            }
        }
        return false;
    }

    /**
     * When the recording switch is on, a still-highlighted card is asked to auto play again;
     * otherwise triggerAutoPlay chooses a highlight afresh.
     */
    public final void onFloatingWindowExit(int type) {
        boolean autoPlayOnFloatingExitEnable = ArticleCacheUtil.isRecordingEnabled();
        Logger4.debug(TAG, "onFloatingWindowExit: type=" + type + " autoPlayOnFloatingExitEnable=" + autoPlayOnFloatingExitEnable);
        if (autoPlayOnFloatingExitEnable) {
            View view = getViewAtPosition(currentHighlightPosition);
            if (view instanceof IHighlightStateCard && ((IHighlightStateCard) view).isHighlight()) {
                ((IHighlightStateCard) view).tryTriggerHighlightCardAutoPlay();
            } else {
                //恢复焦点
                triggerAutoPlay();
            }
        }
    }

    /**
     * Guarded because EventBus throws when the same subscriber is registered twice.
     */
    public final void registerEventBus() {
        // 监听全局小窗事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Makes findPos the candidate and scrolls it toward the list centre; if scrolling starts, the
     * highlight waits for the idle state, otherwise it is applied immediately.
     */
    public final void startAutoPlayAt(int findPos, boolean immediately) {
        // 传递给滚动过程中
        highlightOnScroll = immediately;

        // 找到新的焦点目标子项
        if (tryRequestHighlightPosition(findPos)) {
            View newestTargetView = getViewAtPosition(findPos);
            // 可视子项，滚动到该子项居中
            if (newestTargetView != null) {
                // The centre offset is the view's y minus half the free height, for example list
                // height 1000, view y 700 and height 200 give (1000 - 200) / 2 = 400 and a scroll
                // of 300 downward.
                int realListHeight = listView.getHeight();
                int top = 0;
                int bottom = top + realListHeight;
                // 可视子项焦点居中所需滚动的距离
                int scrolly = (int) newestTargetView.getY() - ((bottom - newestTargetView.getHeight()) / 2 + top);
                // 向上或者向下滑动到该子项高亮，否则不滚动
                if (scrolly > 0) {
                    // A scroll runs only when the list can move in that direction; if it cannot,
                    // pendingTargetHighlightPosition stays unchanged and the highlight is applied
                    // at once when it is -1.
                    if (listView.canScrollVertically(1)) {
                        pendingTargetHighlightPosition = findPos;
                        listView.smoothScrollBy(scrolly, 500);
                    }
                } else if (scrolly < 0) {
                    if (listView.canScrollVertically(-1)) {
                        pendingTargetHighlightPosition = findPos;
                        listView.smoothScrollBy(scrolly, 500);
                    }
                } else {
                    // Already centred, so nothing waits for a scroll.
                    pendingTargetHighlightPosition = -1;
                }
            } else {
                // 不可视子项，滚动到该位置后再高亮
                pendingTargetHighlightPosition = findPos;
                // An off-screen target is scrolled into view and highlighted once the scroll goes
                // idle.
                listView.smoothScrollToPosition(findPos);
            }
        }

        // 移除不合适的焦点
        if (pendingHighlightPosition != currentHighlightPosition) {
            // The old card is switched off as soon as the candidate differs, even while the scroll
            // is still running.
            clearHighlightTarget();
        }

        // 请求高亮
        if (pendingTargetHighlightPosition == -1) {
            // Applies the candidate now when no scroll is pending, then clears the click flag.
            updateHighlightPosition();
            highlightOnScroll = false;
        }
    }

    /**
     * Switches off the current card and records that; if no visible card was highlighted but the
     * player still holds the current item, the player is paused instead. Both position and item
     * are always reset.
     */
    public final void clearHighlightTarget() {
        Logger4.info(TAG, "requestNormal 请求非高亮 " + channelId + ", mCurrentHighlight:" + currentHighlightPosition);
        View v = getViewAtPosition(currentHighlightPosition);
        boolean hasClearedHighlight = false;
        if (v instanceof IHighlightStateCard && ((IHighlightStateCard) v).isHighlight()) {
            hasClearedHighlight = true;
            ArticleCacheUtil.recordArticle(listView.hashCode(), currentCardData, 0);
            ((IHighlightStateCard) v).onStateChanged(0, highlightOnScroll);
        }
        if (!hasClearedHighlight && isCurrentItemHighlighted()) {
            ChannelVideoManager.getInstance().pause();
        }
        currentCardData = null;
        currentHighlightPosition = -1;
    }

    /**
     * Full reset: stops the player if it holds the current item, clears card and state, and drops
     * this list's article records.
     */
    public void resetAutoPlayExtension() {
        Logger4.debug(TAG, "resetAutoPlayExtension, " + channelId);
        if (isCurrentItemHighlighted()) {
            ChannelVideoManager.getInstance().stop();
        }
        clearHighlightTarget();
        clearHighlightState();
        ArticleCacheUtil.removeRecord(listView.hashCode());
    }

    /**
     * Resets every position field without touching card views, so callers clear the card with
     * clearHighlightTarget first.
     */
    public final void clearHighlightState() {
        currentHighlightPosition = AdapterView.INVALID_POSITION;
        currentCardData = null;
        pendingHighlightPosition = AdapterView.INVALID_POSITION;
        pendingTargetHighlightPosition = AdapterView.INVALID_POSITION;
    }

    /**
     * Each call cancels the earlier posting, so only the latest schedule runs.
     */
    public final void scheduleLiveStatusCheck() {
        if (!liveStatusMessage.hasUnconsumedMessage()) {
            return;
        }

        ThreadManager.cancelTask(liveStatusRunnable);
        long randomWaitMs = 0;
        long randomInterval = liveStatusMessage.message.randomInterval;
        if (randomInterval > 0) {
            // A random delay spreads the checks; for example randomInterval 3 gives a bound of (3
            // + 1) * 1000 = 4000 ms, and 0 or less posts with no delay.
            randomWaitMs = RandomUtil.nextLong(0, (randomInterval + 1) * 1000L);
        }
        ThreadManager.postToDelayed(2, liveStatusRunnable, randomWaitMs);
    }
}
