/*
 * Drives the bottom interactive area of a live room: a tab strip over a ViewPager2 of interactive
 * pages, an activity list, a media follow card, and a bottom bar with comment, emotion, share,
 * effects and like controls. All state comes from the activity-scoped LiveViewModel, whose
 * LiveData observers set what each control shows, while clicks are forwarded to the host activity
 * through OnInteractiveListener. onCreate restores the launch action, onCreateView registers with
 * EventBus, onViewCreated binds views, builds the tabs and bottom bar and starts observing. The
 * host then calls updateRoomDetail, or onSwitchLiveRoom to rebuild the tabs and observers for
 * another room.
 */
package com.calteno.open.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2ex.widget.ViewPager2;

import com.calteno.open.commonui.like.likewidget.BottomDoLikeView;
import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.base.BaseFragment;
import com.calteno.open.framework.ui.widget.LikeAnimationView;
import com.calteno.open.framework.ui.widget.tablayout.SlidingTabLayout;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.adapter.LiveVideoInteractiveAdapter;
import com.calteno.open.live.widget.LiveActivityListView;
import com.calteno.open.live.widget.LiveWeMediaFollowView;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DefaultVideoLayer;
import unnamed.CollectionUtils3;
import unnamed.ColorResources6;
import unnamed.ViewConfig;
import unnamed.AppointStateUtil;
import unnamed.LikeResourceInfo;
import unnamed.ViewIds10;
import unnamed.DoLikeResourceController;
import unnamed.LiveStatusInfo;
import unnamed.LayoutRes9;
import unnamed.SpanHelper;
import unnamed.LikeViewFactory;
import unnamed.EffectListLoader;
import unnamed.StringUtils5;
import unnamed.ConfigSwitches;
import unnamed.SubscribeGroup;
import unnamed.LiveRoomHelper;
import unnamed.SafeClickListener;
import unnamed.EmotionProvider;

/**
 * 直播间底部互动
 */
public class LiveInteractiveFragment extends BaseFragment {


    /**
     * One listener shared by the comment text, emotion, share and effects views (wired in
     * initBottomBar); it picks the action from the clicked view's id.
     */
    @NonNull
    private final SafeClickListener mThrottleClickListener = new SafeClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == ViewIds10.iv_share) {
                handleShareClick();
            } else if (id == ViewIds10.tv_comment_edit) { // 底部评论条，点击评论
                handleCommentEmotionClick(false);
            } else if (id == ViewIds10.ivEmotion) { // 底部评论条，点击表情
                handleCommentEmotionClick(true);
                // The emotion stat is reported even when comments are not allowed, since the
                // allowComment check sits inside handleCommentEmotionClick.
                AppointStateUtil.reportEmotionClick(mViewModel.getStatInfo());
            } else if (id == ViewIds10.iv_effects) { // 底部评论条，点击特效
                handleEffectsClick();
            }
        }
    };
    @Nullable
    private SlidingTabLayout mInteractiveTabLayout;
    @Nullable
    private ViewPager2 mInteractiveViewPager;
    @Nullable
    private LiveVideoInteractiveAdapter mInteractiveAdapter;
    /**
     * Kept so initInteractiveTab can unregister the old callback before registering a new one;
     * otherwise each room switch would stack another callback on the pager.
     */
    @Nullable
    private ViewPager2.OnPageChangeCallback mPageChangeCallback;
    @Nullable
    private View mInteractiveTabContainerView;
    @Nullable
    private View mNoInteractiveContainerView;
    /**
     * Assigned in onViewCreated, and almost every helper below reads it, so they may only run
     * after the view has been created.
     */
    @NonNull
    private LiveViewModel mViewModel;
    @Nullable
    private LinearLayout mCommentBarContainer;
    @Nullable
    private TextView mTvCommentEdit;
    @Nullable
    private AppCompatImageView mIvEmotion;
    @Nullable
    private ImageView mIvShare;
    @Nullable
    private ImageView mIvEffects;
    @Nullable
    private LiveActivityListView mLiveActivityListView;
    /**
     * Created on the first effects click and reused for later clicks.
     */
    @Nullable
    private EffectListLoader mLiveEffectListReqHelper;
    @Nullable
    private LikeAnimationView mLikeAnimationView;
    @Nullable
    private LiveWeMediaFollowView mWeMediaFollowView;
    /**
     * This field and the two below stay null until loadDoLikeView builds the like views at
     * runtime.
     */
    @Nullable
    private DoLikeAnimationView mDoLikeAnimationView;
    @Nullable
    private BottomDoLikeView mBottomDoLikeView;
    @Nullable
    private View mDoLikeViewPlaceHolder;
    /**
     * Launch action from the arguments or saved state. initRoomMenuTab clears it once it yields a
     * nonzero comment switch, so a preset tab choice applies only to the first menu load. It is
     * saved in onSaveInstanceState.
     */
    private String mAction;

    private boolean allowComment() {
        return mViewModel.allowInputComment();
    }

    private boolean allowEffects() {
        return mViewModel.allowEffects();
    }

    private boolean allowLike() {
        return mViewModel.allowLike();
    }

    private boolean allowShare() {
        return mViewModel.allowShare();
    }

    /**
     * The bar shows if any one of the four permissions is on; getBottomBarHeight uses the same
     * rule.
     */
    private boolean canShowBottomBar() {
        return allowComment() || allowShare() || allowLike() || allowEffects();
    }

    @Nullable
    private OnInteractiveListener findOnInteractiveListener() {
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof OnInteractiveListener) {
            return (OnInteractiveListener) hostActivity;
        }
        return null;
    }


    @NonNull
    private String getBizPage(@NonNull LiveRoom room) {
        if (room.getSortOrder() == 2) { // 新闻直播间
            return "news_live_room_page";
        } else if (room.getSortOrder() == 1) { // 视频直播间
            return "video_live_room_page";
        } else {
            return "";
        }
    }

    @Nullable
    private LiveStatusInfo getConfigData() {
        // Latest value of the room config LiveData; null until it first emits.
        return mViewModel.getRoomDynamicConfigData().getValue();
    }

    @NonNull
    private DoLikeResourceController getLikeResourceHandler() {
        return mViewModel.getLikeResourceHandler();
    }

    @Nullable
    private LikeResourceInfo getLiveRoomLikeResource() {
        return (LikeResourceInfo) mViewModel.getRoomDoLikeResourceData().getValue();
    }

    /**
     * Comment and emotion clicks take the same path and differ only in the flag; both are ignored
     * while input is not allowed.
     */
    private void handleCommentEmotionClick(boolean isEmotion) {
        if (allowComment()) {
            OnInteractiveListener onInteractiveListener = findOnInteractiveListener();
            if (onInteractiveListener != null) {
                onInteractiveListener.onCommentEmotionClick(isEmotion);
            }
        }
    }

    private void handleEffectsClick() {
        if (mLiveEffectListReqHelper == null) {
            // The loader is bound to the view lifecycle owner, and its result is handed to the
            // effects panel dialog.
            mLiveEffectListReqHelper = new EffectListLoader(mViewModel, getViewLifecycleOwner());
        }
        mLiveEffectListReqHelper.requestEffects(res -> {
            LiveRoomHelper.openEffectsPanelDialog(getActivity(), false, false, res);
        });
    }

    private void handleLikeClick() {
        // The animation and the stat update both need the like permission and a true result from
        // the view model's likeOperation.
        if (allowLike() && mViewModel.likeOperation()) {
            if (mBottomDoLikeView != null) {
                mBottomDoLikeView.doAddFavorAction();
            }
            getLikeResourceHandler().addLikeNumToParams(mViewModel.getStatInfo(), getConfigData());
        }
    }

    private void handleShareClick() {
        OnInteractiveListener onInteractiveListener = findOnInteractiveListener();
        if (onInteractiveListener != null) {
            onInteractiveListener.onShareClick();
        }
    }

    private void initActivityListView() {
        if (mLiveActivityListView != null) {
            mLiveActivityListView.setNeedExposureStat(true);
            // Close and item clicks are both passed straight to the host activity.
            mLiveActivityListView.setItemClickListener(new LiveActivityListView.OnItemClickListener() {
                @Override
                public void onCloseClickListener(@NonNull LiveRoom.Activity2 activity) {
                    OnInteractiveListener onInteractiveListener = findOnInteractiveListener();
                    if (onInteractiveListener != null) {
                        onInteractiveListener.onHuoDongItemCloseClick(activity);
                    }
                }

                @Override
                public void onItemClickListener(@NonNull LiveRoom.Activity2 activity) {
                    OnInteractiveListener onInteractiveListener = findOnInteractiveListener();
                    if (onInteractiveListener != null) {
                        onInteractiveListener.onHuoDongItemClick(activity);
                    }
                }
            });
        }
    }

    /**
     * 初始化底部评论条
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initBottomBar() {
        if (mLikeAnimationView != null) {
            // The like animation uses a single heart colour.
            mLikeAnimationView.setFavorColorResIds(new int[]{ColorResources6.live_like_heart_red_color});
        }
        if (mTvCommentEdit != null) {
            mTvCommentEdit.setOnClickListener(mThrottleClickListener);
        }
        if (mIvShare != null) {
            mIvShare.setOnClickListener(mThrottleClickListener);
        }
        if (mIvEffects != null) {
            mIvEffects.setOnClickListener(mThrottleClickListener);
        }
        if (mIvEmotion != null) {
            mIvEmotion.setOnClickListener(mThrottleClickListener);
        }
    }

    /**
     * 初始化互动区域tab
     */
    private void initInteractiveTab() {
        // Without both the tab layout and the pager, no adapter or page callback is set up.
        if (mInteractiveTabLayout == null || mInteractiveViewPager == null) {
            return;
        }
        mInteractiveTabLayout.setSnapOnTabClick(true);
        // Each call builds a new adapter, so a room switch starts from empty page data.
        mInteractiveAdapter = new LiveVideoInteractiveAdapter(this);
        mInteractiveViewPager.setAdapter(mInteractiveAdapter);
        if (mPageChangeCallback != null) {
            mInteractiveViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        }
        mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            // Tracks idle versus moving so the layer type changes only on a transition. For
            // example, idle to dragging (1) sets software, dragging to settling (2) changes
            // nothing, and settling to idle (0) sets none.
            private boolean mLastInIdleState = true;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // 0 为空闲状态
                boolean nowInIdle = (state == 0);
                if (mLastInIdleState != nowInIdle) {
                    mLastInIdleState = nowInIdle;
                    // WebView pages switch to a software layer while the pager moves and drop the
                    // layer when it stops.
                    mInteractiveAdapter.setWebViewLayerType(mLastInIdleState ? View.LAYER_TYPE_NONE : View.LAYER_TYPE_SOFTWARE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Records the selection in the view model so a later calcInteractiveSelectPos call
                // can use it.
                mViewModel.setLastInteractiveSelectedPos(position);
                mInteractiveAdapter.onPageSelected(position);
            }
        };
        mInteractiveViewPager.registerOnPageChangeCallback(mPageChangeCallback);
    }

    /**
     * 初始化互动菜单tab
     */
    private void initRoomMenuTab(@NonNull LiveRoom liveRoom) {
        List<LiveRoom.MenuItem> tabList = liveRoom.getLiveMenuList();
        // With no menu items the tabs are hidden, the pages cleared and the remembered position
        // reset to 0.
        if (CollectionUtils3.isCollectionEmpty(tabList)) { // tab为空无tab数据
            mInteractiveTabLayout.setVisibility(View.GONE);
            mInteractiveAdapter.setData(new ArrayList<>());
            mViewModel.setLastInteractiveSelectedPos(0);
        } else { // tab为有数据
            int commentSwitchParam = LiveRoomHelper.parseCommentSwitch(mAction);
            // A nonzero switch means the action asked for a tab choice; clearing mAction keeps
            // later menu updates from applying it again.
            if (commentSwitchParam != 0) { //只执行一次
                mAction = "";
            }
            // Computed before setData, so the view model sees both the previous page data and the
            // new tab list.
            final int selectPos = mViewModel.calcInteractiveSelectPos(mInteractiveAdapter.getData(), tabList, commentSwitchParam);

            mInteractiveAdapter.setStatInfo(mViewModel.getStatInfo());
            mInteractiveAdapter.setData(tabList);
            mInteractiveTabLayout.setViewPager(mInteractiveViewPager, LiveRoomHelper.getMenuNames(tabList));
            mInteractiveTabLayout.setVisibility(View.VISIBLE);
            if (mInteractiveAdapter.getItemCount() > 0) {
                // Every page is kept alive offscreen; the limit is skipped when there are no
                // items.
                mInteractiveViewPager.setOffscreenPageLimit(mInteractiveAdapter.getItemCount());
            }

            // Only a position inside the page range is applied. With 3 pages, selectPos 3 falls
            // through and resets the stored position to 0.
            if (selectPos >= 0 && selectPos < mInteractiveAdapter.getItemCount()) {
                // Posted so the selection runs after setViewPager has built the tabs; the re-snap
                // then realigns the strip.
                mInteractiveTabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mInteractiveTabLayout.setCurrentTab(selectPos, false);
                        reSnapToCurrentTab();
                    }
                });
            } else {
                mViewModel.setLastInteractiveSelectedPos(0);
            }
        }

        // tab 为空且无媒体号信息
        if (CollectionUtils3.isCollectionEmpty(tabList) && liveRoom.getReplayInfo() == null) {
            mInteractiveTabContainerView.setVisibility(View.GONE);
            mNoInteractiveContainerView.setVisibility(View.VISIBLE);
        } else { // 有tab或有媒体号信息
            mInteractiveTabContainerView.setVisibility(View.VISIBLE);
            mNoInteractiveContainerView.setVisibility(CollectionUtils3.isCollectionEmpty(tabList) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化媒体关注信息
     */
    private void initWeMediaFollowView(@NonNull LiveRoom liveRoom) {
        // The follow card shows only when the room has replay info.
        if (liveRoom.getReplayInfo() != null) {
            mWeMediaFollowView.setWeMedia(liveRoom.getReplayInfo(), getBizPage(liveRoom), AppointStateUtil.buildStatInfo(liveRoom));
            mWeMediaFollowView.setVisibility(View.VISIBLE);
        } else {
            mWeMediaFollowView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void loadDoLikeView(LikeResourceInfo liveRoomLikeResource) {
        // The like views are attached to the root layout, so nothing is built unless the root is a
        // ConstraintLayout.
        if (!(getView() instanceof ConstraintLayout)) {
            return;
        }
        ConstraintLayout rootLayout = (ConstraintLayout) getView();
        // Three configs drive the build: a default one for the animation overlay, a compact one
        // for the spacer in the comment bar, and a typed one that carries the current like count
        // for the bottom like view.
        int num = getLikeResourceHandler().getLikeNum(getConfigData());
        ViewConfig config = ViewConfig.createDefault(liveRoomLikeResource.params);
        ViewConfig config2 = ViewConfig.createCompact();
        ViewConfig config3 = ViewConfig.createTyped(num, liveRoomLikeResource.params);
        // Each call creates new views and overwrites the three like fields.
        mDoLikeAnimationView = LikeViewFactory.createLikeAnimationView(config, rootLayout, null);
        mDoLikeViewPlaceHolder = LikeViewFactory.addSpacerView(mCommentBarContainer, config2);
        mBottomDoLikeView = LikeViewFactory.createBottomLikeView(config3, mDoLikeAnimationView, rootLayout, null, false);
        mBottomDoLikeView.setOnTouchListener((v, event) -> {
            // A like fires only on ACTION_DOWN, and returning true consumes the whole gesture, so
            // the view gets no separate click.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                handleLikeClick();
            }
            return true;
        });
    }

    private void observeLiveActivityData() {
        mViewModel.getLiveTaskManager().getActivityListLiveData().observe(getViewLifecycleOwner(), activity2s -> {
            if (mLiveActivityListView != null) {
                // The list hides whenever the task manager posts an empty or null list.
                boolean nonEmpty = !CollectionUtils3.isCollectionEmpty(activity2s);
                mLiveActivityListView.setData(activity2s);
                mLiveActivityListView.setVisibility(nonEmpty ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void observeLiveData() {
        // onSwitchLiveRoom calls removeObservers first, so this does not register the same
        // observers twice.
        observeRoomConfigData();
        observeRoomMenusData();
        observeRoomDoLikeResourceData();
        observeLiveActivityData();
    }

    private void observeRoomConfigData() {
        mViewModel.getRoomDynamicConfigData().observe(getViewLifecycleOwner(), liveStatusInfo -> {
            // Each config emission re-checks every bottom bar control against the new permissions
            // and refreshes the like count.
            setCommentBarVisibility();
            setCommentEditVisibility(liveStatusInfo);
            setShareBtnVisibility();
            setEffectsBtnVisibility();
            setDoLikeViewVisibility();
            updateLikeBtnNum();
        });
    }

    private void observeRoomDoLikeResourceData() {
        mViewModel.getRoomDoLikeResourceData().observe(getViewLifecycleOwner(), likeResourceInfo -> {
            // The handler updates the like views and returns true when they still need to be
            // built.
            boolean shouldLoadView = getLikeResourceHandler().refreshLikeViews(allowLike(), mBottomDoLikeView, mDoLikeAnimationView, likeResourceInfo);
            if (shouldLoadView) {
                loadDoLikeView(likeResourceInfo);
            }
        });
    }

    private void observeRoomMenusData() {
        mViewModel.getRoomMenusPackageData().observe(getViewLifecycleOwner(), uiMenus -> {
            if (mViewModel.getRoomDetail() != null) {
                initRoomMenuTab(mViewModel.getRoomDetail());
            }
        });
    }

    private void removeObservers() {
        // Drops every view model observer tied to this fragment's view lifecycle.
        mViewModel.removeObservers(getViewLifecycleOwner());
    }

    private void setCommentBarVisibility() {
        int visible = canShowBottomBar() ? View.VISIBLE : View.GONE;
        // Visibility is written only when it differs from the current value.
        if (mCommentBarContainer.getVisibility() != visible) {
            mCommentBarContainer.setVisibility(visible);
        }
    }

    private void setCommentEditVisibility(@NonNull LiveStatusInfo statusInfo) {
        int commentVisible = allowComment() ? View.VISIBLE : View.GONE;
        if (mTvCommentEdit.getVisibility() != commentVisible) {
            mTvCommentEdit.setVisibility(commentVisible);
        }

        // The emotion icon needs the room's emotion switch, comment permission and the global
        // emotion switch.
        showIvEmotion(statusInfo.emotionSwitch && allowComment() && SpanHelper.isEmotionSwitchOn());
        EmotionProvider.getEmotionKeyboardLog().getEmotionSwitch(StringUtils5.joinParts("收到mqtt推送，展示/隐藏底部表情icon", ", roomId = ", mViewModel.getRoomId(), " ,emotionSwitch = ", String.valueOf(statusInfo.emotionSwitch)));
    }

    private void setDoLikeViewVisibility() {
        LikeResourceInfo likeRes = getLiveRoomLikeResource();
        // The like views are built here only when one of them is missing and the handler asks for
        // it; otherwise their visibility is synced.
        if (shouldLoadLikeView(likeRes)) {
            loadDoLikeView(likeRes);
        } else {
            int visibility = allowLike() ? View.VISIBLE : View.GONE;
            // A visibility change covers the like view, its animation and its spacer, and shows
            // the count again.
            if (mBottomDoLikeView != null && mBottomDoLikeView.getVisibility() != visibility) {
                mBottomDoLikeView.setVisibility(visibility);
                if (mDoLikeAnimationView != null) mDoLikeAnimationView.setVisibility(visibility);
                if (mDoLikeViewPlaceHolder != null) mDoLikeViewPlaceHolder.setVisibility(visibility);
                mBottomDoLikeView.showLikeNumText();
            }
            // When the interaction count switch is off, the count text is hidden again, overriding
            // the showLikeNumText call above.
            if (mBottomDoLikeView != null && !ConfigSwitches.isInteractionCountShownInList()) {
                mBottomDoLikeView.hideLikeNumText();
            }
        }
    }

    private void setEffectsBtnVisibility() {
        int visibility = allowEffects() ? View.VISIBLE : View.GONE;
        if (mIvEffects.getVisibility() != visibility) {
            mIvEffects.setVisibility(visibility);
        }
    }

    private void setShareBtnVisibility() {
        int visibility = allowShare() ? View.VISIBLE : View.GONE;
        if (mIvShare.getVisibility() != visibility) {
            mIvShare.setVisibility(visibility);
        }
    }

    private boolean shouldLoadLikeView(@Nullable LikeResourceInfo likeRes) {
        DoLikeResourceController likeResHandler = getLikeResourceHandler();
        // The handler is asked only when at least one like view is null; with all three present
        // this returns false.
        if (likeResHandler.hasNullView(mBottomDoLikeView, mDoLikeAnimationView, mDoLikeViewPlaceHolder)) {
            return likeResHandler.refreshLikeViews(allowLike(), mBottomDoLikeView, mDoLikeAnimationView, likeRes);
        }
        return false;
    }

    private void showIvEmotion(boolean show) {
        if (mIvEmotion != null) {
            mIvEmotion.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void updateLikeBtnNum() {
        LiveStatusInfo info = getConfigData();
        if (mBottomDoLikeView != null && info != null) {
            // The count comes from the latest config; nothing happens before the like view exists
            // or config arrives.
            mBottomDoLikeView.refreshNumText(info.likeNum);
        }
    }

    public int getBottomBarHeight() {
        // Returns 0 when the bar is hidden or not bound, and also before layout, when getHeight is
        // still 0.
        return canShowBottomBar() && mCommentBarContainer != null ? mCommentBarContainer.getHeight() : 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the action from the arguments; a restore uses the saved value, so an
        // action already cleared stays cleared.
        if (savedInstanceState == null) {
            mAction = ensureArguments().getString("action", "");
        } else {
            mAction = savedInstanceState.getString("action", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check guards repeated
        // view creation; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(LayoutRes9.fragment_live_interactive, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeObservers();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null action is not saved, and a restore then falls back to an empty string.
        if (mAction != null) {
            outState.putString("action", mAction);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStateChangedEvent(SubscribeGroup group) {
        LiveRoom liveRoom = mViewModel.getRoomDetail();
        // Follow state is synced only for a room with replay info and an event with at least one
        // entry.
        if (liveRoom == null || liveRoom.getReplayInfo() == null || CollectionUtils3.isCollectionEmpty(group.subscribeInfos)) {
            return;
        }
        DefaultVideoLayer weMedia = liveRoom.getReplayInfo();
        for (SubscribeInfo subscribeInfo : group.subscribeInfos) {
            // An entry must match both the media id and name; the first match updates the follow
            // flag, refreshes the card and stops.
            if (TextUtils.equals(subscribeInfo.weMediaId, weMedia.wmId) && TextUtils.equals(subscribeInfo.weMediaName, weMedia.name)) {
                weMedia.isFollowed = subscribeInfo.isFollowed;
                if (mWeMediaFollowView != null) {
                    mWeMediaFollowView.setWeMedia(weMedia, getBizPage(liveRoom), AppointStateUtil.buildStatInfo(liveRoom));
                }
                return;
            }
        }
    }

    /**
     * Rebuilds the tabs with a fresh adapter and callback, then swaps the LiveData observers so
     * the new room's data drives the views.
     */
    public void onSwitchLiveRoom(@Nullable String action) {
        mAction = action;
        initInteractiveTab();
        removeObservers();
        observeLiveData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity-scoped, so the fragment shares this state with its host.
        mViewModel = obtainActivityViewModel(LiveViewModel.class);

        mWeMediaFollowView = view.findViewById(ViewIds10.live_we_media_follow_view);
        mInteractiveTabContainerView = view.findViewById(ViewIds10.rl_interactive_tab_container);
        mNoInteractiveContainerView = view.findViewById(ViewIds10.fl_no_interactive_container);
        mInteractiveTabLayout = view.findViewById(ViewIds10.interactive_tab_layout);
        mInteractiveViewPager = view.findViewById(ViewIds10.interactive_view_pager);

        mCommentBarContainer = view.findViewById(ViewIds10.rl_comment_bar_container);
        mTvCommentEdit = view.findViewById(ViewIds10.tv_comment_edit);
        mIvEmotion = view.findViewById(ViewIds10.ivEmotion);
        mIvShare = view.findViewById(ViewIds10.iv_share);
        mIvEffects = view.findViewById(ViewIds10.iv_effects);
        mLiveActivityListView = view.findViewById(ViewIds10.lv_activity);
        mLikeAnimationView = view.findViewById(ViewIds10.like_animation_view);

        ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getBackLayout(getActivity());
        // The tab layout is put on the parallax back layout's white list when both exist.
        if (mInteractiveTabLayout != null && parallaxBackLayout != null) {
            parallaxBackLayout.addViewToWhiteList(mInteractiveTabLayout);
        }
        // Tabs must be set up before observing, since the menu observer fills the adapter made
        // here.
        initInteractiveTab();
        initBottomBar();
        initActivityListView();
        observeLiveData();
    }

    public void reSnapToCurrentTab() {
        if (mInteractiveTabLayout != null) {
            // Called after the posted tab selection to refresh the tab strip.
            LiveRoomHelper.refreshTabs(mInteractiveTabLayout);
        }
    }

    public void updateRoomDetail(@NonNull LiveRoom liveRoom) {
        // Refreshes the menu tabs, the follow card and the emotion icon from the given room.
        initRoomMenuTab(liveRoom);
        initWeMediaFollowView(liveRoom);
        // Unlike setCommentEditVisibility, this uses the room's isVisible flag instead of the
        // config's emotion switch.
        showIvEmotion(liveRoom.isVisible() && allowComment() && SpanHelper.isEmotionSwitchOn());
    }

    /**
     * Implemented by the host activity, which gets every forwarded click from this fragment.
     */
    public interface OnInteractiveListener {

        /**
         * 点击底部评论条-评论或表情
         *
         * @param isEmotion true 代表点击表情icon
         */
        void onCommentEmotionClick(boolean isEmotion);

        /**
         * 用户点击活动条目的回调
         *
         * @param activity 被点击的条目
         */
        void onHuoDongItemClick(@NonNull LiveRoom.Activity2 activity);

        /**
         * 用户点击活动条目关闭按钮的回调
         *
         * @param activity 被点击的关闭按钮所在的条目
         */
        void onHuoDongItemCloseClick(@NonNull LiveRoom.Activity2 activity);

        /**
         * 底部评论条-点击分享
         */
        void onShareClick();

    }

}
