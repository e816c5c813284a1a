/*
 * Shows effect messages as animated banner views on a fixed number of stacked tracks, and queues
 * the messages that cannot be shown yet. Messages enter through addEffectMessage into a FIFO
 * queue. tryConsumeQueueHeadMessage places only the head, either by updating a banner already
 * showing the same id or by asking the adapter for a new banner. A new banner goes on an idle
 * track, or replaces the replaceable banner with the least remaining time. Banner callbacks feed
 * back into the layout: reaching minimum duration or starting retries the queue head, and ending
 * removes the banner from its track.
 */
package com.calteno.open.live.effects;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import unnamed.FadingStyleables;
import unnamed.TrackerLogger2;

public class LiveEffectBannerAnimationTrackLayout extends LinearLayout {

    /**
     * Defaults used by the constructor when the matching XML attribute is absent; the dip values
     * are turned into pixels with dip2px.
     */
    private static final int DEFAULT_EFFECT_TRACK_MAX_COUNT = 2;

    private static final int DEFAULT_EFFECT_TRACK_SPACING_DIP = 4;

    private static final int DEFAULT_EFFECT_BANNER_VIEW_CACHE_SIZE = 10;

    private static final int DEFAULT_EFFECT_BANNER_VIEW_HEIGHT_DIP = 44;

    /**
     * 效果的轨道个数（多少条轨道同时播放）.
     */
    private int mTrackMaxCount;

    /**
     * 效果轨道的高度(px) (各个轨道高度相同,多个轨道通过 mTrackSpacing 进行区分).
     */
    private int mTrackHeight;

    /**
     * 效果轨道的间距(px) (多个轨道之间的间距).
     */
    private int mTrackSpacing;

    /**
     * 动画轨道是否逆序布局,即头部 view 作为默认轨道:false.尾部 view 作为默认轨道:true.
     * 比如当轨道数量为 2 时,在逆序布局的情况下顺序为 2-1,否则,顺序为:1-2.
     * 默认为:false.
     */
    private boolean mTrackReverseLayout;

    /**
     * 轨道是否在空闲(即无特效展示执行时-轨道无子 view)时自动隐藏,默认为:false.
     */
    private boolean mTrackAutoGoneOnIdle;

    /**
     * Messages waiting for a track, in arrival order; enqueueOrUpdateMessage keeps at most one
     * entry per id, and only the head is ever taken out.
     */
    @NonNull
    private final Queue<LiveEffectMessage> mEffectMessageQueue = new LinkedList<>();

    /**
     * Set on every banner this layout places. The two non-ending callbacks retry the queue head,
     * so a waiting message gets another chance as banners progress. The end callback detaches the
     * finished banner so its track can count as idle again.
     */
    @NonNull
    private final LiveEffectBannerView.AnimationListener mBannerViewExitAnimationListener =
            new LiveEffectBannerView.AnimationListener() {
        @Override
        public void onAnimationMinDurationReached(@NonNull LiveEffectBannerView view) {
            tryConsumeQueueHeadMessage();
        }

        @Override
        public void onAnimationStart(@NonNull LiveEffectBannerView view) {
            tryConsumeQueueHeadMessage();
        }

        @Override
        public void onAnimationEnd(@NonNull LiveEffectBannerView view) {
            removeBannerViewFromTrack(view);
        }
    };

    /**
     * Must be set before any message is placed, since obtainBannerView calls it directly.
     */
    @Nullable
    private Adapter mAdapter;

    public LiveEffectBannerAnimationTrackLayout(Context context) {
        this(context, null);
    }

    public LiveEffectBannerAnimationTrackLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads track count, height, spacing, reverse order and auto-hide from XML and then builds the
     * tracks. For example, with no attributes at density 2.0 this gives 2 tracks, each 88 px high
     * and 8 px apart.
     */
    public LiveEffectBannerAnimationTrackLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, FadingStyleables.LiveEffectBannerAnimationTrackLayout);
        mTrackMaxCount = typedArray.getInteger(FadingStyleables.LiveEffectBannerAnimationTrackLayout_track_max_count, DEFAULT_EFFECT_TRACK_MAX_COUNT);
        mTrackHeight = typedArray.getDimensionPixelSize(FadingStyleables.LiveEffectBannerAnimationTrackLayout_track_height, dip2px(context, DEFAULT_EFFECT_BANNER_VIEW_HEIGHT_DIP));
        mTrackSpacing = typedArray.getDimensionPixelSize(FadingStyleables.LiveEffectBannerAnimationTrackLayout_track_spacing, dip2px(context, DEFAULT_EFFECT_TRACK_SPACING_DIP));
        mTrackReverseLayout = typedArray.getBoolean(FadingStyleables.LiveEffectBannerAnimationTrackLayout_track_reverse_layout, false);
        mTrackAutoGoneOnIdle = typedArray.getBoolean(FadingStyleables.LiveEffectBannerAnimationTrackLayout_track_auto_gone_on_idle, false);
        typedArray.recycle();
        init();
    }

    /**
     * Drops every child added from outside, including children inflated from XML. The layout
     * therefore holds only the track views that installAnimationTrackView adds through
     * super.addView.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
    }

    /**
     * Returns true once a new banner is placed. Returns false for a null message, or when no track
     * is idle and none holds a replaceable banner, so the caller keeps the message queued.
     */
    private boolean addBannerViewToTrack(@Nullable LiveEffectMessage message) {
        if (message == null) {
            return false;
        }
        Pair<RelativeLayout, LiveEffectBannerView> pair = findIdleTrackViewAndReplaceableBannerView();
        RelativeLayout trackView = pair.first;
        LiveEffectBannerView replaceableBannerView = pair.second;
        if (trackView != null) {
            // The replaced banner only begins exiting and stays in its track until its
            // onAnimationEnd removes it; findActiveBannerView already skips it from this point on.
            if (replaceableBannerView != null) {
                replaceableBannerView.startExitAnimation();
            }
            LiveEffectBannerView bannerView = obtainBannerView(message);
            // Only banners that are real views can be added; otherwise false is returned and the
            // message stays at the queue head.
            if (bannerView instanceof View) {
                trackView.addView((View) bannerView);
                // An auto-hidden track is shown again as soon as it receives a banner.
                if (mTrackAutoGoneOnIdle && trackView.getVisibility() != VISIBLE) {
                    trackView.setVisibility(VISIBLE);
                }
                bannerView.setEffectMessage(message);
                // Registering the listener links this banner's later callbacks back to queue
                // consumption and removal.
                bannerView.setExitAnimationListener(mBannerViewExitAnimationListener);
                bannerView.startEnterAnimation();
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds to the nearest pixel: 44 dp at density 2.0 gives 88.5, truncated to 88, and 4 dp at
     * density 1.5 gives 6.5, truncated to 6.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A message whose id is already queued is merged into the existing entry, which keeps its
     * place in the queue, so one id never waits twice.
     */
    private void enqueueOrUpdateMessage(@NonNull LiveEffectMessage message) {
        LiveEffectMessage msg = findMessageFromQueueById(message.getId());
        if (msg != null) {
            msg.update(message);
        } else {
            mEffectMessageQueue.offer(message);
        }
    }

    /**
     * Returns the first child that has not started exiting; a track that is empty, or whose
     * children are all exiting, counts as idle.
     */
    @Nullable
    private LiveEffectBannerView findActiveBannerView(@NonNull ViewGroup container) {
        if (container.getChildCount() == 0) {
            return null;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            LiveEffectBannerView bannerView = container.getChildAt(i) != null ? (LiveEffectBannerView) container.getChildAt(i) : null;
            if (bannerView != null && !bannerView.hasExitAnimationStarted()) {
                return bannerView;
            }
        }
        return null;
    }

    @Nullable
    private LiveEffectBannerView findBannerViewFromTrackView(@NonNull String messageId) {
        int trackCount = getChildCount();
        for (int i = 0; i < trackCount; i++) {
            View trackView = getChildAt(i);
            if (trackView instanceof RelativeLayout) {
                int childCount = ((RelativeLayout) trackView).getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View childView = ((RelativeLayout) trackView).getChildAt(j);
                    LiveEffectBannerView bannerView = null;
                    if (childView instanceof LiveEffectBannerView) {
                        bannerView = (LiveEffectBannerView) childView;
                    }
                    if (bannerView != null && !bannerView.hasExitAnimationStarted()) {
                        LiveEffectMessage message = bannerView.getEffectMessage();
                        if (message != null && TextUtils.equals(message.getId(), messageId)) {
                            return bannerView;
                        }
                    }
                }
            }
        }
        return null;
    }

    @NonNull
    private Pair<RelativeLayout, LiveEffectBannerView> findIdleTrackViewAndReplaceableBannerView() {
        final int end;
        final int step;
        int childCount = getChildCount();
        if (mTrackReverseLayout) {
            end = -1;
            step = -1;
        } else {
            end = childCount;
            step = 1;
        }
        RelativeLayout retTrackView = null;
        LiveEffectBannerView replaceableBannerView = null;
        // With reverse layout and 2 tracks, i runs 1 then 0 and stops at -1; otherwise it runs 0
        // then 1 and stops at the child count.
        for (int i = (mTrackReverseLayout ? childCount - 1 : 0); i != end; i = i + step) {
            View childView = getChildAt(i);
            if (childView instanceof RelativeLayout) {
                RelativeLayout trackView = (RelativeLayout) childView;
                // 没有活跃的特效动画 view,表示该动画轨道空闲,可以进行后续特效展示
                LiveEffectBannerView activeBannerView = findActiveBannerView(trackView);
                if (activeBannerView == null) {
                    retTrackView = trackView;
                    break;
                }
                // 找到剩余展示时间最短的可替换的 view
                if (activeBannerView.isReplaceable()) {
                    if (replaceableBannerView == null) {
                        retTrackView = trackView;
                        replaceableBannerView = activeBannerView;
                    } else {
                        // On a tie the earlier track in scan order is kept, since only a strictly
                        // shorter time changes the choice.
                        if (activeBannerView.getRemainingShowDuration() < replaceableBannerView.getRemainingShowDuration()) {
                            retTrackView = trackView;
                            replaceableBannerView = activeBannerView;
                        }
                    }
                }
            }
        }
        return new Pair<>(retTrackView, replaceableBannerView);
    }

    @Nullable
    private LiveEffectMessage findMessageFromQueueById(@NonNull String messageId) {
        for (LiveEffectMessage message : mEffectMessageQueue) {
            if (TextUtils.equals(message.getId(), messageId)) {
                return message;
            }
        }
        return null;
    }

    private void init() {
        setOrientation(VERTICAL);
        installAnimationTrackView();
    }

    /**
     * Rebuilds the tracks from scratch, discarding any banners they held. A count of 0 leaves no
     * tracks, so every placement fails and messages stay queued.
     */
    private void installAnimationTrackView() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        for (int i = 0; i < mTrackMaxCount; i++) {
            RelativeLayout trackView = new RelativeLayout(getContext());
            trackView.setGravity(Gravity.CENTER_VERTICAL);
            // Each track spans the full width at the fixed track height. Only tracks after the
            // first get the spacing as top margin, so two 88 px tracks 8 px apart take 184 px.
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTrackHeight);
            if (i > 0) {
                layoutParams.topMargin = mTrackSpacing;
            }
            // With auto-hide on, tracks start hidden and become visible when a banner is added.
            trackView.setVisibility(mTrackAutoGoneOnIdle ? GONE : VISIBLE);
            // 自身的 addView 被屏蔽,轨道 view 只能通过父类添加
            super.addView(trackView, -1, layoutParams);
        }
    }

    @NonNull
    private LiveEffectBannerView obtainBannerView(@NonNull LiveEffectMessage message) {
        return mAdapter.onCreateView(message);
    }

    private void removeAllBannerView() {
        int trackCount = getChildCount();
        for (int i = 0; i < trackCount; i++) {
            View trackView = getChildAt(i);
            if (trackView instanceof ViewGroup) {
                ((ViewGroup) trackView).removeAllViews();
            }
        }
    }

    /**
     * Removes banners whose exit animation has ended or whose remaining show time has run out, so
     * the lookups that follow see only live banners.
     */
    private void removeAllDeadBannerView() {
        int trackCount = getChildCount();
        for (int i = 0; i < trackCount; i++) {
            View trackView = getChildAt(i);
            if (trackView instanceof RelativeLayout) {
                // Dead banners are collected first and removed afterwards, because removing while
                // indexing the children would shift the later ones.
                List<LiveEffectBannerView> deadBannerViews = new ArrayList<>();
                int childCount = ((RelativeLayout) trackView).getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View childView = ((RelativeLayout) trackView).getChildAt(j);
                    LiveEffectBannerView bannerView = null;
                    if (childView instanceof LiveEffectBannerView) {
                        bannerView = (LiveEffectBannerView) childView;
                    }
                    if (bannerView != null && (bannerView.hasExitAnimationEnded() || bannerView.getRemainingShowDuration() <= 0L)) {
                        deadBannerViews.add(bannerView);
                    }
                }
                for (LiveEffectBannerView bannerView : deadBannerViews) {
                    removeBannerViewFromTrack(bannerView);
                }
            }
        }
    }

    /**
     * Detaches the banner from whatever parent holds it, and hides that track once it is empty
     * when auto-hide is on. Failures are logged, not rethrown.
     */
    private void removeBannerViewFromTrack(@NonNull LiveEffectBannerView bannerView) {
        try {
            if (bannerView instanceof View) {
                ViewParent viewParent = ((View) bannerView).getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView((View) bannerView);
                    // 轨道已无子 view 时自动隐藏
                    if (mTrackAutoGoneOnIdle && ((ViewGroup) viewParent).getChildCount() == 0 && ((ViewGroup) viewParent).getVisibility() != GONE) {
                        ((ViewGroup) viewParent).setVisibility(GONE);
                    }
                }
            }
        } catch (Exception e) {
            TrackerLogger2.error("live", "effect_banner_track_layout")
                    .message("removeBannerViewFromTrack: exception " + e.getMessage())
                    .commit();
        }
    }

    /**
     * Handles only the queue head. The head is removed once a live banner with its id is updated
     * or a new banner is placed; otherwise it stays put, and later messages wait behind it.
     */
    private void tryConsumeQueueHeadMessage() {
        try {
            // onAttachedToWindow retries the queue once the layout is attached.
            if (!isAttachedToWindow()) {
                // 还未挂接到窗口,不能操作轨道 view 进行添加 view 或其他操作
                return;
            }
            LiveEffectMessage message = mEffectMessageQueue.peek();
            TrackerLogger2.info("live", "effect_banner_track_layout")
                    .message("tryConsumeQueueHeadMessage: " + message)
                    .commit();
            if (message != null) {
                // Dead banners are cleared first so expired ones neither match the id nor block a
                // track.
                removeAllDeadBannerView();
                LiveEffectBannerView bannerView = findBannerViewFromTrackView(message.getId());
                if (bannerView != null) {
                    bannerView.updateEffectMessage(message);
                    mEffectMessageQueue.poll();
                } else {
                    if (addBannerViewToTrack(message)) {
                        mEffectMessageQueue.poll();
                    }
                }
            }
        } catch (Exception e) {
            TrackerLogger2.error("live", "effect_banner_track_layout")
                    .message("tryConsumeQueueHeadMessage: exception " + e.getMessage())
                    .commit();
        }
    }

    /**
     * When detached, the message is only queued or merged. When attached with an empty queue, a
     * live banner with the same id is refreshed in place. Exceptions are logged, not thrown.
     */
    public void addEffectMessage(@NonNull LiveEffectMessage message) {
        try {
            TrackerLogger2.info("live", "effect_banner_track_layout")
                    .message("addEffectMessage: isAttachedToWindow=" + isAttachedToWindow() + " msg=" + message)
                    .commit();
            if (isAttachedToWindow()) {
                // 先将所有无效的 LiveEffectBannerView 移除
                removeAllDeadBannerView();
                LiveEffectBannerView bannerView = findBannerViewFromTrackView(message.getId());
                // 消息队列为空且轨道中已有相同 id 的 view 时,直接更新该 view
                if (mEffectMessageQueue.isEmpty() && bannerView != null) {
                    bannerView.updateEffectMessage(message);
                } else {
                    // A non-empty queue sends even a matching id through the queue, so it cannot
                    // jump ahead of messages already waiting.
                    enqueueOrUpdateMessage(message);
                    tryConsumeQueueHeadMessage();
                }
            } else {
                enqueueOrUpdateMessage(message);
            }
        } catch (Exception e) {
            TrackerLogger2.error("live", "effect_banner_track_layout")
                    .message("addEffectMessage: exception " + e.getMessage())
                    .commit();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Places at most the queue head after attaching; further queued messages follow as banner
        // callbacks fire.
        tryConsumeQueueHeadMessage();
    }

    public void setAdapter(@Nullable com.calteno.open.live.effects.LiveEffectBannerAnimationTrackLayout.Adapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Replaces the track settings and rebuilds the tracks, dropping any shown banners; the
     * auto-hide flag keeps the value read from XML.
     */
    public void setAnimationTrackInfo(int maxCount, int height, int spacing, boolean reverse) {
        mTrackMaxCount = maxCount;
        mTrackHeight = height;
        mTrackSpacing = spacing;
        mTrackReverseLayout = reverse;
        installAnimationTrackView();
    }

    /**
     * The returned banner is added to a track only if it is also an Android View.
     */
    public interface Adapter<T extends LiveEffectMessage> {
        @NonNull
        LiveEffectBannerView onCreateView(@NonNull T message);
    }
}
