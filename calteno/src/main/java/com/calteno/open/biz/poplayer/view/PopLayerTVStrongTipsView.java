/*
 * Shows a dismissible tip made of an image, a title and a close button, styled from a
 * PopLayerConfig2 payload and positioned next to a rectangle that arrives over EventBus. On attach
 * the view registers for two sticky events: a BooleanHolder that allows or blocks display, and a
 * RectHolder that sets the margins. handleStrongTipsData loads the first image with Glide, and
 * only a successful load schedules internalDisplay through a delayed runnable. internalDisplay
 * checks the show flag, the configured time range and the pop-layer service before it makes the
 * view visible, animates it in and places it. Closing through the button, the countdown or a
 * BoolFlag event hides the view and calls close on the base class.
 */
package com.calteno.open.biz.poplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.r.poplayer.view.BasePoplayerView;
import com.alibaba.android.r.poplayer.view.CloseReason;
import com.alibaba.poplayer.trigger.HuDongPopRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.service.module.event.poplayer.PopupEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.poplayer.IBizPopLayerService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnimResIds;
import unnamed.BoolFlag;
import unnamed.BooleanHolder;
import unnamed.CollectionUtils;
import unnamed.ColorIds;
import unnamed.ConfigItem2;
import unnamed.DimenResources;
import unnamed.DrawableResources;
import unnamed.DrawableUtils;
import unnamed.ElapsedWindow;
import unnamed.LayoutRes;
import unnamed.Logger;
import unnamed.PopLayerConfig2;
import unnamed.RectHolder;
import unnamed.ResHelper;
import unnamed.TimeUtils;
import unnamed.TrackerLogger;
import unnamed.ViewIds;

public class PopLayerTVStrongTipsView extends BasePoplayerView {
    private static final String TAG = PopLayerTVStrongTipsView.class.getSimpleName();
    // Delay before the very first display after the image has loaded
    private static final int FIRST_SHOW_ANIMATION_DELAY = 1000;
    // Delay before every later display
    private static final int SHOW_ANIMATION_DELAY = 200;
    private ViewGroup mRootView;
    private View mTipsView;
    private ImageView mTipsBtnClose;
    private ImageView mTipsImageView;
    private TextView mTipsTitle;
    /**
     * A single params object that is handed to addView for the inflated root, so later changes to
     * its margins followed by requestLayout move the tip.
     */
    private FrameLayout.LayoutParams mLayoutParams;
    private String mId;
    @Nullable
    private PopLayerConfig2 mPayload;
    /**
     * When true, the next successful display plays the entrance animation. It is cleared on
     * display and set again whenever the tip is hidden, so the animation runs once per appearance.
     */
    public boolean mEnableAnimation = true;
    /**
     * Null until init has run and again after destroyView; postDelayedDisplayRunnable does nothing
     * while it is null.
     */
    @Nullable
    private Runnable mInternalDisplayRunnable;
    /**
     * Rectangle from the last RectHolder event. It stays null until that event arrives, and while
     * it is null setLayoutParams does nothing.
     */
    private Rect mRect;
    /**
     * Last value received from the BooleanHolder event. internalDisplay returns early while it is
     * false.
     */
    private boolean canShow;

    /**
     * Width matches the parent and height wraps the content. Margins are filled in later from the
     * rectangle events.
     */
    public PopLayerTVStrongTipsView(@Nullable Context context) {
        super(context);
        mLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        mRect = null;
        canShow = true;
        setPenetrate(true);
    }

    @Override
    public void init(@NonNull Context context, @Nullable HuDongPopRequest request) {
        super.init(context, request);
        initView(context);
        // One runnable instance is kept so that removeCallbacks can cancel a pending display
        // before a new one is posted.
        mInternalDisplayRunnable = () -> internalDisplay();
    }

    private void initView(@NonNull Context context) {
        // Inflated without attaching so that addView can attach it with the shared mLayoutParams.
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes.layout_biz_poplayer_tv_strong_tips, this, false);
        addView(mRootView, mLayoutParams);
        mTipsView = mRootView.findViewById(ViewIds.rl_tips);
        mTipsBtnClose = (ImageView) mRootView.findViewById(ViewIds.btn_close);
        mTipsImageView = (ImageView) mRootView.findViewById(ViewIds.iv_image);
        mTipsTitle = (TextView) mRootView.findViewById(ViewIds.tv_title);
        setCloseClickListener();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getConfigItem() != null) {
            mId = getConfigItem().getId();
        }
        mPayload = getPayload();
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first. Because both location and show events are sticky, their latest values are
        // delivered right away on registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so a view attached later still gets the current state. False cancels any pending
     * display, re-arms the animation and hides the view. True reloads the stored payload, which
     * runs the load-and-display path again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void TVPopShowEvent(@NonNull BooleanHolder event) {
        canShow = event.enabled;
        if (!event.enabled) {
            removeCallbacks(mInternalDisplayRunnable);
            mEnableAnimation = true;
            setRootViewVisibility(false);
        } else if (mPayload != null) {
            handleStrongTipsData(mPayload);
        }
    }
    
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void TVLocationEvent(@NonNull RectHolder rectHolder) {
        mRect = rectHolder.rect;
        // The right margin is rect.right plus a small dimen. The left margin is a fixed dimen and
        // does not depend on the rectangle.
        mLayoutParams.rightMargin = mRect.right + ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_1);
        mLayoutParams.leftMargin = ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_16);
        requestLayout();
    }

    /**
     * Validates the payload, then starts the image load. Display only happens from the Glide
     * success callback. A null payload, an empty image list or an empty first URL closes the
     * pop-layer with INVALID_DATA.
     */
    public void handleStrongTipsData(PopLayerConfig2 payload) {
        if (payload == null) {
            TrackerLogger.info("poplayer", "tv_strong_tips").message("handlePayloadData: payload detail is null.").log();
            close(CloseReason.INVALID_DATA.getReason());
            return;
        }
        PopLayerConfig2.ImageItem2 imageItem = null;
        // Only the first image of the list is used.
        if (!CollectionUtils.isCollectionEmpty(payload.getImages())) {
            imageItem = (PopLayerConfig2.ImageItem2) payload.getImages().get(0);
        }
        if (imageItem == null || TextUtils.isEmpty(imageItem.getUrl())) {
            TrackerLogger.info("poplayer", "tv_strong_tips").message("is filtered because image is empty.").log();
            close(CloseReason.INVALID_DATA.getReason());
        } else {
            final PopLayerConfig2.ImageItem2 capturedImage = imageItem;
            // Corners are rounded by 2 dp after the centre crop. The placeholder colour shows
            // until the load finishes.
            Glide.with(mTipsImageView)
                    .asDrawable()
                    .placeholder(ColorIds.common_fg_light_color)
                    .load(imageItem.getUrl())
                    .transform(new CenterCrop(), new RoundedCorners(ResHelper.dpToPxInt(2.0F)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            close(CloseReason.INVALID_DATA.getReason());
                            TrackerLogger.info("poplayer", "tv_strong_tips").message("failed load image : " + capturedImage.getUrl()).log();
                            // Returning false lets Glide go on and handle the failure as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The first display waits longer than the later ones
                            if (ElapsedWindow.enabled) {
                                // The flag is static, so only the first successful load after it
                                // is set waits the longer delay. Any later load, in this or
                                // another instance, waits the shorter one.
                                ElapsedWindow.enabled = false;
                                postDelayedDisplayRunnable(FIRST_SHOW_ANIMATION_DELAY);
                            } else {
                                postDelayedDisplayRunnable(SHOW_ANIMATION_DELAY);
                            }

                            // False lets Glide set the drawable into mTipsImageView as usual.
                            return false;
                        }
                    }).into(mTipsImageView);
            // The title and colours are applied at once, before the image finishes loading.
            mTipsTitle.setText(payload.getTitle());
            // A colour string that Color.parseColor cannot read keeps the layout's default colours.
            try {
                // The three calls run in order, so one bad value skips the calls after it. A bad
                // title colour leaves all three at their defaults. A bad background colour, or a
                // null background config, still leaves the title and close button tinted.
                mTipsTitle.setTextColor(Color.parseColor(payload.getTitleColor()));
                mTipsBtnClose.setColorFilter(Color.parseColor(payload.getTitleColor()), PorterDuff.Mode.SRC_IN);
                mTipsView.setBackground(DrawableUtils.tintDrawable(ResHelper.getDrawable(DrawableResources.biz_poplayer_tv_tips_bg), Color.parseColor(payload.getBackgroundConfig().getColor())));
            } catch (RuntimeException ex) {
                TrackerLogger.error("poplayer", "tv_strong_tips").message("handleStrongTipsData: bad colour " + Logger.getStackTraceString(ex)).log();
            }
        }
    }

    private void setCloseClickListener() {
        mTipsBtnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithAnimation(CloseReason.CLICK_CLOSE);
            }
        });
    }

    /**
     * Not sticky, so only events posted while this view is registered reach it. An enabled flag
     * counts a read before closing. In every case the pop-layer closes with CLICK_JUMP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopupEvent(@NonNull BoolFlag popupEvent) {
        if (popupEvent.enabled) {
            increaseReadTimes();
        }
        close(CloseReason.CLICK_JUMP.getReason());
    }

    /**
     * Called for the countdown close. If the service says the tip should no longer show, it is
     * hidden at once without animation. If the service is missing or allows showing, the exit
     * animation runs first.
     */
    @Override
    public void autoClose() {
        if (!isClosed()) {
            IBizPopLayerService service = ServiceManager.instance.getService(IBizPopLayerService.class);
            if (service != null && !service.shouldShow(this)) {
                ElapsedWindow.setLastTimestamp(SystemClock.elapsedRealtime());
                innerClose(CloseReason.COUNT_DOWN);
            } else {
                closeWithAnimation(CloseReason.COUNT_DOWN);
            }
        } else {
            TrackerLogger.info("poplayer", "tv_strong_tips").message("autoClose: is closed.").log();
        }
    }

    /**
     * Records the close time first, then plays a 200 ms hide-to-the-right animation. innerClose
     * runs only when that animation ends.
     */
    private void closeWithAnimation(final CloseReason reason) {
        ElapsedWindow.setLastTimestamp(SystemClock.elapsedRealtime());
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimResIds.tips_hide_right);
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TrackerLogger.info("poplayer", "tv_strong_tips").message("will hide").log();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If destroyView has removed this listener, this end callback is not reached and
                // innerClose does not run.
                innerClose(reason);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRootView.startAnimation(animation);
    }


    /**
     * Counts a read, re-arms the entrance animation and hides the view at once.
     */
    private void innerClose(CloseReason reason) {
        TrackerLogger.info("poplayer", "tv_strong_tips").message("did hide").log();
        increaseReadTimes();
        mEnableAnimation = true;
        // close is posted rather than called, so it runs on a later main-loop pass after the view
        // has already been hidden.
        post(() -> {
            close(reason.getReason());
        });
        setRootViewVisibility(false);
    }

    /**
     * The animation listener is removed before clearing, so the end of a running hide animation
     * cannot reach innerClose after destruction. Nulling the runnable stops any later display from
     * being scheduled.
     */
    @Override
    public void destroyView() {
        super.destroyView();
        Animation runningAnimation = mRootView.getAnimation();
        if (runningAnimation != null) {
            runningAnimation.setAnimationListener(null);
        }
        mRootView.clearAnimation();
        removeCallbacks(mInternalDisplayRunnable);
        mInternalDisplayRunnable = null;
    }

    /**
     * Runs on the main thread after the image has loaded. It returns early while display is
     * blocked. It closes with INVALID_DATA when outside the time range, and with PAGE_COVER when
     * the service refuses or ElapsedWindow.isRecent() is true.
     */
    private void internalDisplay() {
        if (!canShow) {
            TrackerLogger.info("poplayer", "tv_strong_tips").message("internalDisplay: canShow = " + canShow).log();
            return;
        }
        if (!isValidDate()) {
            // The payload is dropped so that a later BooleanHolder(true) event cannot reload it.
            mPayload = null;
            TrackerLogger.info("poplayer", "tv_strong_tips").message("internalDisplay: payload valid date = false").log();
            close(CloseReason.INVALID_DATA.getReason());
            return;
        }

        IBizPopLayerService service = ServiceManager.instance.getService(IBizPopLayerService.class);
        if ((service != null && !service.shouldShow(this)) || ElapsedWindow.isRecent()) {
            TrackerLogger.info("poplayer", "tv_strong_tips").message("internalDisplay forbidden, activity is not resumed.").log();
            close(CloseReason.PAGE_COVER.getReason());
            return;
        }
        display(false);
        setRootViewVisibility(true);
        setLayoutParams();
        // Skipped when the view is shown again without having been hidden in between.
        if (mEnableAnimation) {
            mEnableAnimation = false;
            startTipsAnimation();
        }
        TrackerLogger.info("poplayer", "tv_strong_tips").message("is not filtered: " + mId).log();
    }

    /**
     * True only if the config has a time range with both bounds set and the current server time
     * lies inside it, with both ends included. For example, begin 100 and end 200 gives true at
     * 100 and 200, and false at 201, which is logged.
     */
    private boolean isValidDate() {
        if (getConfig() == null) {
            return false;
        }
        ConfigItem2.ItemConfig.TimeRange timeRange = getConfig().getTime();
        if (timeRange != null && timeRange.getBeginTime() != null && timeRange.getEndTime() != null) {
            long currentTime = TimeUtils.getCurrentServerTime();
            if (currentTime <= timeRange.getEndTime() && currentTime >= timeRange.getBeginTime()) {
                return true;
            } else {
                TrackerLogger.info("poplayer", "tv_strong_tips")
                        .message("isValidDate: EndTime = " + timeRange.getEndTime() + ",BeginTime = " + timeRange.getBeginTime() + ",CurrentTime = " + currentTime).log();
            }
        }
        return false;
    }

    /**
     * Posted so that this view's window position is read after the visibility change has been laid
     * out. The top margin turns rect.top into this view's own coordinates. For example, rect.top
     * 300, a dimen of 9 and this view at y 100 in the window give a topMargin of 209.
     */
    private void setLayoutParams() {
        if (mRect != null) {
            post(() -> {
                final int[] locationInWindow = new int[2];
                getLocationInWindow(locationInWindow);
                final int parentTop = locationInWindow[1];
                mLayoutParams.topMargin = mRect.top + ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_3) - parentTop;
                mLayoutParams.rightMargin = mRect.right + ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_1);
                mLayoutParams.leftMargin = ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_16);
                requestLayout();
                // Runs after the margins are set, so the reported bottom edge reflects the new
                // position.
                postPopupEvent();
            });
        }
    }

    /**
     * Toggles this whole container, not just mRootView, and uses GONE so the hidden tip takes no
     * layout space.
     */
    private void setRootViewVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    private void postDelayedDisplayRunnable(int delay) {
        if (mInternalDisplayRunnable != null) {
            // Any pending display is removed first, so repeated image loads leave only one
            // scheduled display.
            removeCallbacks(mInternalDisplayRunnable);
            postDelayed(mInternalDisplayRunnable, delay);
        }
    }

    /**
     * Entrance animation of 200 ms with deceleration. Its callbacks only log.
     */
    private void startTipsAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimResIds.tips_show_right);
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TrackerLogger.info("poplayer", "tv_strong_tips").message("will show: " + mId).log();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TrackerLogger.info("poplayer", "tv_strong_tips").message("did show: " + mId).log();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRootView.startAnimation(animation);
    }

    /**
     * Waits for the next layout pass of the root, then posts a sticky PopupEvent carrying the
     * tip's bottom edge in window coordinates.
     */
    private void postPopupEvent() {
        final ViewTreeObserver treeObserver = mRootView.getViewTreeObserver();
        if (treeObserver != null && treeObserver.isAlive()) {
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // The listener removes itself on its first call so that it fires only
                        // once. The observer is fetched again because the one captured earlier may
                        // no longer be alive.
                        ViewTreeObserver viewTreeObserver = mRootView.getViewTreeObserver();
                        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                        if (mRootView != null && PopLayerTVStrongTipsView.this.isAttachedToWindow()) {
                            int[] location = new int[2];
                            mRootView.getLocationInWindow(location);
                            int top = location[1];
                            int height = mRootView.getHeight();

                            // Only top is set, to the bottom edge of the root: a root at y 400
                            // with height 120 gives 520. The other fields of the Rect stay 0.
                            Rect bottom = new Rect();
                            bottom.top = top + height;

                            EventBus.getDefault().postSticky(new PopupEvent(bottom, 2));
                        }
                    } catch (Exception ex) {
                        TrackerLogger.error("poplayer", "tv_strong_tips").message("postPopupEvent:" + Logger.getStackTraceString(ex)).log();
                    }
                }
            });
        }
    }
}
