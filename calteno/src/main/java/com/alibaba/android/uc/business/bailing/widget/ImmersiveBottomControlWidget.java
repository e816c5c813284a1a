/*
 * Builds and drives the bottom overlay of an immersive short-video page. It has a left column of
 * banner, source tag, title, doc entry, summary and doc-origin views, a right column of mute,
 * we-media, like, comment and share items, and a progress area with a seek bar, a loading bar and
 * an optional player bottom bar. setVideoData pushes one VideoData into all of these views, and
 * setVideoProvider wires up playback so seeks, play clicks and thumbnail previews reach the
 * player. Normal mode shows the text and action columns; playback control mode shows only the
 * player bottom bar and returns to normal mode after DELAY_PERIOD unless a drag is in progress.
 * Gesture modes SCALE and LONG_PRESS count as clear-screen and hide the controls, and like,
 * comment, share and unmute actions are sent as numbered events to the IObserver given to the
 * constructor.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.uc.business.bailing.ImmersiveVideoViewModel;
import com.alibaba.android.uc.business.bailing.TinyVideoSummaryDialogFragment;
import com.alibaba.android.uc.business.bailing.agua.TinyVideoAguaManager;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.collection.TinyCollectionEntry;
import com.alibaba.android.uc.business.bailing.collection.TinyVideoCollectionModel;
import com.alibaba.android.uc.business.bailing.constant.EventParamsKey;
import com.alibaba.android.uc.business.bailing.model.IParams;
import com.alibaba.android.uc.business.bailing.tracker.BailingTracker;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.Liked;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.annotation.AnnotationUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsSchemaNavigator;
import com.calteno.open.service.module.services.feeds.ILikeDownService;
import com.calteno.open.service.module.services.subscribe.ISubscribeService;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;
import com.calteno.open.service.module.services.subscribe.SubscribeRequestParams;
import com.calteno.open.service.module.services.web.IWebViewProvider;
import com.calteno.open.service.module.services.web.IWebViewProviderService;
import com.calteno.open.tinyvideo.TinyVideoActivity;
import com.calteno.open.torch.video.adapter.bottombar.BasicPlayerBottomBarView;
import com.calteno.open.torch.video.adapter.widget.CProgressThumbnailView;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IVideoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import unnamed.DrawableResourceIds;
import unnamed.RouterUris;
import unnamed.ViewIds;
import unnamed.ResIntegers;
import unnamed.VideoConfig;
import unnamed.LayoutRes3;
import unnamed.StringResources2;
import unnamed.StyleRes2;
import unnamed.PlayerStateUtil2;
import unnamed.TrackerLogger2;
import unnamed.TopActivityTracker;
import unnamed.CountFormatter;
import unnamed.DisplayUtils3;
import unnamed.StringUtils5;
import unnamed.ConfigSwitches;
import unnamed.FavoriteData;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.TimeRangeFormatter;
import unnamed.PlaySettingSharePlugin;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;
import unnamed.ColorResources24;
import unnamed.DimenResIds5;

/**
 * ConstraintLayout root whose content is the inflated layout plus views created in code; it must
 * be built with an IObserver because the click handlers send their events straight to it.
 */
public class ImmersiveBottomControlWidget extends ConstraintLayout {

    /**
     * Static hook that the methods below consult first: when AndroidInstantRuntime.support accepts
     * the method's id, the call and its arguments go to ipc$dispatch and the body that follows is
     * skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private static final int DEFAULT_LIGHT_ALPHA = 255;
    /**
     * Milliseconds that playback control mode stays up before mAutoSwitchToCommentModeRunnable
     * returns the widget to normal mode; each call to switchControlMode(true) restarts this
     * countdown.
     */
    private static final int DELAY_PERIOD = 3000;
    private static final String KEY_RECO_ID = "reco_id";
    /**
     * Minimum video length in milliseconds for the seek bar to draw progress and accept touches;
     * configSeekBar compares VideoData.length with it, so a 29999 ms video gets a disabled,
     * undrawn bar and a 30000 ms video gets an active one.
     */
    private static final int SHOW_PROCESS_VIDEO_DURATION = 30000;
    private static final String TAG = ImmersiveBottomControlWidget.class.getSimpleName();
    /**
     * Granularity in milliseconds for setProcessTime: the time label and thumbnail update only
     * when the position crosses into a different whole second.
     */
    private static final int TIME_OFFSET = 1000;
    private ImmersiveBannerView mBannerView;
    private LinearLayout mBottomLinearLayout;
    private TinyCollectionEntry mCollEntryView;
    private TextView mCommentArea;
    /**
     * Current video length in milliseconds; it keeps its last positive value because
     * setCurrentVideoDuration ignores zero and negative input, and the seek math multiplies the
     * per-mille progress by it.
     */
    private long mCurrentDuration;
    public TextView mDocEntryView;
    private TextView mDocOrigin;
    private TextView mDocOriginTitle;
    private LottieComposition mDoubleClickLottie;
    @Nullable
    private GestureModeListener mGestureModeListener;
    private ImmersiveVideoViewModel mImmersiveViewModel;
    private LinearLayout mLeftContainer;
    private FrameLayout mLeftFrameLayout;
    private LoadingView mLoadingBar;
    /**
     * True while initial buffering is shown; setControlVisibility reads it to show the loading bar
     * in place of the seek bar.
     */
    private boolean mLoading;
    private ImmersiveLikeItem mLike;
    private ImmersiveRightControlItem mMuteControlView;
    private ViewGroup mDocOriginContainer;
    /**
     * Receives user actions as event codes; set once in the constructor and used directly by the
     * click handlers.
     */
    private IObserver mObserver;
    private ImmersiveWeMediaView mWeMediaView;
    @Nullable
    private BasicPlayerBottomBarView mPlayerBottomBar;
    /**
     * Last position that passed setProcessTime's whole-second check, used to skip updates that
     * stay within the same second.
     */
    private int mPos;
    private TextView mProcessTime;
    private LinearLayout mProgressContainer;
    private LinearLayout mRightContainer;
    private FrameLayout mRightFrameLayout;
    private ImmersiveProgressBar mSeekBar;
    private ImmersiveRightControlItem mShare;
    public TinyVideoSummaryView mSummaryView;
    @Nullable
    private SwitchModeListener mSwitchModeListener;
    private TextView mTag;
    public TextView mTitle;
    @Nullable
    private VideoData mVideoData;
    private ImmersiveRightControlItem mComment;
    /**
     * Provider for seek, start, pause and replay calls and for the video env the PlayStatus
     * listener is registered on; null until setVideoProvider is called.
     */
    private IVideoProvider mVideoProvider;
    private CProgressThumbnailView mCProgressThumbnailView;
    /**
     * Set false whenever a video prepares and true only when the thumbnail view reports success;
     * while it is false, the drag preview falls back to the plain time text in mProcessTime.
     */
    private boolean mThumbnailPrepareSuccess;
    // item in the map represent the item`s bottom margin when this item is visible and
    // its next visible item is the key item.
    private Map<View, Map<View, Integer>> mRightItemBottomMarginMap = new HashMap<>();
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; it keeps setProgress from moving
     * the seek bar under the user's finger and blocks the timed return to normal mode.
     */
    private boolean mDragging = false;
    /**
     * Set true when a drag ends with a seek and cleared only through setSeeking or reset; the
     * widget itself never reads it, it is exposed through getSeeking.
     */
    private boolean mSeeking = false;
    /**
     * Last status given to setPlayState; onPlayClick and onStopTrackingTouch use it to choose
     * between pause, replay and start.
     */
    private PlayerStateData.PlayStatus mPlayStatus = PlayerStateData.PlayStatus.Unknown;
    /**
     * True while the player bottom bar replaces the left and right columns; switchControlMode,
     * autoSwitchToCommentMode, reset and the first initTinyPlayerBottomBar write it, and the
     * comment, comment area and collection entry visibility checks read it.
     */
    private boolean mPlaybackControlMode = false;
    @NonNull
    private GestureMode mGestureMode = GestureMode.NONE;
    /**
     * Listens for PlayStatus changes on the provider's video env once setVideoProvider registers
     * it; release unregisters it.
     */
    private final StateChangedListener mStateChangedListener = new StateChangedListener() {

        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void notifyStateChanged(Class<? extends IState> stateClz, IState preState,
                                       IState newState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "29635")) {
                ipChange.ipc$dispatch("29635", new Object[] {
                    this, stateClz, preState, newState
                });
                return;
            }
            if (stateClz == PlayStatus.class) {
                if (newState == PlayStatus.Prepare) {
                    //当视频切换到下一个时也会prepare，要及时切换下一个视频的缩略图的data
                    if (mCProgressThumbnailView != null) {
                        // Reset before the request so that a drag on the new video shows the text
                        // time until its own thumbnails are confirmed; the previous video's
                        // success must not carry over.
                        mThumbnailPrepareSuccess = false;
                        // Thumbnails need the scene code of the env's current media source, so
                        // nothing is requested when the provider, env or source is missing, and
                        // the flag then stays false.
                        if (mVideoProvider != null && mVideoProvider.getVideoEnv() != null
                            && mVideoProvider.getVideoEnv().getCurrentMediaSource() != null) {
                            mCProgressThumbnailView.prepare(
                                mVideoProvider.getVideoEnv().getCurrentMediaSource().getSceneCode(),
                                new CProgressThumbnailView.ProgressThumbnailViewListener() {

                                    private static transient /* synthetic */ IpChange $ipChange;

                                    @Override
                                    public void onThumbnailGetSuccess() {
                                        IpChange ipChange = $ipChange;
                                        if (AndroidInstantRuntime.support(ipChange, "29614")) {
                                            ipChange.ipc$dispatch("29614", new Object[] {
                                                this
                                            });
                                            return;
                                        }
                                        // Only this callback makes thumbnail previews usable;
                                        // onThumbnailGetFail leaves the flag false.
                                        mThumbnailPrepareSuccess = true;
                                    }

                                    @Override
                                    public void onThumbnailGetFail() {
                                        IpChange ipChange = $ipChange;
                                        if (AndroidInstantRuntime.support(ipChange, "29593")) {
                                            ipChange.ipc$dispatch("29593", new Object[] {
                                                this
                                            });
                                        }
                                    }
                                });
                        }
                    }
                }
            }
        }
    };
    /**
     * Cache of like resources keyed by image URL or lottie key. Each successful download replaces
     * it entirely, so it holds only the last downloaded set, and loadAndSetLikeRes reuses it when
     * the next video uses the same keys.
     */
    private Map<String, Object> mLikeMap = new HashMap<>();
    /**
     * Attached to the progress container and the player bottom bar. While they are in a window,
     * they are on the white list of the hosting Activity's parallax back layout; detaching removes
     * them again. Nothing happens when the context is not an Activity or no back layout is
     * returned.
     */
    private View.OnAttachStateChangeListener mOnAttachStateChangeListener
        = new View.OnAttachStateChangeListener() {

        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onViewAttachedToWindow(View view) {
            //为解决手势冲突，通过视差退出获得
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "29819")) {
                ipChange.ipc$dispatch("29819", new Object[] {
                    this, view
                });
                return;
            }
            if (getContext() instanceof Activity) {
                ParallaxBackLayout parallaxBackLayout = ParallaxHelper.findOrCreateBackLayout(
                    (Activity) getContext(), false);
                if (parallaxBackLayout != null) {
                    parallaxBackLayout
                        .addViewToWhiteList(view);
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "29862")) {
                ipChange.ipc$dispatch("29862", new Object[] {
                    this, view
                });
                return;
            }
            if (getContext() instanceof Activity) {
                ParallaxBackLayout parallaxBackLayout = ParallaxHelper.findOrCreateBackLayout(
                    (Activity) getContext(), false);
                if (parallaxBackLayout != null) {
                    parallaxBackLayout
                        .removeViewFromWhiteList(view);
                }
            }

        }
    };
    // the seekBar`s listener
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onProgressChanged(android.widget.SeekBar seekBar, int process,
                                      boolean fromUser) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "29897")) {
                ipChange.ipc$dispatch("29897", new Object[] {
                    this, seekBar, process, fromUser
                });
                return;
            }
            // Programmatic updates from setProgress also arrive here; only user drags should show
            // the preview and hide the columns.
            if (!fromUser) {
                return;
            }
            // The thumbnail preview and the plain time text are mutually exclusive, chosen by
            // whether the current video's thumbnails were prepared.
            if (mThumbnailPrepareSuccess) {
                mCProgressThumbnailView.setVisibility(VISIBLE);
                mProcessTime.setVisibility(GONE);
            } else {
                mProcessTime.setVisibility(VISIBLE);
                mCProgressThumbnailView.setVisibility(GONE);
            }
            // Progress is treated as per-mille of the duration: progress 250 on a 60000 ms video
            // gives 0.25 × 60000 = 15000 ms.
            float time = ((float) process / 1000) * mCurrentDuration;
            setProcessTime((int) time);
            // The columns stay hidden for the whole drag; onStopTrackingTouch brings them back
            // through switchControlMode, whose setControlVisibility recomputes each container.
            mLeftContainer.setVisibility(View.GONE);
            mRightContainer.setVisibility(View.GONE);
            mCollEntryView.setVisibility(View.GONE);
            mDocOriginContainer.setVisibility(View.GONE);
        }

        @Override
        public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "29933")) {
                ipChange.ipc$dispatch("29933", new Object[] {
                    this, seekBar
                });
                return;
            }
            mDragging = true;
            // Checks mPlayerBottomBar, which exists only after setVideoProvider has received
            // a non-null provider. In playback mode this restarts the DELAY_PERIOD countdown.
            if (mPlayerBottomBar != null && mPlayerBottomBar.getVisibility() == VISIBLE) {
                switchControlMode(true);
            }

        }

        @Override
        public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "29948")) {
                ipChange.ipc$dispatch("29948", new Object[] {
                    this, seekBar
                });
                return;
            }
            // A zero duration means the length is not known, so no seek is made and only the drag
            // state is cleared below.
            if (mCurrentDuration > 0) {
                float time = ((float) seekBar.getProgress() / 1000) * mCurrentDuration;
                mSeeking = true;
                mProcessTime.setVisibility(GONE);
                mCProgressThumbnailView.setVisibility(GONE);
                if (mVideoProvider != null) {
                    // The config switch chooses between accurateSeekTo and seekTo; both receive
                    // milliseconds computed the same way as in onProgressChanged.
                    if (VideoConfig.isTinyVideoEnableAccurate()) {
                        mVideoProvider.accurateSeekTo((int) time);
                    } else {
                        mVideoProvider.seekTo((int) time);
                    }
                    // Releasing the thumb resumes playback when the player was paused, completed
                    // or in any other non-playing status.
                    if (mPlayStatus != PlayStatus.Playing) {
                        mVideoProvider.start();
                    }
                }
            }
            // This flag must be cleared before switchControlMode so that a pending auto switch is
            // allowed to run. The argument keeps playback mode when the player bar is showing,
            // which restarts its timer, and otherwise restores the normal-mode columns hidden
            // during the drag.
            mDragging = false;
            switchControlMode(mPlayerBottomBar != null && mPlayerBottomBar.getVisibility() == VISIBLE);
        }
    };
    /**
     * Posted by switchControlMode(true) DELAY_PERIOD after playback mode is entered; every mode
     * switch and reset remove it.
     */
    private Runnable mAutoSwitchToCommentModeRunnable = new Runnable() {

        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "29971")) {
                ipChange.ipc$dispatch("29971", new Object[] {
                    this
                });
                return;
            }
            autoSwitchToCommentMode();
        }
    };

    /**
     * The observer is stored before init so the click handlers created there can reach it; the
     * views are built immediately, while mPlayerBottomBar waits for setVideoProvider.
     */
    public ImmersiveBottomControlWidget(Context context, IObserver observer) {
        super(context);
        this.mObserver = observer;
        init();
    }

    /**
     * Recomputes the bottom margin of each visible right-column item from
     * mRightItemBottomMarginMap, using the next visible item below it. For example, with only
     * mute, like and share visible, mute gets 13 dp (its entry for like), like gets 20 dp (its
     * entry for share), and share, being last, gets 0. A pair missing from the map leaves that
     * item's current margin unchanged.
     */
    private void adjustItemBottomMargins() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30338")) {
            ipChange.ipc$dispatch("30338", new Object[] {
                this
            });
            return;
        }
        List<View> visibleItems = new ArrayList<>();
        for (int i = 0; i < mRightContainer.getChildCount(); ++i) {
            View child = mRightContainer.getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                visibleItems.add(child);
            }
        }
        int visibleItemCount = visibleItems.size();
        for (int i = 0; i < visibleItemCount; ++i) {
            View item = visibleItems.get(i);
            // The items were added with LinearLayout.LayoutParams, which extend
            // MarginLayoutParams, so this cast holds.
            MarginLayoutParams params = (MarginLayoutParams) item.getLayoutParams();
            if (i < visibleItemCount - 1) {
                View nextItem = visibleItems.get(i + 1);
                Map<View, Integer> map = mRightItemBottomMarginMap.get(item);
                if (map != null) {
                    Integer marginDp = map.get(nextItem);
                    if (marginDp != null) {
                        params.bottomMargin = ResHelper.dpToPx(marginDp);
                    }
                }
            } else {
                // last item, no need margin bottom
                params.bottomMargin = 0;
            }
            item.setLayoutParams(params);
        }
    }

    /**
     * Only an active drag blocks the timed return to normal mode.
     */
    private boolean canAutoSwitchToNormalMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30382")) {
            return ((Boolean) ipChange.ipc$dispatch("30382", new Object[] {
                this
            })).booleanValue();
        }
        return !mDragging;
    }

    /**
     * The doc entry needs the video's immersive content switch on, the switch from
     * TinyVideoAguaManager enabled, and a video that is not a mix doc; it reads mVideoData, which
     * is why setVideoData assigns that field before calling this.
     */
    private boolean canShowVideoArticleEntry() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30396")) {
            return ((Boolean) ipChange.ipc$dispatch("30396",
                new Object[] {
                    this
                })).booleanValue();
        }
        return mVideoData.immersiveContentSwitch && TinyVideoAguaManager.getInstance()
            .isVideoArticleEntryEnabled() && !mVideoData.isMixDoc();
    }

    /**
     * Stops routes to the tiny-video page from stacking further copies. When the two topmost
     * activities are both TinyVideoActivity, the top one is finished. With a stack of main, tiny,
     * tiny, the top tiny page closes, and the newly routed page makes it main, tiny, tiny again.
     * With fewer than two activities, nothing is checked.
     */
    private void clearTopTinyVideoActivityIfNeed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30416")) {
            ipChange.ipc$dispatch("30416", new Object[] {
                this
            });
            return;
        }
        Stack<Activity> activityStack = TopActivityTracker.getActivityStack();
        if (activityStack.size() >= 2) {
            Activity activity1 = activityStack.lastElement();
            Activity activity2 = activityStack.get(activityStack.size() - 2);
            String activity1Clazz = activity1.getClass().getName();
            String activity2Clazz = activity2.getClass().getName();
            if (TinyVideoActivity.class.getName().equals(activity1Clazz) && TinyVideoActivity.class
                .getName().equals(activity2Clazz)) {
                // finish the top tiny video activity
                activity1.finish();
            }
        }
    }

    /**
     * 滑动进度条设定
     */
    private void configSeekBar(@NonNull VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30431")) {
            ipChange.ipc$dispatch("30431", new Object[] {
                this, videoData
            });
            return;
        }
        if (mSeekBar != null) {
            // 视频小于30秒就不显示进度条
            mSeekBar.setDrawProgress(videoData.length >= SHOW_PROCESS_VIDEO_DURATION);
            mSeekBar.setEnabled(videoData.length >= SHOW_PROCESS_VIDEO_DURATION);
        }
    }

    /**
     * Sends the toggled like state; mLike itself is not changed here. The new count comes from the
     * cached count: likeCount 10 while not liked gives true and 11, and while liked gives false
     * and 9. Without mVideoData, only the state is sent.
     */
    private void doLike() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30446")) {
            ipChange.ipc$dispatch("30446", new Object[] {
                this
            });
            return;
        }
        RecyclableBundle param = RecyclableBundle.obtain();
        boolean isLiked = !mLike.isLiked();
        param.put(EventParamsKey.LIKE_KEY, isLiked);
        if (mVideoData != null) {
            long likeNum = isLiked ? mVideoData.likeCount + 1 : mVideoData.likeCount - 1;
            param.put(EventParamsKey.LIKE_NUM_KEY, likeNum);
        }
        // The pooled bundle is dispatched to the observer as event 10001 and then recycled, so
        // param must not be used after this line.
        param.dispatchEvent(10001, mObserver).recycle();
    }

    /**
     * Height for the bottom web dialog as a share of the area below the status bar: (content
     * height − status bar height) × percent. A 2000 px content view, an 80 px status bar and 0.75
     * give 1440. When the Activity has no content view, the screen height, including the
     * navigation bar when there is one, is used instead.
     */
    private int getBizWebViewDialogFragmentHeight(@NonNull FragmentActivity activity,
                                                  float percent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30494")) {
            return (int) ipChange.ipc$dispatch("30494", new Object[] {
                this, activity, Float.valueOf(percent)
            });
        }
        View contentView = activity.findViewById(android.R.id.content);
        int screenHeight, statusHeight;
        if (contentView != null) {
            screenHeight = contentView.getHeight();
            statusHeight = DisplayUtils3.getStatusBarHeight();
        } else {
            boolean hasNavBar = DisplayUtils3.hasNavigationBar(getContext());
            screenHeight = DisplayUtils3.getScreenHeightWithNav(getContext(), hasNavBar);
            statusHeight = DisplayUtils3.getStatusBarHeight();
        }
        return (int) ((screenHeight - statusHeight) * percent);
    }

    /**
     * Wraps a time string and tints everything from index 6, or from index 9 when isHour, to the
     * end with the half-white color. For a string shaped like "00:15 / 01:30", index 6 is the
     * slash; for "00:00:15 / 01:00:00", index 9 is. The string must be at least that long, because
     * setSpan throws when start lies past the end.
     */
    public static SpannableString getProcessTimeSpan(Context context, String time,
                                                     boolean isHour) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30556")) {
            return (SpannableString) ipChange.ipc$dispatch("30556", new Object[] {
                context, time, Boolean.valueOf(isHour)
            });
        }
        SpannableString spanString = new SpannableString(time);
        int start = isHour ? 9 : 6;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources()
            .getColor(ColorResources24.common_white_50_color));
        spanString.setSpan(colorSpan, start, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

    /**
     * Builds the view tree in a fixed order. It inflates the layout into this widget and wires the
     * collection entry. Next comes the right column, whose margin map needs its items, then the
     * left column, the drag time text, the thumbnail view and the comment area. The progress area
     * found inside the inflated bottom layout comes last.
     */
    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30611")) {
            ipChange.ipc$dispatch("30611", new Object[] {
                this
            });
            return;
        }
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext())
            .inflate(LayoutRes3.tiny_video_bottom_control_wiget, this, true);
        mLeftFrameLayout = findViewById(ViewIds.fl_left);
        mRightFrameLayout = findViewById(ViewIds.fl_right);
        mBottomLinearLayout = findViewById(ViewIds.ll_bottom);
        mCollEntryView = (TinyCollectionEntry) findViewById(ViewIds.ll_tiny_video_coll_entry);
        mCollEntryView.setOnClickListener(new SafeClickListener() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30007")) {
                    ipChange.ipc$dispatch("30007", new Object[] {
                        this, view
                    });
                    return;
                }
                // Relies on setImmersiveViewModel having been called; the current mVideoData,
                // which may be null, is handed to the view model.
                mImmersiveViewModel.onCollEntryClick(mVideoData);
            }
        });
        ViewCompat.setBackground(this, ResHelper.getDrawable(DrawableResourceIds.immersive_bottom_widget_bg));
        initRightIcon();
        initLeftText();
        mProcessTime = findViewById(ViewIds.tv_dragging_progress_time);
        mProcessTime.setTypeface(FontLoader.getBoldTypeface());
        mCProgressThumbnailView = new CProgressThumbnailView(getContext());
        // Width 0 with left and right both constrained to the parent makes the thumbnail span the
        // full width; it sits 112 dp above the bottom and stays hidden until a drag with prepared
        // thumbnails shows it.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.rightToRight = LayoutParams.PARENT_ID;
        layoutParams.bottomMargin = DisplayUtils3.dpToPxFromResources(112);
        rootView.addView(mCProgressThumbnailView, layoutParams);
        mCProgressThumbnailView.setVisibility(GONE);
        mCommentArea = findViewById(ViewIds.tv_comment_area);
        mCommentArea.setOnClickListener(new SafeClickListener() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30030")) {
                    ipChange.ipc$dispatch("30030", new Object[] {
                        this, view
                    });
                    return;
                }
                // A tap on the comment input area sends event 10004 to the observer with no
                // payload.
                mObserver.handleEvent(10004, null, null);
            }
        });
        initProgressView();
    }

    /**
     * Sets the full-screen button from the VR flag, and a null VideoData leaves the button as the
     * layout defined it; this is called only from initTinyPlayerBottomBar, after mPlayerBottomBar
     * is assigned.
     */
    private void initFullScreenBtnVisibility(@Nullable VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30624")) {
            ipChange.ipc$dispatch("30624", new Object[] {
                this, videoData
            });
            return;
        }
        if (null == videoData) {
            return;
        }
        // no full screen button for VR video
        if (videoData.isVr) {
            mPlayerBottomBar.setFullScreenBtnVisibility(View.GONE);
        } else {
            mPlayerBottomBar.setFullScreenBtnVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the margin table for the right column, whose top-to-bottom order is mute, we-media,
     * like, comment, share. The keys are the view objects themselves, so this must run after all
     * five items exist. For example, we-media above like uses 3 dp, while we-media above comment
     * uses 20 dp.
     */
    private void initItemBottomMarginMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30637")) {
            ipChange.ipc$dispatch("30637", new Object[] {
                this
            });
            return;
        }
        Map<View, Integer> itemMarginMap1 = new HashMap<>();
        itemMarginMap1.put(mWeMediaView, 24);
        itemMarginMap1.put(mLike, 13);
        itemMarginMap1.put(mComment, 24);
        itemMarginMap1.put(mShare, 24);
        mRightItemBottomMarginMap.put(mMuteControlView, itemMarginMap1);

        Map<View, Integer> itemMarginMap2 = new HashMap<>();
        itemMarginMap2.put(mLike, 3);
        itemMarginMap2.put(mComment, 20);
        itemMarginMap2.put(mShare, 20);
        mRightItemBottomMarginMap.put(mWeMediaView, itemMarginMap2);

        Map<View, Integer> itemMarginMap3 = new HashMap<>();
        itemMarginMap3.put(mComment, 20);
        itemMarginMap3.put(mShare, 20);
        mRightItemBottomMarginMap.put(mLike, itemMarginMap3);

        Map<View, Integer> itemMarginMap4 = new HashMap<>();
        itemMarginMap4.put(mShare, 20);
        mRightItemBottomMarginMap.put(mComment, itemMarginMap4);
    }

    /**
     * Creates the left column, bottom-aligned inside mLeftFrameLayout. Its children, in order, are
     * banner, source tag, title, doc entry, summary and the inflated doc-origin block.
     * isOverlapWithLeftContent walks these children, so any child added here also joins that hit
     * test.
     */
    private void initLeftText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30652")) {
            ipChange.ipc$dispatch("30652", new Object[] {
                this
            });
            return;
        }
        mLeftContainer = new LinearLayout(getContext());
        mLeftContainer.setOrientation(LinearLayout.VERTICAL);
        mLeftContainer.setGravity(Gravity.LEFT);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.BOTTOM;
        mLeftFrameLayout.addView(mLeftContainer, containerParams);

        mBannerView = new ImmersiveBannerView(getContext());
        mBannerView.setContentDescription("banner");
        mBannerView.setVisibility(GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ResHelper.getDimensionPixelSize(DimenResIds5.infoflow_common_dimen_12);
        mLeftContainer.addView(mBannerView, params);
        mBannerView.setOnClickListener(v -> {
            IpChange $ipChange1 = $ipChange;
            if (AndroidInstantRuntime.support($ipChange1, "30781")) {
                $ipChange1.ipc$dispatch("30781", new Object[] {
                    this, v
                });
                return;
            }
            // The banner data can change between binding and the tap, so a tap without current
            // banner data does nothing.
            if (mVideoData == null || mVideoData.banner == null) {
                return;
            }
            Map<String, String> commonArgMap = new HashMap<>(8);
            commonArgMap.put("content_id", mVideoData.banner.id);
            commonArgMap.put("content_type", String.valueOf(mVideoData.banner.type));
            commonArgMap.put("content_source", String.valueOf(mVideoData.banner.contentSource));
            commonArgMap.put("content_title", mVideoData.banner.title);
            commonArgMap.put("ref_content_id", mVideoData.id);
            commonArgMap.put("ref_content_type", String.valueOf(mVideoData.itemType));
            BailingTracker.trackBannerBtnClick(commonArgMap);
            // A banner that does not need a jump opens its url in a bottom web dialog three
            // quarters of the usable height; any other banner is routed by path.
            if (!mVideoData.banner.needJump()) {
                // The dialog is built on the Activity's fragment manager, so nothing opens when
                // the context is not a FragmentActivity.
                if (getContext() instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) getContext();
                    float ratio = 0.75f;
                    int width = DisplayUtils3.getResourcesWidth();
                    int height = getBizWebViewDialogFragmentHeight(activity, ratio);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mVideoData.banner.url);
                    bundle.putString(KEY_RECO_ID, mVideoData.banner.recoId);
                    CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder(
                        activity.getSupportFragmentManager())
                        .setWidth(width)
                        .setHeight(height)
                        .setDimAmount(0.0f)
                        .setGravity(Gravity.BOTTOM)
                        .setArguments2(bundle)
                        .setBlockBackEvent(true)
                        .setOnDismissListener(
                            dialogInterface -> {
                                IpChange $ipChange2 = $ipChange;
                                if (AndroidInstantRuntime.support($ipChange2, "30801")) {
                                    $ipChange2.ipc$dispatch("30801", new Object[] {
                                        dialogInterface
                                    });
                                }
                            })
                        .setAnimationRes(StyleRes2.biz_web_view_dialog_bottom_animation);
                    // The dialog is shown by the web view provider registered for "tiny_video";
                    // without the service or the provider, the builder is dropped and
                    // AssertUtil.failWith reports it.
                    IWebViewProviderService service = ServiceManager.INSTANCE
                        .getService(IWebViewProviderService.class);
                    IWebViewProvider webViewProvider =
                        service == null ? null : service.getWebViewProvider("tiny_video");
                    if (webViewProvider != null) {
                        webViewProvider.showDialogFragment(builder);
                    } else {
                        AssertUtil.failWith("webViewProvider should not be null!!!!");
                    }
                }
            } else {
                //也需要进行判断，如果路由的目标页面是TinyVideoActivity则关闭前一个TinyVideoActivity
                Postcard postcard = CRouter.postcardForPath(mVideoData.banner.url);
                // The reco id is attached only when present, under the same key the dialog bundle
                // uses.
                if (StringUtils5.isNotEmpty(mVideoData.banner.recoId)) {
                    postcard.withString(KEY_RECO_ID, mVideoData.banner.recoId);
                }

                // This check runs before navigation, so it sees the activity stack as it was
                // before the new page opens.
                if (RouterUris.getDestinationClass(postcard) == TinyVideoActivity.class) {
                    clearTopTinyVideoActivityIfNeed();
                }

                postcard.navigation();
            }
        });

        mTag = new TextView(getContext());
        mTag.setContentDescription("tag");
        mTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimensionPixelSize(
            DimenResIds5.infoflow_common_dimen_15));
        mTag.setTextColor(ResHelper.getColor(ColorResources24.common_white_color));
        mTag.setMaxLines(1);
        mTag.setEllipsize(TextUtils.TruncateAt.END);
        mTag.setTypeface(FontLoader.getBoldTypeface());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        mLeftContainer.addView(mTag, params);

        mTitle = new TextView(getContext());
        mTitle.setContentDescription("bottomTitle");
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            ResHelper.getDimensionPixelSize(DimenResIds5.infoflow_common_dimen_14));
        mTitle.setTypeface(FontLoader.getBoldTypeface());
        mTitle.setTextColor(ResHelper.getColor(ColorResources24.common_white_color));
        mTitle.setMaxLines(2);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ResHelper.getDimensionPixelSize(DimenResIds5.infoflow_common_dimen_8);
        mLeftContainer.addView(mTitle, params);
        // A tap on the title opens the same summary dialog as the doc entry.
        mTitle.setOnClickListener(new SafeClickListener() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "29664")) {
                    ipChange.ipc$dispatch("29664", new Object[] {
                        this, view
                    });
                    return;
                }
                onClickDocEntryView();
            }
        });

        mDocEntryView = new TextView(getContext());
        mDocEntryView.setContentDescription("viewDocEntry");
        mDocEntryView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            ResHelper.getDimensionPixelSize(DimenResIds5.infoflow_common_dimen_14));
        mDocEntryView.setTypeface(FontLoader.getTypeface());
        mDocEntryView.setTextColor(ResHelper.getColor(ColorResources24.common_bt_text_color));
        mDocEntryView.setMaxLines(1);
        mDocEntryView.setText(ResHelper.getString(StringResources2.tiny_video_show_doc));
        // The arrow is attached to mDocEntryView, so setDocEntryArrow runs only after that view is
        // created.
        setDocEntryArrow();
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ResHelper.getDimensionPixelSize(DimenResIds5.infoflow_common_dimen_8);
        mLeftContainer.addView(mDocEntryView, params);
        // Starts hidden; setVideoData shows it when canShowVideoArticleEntry allows.
        mDocEntryView.setVisibility(View.GONE);
        mDocEntryView.setOnClickListener(new SafeClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "29708")) {
                    ipChange.ipc$dispatch("29708", new Object[] {
                        this, view
                    });
                    return;
                }
                onClickDocEntryView();
            }
        });

        mSummaryView = new TinyVideoSummaryView(getContext());
        mSummaryView.setContentDescription("summary");
        mSummaryView.setVisibility(View.GONE);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ResHelper.getDimensionPixelSize(DimenResIds5.infoflow_common_dimen_8);
        mLeftContainer.addView(mSummaryView, params);

        // Inflated with mLeftContainer as parent only to get matching layout params; it is then
        // added below with its own params.
        mDocOriginContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(
            LayoutRes3.tiny_video_doc_origin, mLeftContainer, false);
        mDocOriginContainer.setContentDescription("docOriginContainer");
        mDocOriginContainer.setVisibility(GONE);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ResHelper.getDimensionPixelSize(DimenResIds5.infoflow_common_dimen_8);
        mLeftContainer.addView(mDocOriginContainer, params);

        mDocOriginTitle = mDocOriginContainer.findViewById(ViewIds.tv_doc_origin_title);
        mDocOriginTitle.setMaxLines(
            TinyVideoAguaManager.getInstance().getOriginTitleMaxLines());
        int textHeight = mDocOriginTitle.getPaint().getFontMetricsInt(null);
        int specifyHeight = ResHelper.dpToPx(21);
        int offsetHeight = specifyHeight - textHeight;
        mDocOriginTitle.setLineSpacing(offsetHeight, 1.f);

        mDocOrigin = mDocOriginContainer.findViewById(ViewIds.tv_doc_origin);
        mDocOrigin.setTypeface(FontLoader.getBoldTypeface());
        mDocOriginContainer.setOnClickListener(new SafeClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "29735")) {
                    ipChange.ipc$dispatch("29735", new Object[] {
                        this, view
                    });
                    return;
                }
                // The origin block opens mVideoData.pageUrl through the feeds schema navigator;
                // the cast requires the widget to sit in an Activity.
                IFeedsSchemaNavigator navigator = ServiceManager.INSTANCE
                    .getService(IFeedsSchemaNavigator.class);
                if (navigator != null) {
                    navigator.navigateToUrl((Activity) getContext(), mVideoData.pageUrl);
                }
            }
        });
    }

    /**
     * Finds the progress area inside mBottomLinearLayout, so init must inflate the layout before
     * calling this. The seek bar shares mOnSeekBarChangeListener with the player bottom bar, so
     * drags on either one go through the same callbacks.
     */
    private void initProgressView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30681")) {
            ipChange.ipc$dispatch("30681", new Object[] {
                this
            });
            return;
        }
        mProgressContainer = mBottomLinearLayout.findViewById(ViewIds.ll_progress_container);
        mSeekBar = mProgressContainer.findViewById(ViewIds.pb);
        mLoadingBar = mProgressContainer.findViewById(ViewIds.loading_view);
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBar.setIsUserClickable(true);
        //进度条默认隐藏
        mSeekBar.setVisibility(View.GONE);
        mProgressContainer.addOnAttachStateChangeListener(mOnAttachStateChangeListener);
    }

    /**
     * Creates the right column, bottom-aligned in mRightFrameLayout, and adds items in the order
     * mute, we-media, like, comment, share. adjustItemBottomMargins walks that order, and
     * initItemBottomMarginMap runs at the end because it needs every item.
     */
    private void initRightIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30687")) {
            ipChange.ipc$dispatch("30687", new Object[] {
                this
            });
            return;
        }
        mRightContainer = new LinearLayout(getContext());
        mRightContainer.setOrientation(LinearLayout.VERTICAL);
        mRightContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.BOTTOM;
        mRightFrameLayout.addView(mRightContainer, containerParams);

        mMuteControlView = new ImmersiveRightControlItem(getContext());
        mMuteControlView.setContentDescription("MuteControlView");
        mMuteControlView.setVisibility(GONE);
        mMuteControlView.setIconSizeDp(32, 32);
        mMuteControlView.setIcon(ResHelper.getDrawable(DrawableResourceIds.immersive_cancel_mute));
        mMuteControlView.setTextSizeDp(12);
        mMuteControlView.setTextMarginTopDp(6);
        mMuteControlView.setTypeface(FontLoader.getBoldTypeface());
        mMuteControlView.showIcon(true);
        mMuteControlView.setText(ResHelper.getString(StringResources2.cancel_mute));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightContainer.addView(mMuteControlView, params);
        mMuteControlView.setOnClickListener(new SafeClickListener() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30099")) {
                    ipChange.ipc$dispatch("30099", new Object[] {
                        this, view
                    });
                    return;
                }
                // Sends event 10006 and hides the button directly instead of going through
                // setCancelMuteVisible.
                mObserver.handleEvent(10006, null, null);
                // cancel mute，hide 取消静音
                mMuteControlView.setVisibility(GONE);
            }
        });

        mWeMediaView = new ImmersiveWeMediaView(getContext());
        mWeMediaView.setContentDescription("WeMediaView");

        mWeMediaView.setVisibility(GONE);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightContainer.addView(mWeMediaView, params);
        mWeMediaView.setMyOnClickListener(new ImmersiveWeMediaView.MyOnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onAvatarClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30159")) {
                    ipChange.ipc$dispatch("30159", new Object[] {
                        this
                    });
                    return;
                }
                // Without a we-media id there is no page to open, so neither the route nor the
                // tracking runs.
                if (mVideoData == null || TextUtils.isEmpty(mVideoData.wmId)) {
                    return;
                }
                CRouter
                    .postcardForPath("/wemedia/home")
                    .withString("wemedia_id", mVideoData.wmId)
                    .withString("wemedia_type", String
                        .valueOf(mVideoData.wmType))
                    .withString("toc_source_id", "tiny_video")
                    .navigation();
                BailingTracker
                    .trackWeMediaBtnClick(mVideoData);
            }

            @Override
            public void onSubscribeClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30165")) {
                    ipChange.ipc$dispatch("30165", new Object[] {
                        this
                    });
                    return;
                }
                if (mVideoData == null || TextUtils.isEmpty(mVideoData.wmId)) {
                    return;
                }
                if (mVideoData.wmFollowed) {
                    // already been followed
                    return;
                }

                BailingTracker.trackFollowBtnClick(mVideoData);
                // Marked as followed before the request completes, so a second tap is ignored even
                // while the request is in flight; a failure clears the mark and shows a toast.
                mVideoData.wmFollowed = true;
                // The VideoData is captured here so that a failure resets the object that was
                // followed, even if mVideoData has moved on to another video by then.
                VideoData followData = mVideoData;
                ISubscribeService traceService = ServiceManager.INSTANCE
                    .getService(ISubscribeService.class);
                if (traceService != null) {
                    SubscribeRequestParams requestParams = new SubscribeRequestParams();
                    requestParams.weMediaId = mVideoData.wmId;
                    requestParams.weMediaName = mVideoData.wmName;
                    requestParams.weMediaType = String.valueOf(mVideoData.wmType);
                    requestParams.isFollowed = true;
                    // The request result is subscribed to with a success handler and an error
                    // handler; success needs no UI change because the followed mark is already
                    // set.
                    traceService.updateMediaFollowStatus(
                        AnnotationUtils.getBizPage(getContext()), requestParams)
                        .subscribe(
                            (SubscribeInfo info) -> {
                                IpChange $ipChange1 = $ipChange;
                                if (AndroidInstantRuntime.support($ipChange1, "30126")) {
                                    $ipChange1.ipc$dispatch("30126", new Object[] {
                                        info
                                    });
                                }
                            },
                            e -> {
                                IpChange $ipChange12 = $ipChange;
                                if (AndroidInstantRuntime.support($ipChange12, "30148")) {
                                    $ipChange12.ipc$dispatch("30148", new Object[] {
                                        e
                                    });
                                    return;
                                }
                                // fail
                                followData.wmFollowed = false;
                                // onSubscribeStateChanged redraws from mVideoData, so the reset
                                // appears on screen only while that is still the same video.
                                onSubscribeStateChanged();
                                ToastManager.getInstance()
                                    .showText(ResHelper.getString(StringResources2.follow_toast_fail),
                                        Toast.LENGTH_SHORT);
                            });
                }
            }
        });

        // like
        mLike = new ImmersiveLikeItem(getContext());
        mLike.setContentDescription("LikeView");
        // Starts unliked, with a text label and no icon; setLike and loadAndSetLikeRes fill in the
        // real state and resources later.
        mLike.setIsLike(false);
        mLike.showIcon(false);
        mLike.setText(ResHelper.getString(StringResources2.like));
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightContainer.addView(mLike, params);
        mLike.setOnClickListener(new SafeClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30194")) {
                    ipChange.ipc$dispatch("30194", new Object[] {
                        this, view
                    });
                    return;
                }
                // A running like animation is cancelled first, so the toggle starts from a stopped
                // animation.
                if (mLike.isAnimating()) {
                    mLike.cancelLottie();
                }
                doLike();
            }
        });

        // comment
        mComment = new ImmersiveRightControlItem(getContext());
        mComment.setContentDescription("CommentView");
        mComment.setIcon(ResHelper.getDrawable(DrawableResourceIds.icon_c_comment_fill));
        mComment.showIcon(true);
        mComment.setText(ResHelper.getString(StringResources2.comment));
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightContainer.addView(mComment, params);
        mComment.setOnClickListener(new SafeClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30214")) {
                    ipChange.ipc$dispatch("30214", new Object[] {
                        this, view
                    });
                    return;
                }
                // The comment item sends event 10002 and the share item below sends 10003, each
                // with no payload.
                mObserver.handleEvent(10002, null, null);
            }
        });

        mShare = new ImmersiveRightControlItem(getContext());
        mShare.setContentDescription("ShareView");
        mShare.setIcon(ResHelper.getDrawable(DrawableResourceIds.icon_c_share_fill));
        mShare.showIcon(true);
        mShare.setText(ResHelper.getString(StringResources2.share));
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightContainer.addView(mShare, params);
        mShare.setOnClickListener(new SafeClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30248")) {
                    ipChange.ipc$dispatch("30248", new Object[] {
                        this, view
                    });
                    return;
                }
                mObserver.handleEvent(10003, null, null);
            }
        });

        initItemBottomMarginMap();
    }

    /**
     * Binds the player bottom bar from the inflated layout the first time a non-null provider
     * arrives; later calls return at once, so the full-screen button state and listeners come from
     * that first call. The bar shares the seek listener and the attach listener with the plain
     * seek bar and receives the duration already known.
     */
    private void initTinyPlayerBottomBar(@Nullable IVideoProvider provider,
                                         @Nullable VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30703")) {
            ipChange.ipc$dispatch("30703", new Object[] {
                this, provider, videoData
            });
            return;
        }
        // init the player bar only once, when a provider is available.
        if (null == provider || null != mPlayerBottomBar) {
            return;
        }
        // if current video is playback control mode, will set it to normal mode.
        mPlaybackControlMode = false;

        mPlayerBottomBar = findViewById(ViewIds.player_bottom_bar);
        mPlayerBottomBar.setEnabled(true);
        initFullScreenBtnVisibility(videoData);
        mPlayerBottomBar.setDuration(mCurrentDuration);
        mPlayerBottomBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mPlayerBottomBar.addOnAttachStateChangeListener(mOnAttachStateChangeListener);
        mPlayerBottomBar.setMyOnClickListener(new BasicPlayerBottomBarView.MyOnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onFullScreenClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30051")) {
                    ipChange.ipc$dispatch("30051", new Object[] {
                        this
                    });
                    return;
                }
                if (mVideoProvider == null || mVideoProvider.getVideoEnv() == null) {
                    return;
                }

                // When the provider is playing another item, its config itemId differs from
                // mVideoData.id (for example "a2" against "a1"), and the click is dropped.
                if (null != mVideoProvider.getVideoSource()) {
                    FavoriteData videoSource = mVideoProvider.getVideoSource().getConfig();
                    if (mVideoData != null && videoSource != null && !StringUtils5.isEqual(videoSource.itemId,
                        mVideoData.id)) {
                        // current video is not itself, so ignore the click event.
                        ImmersiveLogger.d(TAG,
                            "full screen btn click but current video not itself.");
                        return;
                    }
                }

                // do full screen action
                IVideoEnv videoEnv = mVideoProvider.getVideoEnv();
                // Full screen is entered by writing these four extended states to the env, in this
                // order, through PlayerStateUtil2.setStates.
                PlayerStateUtil2.setStates(videoEnv, new IState[] {
                    PlayerExtendStateData.ExtendStatus.None,
                    PlayerExtendStateData.ExtendStatus.Screen,
                    PlayerExtendStateData.ExtendStatus.None,
                    PlayerExtendStateData.HoverStatus.HoverOn
                });
            }

            @Override
            public void onPlayClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30062")) {
                    ipChange.ipc$dispatch("30062", new Object[] {
                        this
                    });
                    return;
                }
                if (mVideoProvider == null) {
                    return;
                }
                // Playing pauses, Completed replays, and any other status, including Unknown,
                // calls start.
                if (mPlayStatus == PlayStatus.Playing) {
                    mVideoProvider.pause();
                } else {
                    if (mPlayStatus == PlayStatus.Completed) {
                        mVideoProvider.replay();
                    } else {
                        mVideoProvider.start();
                    }
                    // Only the resume paths pass NetWorkLock and NetWorkUnLock to switchState on
                    // the env; pausing leaves that state alone.
                    PlayerStateUtil2.switchState(mVideoProvider.getVideoEnv(),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkLock,
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock);
                }
            }
        });
    }

    /**
     * lottie资源和发心样式Drawable资源全部具备时可用
     *
     * @param videoData video data
     * @return 点赞资源是否可以使用
     */
    private boolean isLikeResOk(VideoData videoData, Map<String, Object> resources,
                                String doubleClickLottieKey, String lottieKey,
                                String drawableKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30719")) {
            return ((Boolean) ipChange.ipc$dispatch("30719", new Object[] {
                this, videoData, resources, doubleClickLottieKey, lottieKey, drawableKey
            })).booleanValue();
        }
        // True only when videoData and its liked block exist, the map holds a LottieComposition
        // under both lottie keys, and it holds a Drawable under the image key. A missing key or an
        // object of the wrong type gives false, so an incomplete set is never applied.
        return !(videoData == null || videoData.liked == null ||
            resources.get(lottieKey) == null || !(resources.get(
            lottieKey) instanceof LottieComposition) ||
            resources.get(doubleClickLottieKey) == null ||
            !(resources.get(
                doubleClickLottieKey) instanceof LottieComposition)
            || resources.get(drawableKey) == null || !(resources.get(
            drawableKey) instanceof Drawable));
    }

    /**
     * Decides where the like visuals come from. With the download switch off or no like resources
     * on the video, the default item is shown with the plain liked state. Otherwise the cached map
     * is tried first. If the cache lacks any of the three resources, the item is hidden and all
     * three are downloaded, and it stays hidden until a call finds a complete set.
     */
    private void loadAndSetLikeRes(VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30812")) {
            ipChange.ipc$dispatch("30812", new Object[] {
                this, videoData
            });
            return;
        }
        if (videoData == null) {
            TrackerLogger2.create("feeds", "like_info")
                .setMessage("Like videoData  is null").commit();
            return;
        }
        if (!ConfigSwitches.isLikeEffectDownloadEnabled() || videoData.isLikedResEmpty()) {
            setLikeVisibility(View.VISIBLE);
            mLike.setIsLike(videoData.isLiked);
            return;
        }
        // These three keys are the inactive image URL and the two lottie identifiers; they index
        // both mLikeMap and the download result.
        String likeInactiveKey = videoData.liked.likeInactiveImage.getUrl();
        String lottieKey = videoData.liked.activeLottie;
        String doubleClickLottieKey = videoData.liked.doubleClickActiveLottie;
        if (isLikeResOk(videoData, mLikeMap, doubleClickLottieKey, lottieKey,
            likeInactiveKey)) {
            //取本地缓存的资源
            setLikeViewRes(mLikeMap, doubleClickLottieKey, lottieKey,
                likeInactiveKey, videoData);
        } else {
            setLikeVisibility(View.GONE);
            List<Pair<Integer, String>> list = new ArrayList<>();
            // The inactive image is listed with 0 and both lotties with 1; each key also indexes
            // its entry in the result map.
            list.add(new Pair<>(0, likeInactiveKey));
            list.add(new Pair<>(1, lottieKey));
            list.add(new Pair<>(1, doubleClickLottieKey));
            ILikeDownService downService = ServiceManager.INSTANCE
                .getService(ILikeDownService.class);
            if (downService != null) {
                downService.download(list, new ILikeDownService.LikeDownloadListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onSuccess(Map<String, Object> resultMap) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "29783")) {
                            ipChange.ipc$dispatch("29783", new Object[] {
                                this, resultMap
                            });
                            return;
                        }
                        // The result replaces the whole cache, even when incomplete, so a later
                        // video with the same keys can skip the download.
                        mLikeMap = resultMap;
                        // videoData here is the argument captured when the request was made, not
                        // the current mVideoData, so a late result is applied with that video's
                        // liked flag.
                        if (isLikeResOk(videoData, resultMap,
                            doubleClickLottieKey,
                            lottieKey, likeInactiveKey)) {
                            setLikeViewRes(resultMap, doubleClickLottieKey, lottieKey,
                                likeInactiveKey, videoData);
                        } else {
                            TrackerLogger2.create("feeds", "like_info")
                                .setMessage("LikeRes is not ready").commit();
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "29760")) {
                            ipChange.ipc$dispatch("29760", new Object[] {
                                this, reason
                            });
                            return;
                        }
                        // Failures are only logged, with code -2, and the like item keeps the GONE
                        // set before the download.
                        TrackerLogger2.create("feeds", "like_info")
                            .setCode("-2")
                            .setMessage("LikeDownload fail " + reason).commit();
                    }

                });
            } else {
                TrackerLogger2.create("feeds", "like_info")
                    .setMessage("Didn't find likeDownload interface.").commit();
            }
        }

    }

    /**
     * Marks the view model as waiting for a dialog, then shows the summary dialog for
     * mVideoData.id under the tag summary_detail_dialog; this needs a FragmentActivity context and
     * a bound view model.
     */
    private void onClickDocEntryView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30847")) {
            ipChange.ipc$dispatch("30847", new Object[] {
                this
            });
            return;
        }
        if (getContext() instanceof FragmentActivity) {
            mImmersiveViewModel.setWaitingDialogPresent(true);
            TinyVideoSummaryDialogFragment fragment = TinyVideoSummaryDialogFragment
                .newInstance(
                    mVideoData.id);
            fragment.show(((FragmentActivity) getContext())
                .getSupportFragmentManager(), "summary_detail_dialog");
        }
    }

    /**
     * Routes the given url to the /biz/web page.
     */
    private void openWebViewPage(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30914")) {
            ipChange.ipc$dispatch("30914", new Object[] {
                this, url
            });
            return;
        }
        CRouter.postcardForPath("/biz/web")
            .withString("url", url)
            .navigation();
    }

    /**
     * The comment item shows only when the video allows reading comments and playback control mode
     * is off.
     */
    private void setCommentVisibility(VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31041")) {
            ipChange.ipc$dispatch("31041", new Object[] {
                this, videoData
            });
            return;
        }
        if (mComment != null) {
            mComment.setVisibility(
                videoData.isEnableReadComment() && !mPlaybackControlMode ? View.VISIBLE
                    : View.GONE);
        }
    }

    /**
     * Applies the normal/playback split. The left and right columns, comment item, comment area,
     * seek bar and loading bar show only in normal mode outside clear-screen; the player bottom
     * bar shows only in playback mode outside clear-screen. Most views are touched only when their
     * visibility actually changes.
     */
    private void setControlVisibility(boolean playbackMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31053")) {
            ipChange.ipc$dispatch("31053", new Object[] {
                this, playbackMode
            });
            return;
        }
        int visibility = !playbackMode && !isClearScreenMode() ? View.VISIBLE : View.GONE;
        if (mLeftContainer != null) {
            if (mLeftContainer.getVisibility() != visibility) {
                mLeftContainer.setVisibility(visibility);
            }
        }
        if (mRightContainer != null) {
            if (mRightContainer.getVisibility() != visibility) {
                mRightContainer.setVisibility(visibility);
            }
        }
        // Hiding always applies, but showing is skipped for a video outside a collection, which
        // leaves the entry as it was.
        if (mCollEntryView != null) {
            // show collection entry only when video belongs to a collection.
            if (visibility == View.VISIBLE && !mVideoData.belongToCollection()) {
                ;
            } else {
                mCollEntryView.setVisibility(visibility);
            }
        }
        if (mDocOriginContainer != null) {
            if (mDocOriginContainer.getVisibility() != visibility) {
                // show doc origin only when video is mix doc.
                if (visibility == View.VISIBLE && !mVideoData.isMixDoc()) {
                    ;
                } else {
                    mDocOriginContainer.setVisibility(visibility);
                }
            }
        }

        // The comment item is left alone for a video without read-comment, so the GONE from
        // setCommentVisibility is not undone here.
        if (mVideoData != null && mVideoData.isEnableReadComment() && mComment != null) {
            if (mComment.getVisibility() != visibility) {
                mComment.setVisibility(visibility);
            }
        }

        if (mVideoData != null && mVideoData.isEnableWriteComment()) {
            // when visible change to invisible, use 'INVISIBLE' instead of 'GONE',
            // to keep layout unchanged
            int innerVisible = !playbackMode && !isClearScreenMode() ? View.VISIBLE
                : View.INVISIBLE;
            if (mCommentArea != null && mCommentArea.getVisibility() != innerVisible) {
                mCommentArea.setVisibility(innerVisible);
            }
        }

        //主要是控制加载时，显示缓冲条，不要让播放进度条显示
        int seekBarVisible = !playbackMode && !isClearScreenMode() && !mLoading ?
            View.VISIBLE : View.GONE;
        if (mSeekBar != null && mSeekBar.getVisibility() != seekBarVisible) {
            mSeekBar.setVisibility(seekBarVisible);
        }

        //如果在初始化加载状态，需要显示LoadingBar，并要隐藏SeekBar
        int loadingBarVisible = !playbackMode && !isClearScreenMode() && mLoading ?
            View.VISIBLE : View.GONE;

        // For example, normal mode with mLoading true gives a GONE seek bar and a VISIBLE loading
        // bar, false swaps them, and playback or clear-screen mode hides both.
        if (mLoadingBar != null && mLoadingBar.getVisibility() != loadingBarVisible) {
            mLoadingBar.setVisibility(loadingBarVisible);
        }

        // So in clear-screen mode, the controls handled here are hidden, except the comment area,
        // which is made invisible.
        int playerBottomBarVisible = playbackMode && !isClearScreenMode() ? View.VISIBLE
            : View.GONE;
        if (mPlayerBottomBar != null
            && mPlayerBottomBar.getVisibility() != playerBottomBarVisible) {
            mPlayerBottomBar.setVisibility(playerBottomBarVisible);
        }
    }

    /**
     * setCompoundDrawables draws a drawable at its bounds, so the 12 dp square must be set first;
     * the arrow sits to the right of the doc entry text with 2 dp of padding.
     */
    private void setDocEntryArrow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31086")) {
            ipChange.ipc$dispatch("31086", new Object[] {
                this
            });
            return;
        }
        Drawable arrow = ResHelper.getDrawable(DrawableResourceIds.icon_c_narrow);
        int wh = ResHelper.dpToPx(12f);
        arrow.setBounds(0, 0, wh, wh);
        mDocEntryView.setCompoundDrawables(null, null, arrow, null);
        mDocEntryView.setCompoundDrawablePadding(ResHelper.dpToPx(2f));
    }

    /**
     * Fills the like item's label and color from VideoData, then hands off to loadAndSetLikeRes
     * for the icons; a video with likes disabled hides the item and stops there.
     */
    private void setLike(VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31136")) {
            ipChange.ipc$dispatch("31136", new Object[] {
                this, videoData
            });
            return;
        }

        if (mLike == null) {
            return;
        }

        if (!videoData.likeEnable) {
            setLikeVisibility(GONE);
            return;
        }

        if (ConfigSwitches.isInteractionCountShown()) {
            //like count的展示时，对于isLiked为true的数据需要将count设置为1,并展示
            if ((videoData.likeCount > 0 || videoData.isLiked) && videoData.likeCountSwitch) {
                // For example, likeCount 0 with isLiked true shows 1; without the per-video count
                // switch, the custom likeContent or the default like string is shown instead.
                mLike.setText(
                    CountFormatter.format(Math.max(1, videoData.likeCount)));
            } else {
                mLike.setText(videoData.liked != null && !TextUtils
                    .isEmpty(videoData.liked.likeContent) ? videoData.liked.likeContent
                    : ResHelper.getString(StringResources2.like));
            }
        } else {
            mLike.setText(videoData.liked != null && !TextUtils
                .isEmpty(videoData.liked.likeContent) ? videoData.liked.likeContent
                : ResHelper.getString(StringResources2.like));
        }
        // Server colors go through Color.parseColor, which throws IllegalArgumentException for a
        // string it cannot parse; an empty string falls back to the color resources.
        int unlikeTextColor = videoData.liked != null && !TextUtils
            .isEmpty(videoData.liked.likeInactiveColor) ? Color.parseColor(videoData.liked
            .likeInactiveColor) : ResHelper.getColor(ColorResources24.common_white_75_color);
        int likeTextColor = videoData.liked != null && !TextUtils
            .isEmpty(videoData.liked.likeActiveColor) ? Color.parseColor(videoData.liked
            .likeActiveColor) : ResHelper.getColor(ColorResources24.common_default_red_color);
        mLike.setTextColor(videoData.isLiked ? likeTextColor : unlikeTextColor);
        loadAndSetLikeRes(videoData);
    }

    /**
     * Applies a complete resource set. It stores the double-tap animation for
     * getDoubleClickLottie, shows the like item, and gives it the active animation and the
     * inactive image with the video's liked state. Both callers check isLikeResOk first, so these
     * casts hold.
     */
    private void setLikeViewRes(Map<String, Object> map, String doubleClickLottieKey,
                                String lottieKey, String likeInactiveKey,
                                VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31197")) {
            ipChange.ipc$dispatch("31197", new Object[] {
                this, map, doubleClickLottieKey, lottieKey, likeInactiveKey, videoData
            });
            return;
        }
        mDoubleClickLottie = (LottieComposition) map.get(doubleClickLottieKey);
        setLikeVisibility(VISIBLE);
        setLikeResources(
            (LottieComposition) map.get(lottieKey), (Drawable) map.get(likeInactiveKey),
            videoData.isLiked);
    }

    /**
     * Like visibility changes made inside this class go through here so the right-column margins
     * follow.
     */
    private void setLikeVisibility(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31230")) {
            ipChange.ipc$dispatch("31230", new Object[] {
                this, Integer.valueOf(visibility)
            });
            return;
        }
        mLike.setVisibility(visibility);
        adjustItemBottomMargins();
    }

    /**
     * Shows the we-media item only for a video with a we-media id, passing its icon and followed
     * state; a null VideoData hides it, and margins are recomputed either way.
     */
    private void setWeMediaInfo(@Nullable VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31451")) {
            ipChange.ipc$dispatch("31451", new Object[] {
                this, videoData
            });
            return;
        }
        if (mWeMediaView == null) {
            return;
        }
        // we media info
        if (videoData != null && !TextUtils.isEmpty(videoData.wmId)) {
            mWeMediaView.updateWeMediaInfo(videoData.wmIcon, videoData.wmFollowed);
            mWeMediaView.setVisibility(VISIBLE);
        } else {
            mWeMediaView.setVisibility(GONE);
        }
        adjustItemBottomMargins();
    }

    /**
     * 自动切换到评论模式
     */
    public void autoSwitchToCommentMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30372")) {
            ipChange.ipc$dispatch("30372", new Object[] {
                this
            });
            return;
        }
        removeCallbacks(mAutoSwitchToCommentModeRunnable);
        if (!canAutoSwitchToNormalMode()) {
            return;
        }
        mPlaybackControlMode = false;
        setControlVisibility(false);
        if (mSwitchModeListener != null) {
            mSwitchModeListener.onSwitchToCommentMode();
        }
    }

    /**
     * Refreshes the like item from updated data and plays the like animation only for a liked
     * result, so unliking updates the text and color without an animation.
     */
    public void doLikeCallback(VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30472")) {
            ipChange.ipc$dispatch("30472", new Object[] {
                this, videoData
            });
            return;
        }
        if (mLike != null) {
            setLike(videoData);
            if (videoData.isLiked) {
                mLike.playLottie();
            }
        }
    }

    /**
     * Double-tap animation from the last complete resource set, or null before one has been
     * applied.
     */
    public LottieComposition getDoubleClickLottie() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30517")) {
            return (LottieComposition) ipChange.ipc$dispatch("30517", new Object[] {
                this
            });
        }
        return mDoubleClickLottie;
    }

    public boolean getDragging() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30529")) {
            return ((Boolean) ipChange.ipc$dispatch("30529", new Object[] {
                this
            })).booleanValue();
        }
        return mDragging;
    }

    public int getMax() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30538")) {
            return ((Integer) ipChange.ipc$dispatch("30538", new Object[] {
                this
            })).intValue();
        }
        // Both this and getProgress return -1 when the seek bar was not found.
        return mSeekBar != null ? mSeekBar.getMax() : -1;
    }

    public int getProgress() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30582")) {
            return ((Integer) ipChange.ipc$dispatch("30582", new Object[] {
                this
            })).intValue();
        }
        return mSeekBar != null ? mSeekBar.getProgress() : -1;
    }

    public boolean getSeeking() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30592")) {
            return ((Boolean) ipChange.ipc$dispatch("30592", new Object[] {
                this
            })).booleanValue();
        }
        return mSeeking;
    }

    /**
     * 当前是否是清屏模式
     *
     * @return true表示清屏模式
     */
    public boolean isClearScreenMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30710")) {
            return ((Boolean) ipChange.ipc$dispatch("30710", new Object[] {
                this
            })).booleanValue();
        }
        return mGestureMode == GestureMode.SCALE || mGestureMode == GestureMode.LONG_PRESS;
    }

    /**
     * Hit test of a rect in window coordinates against the visible, laid-out children of the left
     * column. A child counts as overlapping when it reaches past the rect's left edge while ending
     * above the rect's top, or when the two intersect. For example, a child at (0,100,500,300) and
     * a rect with left 400 and top 350 give true. Nothing overlaps while the frame or the column
     * is hidden.
     */
    public boolean isOverlapWithLeftContent(@NonNull Rect rcToBeCalculate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30739")) {
            return ((Boolean) ipChange.ipc$dispatch("30739", new Object[] {
                this, rcToBeCalculate
            })).booleanValue();
        }
        if (mLeftFrameLayout.getVisibility() != VISIBLE || mLeftContainer.getVisibility()
            != VISIBLE) {
            return false;
        }
        int[] loc = new int[2];
        for (int i = 0; i < mLeftContainer.getChildCount(); ++i) {
            View child = mLeftContainer.getChildAt(i);
            if (child.getVisibility() != VISIBLE || !child.isLaidOut()) {
                // not visible or not laidout so ignore it.
                continue;
            }
            child.getLocationInWindow(loc);
            Rect childRc = new Rect(loc[0], loc[1], loc[0] + child.getWidth(),
                loc[1] + child.getHeight());
            if (childRc.right > rcToBeCalculate.left && childRc.bottom < rcToBeCalculate.top) {
                ImmersiveLogger.d(TAG,
                    "1.overlap with view " + child.getContentDescription() + ", targetRc:"
                        + rcToBeCalculate + ", viewRc:" + childRc);
                return true;
            }
            // When it returns true, Rect.intersect also shrinks rcToBeCalculate to the shared
            // area, so the caller's rect is changed in that case.
            if (rcToBeCalculate.intersect(childRc)) {
                ImmersiveLogger.d(TAG,
                    "2.overlap with view " + child.getContentDescription() + ", targetRc:"
                        + rcToBeCalculate + ", viewRc:" + childRc);
                return true;
            }
        }
        return false;
    }

    public boolean isPlaybackControlMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30761")) {
            return ((Boolean) ipChange.ipc$dispatch("30761", new Object[] {
                this
            })).booleanValue();
        }
        return mPlaybackControlMode;
    }

    /**
     * Redraws the we-media follow state from mVideoData, as after a failed follow; it changes
     * neither visibility nor margins.
     */
    public void onSubscribeStateChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30874")) {
            ipChange.ipc$dispatch("30874", new Object[] {
                this
            });
            return;
        }
        if (mWeMediaView != null && mVideoData != null && !TextUtils.isEmpty(
            mVideoData.wmId)) {
            mWeMediaView
                .updateWeMediaInfo(mVideoData.wmIcon, mVideoData.wmFollowed);
        }
    }

    /**
     * Updates the duration, title choice and seek bar for a sub-video. Title choice still reads
     * the mix-doc state and the title from mVideoData, so only orientation and VR come from the
     * sub-video.
     */
    public void onSwitchToSubVideo(@NonNull VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30897")) {
            ipChange.ipc$dispatch("30897", new Object[] {
                this, videoData
            });
            return;
        }
        setCurrentVideoDuration(videoData.length);
        selectTitleViewToShow(videoData.isLandScapeVideo(), videoData.isVr);
        configSeekBar(videoData);
    }

    /**
     * Only likes, never unlikes: an item that is already liked ignores the call, and otherwise the
     * call goes through the item's click listener as a tap would.
     */
    public void performLikeClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30925")) {
            ipChange.ipc$dispatch("30925", new Object[] {
                this
            });
            return;
        }
        if (mLike != null && !mLike.isLiked()) {
            mLike.performClick();
        }
    }

    /**
     * Stops a running like animation and unregisters the PlayStatus listener from the current
     * provider's env; the player bar and other state are left as they are.
     */
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30936")) {
            ipChange.ipc$dispatch("30936", new Object[] {
                this
            });
            return;
        }
        if (mLike != null && mLike.isAnimating()) {
            mLike.cancelLottie();
        }
        if (mVideoProvider != null) {
            PlayerStateUtil2.removeStateChangedListener(mVideoProvider.getVideoEnv(),
                PlayerStateData.PlayStatus.class, mStateChangedListener);
        }
    }

    /**
     * Returns the widget to a neutral state for reuse. Seeking is cleared, progress and time go to
     * 0, and any pending auto switch is removed. Alpha is restored, the progress area shown, the
     * status set to Unknown, the mode to normal and loading off, and visibility is then
     * recomputed. setProcessTime(0) updates the label only when the previous position was in a
     * different second.
     */
    public void reset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30954")) {
            ipChange.ipc$dispatch("30954", new Object[] {
                this
            });
            return;
        }
        setSeeking(false);
        setProgress(0);
        setProcessTime(0);
        removeCallbacks(mAutoSwitchToCommentModeRunnable);
        // Alpha is an integer resource divided by 255, so a value of 255 gives 1.0.
        setAlpha((float) ResHelper.getInteger(255, ResIntegers.alpha_100) * 1.f / DEFAULT_LIGHT_ALPHA);
        if (mProgressContainer != null) {
            mProgressContainer.setVisibility(View.VISIBLE);
        }
        mPlayStatus = PlayStatus.Unknown;
        mPlaybackControlMode = false;
        mLoading = false;
        setControlVisibility(false);
    }

    /**
     * Picks which title view shows. Mix docs always show the origin block, plus the origin title
     * unless the title is empty. Other videos with a title hide the origin block and show the
     * small title unless the video is landscape and not VR; a landscape VR video keeps it.
     */
    public void selectTitleViewToShow(boolean isLandScapeVideo, boolean isVr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30970")) {
            ipChange.ipc$dispatch("30970", new Object[] {
                this, Boolean.valueOf(isLandScapeVideo), Boolean.valueOf(isVr)
            });
            return;
        }
        // mix doc shows the doc origin title, others show the bottom title
        if (mVideoData.isMixDoc()) {
            mDocOriginContainer.setVisibility(VISIBLE);
            ImmersiveLogger.d(TAG, "show doc origin container");
        }
        if (TextUtils.isEmpty(mVideoData.title)) {
            mTitle.setVisibility(GONE);
            mDocOriginTitle.setVisibility(GONE);
            ImmersiveLogger.d(TAG, "hide all title, title is empty");
        } else {
            if (mVideoData.isMixDoc()) {
                mTitle.setVisibility(GONE);
                mDocOriginTitle.setVisibility(VISIBLE);
                ImmersiveLogger.d(TAG, "show doc origin title");
            } else {
                if (isLandScapeVideo && !isVr) {
                    mTitle.setVisibility(GONE);
                } else {
                    mTitle.setVisibility(VISIBLE);
                }
                mDocOriginContainer.setVisibility(GONE);
                ImmersiveLogger.d(TAG, "show bottom small title");
            }
        }
    }

    /**
     * Shows and tracks the banner for a video, or hides it when the video has none. The title is
     * set only when it differs, but an exposure is tracked on every call that sees a banner, so
     * repeated calls for the same video track it again.
     */
    public void setBanner(VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30983")) {
            ipChange.ipc$dispatch("30983", new Object[] {
                this, videoData
            });
            return;
        }
        if (videoData == null || mBannerView == null) {
            return;
        }
        if (videoData.banner != null) {
            if (!TextUtils.equals(mBannerView.getTitle(), videoData.banner.title)) {
                mBannerView.setTitle(videoData.banner.title);
            }
            if (mBannerView.getVisibility() != VISIBLE) {
                mBannerView.setVisibility(VISIBLE);
            }
            Map<String, String> commonArgMap = new HashMap<>(8);
            commonArgMap.put("content_id", videoData.banner.id);
            commonArgMap.put("content_type", String.valueOf(videoData.banner.type));
            commonArgMap.put("content_source", String
                .valueOf(videoData.banner.contentSource));
            commonArgMap.put("content_title", videoData.banner.title);
            commonArgMap.put("ref_content_id", videoData.id);
            commonArgMap.put("ref_content_type", String.valueOf(videoData.itemType));
            BailingTracker.trackBannerExposure(commonArgMap);
        } else if (mBannerView.getVisibility() == VISIBLE) {
            mBannerView.setVisibility(GONE);
        }
    }

    public void setCancelMuteVisible(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31014")) {
            ipChange.ipc$dispatch("31014", new Object[] {
                this, Boolean.valueOf(visible)
            });
            return;
        }
        // Margins are recomputed only on a real change; the mute item is first in the column, so
        // its visibility decides the margin above whichever item comes next.
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (mMuteControlView != null && visibility != mMuteControlView.getVisibility()) {
            mMuteControlView.setVisibility(visibility);

            adjustItemBottomMargins();
        }
    }

    /**
     * Shows the collection entry for a collection video unless playback control mode is on, and
     * hides it for any other video. An empty collection name falls back to the view model's params
     * when they are collection params, and it may still end up empty.
     */
    public void setCollectionData(@NonNull VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31020")) {
            ipChange.ipc$dispatch("31020", new Object[] {
                this, videoData
            });
            return;
        }
        if (mCollEntryView == null || null == videoData) {
            return;
        }

        if (videoData.belongToCollection()) {
            if (mCollEntryView.getVisibility() != VISIBLE && !mPlaybackControlMode) {
                mCollEntryView.setVisibility(VISIBLE);
            }
            String collectionName = videoData.getCollectionName();
            // collection name may be missing, so try to get it from model params
            if (TextUtils.isEmpty(collectionName)) {
                IParams params = mImmersiveViewModel.getParams();
                if (params instanceof TinyVideoCollectionModel.Params) {
                    collectionName = ((TinyVideoCollectionModel.Params) params)
                        .getCollName();
                }
            }
            mCollEntryView.setCollectionName(collectionName);
        } else {
            if (mCollEntryView.getVisibility() == VISIBLE) {
                mCollEntryView.setVisibility(GONE);
            }
        }
    }

    /**
     * The count replaces the comment label only when it is positive and both the global and the
     * per-video count switches are on; otherwise the default label shows, so commentCount 0 always
     * gives the label.
     */
    public void setCommentCount(VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31028")) {
            ipChange.ipc$dispatch("31028", new Object[] {
                this, videoData
            });
            return;
        }
        if (mComment != null) {
            if (videoData.commentCount > 0 && ConfigSwitches.isInteractionCountShown()
                && videoData.commentCountSwitch) {
                mComment.setText(CountFormatter.format(videoData.commentCount));
            } else {
                mComment.setText(ResHelper.getString(StringResources2.comment));
            }
        }
    }

    /**
     * Ignores zero, negative and unchanged durations, so an unknown length never overwrites a
     * known one; a new value is forwarded to the player bar when it exists.
     */
    public void setCurrentVideoDuration(long duration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31079")) {
            ipChange.ipc$dispatch("31079", new Object[] {
                this, Long.valueOf(duration)
            });
            return;
        }
        if (duration > 0 && mCurrentDuration != duration) {
            mCurrentDuration = duration;
            if (null != mPlayerBottomBar) {
                mPlayerBottomBar.setDuration(duration);
            }
        }
    }

    public void setGestureModeListener(@Nullable GestureModeListener gestureModeListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31102")) {
            ipChange.ipc$dispatch("31102", new Object[] {
                this, gestureModeListener
            });
            return;
        }
        mGestureModeListener = gestureModeListener;
    }

    /**
     * The view model is passed on to the summary view as well; collection entry clicks, doc entry
     * clicks and setCollectionData read it, so it must be set before any of them.
     */
    public void setImmersiveViewModel(@NonNull ImmersiveVideoViewModel viewModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31112")) {
            ipChange.ipc$dispatch("31112", new Object[] {
                this, viewModel
            });
            return;
        }
        mImmersiveViewModel = viewModel;
        if (mSummaryView != null) {
            mSummaryView.setImmersiveViewModel(viewModel);
        }
    }

    public void setLikeResources(LottieComposition composition, Drawable drawable, boolean isLiked) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31154")) {
            ipChange.ipc$dispatch("31154", new Object[] {
                this, composition, drawable, Boolean.valueOf(isLiked)
            });
            return;
        }
        if (mLike == null) {
            return;
        }
        mLike.setLottieComposition(composition);
        mLike.setDrawable(drawable);
        mLike.setIsLike(isLiked);
    }

    /**
     * Makes the like item visible before setLike, which can hide it again when likes are disabled
     * or resources are still missing.
     */
    public void setLikeState(VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31173")) {
            ipChange.ipc$dispatch("31173", new Object[] {
                this, videoData
            });
            return;
        }
        if (mLike != null) {
            setLikeVisibility(View.VISIBLE);
            setLike(videoData);
        }
    }

    public void setMax(int max) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31244")) {
            ipChange.ipc$dispatch("31244", new Object[] {
                this, Integer.valueOf(max)
            });
            return;
        }
        if (mSeekBar != null) {
            mSeekBar.setMax(max);
        }
    }

    /**
     * Records the status for play and seek decisions and mirrors it on the player bar. In playback
     * mode outside clear-screen, every status change calls switchControlMode(true), which also
     * restarts the DELAY_PERIOD countdown.
     */
    public void setPlayState(PlayerStateData.PlayStatus playStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31252")) {
            ipChange.ipc$dispatch("31252", new Object[] {
                this, playStatus
            });
            return;
        }
        mPlayStatus = playStatus;
        if (null != mPlayerBottomBar) {
            mPlayerBottomBar.setPlayStatus(playStatus);
        }
        if (mPlaybackControlMode && !isClearScreenMode()) {
            // update control visibility
            switchControlMode(true);
        }
    }

    /**
     * Updates the drag time only when the position moves into a different second. From 4200 to
     * 4900 ms both floor to 4 and nothing happens; from 4900 to 5100 the floors are 4 and 5, so
     * the player bar, mPos and the visible preview are updated. The thumbnail view is fed while
     * thumbnails are ready and it is visible; otherwise the text label is fed while it is visible.
     */
    public void setProcessTime(int progress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31283")) {
            ipChange.ipc$dispatch("31283", new Object[] {
                this, Integer.valueOf(progress)
            });
            return;
        }
        if (mPos != progress && java.lang.Math.floor((double) mPos / TIME_OFFSET) != Math
            .floor((double) progress / TIME_OFFSET)) {
            if (null != mPlayerBottomBar) {
                mPlayerBottomBar.setProcessTime(progress, mCurrentDuration);
            }
            mPos = progress;

            if (mThumbnailPrepareSuccess) {
                if (mCProgressThumbnailView.getVisibility() == View.VISIBLE) {
                    mCProgressThumbnailView.requestBitmapAtPosition(
                        progress);
                    mCProgressThumbnailView.setSeekPosition(progress, mCurrentDuration);
                }
            } else {
                if (mProcessTime.getVisibility() == VISIBLE) {
                    mProcessTime.setText(
                        TimeRangeFormatter.formatTimeRange(progress, mCurrentDuration));
                }
            }
        }
    }

    public void setProgress(int progress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31303")) {
            ipChange.ipc$dispatch("31303", new Object[] {
                this, Integer.valueOf(progress)
            });
            return;
        }
        // While dragging, the seek bar keeps the user's position and ignores player updates; the
        // player bar always receives them.
        if (null != mSeekBar && !mDragging) {
            mSeekBar.setProgress(progress);
        }
        if (null != mPlayerBottomBar) {
            mPlayerBottomBar.setProgress(progress);
        }
    }

    public void setSecondaryProgress(int progress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31314")) {
            ipChange.ipc$dispatch("31314", new Object[] {
                this, Integer.valueOf(progress)
            });
            return;
        }
        if (null != mPlayerBottomBar) {
            mPlayerBottomBar.setSecondaryProgress(progress);
        }
    }

    /**
     * Records the loading flag for setControlVisibility and swaps the two bars at once. On leaving
     * loading, the seek bar is shown only for a known duration in normal mode outside
     * clear-screen; otherwise it keeps its current visibility.
     */
    public void setSeekBarAndLoadingBarVisibility(boolean isLoading) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31331")) {
            ipChange.ipc$dispatch("31331", new Object[] {
                this, Boolean.valueOf(isLoading)
            });
            return;
        }
        if (mLoadingBar == null || mSeekBar == null) {
            return;
        }
        mLoading = isLoading;
        if (isLoading) {
            mLoadingBar.setVisibility(VISIBLE);
            //这个地方需要隐藏SeekBar
            mSeekBar.setVisibility(GONE);
        } else {
            mLoadingBar.setVisibility(GONE);
            if (mCurrentDuration > 0 && !mPlaybackControlMode && !isClearScreenMode()) {
                mSeekBar.setVisibility(VISIBLE);
            }
        }
    }

    public void setSeeking(boolean seeking) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31356")) {
            ipChange.ipc$dispatch("31356", new Object[] {
                this, Boolean.valueOf(seeking)
            });
            return;
        }
        mSeeking = seeking;
    }

    /**
     * The share item shows when sharing, favoriting or the play-setting share plugin is available.
     * The count appears only for a positive count with sharing itself enabled and both switches
     * on, so a favorite-only video shows the plain label.
     */
    public void setShare(VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31364")) {
            ipChange.ipc$dispatch("31364", new Object[] {
                this, videoData
            });
            return;
        }
        if (mShare != null) {
            boolean shareEnable = videoData.shareEnable || videoData.favEnable || PlaySettingSharePlugin
                .isPlaySettingSupported();
            mShare.setVisibility(shareEnable ? VISIBLE : GONE);
            if (videoData.shareCount > 0 && videoData.shareEnable
                && ConfigSwitches.isInteractionCountShown() && videoData.shareCountSwitch) {
                mShare.setText(CountFormatter.format(videoData.shareCount));
            } else {
                mShare.setText(ResHelper.getString(StringResources2.share));
            }
        }
    }

    public void setSwitchModeListener(@Nullable SwitchModeListener switchModeListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31383")) {
            ipChange.ipc$dispatch("31383", new Object[] {
                this, switchModeListener
            });
            return;
        }
        mSwitchModeListener = switchModeListener;
    }

    /**
     * Binds one video to every view. mVideoData is assigned first because selectTitleViewToShow
     * and canShowVideoArticleEntry read the field, not the argument. Length, orientation, VR and
     * the seek bar use getDefaultVideoData, while text, counts and flags come from the video
     * itself. A null video only updates mVideoData and hides the we-media item.
     */
    public void setVideoData(VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31405")) {
            ipChange.ipc$dispatch("31405", new Object[] {
                this, videoData
            });
            return;
        }
        mVideoData = videoData;
        if (videoData != null) {
            VideoData defaultVideoData = videoData.getDefaultVideoData();

            // An empty source keeps the previous tag text.
            if (!TextUtils.isEmpty(videoData.source)) {
                mTag.setText("@" + videoData.source);
            }

            setLike(videoData);
            setCommentCount(videoData);
            setShare(videoData);
            setCommentVisibility(videoData);
            mCommentArea.setVisibility(
                videoData.isEnableWriteComment() && !mPlaybackControlMode ? VISIBLE
                    : INVISIBLE);
            // Only a positive length is taken, so a default entry with length 0 keeps the previous
            // duration.
            if (defaultVideoData.length > 0) {
                setCurrentVideoDuration(defaultVideoData.length);
            }
            setBanner(videoData);
            setCollectionData(videoData);
            mTitle.setText(videoData.title);
            mDocOriginTitle.setText(videoData.title);
            selectTitleViewToShow(defaultVideoData.isLandScapeVideo(), defaultVideoData.isVr);
            mDocOrigin.setText(
                TextUtils.isEmpty(videoData.origin_title) ? ResHelper
                    .getString(StringResources2.tiny_video_doc_origin)
                    : videoData.origin_title);
            if (canShowVideoArticleEntry()) {
                mDocEntryView.setVisibility(View.VISIBLE);
            } else {
                mDocEntryView.setVisibility(View.GONE);
            }
            // The summary view gets the video only when the doc entry is hidden and the video is
            // not a mix doc; otherwise the summary is hidden, so the two never show together.
            if (mDocEntryView.getVisibility() != View.VISIBLE
                && !mVideoData.isMixDoc()) {
                mSummaryView.setVideoData(videoData);
            } else {
                mSummaryView.setVisibility(GONE);
            }
            configSeekBar(defaultVideoData);
        }
        setWeMediaInfo(mVideoData);
    }

    /**
     * Stores the provider, builds the player bar on the first non-null provider, and registers the
     * PlayStatus listener on the provider's env, where Prepare triggers thumbnail preparation. A
     * null provider is stored but registers nothing.
     */
    public void setVideoProvider(IVideoProvider provider, @Nullable VideoData videoData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31427")) {
            ipChange.ipc$dispatch("31427", new Object[] {
                this, provider, videoData
            });
            return;
        }
        mVideoProvider = provider;
        initTinyPlayerBottomBar(provider, videoData);
        if (mVideoProvider != null) {
            PlayerStateUtil2.addStateChangedListener(mVideoProvider.getVideoEnv(),
                PlayerStateData.PlayStatus.class, mStateChangedListener);
        }
    }

    /**
     * switch to play back mode or normal mode.
     */
    public void switchControlMode(boolean playbackControlMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31465")) {
            ipChange.ipc$dispatch("31465", new Object[] {
                this, Boolean.valueOf(playbackControlMode)
            });
            return;
        }
        mPlaybackControlMode = playbackControlMode;
        setControlVisibility(playbackControlMode);
        removeCallbacks(mAutoSwitchToCommentModeRunnable);
        if (mPlaybackControlMode) {
            // auto switch to comment mode when delay period is over
            postDelayed(mAutoSwitchToCommentModeRunnable, DELAY_PERIOD);
        }
    }

    /**
     * Records a gesture mode change and passes the old and new modes to the listener. Ending a
     * SCALE gesture, SCALE to NONE, enters playback control mode; any other change, such as
     * LONG_PRESS to NONE, returns to normal mode. Setting the current mode again does nothing.
     */
    public void switchGestureMode(@NonNull GestureMode gestureMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31488")) {
            ipChange.ipc$dispatch("31488", new Object[] {
                this, gestureMode
            });
            return;
        }
        ImmersiveLogger.d(TAG, "switchGestureMode: " + gestureMode);
        GestureMode oldMode = mGestureMode;
        if (oldMode != gestureMode) {
            mGestureMode = gestureMode;
            if (mGestureModeListener != null) {
                mGestureModeListener.onGestureModeChanged(oldMode, gestureMode);
            }

            boolean playbackControlMode =
                oldMode == GestureMode.SCALE && gestureMode == GestureMode.NONE;
            switchControlMode(playbackControlMode);
        }
    }

    /**
     * Notified by autoSwitchToCommentMode after the widget has left playback control mode.
     */
    public interface SwitchModeListener {

        /**
         * switch to comment mode
         */
        void onSwitchToCommentMode();
    }
}
