/*
 * Builds and drives the overlay shown on top of an immersive feed video. The overlay has a touch
 * layer for taps, double-tap likes, long presses and pinch scaling, and a cover container sized to
 * the video's aspect ratio that holds the top title and a centre full-screen button. It also has a
 * replay mask, a play icon, top and bottom gradient scrims, a bottom control widget, and a
 * sub-video strip placed beside the window's navigation button. The host constructs it, then calls
 * setVideoData, setImmersiveViewModel and bindVideoProvider; unBindVideoProvider unregisters the
 * listeners and releases the touch layer and bottom widget. Player callbacks then update
 * mCurrentPlayStatus, which works with the bottom widget's clear-screen and playback-control
 * modes, the screen orientation and the video's landscape and VR flags to decide what is visible.
 * The video being shown comes from getCurrentVideoData, which prefers the sub-video selected in
 * the strip over mVideoData.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.uc.business.bailing.ImmersiveVideoViewModel;
import com.alibaba.android.uc.business.bailing.TinyVideoSummaryDialogFragment;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.util.ImmersiveMuteSetting;
import com.alibaba.android.uc.business.bailing.util.ImmersivePlayerManager;
import com.bumptech.glide.Glide;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.gesture.GestureListener;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.tinyvideo.OnVideoPlayCompleteListener;
import com.calteno.open.torch.video.adapter.util.CNetWorkTipsManager;
import com.calteno.open.torch.video.adapter.widget.TouchLayer;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoProvider;

import java.util.Locale;

import unnamed.DrawableResourceIds;
import unnamed.ViewIds;
import unnamed.ResIntegers;
import unnamed.LayoutRes3;
import unnamed.StringResources2;
import unnamed.PlayerStateUtil2;
import unnamed.TrackerLogger2;
import unnamed.BaseVideoLayer;
import unnamed.VideoPlayUtils;
import unnamed.DefinitionTipsLayer;
import unnamed.PlayerLayerProvider;
import unnamed.DisplayUtils3;
import unnamed.StringUtils5;
import unnamed.ConfigSwitches;
import unnamed.FavoriteData;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.VrHelper;
import unnamed.SafeClickListener;
import unnamed.ColorResources24;
import unnamed.DimenResIds5;

/**
 * Receives position, buffer, play-state, seek, network-tip, loading and ready-to-show callbacks
 * through the PlayerCallBack interfaces, and DisplayStatus changes through StateChangedListener.
 * bindVideoProvider registers all of them.
 */
public class ImmersiveVideoControlView extends FrameLayout implements PlayerCallBack.PositionListener,
        PlayerCallBack.BufferChangedListener,
        PlayerCallBack.PlayStateChangedListener,
        View.OnClickListener,
        PlayerCallBack.SeekListener,
        PlayerCallBack.NetTipsListener,
        PlayerCallBack.LoadingListener,
        StateChangedListener,
        PlayerCallBack.PlayReadyToShowListener {
    /**
     * Upward offset in dp. It is converted with ResHelper.dpToPxInt and applied to landscape
     * covers, the replay button and the play icon so they sit above the centre.
     */
    public static final int ASPECT_RATIO_16_9_TOP_MARGIN = -50; // dp

    private static final String TAG = "VideoControlView";
    /**
     * Scale of the progress and buffer bars. A position/duration ratio maps to 0..1000, and a
     * buffer percentage of 0..100 is multiplied by 10.
     */
    private static final int MAX_PROGRESS = 1000;
    /**
     * Size in raw pixels, not dp, of the double-tap like animation. Half of it (150) is subtracted
     * from the tap point to centre the animation there.
     */
    private static final int IMMERSIVE_LIKE_SIZE = 300;
    /**
     * Upper limit for title lines. onLayout may lower it when the title would run under the
     * navigation button.
     */
    private static final int DEFAULT_TOP_TITLE_MAX_LINES = 3;

    /**
     * Handed to the bottom control widget at construction.
     */
    private IObserver mObserver;

    /**
     * Its current selection overrides mVideoData in getCurrentVideoData. It is removed from this
     * view on entering full screen and added back when returning to portrait mini screen.
     */
    private TinyVideoSubItemsWidget mSubVideoWidget;
    public ImmersiveBottomControlWidget mBottomControlWidget;
    private FrameLayout mContainer;
    public LinearLayout mFullScreenBtnContainer;
    private ConstraintLayout mCoverContainer;
    public FrameLayout mTopTitleContainer;
    private ImageView mCover;
    public TextView mTopTitleView;
    private ReplayMaskLayer mReplay;
    private ImageView mPlayIcon;
    /**
     * Mirrors whether the last reported status was Playing. It is recomputed at the end of
     * notifyPlayStateChanged and read by the play icon and onClick to choose between pause and
     * start.
     */
    private boolean mIsPlaying = false;
    /**
     * Written only by the play icon click handler.
     */
    private boolean mIsPaused = false;
    private TouchLayer mTouchLayer;
    /**
     * The feed item. It must be set through setVideoData before the view is attached or laid out,
     * because onAttachedToWindow, isMixDoc and the visibility helpers dereference it.
     */
    private VideoData mVideoData;

    private FrameLayout mControlIconContainer;
    @Nullable
    private View mTopBg;
    @Nullable
    private View mBottomBg;
    @Nullable
    private IVideoProvider mVideoProvider;

    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * When false, notifyPositionChanged still records the duration but stops moving the progress
     * bar.
     */
    private boolean mEnableProgress = true;
    @NonNull
    private PlayerStateData.PlayStatus mCurrentPlayStatus = PlayerStateData.PlayStatus.Unknown;

    @NonNull
    private ImmersivePlayerManager mPlayManager;

    /**
     * Compared against the new configuration in onConfigurationChanged to detect a real
     * orientation flip.
     */
    private int mCurrentOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Static buffer that every instance shares for getLocationInWindow results. It is read right
     * after each fill.
     */
    private static int[] sTmpLocation = new int[2];

    /**
     * Screen width from resources at construction or at the last configuration change.
     * onAttachedToWindow compares it against the current width.
     */
    private int mScreenWidth;
    /**
     * Must be set before playback reaches Playing and before the title is clicked, because both
     * paths call it without a null check.
     */
    private ImmersiveVideoViewModel mImmersiveViewModel;

    /**
     * The views are created here while mVideoProvider is still null. The orientation is captured
     * now so that onConfigurationChanged can detect the first flip.
     */
    public ImmersiveVideoControlView(@NonNull Context context, @NonNull ImmersivePlayerManager playerManager, IObserver listener) {
        super(context);
        mPlayManager = playerManager;
        mObserver = listener;
        mCurrentOrientation = getResources().getConfiguration().orientation;
        mScreenWidth = DisplayUtils3.getResourcesWidth();
        createViews();
    }

    /**
     * 根据视频宽高比调整封面布局
     */
    @SuppressLint("DefaultLocale")
    private void adjustCoverLayoutByVideoAspectRatio() {
        // Nothing can be adjusted until createViews has found the cover image.
        if (mCover == null) {
            return;
        }
        VideoData videoData = getCurrentVideoData();
        final int videoWidth = videoData.videoWidth;
        final int videoHeight = videoData.videoHeight;
        // Both dimensions must be positive. This prevents a division by zero in the ratio, and
        // otherwise the previous layout is kept.
        if (videoWidth > 0 && videoHeight > 0) {
            int deviceWidth = DisplayUtils3.getMinScreenSide();
            // Only videos wider than tall are lifted by the -50dp offset; portrait and square
            // videos stay at 0.
            int translationY = videoData.videoWidth > videoData.videoHeight ? ResHelper.dpToPxInt(ASPECT_RATIO_16_9_TOP_MARGIN) : 0;
            String log = "adjust by video, video W:H=" + (float) videoWidth / videoHeight + ", " + videoWidth + ":" + videoHeight;
            if (videoData.thumbnail != null) {
                log += ", cover:" + (float) videoData.thumbnail.width / videoData.thumbnail.height
                        + ", " + videoData.thumbnail.width + ":" + videoData.thumbnail.height;
            }
            log += ", isVR:" + videoData.isVr +
                    ", title:" + mVideoData.title +
                    ", deviceWidth:" + deviceWidth +
                    ", translationY:" + translationY;
            ImmersiveLogger.d(TAG, log);

            View videoLayout = findViewById(ViewIds.f_cover_wrapper);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) videoLayout.getLayoutParams();
            // ConstraintLayout reads this as a width:height ratio. For example, 1920x1080 gives
            // "1.777778:1". Locale.US keeps a dot as the decimal separator on every device locale.
            lp.dimensionRatio = String.format(Locale.US, "%f:1", (float) videoData.videoWidth / videoData.videoHeight);
            videoLayout.setLayoutParams(lp);

            // The shift goes on the whole container rather than on the wrapper, so
            // getCoverRectInWindow and onLayout add it back when they compute positions.
            mCoverContainer.setTranslationY(translationY);
        }
    }

    /**
     * Children are added in z-order, bottom to top: touch layer, then the container holding the
     * cover, control icons, scrims and bottom widget, and finally the sub-video strip directly on
     * this view.
     */
    private void createViews() {
        initTouchLayer();
        addView(mTouchLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mContainer = new FrameLayout(getContext());
        addView(mContainer, new FrameLayout.LayoutParams(-1, -1));

        // init cover container
        mCoverContainer = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(LayoutRes3.tiny_video_cover, null, false);

        // The layout was inflated without a root, so these MATCH_PARENT params replace the ones it
        // would have taken from a parent.
        LayoutParams coverContainerLayoutParams = new LayoutParams(-1, -1);
        mContainer.addView(mCoverContainer, coverContainerLayoutParams);

        mCover = mCoverContainer.findViewById(ViewIds.iv_tiny_video_cover);
        mTopTitleContainer = mCoverContainer.findViewById(ViewIds.f_top_title_container);
        mTopTitleView = mTopTitleContainer.findViewById(ViewIds.tv_top_title);
        mTopTitleView.setTypeface(FontLoader.getBoldTypeface());
        // A title tap opens the summary dialog through onClickTopTitleView.
        mTopTitleView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onClickTopTitleView();
            }
        });

        mFullScreenBtnContainer = mCoverContainer.findViewById(ViewIds.ll_fullscreen_container);
        // Starts hidden; the visibility helpers and onLayout decide later whether it shows.
        mFullScreenBtnContainer.setVisibility(View.GONE);
        mFullScreenBtnContainer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onFullScreenBtnClick();
            }
        });

        mControlIconContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new LayoutParams(-1, -1);
        mContainer.addView(mControlIconContainer, layoutParams);

        mReplay = new ReplayMaskLayer(getContext());
        mReplay.setBackgroundColor(ResHelper.getColor(ColorResources24.common_black_40_color));
        mReplay.setVisibility(View.GONE);
        // The replay view is raised by the same offset as the play icon, but only when its params
        // support margins.
        if (mReplay.getReplayView().getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) mReplay.getReplayView().getLayoutParams()).topMargin = ResHelper.dpToPxInt(ASPECT_RATIO_16_9_TOP_MARGIN);
        }
        mReplay.getReplayView().setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // While the status is still Completed, hideReplay does nothing. The mask then
                // disappears through showPlayIcon once the player reports a later status outside
                // clear-screen mode.
                hideReplay();
                if (mVideoProvider != null) {
                    mVideoProvider.replay();
                }
            }
        });
        LayoutParams lp = new LayoutParams(-1, -1);
        lp.gravity = Gravity.CENTER;
        mControlIconContainer.addView(mReplay, lp);

        // mVideoProvider is always null during construction, so both scrims are always created
        // here. bindVideoProvider later hides them for special sources.
        if (mVideoProvider == null || !VideoPlayUtils.hasSpecialSource(mVideoProvider.getVideoEnv())) {
            View topBg = new View(getContext());
            LayoutParams topBgLp = new LayoutParams(-1, ResHelper.getDimenAsInt(DimenResIds5.infoflow_common_dimen_80));
            topBgLp.gravity = Gravity.TOP;
            initTopBg(topBg);
            mContainer.addView(topBg, topBgLp);
            mTopBg = topBg;
        }

        if (mVideoProvider == null || !VideoPlayUtils.hasSpecialSource(mVideoProvider.getVideoEnv())) {
            View bottomBg = new View(getContext());
            LayoutParams bottomBgLp = new LayoutParams(-1, ResHelper.getDimenAsInt(DimenResIds5.infoflow_common_dimen_283));
            bottomBgLp.gravity = Gravity.BOTTOM;
            initBottomBg(bottomBg);
            mContainer.addView(bottomBg, bottomBgLp);
            mBottomBg = bottomBg;
        }

        mBottomControlWidget = new ImmersiveBottomControlWidget(getContext(), mObserver);
        // Matches MAX_PROGRESS so that the values computed in notifyPositionChanged and
        // notifyBufferChanged fit the bar.
        mBottomControlWidget.setMax(MAX_PROGRESS);
        // When the bottom widget switches mode, the centre icons are cleared and the sub-video
        // strip is shown again for multi-video items.
        mBottomControlWidget.setSwitchModeListener(() -> {
            hidePlayIcon();
            hideReplay();
            showSubVideosWidgetIfNeed();
        });

        LayoutParams bottomControlWidgetLayoutParam = new LayoutParams(-1, -2);
        bottomControlWidgetLayoutParam.gravity = Gravity.BOTTOM;
        mContainer.addView(mBottomControlWidget, bottomControlWidgetLayoutParam);

        final int iconSize = ResHelper.getDimenAsInt(DimenResIds5.infoflow_common_dimen_54);
        mPlayIcon = new ImageView(getContext());
        // The id lets player code find this view by PlayerViewId.
        mPlayIcon.setId(PlayerViewId.VIDEO_CONTROL_VIEW_PLAY_BTN);

        mPlayIcon.setOnClickListener(v -> {
            if (mVideoProvider == null) return;
            if (mIsPlaying) {
                mVideoProvider.pause();
                mIsPaused = true;
            } else {
                mVideoProvider.start();
                // Starting from the icon passes NetWorkLock and NetWorkUnLock to
                // PlayerStateUtil2.updateNetWorkLockStatus for the current video environment.
                PlayerStateUtil2.updateNetWorkLockStatus(mVideoProvider.getVideoEnv(), PlayerExtendStateData.NetWorkLockStatus.NetWorkLock,
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock);
                mIsPaused = false;
            }
        });

        Drawable icon = ResHelper.getColoredDrawable(DrawableResourceIds.icon_c_play, ColorResources24.common_white_30_color);
        mPlayIcon.setImageDrawable(icon);
        mPlayIcon.setVisibility(View.GONE);
        LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
        iconLayoutParams.gravity = Gravity.CENTER;
        iconLayoutParams.topMargin = ResHelper.dpToPxInt(ASPECT_RATIO_16_9_TOP_MARGIN);
        mControlIconContainer.addView(mPlayIcon, iconLayoutParams);

        mSubVideoWidget = new TinyVideoSubItemsWidget(getContext());
        // The strip is one title bar high and anchored to the end edge.
        LayoutParams lpSubVideo = new LayoutParams(-1, ResHelper.getDimenAsInt(DimenResIds5.titlebar_default_height));

        lpSubVideo.gravity = Gravity.END;
        Rect rect = getNavigationBtnRectInWindow();
        if (rect != null) {
            // Aligns the strip's top with the navigation button's top and indents it by the
            // button's width, so the strip sits beside the button.
            lpSubVideo.topMargin = rect.top;
            lpSubVideo.leftMargin = rect.width();
        } else {
            // 布局完成后再根据导航按钮位置调整
            getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect rect = getNavigationBtnRectInWindow();
                    if (rect != null) {
                        lpSubVideo.topMargin = rect.top;
                        lpSubVideo.leftMargin = rect.width();
                        mSubVideoWidget.setLayoutParams(lpSubVideo);

                        mLayoutListener = null;
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        // Added to this view directly rather than to mContainer, which is why notifyStateChanged
        // and onConfigurationChanged can remove and re-add it on its own.
        addView(mSubVideoWidget, lpSubVideo);
    }

    @NonNull
    private Rect getNavigationBtnRectInWindow() {
        Rect rect = null;
        Activity activity = (Activity) getContext();
        View btnNavigation = activity.getWindow().getDecorView().findViewById(ViewIds.btn_navigation);
        if (btnNavigation != null) {
            btnNavigation.getLocationInWindow(sTmpLocation);
            if (sTmpLocation[1] > 0 && btnNavigation.getWidth() > 0) {
                rect = new Rect(
                        0,
                        sTmpLocation[1], btnNavigation.getWidth(), sTmpLocation[1] + btnNavigation.getHeight());
            }
        } else {
            // A missing button is reported through AssertUtil.failWith.
            AssertUtil.failWith("btn_navigation not exist in Activity:" + getContext());
        }
        if (rect == null) {
            int statusBarHeight = SystemUtil.getStatusBarHeight(getContext());
            int btnSize = ResHelper.getDimenAsInt(DimenResIds5.titlebar_default_height);
            rect = new Rect(0, statusBarHeight, btnSize, statusBarHeight + btnSize);
        }
        return rect;
    }

    /**
     * The gesture mode changes only if the player callback accepted the long-press start, and that
     * acceptance is returned to the touch layer.
     */
    private boolean handleLongPress() {
        if (mVideoProvider == null) return false;
        boolean success = mVideoProvider.getPlayerCallBackNonNull().dispatchLongPressStart();
        if (success) {
            switchGestureMode(GestureMode.LONG_PRESS);
        }
        return success;
    }

    /**
     * Ending always restores GestureMode.NONE and reports the gesture as handled, whatever the
     * dispatch returns.
     */
    private boolean handleLongPressEnd() {
        if (mVideoProvider == null) return false;
        mVideoProvider.getPlayerCallBackNonNull().dispatchLongPressEnd();
        switchGestureMode(GestureMode.NONE);
        return true;
    }

    /**
     * Only landscape non-VR videos ever show the centre button, so only that case needs hiding.
     */
    private void hideCenterFullScreenBtnIfNeed() {
        VideoData videoData = getCurrentVideoData();
        if (videoData.isLandScapeVideo() && !videoData.isVr) {
            mFullScreenBtnContainer.setVisibility(View.GONE);
        }
    }

    private void hidePlayIcon() {
        if (mPlayIcon != null && mPlayIcon.getVisibility() != View.GONE) {
            mPlayIcon.setVisibility(View.GONE);
        }
    }

    private void hideReplay() {
        // Never hides the mask while the status is Completed, so the replay prompt stays after
        // playback ends.
        if (mReplay != null && mReplay.getVisibility() != View.GONE && mCurrentPlayStatus != PlayerStateData.PlayStatus.Completed) {
            mReplay.setVisibility(View.GONE);
        }
    }

    private void hideTopTitleIfNeed() {
        VideoData videoData = getCurrentVideoData();
        // Mix-doc items are skipped here, matching showTopTitleIfNeed, which never shows their
        // title.
        if (videoData.isLandScapeVideo() && !videoData.isVr && !isMixDoc()) {
            mTopTitleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The gradient runs bottom to top, from black at alpha_80 to transparent, behind the bottom
     * controls.
     */
    private void initBottomBg(View bottomBgView) {
        int[] colors = {
                ResHelper.getColorWithAlpha(ResIntegers.alpha_80, ColorResources24.common_default_black_color),
                ResHelper.getColorWithAlpha(ResIntegers.alpha_0, ColorResources24.common_default_translate)
        };

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        bottomBgView.setBackground(gradientDrawable);
    }

    private void initPlayerDefinitionTipsView() {
        // On first bind this moves the definition tips view back into mControlIconContainer when
        // the player is not full screen.
        restorePLayerDefinitionTipsView();
    }

    /**
     * The gradient runs top to bottom, from black at alpha_60 to transparent, behind the top area.
     */
    private void initTopBg(View topBgView) {
        int[] colors = {
                ResHelper.getColorWithAlpha(ResIntegers.alpha_60, ColorResources24.common_default_black_color),
                ResHelper.getColorWithAlpha(ResIntegers.alpha_0, ColorResources24.common_default_translate)
        };

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        topBgView.setBackground(gradientDrawable);
    }

    private void initTouchLayer() {
        mTouchLayer = new TouchLayer(getContext());
        mTouchLayer.setGestureListener(new GestureListener() {
            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
                ImmersiveLogger.d(TAG, "oneClick rawX=" + event.getRawX() + " raxY=" + event.getRawY());
                if (mBottomControlWidget != null) {
                    // Passing the current mode flips it: true leaves playback-control mode and
                    // false enters it (see switchControlMode).
                    switchControlMode(mBottomControlWidget.isPlaybackControlMode());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent event) {
                ImmersiveLogger.d(TAG, "doubleClick x = " + event.getX() + " y = " + event.getY());
                // 播放控制模式的时候不允许双击点赞
                if (mVideoData == null || !mVideoData.likeEnable || isPlaybackControlMode()) {
                    return false;
                }
                ImmersiveBottomControlWidget bottomControlWidget = mBottomControlWidget;
                if (bottomControlWidget != null) {
                    // Triggers the like through the bottom widget, then overlays an animation. For
                    // example, a tap at (500, 800) places the 300px view at margins 350 and 650.
                    bottomControlWidget.performLikeClick();
                    ThemeLottieView likeView = new ThemeLottieView(getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(IMMERSIVE_LIKE_SIZE, IMMERSIVE_LIKE_SIZE);
                    lp.leftMargin = (int) event.getX() - IMMERSIVE_LIKE_SIZE / 2;
                    lp.topMargin = (int) event.getY() - IMMERSIVE_LIKE_SIZE / 2;
                    likeView.setLayoutParams(lp);
                    mTouchLayer.addView(likeView);

                    // The downloaded effect is used only when the switch is on and the item's like
                    // data names a double-click animation. Its composition must already be cached
                    // in the bottom widget; if it is not, only an error is reported and no
                    // animation starts.
                    if (ConfigSwitches.isLikeEffectDownloadEnabled() && mVideoData.liked != null && !(TextUtils.isEmpty(mVideoData.liked.doubleClickActiveLottie))) {
                        if(mBottomControlWidget.getDoubleClickLottie() != null) {
                            likeView.setComposition(mBottomControlWidget.getDoubleClickLottie());
                            likeView.playAnimation();
                        }else{
                            // BottomControlWidget中没有缓存的双击动画，仅上报
                            TrackerLogger2.error("feeds", "like_info").message("Didn't find DoubleClickLottie.").commit();
                        }
                    } else {
                        // Otherwise the bundled asset animation plays.
                        setAndPlayAnimation(likeView);
                    }
                    likeView.addAnimatorListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ImmersiveLogger.d(TAG, "onAnimationEnd");
                                    super.onAnimationEnd(animation);
                                    // Removes the overlay once its animation ends, without
                                    // requesting a new layout pass.
                                    mTouchLayer.removeViewInLayout(likeView);
                                }
                            });
                    return true;
                }
                return false;
            }

            @Override
            public boolean onLongPress(@NonNull MotionEvent event, boolean onOff) {
                ImmersiveLogger.d(TAG, "onLongPress=" + onOff);
                // onOff is true at long-press start and false at its end.
                return onOff ? handleLongPress() : handleLongPressEnd();
            }

            @Override
            public boolean onLongPressScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                ImmersiveLogger.d(TAG,
                        "e1=[" + e1.getX() + ", " + e1.getY() + "], e2=[" + e2.getX() + ", " + e2.getY() + "], e1-e2=[" + (e1.getX() - e2.getX()) + ", " + (e1.getY() - e2.getY()) + "]"
                                + ", distanceX=" + distanceX + ", distanceY=" + distanceY);

                if (mVideoProvider == null) return false;
                // Scrolls during a long press go to the player callback, and its result decides
                // whether the event is consumed.
                return mVideoProvider.getPlayerCallBackNonNull().dispatchLongPressScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public void onScaleMode(boolean start) {
                // A pinch start enters SCALE and a pinch end returns to NONE, which restores the
                // hidden controls.
                switchGestureMode(start ? GestureMode.SCALE : GestureMode.NONE);
            }
        });
    }


    private boolean isClearScreenMode() {
        // Reports false when the bottom widget is missing; isPlaybackControlMode does the same.
        return mBottomControlWidget != null && mBottomControlWidget.isClearScreenMode();
    }

    private boolean isMixDoc() {
        // Reads the top-level item, not the selected sub-video, and needs mVideoData to be set.
        return mVideoData.isMixDoc();
    }

    private boolean isPlaybackControlMode() {
        return mBottomControlWidget != null && mBottomControlWidget.isPlaybackControlMode();
    }

    private void onClickTopTitleView() {
        // Only FragmentActivity hosts can show the dialog. The view model is marked as waiting for
        // the dialog before it is shown, and the dialog uses the top-level item id.
        if (getContext() instanceof FragmentActivity) {
            mImmersiveViewModel.setWaitingDialogPresent(true);
            TinyVideoSummaryDialogFragment fragment = TinyVideoSummaryDialogFragment.newInstance(mVideoData.id);
            fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "summary_detail_dialog");
        }
    }

    private void onFullScreenBtnClick() {
        if(mVideoProvider != null) {
            if (mVideoProvider.getVideoSource() != null) {
                FavoriteData favoriteData = mVideoProvider.getVideoSource().getConfig();
                // If the provider's source config names a different item, the click is ignored so
                // that another item's video does not go full screen.
                if (favoriteData != null && !StringUtils5.equals(favoriteData.itemId, mVideoData.id)) {
                    ImmersiveLogger.d(TAG, "full screen btn click but current video not itself.");
                    return;
                }
            }
            mVideoProvider.switchScreen(true);
            // After switching, hover status HoverOn is recorded in the video environment.
            PlayerStateUtil2.updateHoverStatus(mVideoProvider.getVideoEnv(), PlayerExtendStateData.HoverStatus.HoverOn);
        }
    }

    private void registerPlayerCallBackListener() {
        if (mVideoProvider == null) return;
        if (mVideoProvider.getPlayerCallBack() != null) {
            // Registers for player callbacks and for DisplayStatus changes;
            // unRegisterPlayerCallBackListener mirrors both.
            mVideoProvider.getPlayerCallBack().registerListener(this);
        }
        if (mVideoProvider.getVideoEnv() != null) {
            mVideoProvider.getVideoEnv().getStateManager().registerListener(PlayerExtendStateData.DisplayStatus.class, this);
        }
    }

    private void resetSeekingState() {
        if (mBottomControlWidget != null) {
            // Clears the bottom widget's seeking flag so that notifyPositionChanged moves the bar
            // again.
            mBottomControlWidget.setSeeking(false);
        }
    }

    private void restorePLayerDefinitionTipsView() {
        // Only applies in mini screen. It moves the definition tips view from the player's
        // foreground layer back into mControlIconContainer, undoing
        // tryBindPlayerDefinitionTipsViewToPlayer.
        if (mControlIconContainer != null && mVideoProvider != null && !mVideoProvider.isFullScreen()) {
            View viewInPlayerLayer = tryFindPlayerDefinitionTipsViewIfNeed();
            if (viewInPlayerLayer != null) {
                ViewParent parent = viewInPlayerLayer.getParent();
                if (!(parent instanceof ViewGroup)) {
                    return;
                }

                if (mControlIconContainer != null && parent != mControlIconContainer) {
                    ImmersiveLogger.d(TAG, "restore playerDefinitionTipsView widget after back to mini screen.");
                    ((ViewGroup) parent).removeView(viewInPlayerLayer);
                    mControlIconContainer.addView(viewInPlayerLayer);
                }
            }
        }
    }

    private void setAndPlayAnimation(ThemeLottieView likeView) {
        // Plays the bundled like animation from the assets JSON and its images folder.
        likeView.setAnimation("immersive_like_data.json");
        likeView.setImageAssetsFolder("images");
        likeView.playAnimation();
    }

    private void setTopTitleAndFullScreenBtnVisibility() {
        VideoData videoData = getCurrentVideoData();
        // Uses the live configuration rather than mCurrentOrientation. Only a portrait screen
        // showing a landscape non-VR video can show the title and button; every other case hides
        // both.
        if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && videoData.isLandScapeVideo() && !videoData.isVr)) {
            if (TextUtils.isEmpty(mVideoData.title)
                    || isMixDoc()) {
                mTopTitleContainer.setVisibility(View.GONE);
            } else {
                // The container is shown only outside clear-screen mode, playback-control mode and
                // Error, but the text itself is always made visible.
                if (!isClearScreenMode() && !mBottomControlWidget.isPlaybackControlMode()
                        && mCurrentPlayStatus != PlayerStateData.PlayStatus.Error) {
                    mTopTitleContainer.setVisibility(VISIBLE);
                }
                mTopTitleView.setVisibility(VISIBLE);
            }

            // This branch can only show the button. It leaves the button as it is when one of
            // these modes is active.
            if (!isClearScreenMode() && !mBottomControlWidget.isPlaybackControlMode()
                    && mCurrentPlayStatus != PlayerStateData.PlayStatus.Error) {
                mFullScreenBtnContainer.setVisibility(VISIBLE);
            }
        } else {
            mTopTitleContainer.setVisibility(GONE);
            mFullScreenBtnContainer.setVisibility(GONE);
        }
    }

    private void showCenterFullScreenBtnIfNeed() {
        VideoData videoData = getCurrentVideoData();
        // Applies the same landscape, non-VR, non-error and non-clear-screen conditions as the
        // portrait branch of setTopTitleAndFullScreenBtnVisibility, but without checking
        // orientation.
        if (videoData.isLandScapeVideo() && !videoData.isVr
                && mCurrentPlayStatus != PlayerStateData.PlayStatus.Error
                && !isClearScreenMode()) {
            mFullScreenBtnContainer.setVisibility(VISIBLE);
        }
    }

    private void showOrHideTouchLayer(boolean isShow) {
        if (mTouchLayer != null) {
            mTouchLayer.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * The icon changes only in playback-control mode. Playing sets the pause drawable and hides
     * the icon; any other status shows the play drawable. The replay mask is then hidden unless
     * the status is Completed.
     */
    private void showPlayIcon(PlayerStateData.PlayStatus status) {
        if (mPlayIcon != null) {
            if (isPlaybackControlMode()) {
                Drawable iconDrawable = ResHelper.getColoredDrawable(status == PlayerStateData.PlayStatus.Playing ? DrawableResourceIds.icon_c_pause : DrawableResourceIds.icon_c_play,
                        ColorResources24.common_white_30_color);
                mPlayIcon.setImageDrawable(iconDrawable);
                mPlayIcon.setVisibility(status == PlayerStateData.PlayStatus.Playing ? GONE : VISIBLE);
            }
        }
        hideReplay();
    }

    private void showTopTitleIfNeed() {
        VideoData videoData = getCurrentVideoData();
        // Mix-doc items and items with an empty title never get the title shown here.
        if (videoData.isLandScapeVideo() && !videoData.isVr
                && mCurrentPlayStatus != PlayerStateData.PlayStatus.Error
                && !isMixDoc() && !isClearScreenMode()) {
            if (!TextUtils.isEmpty(mVideoData.title)) {
                mTopTitleContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * true leaves playback-control mode: the sub-video strip shows and the centre icons are
     * cleared. false enters it: the strip hides and either the replay mask (when Completed) or the
     * play icon appears.
     */
    private void switchControlMode(boolean isPlaybackControlMode) {
        if (mBottomControlWidget != null) {
            if (isPlaybackControlMode) {
                showSubVideosWidgetIfNeed();
                mBottomControlWidget.switchControlMode(false);
                hidePlayIcon();
                hideReplay();
            } else {
                hideSubVideosWidgetIfNeed();
                mBottomControlWidget.switchControlMode(true);
                if (mCurrentPlayStatus == PlayerStateData.PlayStatus.Completed) {
                    showReplay();
                } else {
                    showPlayIcon(mCurrentPlayStatus);
                }
            }
        }
    }

    /**
     * 切换手势状态下需要隐藏/显示或者不该变的控件
     *
     * @param mode 手势模式
     */
    private void switchGestureMode(@NonNull GestureMode mode) {
        if (mBottomControlWidget != null) {
            mBottomControlWidget.switchGestureMode(mode);
            // SCALE and LONG_PRESS both hide the overlays. NONE restores them, and the replay mask
            // takes the play icon's place after completion.
            boolean isLongPress = mode == GestureMode.SCALE || mode == GestureMode.LONG_PRESS;

            if (isLongPress) { // 长按以及双指放大缩小
                hideTopTitleIfNeed();
                hideCenterFullScreenBtnIfNeed();
                hideSubVideosWidgetIfNeed();
                hidePlayIcon();
            } else {
                showTopTitleIfNeed();
                showCenterFullScreenBtnIfNeed();
                showSubVideosWidgetIfNeed();
                if (mCurrentPlayStatus == PlayerStateData.PlayStatus.Completed) {
                    showReplay();
                } else {
                    showPlayIcon(mCurrentPlayStatus);
                }
            }

        }
    }

    private void tryBindPlayerDefinitionTipsViewToPlayer() {
        // On entering full screen, moves the definition tips view from mControlIconContainer into
        // the player's foreground layer. The move happens only when the layer's view is a
        // ViewGroup and the tips view currently sits in mControlIconContainer.
        BaseVideoLayer foregroundLayerView = tryFindTinyVideoPlayerForegroundLayerIfNeed();
        if (mControlIconContainer != null && foregroundLayerView != null) {
            View foregroundLayerViewView = foregroundLayerView.getView();
            if (!(foregroundLayerViewView instanceof ViewGroup)) {
                return;
            }
            ViewGroup foregroundLayerViewAsRealLayoutView = (ViewGroup) foregroundLayerViewView;
            View viewInControlIconContainer = tryFindPlayerDefinitionTipsViewIfNeed();
            if (viewInControlIconContainer != null) {
                ViewParent parent = viewInControlIconContainer.getParent();
                if (!(parent instanceof ViewGroup)) {
                    return;
                }

                if (mControlIconContainer != null && parent == mControlIconContainer) {
                    ImmersiveLogger.d(TAG, "try add playerDefinitionTipsView widget to tinyVideoPlayerForegroundLayerView");
                    mControlIconContainer.removeView(viewInControlIconContainer);

                    foregroundLayerViewAsRealLayoutView.addView(viewInControlIconContainer);
                }
            }
        }
    }

    @Nullable
    private View tryFindPlayerDefinitionTipsViewIfNeed() {
        BaseVideoLayer foregroundLayerView = tryFindTinyVideoPlayerForegroundLayerIfNeed();
        if (foregroundLayerView == null) {
            return null;
        }
        // Looks up the tips layer inside the provider's foreground layer, which is a
        // PlayerLayerProvider obtained as a view controller.
        DefinitionTipsLayer definitionTipsLayer = (DefinitionTipsLayer) foregroundLayerView.findSelf(DefinitionTipsLayer.class);
        if (definitionTipsLayer != null) {
            return definitionTipsLayer.getView();
        }
        return null;
    }

    @Nullable
    private PlayerLayerProvider tryFindTinyVideoPlayerForegroundLayerIfNeed() {
        if (mVideoProvider != null) {
            // Returns null when no provider is bound, so both tips-view moves become no-ops.
            return mVideoProvider.findViewController(PlayerLayerProvider.class);
        }
        return null;
    }

    private void unRegisterPlayerCallBackListener() {
        if (mVideoProvider == null) return;
        if (mVideoProvider.getPlayerCallBack() != null) {
            mVideoProvider.getPlayerCallBack().unregisterListener(this);
        }
        if (mVideoProvider.getVideoEnv() != null) {
            mVideoProvider.getVideoEnv().getStateManager().unRegisterListener(PlayerExtendStateData.DisplayStatus.class, this);
        }
        // Besides unregistering, this also releases the touch layer and the bottom widget.
        if (mTouchLayer != null) {
            mTouchLayer.release();
        }
        if (mBottomControlWidget != null) {
            mBottomControlWidget.release();
        }
    }

    private void videoTouchScaleStop() {
        if (mVideoProvider != null && mVideoProvider.getPlayerCallBack() != null) {
            // Tells the player that touch scaling has stopped. It is used when the replay mask
            // appears.
            mVideoProvider.getPlayerCallBack().dispatchVideoTouchScaleStop();
        }
    }

    /**
     * Order matters: the listeners are registered before the bottom widget and the touch layer
     * receive the provider. Scrims are hidden for special sources. The tips view is pulled back
     * into this overlay, and the orientation is refreshed for later flip detection. A null
     * provider skips registration and the scrim update.
     */
    public void bindVideoProvider(IVideoProvider videoProvider,
                                  @Nullable VideoData videoData, IObserver listener) {
        mVideoProvider = videoProvider;
        registerPlayerCallBackListener();
        if (mBottomControlWidget != null) {
            mBottomControlWidget.setVideoProvider(mVideoProvider, videoData);
        }
        mTouchLayer.initVideoProvider(getContext(), mVideoProvider);
        if (mVideoProvider != null) {
            int bgVisibility = VideoPlayUtils.hasSpecialSource(mVideoProvider.getVideoEnv()) ? GONE : VISIBLE;
            if (mTopBg != null) {
                mTopBg.setVisibility(bgVisibility);
            }
            if (mBottomBg != null) {
                mBottomBg.setVisibility(bgVisibility);
            }
        }
        initPlayerDefinitionTipsView();
        mCurrentOrientation = getResources().getConfiguration().orientation;
    }

    public void doLikeCallback(VideoData videoData) {
        if (mBottomControlWidget != null) {
            mBottomControlWidget.doLikeCallback(videoData);
        }
    }

    public void enableProgress(boolean enable) {
        // Read by notifyPositionChanged on every position update.
        mEnableProgress = enable;
    }

    @Nullable
    public Rect getCoverRectInWindow() {
        View coverLayout = findViewById(ViewIds.f_cover_wrapper);
        if (coverLayout != null && coverLayout.isLaidOut()) {
            int translationY = (int) (coverLayout.getY() + mCoverContainer.getTranslationY());
            return new Rect(0, translationY, coverLayout.getWidth(), translationY + coverLayout.getHeight());
        }
        return null;
    }

    @NonNull
    public VideoData getCurrentVideoData() {
        VideoData currentVideoDataTemp = mSubVideoWidget.getCurrentVideoData();
        return currentVideoDataTemp == null ? mVideoData : currentVideoDataTemp;
    }

    public void hideCover() {
        // The log line tells the main video apart from a selected sub-video; the action runs only
        // if the cover is not already gone.
        if (mCover != null && mCover.getVisibility() != GONE) {
            if (getCurrentVideoData() == mVideoData) {
                ImmersiveLogger.d(TAG, "hideCover");
            } else {
                ImmersiveLogger.d(TAG, "hideCover, subVideo:" + mSubVideoWidget.getCurrentVideoIndex());
            }
            if (mCover != null) {
                mCover.setVisibility(GONE);
            }
        }
    }

    public void hideSubVideosWidgetIfNeed() {
        // Only mix-doc items with more than one sub-video use the strip, so all other items leave
        // it untouched.
        if (isMixDoc() && mVideoData.subVideoCount() > 1) {
            mSubVideoWidget.setVisibility(GONE);
        }
    }

    @Override
    public void notifyBufferChanged(boolean seekable, boolean notify, int buffer) {
        // buffer is a percentage. For example, 45 becomes (45 / 100f) * 1000 = 450 on the
        // secondary bar.
        mBottomControlWidget.setSecondaryProgress((int) ((buffer / 100f) * MAX_PROGRESS));
    }

    @Override
    public void notifyLoadingChanged(boolean loading) {
        if (mBottomControlWidget != null) {
            // The loading flag goes to the bottom widget, which switches between its seek bar and
            // its loading bar.
            mBottomControlWidget.setSeekBarAndLoadingBarVisibility(loading);
        }
    }

    @Override
    public void notifyNetTipsShow() {
        // Dereferences mVideoProvider directly, so it relies on being registered only through
        // bindVideoProvider with a provider.
        PlayerStateUtil2.updateNetWorkLockStatus(mVideoProvider.getVideoEnv(), PlayerExtendStateData.NetWorkLockStatus.NetWorkLock,
                PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock);
        // If the network tip is not already dismissed, it is dismissed and a long toast with the
        // network notice is shown in its place.
        if (!CNetWorkTipsManager.getInstance().isTipDismissed()) {
            CNetWorkTipsManager.getInstance().dismissTip();
            ToastManager.getInstance().showText(ResHelper.getString3(StringResources2.tiny_video_net_tips), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus newStatus) {
        // The status is stored first so that the helpers below see the new value.
        mCurrentPlayStatus = newStatus;
        ImmersiveLogger.d(TAG, "notifyPlayStateChanged, status:" + newStatus);

        boolean showTouchLayer = true;
        switch (newStatus) {
            case Playing:
                notifyLoadingChanged(false);
                showTopTitleIfNeed();
                showCenterFullScreenBtnIfNeed();
                // Needs mImmersiveViewModel to have been set.
                mImmersiveViewModel.onPlayerSwitchToPlaying(getContext(), mVideoData);
                ImmersiveMuteSetting.instance().showMutePlayingToastIfNeeded();
                break;
            case Paused:
                notifyLoadingChanged(false);
                break;
            case Error:
                hideCover();
                resetSeekingState();
                notifyLoadingChanged(false);
                hideTopTitleIfNeed();
                hideCenterFullScreenBtnIfNeed();
                // On Error the cover, seeking state, title and centre button are cleared, and the
                // touch layer is hidden below.
                showTouchLayer = false;
                break;
            case Stopped:
                // The cover returns only when Stopped follows a status other than Playing, Paused,
                // Completed or Error. For example, Initialized to Stopped shows it, while Playing
                // to Stopped keeps the last frame.
                if (oldStatus != PlayerStateData.PlayStatus.Playing
                        && oldStatus != PlayerStateData.PlayStatus.Paused
                        && oldStatus != PlayerStateData.PlayStatus.Completed
                        && oldStatus != PlayerStateData.PlayStatus.Error) {
                    showCover();
                }
                resetSeekingState();
                break;
            case Completed:
                // Posted so that the host is told after this callback returns, using the top-level
                // item id.
                post(() -> {
                    Context context = getContext();
                    if (context instanceof OnVideoPlayCompleteListener) {
                        VideoData videoData = mVideoData;
                        if (videoData != null) {
                            ((OnVideoPlayCompleteListener) context).onVideoPlayComplete(videoData.id);
                        }
                    }
                });
                break;
            case Initialized:
                notifyLoadingChanged(true);
                // Loads the thumbnail of the currently selected video and shows it while the
                // player prepares.
                setCoverUrl(getCurrentVideoData().thumbnail);
                showCover();
                break;
            default:
                break;
        }

        // Recomputed after the switch so the play icon and onClick toggle the right way.
        mIsPlaying = mCurrentPlayStatus == PlayerStateData.PlayStatus.Playing;
        if (mBottomControlWidget != null) {
            mBottomControlWidget.setPlayState(mCurrentPlayStatus);
        }
        // Completed is left to the replay mask, and clear-screen mode keeps the icon as it is.
        if (mCurrentPlayStatus != PlayerStateData.PlayStatus.Completed && !isClearScreenMode()) {
            showPlayIcon(mCurrentPlayStatus);
        }
        showOrHideTouchLayer(showTouchLayer);
    }

    @Override
    public void notifyPlayerReadyToShow(PlayerStateData.PlayStatus status) {
        ImmersiveLogger.d(TAG, "notifyPlayerReadyToShow");
        hideCover();

        if (VideoPlayUtils.hasSpecialSource(mVideoProvider.getVideoEnv())) {
            if (!VrHelper.isEnabled()) {
                mBottomControlWidget.setVisibility(GONE);
                mTouchLayer.setVisibility(GONE);
            }
        }
    }

    @Override
    public void notifyPositionChanged(boolean rotate, boolean x2, int duration, int position, boolean ignoreDownload) {
        if (mBottomControlWidget == null) {
            return;
        }
        if (mVideoProvider == null) {
            return;
        }

        if (!rotate) {
            mBottomControlWidget.setProgress(0);
            mBottomControlWidget.setProcessTime(0);
            notifyLoadingChanged(true);
            return;
        }

        if (duration <= 0) {
            return;
        }
        mBottomControlWidget.setCurrentVideoDuration(duration);

        // The duration is always recorded, but the bar is left alone when progress is disabled or
        // the user is seeking or dragging, so it does not jump under the finger.
        if (!mEnableProgress || mBottomControlWidget.getSeeking() || mBottomControlWidget.getDragging()) {
            return;
        }
        // For example, position 30000 with duration 120000 gives 0.25 * 1000 = 250.
        int progress = (int) ((position / (float) duration) * MAX_PROGRESS);
        // The bar is written only when the value changed and stays within its maximum.
        if (progress != mBottomControlWidget.getProgress() && progress <= mBottomControlWidget.getMax()) {
            mBottomControlWidget.setProgress(progress);
        }

        mBottomControlWidget.setProcessTime(position);
    }

    @Override
    public void notifySeekComplete() {
        resetSeekingState();
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {
        if (oldState == PlayerExtendStateData.DisplayStatus.MiniScreen && newState == PlayerExtendStateData.DisplayStatus.FullScreen) {
            ImmersiveLogger.d(TAG, "remove subVideo widget before enter full screen.");
            removeView(mSubVideoWidget);
            mVideoProvider.getState(PlayerExtendStateData.DisplayStatus.class);
            tryBindPlayerDefinitionTipsViewToPlayer();
        }
        switchControlMode(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ImmersiveLogger.d(TAG, "onAttachedToWindow:" + (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait") + mVideoData.toSimpleString());

        if (DisplayUtils3.getResourcesWidth() != mScreenWidth) {
            mTopTitleView.setMaxLines(DEFAULT_TOP_TITLE_MAX_LINES);
        }
    }

    @Override
    public void onClick(View v) {
        if (mVideoProvider == null) return;
        if (mIsPlaying) {
            mVideoProvider.pause();
        } else {
            mPlayIcon.setVisibility(View.GONE);
            mVideoProvider.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mScreenWidth = DisplayUtils3.getResourcesWidth();
        boolean isOrientationChanged = mCurrentOrientation != newConfig.orientation;
        mCurrentOrientation = newConfig.orientation;
        boolean isLandscapeMode = mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE;
        ImmersiveLogger.d(TAG, "current orientation:" + (isLandscapeMode ? "landscape" : "portrait") + (isOrientationChanged ? ", changed" : "not changed."));
        if (isOrientationChanged) {
            if (isLandscapeMode) {
                hideTopTitleIfNeed();
                hideCenterFullScreenBtnIfNeed();
            } else {
                showTopTitleIfNeed();
                showCenterFullScreenBtnIfNeed();

                if (mSubVideoWidget != null && mSubVideoWidget.getParent() == null && !mVideoProvider.isFullScreen()) {
                    ImmersiveLogger.d(TAG, "restore subVideo widget after back to mini screen.");
                    addView(mSubVideoWidget);
                }

                restorePLayerDefinitionTipsView();
            }
        }
        if (mTopTitleView != null) {
            mTopTitleView.setMaxLines(DEFAULT_TOP_TITLE_MAX_LINES);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLayoutListener != null) {
            try {
                getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
                mLayoutListener = null;
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mTopTitleContainer != null && mTopTitleContainer.getVisibility() == VISIBLE) {
            int titleTop = mTopTitleContainer.getTop() + (int) mCoverContainer.getTranslationY(); // 因为坐标系的问题，把此处的原点转换为外层容器
            Rect navigationRect = getNavigationBtnRectInWindow();
            // When the title starts above the navigation button's bottom, or its limit is 0, the
            // allowed line count is recomputed. For example, top 100, height 180, nav bottom 200
            // and line height 40 give (100 + 180 - 200) / 40 = 2, so the limit becomes min(2, 3) =
            // 2.
            if ((navigationRect != null && titleTop < navigationRect.bottom) || mTopTitleView.getMaxLines() == 0) {
                int maxLines = (titleTop + mTopTitleView.getHeight() - navigationRect.bottom) / mTopTitleView.getLineHeight();
                if (maxLines <= 0) {
                    boolean isLandscapeMode = mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE;
                    ImmersiveLogger.w(TAG, "onLayout:" + (isLandscapeMode ? "landscape" : "portrait") + ", maxLines:" + 0 + mVideoData.toSimpleString());
                    maxLines = 0;
                } else {
                    maxLines = Math.min(maxLines, DEFAULT_TOP_TITLE_MAX_LINES);
                }
                if (maxLines != mTopTitleView.getMaxLines()) {
                    mTopTitleView.setMaxLines(maxLines);
                    // A new limit is applied on a posted layout pass rather than during the
                    // current one, and the next onLayout checks it again.
                    post(this::requestLayout);
                }
            }
        }

        // The button is hidden only when it overlaps the bottom widget's left content. INVISIBLE
        // keeps its space, and clicks are disabled along with it.
        if (mFullScreenBtnContainer.getVisibility() != GONE && mBottomControlWidget.getVisibility() == VISIBLE) { // 全屏按钮显示，才做遮挡判断
            mFullScreenBtnContainer.getLocationInWindow(sTmpLocation);
            Rect fullScreenRect = new Rect(sTmpLocation[0], sTmpLocation[1], sTmpLocation[0] + mFullScreenBtnContainer.getWidth(), sTmpLocation[1] + mFullScreenBtnContainer.getHeight());
            if (mBottomControlWidget.isOverlapWithLeftContent(fullScreenRect)) {
                mFullScreenBtnContainer.setVisibility(INVISIBLE);
                mFullScreenBtnContainer.setClickable(false);
            } else {
                mFullScreenBtnContainer.setVisibility(VISIBLE);
                mFullScreenBtnContainer.setClickable(true);
            }
        }
    }

    public void onSlideOutComplete() {
        // After sliding out, the cover returns. The sub-video strip is reset to the item's
        // playVideoIndex without animation, and the cover and title are re-laid for the item's
        // default video.
        showCover();
        // 收回时把子视频小窗也收缩并重置
        if (mSubVideoWidget != null) {
            mSubVideoWidget.setCurrentSubVideoIndex(mVideoData.playVideoIndex);
            mSubVideoWidget.shrinkNoAnimation();

            onSwitchToSubVideo(mVideoData.playVideoIndex, mVideoData.getDefaultVideoData());
        }
    }

    public void onSubscribeStateChanged() {
        if (mBottomControlWidget != null) {
            mBottomControlWidget.onSubscribeStateChanged();
        }
    }

    /**
     * 切换子视频
     */
    public void onSwitchToSubVideo(int subVideoIndex, @NonNull VideoData subVideo) {
        // Expects the strip's selection to be updated already, because the cover layout and
        // visibility read getCurrentVideoData.
        ImmersiveLogger.d(TAG, "onSwitchToSubVideo, index:" + subVideoIndex);
        adjustCoverLayoutByVideoAspectRatio();
        setTopTitleAndFullScreenBtnVisibility();
        mBottomControlWidget.onSwitchToSubVideo(subVideo);
    }

    /**
     * 同步外层容器的底部内边距
     */
    public void onVideoContainerBottomPaddingUpdate(int paddingBottom) {
        // The same bottom padding goes on the cover and control-icon containers, so their centred
        // content moves up together.
        if (mCoverContainer != null) {
            mCoverContainer.setPadding(0, 0, 0, paddingBottom);
        }
        if (mControlIconContainer != null) {
            mControlIconContainer.setPadding(0, 0, 0, paddingBottom);
        }
    }

    /**
     * true hides the mask, signals the replay start and replays. false shows the mask, stops touch
     * scaling and signals that the replay button is shown.
     */
    public void replayVideoIfNeed(boolean needReplay) {
        if (needReplay) {
            ImmersiveLogger.d(TAG, "replayVideoIfNeed >>> replay video");
            hideReplay();
            if (mVideoProvider != null) {
                mVideoProvider.getPlayerCallBackNonNull().dispatchStartReplay();
                mVideoProvider.replay();
            }
        } else {
            ImmersiveLogger.d(TAG, "replayVideoIfNeed >>> no replay video");
            showReplay();

            videoTouchScaleStop();

            if (mVideoProvider != null) {
                mVideoProvider.getPlayerCallBackNonNull().dispatchShowReplayButton();
            }
        }
    }

    public void reset() {
        if (mBottomControlWidget != null) {
            mBottomControlWidget.reset();
        }

        if (mTouchLayer != null) {
            // Removes every child of the touch layer, including like animations that are still
            // running.
            mTouchLayer.removeAllViews();
        }

        hideReplay();
        hidePlayIcon();
    }

    public void setBanner(VideoData videoData) {
        if (mBottomControlWidget != null) {
            mBottomControlWidget.setBanner(videoData);
        }
    }

    public void setCancelMuteVisible(boolean isShow) {
        // Logs the mute-entry visibility as a debug tracker event before passing it on.
        TrackerLogger2.debug("immersive", "mute").message((isShow ? "显示" : "隐藏") + "取消静音入口").commit();
        if (mBottomControlWidget != null) {
            mBottomControlWidget.setCancelMuteVisible(isShow);
        }
    }

    public void setCommentCount(VideoData videoData) {
        if (mBottomControlWidget != null) {
            mBottomControlWidget.setCommentCount(videoData);
        }
    }

    public void setCoverUrl(Thumbnail thumbnail) {
        // A null thumbnail or empty URL leaves the current cover image in place; otherwise Glide
        // loads it into the cover.
        if (thumbnail != null && !TextUtils.isEmpty(thumbnail.getUrl())) {
            if (mCover != null) {
                Glide.with(mCover).load(thumbnail.getUrl()).into(mCover);
            }
        }
    }

    public void setGestureModeListener(@Nullable GestureModeListener gestureModeListener) {
        if (mBottomControlWidget != null) {
            mBottomControlWidget.setGestureModeListener(gestureModeListener);
        }
    }

    public void setImmersiveViewModel(@NonNull ImmersiveVideoViewModel immersiveViewModel) {
        // Unlike the other setters, this one has no null check on the bottom widget.
        mImmersiveViewModel = immersiveViewModel;
        mBottomControlWidget.setImmersiveViewModel(mImmersiveViewModel);
    }

    public void setLikeState(VideoData videoData) {
        if (mBottomControlWidget != null) {
            mBottomControlWidget.setLikeState(videoData);
        }
    }

    public void setShare(VideoData videoData) {
        if (mBottomControlWidget != null) {
            mBottomControlWidget.setShare(videoData);
        }
    }

    public void setSubVideoClickListener(@NonNull TinyVideoSubItemsWidget.OnSubVideoClickListener listener) {
        mSubVideoWidget.setSubVideoClickListener(listener);
    }

    public void setVideoData(@NonNull VideoData videoData) {
        // The sub-video strip is reset to playVideoIndex only when a different object is bound, so
        // rebinding the same item keeps its current selection.
        mVideoData = videoData;
        if (mSubVideoWidget.getVideoData() != videoData) {
            mSubVideoWidget.setVideoData(videoData);
            mSubVideoWidget.setCurrentSubVideoIndex(mVideoData.playVideoIndex);
        }
        if (mBottomControlWidget != null) {
            mBottomControlWidget.setVideoData(videoData);

            // The duration comes from the strip's selection, else the item's default video, else
            // the item itself.
            VideoData currentVideoData = mSubVideoWidget.getCurrentVideoData();
            if (currentVideoData == null) {
                currentVideoData = videoData.getDefaultVideoData();
                if (currentVideoData == null) {
                    currentVideoData = videoData;
                }
            }
            mBottomControlWidget.setCurrentVideoDuration(currentVideoData.length);
        }

        // The title always uses the top-level item, while the cover follows the selected video.
        mTopTitleView.setText(mVideoData.title);
        adjustCoverLayoutByVideoAspectRatio();
        setTopTitleAndFullScreenBtnVisibility();
        setCoverUrl(getCurrentVideoData().thumbnail);
    }

    public void showCover() {
        // Shows the cover whatever its current visibility, logging whether it belongs to the main
        // video or a sub-video.
        if (mCover != null) {
            if (getCurrentVideoData() == mVideoData) {
                ImmersiveLogger.d(TAG, "showCover");
            } else {
                ImmersiveLogger.d(TAG, "showCover, subVideo:" + mSubVideoWidget.getCurrentVideoIndex());
            }
            mCover.setVisibility(VISIBLE);
        }
    }

    public void showReplay() {
        // The mask appears when it is hidden and playback-control mode is on, or whenever the
        // status is Completed. The play icon is always hidden after.
        if ((mReplay != null && mReplay.getVisibility() != VISIBLE
                && isPlaybackControlMode()) || mCurrentPlayStatus == PlayerStateData.PlayStatus.Completed) {
            mReplay.setVisibility(VISIBLE);
        }
        hidePlayIcon();
    }

    public void showSubVideosWidgetIfNeed() {
        if (isMixDoc() && mVideoData.subVideoCount() > 1) {
            mSubVideoWidget.setVisibility(VISIBLE);
        }
    }

    public void unBindVideoProvider() {
        // Undoes the registrations and releases the touch layer and bottom widget.
        unRegisterPlayerCallBackListener();
    }
}
