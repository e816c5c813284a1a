package com.calteno.open.live.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.ObservableSubscribeProxy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.CWebPageShareInfo;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.cauthshareimpl.ShareScene;
import com.calteno.open.commonui.like.likewidget.BottomDoLikeView;
import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.framework.ui.gesture.GestureListener;
import com.calteno.open.framework.ui.keyboard.KeyboardHeightProvider;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;
import com.calteno.open.framework.ui.widget.NestedScrollableHost;
import com.calteno.open.live.BaseLiveActivity;
import com.calteno.open.live.LivePortraitScreenActivity;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.action.FavoriteActionPlugin;
import com.calteno.open.live.action.LivePortraitMenuActions;
import com.calteno.open.live.adapter.LivePortraitMultiStreamAdapter;
import com.calteno.open.live.effects.CustomLiveEffectBannerView;
import com.calteno.open.live.effects.LiveEffectBannerAnimationTrackLayout;
import com.calteno.open.live.effects.LiveEffectMessage;
import com.calteno.open.live.widget.AbstractCommentListView;
import com.calteno.open.live.widget.LandscapeCommentListView;
import com.calteno.open.live.widget.LiveActivityListView;
import com.calteno.open.live.widget.LiveCommentUpWallView;
import com.calteno.open.live.widget.LiveGuideView;
import com.calteno.open.live.widget.LiveNoticeView;
import com.calteno.open.live.widget.LivePortraitCommentListView;
import com.calteno.open.live.widget.LivePortraitHeadView;
import com.calteno.open.live.widget.PlayerLiveStateView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.interaction.IInteractionFav;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;
import com.calteno.open.torch.video.adapter.widget.TouchLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectionUtils3;
import unnamed.ColorResources6;
import unnamed.ShowCommentViewEvent;
import unnamed.CommentInputStateEvent;
import unnamed.DefaultVideoLayer;
import unnamed.DimenResources;
import unnamed.DisplayUtils3;
import unnamed.AppointStateUtil;
import unnamed.DrawableResources4;
import unnamed.LikeResourceInfo;
import unnamed.TitleBar;
import unnamed.ViewIds10;
import unnamed.DoLikeResourceController;
import unnamed.TrackerLogger2;
import unnamed.LiveStatusInfo;
import unnamed.LayoutRes9;
import unnamed.SpanHelper;
import unnamed.StringResourceIds8;
import unnamed.LikeViewFactory;
import unnamed.LiveFeatureSwitches;
import unnamed.EffectListLoader;
import unnamed.Logger4;
import unnamed.LiveRoomStatusHelper;
import unnamed.StringUtils5;
import unnamed.ConfigSwitches;
import unnamed.FloatBallClickHandler;
import unnamed.SubscribeGroup;
import unnamed.LiveRoomHelper;
import unnamed.LiveOpEntry;
import unnamed.LiveVideoSourceHelper;
import unnamed.PlaybackInfo2;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ItemInfo4;
import unnamed.SafeClickListener;
import unnamed.EmotionProvider;
import unnamed.ViewConfig;

/**
 * 竖屏直播 bottom fragment ui 相关
 */
public class LivePortraitInteractiveFragment extends BaseLayoutFragment implements KeyboardHeightProvider.KeyboardHeightObserver {

    private static final String TAG = "LivePortraitInteractiveFragment";
    private ConstraintLayout mWholeLayout;
    private LivePortraitHeadView mHeadView;
    private LivePortraitCommentListView mCommentListView;
    /**
     * Stays null when the layout has no comment-wall view; every use is guarded.
     */
    @Nullable
    private LiveCommentUpWallView mLiveCommentUpWallView;
    /**
     * Taken from ViewModelProvider with the activity as owner in initView, so it is shared with
     * the host and any sibling fragment of that activity; nothing may read it before initView
     * runs.
     */
    @NonNull
    private LiveViewModel mViewModel;
    private TextView mTvLiveStatus;
    private TextView mTvRelatedRecommend;
    /**
     * Holds the control bar owned by the host activity; its VISIBLE state is what
     * isPlaybackControlBarShown reports, and the comment list, notices, likes and video lines all
     * hide while it is visible.
     */
    private FrameLayout mPlaybackBarContainer;
    /**
     * Shown opposite the playback bar; getBottomSafeArea reports its height, and the notice height
     * calculation reads its top edge.
     */
    private LinearLayout mBottomBarContainer;
    private NestedScrollableHost mVideoLinesContainer;

    private View mLlCommentEdit;
    private TextView mTvCommentEdit;
    /**
     * This view, mBottomDoLikeView and mDoLikeViewPlaceHolder are created together by
     * loadDoLikeView and stay null until a like resource arrives and refreshLikeViews returns
     * true.
     */
    @Nullable
    private DoLikeAnimationView mDoLikeAnimationView;
    @Nullable
    private BottomDoLikeView mBottomDoLikeView;
    @Nullable
    private View mDoLikeViewPlaceHolder;
    /**
     * Created on the first effects click and reused for later clicks.
     */
    @Nullable
    private EffectListLoader mLiveEffectListReqHelper;

    private ImageView mIvMoreMenu;
    private ImageView mIvEffects;
    private AppCompatImageView mIvEmotion;
    private ImageView mIvShare;
    private ImageView mIvGuideCover;
    private ImageView mIvVideoLineVisibility;

    private PlayerLiveStateView mPlayerLiveStateView;

    private TextView mCountDownFinishTips;
    private RecyclerView mRvVideoLines;
    @Nullable
    private LiveActivityListView mLiveActivityListView;
    @NonNull
    private LiveGuideView mLiveGuideView;
    @NonNull
    private LiveNoticeView mNoticeAnnounceView;

    @NonNull
    private LiveNoticeView mNoticeView;
    private View mMoreLiveView;
    private View mProgramListContainer;
    private TextView mTvProgramListName;

    /**
     * Built lazily by initMenuActions; it both decides whether the more button is visible and
     * supplies the plugins for the more panel.
     */
    private LivePortraitMenuActions mLivePortraitMenuActions;

    /**
     * Replaced with a new adapter on each updateVideoLinesData call, and null before the first
     * call, which the shouldShowVideoLines checks allow for.
     */
    private LivePortraitMultiStreamAdapter mVideoLinesAdapter;

    /**
     * Supplied by a BaseLiveActivity host in onAttach; taps on activity items do nothing while it
     * is null.
     */
    @Nullable
    public FloatBallClickHandler mLiveTaskFloatingHandler = null;

    private KeyboardHeightProvider mKeyboardHeightProvider;
    /**
     * True between onOpen and onClose; initView seeds it from the view model so a recreated view
     * starts in the current keyboard state, and most visibility updates hide their views while it
     * is true.
     */
    private boolean mIsKeyboardShowing;
    /**
     * Cached from room detail because dynamic config updates bring only a new view count, which is
     * shown with this stored switch.
     */
    private boolean mWatchCountSwitch;
    /**
     * Set by the comment list's count listener; the comment list is shown only while this is true.
     */
    private boolean mHasComment;
    /**
     * Recomputed by updateMenuEntryUi; onClose reads it through hasMoreLiveMenu to restore the
     * entry.
     */
    private boolean mHasMoreLiveMenu;
    // 是否有节目单菜单
    private boolean mHasProgramListMenu;

    @Nullable
    private LiveEffectBannerAnimationTrackLayout mEffectTrackLayout;

    /**
     * The runnable most recently posted by postUpdateCommentListViewHeightForNotice, kept so a
     * newer post or onDestroyView can cancel it.
     */
    @Nullable
    private Runnable mUpdateCommentHeightForNoticeTask;

    public static LivePortraitInteractiveFragment newInstance() {
        return new LivePortraitInteractiveFragment();
    }

    private boolean allowEffects() {
        return mViewModel.allowEffects();
    }

    /**
     * Each allow check reads the current value of the dynamic config LiveData; until the first
     * config arrives the value is null and the feature counts as disabled, so its button stays
     * hidden.
     */
    private boolean allowFavorite() {
        LiveStatusInfo roomDynamicConfigData = mViewModel.getRoomDynamicConfigData().getValue();
        return roomDynamicConfigData != null && roomDynamicConfigData.favoriteEnabled;
    }

    private boolean allowLike() {
        LiveStatusInfo roomDynamicConfigData = mViewModel.getRoomDynamicConfigData().getValue();
        return roomDynamicConfigData != null && roomDynamicConfigData.likeEnabled;
    }

    private boolean allowReadComment() {
        LiveStatusInfo roomDynamicConfigData = mViewModel.getRoomDynamicConfigData().getValue();
        return roomDynamicConfigData != null && roomDynamicConfigData.readCommentEnabled;
    }

    private boolean allowShare() {
        LiveStatusInfo roomDynamicConfigData = mViewModel.getRoomDynamicConfigData().getValue();
        return roomDynamicConfigData != null && roomDynamicConfigData.shareEnabled;
    }

    /**
     * Builds the menu actions on first use, which needs an attached activity because
     * initMenuActions calls requireActivity.
     */
    private boolean allowShowMoreMenu() {
        initMenuActions();
        return mLivePortraitMenuActions.hasAvailableActions();
    }

    private boolean allowWriteComment() {
        LiveStatusInfo roomDynamicConfigData = mViewModel.getRoomDynamicConfigData().getValue();
        return roomDynamicConfigData != null && roomDynamicConfigData.writeCommentEnabled;
    }

    /**
     * True when any of the five bottom-bar features is allowed; favorite and comment reading do
     * not count. getBottomSafeArea uses it to decide whether the bar's height is reported.
     */
    private boolean canShowBottomBar() {
        return allowWriteComment() || allowShowMoreMenu() || allowShare() || allowLike() || allowEffects();
    }

    /**
     * The like views share the bottom area with the playback bar, so they are hidden either when
     * likes are disabled or while that bar is visible.
     */
    private boolean checkDoLikeViewShouldGone() {
        return !allowLike() || isPlaybackControlBarShown();
    }

    /**
     * Returns a favorite plugin seeded with isFavorited; its click handler sends the toggle
     * through the view model and flips the plugin only on success. Example: a plugin at false
     * reports true as the target, calls doFavoriteAction(false), and on success becomes true and
     * toasts the added message. bindUntilDestroy ends the subscription with the fragment.
     */
    private FavoriteActionPlugin getFavoriteActionPlugin(boolean isFavorited) {
        FavoriteActionPlugin favoriteActionPlugin = new FavoriteActionPlugin(isFavorited, 1);
        favoriteActionPlugin.setClickListener(() -> {
            // Reported before the request, with the negated current value, so the stat records the
            // requested state even when the request fails.
            AppointStateUtil.reportFavorite(mViewModel.getStatInfo(), !favoriteActionPlugin.getFavorite(), "toolbar_top");
            //点击收藏
            mViewModel.doFavoriteAction(favoriteActionPlugin.getFavorite())
                .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(p0 -> {
                        //do add fav  success
                        favoriteActionPlugin.updatePluginInfo(!favoriteActionPlugin.getFavorite());
                        // By this point the plugin already holds the new state, so true selects
                        // the added toast and false the cancelled one.
                        ToastManager.getInstance().showText(favoriteActionPlugin.getFavorite() ? ResHelper.getString(StringResourceIds8.live_toast_fav) : ResHelper.getString(StringResourceIds8.live_toast_cancel_fav), Toast.LENGTH_SHORT);
                    }, throwable -> {
                        // On failure the plugin keeps its old state and no toast is shown.
                        Logger4.log(TAG, "favorite failure.");
                    });
        });
        return favoriteActionPlugin;
    }

    /**
     * The loader is bound to the view lifecycle owner of the first click; its callback opens the
     * effects panel with the loaded list.
     */
    private void handleEffectsClick() {
        if (mLiveEffectListReqHelper == null) {
            mLiveEffectListReqHelper = new EffectListLoader(mViewModel, getViewLifecycleOwner());
        }
        mLiveEffectListReqHelper.requestEffects(liveEffectList -> {
            LiveRoomHelper.openEffectsPanelDialog(getActivity(), true, false, liveEffectList);
        });
    }

    /**
     * Nothing happens when likes are disabled. likeOperation decides whether the bottom view plays
     * its add animation, while the like count is added to the stat params on every allowed tap
     * regardless of that result.
     */
    private void handleLikeClick() {
        if (allowLike()) {
            LiveStatusInfo roomDynamicConfigData = mViewModel.getRoomDynamicConfigData().getValue();
            if (mViewModel.likeOperation()) {
                if (mBottomDoLikeView != null) {
                    mBottomDoLikeView.doAddFavorAction();
                }
            }
            mViewModel.getLikeResourceHandler().addLikeNumToParams(mViewModel.getStatInfo(), roomDynamicConfigData);
        }
    }

    /**
     * The plugin list arrives through a callback, and only then is the panel built and shown on
     * the activity's support fragment manager under a fixed tag, with the function scene rather
     * than the share scene.
     */
    private void handleMoreMenuClick() {
        initMenuActions();
        mLivePortraitMenuActions.getPlugins(new LivePortraitMenuActions.IGetPluginCallback() {
            @Override
            public void onPluginCallback(List<BaseActionPlugin> actionPlugins) {
                ShareMenuPanel shareMenuPanel = new ShareMenuPanel(LivePortraitInteractiveFragment.this, requireActivity(), actionPlugins);
                shareMenuPanel.setShareStatInfo("toolbar_bottom", mViewModel.getStatInfo());
                shareMenuPanel.setThemeStyle(1);
                shareMenuPanel.dismissOnNewIntent(true);
                shareMenuPanel.setShareMenuContext(ShareMenuContext.create(mViewModel.getLiveRoomShareWrapper(), ShareScene.LivePageFunction, 1));
                shareMenuPanel.show(requireActivity().getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
            }
        });

    }

    /**
     * Uses the wrapper-based share info and no favorite plugin; the click is reported only when a
     * share is allowed.
     */
    private void handleShareClick() {
        if (allowShare()) {
            showShareDialog(false, true);
            AppointStateUtil.reportShareClick(mViewModel.getStatInfo());
        }
    }

    /**
     * Flips the persisted flag in the view model and then redraws; the reported value is read
     * after the set, so it is the new state.
     */
    private void handleVideoLineVisibilityToggleClick() {
        boolean isShowLineVideo = mViewModel.isPortraitVideoLineShow();
        mViewModel.setPortraitVideoLineShow(!isShowLineVideo);
        updateVideoLinesUi();
        AppointStateUtil.reportVideoLineToggle(mViewModel.getStatInfo(), mViewModel.isPortraitVideoLineShow());
    }

    /**
     * Close taps ask the view model to close the activity by id; item taps go through the floating
     * handler, whose callback opens the op dialog for the returned entry.
     */
    private void initActivityListView() {
        if (mLiveActivityListView != null) {
            mLiveActivityListView.setNeedExposureStat(true);
            mLiveActivityListView.setItemClickListener(new LiveActivityListView.OnItemClickListener() {
                @Override
                public void onCloseClickListener(@NonNull LiveRoom.Activity2 liveActivity) {
                    mViewModel.closeAndUpdateLiveHuoDong(liveActivity.activityId);
                }

                @Override
                public void onItemClickListener(@NonNull LiveRoom.Activity2 liveActivity) {
                    if (mLiveTaskFloatingHandler != null) {
                        mLiveTaskFloatingHandler.onClick(liveActivity, opEntry -> showLiveOpActivityDialog(opEntry));
                    }
                }
            });
        }
    }

    /**
     * Pushes the header below the status bar and routes every bottom-bar button through the single
     * throttled listener, which dispatches by view id.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initBottomBar() {
        ((ViewGroup.MarginLayoutParams) mHeadView.getLayoutParams()).topMargin = DisplayUtils3.getStatusBarHeight();
        mIvVideoLineVisibility.setOnClickListener(mThrottleClickListener);
        mIvMoreMenu.setOnClickListener(mThrottleClickListener);
        mTvCommentEdit.setOnClickListener(mThrottleClickListener);
        mIvShare.setOnClickListener(mThrottleClickListener);
        mIvEffects.setOnClickListener(mThrottleClickListener);
        mMoreLiveView.setOnClickListener(mThrottleClickListener);
        mProgramListContainer.setOnClickListener(mThrottleClickListener);
        mLiveGuideView.setAppointStateChangedListener(appointed -> mViewModel.handleAppointedChanged(appointed));

        // The count callback records whether any comment exists and reapplies the comment list
        // visibility.
        mCommentListView.setCommentCountListener(new LandscapeCommentListView.ICommentCountListener() {
            @Override
            public void onHasComment(boolean has) {
                mHasComment = has;
                updateCommentListViewUi();
            }
        });

        // A tap on blank comment space behaves like a single tap on the touch layer: in playback
        // it swaps the two bottom bars.
        mCommentListView.setOnBlankAreaClickListener(view -> {
            updateBottomBarUi();
        });
    }

    /**
     * Marks the wall as portrait when the layout contains it.
     */
    private void initCommentUpWallView(@NonNull View view) {
        mLiveCommentUpWallView = view.findViewById(ViewIds10.lv_comment_up_wall);
        if (mLiveCommentUpWallView != null) {
            mLiveCommentUpWallView.setIsPortrait(true);
        }
    }

    /**
     * The adapter makes a fresh wrap-content banner view per effect message, with a 12dp start
     * margin.
     */
    private void initEffectTrackLayout() {
        if (mEffectTrackLayout != null) {
            mEffectTrackLayout.setAdapter((message) -> {
                        CustomLiveEffectBannerView customLiveEffectBannerView = new CustomLiveEffectBannerView(getActivity(), true);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMarginStart(ResHelper.dpToPxInt(12));
                        customLiveEffectBannerView.setLayoutParams(params);
                        return customLiveEffectBannerView;
                    }
            );
        }
    }

    /**
     * This fragment is the observer, but onKeyboardHeightChanged only logs; the visible keyboard
     * handling comes from CommentInputStateEvent. The provider is started in onResume and closed
     * in onDestroy.
     */
    private void initKeyboardHeightProvider() {
        mKeyboardHeightProvider = new KeyboardHeightProvider(getActivity());
        mKeyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    /**
     * Idempotent: the actions object is created once per fragment and reused.
     */
    private void initMenuActions() {
        if (mLivePortraitMenuActions == null) {
            mLivePortraitMenuActions = new LivePortraitMenuActions(requireActivity(), mViewModel);
        }
    }

    /**
     * Does nothing when the container is missing. Only attaches or removes the bar; its visibility
     * is set by switchPlaybackControlBar and switchInteractiveBar.
     */
    private void initPlaybackControlBar(int liveStatus) {
        if (mPlaybackBarContainer == null) {
            return;
        }
        // Cleared first so repeated room updates do not add the bar twice, and a status other than
        // 4 leaves the container empty.
        mPlaybackBarContainer.removeAllViews();
        // The bar is added only for a LivePortraitScreenActivity host and a room status of 4,
        // sized to the full width and the 48 dimen height.
        if (getActivity() instanceof LivePortraitScreenActivity && liveStatus == 4) {
            View playbackControlBar = ((LivePortraitScreenActivity) getActivity()).getPlaybackControlBar();
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_48));
            mPlaybackBarContainer.addView(playbackControlBar, param);
        }
    }

    /**
     * Both handlers consume their events; a long press hands its valid flag to the view model, and
     * a confirmed single tap swaps bars in playback.
     */
    private void initTouchLayer(@NonNull View rootView) {
        TouchLayer touchLayer = rootView.findViewById(ViewIds10.live_portrait_touch_layer);
        if (touchLayer != null) {
            touchLayer.setGestureListener(new GestureListener() {
                @Override
                public boolean onLongPress(@NonNull MotionEvent e, boolean valid) {
                    Logger4.log(TAG, "onLongPress=" + valid);
                    mViewModel.setLongPressStateEvent(valid);
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                    updateBottomBarUi();
                    return true;
                }
            });
        }
    }

    private void initWeMediaFollowView(@NonNull LiveRoom room) {
        if (mHeadView != null) {
            mHeadView.setWeMedia(room.getReplayInfo(), "immersive_live_room_page", AppointStateUtil.buildRoomStat(room));
        }
    }

    /**
     * Only VISIBLE counts as shown; switchInteractiveBar uses GONE, so the interactive state reads
     * as not shown.
     */
    private boolean isPlaybackControlBarShown() {
        return mPlaybackBarContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the current video line state, not the room status, so playback behaviour follows the
     * line being played.
     */
    private boolean isPlaybackStatus() {
        return mViewModel.getCurrentVideoLineState() == 4; //回看状态，显示进度条
    }

    /**
     * Reads the like count from the current config, creates the animation view over the whole
     * layout, a spacer in the bottom bar and the bottom like view linked to the animation view,
     * and then applies the usual visibility rule.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void loadDoLikeView(LikeResourceInfo info) {
        LiveStatusInfo roomDynamicConfigData = mViewModel.getRoomDynamicConfigData().getValue();
        int likeNum = mViewModel.getLikeResourceHandler().getLikeNum(roomDynamicConfigData);

        ViewConfig animationViewConfig = ViewConfig.createLarge(info.params);
        ViewConfig dolikePlaceHolderViewConfig = ViewConfig.createCompactGrid();
        ViewConfig bottomLikeViewConfig = ViewConfig.createTypedSpaced(likeNum, info.params);

        mDoLikeAnimationView = LikeViewFactory.createLikeAnimationView(animationViewConfig, mWholeLayout, mBottomBarContainer);
        mDoLikeViewPlaceHolder = LikeViewFactory.addSpacerView(mBottomBarContainer, dolikePlaceHolderViewConfig);
        mBottomDoLikeView = LikeViewFactory.createBottomLikeView(bottomLikeViewConfig, mDoLikeAnimationView, mWholeLayout, mBottomBarContainer, true);
        // Consumes every touch event but likes only on ACTION_DOWN, so one press counts once
        // however long it is held.
        mBottomDoLikeView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                handleLikeClick();
            }
            return true;
        });
        setDoLikeViewVisibility(checkDoLikeViewShouldGone() ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads only while the cover is visible; with no room or an empty URL the cover keeps whatever
     * drawable it has.
     */
    private void loadGuideCover() {
        if (mIvGuideCover.getVisibility() == View.VISIBLE) {
            String imageUrl = "";
            LiveRoom roomDetail = mViewModel.getRoomDetail();
            if (roomDetail != null) {
                imageUrl = roomDetail.getLiveUrl();
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(mIvGuideCover)
                        .load(imageUrl)
                        .placeholder(DrawableResources4.live_default_placeholder)
                        .transform(new CenterCrop())
                        .into(mIvGuideCover);
            }
        }
    }

    /**
     * The fragment itself is the lifecycle owner here and in most observers; removeObservers in
     * onDestroyView drops them.
     */
    private void observeClearScreenEvent() {
        mViewModel.getClearScreenEvent().observe(this, clearScreen -> {
            // Boolean.TRUE.equals treats a null value as not clearing, so the views are shown.
            int visibility = Boolean.TRUE.equals(clearScreen) ? View.GONE : View.VISIBLE;
            setTitleBarNavigationVisibility(visibility);
            if (mWholeLayout != null) {
                mWholeLayout.setVisibility(visibility);
            }
        });
    }

    /**
     * Registers three observers: one hides the wall when the wall reports the new line state as
     * not live, one feeds it new data, and one keeps its play status current.
     */
    private void observeCommentUpWallShow() {
        mViewModel.getCurrentVideoLineStateData().observe(this, state -> {
            if (mLiveCommentUpWallView != null && !mLiveCommentUpWallView.isLiveState(state)) {
                TrackerLogger2.info("live", "commentUpWall")
                        .message("dismiss commentUpWall when state is:" + state)
                        .commit();
                mLiveCommentUpWallView.setVisibility(View.GONE);
            }
        });
        mViewModel.getCommentUpWallShowEvent().observe(this, new Observer<PlaybackInfo2>() {
            @Override
            public void onChanged(PlaybackInfo2 playbackInfo) {
                // When the config value is still null the data is not skipped; it is dropped only
                // when comment reading is explicitly disabled.
                if (mViewModel.getRoomDynamicConfigData() != null) {
                    LiveStatusInfo value = mViewModel.getRoomDynamicConfigData().getValue();
                    if (value != null && !value.readCommentEnabled) {
                        TrackerLogger2.info("live", "commentUpWall")
                                .message("is not commentShow ignore comment up wall")
                                .commit();
                        return;
                    }
                }

                // The wall receives the latest play state and live status along with the new
                // playback info.
                IState state = mViewModel.getPlayStatusChangeEvent().getValue();
                if (mLiveCommentUpWallView != null) {
                    mLiveCommentUpWallView.setCommentUpWallData(state, mViewModel.getLiveStatus(), playbackInfo);
                }
            }
        });

        mViewModel.getPlayStatusChangeEvent().observe(this, new Observer<IState>() {
            @Override
            public void onChanged(IState state) {
                if (mLiveCommentUpWallView != null) {
                    mLiveCommentUpWallView.refreshPlayStatus(state);
                }
            }
        });
    }

    /**
     * Null states are ignored. Every other state redraws the status UI when room detail exists,
     * and states 3 and 5, the same ones that show the player state view, also force the
     * interactive bar back.
     */
    private void observeCurrentVideoLineStateData() {
        mViewModel.getCurrentVideoLineStateData().observe(this, state -> {
            if (state != null) {
                LiveRoom roomDetail = mViewModel.getRoomDetail();
                if (roomDetail != null) {
                    updateLiveStatusUi(roomDetail);
                }
                if (state == 3 || state == 5) {
                    switchInteractiveBar();
                }
            }
        });
    }

    /**
     * Uses the view lifecycle owner, so this observer is removed with the view even without
     * removeObservers.
     */
    private void observeEffectMessageData() {
        mViewModel.getEffectMessageLiveData().observe(getViewLifecycleOwner(), (Observer<LiveEffectMessage>) liveEffectMessage -> {
            if (mEffectTrackLayout != null) {
                mEffectTrackLayout.addEffectMessage(liveEffectMessage);
            }
        });
    }

    /**
     * Widens the header's end margin from 62dp to 92dp while the floating entrance is shown.
     */
    private void observeFloatingEntranceShow() {
        mViewModel.getFloatingEntranceShowEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHeadView.getLayoutParams();
                layoutParams.setMarginEnd(ResHelper.dpToPxInt(show ? 92f : 62f));
                mHeadView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The list is handed to the view even when empty; a null or empty list hides the view.
     */
    private void observeLiveActivityData() {
        mViewModel.getLiveTaskManager().getActivityListLiveData().observe(this, list -> {
            if (mLiveActivityListView != null) {
                boolean isEmpty = CollectionUtils3.isCollectionEmpty(list);
                mLiveActivityListView.setData(list);
                mLiveActivityListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Visibility is recomputed first; the content is filled only for a non-null announcement that
     * is shown in portrait.
     */
    private void observeLiveAnnounceData() {
        mViewModel.getLiveAnnounceData().observe(this, new Observer<LiveRoom.Announce>() {
            @Override
            public void onChanged(LiveRoom.Announce announce) {
                updateAnnounceViewUi();
                // The icon is set again because the notice-script observer writes a different icon
                // into this same view.
                if (mNoticeAnnounceView != null && announce != null) {
                    if (mViewModel.isLiveAnnounceShownInPortrait()) {
                        mNoticeAnnounceView.setIcon(DrawableResources4.icon_c_breaking_news, ColorResources6.common_secondary1_color);
                        mNoticeAnnounceView.setTitle(announce.announceTitle);
                        mNoticeAnnounceView.setContent(announce.announceContent);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the line list and then asks a LivePortraitScreenActivity host to restore its
     * player.
     */
    private void observeLiveCamerasData() {
        mViewModel.getRoomCamerasPackageData().observe(this, liveRoomCameras -> {
            updateVideoLinesData();
            if (getActivity() instanceof LivePortraitScreenActivity) {
                ((LivePortraitScreenActivity) getActivity()).restorePlayer();
            }
        });
    }

    /**
     * Finishing the countdown is delegated to the view model; a tick with negative seconds removes
     * the cover and its drawable.
     */
    private void observeLiveCountDown() {
        mLiveGuideView.setCountDownListener(new LiveGuideView.OnCountDownListener() {
            @Override
            public void onCountDownFinished() {
                mViewModel.handleCountDownFinished();
            }

            @Override
            public void onCountDownTick(long leftSeconds) {
                if (leftSeconds < 0) {
                    //预告封面隐藏
                    mIvGuideCover.setVisibility(View.GONE);
                    mIvGuideCover.setImageDrawable(null);
                    LiveRoom room = mViewModel.getRoomDetail();
                    // The finish tip appears only for room status 1 with the keyboard closed,
                    // matching the rules in updateLiveStatusUi.
                    if (room != null && room.getLiveStatus() == 1 && !mIsKeyboardShowing) {
                        mCountDownFinishTips.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Called once from initView, after every view has been looked up, so the callbacks can use
     * those fields.
     */
    private void observeLiveData() {
        // 直播间信息
        observeRoomDetailDataLiveData();
        // 直播间动态配置信息
        observeRoomDynamicConfigDataLiveData();
        // 直播预告倒计时
        observeLiveCountDown();
        observeSwitchLineLiveData();
        // 直播过程中的活动信息
        observeLiveActivityData();
        // 多路直播相关信息
        observeLiveCamerasData();
        // 当前播放的直播信息
        observeCurrentVideoLineStateData();
        // 右上角Menu信息 (目前仅用于更多直播、节目单按钮的展示)
        observeRoomMenusData();
        // 直播公告信息
        observeLiveNoticeScriptData();
        // 直播预告信息
        observeLiveAnnounceData();
        //观看页点赞资源位信息
        observeRoomDoLikeResourceData();
        observeFloatingEntranceShow();

        //直播评论上屏面板
        observeCommentUpWallShow();
        //全屏时隐藏/显示ui
        observeClearScreenEvent();
        observeEffectMessageData();
    }

    /**
     * Visibility of both notice views is recomputed, then the script text goes to one of them: to
     * the notice view during countdown, which also resizes the comment list, or to the shared
     * announce view with the introduction icon once countdown has finished.
     */
    private void observeLiveNoticeScriptData() {
        mViewModel.getLiveNoticeScriptData().observe(this, new Observer<LiveRoom.NoticeScript>() {
            @Override
            public void onChanged(LiveRoom.NoticeScript liveNoticeScript) {
                updateNoticeViewUi();

                updateAnnounceViewUi();

                if (mViewModel.isLiveNoticeScriptShownInCountdownStatus()) {
                    if (mNoticeView != null && liveNoticeScript != null) {
                        mNoticeView.setTitle(liveNoticeScript.noticeScriptTitle);
                        mNoticeView.setContent(liveNoticeScript.noticeScriptContent);
                        updateCommentListViewHeight();
                    }
                } else if (mViewModel.isLiveNoticeScriptShownInCountdownFinishStatus()) {
                    if (mNoticeAnnounceView != null && liveNoticeScript != null) {
                        mNoticeAnnounceView.setIcon(DrawableResources4.icon_c_introduction, ColorResources6.common_secondary1_color);
                        mNoticeAnnounceView.setTitle(liveNoticeScript.noticeScriptTitle);
                        mNoticeAnnounceView.setContent(liveNoticeScript.noticeScriptContent);
                    }
                }
            }
        });
    }

    /**
     * Null room values are ignored. Each non-null room resets the interactive bar and then
     * refreshes the guide, emotion icon, playback bar, follow header, view count, status, menus,
     * video lines and like button.
     */
    private void observeRoomDetailDataLiveData() {
        mViewModel.getRoomDetailData().observe(this, room -> {
            if (room == null) {
                return;
            }
            // 预告组件设置预告信息
            mLiveGuideView.setLiveRoom(room);
            // Cached because later config updates pass only the count to updateViewCountUi.
            mWatchCountSwitch = room.watchCountSwitch;
            // 底部交互栏展示
            switchInteractiveBar();
            // Here the emotion icon follows room.isVisible, while config updates use
            // statusInfo.emotionSwitch instead.
            setIvEmotionVisibility(room.isVisible() && allowWriteComment() && SpanHelper.isEmotionSwitchOn());
            // Logs the emotion icon decision together with the room id and the switch value.
            EmotionProvider.getEmotionKeyboardLog().getEmotionSwitch(StringUtils5.concat("\u83b7\u53d6\u5230\u76f4\u64ad\u95f4\u8be6\u60c5\uff0c\u5c55\u793a/\u9690\u85cf\u5e95\u90e8\u8868\u60c5icon", " ,roomId = ", room.roomId, " emotionSwitch = ", String.valueOf(room.isVisible())));
            // 初始化播放控制器
            initPlaybackControlBar(room.getLiveStatus());
            initWeMediaFollowView(room);
            // 初始化 head view
            updateViewCountUi(mWatchCountSwitch, room.getUpdateTime());
            // 更新直播状态
            updateLiveStatusUi(room);
            // 更新顶部 Menu 信息
            updateMenuEntryUi(room.getLiveMenuList());
            // 更新多线显示
            updateVideoLinesData();
            // 展示点赞按钮
            updateLikeBtnUi();

        });
    }

    /**
     * refreshLikeViews reports whether the like views must be built from the new resource; when it
     * does, loadDoLikeView creates them.
     */
    private void observeRoomDoLikeResourceData() {
        mViewModel.getRoomDoLikeResourceData().observe(this, new Observer<LikeResourceInfo>() {
            @Override
            public void onChanged(LikeResourceInfo info) {
                if (mViewModel == null) {
                    return;
                }
                if (mViewModel.getLikeResourceHandler().refreshLikeViews(allowLike(), mBottomDoLikeView, mDoLikeAnimationView, info)) {
                    loadDoLikeView(info);
                }
            }
        });
    }

    /**
     * Reads statusInfo fields directly, so each value posted here must be non-null. Every
     * bottom-bar control, the comment list and the comment wall are re-evaluated against the new
     * config.
     */
    private void observeRoomDynamicConfigDataLiveData() {
        mViewModel.getRoomDynamicConfigData().observe(this, statusInfo -> {
            // The like count is refreshed only when the like views already exist; otherwise
            // updateLikeBtnUi below may build them.
            if (mBottomDoLikeView != null) {
                // 更新点赞数
                mBottomDoLikeView.refreshNumText(statusInfo.likeNum);
            }
            // The count comes from the config, the display switch from the value cached off room
            // detail.
            updateViewCountUi(mWatchCountSwitch, statusInfo.viewCount);
            // 展示评论编辑框
            updateCommentEditUi(statusInfo);
            //展示评论列表
            updateCommentListViewUi();
            // 初始化分享按钮
            updateShareBtnUi();
            updateEffectsBtnUi();
            // 点赞按钮
            updateLikeBtnUi();
            // 更多Menu按钮
            updateMoreBtnUi();
            //评论上屏
            updateCommentUpWallUi(statusInfo);
        });
    }

    private void observeRoomMenusData() {
        mViewModel.getRoomMenusPackageData().observe(this, new Observer<List<LiveRoom.MenuItem>>() {
            @Override
            public void onChanged(List<LiveRoom.MenuItem> liveMenus) {
                updateMenuEntryUi(liveMenus);
            }
        });
    }

    /**
     * A change in the definition-switch data can change what the more menu offers, so only its
     * button is updated.
     */
    private void observeSwitchLineLiveData() {
        mViewModel.getSupportSwitchDefinition().observe(this, results -> {
            // 更多按钮
            updateMoreBtnUi();
        });
    }

    /**
     * Any program list fragment already present is removed first so at most one is added. The new
     * one is committed synchronously only while the manager is alive and has not saved state;
     * exceptions are swallowed and the page is simply not opened.
     */
    private void openProgramListPage() {
        try {
            FragmentManager fragmentManager = getParentFragmentManager();
            LiveRoomHelper.removeFragmentsOfClass(fragmentManager,
                    LivePortraitProgramListFragment.class);

            if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()) {
                fragmentManager.beginTransaction()
                               .add(ViewIds10.program_list_fragment_container_view, LivePortraitProgramListFragment.newInstance())
                               .commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Cancels the previous pending calculation and posts a new one, so the calculation reads view
     * positions on a later main-thread pass than the visibility change that triggered it; without
     * a view nothing is posted.
     */
    private void postUpdateCommentListViewHeightForNotice() {
        if (getView() != null) {
            removeNoticeTask();
            getView().post(mUpdateCommentHeightForNoticeTask = new Runnable() {
                @Override
                public void run() {
                    updateCommentListViewHeightForNotice();
                }
            });
        }
    }

    /**
     * Cancels the pending runnable but keeps the reference; removing an already-run runnable has
     * no effect.
     */
    private void removeNoticeTask() {
        if (getView() != null && mUpdateCommentHeightForNoticeTask != null) {
            getView().removeCallbacks(mUpdateCommentHeightForNoticeTask);
        }
    }

    /**
     * Called from onDestroyView to drop the observers registered with this fragment as owner.
     */
    private void removeObservers() {
        mViewModel.removeObservers(this);
    }

    private void setBottomInteractiveBarVisibility(int visibility) {
        mBottomBarContainer.setVisibility(visibility);
    }

    private void setCommentListViewHeightParams(int maxHeight) {
        if (mCommentListView != null) {
            mCommentListView.setHeightParams(maxHeight);
        }
    }

    /**
     * Does nothing before the like views exist. The three views change together, and only when the
     * visibility actually differs.
     */
    private void setDoLikeViewVisibility(int visibility) {
        if (mBottomDoLikeView == null) {
            return;
        }
        if (mBottomDoLikeView.getVisibility() != visibility) {
            mBottomDoLikeView.setVisibility(visibility);
            // Safe to touch without null checks because loadDoLikeView creates the animation view
            // and placeholder together with mBottomDoLikeView.
            mDoLikeAnimationView.setVisibility(visibility);
            mBottomDoLikeView.showLikeNumText();
            mDoLikeViewPlaceHolder.setVisibility(visibility);
        }
        // Checked on every call, including when visibility did not change, so the count hidden by
        // this switch stays hidden after showLikeNumText above.
        if (!ConfigSwitches.isInteractionCountShownInList()) {
            mBottomDoLikeView.hideLikeNumText();
        }
    }

    private void setIvEmotionVisibility(boolean visible) {
        if (mIvEmotion != null) {
            mIvEmotion.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setPlaybackControlBarVisibility(int visibility) {
        mPlaybackBarContainer.setVisibility(visibility);
    }

    /**
     * Hosts other than LivePortraitScreenActivity have no title bar to change.
     */
    private void setTitleBarNavigationVisibility(int visibility) {
        FragmentActivity activity = getActivity();
        if (activity instanceof LivePortraitScreenActivity) {
            ((LivePortraitScreenActivity) activity).setTitleBarNavigationVisibility(visibility);
        }
    }

    /**
     * The toggle button needs more than one line and a non-camera room but ignores status, the
     * playback bar and the user's toggle, so a hidden list can still be reopened.
     */
    private boolean shouldShowVideoLinesButton() {
        return mVideoLinesAdapter != null && mVideoLinesAdapter.getItemCount() > 1 && !LiveRoomHelper.isCameraLiveRoom(mViewModel.getRoomDetail());
    }

    /**
     * The list appears only when status is not 1, the playback bar is hidden, there is more than
     * one line, the room is not a camera room, and the user toggle is on. Example: three lines in
     * a non-camera room with the toggle off gives false while the button stays visible.
     */
    private boolean shouldShowVideoLinesUI() {
        if (mViewModel.getLiveStatus() == 1) {
            return false;
        }

        if (isPlaybackControlBarShown()) {
            return false;
        }

        if (mVideoLinesAdapter != null && mVideoLinesAdapter.getItemCount() > 1) {
            if (LiveRoomHelper.isCameraLiveRoom(mViewModel.getRoomDetail())) {
                return false;
            }

            return mViewModel.isPortraitVideoLineShow();
        }
        return false;
    }

    /**
     * Needs an activity that contains the web view area; otherwise nothing opens. The dialog
     * height is the gap computed between that area and the dialog container, and the tag joins a
     * fixed prefix with the activity id.
     */
    private void showLiveOpActivityDialog(@NonNull LiveOpEntry opEntry) {
        Activity activity = getActivity();
        View rootView = null;
        if (activity != null) {
            rootView = activity.findViewById(ViewIds10.live_web_view_area);
        }

        if (activity != null && rootView != null) {
            int rootViewId = rootView.getId();
            int liveH5HuoDongDialogContainerId = ViewIds10.live_h5_huo_dong_dialog_container_id;
            // Full-width dialog placed in the dialog container, loading the entry's jump URL.
            LiveRoomHelper.showBottomWebViewDialog(ViewGroup.LayoutParams.MATCH_PARENT, LiveRoomHelper.computeViewHeightGap(activity, rootViewId, liveH5HuoDongDialogContainerId), liveH5HuoDongDialogContainerId, getActivity(), "LiveOpHuoDong" + "-" + opEntry.getActivityId(), opEntry.getJumpUrl());
        }
    }

    /**
     * Asks the favorite service whether the room is already favorited and opens the share panel
     * with a favorite plugin in that state; nothing is shown when the service is missing.
     */
    private void showShareDialogWithFavorite(@NonNull final WebpageShareInfo shareInfo, String topId) {
        IInteractionFav favService =
                (IInteractionFav) ServiceManager.instance.getService(IInteractionFav.class);
        if (favService != null) {
            ((ObservableSubscribeProxy<Boolean>) favService.isAdd(topId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy()))
                    .subscribe(favorite -> {
                        List<BaseActionPlugin> favActions = new ArrayList<>();
                        favActions.add(getFavoriteActionPlugin(favorite));
                        showShareMenuPanel(shareInfo, favActions, ShareScene.LivePageShareFunction);
                    }, (throwable) -> {
                        // A failed lookup still opens the panel, treating the room as not
                        // favorited.
                        List<BaseActionPlugin> favActions = new ArrayList<>();
                        favActions.add(getFavoriteActionPlugin(false));
                        showShareMenuPanel(shareInfo, favActions, ShareScene.LivePageShareFunction);
                    });
        }
    }

    /**
     * Copy-URL and the plugin list are shown only when sharing is allowed, so the favorite-only
     * path from showShareDialog shows just the supplied actions.
     */
    private void showShareMenuPanel(@NonNull WebpageShareInfo shareInfo, List<BaseActionPlugin> actions, @NonNull ShareScene scene) {
        boolean needCopyUrlAction = allowShare();
        ShareMenuPanel menuPanel = new ShareMenuPanel(LivePortraitInteractiveFragment.this, requireActivity(), actions, shareInfo);
        menuPanel.setShareStatInfo("toolbar_bottom", mViewModel.getStatInfo());
        menuPanel.setThemeStyle(1);
        menuPanel.dismissOnNewIntent(true);
        menuPanel.setNeedShowCopyUrlPlugin(needCopyUrlAction);
        menuPanel.setNeedShowPluginList(needCopyUrlAction);
        // A null result is ignored. Poster params are kept on a wrapper share info, and a result
        // whose currentIndex is 1 opens a new panel with the same info, actions and scene.
        menuPanel.setDismissCallBack(p -> {
            if (p == null) {
                return;
            }
            if (shareInfo instanceof PageShareInfoWrapper) {
                ((PageShareInfoWrapper) shareInfo).posterShareParams = p;
            }
            if (p.currentIndex == 1) {
                  showShareMenuPanel(shareInfo, actions, scene);
            }
        });
        menuPanel.setShareMenuContext(ShareMenuContext.create(mViewModel.getLiveRoomShareWrapper(), scene, 1));
        menuPanel.show(requireActivity().getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
    }

    /**
     * The bottom bar becomes INVISIBLE rather than GONE, so it keeps its layout space and its top
     * edge and height stay valid for the notice calculation and getBottomSafeArea.
     */
    private void switchPlaybackControlBar() {
        setPlaybackControlBarVisibility(View.VISIBLE);
        // 底部交互栏互斥
        setBottomInteractiveBarVisibility(View.INVISIBLE);
    }

    // 公告
    private void updateAnnounceViewUi() {
        // The announce view serves both a finished-countdown notice script and a portrait
        // announcement; either makes it eligible, but the keyboard or a visible playback bar hides
        // it.
        if (mNoticeAnnounceView != null) {
            boolean hasLiveAnnounce = mViewModel.isLiveNoticeScriptShownInCountdownFinishStatus() || mViewModel.isLiveAnnounceShownInPortrait();
            int visibility = hasLiveAnnounce && !mIsKeyboardShowing && !isPlaybackControlBarShown() ? View.VISIBLE : View.GONE;
            mNoticeAnnounceView.setVisibility(visibility);
            updateCommentListViewHeight();
        }
    }

    /**
     * Works only in playback line state. If the control bar is hidden it is shown and the bottom
     * bar hidden; if it is visible the bottom bar comes back. The dependent views are then
     * refreshed for the new bar.
     */
    private void updateBottomBarUi() {
        if (!isPlaybackStatus()) {
            return;
        }
        if (!isPlaybackControlBarShown()) {
            switchPlaybackControlBar();
        } else {
            switchInteractiveBar();
        }
        //更新视频、公告、点赞、评论列表ui展示逻辑
        updateInteractiveViewLayout();
    }

    /**
     * The comment box becomes INVISIBLE, not GONE, when writing is off, so the other bottom-bar
     * items keep their positions.
     */
    private void updateCommentEditUi(@NonNull LiveStatusInfo statusInfo) {
        mLlCommentEdit.setVisibility(allowWriteComment() ? View.VISIBLE : View.INVISIBLE);
        // 展示或隐藏表情icon
        setIvEmotionVisibility(statusInfo.emotionSwitch && allowWriteComment() && SpanHelper.isEmotionSwitchOn());
        // Logs the emotion icon decision with the room id and the switch value.
        EmotionProvider.getEmotionKeyboardLog().getEmotionSwitch(StringUtils5.concat("\u62c9\u53d6\u5230\u914d\u7f6e||\u6536\u5230mqtt\u63a8\u9001\uff0c\u5c55\u793a/\u9690\u85cf\u5e95\u90e8\u8868\u60c5icon", ", roomId = ", statusInfo.roomId, " emotionSwitch = ", String.valueOf(statusInfo.emotionSwitch)));
    }

    /**
     * A visible notice needs the deferred, position-based calculation; otherwise the list goes
     * straight back to the fixed maximum height.
     */
    private void updateCommentListViewHeight() {
        if (mCommentListView == null) {
            return;
        }
        boolean hasNotice = mNoticeView != null && mNoticeView.getVisibility() == View.VISIBLE;
        if (hasNotice) {
            postUpdateCommentListViewHeightForNotice();
        } else {
            updateCommentListViewHeightForAnnounce();
        }
    }

    /**
     * Restores the fixed maximum height and passes -1 as the minimum, the same minimum the notice
     * path uses.
     */
    private void updateCommentListViewHeightForAnnounce() {
        AbstractCommentListView commentListView = mCommentListView;
        if (commentListView == null) {
            return;
        }
        commentListView.setRecyclerViewMaxHeight(ResHelper.getDimenAsInt(DimenResources.live_portrait_comment_list_max_height));
        commentListView.setRecyclerViewMinHeight(-1);
    }

    /**
     * Sizes the comment list so it fits between the notice view and the bottom bar, and moves the
     * notice up by the reserved comment height. The checks for positive positions skip the
     * adjustment before layout has placed the views.
     */
    private void updateCommentListViewHeightForNotice() {
        if (mCommentListView == null) {
            return;
        }
        boolean hasNotice = mNoticeView.getVisibility() == View.VISIBLE;
        if (hasNotice) {
            int commentViewMin = ResHelper.getDimenAsInt(DimenResources.live_portrait_comment_list_min_height);
            // 公告或者预告至少有一个高度的空间
            if (mBottomBarContainer.getTop() > 0 && mLiveGuideView.getBottom() > 0) {
                // Example with assumed pixels: minimum dimen 300, bar top 1800, guide bottom 1200,
                // collapsed notice 200, 12dp 36 and 20dp 60 give 1800-1200-200-72=328,
                // max(328,60)=328, then min(300,328)=300.
                commentViewMin = Math.min(commentViewMin, Math.max(mBottomBarContainer.getTop() - mLiveGuideView.getBottom() - ResHelper.getDimenAsInt(DimenResources.live_notice_collapse_max_height) - ResHelper.getDimenAsInt(DimenResources.common_dimen_12) * 2, ResHelper.getDimenAsInt(DimenResources.common_dimen_20)));
            }

            int noticeMargin = ResHelper.getDimenAsInt(DimenResources.common_dimen_12);
            if (mBottomBarContainer.getTop() > 0 && mNoticeView.getBottom() > 0) {
                // Continuing the example with notice bottom 1300 and maximum dimen 600:
                // 1800-1300-36=464, max(464,300)=464, min(464,600)=464 becomes the list maximum.
                int noticeMax = Math.min(Math.max(mBottomBarContainer.getTop() - mNoticeView.getBottom() - noticeMargin, commentViewMin), ResHelper.getDimenAsInt(DimenResources.live_portrait_comment_list_max_height));
                //调整 公告、评论列表
                mCommentListView.setRecyclerViewMinHeight(-1);
                mCommentListView.setRecyclerViewMaxHeight(noticeMax);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNoticeView.getLayoutParams();
                // With the example the margin is 300+36=336; layout params are reassigned only
                // when it changes, so repeated calls with the same result request no new layout.
                if (layoutParams.bottomMargin != commentViewMin + noticeMargin) {
                    layoutParams.bottomMargin = commentViewMin + noticeMargin;
                    mNoticeView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * The list needs comment reading allowed, a hidden playback bar and at least one reported
     * comment.
     */
    private void updateCommentListViewUi() {
        int visibility = (allowReadComment() && !isPlaybackControlBarShown() && mHasComment) ? View.VISIBLE : View.GONE;
        mCommentListView.setVisibility(visibility);
    }

    /**
     * Only hides the wall when reading is disabled; re-enabling does not show it here, which is
     * left to the wall's own data updates.
     */
    private void updateCommentUpWallUi(@NonNull LiveStatusInfo statusInfo) {
        //禁止观众评论时，隐藏评论上屏显示
        if (!allowReadComment() && mLiveCommentUpWallView != null) {
            TrackerLogger2.info("live", "commentUpWall")
                    .message("dismiss commentUpWall when not allowComment")
                    .commit();
            mLiveCommentUpWallView.setVisibility(View.GONE);
        }
    }

    private void updateEffectsBtnUi() {
        int visibility = allowEffects() ? View.VISIBLE : View.GONE;
        mIvEffects.setVisibility(visibility);
    }

    /**
     * Reapplies the rules that depend on which bottom bar is showing: video lines, comment list,
     * announcement and like views.
     */
    private void updateInteractiveViewLayout() {
        updateVideoLinesUi();
        updateCommentListViewUi();
        updateAnnounceViewUi();
        setDoLikeViewVisibility(checkDoLikeViewShouldGone() ? View.GONE : View.VISIBLE);
    }

    /**
     * When any like view is still missing, the current like resource is used to try building them
     * and the visibility step is skipped; once they exist, only visibility is updated.
     */
    private void updateLikeBtnUi() {
        DoLikeResourceController likeResourceHandler = mViewModel.getLikeResourceHandler();
        if (likeResourceHandler.hasNullView(mBottomDoLikeView, mDoLikeAnimationView, mDoLikeViewPlaceHolder)) {
            if (mViewModel.getRoomDoLikeResourceData() == null) {
                return;
            }
            if (likeResourceHandler.refreshLikeViews(allowLike(), mBottomDoLikeView, mDoLikeAnimationView, mViewModel.getRoomDoLikeResourceData().getValue())) {
                loadDoLikeView(mViewModel.getRoomDoLikeResourceData().getValue());
            }
            return;
        }
        setDoLikeViewVisibility(checkDoLikeViewShouldGone() ? View.GONE : View.VISIBLE);
    }

    /**
     * Status 4 shows the playback label and status 1 the countdown views, split by countdown and
     * finish state; other statuses hide them. The keyboard hides all of these, then notices,
     * player state, header and cover are refreshed.
     */
    private void updateLiveStatusUi(@NonNull LiveRoom room) {
        int liveStatus = room.getLiveStatus();

        mTvLiveStatus.setVisibility(liveStatus == 4 && !mIsKeyboardShowing ? View.VISIBLE : View.GONE);
        //预告状态
        if (liveStatus == 1 && !mIsKeyboardShowing) {
            // The cover becomes INVISIBLE rather than GONE when the room is unavailable or
            // countdown is over, keeping its space during status 1.
            mIvGuideCover.setVisibility(!LiveRoomStatusHelper.isRoomUnavailable(room) && mViewModel.isLiveCountdownStatus() ? View.VISIBLE : View.INVISIBLE);
            mLiveGuideView.setVisibility(mViewModel.isLiveCountdownStatus() ? View.VISIBLE : View.GONE);
            mCountDownFinishTips.setVisibility(!LiveRoomStatusHelper.isRoomUnavailable(room) && mViewModel.isLiveCountdownFinishStatus() ? View.VISIBLE : View.GONE);
        } else {
            mIvGuideCover.setVisibility(View.GONE);
            mLiveGuideView.setVisibility(View.GONE);
            mCountDownFinishTips.setVisibility(View.GONE);
        }
        updateNoticeViewUi();
        updateAnnounceViewUi();

        // Player state follows the current video line, not the room status; lines in state 3 or 5
        // show it.
        int videoLineState = mViewModel.getCurrentVideoLineState();

        //update PlayLiveState
        if (videoLineState == 3 || videoLineState == 5) {
            mPlayerLiveStateView.setLiveState(videoLineState);
            mPlayerLiveStateView.setVisibility(mIsKeyboardShowing ? View.GONE : View.VISIBLE);
        } else {
            mPlayerLiveStateView.setVisibility(View.GONE);
        }
        mHeadView.setVisibility(mIsKeyboardShowing ? View.GONE : View.VISIBLE);

        // Runs last so it sees the cover visibility just set above.
        loadGuideCover();
    }

    /**
     * The first menu of type 5 turns on the more-live entry and supplies its title, and type 9
     * turns on the program-list entry. A null or empty list turns both off.
     */
    private void updateMenuEntryUi(List<LiveRoom.MenuItem> liveMenus) {
        boolean hasMoreLive = false;
        String moreLiveTitle = null;
        if (!CollectionUtils3.isCollectionEmpty(liveMenus)) {
            for (LiveRoom.MenuItem menuInfo : liveMenus) {
                if (menuInfo.getMenuType() == 5) {
                    hasMoreLive = true;
                    moreLiveTitle = menuInfo.getMenuName();
                    break;
                }
            }
        }
        // An empty title leaves the previous label text in place.
        if (!TextUtils.isEmpty(moreLiveTitle)) {
            mTvRelatedRecommend.setText(moreLiveTitle);
        }
        mHasMoreLiveMenu = hasMoreLive;
        mHasProgramListMenu = LiveRoomHelper.hasMenuType(liveMenus, 9);

        mMoreLiveView.setVisibility(mHasMoreLiveMenu && !mIsKeyboardShowing ? View.VISIBLE : View.GONE);
        mProgramListContainer.setVisibility(mHasProgramListMenu && !mIsKeyboardShowing ? View.VISIBLE : View.GONE);
        // The program-list background changes depending on whether the more-live entry is also
        // present.
        mProgramListContainer.setBackgroundResource(mHasMoreLiveMenu ? DrawableResources4.live_portrait_corners_12dp_common_bg : DrawableResources4.live_portrait_more_live_view_bg);

        LiveRoom.MenuItem menuItem = LiveRoomHelper.findMenuByType(liveMenus, 9);
        String programListName = menuItem != null ? menuItem.getMenuName() : "";
        // Names over 8 characters are cut to 8 plus a single ellipsis character, for example a
        // 10-letter name becomes its first 8 letters and the ellipsis; a null name is passed on as
        // null.
        String moreLiveRoomToProgramListName = programListName == null ? programListName : (programListName.length() > 8 ? programListName.substring(0, 8) + "\u2026" : programListName);
        mTvProgramListName.setText(moreLiveRoomToProgramListName);

        // 没有节目列表菜单，清除节目单fragment
        if (!mHasProgramListMenu) {
            // Without a program-list menu any open program list fragment is removed so it cannot
            // outlive its entry.
            FragmentManager fragmentManager = getParentFragmentManager();
            LiveRoomHelper.removeFragmentsOfClass(fragmentManager, LivePortraitProgramListFragment.class);
        }
    }

    /**
     * Building the actions here also creates them if needed, via allowShowMoreMenu.
     */
    private void updateMoreBtnUi() {
        int visibility = allowShowMoreMenu() ? View.VISIBLE : View.GONE;
        mIvMoreMenu.setVisibility(visibility);
    }

    /**
     * The notice view is used only during countdown and hides while the keyboard is open; the
     * comment list height follows either way.
     */
    private void updateNoticeViewUi() {
        if (mNoticeView != null) {
            int visibility = mViewModel.isLiveNoticeScriptShownInCountdownStatus() && !mIsKeyboardShowing ? View.VISIBLE : View.GONE;
            mNoticeView.setVisibility(visibility);
            updateCommentListViewHeight();
        }

    }

    private void updateShareBtnUi() {
        int visibility = (allowShare()) ? View.VISIBLE : View.GONE;
        mIvShare.setVisibility(visibility);
    }

    /**
     * Rebuilds the adapter from the room's lines, empty when the room is missing or unavailable,
     * restores the selection from the stored line id, and wires clicks to update that id.
     */
    private void updateVideoLinesData() {
        mVideoLinesAdapter = new LivePortraitMultiStreamAdapter();
        mRvVideoLines.setAdapter(mVideoLinesAdapter);

        LiveRoom roomDetail = mViewModel.getRoomDetail();
        List<ItemInfo4> videoSources = Collections.emptyList();
        if (roomDetail != null && !LiveRoomStatusHelper.isRoomUnavailable(roomDetail)) {
            videoSources = LiveVideoSourceHelper.buildVideoSourceWithUrl(roomDetail, mViewModel.getLastVideoLineId()).build().getLines();
        }
        mVideoLinesAdapter.setData(videoSources);

        int matchStreamId = LiveVideoSourceHelper.indexOfStream(mViewModel.getLastVideoLineId(), videoSources);
        // A match above 0 is selected directly; any other result, including 0, falls to the first
        // line, which for 0 gives the same selection.
        if (matchStreamId > 0 && matchStreamId < mVideoLinesAdapter.getItemCount()) {
            mVideoLinesAdapter.setSelected(matchStreamId);
        } else {
            // With no match the first line becomes current and its id is stored, so later rebuilds
            // find it.
            if (mVideoLinesAdapter.getItemCount() > 0) {
                ItemInfo4 item = mVideoLinesAdapter.getItem(0);
                if (item != null) {
                    mViewModel.setLastVideoLineId(item.getUniqueId());
                }
                mVideoLinesAdapter.setSelected(0);
            }
        }

        mVideoLinesAdapter.setOnItemClickListener((position, stream) -> {
            if (stream != null) {
                // A tap on the line already stored is ignored; otherwise the id is stored and the
                // row highlighted.
                if (TextUtils.equals(stream.getUniqueId(), mViewModel.getLastVideoLineId())) {
                    return;
                }
                mViewModel.setLastVideoLineId(stream.getUniqueId());
                mVideoLinesAdapter.setSelected(position);
            }
        });

        updateVideoLinesUi();
    }

    /**
     * Applies the list visibility and styles the toggle button as on or off to match it.
     */
    private void updateVideoLinesUi() {
        int visibility = shouldShowVideoLinesUI() ? View.VISIBLE : View.GONE;
        // While the comment list is shifted for the keyboard the container is left as it is;
        // onClose resets the shift and calls this again.
        if (mVideoLinesContainer != null && mCommentListView.getTranslationY() == 0) {
            // 没有动画直接更新列表显示即可
            mVideoLinesContainer.setVisibility(visibility);
        }

        if (shouldShowVideoLinesButton()) {
            mIvVideoLineVisibility.setVisibility(View.VISIBLE);
        } else {
            mIvVideoLineVisibility.setVisibility(View.GONE);
        }

        if (shouldShowVideoLinesUI()) {
            mIvVideoLineVisibility.setBackgroundResource(DrawableResources4.live_portrait_circle_video_line_bg);
            mIvVideoLineVisibility.setImageResource(DrawableResources4.icon_c_video_switch_gradient);
        } else {
            mIvVideoLineVisibility.setBackgroundResource(DrawableResources4.live_portrait_circle_common_bg);
            mIvVideoLineVisibility.setImageResource(DrawableResources4.icon_c_video_switch);
            // The off state also tints the icon with the 75 percent white colour.
            ImageViewCompat.setImageTintList(mIvVideoLineVisibility, ResHelper.getColorStateList(ColorResources6.common_white_75_color));
        }
    }

    private void updateViewCountUi(boolean watchCountSwitch, long count) {
        if (mHeadView != null) {
            mHeadView.updateViewCount(watchCountSwitch, count);
        }
    }

    /**
     * 获取底部安全区域
     */
    public int getBottomSafeArea() {
        // Reports 0 when the bar is missing or no bar feature is allowed; before layout the height
        // itself is 0.
        return mBottomBarContainer != null && canShowBottomBar() ? mBottomBarContainer.getHeight() : 0;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes9.live_portrait_interactive_fragment;
    }

    public boolean hasMoreLiveMenu() {
        return mHasMoreLiveMenu;
    }

    /**
     * 是否有节目单菜单
     */
    public boolean hasProgramListMenu() {
        return mHasProgramListMenu;
    }

    /**
     * The view model is obtained first because several setup calls below read it.
     */
    @Override
    public void initView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
        mWholeLayout = rootView.findViewById(ViewIds10.live_portrait_whole_view);
        mHeadView = rootView.findViewById(ViewIds10.live_portrait_head_view);
        mTvLiveStatus = rootView.findViewById(ViewIds10.tv_live_play_back_status);
        mTvRelatedRecommend = rootView.findViewById(ViewIds10.tv_related_recommend);
        mMoreLiveView = rootView.findViewById(ViewIds10.ll_more_live_container);

        mProgramListContainer = rootView.findViewById(ViewIds10.ll_program_list_container);
        mTvProgramListName = rootView.findViewById(ViewIds10.tv_program_list_name);
        mEffectTrackLayout = rootView.findViewById(ViewIds10.effect_banner_anim_track);

        mCommentListView = rootView.findViewById(ViewIds10.comment_list_view);
        mCommentListView.setRecyclerViewMaxHeight(ResHelper.getDimenAsInt(DimenResources.live_portrait_comment_list_max_height));

        mIvVideoLineVisibility = rootView.findViewById(ViewIds10.iv_video_line_visibility_toggle);
        mLlCommentEdit = rootView.findViewById(ViewIds10.ll_comment_edit);
        mTvCommentEdit = rootView.findViewById(ViewIds10.tv_comment_edit);
        mIvMoreMenu = rootView.findViewById(ViewIds10.iv_more);
        mIvShare = rootView.findViewById(ViewIds10.iv_share);
        mIvEffects = rootView.findViewById(ViewIds10.iv_effects);
        mPlayerLiveStateView = rootView.findViewById(ViewIds10.player_live_state_view);
        mPlayerLiveStateView.setDescTextColor(ResHelper.getColor(ColorResources6.common_white_75_color));

        mIvGuideCover = rootView.findViewById(ViewIds10.iv_guide_cover);
        mLiveGuideView = rootView.findViewById(ViewIds10.live_guide_view);

        mNoticeAnnounceView = rootView.findViewById(ViewIds10.live_announce_view);
        mNoticeAnnounceView.setIcon(DrawableResources4.icon_c_breaking_news, ColorResources6.common_secondary1_color);
        mNoticeAnnounceView.setTitleColorRes(ColorResources6.common_secondary1_color);
        mNoticeAnnounceView.setContentColorRes(ColorResources6.common_secondary1_color);
        // Collapse states come back from the view model, where onDetach stores them.
        mNoticeAnnounceView.setCollapse(mViewModel.isLastAnnounceIsCollapse());

        mNoticeView = rootView.findViewById(ViewIds10.live_notice_view);
        mNoticeView.setIcon(DrawableResources4.icon_c_introduction, ColorResources6.common_secondary1_color);
        mNoticeView.setTitleColorRes(ColorResources6.common_secondary1_color);
        mNoticeView.setContentColorRes(ColorResources6.common_secondary1_color);
        mNoticeView.setCollapse(mViewModel.isLastNoticeScriptIsCollapse());
        // Expanding or collapsing changes the notice height, so the comment list is resized each
        // time.
        mNoticeView.setOnCollapseExpandListener(new LiveNoticeView.OnCollapseExpandListener() {
            @Override
            public void onCollapse() {
                updateCommentListViewHeight();
            }

            @Override
            public void onExpand() {
                updateCommentListViewHeight();
            }
        });


        mCountDownFinishTips = rootView.findViewById(ViewIds10.tv_countdown_finish_tips);
        mPlaybackBarContainer = rootView.findViewById(ViewIds10.fl_playback_bar_container);
        mBottomBarContainer = rootView.findViewById(ViewIds10.ll_bottom_bar_container);
        mLiveActivityListView = rootView.findViewById(ViewIds10.lv_activity);

        mRvVideoLines = rootView.findViewById(ViewIds10.rv_video_lines);
        mVideoLinesContainer = rootView.findViewById(ViewIds10.rv_video_lines_container);

        mIvEmotion = rootView.findViewById(ViewIds10.ivEmotion);
        mIvEmotion.setOnClickListener(mThrottleClickListener);

        mRvVideoLines.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The decoration callback gives 12dp before the first line and 2dp before later ones for
        // side code 2, 12dp after the last line for side code 4, and 0 otherwise.
        mRvVideoLines.addItemDecoration(new SpaceItemDecoration(15, (space, position, spanSize) -> {
            if (space == 2) {
                return ResHelper.dpToPxInt(position != 0 ? 2 : 12);
            } else if (space == 4 && position == (mVideoLinesAdapter != null ? mVideoLinesAdapter.getItemCount() : 0) - 1) {
                return ResHelper.dpToPxInt(12);
            } else {
                return 0;
            }
        }));


        // Read before any observer runs, so the first updates already respect an open keyboard.
        mIsKeyboardShowing = mViewModel.isEmojiCommentKeyboardOpen();
        initCommentUpWallView(rootView);
        initBottomBar();
        initKeyboardHeightProvider();
        initActivityListView();
        initTouchLayer(rootView);
        initEffectTrackLayout();
        observeLiveData();
    }

    /**
     * Picks up the floating handler when the host is a BaseLiveActivity and registers for
     * EventBus; onDetach unregisters, so the two calls stay paired per attach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof BaseLiveActivity) {
            setLiveTaskFloating(((BaseLiveActivity) context).getLiveTaskFloatingHandler());
        }

        EventBus.getDefault().register(this);
    }

    /**
     * 收起frameLayout
     */
    public void onClose() {
        // Clears the keyboard flag first, because the update methods called below read it. The
        // list shift is removed before updateVideoLinesUi, which changes the container only when
        // there is no shift.
        mIsKeyboardShowing = false;
        mCommentListView.setTranslationY(0);
        mHeadView.setVisibility(View.VISIBLE);

        // Menu entries return only when their menus exist.
        if (hasMoreLiveMenu()) {
            mMoreLiveView.setVisibility(View.VISIBLE);
        }
        if (hasProgramListMenu()) {
            mProgramListContainer.setVisibility(View.VISIBLE);
        }
        // Recomputing the status UI also restores the guide, notice, announcement, player state
        // and header that onOpen hid.
        LiveRoom roomDetail = mViewModel.getRoomDetail();
        if (roomDetail != null) {
            updateLiveStatusUi(roomDetail);
        }
        if (mEffectTrackLayout != null) {
            mEffectTrackLayout.setVisibility(View.VISIBLE);
        }

        setTitleBarNavigationVisibility(View.VISIBLE);
        updateVideoLinesUi();
    }

    /**
     * Closes the keyboard provider started in onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mKeyboardHeightProvider.close();
    }

    /**
     * Releases view-bound helpers and pending work before the view goes away, then calls super.
     */
    @Override
    public void onDestroyView() {
        if (mCommentListView != null) {
            mCommentListView.destroy();
        }
        removeNoticeTask();
        removeObservers();
        if (mLiveCommentUpWallView != null) {
            mLiveCommentUpWallView.destroy();
        }

        if (mPlaybackBarContainer != null) {
            // Detaches the activity-owned control bar so it can be added to a new container later,
            // since a view with a parent cannot be added again.
            mPlaybackBarContainer.removeAllViews();
        }
        if (mLiveGuideView != null) {
            mLiveGuideView.stopLiveCountdown();
        }
        super.onDestroyView();
    }

    /**
     * Unregisters from EventBus and stores both collapse states for the next view; missing views
     * fall back to collapsed for the announcement and expanded for the notice.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.getDefault().unregister(this);

        if (mViewModel != null) {
            mViewModel.setLastAnnounceIsCollapse(mNoticeAnnounceView != null ? mNoticeAnnounceView.isCollapse() : true);
            mViewModel.setLastNoticeScriptIsCollapse(mNoticeView != null ? mNoticeView.isCollapse() : false);
        }
    }

    /**
     * Only logs the height; layout reacts to CommentInputStateEvent instead.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Logger4.log(TAG, "onKeyboardHeightChanged, height=" + height);
    }

    /**
     * 输入框bottom等于其实的bottom + KeyboardHeight
     */
    public void onOpen(int height) {
        // Moves the comment list so its bottom sits 12dp above the keyboard and hides the rest of
        // the overlay. Example: view height 2000, list bottom 1700, keyboard 800 and 12dp as 36
        // give 2000-1700-800-36 = -536, moving the list up 536 pixels.
        mIsKeyboardShowing = true;

        float translationY = getView().getHeight() - mCommentListView.getBottom() - height - ResHelper.dpToPxInt(12);
        mCommentListView.setTranslationY(translationY);
        mHeadView.setVisibility(View.GONE);

        mMoreLiveView.setVisibility(View.GONE);
        mProgramListContainer.setVisibility(View.GONE);
        mTvLiveStatus.setVisibility(View.GONE);

        mPlayerLiveStateView.setVisibility(View.GONE);

        mIvGuideCover.setVisibility(View.GONE);
        mLiveGuideView.setVisibility(View.GONE);
        mCountDownFinishTips.setVisibility(View.GONE);

        mNoticeAnnounceView.setVisibility(View.GONE);
        mNoticeView.setVisibility(View.GONE);
        if (mEffectTrackLayout != null) {
            mEffectTrackLayout.setVisibility(View.GONE);
        }
        // Both notices are hidden just above, so the height update takes the fixed-maximum path.
        updateCommentListViewHeight();

        setTitleBarNavigationVisibility(View.GONE);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
    }

    /**
     * Starts the keyboard provider each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        mKeyboardHeightProvider.start();
    }

    /**
     * 监听软键盘是否打开
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeInputCommentViewStateChange(CommentInputStateEvent event) {
        // Runs on the main thread; a null event is treated as the keyboard closing.
        if (event == null || !event.open) {
            onClose();
        } else {
            onOpen(event.height);
        }
    }

    /**
     * 监听 关注 或 取消关注 操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStateChangedEvent(SubscribeGroup subscribeGroup) {
        // Updates the stored author's follow flag when a received entry matches both the author id
        // and name, then redraws the header; only the first match is applied and room detail's
        // author object is changed in place.
        LiveRoom roomDetail = mViewModel.getRoomDetail();
        if (roomDetail == null || roomDetail.getReplayInfo() == null) {
            return;
        }


        if (!CollectionUtils3.isCollectionEmpty(subscribeGroup.subscribeInfos)) {
            DefaultVideoLayer author = roomDetail.getReplayInfo();
            for (SubscribeInfo info : subscribeGroup.subscribeInfos) {
                if (TextUtils.equals(info.weMediaId, author.wmId) && TextUtils.equals(info.weMediaName, author.name)) {
                    author.isFollowed = info.isFollowed;
                    // 根据 关注 或 取消关注 结果 设置 LivePortraitHeadView 的状态
                    if (mHeadView != null) {
                        mHeadView.setWeMedia(author, "immersive_live_room_page", AppointStateUtil.buildRoomStat(roomDetail));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Passes the entry to LiveOpEntry.Companion.show with a callback that opens the op dialog.
     */
    public void openLiveOpActivityPage(@NonNull LiveOpEntry opEntry) {
        LiveOpEntry.Companion.show(opEntry, (op) -> showLiveOpActivityDialog(op));
    }

    /**
     * Single throttled listener for the bottom bar and menu entries, dispatching by the clicked
     * view's id; the emotion, toggle and effects branches compare against layout id constants
     * instead of field ids.
     */
    private final SafeClickListener mThrottleClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int viewId = v.getId();

            if (viewId == mIvMoreMenu.getId()) {
                AppointStateUtil.reportClick(mViewModel.getStatInfo(), "play_area", "clarity_btn", null);
                handleMoreMenuClick();
            } else if (viewId == mTvCommentEdit.getId()) {
                // A visible announcement triggers a comment height recalculation before the
                // comment view is opened.
                if (mNoticeAnnounceView != null && mNoticeAnnounceView.getVisibility() == View.VISIBLE) {
                    updateCommentListViewHeight();
                }
                // false opens the comment input without the emotion keyboard; the emotion button
                // below posts true.
                EventBus.getDefault().post(new ShowCommentViewEvent(false));
            } else if (viewId == mIvShare.getId()) {
                handleShareClick();
            } else if (viewId == mMoreLiveView.getId()) {
                AppointStateUtil.reportClick(mViewModel.getStatInfo(), "content_area", "more_btn", null);
                if (getActivity() instanceof LivePortraitScreenActivity) {
                    ((LivePortraitScreenActivity) getActivity()).openDrawer();
                }
            } else if (viewId == ViewIds10.ivEmotion) {
                EventBus.getDefault().post(new ShowCommentViewEvent(true));
                AppointStateUtil.reportEmotionClick(mViewModel.getStatInfo());
            } else if (viewId == mProgramListContainer.getId()) {
                openProgramListPage();
            } else if (viewId == ViewIds10.iv_video_line_visibility_toggle) {
                handleVideoLineVisibilityToggleClick();
            } else if (viewId == ViewIds10.iv_effects) {
                handleEffectsClick();
            }
        }
    };

    /**
     * Also called from onAttach for BaseLiveActivity hosts.
     */
    public void setLiveTaskFloating(@NonNull FloatBallClickHandler liveTaskFloating) {
        mLiveTaskFloatingHandler = liveTaskFloating;
    }

    /**
     * Opens the share panel, with a favorite plugin when useFavorite is set and favorites are
     * allowed. Nothing opens without room detail, when neither share nor the requested favorite is
     * allowed, or when no share info can be built.
     */
    public void showShareDialog(boolean useFavorite, boolean useShareWrapper) {
        LiveRoom roomDetail = mViewModel.getRoomDetail();
        boolean allowShareWebPage = allowShare() || (useFavorite && allowFavorite());
        if (!allowShareWebPage || roomDetail == null) {
            return;
        }

        CWebPageShareInfo shareInfo;
        // useShareWrapper chooses wrapper share info over plain web share info.
        if (useShareWrapper) {
            shareInfo = LiveRoomHelper.buildShareWrapper(roomDetail);
        } else {
            shareInfo = LiveRoomHelper.buildWebShareInfo(roomDetail);
        }
        if (shareInfo == null) {
            return;
        }
        if (useFavorite && allowFavorite()) {
            showShareDialogWithFavorite(shareInfo, roomDetail.roomId);
        } else {
            showShareMenuPanel(shareInfo, null, ShareScene.LivePageShare);
        }
    }

    /**
     * Shows the interactive bar and hides the playback bar with GONE; the dependent layout refresh
     * runs only when the feature switch is on.
     */
    public void switchInteractiveBar() {
        setPlaybackControlBarVisibility(View.GONE);
        setBottomInteractiveBarVisibility(View.VISIBLE);
        if (LiveFeatureSwitches.isFixPortraitInteractiveLayout()) {
            updateInteractiveViewLayout();
        }
    }

    /**
     * Returns null, so the fragment supplies no title bar of its own.
     */
    @Override
    @Nullable
    public TitleBar newTitleBar(Context context) {
        return null;
    }
}
