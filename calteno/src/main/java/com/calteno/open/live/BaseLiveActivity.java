/*
 * Provides the shared base for live-room screens. On creation it attaches helper containers to the
 * window decor view and to extend layers, obtains a LiveViewModel, subscribes to its popup, task
 * and stop-player events, and then reads the room, channel and action ids from the launching
 * Intent. Playback control goes through the optional mProvider wrapper and is gated by isPlayable,
 * which combines the view model's room detail with the current video line state. Camera stream and
 * interrupt updates rewrite the level of the matching video line, then restart or stop playback
 * when that line is the selected one. Subclasses supply the root container and the provider, and
 * the JS bridge callbacks are forwarded to JsCallbackUtils.
 */
package com.calteno.open.live;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.js.IJsPluginOwner;
import com.calteno.open.live.effects.LiveEffectsPanelFragment;
import com.calteno.open.live.fragment.LiveHuoDongH5Fragment;
import com.calteno.open.live.fragment.LivePortraitProgramListFragment;
import com.calteno.open.live.task.LiveJsPluginImpl;
import com.calteno.open.live.widget.FixInsetFrameLayout;
import com.calteno.open.live.widget.InputCommentView;
import com.calteno.open.seer.adapter.spm.SpmManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.extendlayer.IExtendLayerService;
import com.calteno.open.service.module.services.knife.IInterruptKnife;
import com.calteno.open.video.multiple.MultipleInstanceMediaPlayer;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppLogger;
import unnamed.AppointStateUtil;
import unnamed.CameraInterruptInfo;
import unnamed.CameraStatus;
import unnamed.CollectionUtils3;
import unnamed.BaseListTipsGenerator;
import unnamed.FloatBallClickHandler;
import unnamed.ItemInfo4;
import unnamed.JsCallbackUtils;
import unnamed.LiveFeatureSwitches;
import unnamed.LiveOpEntry;
import unnamed.LiveRoomHelper;
import unnamed.LiveRoomStatusHelper;
import unnamed.PopupParams;
import unnamed.SeerPageWatcher;
import unnamed.ServiceManager2;
import unnamed.StopPlayerEvent;
import unnamed.ThreadManager;
import unnamed.BaseJsPlugin;
import unnamed.TvAudioManager;
import unnamed.VideoProviderWrapper;
import unnamed.CommentLogger;
import unnamed.ViewHelper;
import unnamed.ViewIds10;

public abstract class BaseLiveActivity extends BaseLayoutActivity implements LiveJsPluginImpl.IJsCallback,
        IInterruptKnife, IJsPluginOwner {
    private static final String TAG = "TAG_BaseLiveActivity";
    /**
     * Filled from the "roomId" extra; onNewIntent compares the new extra against it to choose
     * between a same-room refresh and a room switch.
     */
    public String mRoomId;

    public String mChannelId;

    public String mAction;
    /**
     * Assigned in onCreate, so the NonNull contract only holds from then on, and every method that
     * dereferences it must run after onCreate.
     */
    @NonNull
    public LiveViewModel mViewModel;
    /**
     * Null until a subclass sets it; every player method checks it first, so calls made before
     * then do nothing.
     */
    @Nullable
    public VideoProviderWrapper mProvider;
    @NonNull
    public IPullToRefreshTipsGenerator mTipsGenerator = new BaseListTipsGenerator();
    /**
     * Factory for the plugins returned by getJsPluginList, which passes this activity as the
     * callback.
     */
    @NonNull
    public LiveJsPluginImpl mLiveJsPluginImpl = new LiveJsPluginImpl();
    // DecorView用来添加评论Dialog
    public FixInsetFrameLayout mFixInsetFrameLayout;
    // 直播任务悬浮窗Handler
    @NonNull
    public FloatBallClickHandler mLiveTaskFloatingHandler =
            new FloatBallClickHandler(this);
    // 停止切换页面原生层的视频播放事件的观察者
    @NonNull
    private final Observer<StopPlayerEvent> mStopPlayerEventObserver = new Observer<StopPlayerEvent>() {
        @Override
        public void onChanged(StopPlayerEvent value) {
            // A null event is ignored; otherwise the two flags act independently, so one event can
            // both close the TV audio ball and stop the player.
            if (value != null) {
                if (value.closeTvAudio) {
                    AppLogger.debug(TAG, "关闭掉听电视的音频悬浮球");
                    TvAudioManager.getInstance().exitTvAudio();
                }
                if (value.stopPlayer) {
                    AppLogger.debug(TAG, "停止播放视频");
                    playerStop();
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化DecorView用来添加评论Dialog所依赖的PlaceHolderView
        mFixInsetFrameLayout = new FixInsetFrameLayout(this);
        // Kept hidden here; addCommentViewToDecorView attaches it to the decor view later, and
        // updateInputViewContainer resizes it.
        mFixInsetFrameLayout.setVisibility(View.GONE);
        addEmptyScrollViewToDecorView();
        // 添加H5活动Dialog的容器

        addFloatExtendLayer(2, ViewIds10.live_h5_huo_dong_dialog_container_id);

        // Same wrapping for the effects panel container; the numeric float types are passed
        // through to the service unchanged.
        addFloatExtendLayer(102, ViewIds10.live_effects_panel_container_id);

        // 生成LiveViewModel
        mViewModel = obtainViewModel(LiveViewModel.class);
        // 绑定数据源和UI的生命周期
        mViewModel.bindLifecycle(this);
        // The task handler needs the task manager, so this call must follow creation of the view
        // model.
        mLiveTaskFloatingHandler.setTaskView(mViewModel.getLiveTaskManager());
        // Subscriptions are made once per activity instance; onNewIntent does not repeat them.
        observeLiveData();
        // Lets the view model query playback through isPlayerPlaying, which reads mProvider at
        // call time, so a provider set later is still seen.
        mViewModel.setPlayerStateGetter(new IPlayerStateGetter() {
            @Override
            public boolean isPlaying() {
                return isPlayerPlaying();
            }
        });
        // Reads the launch extras last, so subclasses overriding initDataByIntent find the view
        // model already bound.
        initDataByIntent(getIntent());
    }

    /**
     * Creates a FrameLayout with the given id and hands it to the extend layer service at full
     * size; if the service is unavailable nothing is added, and later lookups by that id find no
     * container.
     */
    private void addFloatExtendLayer(int floatType, @IdRes int frameLayoutId) {
        IExtendLayerService extendLayerService = ServiceManager.instance.getService(IExtendLayerService
                .class);
        if (extendLayerService != null) {
            FrameLayout fl = new FrameLayout(this);
            fl.setId(frameLayoutId);
            extendLayerService.addExtendView(this, floatType, fl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

    /**
     * 返回直播间的直播状态，页面索引不为1时返回0
     */
    private int getRoomLiveState() {
        final LiveRoom liveRoom = mViewModel.getRoomDetailData().getValue();
        // For example, a room whose page index is 2 yields 0 whatever its live status, so neither
        // isPlayLiveRoom nor isPlaybackRoom is true for it.
        return liveRoom != null && liveRoom.getPageIndex() == 1 ?
                liveRoom.getLiveStatus() : 0;
    }


    private void observeLiveData() {
        observeLivePopupLiveData();

        observeStopPlayerEvent();

        observeLiveTaskLiveData();
    }

    private void observeLivePopupLiveData() {
        // Each emitted extras payload is wrapped in PopupParams with a weak reference to this
        // activity, so the popup service does not keep the activity reachable.
        mViewModel.getLivePopupManager().getMShowPopupLivEvent().observe(this, extras -> {
            PopupParams params = new PopupParams();
            params.setConfigItems(extras);
            params.setActivity(new WeakReference<>(BaseLiveActivity.this));
            ServiceManager2.getService(IPopupService.class).popup(params);
        });
    }

    private void observeLiveTaskLiveData() {
        mViewModel.getLiveTaskManager().getShowPopLayerEvent().observe(this, extras -> {
            PopupParams params = new PopupParams();
            params.setConfigItems(extras);
            params.setActivity(new WeakReference<>(this));
            ServiceManager2.getService(IPopupService.class).popup(params);
        });
        // Close events build the same params as show events but go through popupImmediately
        // instead of popup.
        mViewModel.getLiveTaskManager().getClosePopLayerEvent().observe(this, extras -> {
            PopupParams params = new PopupParams();
            params.setConfigItems(extras);
            params.setActivity(new WeakReference<>(this));
            ServiceManager2.getService(IPopupService.class).popupImmediately(params);
        });
    }

    private void observeStopPlayerEvent() {
        // Registered with observeForever rather than bound to the lifecycle, so it also fires
        // while the activity is stopped; removeStopPlayerEvent in onDestroy is what detaches it.
        mViewModel.getStopPlayerEvent().observeForever(mStopPlayerEventObserver);
    }

    /**
     * 从Intent中读取房间、频道和动作参数
     */
    @CallSuper
    public void initDataByIntent(@Nullable Intent intent) {
        // A null intent keeps the previous values, while a missing extra sets the matching field
        // to null.
        if (intent != null) {
            mRoomId = intent.getStringExtra("roomId");
            mChannelId = intent.getStringExtra("channelId");
            mAction = intent.getStringExtra("action");
        }
    }

    /**
     * 可播放时启动单实例播放器
     */
    public void playerStart() {
        // Start and replay both require isPlayable, while pause and stop only need a provider.
        if (mProvider != null && isPlayable()) {
            mProvider.start();
        }
    }

    /**
     * 暂停单实例播放器
     */
    public void playerPause() {
        if (mProvider != null) {
            mProvider.pause();
        }
    }

    /**
     * 停止单实例播放器
     */
    public void playerStop() {
        if (mProvider != null) {
            mProvider.stop();
        }
    }

    /**
     * 可播放时重新播放
     */
    public void playerReplay() {
        if (mProvider != null && isPlayable()) {
            mProvider.replay();
        }
    }

    /**
     * 切换直播间时移除所有弹层
     */
    public void onSwitchLiveRoom() {
        removeAllPopupLayers();
    }

    private void removeAllPopupLayers() {
        // Clears fragments of the program list, activity H5 and effects panel classes from the
        // support fragment manager.
        LiveRoomHelper.removeFragmentsOfClass(getSupportFragmentManager(),
                LivePortraitProgramListFragment.class);
        LiveRoomHelper.removeFragmentsOfClass(getSupportFragmentManager(), LiveHuoDongH5Fragment.class);
        LiveRoomHelper.removeFragmentsOfClass(getSupportFragmentManager(), LiveEffectsPanelFragment.class);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // TextUtils.equals treats two nulls as equal, so an intent without roomId counts as the
        // same room while mRoomId is still null.
        if (TextUtils.equals(mRoomId, intent.getStringExtra("roomId"))) {
            // 同一个房间时，如果处于全屏则退出全屏
            if (mProvider != null) {
                if (mProvider.isFullScreen()) {
                    mProvider.switchScreen(false, true);
                }
            }
        } else {
            // The new extras are stored before popups are removed, so overrides of
            // onSwitchLiveRoom already see the new room id.
            initDataByIntent(intent);
            onSwitchLiveRoom();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 当前页面正在结束时，立即上报缓存的点赞数据
        if (isFinishing()) {
            mViewModel.immediatelyReportCacheLikeData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the forever observer; the anonymous observer refers to this activity, so the
        // LiveData would otherwise keep holding it.
        removeObservers();
    }

    private void removeObservers() {
        removeStopPlayerEvent();
    }

    private void removeStopPlayerEvent() {
        mViewModel.getStopPlayerEvent().removeObserver(mStopPlayerEventObserver);
    }

    @Nullable
    public VideoProviderWrapper getMediaProvider() {
        return mProvider;
    }

    @NonNull
    public LiveViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * 当前播放的视频是否是直播
     */
    public boolean isPlayLiveRoom() {
        // Live status 2 is treated as live; the page index rule from getRoomLiveState applies
        // first.
        return getRoomLiveState() == 2;
    }

    /**
     * 当前播放的视频是否是回看
     */
    public boolean isPlaybackRoom() {
        // Live status 4 is treated as playback, under the same page index rule.
        return getRoomLiveState() == 4;
    }

    // 当前是否在播放画面
    public boolean isPlayerPlaying() {
        // A null provider or video view counts as not playing.
        return mProvider != null && mProvider.getVideoView() != null && mProvider.getVideoView().isPlaying();
    }

    // 当前是否可以播放
    public boolean isPlayable() {
        // Requires page index 1, then accepts a line state of 2 or 4, or whatever
        // LiveRoomStatusHelper reports for the room; for example, page 1 with line state 5 is
        // playable only if the helper says so.
        final LiveRoom liveRoom = mViewModel.getRoomDetailData().getValue();
        int liveState = mViewModel.getCurrentVideoLineState();
        return liveRoom != null && liveRoom.getPageIndex() == 1 &&
                (liveState == 2 ||
                        liveState == 4 ||
                        LiveRoomStatusHelper.isPlayableRoom(liveRoom));
    }

    //  是否是多实例播放器播放
    public boolean isMultiplePlayer() {
        // Checks the inner view of the provider's video view; a missing provider or view counts as
        // not multiple-instance.
        return mProvider != null && mProvider.getVideoView() != null &&
                mProvider.getVideoView().getVideoView() instanceof MultipleInstanceMediaPlayer;
    }

    /**
     * 添加评论输入Dialog到当前Activity中的DecorView上
     */
    public void addCommentViewToDecorView(InputCommentView inputCommentView) {
        // Relies on mFixInsetFrameLayout created in onCreate; the input view goes into it first,
        // and the layout is then attached to the decor view.
        mFixInsetFrameLayout.addView(inputCommentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        final View window = getWindow().getDecorView();
        // When the decor view is not a ViewGroup, the comment view stays inside a layout that is
        // never attached.
        if (window instanceof ViewGroup) {
            ((ViewGroup) window).addView(mFixInsetFrameLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void addEmptyScrollViewToDecorView() {
        final View window = getWindow().getDecorView();
        if (window instanceof ViewGroup) {
            // The ScrollView is given zero width and full height and is not kept in any field.
            final ScrollView scrollView = new ScrollView(this);
            ((ViewGroup) window).addView(scrollView, new ViewGroup.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 重新设置DecorView中的 评论输入布局的高度，要求应该和子类中的 Body层级的高度一样
     */
    public void updateInputViewContainer() {
        final View window = getWindow().getDecorView();
        if (window != null && getRootContainer() != null) {
            // The height is the distance from the decor view top to the root container bottom in
            // screen coordinates; for example, top 0 and bottom 1800 give 1800, and abs keeps the
            // value non-negative if the edges are swapped.
            final int decorViewTop = ViewHelper.getScreenRect(window).top;
            final int bodyBottom = ViewHelper.getScreenRect(getRootContainer()).bottom;
            CommentLogger.log(TAG, "updateInputViewContainer : DecorView.top = " + decorViewTop + " WholeLayout" +
                    ".bottom = " + bodyBottom);
            // The layout params are only non-null once the layout has been attached, as
            // addCommentViewToDecorView does.
            mFixInsetFrameLayout.getLayoutParams().height = Math.abs(bodyBottom - decorViewTop);
            mFixInsetFrameLayout.requestLayout();
        }
    }

    @CallSuper
    @Override
    public void showNoContentPage() {
        // Subclasses must call super so that popup layers are cleared whenever the no-content page
        // is shown.
        removeAllPopupLayers();
    }

    /**
     * Subclasses return the body container whose bottom edge updateInputViewContainer measures; a
     * null return skips the resize.
     */
    public abstract ViewGroup getRootContainer();


    @NonNull
    public FloatBallClickHandler getLiveTaskFloatingHandler() {
        return mLiveTaskFloatingHandler;
    }

    @Nullable
    @Override
    public List<BaseJsPlugin> getJsPluginList() {
        // Delegates on every call, passing this activity both as owner and as the JS callback,
        // together with the view model.
        return mLiveJsPluginImpl.createJsPlugins(this, mViewModel, this);
    }

    @Override
    public boolean shouldInterruptKnife() {
        // Always answers true to the interrupt service.
        return true;
    }


    public void onLiveStreamStateDataChanged(@NonNull CameraStatus cameraStatus) {
        // A missing provider or an empty line list ends the update with only a debug log.
        final List<ItemInfo4> list = mProvider != null ? mProvider.getVideoItems() : null;
        if (CollectionUtils3.isCollectionEmpty(list)) {
            AppLogger.debug(TAG, "onLiveStreamStateDataChanged: video line list is empty.");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final ItemInfo4 itemInfo = list.get(i);
            // Only the first line whose unique id matches the camera id is updated; the loop
            // breaks after it.
            if (itemInfo != null && TextUtils.equals(itemInfo.getUniqueId(), cameraStatus.cameraId)) {
                // 更新当前清晰度的直播状态
                int liveStatus = mViewModel.getLiveStatus();
                // Starts from the view model's live status. Status 4 on the line at index 0
                // becomes 3; otherwise camera state 1 gives 5 and state 0 gives 2, and any other
                // state keeps the view model value. For example, status 2 with camera state 1 on
                // index 1 yields 5.
                if (liveStatus == 4 && itemInfo.getIndex() == 0) {
                    liveStatus = 3;
                } else if (cameraStatus.state == 1){
                    liveStatus = 5;
                } else if (cameraStatus.state == 0) {
                    liveStatus = 2;
                }
                itemInfo.setLevel(liveStatus);

                // 如果当前切换到此清晰度，需要更新Model中对应参数
                if (TextUtils.equals(mViewModel.getLastVideoLineId(), itemInfo.getUniqueId())) {
                    mViewModel.setCurrentVideoLineState(itemInfo.getLevel());
                    if (isPlayable()) {
                        playerStart();
                    } else if(!isMultiplePlayer()) {
                        playerStop();
                    }
                }
                break;
            }
        }
    }

    public void onLiveStreamInterruptDataChanged(@NonNull CameraInterruptInfo cameraStatus) {
        final List<ItemInfo4> list = mProvider != null ? mProvider.getVideoItems() : null;
        if (CollectionUtils3.isCollectionEmpty(list)) {
            AppLogger.debug(TAG, "onLiveStreamInterruptDataChanged: video line list is empty.");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final ItemInfo4 itemInfo = list.get(i);
            if (itemInfo != null && TextUtils.equals(itemInfo.getUniqueId(), cameraStatus.cameraId)) {
                // 更新当前清晰度的直播状态
                int liveStatus = mViewModel.getLiveStatus();
                // Here the interrupt flag wins. interruptState 1 gives 5 before the index 0 rule
                // is checked, so status 4 on index 0 with an interrupt yields 5, not 3. There is
                // no mapping to 2 in this path.
                if (cameraStatus.interruptState == 1) {
                    liveStatus = 5;
                } else if (liveStatus == 4 && itemInfo.getIndex() == 0) {
                    liveStatus = 3;
                }
                itemInfo.setLevel(liveStatus);

                // 如果当前切换到此清晰度，需要更新Model中对应参数
                if (TextUtils.equals(mViewModel.getLastVideoLineId(), itemInfo.getUniqueId())) {
                    mViewModel.setCurrentVideoLineState(itemInfo.getLevel());
                    if (isPlayable()) {
                        playerStart();
                    } else if(!isMultiplePlayer()) {
                        playerStop();
                    }
                }
                break;
            }
        }
    }

    // 打开直播活动页面
    public void navigationToHuoDongDetailPage(@NonNull LiveOpEntry liveOpEntry, @Nullable View anchorView) {
        // Without an anchor view the dialog is not shown, and an error is logged against the room
        // detail.
        if (anchorView != null) {
            try {
                final int targetViewId = anchorView.getId();
                final int containerViewId = ViewIds10.live_h5_huo_dong_dialog_container_id;
                // The height gap between the anchor and the H5 container is passed as the offset
                // for a full-width bottom web dialog. Its tag carries the activity id, so activity
                // id 7 gives "LiveOpHuoDong-7".
                final int offset = LiveRoomHelper.computeViewHeightGap(this, targetViewId, containerViewId);
                LiveRoomHelper.showBottomWebViewDialog(ViewGroup.LayoutParams.MATCH_PARENT, offset, containerViewId
                        , this, "LiveOpHuoDong-" + liveOpEntry.getActivityId(), liveOpEntry.getJumpUrl());
            } catch (Exception ex) {
                AppointStateUtil.logError(mViewModel.getRoomDetail(), "Activity: open dialog exception. " + ex.getMessage());

            }
        } else {
            AppointStateUtil.logError(mViewModel.getRoomDetail(), "Activity: target view is null.");
        }
    }

    public void reNotifyPageChanged(String sceneId) {
        // Does nothing unless the feature switch is on.
        if (!LiveFeatureSwitches.isNotifyPageSwitchOnResume()) {
            return;
        }
        // Compares the page of the SPM entry at index 0 with the scene id; only a mismatch posts
        // notifyPageAppear for this activity through ThreadManager.
        final String spmPage = SpmManager.getInstance().getSpm(0).getPage();
        if (!TextUtils.equals(spmPage, sceneId)) {
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    SeerPageWatcher.getInstance().notifyPageAppear(BaseLiveActivity.this);
                }
            });
        }
    }

    /**
     * The JS bridge callbacks below delegate straight to JsCallbackUtils, with this activity as
     * the first argument.
     */
    @Override
    public Rect getSafeArea() {
        return JsCallbackUtils.createEmptyRect(this);
    }


    @Override
    public void openLiveOpActivityPage(final LiveOpEntry activityInfo) {
        JsCallbackUtils.notifyWithPayload(this, activityInfo);
    }

    @Override
    public void showInputCommentDialog(String message) {
        JsCallbackUtils.notifyWithMessage(this, message);
    }

    @Override
    public void showShareDialog() {
        JsCallbackUtils.notifyEmpty(this);
    }
}
