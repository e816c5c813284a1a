/*
 * Shows a live room's scrolling news line as a marquee in a dark, edge-faded bar at the bottom of
 * the player, and hides it whenever the player state says it should not be visible. Scenes arrive
 * through a LiveData observer on the shared LiveViewModel, pass a config switch and a live-status
 * check in tryShow, and are then run by a SceneTaskRunner that is fed play-status changes.
 * handleShowEvent treats scene ids as an ordering: a higher id replaces the current scene and the
 * same id can only terminate it. The marquee's x position is saved into the view model's cache on
 * teardown and restored when the same scene starts again, and player-mode changes hide the bar and
 * later resume it.
 */
package com.calteno.open.live.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.widget.LiveScrollSceneMarqueeView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.AguaManagerImpl;
import unnamed.AttrResources;
import unnamed.BaseVideoFunction;
import unnamed.ColorResources6;
import unnamed.ContextUtils;
import unnamed.FontLoader;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SceneTaskRunner;
import unnamed.StringUtils5;
import unnamed.TimeUtils2;
import unnamed.TrackerLogger2;

/**
 * 直播场景化滚动新闻
 */
public class LiveScrollingSceneController extends BaseVideoFunction<LiveScrollingSceneController.ShowState> {
    /**
     * When AndroidInstantRuntime.support reports true for a method's key, that method passes its
     * arguments to this object's ipc$dispatch and returns that result instead of running its own
     * body; every method below starts with this check.
     */
    private static transient IpChange $ipChange;
    /**
     * 跑马灯
     */
    @NonNull
    public LiveScrollSceneMarqueeView marqueeView;
    /**
     * Root view of this layer, returned by getView; it hosts the marquee and owns the background
     * and fading edges, so visibility is set on both.
     */
    @NonNull
    public EdgeMaskView edgeMaskView;
    /**
     * Scene now on screen, or null when nothing is showing; its id is compared with incoming
     * scenes to decide replace, ignore or terminate.
     */
    @Nullable
    public LiveRoom.ScrollingScene currentRoom;
    @Nullable
    public IVideoView videoView;
    @NonNull
    public LiveViewModel viewModel;
    /**
     * Last line state accepted by setAction; it starts at 0, and a repeat of the same value is
     * ignored.
     */
    public int action;
    /*滚动新闻*/
    @Nullable
    public SceneTaskRunner sceneTaskRunner;
    /*连接状态发生变化*/
    @NonNull
    public final Observer lineStateObserver = new Observer<Integer>() {
        // Null values are dropped, and so is every value while there is no video environment, so
        // the line state is only recorded once the player exists.
        @Override
        public void onChanged(Integer integer) {
            if (AndroidInstantRuntime.support($ipChange, "47588")) {
                $ipChange.ipc$dispatch("47588", new Object[]{this, integer});
                return;
            }
            if (integer != null && videoEnv != null) {
                setAction(integer);
            }
        }
    };
    /*数据显示发生变化*/
    @NonNull
    public final Observer showEventObserver = new Observer<LiveRoom.ScrollingScene>() {
        // Each emitted scene goes through the same checks as any other show request; nothing here
        // filters duplicates.
        @Override
        public void onChanged(LiveRoom.ScrollingScene scrollingScene) {
            if (AndroidInstantRuntime.support($ipChange, "47589")) {
                $ipChange.ipc$dispatch("47589", new Object[]{this, scrollingScene});
                return;
            }
            tryShow(scrollingScene);
        }
    };

    /**
     * Pairs a scene id with the marquee x offset so a saved position is reapplied only to the same
     * scene, never to a newer one.
     */
    public static class ScrollingSceneCacheEntry  {
        public long sceneId;
        public float xLocation;

        public ScrollingSceneCacheEntry(long sceneId, float xLocation) {
            this.sceneId = sceneId;
            this.xLocation = xLocation;
        }
    }

    /**
     * Builds the views hidden, subscribes to player states, then takes the shared LiveViewModel
     * from the nearest ViewModelStoreOwner so the scroll cache outlives this controller.
     */
    public LiveScrollingSceneController(@NonNull Context context, @Nullable IObserver rxEventObserver,
                                        @Nullable IVideoEnv videoEnv, @Nullable IVideoView videoView) {
        super(context, rxEventObserver, videoEnv);
        this.videoView = videoView;
        initViews(context);
        setVisible(false);
        registerPlayerStates();
        final ViewModelStoreOwner storeOwner = ContextUtils.findViewModelStoreOwner(context);
        if (storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(LiveViewModel.class);
        }
        // The runner receives whether the cache already records a shown scene, which tryShow sets
        // after its first successful show.
        sceneTaskRunner = new SceneTaskRunner(viewModel.getScrollingSceneCache().isShown());
    }

    public final void initViews(@NonNull Context context) {
        if (AndroidInstantRuntime.support($ipChange, "47636")) {
            $ipChange.ipc$dispatch("47636", new Object[]{this, context});
            return;
        }
        // Strength 1.0 on both sides makes EdgeMaskView report full fading, because its getters
        // return these stored values instead of the FrameLayout defaults.
        edgeMaskView = new EdgeMaskView(context);
        edgeMaskView.setId(PlayerViewId.SCROLL_NEWS_VIEW);
        edgeMaskView.setLeftFadingEdgeStrength(1.0f);
        edgeMaskView.setRightFadingEdgeStrength(1.0f);
        // The 8dp horizontal padding keeps the text inside the 16dp fade regions instead of under
        // the bar's hard edges.
        edgeMaskView.setFadingEdgeLength(ResHelper.dpToPxInt(16f));
        edgeMaskView.setHorizontalFadingEdgeEnabled(true);
        edgeMaskView.setPadding(ResHelper.dpToPxInt(8f), 0, ResHelper.dpToPxInt(8f), 0);
        final int bgColor = ResHelper.getColorWithAlpha(AttrResources.alpha_60, ColorResources6.common_black_color);
        edgeMaskView.setBackgroundColor(bgColor);

        marqueeView = new LiveScrollSceneMarqueeView(context);
        marqueeView.setRepeat(-1);
        marqueeView.setTextItemDistance(ResHelper.dpToPx(40));
        marqueeView.setStartLocationDistance(1);
        marqueeView.setResetLocation(false);
        marqueeView.setTextColor(ResHelper.getColor(ColorResources6.common_default_white_color));
        marqueeView.setSpeed(ResHelper.dpToPx(0.42f));
        marqueeView.setTextSize(ResHelper.dpToPx(13f));
        marqueeView.setTextTypeface(FontLoader.getTypeface());
        // When the marquee reports that it has finished rolling, the whole scene is cleared
        // through resetScene, including the view model's current scene.
        marqueeView.setRollFinishCallback(new LiveScrollSceneMarqueeView.IRollFinishCallback() {
            @Override
            public void onRollFinish() {
                if (AndroidInstantRuntime.support($ipChange, "47595")) {
                    $ipChange.ipc$dispatch("47595", new Object[]{this});
                    return;
                }
                resetScene();
            }
        });
        int extraPaddingRight = ResHelper.dpToPxInt(8f);
        marqueeView.setExtraBlankMarginLeft(extraPaddingRight);
        // WRAP_CONTENT with CENTER_VERTICAL centres the single text line inside the 36dp bar that
        // create sets up.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        edgeMaskView.addView(marqueeView, params);
    }

    @Override
    public View getView() {
        if (AndroidInstantRuntime.support($ipChange, "47627")) {
            return (View) $ipChange.ipc$dispatch("47627", new Object[]{this});
        }
        return edgeMaskView;
    }

    @Override
    public boolean handleEvent(int code, RecyclableBundle eventBundle, @Nullable RecyclableBundle outRet) {
        // This layer handles no events; returning false leaves them to other layers.
        if (AndroidInstantRuntime.support($ipChange, "47629")) {
            return (boolean) $ipChange.ipc$dispatch("47629", new Object[]{this, code, eventBundle, outRet});
        }
        return false;
    }

    /**
     * Visibility value held in the player state data; onStateUpdate applies it to both views.
     */
    public static class ShowState {
        public boolean show;

        public ShowState(boolean show) {
            this.show = show;
        }
    }

    /**
     * 是否展示滚动资讯
     */
    public final boolean isScrollNewsEnabled() {
        // Read from the remote dictionary each time it is called, with true as the default when
        // the key is absent, so the feature is on unless the config turns it off.
        if (AndroidInstantRuntime.support($ipChange, "47623")) {
            return (boolean) $ipChange.ipc$dispatch("47623", new Object[]{this});
        }
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "enable_show_scroll_news", true);
    }

    /**
     * Wraps a new controller in a layer bean with a full-width, 36dp-high frame anchored to the
     * bottom of the player.
     */
    public static PlayerLayerBean create(Context context, IObserver observer, IVideoEnv env, IVideoView view) {
        if (AndroidInstantRuntime.support($ipChange, "47625")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("47625", new Object[]{context, observer, env, view});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new LiveScrollingSceneController(context, observer, env, view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResHelper.dpToPxInt(36));
        params.gravity = Gravity.BOTTOM;
        playerLayerBean.layoutParams = params;
        return playerLayerBean;
    }

    /**
     * Rejects the scene when the switch is off, when the live status is not 2 or when the scene is
     * null, logging the status for the last two cases; otherwise the show is handed to the runner
     * with the current play status.
     */
    public final void tryShow(LiveRoom.ScrollingScene scene) {
        if (AndroidInstantRuntime.support($ipChange, "47631")) {
            $ipChange.ipc$dispatch("47631", new Object[]{this, scene});
            return;
        }
        if (!isScrollNewsEnabled()) {
            return;
        }
        if (viewModel.getLiveStatus() != 2 || scene == null) {
            TrackerLogger2.info("live", "scrollingScene").message("cannot show scrollingscene livestatus is:" + viewModel.getLiveStatus()).log();
            return;
        }

        PlayerStateData.PlayStatus playStatus = PlayerStateUtil2.getState(videoEnv, PlayerStateData.PlayStatus.class);
        // Without a play status the request is dropped, not queued, so a scene emitted before the
        // player has a PlayStatus is not shown by this call.
        if (sceneTaskRunner != null && playStatus != null) {
            sceneTaskRunner.execute(() -> {
                if (AndroidInstantRuntime.support($ipChange, "47591")) {
                    $ipChange.ipc$dispatch("47591", new Object[]{this});
                    return;
                }

                // The cache is marked shown after handleShowEvent returns, even if that call
                // ignored the scene.
                handleShowEvent(scene);
                viewModel.getScrollingSceneCache().setShown(true);
            }, playStatus);
        }
    }

    /**
     * Example with currentRoom id 5: id 5 with action TERMINATION resets, id 5 with SCROLL is
     * ignored, id 4 is ignored, and id 6 with SCROLL and an end time 30000 ms past server now is
     * shown for 30000 ms.
     */
    public final void handleShowEvent(@Nullable LiveRoom.ScrollingScene scene) {
        if (AndroidInstantRuntime.support($ipChange, "47668")) {
            $ipChange.ipc$dispatch("47668", new Object[]{this, scene});
            return;
        }
        // Null or empty content is reported through AssertUtil.failWith before returning, so it
        // never reaches the id comparison.
        if (scene == null || !StringUtils5.isNotEmpty(scene.content)) {
            AssertUtil.failWith("scrollingScene is empty");
            return;
        }

        // 更新或者停止
        if (currentRoom != null && scene.id == currentRoom.id) {
            // The same id with any action other than TERMINATION is a repeat and changes nothing.
            if (scene.action == ScrollingSceneAction.TERMINATION) {
                TrackerLogger2.info("live", "scrollingScene").message("msg is termination").log();
                resetScene();
            }
            return;
        }

        // 更新或者展示
        if (currentRoom == null || scene.id > currentRoom.id) {
            // Only SCROLL scenes whose end time is still ahead start; a newer TERMINATION is
            // logged as an invalid end time and leaves the current scene running.
            if (isEndTimeValid(scene) && scene.action == ScrollingSceneAction.SCROLL) {
                setVisible(true);
                currentRoom = scene;
                // Remaining time is end time minus server time, so an end time exactly equal to
                // now passes isEndTimeValid and gives a duration of 0.
                final long showDuration = scene.scrollingEndTime - TimeUtils2.getCurrentServerTime();
                startMarquee(scene, showDuration);
                TrackerLogger2.info("live", "scrollingScene").message("show id:" + scene.id + " duration:" + showDuration).log();
            } else {
                TrackerLogger2.info("live", "scrollingScene").message("is not valid endTime").log();
            }
        }
    }

    /**
     * 恢复位置信息
     */
    public final void restoreScrollPosition(@Nullable LiveRoom.ScrollingScene scene) {
        // Called right after the marquee starts, so it overrides the start x only when the cached
        // entry has this scene's id.
        if (AndroidInstantRuntime.support($ipChange, "47658")) {
            $ipChange.ipc$dispatch("47658", new Object[]{this, scene});
            return;
        }
        final ScrollingSceneCacheEntry entry = viewModel.getScrollingSceneCache().getEntry();
        if (entry == null || scene == null || entry.sceneId != scene.id) {
            return;
        }
        marqueeView.setStartXLocation(entry.xLocation);
    }

    /**
     * 隐藏marqueeView
     */
    public final void resetScene() {
        // Clears restorePending too, so a later switch back to common mode cannot bring back a
        // scene that already ended.
        if (AndroidInstantRuntime.support($ipChange, "47659")) {
            $ipChange.ipc$dispatch("47659", new Object[]{this});
            return;
        }
        restorePending = false;
        // Setting the view model's scene to null keeps the shared state in step with the hidden
        // bar.
        viewModel.setLiveScrollingScene(null);
        setVisible(false);
        currentRoom = null;
        TrackerLogger2.info("live", "scrollingScene").message("onRollFinish").log();
    }

    /**
     * 保存当前滚动位置信息
     */
    public final void saveScrollingState() {
        // Without a current scene or video environment it stores null, which wipes any earlier
        // entry so a stale position is not restored.
        if (AndroidInstantRuntime.support($ipChange, "47661")) {
            $ipChange.ipc$dispatch("47661", new Object[]{this});
            return;
        }
        // The x location must be read here, before unregisterStateListeners resets the marquee.
        final ScrollingSceneCacheEntry entry = currentRoom != null && videoEnv != null ? new ScrollingSceneCacheEntry(currentRoom.id, marqueeView.getXLocation()) : null;
        viewModel.getScrollingSceneCache().setEntry(entry);
    }

    public final void startMarquee(@NonNull LiveRoom.ScrollingScene scene, long showDuration) {
        // The marquee is reset before the new text is set, so the previous scene's position and
        // timing do not carry over.
        if (AndroidInstantRuntime.support($ipChange, "47662")) {
            $ipChange.ipc$dispatch("47662", new Object[]{this, scene, showDuration});
            return;
        }
        if (StringUtils5.isNotEmpty(scene.content)) {
            marqueeView.reset();
            marqueeView.setText(scene.content);
            marqueeView.setShowDuration(showDuration);
            marqueeView.start();
            // Restoring after start means a cached position for the same scene replaces the
            // default start location.
            restoreScrollPosition(scene);
        } else {
            // Empty content hides the bar, but currentRoom still holds the scene that
            // handleShowEvent assigned.
            setVisible(false);
        }
    }

    /**
     * 设置是否可见
     */
    public final void setVisible(boolean visible) {
        if (AndroidInstantRuntime.support($ipChange, "47665")) {
            $ipChange.ipc$dispatch("47665", new Object[]{this, visible});
            return;
        }
        // Both views are toggled with GONE, so a hidden bar takes no layout space.
        edgeMaskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        marqueeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final boolean isEndTimeValid(@Nullable LiveRoom.ScrollingScene scene) {
        if (AndroidInstantRuntime.support($ipChange, "47638")) {
            return (boolean) $ipChange.ipc$dispatch("47638", new Object[]{this, scene});
        }
        // A zero or negative end time is rejected outright, so a scene without an end time never
        // shows.
        return scene != null && scene.scrollingEndTime > 0 && scene.scrollingEndTime >= TimeUtils2.getCurrentServerTime();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  PlayerState
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public final void unregisterPlayerStates() {
        // Drops this controller from every state it was registered for, including both classes
        // added by registerPlayerStates.
        if (AndroidInstantRuntime.support($ipChange, "47667")) {
            $ipChange.ipc$dispatch("47667", new Object[]{this});
            return;
        }
        if (videoEnv != null && videoEnv.getStateManager() != null) {
            videoEnv.getStateManager().unregisterListenerForAllState(this);
        }
    }

    public final void registerPlayerStates() {
        if (AndroidInstantRuntime.support($ipChange, "47654")) {
            $ipChange.ipc$dispatch("47654", new Object[]{this});
            return;
        }
        // Only PlayStatus and PlayerModelStatus are registered here; notifyStateChanged routes
        // each one to its own handler.
        if (videoEnv != null && videoEnv.getStateManager() != null) {
            videoEnv.getStateManager().registerStateListener(this,
                    PlayerStateData.PlayStatus.class,
                    PlayerExtendStateData.PlayerModelStatus.class);
        }
    }

    public final void setAction(int action) {
        if (AndroidInstantRuntime.support($ipChange, "47656")) {
            $ipChange.ipc$dispatch("47656", new Object[]{this, action});
            return;
        }
        // Repeated values return early, so a hide is applied only when the value changes.
        if (this.action == action) {
            return;
        }
        // Without a state manager the value is not stored, so the same action can be applied again
        // once the environment is ready.
        if (videoEnv != null && videoEnv.getStateManager() != null) {
            this.action = action;
            // 非2时隐藏
            if (action != 2) {
                setVisible(false);
            }
        }
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
        if (AndroidInstantRuntime.support($ipChange, "47642")) {
            $ipChange.ipc$dispatch("47642", new Object[]{this, stateClass, oldState, newState});
            return;
        }
        // Both handlers get every change and each checks the state class itself, so the order of
        // these two calls does not matter.
        super.notifyStateChanged(stateClass, oldState, newState);
        onPlayStatusChanged(stateClass, newState);
        onPlayerModelChanged(stateClass, newState);
    }

    public final void onPlayStatusChanged(@Nullable Class<? extends IState> stateClass, IState state) {
        if (AndroidInstantRuntime.support($ipChange, "47650")) {
            $ipChange.ipc$dispatch("47650", new Object[]{this, stateClass, state});
            return;
        }
        // Each PlayStatus change is passed to the runner, which tryShow also gives the play status
        // at submit time.
        if (stateClass != null && stateClass.equals(PlayerStateData.PlayStatus.class)) {
            if (sceneTaskRunner != null) {
                sceneTaskRunner.refresh(state);
            }
        }
    }

    /**
     * Set when TV audio or multi-screen mode hides the bar, and cleared when common mode resumes
     * it or when resetScene runs.
     */
    public boolean restorePending;

    public final void onPlayerModelChanged(@Nullable Class<? extends IState> stateClass, IState state) {
        if (AndroidInstantRuntime.support($ipChange, "47652")) {
            $ipChange.ipc$dispatch("47652", new Object[]{this, stateClass, state});
            return;
        }

        if (stateClass == null || !stateClass.equals(PlayerExtendStateData.PlayerModelStatus.class)) {
            return;
        }

        // These two modes always hide the bar, even with no scene on screen, and mark it for
        // resumption.
        if (state == PlayerExtendStateData.PlayerModelStatus.TVAudioModel || state == PlayerExtendStateData.PlayerModelStatus.MultiScreenModel) {
            // 标识要恢复
            restorePending = true;
            // 隐藏
            setVisible(false);
            return;
        }

        // The pending flag stays set if the end time has passed, so nothing is shown and a later
        // valid check could still resume.
        if (restorePending && state == PlayerExtendStateData.PlayerModelStatus.CommonModel && isEndTimeValid(currentRoom)) {
            // 重新设置duration
            if (currentRoom != null) {
                final long showDuration = currentRoom.scrollingEndTime - TimeUtils2.getCurrentServerTime();
                // Example: end time 10000 ms past server now gives a duration of 10000, and the
                // bar reappears with the marquee set to run for that long; a duration of 0 leaves
                // it hidden.
                if (showDuration > 0) {
                    // 展示
                    setVisible(true);
                    // 重设置显示时长
                    marqueeView.setShowDuration(showDuration);
                }
            }
            // 去掉恢复标记
            restorePending =  false;
            TrackerLogger2.info("live", "scrollingScene").message("restore show when tvAudio or multiscreen").log();
        }


    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  Lifecycle
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void refreshStates() {
        // LiveData observers are only added when the context is a LifecycleOwner, so they follow
        // that owner's lifecycle; with any other context no scenes or line states arrive.
        if (AndroidInstantRuntime.support($ipChange, "47644")) {
            $ipChange.ipc$dispatch("47644", new Object[]{this});
            return;
        }
        super.refreshStates();
        if (context instanceof LifecycleOwner) {
            viewModel.getCurrentVideoLineStateData().observe((LifecycleOwner) context, lineStateObserver);
            viewModel.getScrollingSceneShowEvent().observe((LifecycleOwner) context, showEventObserver);
        }
    }

    @Override
    public void unregisterStateListeners() {
        // Observers are removed before the runner is cancelled so no new show can be queued during
        // teardown.
        if (AndroidInstantRuntime.support($ipChange, "47646")) {
            $ipChange.ipc$dispatch("47646", new Object[]{this});
            return;
        }
        super.unregisterStateListeners();
        unregisterPlayerStates();
        viewModel.getCurrentVideoLineStateData().removeObserver(lineStateObserver);
        viewModel.getScrollingSceneShowEvent().removeObserver(showEventObserver);

        if (sceneTaskRunner != null) {
            sceneTaskRunner.cancel();
        }
        // Saving must come before the marquee reset, or the stored x would be the reset position
        // rather than the one on screen.
        saveScrollingState();
        marqueeView.reset();
    }

    @Override
    public boolean processCommand(int code, RecyclableBundle extra, RecyclableBundle ret) {
        // Like handleEvent, this layer takes no commands and returns false for every code.
        if (AndroidInstantRuntime.support($ipChange, "47648")) {
            return (boolean) $ipChange.ipc$dispatch("47648", new Object[]{this, code, extra, ret});
        }
        return false;
    }

    @Override
    public void setupStateData(PlayerStateData<ShowState> stateData) {
        if (AndroidInstantRuntime.support($ipChange, "47635")) {
            $ipChange.ipc$dispatch("47635", new Object[]{this, stateData});
            return;
        }
        // Keyed by this view's id, with OVER and GUIDE values OR-ed as the dimension conditions;
        // the default value keeps the bar hidden.
        stateData.setPrimaryKeys(PlayerViewId.SCROLL_NEWS_VIEW)
                .setDimensionConditions(
                        PlayerExtendStateData.LivePlayerStatus.OVER.value() |
                        PlayerExtendStateData.LivePlayerStatus.GUIDE.value())
                .fillValues(new ShowState(false));
        // Routes every update from the state data to onStateUpdate, which applies it straight to
        // the views.
        stateData.setListener((primaryKey, newValue) -> onStateUpdate(primaryKey, newValue));
    }

    private void onStateUpdate(int primaryKey, ShowState newValue) {
        if (AndroidInstantRuntime.support($ipChange, "47640")) {
            $ipChange.ipc$dispatch("47640", new Object[]{this, primaryKey, newValue});
            return;
        }

        // A null value leaves visibility as it is; otherwise the state's show flag is applied
        // directly, with no check on the current scene.
        if (newValue == null) {
            return;
        }
        setVisible(newValue.show);
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        if (AndroidInstantRuntime.support($ipChange, "47633")) {
            $ipChange.ipc$dispatch("47633", new Object[]{this, stateClasses});
            return;
        }
        // Adds PlayerModelStatus, the class onPlayerModelChanged listens for.
        stateClasses.add(PlayerExtendStateData.PlayerModelStatus.class);
    }

    /**
     * FrameLayout whose horizontal fade strength comes from stored fields instead of the view's
     * own calculation; both default to 0, so nothing fades until the setters run.
     */
    public static class EdgeMaskView extends FrameLayout {
        private static transient IpChange $ipChange;
        private float mLeftFadingEdgeStrength;
        private float mRightFadingEdgeStrength;

        public EdgeMaskView(Context context) {
            super(context);
            setHorizontalFadingEdgeEnabled(true);
        }

        @Override
        public float getLeftFadingEdgeStrength() {
            // The value is returned as set, so a value from initViews applies for as long as the
            // view lives.
            if (AndroidInstantRuntime.support($ipChange, "47601")) {
                return (float) $ipChange.ipc$dispatch("47601", new Object[]{this});
            }
            return mLeftFadingEdgeStrength;
        }

        @Override
        public float getRightFadingEdgeStrength() {
            if (AndroidInstantRuntime.support($ipChange, "47603")) {
                return (float) $ipChange.ipc$dispatch("47603", new Object[]{this});
            }
            return mRightFadingEdgeStrength;
        }

        /**
         * Define the strength of the left edge.
         *
         * @param strength The left edge strength.
         */
        public void setLeftFadingEdgeStrength(float strength) {
            if (AndroidInstantRuntime.support($ipChange, "47605")) {
                $ipChange.ipc$dispatch("47605", new Object[]{this, strength});
                return;
            }
            mLeftFadingEdgeStrength = strength;
        }

        /**
         * Define the strength of the right edge.
         *
         * @param strength The right edge strength.
         */
        public void setRightFadingEdgeStrength(float strength) {
            if (AndroidInstantRuntime.support($ipChange, "47608")) {
                $ipChange.ipc$dispatch("47608", new Object[]{this, strength});
                return;
            }
            mRightFadingEdgeStrength = strength;
        }
    }

    /**
     * Values of a scene's action field: SCROLL starts a newer scene, TERMINATION ends the scene
     * with the same id, and any other value makes handleShowEvent do nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollingSceneAction {
        int SCROLL = 1;
        int TERMINATION = 2;
    }
}
