/*
 * Runs a portrait live-room screen. It loads room details through a shared view model and drives a
 * main player and a sub player, a swipeable interactive pager, a right-side drawer of related menu
 * items and a comment input overlay. Control starts in onCreate, which registers the LiveData
 * observers and then asks the view model to load. The room-detail observer either builds the
 * players through initOrUpdatePlayer or falls back to the no-content page. The main player
 * controller reports back through mLiveRoomPlayerChangeListener, which records mProvider,
 * registers player and state listeners and may start playback. mProvider is the shared state read
 * almost everywhere: several callbacks set it, and it is cleared on destroy or when floating mode
 * takes the player, so listeners must be detached while it is still set.
 */
package com.calteno.open.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2ex.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.widget.DispatchTouchEventView;
import com.calteno.open.framework.ui.widget.RightDrawerLayout;
import com.calteno.open.live.adapter.LivePortraitInteractiveAdapter;
import com.calteno.open.live.adapter.LivePortraitMoreLayoutAdapter;
import com.calteno.open.live.emotions.model.CommentViewModel;
import com.calteno.open.live.floating.LiveFloatingController;
import com.calteno.open.live.floating.interfaces.ILiveFloatingHost;
import com.calteno.open.live.floating.interfaces.IReBindVideoViewCallback;
import com.calteno.open.live.fragment.LivePortraitInteractiveFragment;
import com.calteno.open.live.helper.LiveRoomPlayerChangeListener;
import com.calteno.open.live.helper.PortraitPlayerControllerCallback;
import com.calteno.open.live.helper.PortraitScreenVideoViewLayoutHelper;
import com.calteno.open.live.helper.PortraitScreenVideoViewLayoutHelper.LayoutType;
import com.calteno.open.live.popup.FullScreenOpActivityPageManager;
import com.calteno.open.live.widget.InputCommentView;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.IPlayerCheckLiveFloating;
import com.calteno.open.torch.video.adapter.bottombar.BasicPlayerBottomBarView;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoProvider;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LivePortraitTitleBar;
import unnamed.VideoFullScreenHelper;
import unnamed.CommentInputStateEvent;
import unnamed.FeedsDetailStatParser;
import unnamed.CollectionUtils3;
import unnamed.LivePortraitPlayerController;
import unnamed.ColorResources6;
import unnamed.ShowCommentViewEvent;
import unnamed.SubPlayerManager;
import unnamed.AppointStateUtil;
import unnamed.PlayerStateUtil2;
import unnamed.TitleBar;
import unnamed.VideoProviders;
import unnamed.ViewIds10;
import unnamed.ThreadManager;
import unnamed.LiveStatusInfo;
import unnamed.LayoutRes9;
import unnamed.InputCommentListener;
import unnamed.StringResourceIds8;
import unnamed.StatusBarUtils;
import unnamed.JsCallbackUtils;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.LiveRoomStatusHelper;
import unnamed.StringUtils5;
import unnamed.GlideUtil;
import unnamed.FoldScreenHelper2;
import unnamed.ProviderStateChecker;
import unnamed.LiveRoomHelper;
import unnamed.FloatSmallScreenEntry;
import unnamed.SoftInputHelper;
import unnamed.LiveOpEntry;
import unnamed.LiveVideoSourceHelper;
import unnamed.VideoProviderWrapper;
import unnamed.UserResponse;
import unnamed.Definition;
import unnamed.ResourceUtils;
import unnamed.ItemInfo4;
import unnamed.LiveFloatingUtils;

@Route(path = "/live/live_portrait")
@FloatingHide({1, 3, 4})
@Page(bizPage = "immersive_live_room_page")
public class LivePortraitScreenActivity extends BaseLiveActivity implements PlayerCallBack.PositionListener, PlayerCallBack.BufferChangedListener,
        PlayerCallBack.PlayStateChangedListener, ILiveFloatingHost, IPlayerCheckLiveFloating, CommentViewModel.KeyboardWatcher, PlayerCallBack.ShareClickListener, PortraitPlayerControllerCallback {
    // Runtime hook read at the top of each method in this class. When
    // AndroidInstantRuntime.support reports the method's key, the call is forwarded with the
    // receiver and boxed arguments, and the body below is skipped. The anonymous inner classes
    // keep their own hook of the same name.
    private static transient IpChange $ipChange;
    private static final String TAG = LivePortraitScreenActivity.class.getSimpleName();
    // Top offset of the fixed guide-player video box: 88dp converted to pixels plus the status bar
    // height, computed once per instance. For example, at density 3 with a 72px status bar this is
    // 264 + 72 = 336 px.
    private final int guidePlayerTopMargin = ResourceUtils.dpToPxInt(88.0F) + DisplayUtils3.getStatusBarHeight();
    @Nullable
    public ViewPager2 mInteractiveViewPager;
    @Nullable
    public LivePortraitInteractiveAdapter mInteractiveAdapter;
    @Nullable
    private LivePortraitInteractiveFragment mInteractiveFragment;
    // Image URL for the blurred background. It is first read from the intent extra "roomCover" and
    // later replaced by the room's getLiveUrl value in updateBackgroundIfNeed.
    public String mCover;
    @Nullable
    public String mRestoreVideoLineId;
    @Nullable
    private PortraitScreenVideoViewLayoutHelper mVideoViewLayoutHelper;
    private ViewPager2 mMoreLiveViewPager;
    private LivePortraitMoreLayoutAdapter mMoreLiveAdapter;
    private FrameLayout rootContainer;
    private RightDrawerLayout mDrawerLayout;
    private VideoLayout mMainVideoLayout;
    private DispatchTouchEventView mVideoPlayerContainer;
    // True while a guide-player touch stream is moving inside the video box. While it is true,
    // long-press events from the view model are not forwarded to the player.
    private boolean mIsVideoLayoutTouchEventConsumed;
    // Drawer slide offset from the previous onDrawerSlide call. Comparing it with the new offset
    // tells whether the drawer is opening.
    private float mLastOffset;
    // Separates the first onResume, which notifies the tracker directly, from later resumes, which
    // re-notify the page.
    private boolean isFirstResume = true;
    private TextView mRelatedRecommendTitle;
    private LivePortraitPlayerController mMainPlayerController;
    private SubPlayerManager mSubPlayerController;
    @Nullable
    private LiveFloatingController mFloatingController;
    private InputCommentView mInputCommentView;
    private SoftInputHelper commentViewModel;
    @Nullable
    private BasicPlayerBottomBarView mPlayerBottomBarView;
    // Last positive duration reported by notifyPositionChanged. The seek bar listeners use it to
    // turn a progress value into a playback position.
    private int mDuration;
    // True between onStartTrackingTouch and onStopTrackingTouch. While it is set, position updates
    // do not move the thumb away from the user's finger.
    private boolean mPlayerBottomBarSeeking;
    @Nullable
    private PlayerCallBack.FloatingModelStatusChangedListener mFloatingStateListener;
    @Nullable
    private StateChangedListener mStateChangedListener;
    @Nullable
    private PlayerCallBack.SwitchDefinitionListener mSwitchDefinitionListener;
    @Nullable
    private PlayerCallBack.SwitchVideoLineListener mSwitchVideoLineListener;
    @NonNull
    private final LiveStatusInfo mDynamicConfigData = new LiveStatusInfo();
    @NonNull
    private final FullScreenOpActivityPageManager mFullScreenOpActivityPageManager = new FullScreenOpActivityPageManager(this);
    @Nullable
    private View mLiveWebViewArea;
    // Receives provider lifecycle callbacks from LivePortraitPlayerController, the only path by
    // which the main player's provider reaches this activity apart from floating rebinds.
    private final LiveRoomPlayerChangeListener mLiveRoomPlayerChangeListener = new LiveRoomPlayerChangeListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onMediaPlayerInitEnd(@Nullable VideoProviderWrapper provider, boolean isFirstInit, boolean create) {
            if (AndroidInstantRuntime.support($ipChange, "20834")) {
                $ipChange.ipc$dispatch("20834", new Object[]{this, provider, Boolean.valueOf(isFirstInit), Boolean.valueOf(create)});
                return;
            }
            // Adopts the reported provider only when none is held. A replacement provider arrives
            // through onNewMediaProvider, which overwrites the field unconditionally.
            if (mProvider == null) {
                mProvider = provider;
            }
            // Later inits only record the provider. Listener registration, visibility, layout and
            // autostart happen once per first init.
            if (!isFirstInit) {
                return;
            }
            LiveRoom liveRoom = mViewModel.getRoomDetail();
            if (liveRoom == null) {
                return;
            }
            // Passes the room's live type into the video source options before listeners are
            // registered and playback may start.
            boolean isOtherType = LiveRoomHelper.isOtherLiveType(liveRoom.getLiveStatus());
            if (!(mProvider == null || mProvider.getVideoSource() == null)) {
                mProvider.getVideoSource().getOptions().setOtherLiveType(isOtherType);
            }
            // registerListener reads mProvider, so it runs after the provider has been recorded
            // above. combinePlayers then cross-links the message channels of the sub and main
            // controllers.
            registerListener();
            combinePlayers();

            View videoView = null;
            if (mProvider != null && mProvider.getVideoView() != null) {
                videoView = mProvider.getVideoView().getVideoView();
            }
            if (videoView != null) {
                // The raw video view is visible for live status 2 or 4, when the provider is
                // fullscreen, or for a guide-player room; otherwise it becomes INVISIBLE, which
                // keeps its layout space. Visibility is set only when it differs from the current
                // value.
                boolean isTelevision = liveRoom.getLiveStatus() == 2
                        || liveRoom.getLiveStatus() == 4;
                if (!isTelevision) {
                    isTelevision = (mProvider != null && mProvider.isFullScreen()) || LiveRoomStatusHelper.isGuidePlayer(liveRoom);
                }
                int visibility = isTelevision ? View.VISIBLE : View.INVISIBLE;
                if (videoView.getVisibility() != visibility) {
                    videoView.setVisibility(visibility);
                }
            }
            boolean isGuidePlayer = LiveRoomStatusHelper.isGuidePlayer(liveRoom);
            // A guide-player room in mini-screen gets a fixed 16:9 box below the status bar. For a
            // 1080x2340 display the width is min(1080, 2340) = 1080 and the height is (int)(1080 *
            // 0.5625) = 607, with the top margin set to guidePlayerTopMargin.
            if (isGuidePlayer && PlayerStateUtil2.isInState(mProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.MiniScreen)) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                layoutParams.width = Math.min(DisplayUtils3.getResourcesWidth(), DisplayUtils3.getResourcesHeight());
                layoutParams.height = (int) (layoutParams.width * 0.5625);
                layoutParams.topMargin = guidePlayerTopMargin;
                mMainVideoLayout.setLayoutParams(layoutParams);
                if (mVideoViewLayoutHelper != null) {
                    mVideoViewLayoutHelper.setVideoSize(layoutParams.width, layoutParams.height);
                }
                // Removes the layout helper as a size listener so that video size changes cannot
                // resize the fixed guide-player box set just above.
                if (mProvider.getPlayerCallBack() != null) {
                    mProvider.getPlayerCallBack().removeListener(PlayerCallBack.OnVideoSizeChangedListener.class, mVideoViewLayoutHelper);
                }
            }
            // Syncs the view model's selected-definition index with what the new provider is
            // playing before playback starts.
            updateDefinitionSelected();
            // Starts playback only when the controller reports it created the player. playerStart
            // itself also requires isPlayable.
            if (create) {
                playerStart();
            }
            mFullScreenOpActivityPageManager.bindVideo(mProvider);
        }

        @Override
        public void onNewMediaProvider(VideoProviderWrapper provider) {
            if (AndroidInstantRuntime.support($ipChange, "20893")) {
                $ipChange.ipc$dispatch("20893", new Object[]{this, provider});
                return;
            }
            // Unlike onMediaPlayerInitEnd, this always replaces mProvider, and the floating
            // controller is pointed at the same provider so a later floating switch uses it.
            mProvider = provider;
            if (mFloatingController != null) {
                mFloatingController.setPlayer(mProvider);
            }
        }

        @Override
        public void onOldMediaProviderDestroy() {
            if (AndroidInstantRuntime.support($ipChange, "20945")) {
                $ipChange.ipc$dispatch("20945", new Object[]{this});
                return;
            }
            // After the old provider is destroyed, its views are removed from the main video
            // layout so the next provider attaches to an empty container.
            videoLayoutRemoveAllViews();
        }
    };

    // Applies a loaded room. Stat info is pushed first. Only a room with sort order 3 and a
    // non-zero page index gets a player; anything else, including a null room, shows the
    // no-content page, refreshes the floating entrance, destroys the provider and returns early,
    // skipping the permission request and speed reset. For example, sort order 3 with page index 0
    // goes to the no-content branch.
    private void handleRoomDetailInfo(@Nullable LiveRoom liveRoom) {
        if (AndroidInstantRuntime.support($ipChange, "23001")) {
            $ipChange.ipc$dispatch("23001", new Object[]{this, liveRoom});
            return;
        }
        updateStatInfo(mViewModel.getStatInfo());
        if (liveRoom != null && liveRoom.getSortOrder() == 3 && liveRoom.getPageIndex() != 0) {
            if (mInputCommentView != null) {
                mInputCommentView.setCurrentRoomId(liveRoom.roomId);
            }
            if (commentViewModel != null) {
                commentViewModel.setTag(liveRoom.roomId);
            }
            // The restore line id is handed to the view model before initOrUpdatePlayer so the
            // controller sees it during setup.
            initLastVideoLineId();
            initOrUpdatePlayer(liveRoom, true);
            updateMoreLiveView(liveRoom.getLiveMenuList());
            showContentPage();
            updateBackgroundIfNeed(liveRoom);
        } else {
            showNoContentPage();
            setFloatingEntranceVisibility();
            onMediaProviderDestroy();
            return;
        }
        setFloatingEntranceVisibility();
        requestFloatingPermissionIfNeed();
        // Each successful load resets playback speed to 1x.
        mViewModel.switchVideoSpeed(1f);
    }

    // Hides the inherited inset container that holds the comment view; the comment view's own
    // visibility is not changed here.
    private void hideInputCommentView() {
        if (AndroidInstantRuntime.support($ipChange, "23075")) {
            $ipChange.ipc$dispatch("23075", new Object[]{this});
            return;
        }
        if (mFixInsetFrameLayout != null) {
            mFixInsetFrameLayout.setVisibility(View.GONE);
        }
    }

    // Creates the comment input view and assigns mViewModel. ViewModelProvider returns the same
    // LiveViewModel for this activity on every call, so later reads of mViewModel share this
    // instance.
    private void initCustomCommentView() {
        if (AndroidInstantRuntime.support($ipChange, "23116")) {
            $ipChange.ipc$dispatch("23116", new Object[]{this});
            return;
        }
        mViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mInputCommentView = new InputCommentView(this);

        String placeHolder = ResourceUtils.getString3(StringResourceIds8.live_video_detail_post_comment_tips);
        // Seeds the input with the view model's last unsent comment, so a draft survives
        // re-creation of the view.
        mInputCommentView.initView(this, placeHolder, mViewModel.getLastInputComment(), false, false);
        mInputCommentView.setKeyboardWatcher(this);
        mInputCommentView.setStatInfo(mViewModel.getStatInfo());
        // Starts hidden. showCustomInputCommentView makes the container visible and opens the
        // panel.
        mInputCommentView.setVisibility(View.GONE);
        // Routes input events back to the activity: a successful send hides the container and
        // shows a toast for the user, a clear wipes the sent text, and hide or show requests
        // toggle the inset container.
        mInputCommentView.setInputCommentListener(new InputCommentListener(mViewModel,  this) {
            private static transient IpChange $ipChange;

            @Override
            public void onSendSuccess(@NonNull UserResponse.UserInfo user) {
                if (AndroidInstantRuntime.support($ipChange, "21577")) {
                    $ipChange.ipc$dispatch("21577", new Object[]{this, user});
                    return;
                }
                hideInputCommentView();
                LiveRoomHelper.showCommentToast(user);
            }

            @Override
            public void onDismiss(boolean initiativeDismiss) {
                if (AndroidInstantRuntime.support($ipChange, "21542")) {
                    $ipChange.ipc$dispatch("21542", new Object[]{this, Boolean.valueOf(initiativeDismiss)});
                }
            }

            @Override
            public void onContentCleared() {
                if (AndroidInstantRuntime.support($ipChange, "21449")) {
                    $ipChange.ipc$dispatch("21449", new Object[]{this});
                    return;
                }
                mInputCommentView.clearSentContent();
            }

            @Override
            public void onHideRequested() {
                if (AndroidInstantRuntime.support($ipChange, "21482")) {
                    $ipChange.ipc$dispatch("21482", new Object[]{this});
                    return;
                }
                hideInputCommentView();
            }

            @Override
            public void onShowRequested() {
                if (AndroidInstantRuntime.support($ipChange, "21518")) {
                    $ipChange.ipc$dispatch("21518", new Object[]{this});
                    return;
                }
                showInputCommentView();
            }
        });
    }

    // Moves the intent's restore line id into the view model once. Clearing the field stops a
    // later room update from restoring it again.
    private void initLastVideoLineId() {
        if (AndroidInstantRuntime.support($ipChange, "23163")) {
            $ipChange.ipc$dispatch("23163", new Object[]{this});
            return;
        }
        if (StringUtils5.isNotEmpty(mRestoreVideoLineId)) {
            mViewModel.setLastVideoLineId(mRestoreVideoLineId);
            mRestoreVideoLineId = null;
        }
    }

    // Sets up the right-side drawer: the scrim colour, a title pushed below the status bar, and
    // the related-live pager whose page selections are forwarded to its adapter. setDrawerLockMode
    // then adds the drawer listener and a second page callback; both page callbacks run on each
    // selection.
    private void initMoreLiveView() {
        if (AndroidInstantRuntime.support($ipChange, "23262")) {
            $ipChange.ipc$dispatch("23262", new Object[]{this});
            return;
        }
        mDrawerLayout = findViewById(ViewIds10.live_content_view);
        mDrawerLayout.setScrimColor(ResourceUtils.getColor(ColorResources6.common_black_40_color));
        mRelatedRecommendTitle = findViewById(ViewIds10.tv_related_recommend_title);
        // The margin is set only when the params support margins, so other layout params are left
        // untouched.
        if (mRelatedRecommendTitle.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) mRelatedRecommendTitle.getLayoutParams()).topMargin = DisplayUtils3.getStatusBarHeight();
        }
        mMoreLiveViewPager = findViewById(ViewIds10.more_live_viewpager);
        mMoreLiveAdapter = new LivePortraitMoreLayoutAdapter(this);
        mMoreLiveViewPager.setAdapter(mMoreLiveAdapter);
        mMoreLiveViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onPageSelected(int position) {
                if (AndroidInstantRuntime.support($ipChange, "21834")) {
                    $ipChange.ipc$dispatch("21834", new Object[]{this, Integer.valueOf(position)});
                    return;
                }
                super.onPageSelected(position);
                mMoreLiveAdapter.onPageSelected(position);
            }
        });
        setDrawerLockMode();
    }

    // Builds the sub and main controllers on first use and reuses them on later calls, for example
    // from restorePlayer, then passes the room to both. It also refreshes the layout helper if one
    // exists, rebuilds the interactive pages when needed, and lets the drawer intercept touches
    // again.
    private void initOrUpdatePlayer(@NonNull LiveRoom liveRoom, boolean isFirstInit) {
        if (AndroidInstantRuntime.support($ipChange, "23336")) {
            $ipChange.ipc$dispatch("23336", new Object[]{this, liveRoom, Boolean.valueOf(isFirstInit)});
            return;
        }
        // sub player
        if (mSubPlayerController == null) {
            // The sub player renders into the sub_video_player layout and shares the view model
            // with the main controller.
            mSubPlayerController = new SubPlayerManager(this, mViewModel, (VideoLayout) findViewById(ViewIds10.sub_video_player), this);
        }
        mSubPlayerController.onRoomUpdate(liveRoom);

        // main player
        if (mMainPlayerController == null) {
            // The main controller is given mLiveRoomPlayerChangeListener, through which providers
            // it creates are reported back.
            mMainPlayerController = new LivePortraitPlayerController(this, mViewModel, mMainVideoLayout, 3, mLiveRoomPlayerChangeListener);
        }
        mMainPlayerController.setLiveRoom(liveRoom, isFirstInit);
        if (mVideoViewLayoutHelper != null) {
            mVideoViewLayoutHelper.refreshLayout();
        }

        // interactive view
        updateInteractiveAdapter(liveRoom);
        // Allows drawer interception because updateInteractiveAdapter leaves the pager on its last
        // page, matching the rule in registerOnPageChangeCallback.
        setDrawerAllowIntercept(true);
        // Passes the current mProvider; on a first load the provider may not have been reported
        // yet.
        LiveRoomHelper.enableAudioFocus(mProvider);
    }

    // Binds the soft-input helper to the main video layout and the inset container, tagged with
    // the current room id. The room id is pushed to the comment view only when it is non-empty;
    // handleRoomDetailInfo updates both after a room loads.
    private void initSoftKeyboardViewModel() {
        if (AndroidInstantRuntime.support($ipChange, "23390")) {
            $ipChange.ipc$dispatch("23390", new Object[]{this});
            return;
        }
        commentViewModel = new SoftInputHelper(mRoomId, mInputCommentView);
        commentViewModel.bindSoftInput(this, mMainVideoLayout);
        commentViewModel.bindInsetLayout(mFixInsetFrameLayout);
        if (!TextUtils.isEmpty(mRoomId)) {
            mInputCommentView.setCurrentRoomId(mRoomId);
        }
    }

    // Builds the page stat map. Intent stat args are copied first, then content_type and
    // content_id are written, so these two always override the same keys from the intent. Each
    // entry is also set as a tracker page arg. With no extras the map holds only those two keys.
    @NonNull
    private Map<String, String> initStatInfo() {
        if (AndroidInstantRuntime.support($ipChange, "23449")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("23449", new Object[]{this});
        }

        Map<String, String> statInfo = new HashMap<>();
        if (getIntent().getExtras() != null) {
            statInfo.putAll(FeedsDetailStatParser.getStatOrDefault(getIntent().getExtras()).args());
        }
        statInfo.put("content_type", String.valueOf(117));
        statInfo.put("content_id", mRoomId);

        for (String key : statInfo.keySet()) {
            TrackerHelper.putPageArgs(this, key, statInfo.get(key));
        }
        return statInfo;
    }

    // Pushes the title bar content below the status bar, then handles clicks: the navigation
    // button finishes the activity and the floating button asks the floating controller to move
    // the current provider into a floating window. The cast assumes the content view uses margin
    // layout params.
    private void initTitleBar() {
        if (AndroidInstantRuntime.support($ipChange, "23539")) {
            $ipChange.ipc$dispatch("23539", new Object[]{this});
            return;
        }
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            View child = titleBar.getContentView();
            if (child != null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                marginLayoutParams.topMargin = DisplayUtils3.getStatusBarHeight();
            }

            titleBar.setOnViewClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    if (AndroidInstantRuntime.support($ipChange, "21305")) {
                        $ipChange.ipc$dispatch("21305", new Object[]{this, view});
                        return;
                    }
                    if (view.getId() == ViewIds10.btn_navigation) {
                        LivePortraitScreenActivity.this.finish();
                    } else if (view.getId() == ViewIds10.btn_portrait_floating) {
                        if (mFloatingController != null) {
                            mFloatingController.onEntranceClick(LivePortraitScreenActivity.this, mProvider);
                        }
                    }
                }
            });
        }
    }

    // The provider counts as gone when the field is null or the player reports it is missing.
    // onResume uses this to decide whether to rebuild playback.
    private boolean isProviderDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "23628")) {
            return ((Boolean) $ipChange.ipc$dispatch("23628", new Object[]{this})).booleanValue();
        }

        return mProvider == null || mProvider.isPlayerMissing();
    }

    // Hit-tests raw screen coordinates against the view's on-screen bounds with inclusive edges.
    // For example, a view at (0, 300) measuring 1080x608 spans y 300 to 908, so y 908 is inside
    // and y 909 is not. A null view always returns false.
    private boolean isTouchPointInView(View view, float x, float y) {
        if (AndroidInstantRuntime.support($ipChange, "23666")) {
            return ((Boolean) $ipChange.ipc$dispatch("23666", new Object[]{this, view, Float.valueOf(x), Float.valueOf(y)})).booleanValue();
        }

        if (view == null) {
            return false;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        // 判断触点是否在范围内
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    // True only when a provider with a source exists and the source is VR. This changes back
    // handling, hides the floating entrance and makes the layout helper treat the video as
    // fullscreen.
    private boolean isVrTypeVideo() {
        if (AndroidInstantRuntime.support($ipChange, "23931")) {
            return ((Boolean) $ipChange.ipc$dispatch("23931", new Object[]{this})).booleanValue();
        }
        return mProvider != null && mProvider.getVideoSource() != null && mProvider.getVideoSource().isVr();
    }

    private void observeCurrentVideoLineStateData() {
        if (AndroidInstantRuntime.support($ipChange, "25984")) {
            $ipChange.ipc$dispatch("25984", new Object[]{this});
            return;
        }
        // When the line state changes, the main video layout is shown for state 2 or 4 or a
        // guide-player room, and GONE otherwise. Definition switching is enabled only when the
        // selected line has more than one definition after filtering; no selected line gives an
        // empty list and disables it.
        mViewModel.getCurrentVideoLineStateData().observe(this, state -> {
            if (AndroidInstantRuntime.support($ipChange, "24065")) {
                $ipChange.ipc$dispatch("24065", new Object[]{this, state});
                return;
            }

            if (state != null) {
                LiveRoom liveRoom = (LiveRoom) mViewModel.getRoomDetailData().getValue();
                boolean isLivePlayback = state == 2
                        || state == 4 || LiveRoomStatusHelper.isGuidePlayer(liveRoom);

                mMainVideoLayout.setVisibility(isLivePlayback ? View.VISIBLE : View.GONE);

                if (mProvider != null && mProvider.getVideoSource() != null) {
                    ItemInfo4 itemInfo = mProvider.getVideoSource().getSelectedLine();
                    List<Definition> definitions = itemInfo != null ? DefinitionUtil.filterDefinitions(itemInfo.getSubItems()) : new ArrayList<>();
                    mViewModel.setSupportSwitchDefinition(definitions.size() > 1);
                }
            }
        });
    }

    private void observeLastVideoLineIdLiveData() {
        if (AndroidInstantRuntime.support($ipChange, "26080")) {
            $ipChange.ipc$dispatch("26080", new Object[]{this});
            return;
        }
        // Reacts to a new line id only when it differs from the playing line. If the target line's
        // hidden flag differs from the current one, the provider is torn down and rebuilt and the
        // layout is resized; if the flag matches, the line is switched in place; if the target is
        // not found, nothing switches. Speed is reset to 1x in all three cases, and the drawer
        // closes whenever a provider and source exist.
        mViewModel.getLastVideoLineIdLiveData().observe(this, lineId -> {
            if (AndroidInstantRuntime.support($ipChange, "24132")) {
                $ipChange.ipc$dispatch("24132", new Object[]{this, lineId});
                return;
            }

            if (mProvider != null && mProvider.getVideoSource() != null) {
                ItemInfo4 currentItemInfo = mProvider.getVideoSource().getSelectedLine();
                if (currentItemInfo != null && !TextUtils.equals(currentItemInfo.getUniqueId(), lineId)) {
                    ItemInfo4 itemInfo = LiveVideoSourceHelper.findStreamByLine(lineId, mProvider.getVideoSource().getLines());
                    if (itemInfo != null && currentItemInfo.isHidden() != itemInfo.isHidden()) {
                        onMediaProviderDestroy();
                        restorePlayer();
                        setFloatingEntranceVisibility();

                        // Full-display layout; a hidden line also covers the status bar. For a
                        // 1080x2340 display with an 80px status bar, a hidden line gets 1080x2420
                        // and a visible one 1080x2340.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                        layoutParams.width = DisplayUtils3.getResourcesWidth();
                        int statusBarHeight = itemInfo.isHidden() ? DisplayUtils3.getStatusBarHeight() : 0;
                        layoutParams.height = DisplayUtils3.getResourcesHeight() + statusBarHeight;
                        mMainVideoLayout.setLayoutParams(layoutParams);
                    } else if (itemInfo != null) {
                        switchVideoLine(itemInfo);
                    }
                    mViewModel.getVideoSpeedEvent().setValue(1f);
                }
                mDrawerLayout.closeDrawer(GravityCompat.END);
            }
        });
    }

    // Registers every room observer. onCreate calls this once, and onSwitchLiveRoom calls it again
    // only after removeObservers, so each observer is attached once per room.
    private void observeLiveData() {
        if (AndroidInstantRuntime.support($ipChange, "26110")) {
            $ipChange.ipc$dispatch("26110", new Object[]{this});
            return;
        }
        observeRoomDetailsLiveData();
        observeRoomDynamicConfigLiveData();
        observeResetEmotionPosLiveData();
        observeLastVideoLineIdLiveData();
        observeVideoSpeedLiveData();
        observeVideoDefinitionLiveData();
        observeLiveStreamInterruptData();
        observeCurrentVideoLineStateData();
        observeLiveStreamStateData();
        observeRoomMenusData();
        observeLongPressStateEvent();
        observeMultiScreenEvent();
    }

    private void observeLiveStreamInterruptData() {
        if (AndroidInstantRuntime.support($ipChange, "26138")) {
            $ipChange.ipc$dispatch("26138", new Object[]{this});
            return;
        }
        // Null interrupt info is ignored; only non-null values reach the handler.
        mViewModel.getLiveStreamInterruptData().observe(this, cameraInterruptInfo -> {
            if (AndroidInstantRuntime.support($ipChange, "24189")) {
                $ipChange.ipc$dispatch("24189", new Object[]{this, cameraInterruptInfo});
                return;
            }
            if (cameraInterruptInfo != null) {
                onLiveStreamInterruptDataChanged(cameraInterruptInfo);
            }
        });
    }

    private void observeLiveStreamStateData() {
        if (AndroidInstantRuntime.support($ipChange, "26191")) {
            $ipChange.ipc$dispatch("26191", new Object[]{this});
            return;
        }
        mViewModel.getLiveStreamStateData().observe(this, cameraStatus -> {
            if (AndroidInstantRuntime.support($ipChange, "24290")) {
                $ipChange.ipc$dispatch("24290", new Object[]{this, cameraStatus});
                return;
            }
            if (cameraStatus != null) {
                onLiveStreamStateDataChanged(cameraStatus);
            }
        });
    }

    private void observeLongPressStateEvent() {
        if (AndroidInstantRuntime.support($ipChange, "26226")) {
            $ipChange.ipc$dispatch("26226", new Object[]{this});
            return;
        }
        // Long-press start and end are forwarded to the player only when a provider exists and no
        // guide-player touch inside the video box is in progress.
        mViewModel.getLongPressStateEvent().observe(this, isLongPress -> {
            if (AndroidInstantRuntime.support($ipChange, "24421")) {
                $ipChange.ipc$dispatch("24421", new Object[]{this, isLongPress});
                return;
            }
            if (mProvider != null && !mIsVideoLayoutTouchEventConsumed) {
                if (Boolean.TRUE.equals(isLongPress)) {
                    mProvider.getPlayerCallBackNonNull().dispatchLongPressStart();
                } else {
                    mProvider.getPlayerCallBackNonNull().dispatchLongPressEnd();
                }
            }
        });
    }

    private void observeMultiScreenEvent() {
        if (AndroidInstantRuntime.support($ipChange, "26234")) {
            $ipChange.ipc$dispatch("26234", new Object[]{this});
            return;
        }
        // Null events are dropped; the others are dispatched to the main controller with no extra
        // arguments.
        mViewModel.getMultiScreenEvent().observe(this, event -> {
            if (AndroidInstantRuntime.support($ipChange, "24473")) {
                $ipChange.ipc$dispatch("24473", new Object[]{this, event});
                return;
            }
            if (event == null) {
                return;
            }
            if (mMainPlayerController != null) {
                mMainPlayerController.dispatchEvent(event, null, null);
            }
        });
    }

    private void observeResetEmotionPosLiveData() {
        if (AndroidInstantRuntime.support($ipChange, "26274")) {
            $ipChange.ipc$dispatch("26274", new Object[]{this});
            return;
        }
        // The reset flag and the comment view go to the helper, which decides whether to move the
        // comment position.
        mViewModel.getResetEmotionPos().observe(this, reset -> {
            if (AndroidInstantRuntime.support($ipChange, "24527")) {
                $ipChange.ipc$dispatch("24527", new Object[]{this, reset});
                return;
            }
            LiveRoomHelper.resetCommentPosIfNeeded(reset, mInputCommentView);
        });
    }

    private void observeRoomDetailsLiveData() {
        if (AndroidInstantRuntime.support($ipChange, "26286")) {
            $ipChange.ipc$dispatch("26286", new Object[]{this});
            return;
        }
        mViewModel.getRoomDetailLiveEvent().observe(this, event -> {
            if (AndroidInstantRuntime.support($ipChange, "24612")) {
                $ipChange.ipc$dispatch("24612", new Object[]{this, event});
                return;
            }
            // Maps the load status to a page. On SUCCESS, any Throwable thrown while applying the
            // room is reported together with the room and replaced by the error page, so a failure
            // while building the player does not propagate.
            switch (event.status) {
                case FAILURE:
                    showErrorPage();
                    break;
                case LOADING:
                    showLoadingPage();
                    break;
                case SUCCESS:
                    try {
                        handleRoomDetailInfo((LiveRoom) event.data);
                    } catch (Throwable t) {
                        AppointStateUtil.reportError("live_portrait", (LiveRoom) event.data, t);
                        showErrorPage();
                    }
                    break;
            }
        });
    }

    private void observeRoomDynamicConfigLiveData() {
        if (AndroidInstantRuntime.support($ipChange, "26351")) {
            $ipChange.ipc$dispatch("26351", new Object[]{this});
            return;
        }
        // The dynamic-config, menu, definition and speed observers below each forward the value
        // straight to one handler.
        mViewModel.getRoomDynamicConfigData().observe(this, liveStatusInfo -> onDynamicConfigDataUpdate(liveStatusInfo));
    }

    private void observeRoomMenusData() {
        if (AndroidInstantRuntime.support($ipChange, "26393")) {
            $ipChange.ipc$dispatch("26393", new Object[]{this});
            return;
        }
        mViewModel.getRoomMenusPackageData().observe(this, menuItems -> updateMoreLiveView(menuItems));
    }

    private void observeVideoDefinitionLiveData() {
        if (AndroidInstantRuntime.support($ipChange, "26474")) {
            $ipChange.ipc$dispatch("26474", new Object[]{this});
            return;
        }
        mViewModel.getVideoDefinitionEvent().observe(this, item -> switchVideoDefinition(item));
    }

    private void observeVideoSpeedLiveData() {
        if (AndroidInstantRuntime.support($ipChange, "26503")) {
            $ipChange.ipc$dispatch("26503", new Object[]{this});
            return;
        }
        mViewModel.getVideoSpeedEvent().observe(this, speed -> switchVideoSpeed(speed));
    }

    // Copies the config first so restorePlayer can reapply it later, then pushes it to the main
    // controller and the comment view's emotion flag.
    private void onDynamicConfigDataUpdate(@NonNull LiveStatusInfo dynamicConfig) {
        if (AndroidInstantRuntime.support($ipChange, "26796")) {
            $ipChange.ipc$dispatch("26796", new Object[]{this, dynamicConfig});
            return;
        }
        mDynamicConfigData.copyFrom(dynamicConfig);

        setVideoPlayerSetting(dynamicConfig);
        updateEmotionConfig(dynamicConfig.canShowEmotion);

        // An offline room (page index 0) switches to the no-content page, but the copied config stays.
        if (dynamicConfig.pageIndex == 0) {
            showNoContentPage();
        }
    }

    // Tears down playback in a fixed order: stop, detach listeners while mProvider is still set
    // (clearing does nothing once it is null), destroy, then drop the reference. The controller
    // release and view removal run even when there was no provider.
    private void onMediaProviderDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "26863")) {
            $ipChange.ipc$dispatch("26863", new Object[]{this});
            return;
        }
        if (mProvider != null) {
            mProvider.stop();
            clearListenersFromMediaProvider();
            mProvider.destroy();
            mProvider = null;
        }
        removePlayerCustomView();
        videoLayoutRemoveAllViews();
    }

    // Destroys the provider only when one exists and isPlayable holds; otherwise the player is
    // left alone.
    private void onPlayerDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "26988")) {
            $ipChange.ipc$dispatch("26988", new Object[]{this});
            return;
        }
        if (mProvider != null && isPlayable()) {
            onMediaProviderDestroy();
        }
    }

    // Writes the chosen definition's code into the source's extra params so the next switch uses
    // it. An out-of-range index is ignored; for example, with three filtered definitions, index 3
    // or -1 changes nothing.
    private void onVideoDefinitionRestore(@NonNull ItemInfo4 item, int index) {
        if (AndroidInstantRuntime.support($ipChange, "27361")) {
            $ipChange.ipc$dispatch("27361", new Object[]{this, item, Integer.valueOf(index)});
            return;
        }
        if (mProvider != null && mProvider.getVideoSource() != null) {
            List<Definition> definitions = DefinitionUtil.filterDefinitions(item.getSubItems());
            if (index >= 0 && index < definitions.size()) {
                mProvider.getVideoSource().getExtraParams().put("video_definition_extra_int", definitions.get(index).getCode());
            }
        }
    }

    // Finds the saved line among the source's lines. The saved definition is restored only when
    // that exact line is found. Otherwise the first line is used without a definition restore.
    // With no lines and no match, nothing is switched.
    private void onVideoLineRestore(String lineId, int restoreDefinitionIndex) {
        if (AndroidInstantRuntime.support($ipChange, "27430")) {
            $ipChange.ipc$dispatch("27430", new Object[]{this, lineId, Integer.valueOf(restoreDefinitionIndex)});
            return;
        }
        List<ItemInfo4> streamList = null;
        if (mProvider != null && mProvider.getVideoSource() != null) {
            streamList = mProvider.getVideoSource().getLines();
        }
        ItemInfo4 itemInfo = LiveVideoSourceHelper.findStreamByLine(lineId, streamList);
        if (itemInfo != null) {
            onVideoDefinitionRestore(itemInfo, restoreDefinitionIndex);
        }
        if (itemInfo == null && !CollectionUtils3.isCollectionEmpty(streamList)) {
            itemInfo = streamList.get(0);
        }
        if (itemInfo != null) {
            switchVideoLine(itemInfo);
        }
    }

    // Attaches this activity's listeners to the current provider's callback hub and state
    // environment. The callback-based listeners are attached only when the hub exists, while the
    // state listeners need only a provider. Position and buffer listeners are added only for
    // playback rooms.
    @SuppressLint("WrongConstant")
    private void registerListener() {
        if (AndroidInstantRuntime.support($ipChange, "27684")) {
            $ipChange.ipc$dispatch("27684", new Object[]{this});
            return;
        }
        if (mProvider != null && mProvider.getPlayerCallBack() != null) {
            if (mSwitchVideoLineListener == null) {
                // When the player switches lines, the line's level is stored as the current line
                // state; the returned value is whether that stream is playing.
                mSwitchVideoLineListener = (item, definition) -> {
                    if (AndroidInstantRuntime.support($ipChange, "24641")) {
                        return (Boolean) $ipChange.ipc$dispatch("24641", new Object[]{this, item, definition});
                    }

                    mViewModel.setCurrentVideoLineState(item.getLevel());
                    return LiveVideoSourceHelper.isPlayingStream(item);
                };
            }
            mProvider.getPlayerCallBack().addListener(PlayerCallBack.SwitchVideoLineListener.class, mSwitchVideoLineListener);

            if (mSwitchDefinitionListener == null) {
                mSwitchDefinitionListener = definition -> {
                    if (AndroidInstantRuntime.support($ipChange, "24667")) {
                        $ipChange.ipc$dispatch("24667", new Object[]{this, definition});
                        return;
                    }
                    updateDefinitionSelected();
                };
            }
            mProvider.getPlayerCallBack().addListener(PlayerCallBack.SwitchDefinitionListener.class, mSwitchDefinitionListener);

            if (isPlaybackRoom()) {
                mProvider.getPlayerCallBack().addListener(PlayerCallBack.PositionListener.class, this);
                mProvider.getPlayerCallBack().addListener(PlayerCallBack.BufferChangedListener.class, this);
            }

            mProvider.getPlayerCallBack().addListener(PlayerCallBack.ShareClickListener.class, this);
            mProvider.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, this);

            if (mVideoViewLayoutHelper == null) {
                // Created once per provider: camera rooms use the horizontal layout, other rooms
                // the adaptive one, and VR sources are treated as fullscreen.
                mVideoViewLayoutHelper = new PortraitScreenVideoViewLayoutHelper(mMainVideoLayout, true) {
                    private static transient IpChange $ipChange;

                    @NonNull
                    @Override
                    public LayoutType getLayoutType() {
                        if (AndroidInstantRuntime.support($ipChange, "21656")) {
                            return (LayoutType) $ipChange.ipc$dispatch("21656", new Object[]{this});
                        }

                        return LiveRoomHelper.isCameraLiveRoom(mViewModel.getRoomDetail()) ? LayoutType.HORIZONTAL : LayoutType.ADAPTIVE;
                    }

                    @Nullable
                    @Override
                    public LiveRoom getLiveRoom() {
                        if (AndroidInstantRuntime.support($ipChange, "21676")) {
                            return (LiveRoom) $ipChange.ipc$dispatch("21676", new Object[]{this});
                        }
                        return mViewModel.getRoomDetail();
                    }

                    @Nullable
                    @Override
                    public IVideoProvider getVideoProvider() {
                        if (AndroidInstantRuntime.support($ipChange, "21697")) {
                            return (IVideoProvider) $ipChange.ipc$dispatch("21697", new Object[]{this});
                        }
                        return mProvider;
                    }

                    @Override
                    public boolean isFullScreen() {
                        if (AndroidInstantRuntime.support($ipChange, "21726")) {
                            return ((Boolean) $ipChange.ipc$dispatch("21726", new Object[]{this})).booleanValue();
                        }
                        return isVrTypeVideo();
                    }
                };
                // The content-view layout listener is added only when a new helper is created and
                // reads the helper field each time it fires.
                findViewById(android.R.id.content).addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    if (AndroidInstantRuntime.support($ipChange, "24713")) {
                        $ipChange.ipc$dispatch("24713", new Object[]{this, v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)});
                        return;
                    }
                    // Only width changes trigger a relayout of both players; a change of height
                    // alone leaves them as they are.
                    if (oldRight - oldLeft != right - left) {
                        if (mVideoViewLayoutHelper != null) {
                            mVideoViewLayoutHelper.refreshLayout();
                        }

                        if (mSubPlayerController != null) {
                            mSubPlayerController.updateLayout();
                        }
                    }
                });
            }
            // Guide-player rooms keep their fixed box, so the helper is not subscribed to size
            // changes.
            if (!LiveRoomStatusHelper.isGuidePlayer(mViewModel.getRoomDetail())) {
                mProvider.getPlayerCallBack().addListener(PlayerCallBack.OnVideoSizeChangedListener.class, mVideoViewLayoutHelper);
            }

            if (mFloatingStateListener == null) {
                mFloatingStateListener = new PlayerCallBack.FloatingModelStatusChangedListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void notifyFloatingModelStatusChanged(PlayerExtendStateData.FloatingModelStatus oldStatus, PlayerExtendStateData.FloatingModelStatus newStatus) {
                        if (AndroidInstantRuntime.support($ipChange, "21804")) {
                            $ipChange.ipc$dispatch("21804", new Object[]{this, oldStatus, newStatus});
                            return;
                        }
                        // When the player moves into a floating window, the heartbeat stops and
                        // the listeners are detached. mProvider is then set to null without
                        // stopping or destroying the player.
                        if (newStatus == PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel) {
                            mViewModel.toggleHeartbeat(false);
                            clearListenersFromMediaProvider();
                            mProvider = null;
                        }
                    }
                };
            }

            if (mProvider.getPlayerCallBack() != null) {
                mProvider.getPlayerCallBack().addListener(PlayerCallBack.FloatingModelStatusChangedListener.class, mFloatingStateListener);
            }
        }
        if (mProvider != null) {
            if (mStateChangedListener == null) {
                // Speed play other than None and multi-screen mode both request a cleared screen,
                // and multi-screen also locks the drawer closed. Entering fullscreen posts a
                // hover-on state and clears the comment view's pre-focus; any other display status
                // switches the interactive bar.
                mStateChangedListener = (type, oldState, newState) -> {
                    if (AndroidInstantRuntime.support($ipChange, "25006")) {
                        $ipChange.ipc$dispatch("25006", new Object[]{this, type, oldState, newState});
                        return;
                    }
                    if (type == PlayerExtendStateData.SpeedPlayStatus.class) {
                        mViewModel.setClearScreenEvent(newState != PlayerExtendStateData.SpeedPlayStatus.None);
                    } else if (type == PlayerExtendStateData.PlayerModelStatus.class) {
                        mViewModel.setClearScreenEvent(newState == PlayerExtendStateData.PlayerModelStatus.MultiScreenModel);
                        updateDrawerLockMode(newState == PlayerExtendStateData.PlayerModelStatus.MultiScreenModel);
                    } else if (type == PlayerExtendStateData.DisplayStatus.class) {
                        if (newState == PlayerExtendStateData.DisplayStatus.FullScreen) {
                            // The posted task reads mProvider when it runs, not when it is posted.
                            ThreadManager.postTo(2, () -> {
                                if (AndroidInstantRuntime.support($ipChange, "23995")) {
                                    $ipChange.ipc$dispatch("23995", new Object[]{this});
                                    return;
                                }
                                PlayerStateUtil2.setState(mProvider.getVideoEnv(), PlayerExtendStateData.HoverStatus.HoverOn);
                            });

                            if (mInputCommentView != null) {
                                mInputCommentView.clearPreFocusView();
                            }
                        } else {
                            if (mInteractiveFragment != null) {
                                mInteractiveFragment.switchInteractiveBar();
                            }
                        }
                    }
                };
            }
            PlayerStateUtil2.addStateListener(mProvider.getVideoEnv(), PlayerExtendStateData.SpeedPlayStatus.class, mStateChangedListener);
            PlayerStateUtil2.addStateListener(mProvider.getVideoEnv(), PlayerExtendStateData.PlayerModelStatus.class, mStateChangedListener);
            PlayerStateUtil2.addStateListener(mProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.class, mStateChangedListener);
            // The layout helper also listens to display status so it can relayout on fullscreen
            // changes; clearListenersFromMediaProvider removes it through a saved local reference.
            PlayerStateUtil2.addStateListener(mProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.class, mVideoViewLayoutHelper);
        }
    }

    private void registerMediaProviderListener() {
        if (AndroidInstantRuntime.support($ipChange, "27748")) {
            $ipChange.ipc$dispatch("27748", new Object[]{this});
            return;
        }
        // When the factory reports an activity other than this one and the floating controller
        // could auto-show, this activity's player is destroyed through onPlayerDestroy.
        MediaProviderFactory.registerListener(this, activity -> {
            if (AndroidInstantRuntime.support($ipChange, "25085")) {
                $ipChange.ipc$dispatch("25085", new Object[]{this, activity});
                return;
            }
            boolean openedFloating = mFloatingController != null && mFloatingController.canAutoShowFloating();
            if (activity != this && openedFloating) {
                onPlayerDestroy();
            }
        });
    }

    private void registerOnPageChangeCallback() {
        if (AndroidInstantRuntime.support($ipChange, "27850")) {
            $ipChange.ipc$dispatch("27850", new Object[]{this});
            return;
        }
        if (mInteractiveViewPager != null) {
            mInteractiveViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onPageSelected(int position) {
                    if (AndroidInstantRuntime.support($ipChange, "21017")) {
                        $ipChange.ipc$dispatch("21017", new Object[]{this, Integer.valueOf(position)});
                        return;
                    }
                    // The drawer may intercept touches only on the last interactive page. With two
                    // pages, position 1 allows it and position 0 blocks it, so horizontal swipes
                    // on the first page stay with the pager.
                    boolean isLastPage = position == mInteractiveAdapter.getItemCount() - 1;
                    setDrawerAllowIntercept(isLastPage);
                }
            });
        }
    }

    private void removeObservers() {
        if (AndroidInstantRuntime.support($ipChange, "27870")) {
            $ipChange.ipc$dispatch("27870", new Object[]{this});
            return;
        }
        // Removes every observer this activity registered on the view model, so observeLiveData
        // can register them afresh.
        mViewModel.removeObservers(this);
    }

    private void removePlayerCustomView() {
        if (AndroidInstantRuntime.support($ipChange, "27888")) {
            $ipChange.ipc$dispatch("27888", new Object[]{this});
            return;
        }
        // Releasing the main controller removes the player's custom views.
        if (mMainPlayerController != null) {
            mMainPlayerController.release();
        }
    }

    private void requestFloatingPermissionIfNeed() {
        if (AndroidInstantRuntime.support($ipChange, "27928")) {
            $ipChange.ipc$dispatch("27928", new Object[]{this});
            return;
        }
        // The check runs with the current provider, which may still be null at this point.
        if (mFloatingController != null) {
            mFloatingController.checkFloatingPermission(this, mProvider, null);
        }
    }

    // Reloads the content-page background using the image view's current drawable as the
    // placeholder, so the old image stays visible until the new cover loads. Nothing happens when
    // there is no cover or no image view.
    private void setContentPageBackground() {
        if (AndroidInstantRuntime.support($ipChange, "27967")) {
            $ipChange.ipc$dispatch("27967", new Object[]{this});
            return;
        }
        ImageView imageView = findViewById(ViewIds10.live_portrait_background);
        if (!TextUtils.isEmpty(mCover) && imageView != null) {
            loadBackgroundImage(imageView, imageView.getDrawable());
        }
    }

    private void setDrawerAllowIntercept(boolean allowIntercept) {
        if (AndroidInstantRuntime.support($ipChange, "28004")) {
            $ipChange.ipc$dispatch("28004", new Object[]{this, Boolean.valueOf(allowIntercept)});
            return;
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLayoutAllowIntercept(allowIntercept);
        }
    }

    // Ties drawer locking to user actions. A closed drawer is unlocked. An opened drawer is locked
    // open when the pager is past its first page. While sliding, the navigation button hides as
    // the drawer opens and reappears at offset 0; for example, offsets 0, 0.2 and 0.5 hide it, and
    // a later 0 shows it.
    private void setDrawerLockMode() {
        if (AndroidInstantRuntime.support($ipChange, "28098")) {
            $ipChange.ipc$dispatch("28098", new Object[]{this});
            return;
        }
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (AndroidInstantRuntime.support($ipChange, "21847")) {
                    $ipChange.ipc$dispatch("21847", new Object[]{this, drawerView});
                    return;
                }
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                if (AndroidInstantRuntime.support($ipChange, "21905")) {
                    $ipChange.ipc$dispatch("21905", new Object[]{this, drawerView});
                    return;
                }
                if (mMoreLiveViewPager.getCurrentItem() > 0) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                }
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                if (AndroidInstantRuntime.support($ipChange, "21932")) {
                    $ipChange.ipc$dispatch("21932", new Object[]{this, drawerView, Float.valueOf(slideOffset)});
                    return;
                }
                Logger4.debug(TAG, "onDrawerSlide, slideOffset=" + slideOffset);
                // Opening is detected as a rising offset from a non-negative previous value.
                if ((mLastOffset < slideOffset) && (mLastOffset >= 0)) {
                    setTitleBarNavigationVisibility(View.GONE);
                } else if (slideOffset == 0) {
                    setTitleBarNavigationVisibility(View.VISIBLE);
                }
                mLastOffset = slideOffset;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                if (AndroidInstantRuntime.support($ipChange, "21991")) {
                    $ipChange.ipc$dispatch("21991", new Object[]{this, Integer.valueOf(newState)});
                }
            }
        });
        mMoreLiveViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onPageSelected(int position) {
                if (AndroidInstantRuntime.support($ipChange, "22063")) {
                    $ipChange.ipc$dispatch("22063", new Object[]{this, Integer.valueOf(position)});
                    return;
                }
                // Page 0 records a click and unlocks the drawer; any other page locks it open so
                // it cannot be swiped shut away from the first page.
                if (position == 0) {
                    AppointStateUtil.trackClick(mViewModel.getStatInfo(), "play_area", "stream_btn", null);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                } else {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                }
            }
        });
    }

    // Loads the cover into the state page's own background image with no placeholder. The load
    // happens only when a cover exists and a state page is showing.
    private void setStatePageBackground() {
        if (AndroidInstantRuntime.support($ipChange, "28203")) {
            $ipChange.ipc$dispatch("28203", new Object[]{this});
            return;
        }
        if (!TextUtils.isEmpty(mCover) && mLayoutDelegate.getCurrentStatePageView() != null) {
            loadBackgroundImage((ImageView) mLayoutDelegate.getCurrentStatePageView().findViewById(ViewIds10.live_portrait_background));
        }
    }

    private void setVideoPlayerSetting(@NonNull LiveStatusInfo config) {
        if (AndroidInstantRuntime.support($ipChange, "28284")) {
            $ipChange.ipc$dispatch("28284", new Object[]{this, config});
            return;
        }
        if (mMainPlayerController != null) {
            mMainPlayerController.updateState(config);
        }
    }

    private void showCustomInputCommentView(boolean openEmotionPanel) {
        if (AndroidInstantRuntime.support($ipChange, "28483")) {
            $ipChange.ipc$dispatch("28483", new Object[]{this, Boolean.valueOf(openEmotionPanel)});
            return;
        }
        showCustomInputCommentView(openEmotionPanel, null);
    }

    private void showInputCommentView() {
        if (AndroidInstantRuntime.support($ipChange, "28754")) {
            $ipChange.ipc$dispatch("28754", new Object[]{this});
            return;
        }
        if (mFixInsetFrameLayout != null) {
            mFixInsetFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateBackgroundIfNeed(LiveRoom liveRoom) {
        if (AndroidInstantRuntime.support($ipChange, "29070")) {
            $ipChange.ipc$dispatch("29070", new Object[]{this, liveRoom});
            return;
        }
        // The image is reloaded only for a non-empty cover different from the current one, so
        // repeated room updates with the same cover do not reload it.
        final String newCover = liveRoom.getLiveUrl();
        if (!TextUtils.isEmpty(newCover) && !TextUtils.equals(mCover, newCover)) {
            mCover = newCover;
            setContentPageBackground();
        }
    }

    // Looks up the playing definition among the filtered list and stores its index for later
    // restores. A -1 result, meaning not found, leaves the stored index unchanged.
    private void updateDefinitionSelected() {
        if (AndroidInstantRuntime.support($ipChange, "29098")) {
            $ipChange.ipc$dispatch("29098", new Object[]{this});
            return;
        }
        if (mProvider != null && mProvider.getVideoEnv() != null && mProvider.getVideoSource() != null) {
            List<Definition> definitions = DefinitionUtil.filterDefinitions(mProvider.getVideoSource().getDefinitions());
            int index = DefinitionUtil.findDefinitionIndex(definitions, mProvider.getVideoEnv());
            if (index != -1) {
                mViewModel.setLastDefinitionSelectedPos(index);
            }
        }
    }

    // Locks the drawer closed in multi-screen mode or when the room has no menu of type 5, and
    // unlocks it otherwise. The touch handler also calls this with the in-view flag, so a
    // guide-player touch inside the video box locks the drawer.
    private void updateDrawerLockMode(boolean isMultiScreen) {
        if (AndroidInstantRuntime.support($ipChange, "29167")) {
            $ipChange.ipc$dispatch("29167", new Object[]{this, Boolean.valueOf(isMultiScreen)});
            return;
        }
        if (mDrawerLayout == null) {
            return;
        }
        if (isMultiScreen || !LiveRoomHelper.hasMenuTypeInRoom(mViewModel.getRoomDetail(), 5)) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void updateEmotionConfig(boolean emotionConfig) {
        if (AndroidInstantRuntime.support($ipChange, "29219")) {
            $ipChange.ipc$dispatch("29219", new Object[]{this, Boolean.valueOf(emotionConfig)});
            return;
        }
        if (mInputCommentView != null) {
            mInputCommentView.setCanShowEmotion(emotionConfig);
        }
    }

    private void updateInteractiveAdapter(@NonNull LiveRoom liveRoom) {
        if (AndroidInstantRuntime.support($ipChange, "29299")) {
            $ipChange.ipc$dispatch("29299", new Object[]{this, liveRoom});
            return;
        }
        if (mInteractiveViewPager != null) {
            List<Integer> data = createInteractiveData(liveRoom.getLiveStatus());
            // The adapter is rebuilt only when the page count changes. For example, status 2
            // yields [0, 1], so a room moving from status 1 ([1]) to status 2 gets a new two-page
            // adapter positioned on page 1 without animation.
            if (mInteractiveAdapter == null || mInteractiveAdapter.getItemCount() != data.size()) {
                mInteractiveAdapter = new LivePortraitInteractiveAdapter(this, mViewModel.getStatInfo());
                mInteractiveViewPager.setAdapter(mInteractiveAdapter);
                mInteractiveAdapter.setData(data);
                mInteractiveViewPager.setCurrentItem(mInteractiveAdapter.getItemCount() - 1, false);
                // Registered so that the interactive fragment is captured when it attaches.
                // onDestroy unregisters it.
                getSupportFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, false);
            }
        }
    }

    private void updateMoreLiveView(@Nullable List<LiveRoom.MenuItem> menuItems) {
        if (AndroidInstantRuntime.support($ipChange, "29334")) {
            $ipChange.ipc$dispatch("29334", new Object[]{this, menuItems});
            return;
        }
        // Keeps only the first non-null menu item of type 5. An empty result clears the title and
        // locks the drawer closed; otherwise the item's name becomes the title and the drawer is
        // unlocked.
        List<LiveRoom.MenuItem> filterItems = new ArrayList<>();
        if (!CollectionUtils3.isCollectionEmpty(menuItems)) {
            for (LiveRoom.MenuItem item : menuItems) {
                if (item != null && item.getMenuType() == 5) {
                    filterItems.add(item);
                    break;
                }
            }
        }
        mMoreLiveAdapter.setData(filterItems);
        if (CollectionUtils3.isCollectionEmpty(filterItems)) {
            mRelatedRecommendTitle.setText("");
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mRelatedRecommendTitle.setText(filterItems.get(0).getMenuName());
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void updateStatInfo(@NonNull Map<String, String> statInfoMap) {
        if (AndroidInstantRuntime.support($ipChange, "29370")) {
            $ipChange.ipc$dispatch("29370", new Object[]{this, statInfoMap});
            return;
        }
        // Each stat entry becomes a tracker page arg, overwriting any earlier value for the same
        // key.
        for (String key : statInfoMap.keySet()) {
            TrackerHelper.putPageArgs(this, key, statInfoMap.get(key));
        }
    }

    private void videoLayoutRemoveAllViews() {
        if (AndroidInstantRuntime.support($ipChange, "29424")) {
            $ipChange.ipc$dispatch("29424", new Object[]{this});
            return;
        }
        if (mMainVideoLayout != null) {
            mMainVideoLayout.removeAllViews();
        }
    }

    // Removes every listener registerListener added and sets the cached instances to null, so the
    // next registration creates new ones. It does nothing when mProvider is null, which is why
    // callers run it before clearing the provider. The state listeners are removed even when the
    // callback hub is absent.
    private void clearListenersFromMediaProvider() {
        if (AndroidInstantRuntime.support($ipChange, "22299")) {
            $ipChange.ipc$dispatch("22299", new Object[]{this});
            return;
        }
        if (mProvider != null) {
            // kept so the helper can still be removed as a state listener after the field is cleared
            PortraitScreenVideoViewLayoutHelper layoutHelper = mVideoViewLayoutHelper;
            PlayerCallBack playerCallBack = mProvider.getPlayerCallBack();
            if (playerCallBack != null) {
                playerCallBack.removeListener(PlayerCallBack.SwitchVideoLineListener.class, mSwitchVideoLineListener);
                mSwitchVideoLineListener = null;

                playerCallBack.removeListener(PlayerCallBack.SwitchDefinitionListener.class, mSwitchDefinitionListener);
                mSwitchDefinitionListener = null;

                playerCallBack.removeListener(PlayerCallBack.OnVideoSizeChangedListener.class, mVideoViewLayoutHelper);
                mVideoViewLayoutHelper = null;

                playerCallBack.removeListener(PlayerCallBack.FloatingModelStatusChangedListener.class, mFloatingStateListener);
                mFloatingStateListener = null;

                playerCallBack.removeListener(PlayerCallBack.PositionListener.class, this);
                playerCallBack.removeListener(PlayerCallBack.BufferChangedListener.class, this);
                playerCallBack.removeListener(PlayerCallBack.PlayStateChangedListener.class, this);
                playerCallBack.removeListener(PlayerCallBack.ShareClickListener.class, this);
            }
            PlayerStateUtil2.removeStateListener(mProvider.getVideoEnv(), PlayerExtendStateData.SpeedPlayStatus.class, mStateChangedListener);
            PlayerStateUtil2.removeStateListener(mProvider.getVideoEnv(), PlayerExtendStateData.PlayerModelStatus.class, mStateChangedListener);
            PlayerStateUtil2.removeStateListener(mProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.class, mStateChangedListener);
            PlayerStateUtil2.removeStateListener(mProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.class, layoutHelper);
        }
    }

    // Links the two players both ways: the sub player gets the main controller's message channel
    // and the main controller gets the sub player's channel. Both controllers must exist;
    // otherwise nothing is linked.
    @Override
    public void combinePlayers() {
        if (AndroidInstantRuntime.support($ipChange, "22376")) {
            $ipChange.ipc$dispatch("22376", new Object[]{this});
            return;
        }
        if (mSubPlayerController != null && mMainPlayerController != null) {
            mSubPlayerController.setMessageChannel(mMainPlayerController.getMessageChannel());
            mMainPlayerController.setPlayerMessageChannel(mSubPlayerController.getPlayerMessageChannel());
        }
    }

    // Lists the interactive page ids: page 0 only for status 2 or 4 or a guide-player room, and
    // page 1 always last. For example, status 4 gives [0, 1], while status 1 in a non-guide room
    // gives [1].
    @NonNull
    private List<Integer> createInteractiveData(int playStatus) {
        if (AndroidInstantRuntime.support($ipChange, "22517")) {
            return (List<Integer>) $ipChange.ipc$dispatch("22517", new Object[]{this, Integer.valueOf(playStatus)});
        }

        boolean isTelevisionPlayer = playStatus == 2
                || playStatus == 4
                || LiveRoomStatusHelper.isGuidePlayer(mViewModel.getRoomDetail());

        List<Integer> list = new ArrayList<>();
        if (isTelevisionPlayer) {
            list.add(Integer.valueOf(0));
        }
        list.add(Integer.valueOf(1));
        return list;
    }

    @Override
    public void exitFullScreen() {
        if (AndroidInstantRuntime.support($ipChange, "22605")) {
            $ipChange.ipc$dispatch("22605", new Object[]{this});
            return;
        }
        // Exits fullscreen and stops only when the provider is currently fullscreen.
        if (mProvider != null && PlayerStateUtil2.isInState(mProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.FullScreen)) {
            mProvider.exitFullScreenAndStop();
        }
    }

    @Override
    public int getLayoutResId() {
        if (AndroidInstantRuntime.support($ipChange, "22693")) {
            return ((Integer) $ipChange.ipc$dispatch("22693", new Object[]{this})).intValue();
        }
        return LayoutRes9.activity_live_protrait_screen;
    }

    @Nullable
    public FloatSmallScreenEntry getPanelFloatingActionPlugin() {
        if (AndroidInstantRuntime.support($ipChange, "22836")) {
            return (FloatSmallScreenEntry) $ipChange.ipc$dispatch("22836", new Object[]{this});
        }
        // Builds the floating entry description from the current provider, which may be null.
        return LiveRoomHelper.createPlayerInfo(mProvider, 1);
    }

    // Returns one reusable bottom bar. An existing bar is detached from its previous parent and
    // reset so it can be added again. A new bar is created once with the fullscreen button hidden,
    // a play button that toggles pause, replay or start from the current status, and seek
    // handling.
    @Nullable
    public View getPlaybackControlBar() {
        if (AndroidInstantRuntime.support($ipChange, "22847")) {
            return (View) $ipChange.ipc$dispatch("22847", new Object[]{this});
        }
        if (mPlayerBottomBarView != null) {
            if (mPlayerBottomBarView.getParent() != null) {
                ((ViewGroup) mPlayerBottomBarView.getParent()).removeView(mPlayerBottomBarView);
            }
            mPlayerBottomBarView.reset();
        } else {
            mPlayerBottomBarView = new BasicPlayerBottomBarView(this);
            mPlayerBottomBarView.setEnabled(true);
            mPlayerBottomBarView.setClipChildren(false);
            mPlayerBottomBarView.setFullScreenBtnVisibility(View.GONE);
            mPlayerBottomBarView.setMyOnClickListener(new BasicPlayerBottomBarView.MyOnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onPlayClick() {
                    if (AndroidInstantRuntime.support($ipChange, "21083")) {
                        $ipChange.ipc$dispatch("21083", new Object[]{this});
                        return;
                    }
                    VideoProviderWrapper playerProvider = mProvider;
                    if (playerProvider == null) {
                        return;
                    }
                    PlayerStateData.PlayStatus state = playerProvider.getState(PlayerStateData.PlayStatus.class);
                    if (state == PlayerStateData.PlayStatus.Playing) {
                        playerPause();
                    } else if (state == PlayerStateData.PlayStatus.Completed) {
                        playerReplay();
                    } else {
                        playerStart();
                    }
                }

                @Override
                public void onFullScreenClick() {
                    if (AndroidInstantRuntime.support($ipChange, "21074")) {
                        $ipChange.ipc$dispatch("21074", new Object[]{this});
                    }
                }
            });

            mPlayerBottomBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (AndroidInstantRuntime.support($ipChange, "21099")) {
                        $ipChange.ipc$dispatch("21099", new Object[]{this, seekBar, Integer.valueOf(progress), Boolean.valueOf(fromUser)});
                        return;
                    }
                    if (fromUser) {
                        // Shows the target time while dragging without seeking yet. With a maximum
                        // of 1000, progress 250 and a duration of 60000, the label shows 15000.
                        float position = progress / (float) seekBar.getMax() * mDuration;
                        mPlayerBottomBarView.setProcessTime((int) position, mDuration);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (AndroidInstantRuntime.support($ipChange, "21126")) {
                        $ipChange.ipc$dispatch("21126", new Object[]{this, seekBar});
                        return;
                    }
                    mPlayerBottomBarSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (AndroidInstantRuntime.support($ipChange, "21201")) {
                        $ipChange.ipc$dispatch("21201", new Object[]{this, seekBar});
                        return;
                    }
                    // Seeks only when a positive duration is known, then starts playback if the
                    // player is not playing after the seek. The seeking flag is cleared in every
                    // case.
                    if (mDuration > 0) {
                        float toPosition = seekBar.getProgress() / (float) seekBar.getMax() * mDuration;
                        if (mProvider != null) {
                            mProvider.seekTo((int) toPosition);
                            boolean playerInvalid = !PlayerStateUtil2.isInState(mProvider.getVideoEnv(), PlayerStateData.PlayStatus.Playing);
                            if (playerInvalid) {
                                playerStart();
                            }
                        }
                    }
                    mPlayerBottomBarSeeking = false;
                }
            });

            mPlayerBottomBarView.setOnSeekBarOnTouchListener(new View.OnTouchListener() {
                private static transient IpChange $ipChange;

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (AndroidInstantRuntime.support($ipChange, "21233")) {
                        return ((Boolean) $ipChange.ipc$dispatch("21233", new Object[]{this, v, event})).booleanValue();
                    }
                    // Blocks parent interception from down until up or cancel so the drawer or
                    // pager cannot take a seek drag. Returning false leaves the touch to the seek
                    // bar.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
        }
        return mPlayerBottomBarView;
    }

    @Override
    public ViewGroup getRootContainer() {
        if (AndroidInstantRuntime.support($ipChange, "22873")) {
            return (ViewGroup) $ipChange.ipc$dispatch("22873", new Object[]{this});
        }
        return rootContainer;
    }

    // Reports the region the interactive layer must avoid. When not fullscreen, left and right are
    // 0, top is the web area's top and bottom comes from the interactive fragment; without the
    // fragment the rect stays all zeros. In fullscreen, left and right use the helper's default
    // and top and bottom stay 0.
    @NonNull
    @Override
    public Rect getSafeArea() {
        if (AndroidInstantRuntime.support($ipChange, "22959")) {
            return (Rect) $ipChange.ipc$dispatch("22959", new Object[]{this});
        }

        Rect rect = new Rect();
        if (!VideoProviders.isFullScreenPlaying(mProvider)) {
            rect.left = 0;
            rect.right = 0;
            if (mInteractiveFragment != null) {
                rect.top = mLiveWebViewArea != null ? mLiveWebViewArea.getTop() : 0;
                rect.bottom = mInteractiveFragment.getBottomSafeArea();
            }
        } else {
            rect.left = VideoFullScreenHelper.getDefaultValue();
            rect.right = VideoFullScreenHelper.getDefaultValue();
        }
        return rect;
    }

    @Override
    public void initDataByIntent(@Nullable Intent intent) {
        if (AndroidInstantRuntime.support($ipChange, "23153")) {
            $ipChange.ipc$dispatch("23153", new Object[]{this, intent});
            return;
        }
        super.initDataByIntent(intent);
        // Reads the cover and restore line id from the intent after the base class has parsed its
        // own fields. A null intent leaves both as they were.
        if (intent != null) {
            mCover = intent.getStringExtra("roomCover");
            mRestoreVideoLineId = intent.getStringExtra("restoreVideoLineId");
        }

        if (mFloatingController != null) {
            mFloatingController.resetForceShow();
        }
    }

    // Binds the title bar, translucent light status bar and main views, creates the comment view
    // and view model, then installs touch forwarding, the interactive page callback and the
    // drawer.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "23613")) {
            $ipChange.ipc$dispatch("23613", new Object[]{this, savedInstanceState});
            return;
        }
        initTitleBar();
        StatusBarUtils.setTranslucent(getWindow());
        StatusBarUtils.setLightMode(this, true);

        rootContainer = findViewById(ViewIds10.live_portrait_root);
        mLiveWebViewArea = findViewById(ViewIds10.live_web_view_area);
        mMainVideoLayout = findViewById(ViewIds10.main_video_player);
        mInteractiveViewPager = findViewById(ViewIds10.vp_interactive);
        mVideoPlayerContainer = findViewById(ViewIds10.fl_video_player_container);
        initCustomCommentView();
        // Forwards every container touch to the main video layout, translated into its
        // coordinates. With no scroll and a video top of 336, dy is -336, so a touch at y 400
        // arrives at y 64. A copy is shifted and recycled, leaving the original event unchanged.
        mVideoPlayerContainer.setOnDispatchTouchEventListener(event -> {
            if (AndroidInstantRuntime.support($ipChange, "23947")) {
                return ((Boolean) $ipChange.ipc$dispatch("23947", new Object[]{this, event})).booleanValue();
            }

            if (mMainVideoLayout != null) {
                float dx = mVideoPlayerContainer.getScrollX() - mMainVideoLayout.getLeft();
                float dy = mVideoPlayerContainer.getScrollY() - mMainVideoLayout.getTop();
                MotionEvent offsetEvent = MotionEvent.obtain(event);
                offsetEvent.offsetLocation(dx, dy);
                if (mMainVideoLayout.getVisibility() == View.VISIBLE) {
                    mMainVideoLayout.dispatchTouchEvent(offsetEvent);
                }
                offsetEvent.recycle();

                // For guide-player rooms only: the drawer is locked while the touch is over the
                // video, and the event counts as consumed only for moves inside it. Down, up and
                // cancel always reset the flag to false.
                if (LiveRoomStatusHelper.isGuidePlayer(mViewModel.getRoomDetail())) {
                    boolean isTouchInView = isTouchPointInView(mMainVideoLayout, event.getRawX(), event.getRawY());
                    updateDrawerLockMode(isTouchInView);
                    if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        mIsVideoLayoutTouchEventConsumed = false;
                    } else {
                        mIsVideoLayoutTouchEventConsumed = isTouchInView;
                    }
                    return mIsVideoLayoutTouchEventConsumed;
                }
            }
            return false;
        });
        registerOnPageChangeCallback();
        initMoreLiveView();
    }

    @Override
    public boolean needShowFloatingOnStop() {
        if (AndroidInstantRuntime.support($ipChange, "25308")) {
            return ((Boolean) $ipChange.ipc$dispatch("25308", new Object[]{this})).booleanValue();
        }

        // Floating on stop needs a controller that accepts this provider and the current line
        // state.
        return mFloatingController != null && mFloatingController.canEnterFloatingMode(this, mProvider, mViewModel.getCurrentVideoLineState());
    }

    @Nullable
    @Override
    public TitleBar newTitleBar(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "25339")) {
            return (TitleBar) $ipChange.ipc$dispatch("25339", new Object[]{this, context});
        }
        return new LivePortraitTitleBar(this);
    }

    @Override
    public void notifyBufferChanged(boolean buffering, boolean completed, int percent) {
        if (AndroidInstantRuntime.support($ipChange, "25365")) {
            $ipChange.ipc$dispatch("25365", new Object[]{this, Boolean.valueOf(buffering), Boolean.valueOf(completed), Integer.valueOf(percent)});
            return;
        }
        if (mPlayerBottomBarView != null) {
            // Maps the buffered percentage onto the bar's scale; for example, 40% of a maximum of
            // 1000 gives secondary progress 400.
            float buffered = percent / 100.0f;
            int bufferProgress = (int) (buffered * mPlayerBottomBarView.getMax());
            mPlayerBottomBarView.setSecondaryProgress(bufferProgress);
        }
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus before, PlayerStateData.PlayStatus after) {
        if (AndroidInstantRuntime.support($ipChange, "25573")) {
            $ipChange.ipc$dispatch("25573", new Object[]{this, before, after});
            return;
        }
        // The bottom bar icon is updated only in playback rooms, but the view model event is
        // always posted.
        if (isPlaybackRoom() && mPlayerBottomBarView != null) {
            mPlayerBottomBarView.setPlayStatus(after);
        }
        mViewModel.getPlayStatusChangeEvent().setValue(after);
    }

    @Override
    public void notifyPlayerShareClick(PlayerExtendStateData.DisplayStatus displayStatus) {
        if (AndroidInstantRuntime.support($ipChange, "25629")) {
            $ipChange.ipc$dispatch("25629", new Object[]{this, displayStatus});
            return;
        }
        // Turns hover off and opens the share dialog only when the player is valid and the
        // interactive fragment is attached. The second argument is true only for MiniScreen.
        boolean providerOK = mProvider != null && ProviderStateChecker.isValidPlayer(mProvider.getPlayer());
        if (providerOK && mInteractiveFragment != null) {
            if (mProvider.getPlayer() != null) {
                PlayerStateUtil2.setState(mProvider.getPlayer().getVideoEnv(), PlayerExtendStateData.HoverStatus.HoverOff);
            }
            boolean isFullScreen = displayStatus == PlayerExtendStateData.DisplayStatus.MiniScreen;
            mInteractiveFragment.showShareDialog(true, isFullScreen);
        }
    }

    @Override
    public void notifyPositionChanged(boolean validPlayer, boolean isPlayerStatusValid, int duration, int position, boolean playCompleted) {
        if (AndroidInstantRuntime.support($ipChange, "25706")) {
            $ipChange.ipc$dispatch("25706", new Object[]{this, Boolean.valueOf(validPlayer), Boolean.valueOf(isPlayerStatusValid), Integer.valueOf(duration), Integer.valueOf(position), Boolean.valueOf(playCompleted)});
            return;
        }
        if (mPlayerBottomBarView == null) {
            return;
        }
        // An invalid player zeroes the bar. A non-positive duration changes nothing. Otherwise the
        // duration is stored and, unless the user is seeking, progress is scaled: position 30000
        // of 120000 with a maximum of 1000 gives 250, applied only if it differs from the current
        // progress and does not exceed the maximum.
        if (!validPlayer) {
            mPlayerBottomBarView.setProgress(0);
            mPlayerBottomBarView.setSecondaryProgress(0);
            mPlayerBottomBarView.setProcessTime(0, 0L);
        } else if (duration > 0) {
            mDuration = duration;
            if (!mPlayerBottomBarSeeking) {
                int progress = (int) ((((float) position) / duration) * mPlayerBottomBarView.getMax());
                if (!mPlayerBottomBarSeeking &&
                        progress != mPlayerBottomBarView.getProgress() &&
                        progress <= mPlayerBottomBarView.getMax()) {
                    mPlayerBottomBarView.setProgress(progress);
                }
                mPlayerBottomBarView.setProcessTime(position, (long) duration);
                mPlayerBottomBarView.setDuration((long) duration);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (AndroidInstantRuntime.support($ipChange, "26549")) {
            $ipChange.ipc$dispatch("26549", new Object[]{this});
            return;
        }
        // VR videos finish directly instead of going through the base class's back handling.
        if (isVrTypeVideo()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClose() {
        if (AndroidInstantRuntime.support($ipChange, "26592")) {
            $ipChange.ipc$dispatch("26592", new Object[]{this});
            return;
        }
        // Keyboard closed: the view model flag is cleared and a closed state with height 0 is
        // posted on the event bus; onOpen posts the open state with the real height.
        mViewModel.setEmojiCommentKeyboardOpen(false);
        EventBus.getDefault().post(new CommentInputStateEvent(false, 0));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "26661")) {
            $ipChange.ipc$dispatch("26661", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Registers for ShowCommentViewEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        observeLiveData();
        mViewModel.setStatInfo(initStatInfo());

        // (1) set identity info before load live detail info
        mDynamicConfigData.roomId = mRoomId;
        mDynamicConfigData.channelId = mChannelId;
        mViewModel.setRoomInfo(mRoomId, mChannelId);

        // (2) load live detail info
        mViewModel.loadRoomDetailInfo();

        // soft keyboard
        initSoftKeyboardViewModel();
        registerMediaProviderListener();
        // The floating controller is created last, so calls before this point see it as null.
        mFloatingController = new LiveFloatingController(this, this);
    }

    @Override
    public void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "26720")) {
            $ipChange.ipc$dispatch("26720", new Object[]{this});
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A provider that is now floating is kept alive and only detached; any other provider is
        // fully destroyed.
        if (mProvider != null && !LiveFloatingUtils.isFloatingScreen2(mProvider)) {
            onMediaProviderDestroy();
        } else {
            clearListenersFromMediaProvider();
        }
        if (mSubPlayerController != null) {
            mSubPlayerController.release();
        }
        mFloatingController = null;
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks);
    }

    @Override
    public void onOpen(int keyboardHeight) {
        if (AndroidInstantRuntime.support($ipChange, "26913")) {
            $ipChange.ipc$dispatch("26913", new Object[]{this, Integer.valueOf(keyboardHeight)});
            return;
        }
        mViewModel.setEmojiCommentKeyboardOpen(true);
        EventBus.getDefault().post(new CommentInputStateEvent(true, keyboardHeight));
    }

    @Override
    public void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "27039")) {
            $ipChange.ipc$dispatch("27039", new Object[]{this});
            return;
        }
        super.onResume();
        // The first resume notifies the tracker of the page and later resumes re-notify it by
        // name.
        if (isFirstResume) {
            isFirstResume = false;
            Seer.getTracker().notifyPageChanged(this);
        } else {
            reNotifyPageChanged("immersive_live_room_page");
        }

        // rebind floating provider
        if (mFloatingController != null) {
            // When a floating player comes back, the activity adopts its line id if it differs,
            // takes its provider, rebuilds playback around it and restarts the heartbeat.
            mFloatingController.rebindVideoView(mMainVideoLayout, new IReBindVideoViewCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onRebindCallback(@Nullable VideoProviderWrapper provider, @Nullable String currentLineId) {
                    if (AndroidInstantRuntime.support($ipChange, "21412")) {
                        $ipChange.ipc$dispatch("21412", new Object[]{this, provider, currentLineId});
                        return;
                    }

                    // set last line id
                    if (StringUtils5.isNotEmpty(currentLineId)) {
                        if (!StringUtils5.isEqual(mViewModel.getLastVideoLineId(), currentLineId)) {
                            mViewModel.setLastVideoLineId(currentLineId);
                        }
                    }

                    mProvider = provider;
                    restorePlayer();
                    mViewModel.toggleHeartbeat(true);
                }
            });
        }

        // If no usable provider exists after the rebind step, playback is rebuilt from the room
        // state.
        if (isProviderDestroy()) {
            restorePlayer();
        }
    }

    @Override
    public void onRetryClick(View view) {
        if (AndroidInstantRuntime.support($ipChange, "27090")) {
            $ipChange.ipc$dispatch("27090", new Object[]{this, view});
            return;
        }
        // Retry reloads the room; the result comes back through the room-detail observer.
        super.onRetryClick(view);
        mViewModel.loadRoomDetailInfo();
    }

    @Override
    public void onSmallestScreenSize(boolean isSmallest) {
        if (AndroidInstantRuntime.support($ipChange, "27099")) {
            $ipChange.ipc$dispatch("27099", new Object[]{this, Boolean.valueOf(isSmallest)});
            return;
        }
        // Relayouts both players after a screen size change and closes the comment input,
        // resetting its position so it is placed again on the next open.
        super.onSmallestScreenSize(isSmallest);
        if (mVideoViewLayoutHelper != null) {
            mVideoViewLayoutHelper.refreshLayout();
        }

        // sub player
        if (mSubPlayerController != null) {
            mSubPlayerController.updateLayout();
        }

        FoldScreenHelper2.onScreenSizeChanged(this);
        hideInputCommentView();
        if (mInputCommentView != null) {
            mInputCommentView.resetPosManager();
            mInputCommentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        if (AndroidInstantRuntime.support($ipChange, "27155")) {
            $ipChange.ipc$dispatch("27155", new Object[]{this});
            return;
        }
        super.onStart();
        setContentPageBackground();
    }

    @Override
    public void onStop() {
        if (AndroidInstantRuntime.support($ipChange, "27206")) {
            $ipChange.ipc$dispatch("27206", new Object[]{this});
            return;
        }
        super.onStop();
        // Stopping the activity stops only the sub player; the main provider is left to the
        // floating and resume logic.
        if (mSubPlayerController != null) {
            mSubPlayerController.stopPlayer();
        }
    }

    // Delivered on the main thread because it opens views.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShowCommentView(ShowCommentViewEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "27233")) {
            $ipChange.ipc$dispatch("27233", new Object[]{this, event});
            return;
        }
        showCustomInputCommentView(event.openEmotionPanel);
    }

    // Moves to a new room in place: the provider is destroyed, the interactive pages cleared, the
    // ids updated, the observers re-registered, the view model reset with new stats, and a fresh
    // load started.
    @Override
    public void onSwitchLiveRoom() {
        if (AndroidInstantRuntime.support($ipChange, "27276")) {
            $ipChange.ipc$dispatch("27276", new Object[]{this});
            return;
        }
        super.onSwitchLiveRoom();

        onMediaProviderDestroy();
        if (mInteractiveAdapter != null) {
            mInteractiveAdapter.removeAll();
        }

        mDynamicConfigData.roomId = mRoomId;
        mDynamicConfigData.channelId = mChannelId;
        removeObservers();
        observeLiveData();
        mViewModel.reset();
        mViewModel.setStatInfo(initStatInfo());
        mViewModel.setRoomInfo(mRoomId, mChannelId);
        mViewModel.loadRoomDetailInfo();
        if (mInputCommentView != null) {
            mInputCommentView.setCurrentRoomId(mRoomId);
        }
    }

    public void openDrawer() {
        if (AndroidInstantRuntime.support($ipChange, "27475")) {
            $ipChange.ipc$dispatch("27475", new Object[]{this});
            return;
        }
        if (mDrawerLayout != null) {
            // Opens the drawer from the end side, matching the closeDrawer(GravityCompat.END) call
            // used after a line switch.
            mDrawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @Override
    public void openLiveOpActivityPage(@NonNull LiveOpEntry liveOpEntry) {
        if (AndroidInstantRuntime.support($ipChange, "27575")) {
            $ipChange.ipc$dispatch("27575", new Object[]{this, liveOpEntry});
            return;
        }
        // The JS side is notified first; the page then opens through the fullscreen manager when
        // fullscreen, or in the interactive fragment otherwise.
        JsCallbackUtils.notifyWithPayload(this, liveOpEntry);
        if (VideoProviders.isFullScreenPlaying(mProvider)) {
            mFullScreenOpActivityPageManager.openLiveOpActivityPage(liveOpEntry);
        } else if (mInteractiveFragment != null) {
            mInteractiveFragment.openLiveOpActivityPage(liveOpEntry);
        }
    }

    @Override
    public void playerStart() {
        if (AndroidInstantRuntime.support($ipChange, "27641")) {
            $ipChange.ipc$dispatch("27641", new Object[]{this});
            return;
        }
        // Starts only with a provider that isPlayable accepts; otherwise the call does nothing.
        if (mProvider != null && isPlayable()) {
            mProvider.start();
        }
    }

    // Rebuilds playback for status 2, 4 or 1 on page index 1. The saved line id and definition
    // index are read before the controller update. isFirstInit is true only for status 1, and line
    // restore runs only for status 2 or 4. The dynamic config is reapplied whether or not the room
    // qualified.
    public void restorePlayer() {
        if (AndroidInstantRuntime.support($ipChange, "27953")) {
            $ipChange.ipc$dispatch("27953", new Object[]{this});
            return;
        }
        LiveRoom liveRoom = mViewModel.getRoomDetail();

        if (liveRoom != null && (liveRoom.getLiveStatus() == 2 ||
                liveRoom.getLiveStatus() == 4 ||
                liveRoom.getLiveStatus() == 1) &&
                liveRoom.getPageIndex() == 1) {
            String currentLineId = mViewModel.getLastVideoLineId();
            int restoreDefinitionIndex = mViewModel.getLastDefinitionSelectedPos();
            initOrUpdatePlayer(liveRoom, liveRoom.getLiveStatus() == 1);
            if (liveRoom.getLiveStatus() == 2 || liveRoom.getLiveStatus() == 4) {
                onVideoLineRestore(currentLineId, restoreDefinitionIndex);
            }
        }
        setVideoPlayerSetting(mDynamicConfigData);
    }

    // The floating entrance shows only for page index 1, line state 2 or 4, floating enabled and a
    // non-VR source. The result goes to both the title bar and the view model; nothing happens if
    // the title bar is a different type.
    public void setFloatingEntranceVisibility() {
        if (AndroidInstantRuntime.support($ipChange, "28132")) {
            $ipChange.ipc$dispatch("28132", new Object[]{this});
            return;
        }
        TitleBar titleBar = getTitleBar();
        if (titleBar instanceof LivePortraitTitleBar) {
            int currentVideoState = mViewModel.getCurrentVideoLineState();
            LiveRoom liveRoom = mViewModel.getRoomDetail();

            boolean isCorrectLiveRoom = liveRoom != null && liveRoom.getPageIndex() == 1;
            boolean isCorrectVideoLineState = currentVideoState == 2 ||
                    currentVideoState == 4;
            boolean canEntryFloating = isCorrectLiveRoom && isCorrectVideoLineState;
            canEntryFloating = canEntryFloating && LiveFloatingUtils.isLiveFloatingEnabled() && !isVrTypeVideo();
            ((LivePortraitTitleBar) titleBar).setFloatingEntranceVisible(canEntryFloating);
            mViewModel.getFloatingEntranceShowEvent().setValue(canEntryFloating);
        }
    }

    public void setTitleBarNavigationVisibility(int visibility) {
        if (AndroidInstantRuntime.support($ipChange, "28229")) {
            $ipChange.ipc$dispatch("28229", new Object[]{this, Integer.valueOf(visibility)});
            return;
        }
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setNavigationVisibility(visibility);
        }
    }

    @Override
    public boolean shouldInterruptKnife() {
        if (AndroidInstantRuntime.support($ipChange, "28372")) {
            return ((Boolean) $ipChange.ipc$dispatch("28372", new Object[]{this})).booleanValue();
        }
        // True only while the provider's video view reports it is playing.
        return mProvider != null && mProvider.getVideoView() != null && mProvider.getVideoView().isPlaying();
    }

    @Override
    public void showContentPage() {
        if (AndroidInstantRuntime.support($ipChange, "28432")) {
            $ipChange.ipc$dispatch("28432", new Object[]{this});
            return;
        }
        super.showContentPage();
    }

    @Override
    public void showErrorPage() {
        if (AndroidInstantRuntime.support($ipChange, "28676")) {
            $ipChange.ipc$dispatch("28676", new Object[]{this});
            return;
        }
        // Shows the live error layout and wires its title area to retry, then loads the cover into
        // the state page background.
        mLayoutDelegate.getLayout().showErrorPage(LayoutRes9.live_portrait_error);
        if (mLayoutDelegate.getCurrentStatePageView() != null) {
            LinearLayout error = mLayoutDelegate.getCurrentStatePageView().findViewById(ViewIds10.live_portrait_error_title);
            error.setOnClickListener(this::onRetryClick);
        }
        setStatePageBackground();
    }

    @Override
    public void showInputCommentDialog(String shareInfo) {
        if (AndroidInstantRuntime.support($ipChange, "28735")) {
            $ipChange.ipc$dispatch("28735", new Object[]{this, shareInfo});
            return;
        }
        JsCallbackUtils.notifyWithMessage(this, shareInfo);
        // In fullscreen the request is only logged as an error; otherwise the input opens without
        // the emotion panel and pre-filled with the given text.
        boolean isPlayerFullscreen = VideoProviders.isFullScreenPlaying(mProvider);
        if (isPlayerFullscreen) {
            // 竖屏直播间播放器全屏时，暂不支持打开输入评论面板
            Logger4.log(Log.ERROR, TAG, "竖屏直播间播放器全屏且横屏时，暂不支持打开输入评论面板");
        } else {
            showCustomInputCommentView(false, shareInfo);
        }
    }

    @Override
    public void showLoadingPage() {
        if (AndroidInstantRuntime.support($ipChange, "28787")) {
            $ipChange.ipc$dispatch("28787", new Object[]{this});
            return;
        }
        // Shows the live loading layout with the cover as its background.
        mLayoutDelegate.getLayout().showLoadingPage(LayoutRes9.live_portrait_loading);
        setStatePageBackground();
    }

    @Override
    public void showNoContentPage() {
        if (AndroidInstantRuntime.support($ipChange, "28818")) {
            $ipChange.ipc$dispatch("28818", new Object[]{this});
            return;
        }

        // Hides the comment view and stops any fullscreen playback before showing the no-content
        // layout with its generated text.
        super.showNoContentPage();
        if (mInputCommentView != null) {
            mInputCommentView.hideCommentView(1);
        }
        if (mProvider != null) {
            mProvider.exitFullScreenAndStop();
        }
        mLayoutDelegate.getLayout().showNoContentPage(LayoutRes9.live_portrait_no_content)
                .setStatePageText(ViewIds10.live_portrait_no_content_title, mTipsGenerator.generateRefreshNoMore());
    }

    @Override
    public void showShareDialog() {
        if (AndroidInstantRuntime.support($ipChange, "28855")) {
            $ipChange.ipc$dispatch("28855", new Object[]{this});
            return;
        }
        JsCallbackUtils.notifyEmpty(this);
        // Like showInputCommentDialog: in fullscreen the request is only logged, otherwise the
        // fragment opens the share dialog.
        boolean isPlayerFullscreen = VideoProviders.isFullScreenPlaying(mProvider);
        if (isPlayerFullscreen) {
            Logger4.log(Log.ERROR, TAG, "竖屏直播间播放器全屏且横屏时，暂不支持打开分享弹窗");
        } else {
            if (mInteractiveFragment != null) {
                mInteractiveFragment.showShareDialog(false, true);
            }
        }
    }

    public void switchVideoDefinition(Definition item) {
        if (AndroidInstantRuntime.support($ipChange, "28884")) {
            $ipChange.ipc$dispatch("28884", new Object[]{this, item});
            return;
        }
        // The three switch methods below forward to the main controller and do nothing before it
        // exists.
        if (mMainPlayerController != null) {
            mMainPlayerController.notifyVideoSourceChanged(item);
        }
    }

    public void switchVideoLine(ItemInfo4 item) {
        if (AndroidInstantRuntime.support($ipChange, "28944")) {
            $ipChange.ipc$dispatch("28944", new Object[]{this, item});
            return;
        }
        if (mMainPlayerController != null) {
            mMainPlayerController.updateConfig(item);
        }
    }

    public void switchVideoSpeed(float speed) {
        if (AndroidInstantRuntime.support($ipChange, "28993")) {
            $ipChange.ipc$dispatch("28993", new Object[]{this, Float.valueOf(speed)});
            return;
        }
        if (mMainPlayerController != null) {
            mMainPlayerController.setRatio(speed);
        }
    }

    private void loadBackgroundImage(@Nullable ImageView imageView) {
        if (AndroidInstantRuntime.support($ipChange, "25150")) {
            $ipChange.ipc$dispatch("25150", new Object[]{this, imageView});
            return;
        }
        loadBackgroundImage(imageView, null);
    }

    // Loads the cover as a bitmap, crops it to centre and blurs it, at immediate priority. The
    // optional drawable is shown as the placeholder until the image arrives. A null view does
    // nothing.
    private void loadBackgroundImage(@Nullable ImageView imageView, @Nullable Drawable errorDrawable) {
        if (AndroidInstantRuntime.support($ipChange, "25230")) {
            $ipChange.ipc$dispatch("25230", new Object[]{this, imageView, errorDrawable});
            return;
        }
        if (imageView == null) {
            return;
        }
        //Glide.with会自动绑定生命周期，避免内存泄漏
        Glide.with(imageView).asBitmap().load(mCover).placeholder(errorDrawable).transform(new CenterCrop(), GlideUtil.createBlurTransformation()).
                priority(Priority.IMMEDIATE).into(imageView);
    }

    // Switches the window's soft-input mode, attaches the comment view to the decor if its
    // container is detached, makes the container visible, refreshes the emotion switch and any
    // preset text, then opens the panel. Nothing opens if the comment view or container is
    // missing.
    private void showCustomInputCommentView(boolean openEmotionPanel, @Nullable String preComment) {
        if (AndroidInstantRuntime.support($ipChange, "28540")) {
            $ipChange.ipc$dispatch("28540", new Object[]{this, Boolean.valueOf(openEmotionPanel), preComment});
            return;
        }
        final Rect rect = new Rect();
        rootContainer.getWindowVisibleDisplayFrame(rect);
        SoftInputHelper.setWindowSoftInputMode(this);

        if (mInputCommentView != null && mFixInsetFrameLayout != null) {
            if (mFixInsetFrameLayout.getParent() == null) {
                addCommentViewToDecorView(mInputCommentView);
            }
            mFixInsetFrameLayout.setVisibility(View.VISIBLE);
            mFixInsetFrameLayout.setFitsSystemWindows(true);
            mInputCommentView.updateEmotionLocationSwitch();
            if (StringUtils5.isNotEmpty(preComment)) {
                mInputCommentView.setComment(preComment);
            }
            updateInputViewContainer();
            // Opening is posted so it runs after this method returns, once the container's
            // visibility and fitsSystemWindows changes have been queued.
            mFixInsetFrameLayout.post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "21614")) {
                        $ipChange.ipc$dispatch("21614", new Object[]{this});
                        return;
                    }
                    mInputCommentView.openCommentPanel(openEmotionPanel);
                }
            });
        }
    }

    @Override
    public boolean needDrawSystemBarBackground() {
        if (AndroidInstantRuntime.support($ipChange, "25272")) {
            return ((Boolean) $ipChange.ipc$dispatch("25272", new Object[]{this})).booleanValue();
        }
        // This activity never asks the base class to draw system bar backgrounds.
        return false;
    }

    // Captures the interactive fragment on attach and hands it the floating task handler.
    // updateInteractiveAdapter registers these callbacks and onDestroy unregisters them.
    @NonNull
    private final FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        private static transient IpChange $ipChange;

        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            if (AndroidInstantRuntime.support($ipChange, "21356")) {
                $ipChange.ipc$dispatch("21356", new Object[]{this, fm, f, context});
                return;
            }
            super.onFragmentAttached(fm, f, context);
            if (f instanceof LivePortraitInteractiveFragment) {
                mInteractiveFragment = (LivePortraitInteractiveFragment) f;
                mInteractiveFragment.setLiveTaskFloating(mLiveTaskFloatingHandler);
            }
        }
    };
}
