/*
 * Wraps a single VideoViewImpl2 player and forwards the IVideoProvider calls to it, doing nothing
 * while no player exists. bindVideoView is the entry point: it records the activity, cancels a
 * pending release, creates the player if needed, prepares the source and attaches the anchor.
 * Later calls such as start, pause and switchScreen act on that player. Full-screen state lives in
 * fullScreen and fullAnchor, and entering or leaving it also pushes a DisplayStatus to the
 * player's state manager, whose ExtendStatus listener calls back into switchScreen. Teardown posts
 * releaseTask, which a later bindVideoView can still cancel so the player is reused.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IFullAnchor;
import com.calteno.open.video.interfaces.IVideoAnchor;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IVideoProvider;
import com.calteno.open.video.widget.VideoFullAnchor;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

/**
 * Holds at most one player at a time; most public methods first check that player is non-null so
 * they are safe to call before binding or after release.
 */
public class MediaProvider implements IVideoProvider {
    /**
     * Null before the first bindVideoView, after releaseTask runs and after rebuildPlayer; only
     * bindVideoView and setPlayer assign a player.
     */
    @Nullable
    public VideoViewImpl2 player;
    /**
     * Set on each bindVideoView; reSetContext hands a new activity to it.
     */
    public IDependentContext dependentContext;
    /**
     * Weak so the provider does not keep the anchor alive; destroy and stop set it back to null.
     */
    @Nullable
    public WeakReference<IVideoAnchor> videoAnchorRef;

    /**
     * Starts empty, so enterFullScreen returns early until bindVideoView or reSetContext supplies
     * an activity.
     */
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    /**
     * 标记当前播放器是否处于全屏模式下.
     */
    public boolean fullScreen = false;
    /**
     * Replaced on every enterFullScreen and dropped by reSetContext, so it may be null while
     * fullScreen is still true.
     */
    @Nullable
    public IFullAnchor fullAnchor;
    /**
     * true: 退出全屏时销毁播放器.
     */
    public boolean destroyOnExitFullScreen = false;
    /**
     * 销毁播放器时, 是否允许退出全屏.
     */
    public boolean destroyAllowExitFullScreen = true;

    @Override
    public void accurateSeekTo(final int timeInMS) {
        if (player != null) {
            player.accurateSeekTo(timeInMS);
        }
    }


    @Override
    public void addController(final CustomLayer layer, final BaseVideoFunction customUI, final FrameLayout.LayoutParams params) {
        if (player != null) {
            player.addCustomLayer(layer, customUI, params);
        }
    }

    @Override
    @Deprecated
    public void addCustomView(final CustomLayer customLayer, final View view,
                              @Nullable final FrameLayout.LayoutParams params) {
        if (player != null) {
            player.addCustomView(customLayer, view, params);
        }
    }

    @Override
    public void addSubPlayer(final String layer_domain, final String name, final Map<String, Object> initData) {
        // The event helper may be absent, so sub-player calls are skipped rather than failing.
        if (player != null && player.getEventHelper() != null) {
            player.getEventHelper().addSubPlayer(layer_domain, name, initData);
        }
    }

    @Override
    public void bindVideoView(final IDependentContext dependedContext, final VideoSource videoSource,
                              final IVideoAnchor anchor) {
        Logger4.log("MediaProvider", "bindVideoView");
        this.dependentContext = dependedContext;

        // With a null context the previous activityRef is kept as it was.
        final Context context = dependedContext.getContext();
        if (context != null) {
            final Activity activity = ContextUtils.findActivity(context);
            this.activityRef = new WeakReference<>(activity);
        }

        // A destroy issued earlier may still have releaseTask queued; cancelling it keeps that
        // task from releasing the player that is about to be reused here.
        ThreadManager.cancelTask(releaseTask);

        // Removes a reused player's view from whatever parent still holds it before the new anchor
        // is bound.
        detachVideoView();

        // The player and its state listener are created together only here, so a reused player
        // does not get the ExtendStatus listener registered a second time.
        if (this.player == null) {
            player = new VideoViewImpl2(dependedContext,
                    videoSource.getBizType(), videoSource.getOptions(), videoSource.getMediaPlayer());
            player.enableLog(true);

            registerStateListener();
        }

        // prepareSource asserts a player exists, so it must come after the creation step above.
        prepareSource(videoSource);

        bindAnchor(anchor);

        // Read after binding; startPlayer and exitFullScreen, and switchScreen when leaving full
        // screen, all branch on this flag.
        destroyOnExitFullScreen = videoSource.getOptions().isDestroyOnExitFullScreen();

        // If the provider was already full screen, full screen is entered again, which builds a
        // fresh full anchor for the new source.
        if (this.isFullScreen()) {
            this.enterFullScreen();
        }

        anchor.reportScrollViewId(PlayerViewId.BOOTOM_PROGRESS_BAR);
    }

    @Override
    public void clearScreen() {
        if (player != null) {
            player.clearScreen();
        }
    }

    @Override
    public void closeMultipleInstance() {
        if (player != null && player.getEventHelper() != null) {
            player.getEventHelper().closeSubPlayers();
        }
    }


    @Override
    public void destroy() {
        Logger4.log("MediaProvider", "destroy");
        // Unlike stop, the anchor is dropped here without onUnBindPlayer being called.
        if (videoAnchorRef != null) {
            videoAnchorRef = null;
        }

        if (fullAnchor != null) {
            fullAnchor.destroy();
        }

        // Release happens later on a ThreadManager queue, not now, so a bindVideoView in between
        // can cancel it.
        postRelease();
    }

    public final void detachPlayerView() {
        if (player != null) {
            // This removes the media player view, whereas detachVideoView below removes the
            // player's video view.
            final ViewParent parent = player.getMediaPlayerView().getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(player.getMediaPlayerView());
            }
        }
    }

    public final void detachVideoView() {
        if (player == null) {
            return;
        }
        // The parent is assumed to be a ViewGroup; a null parent means the view is already
        // detached.
        ViewGroup parent = (ViewGroup) player.getVideoView().getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(player.getVideoView());
    }

    @Nullable
    @Override
    public <T extends AbstractFunctionController> T findFunctionController(@NonNull final Class<T> cls) {
        // Returns the first controller found in the layer map's iteration order; with no player
        // the map is empty and the result is null.
        for (final BaseVideoFunction controller : getCustomLayerMap().keySet()) {
            final AbstractFunctionController presenterPlugin = controller.findFunction(cls);
            if (presenterPlugin != null) {
                return (T) presenterPlugin;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public <T extends BaseVideoFunction> T findViewController(@NonNull final Class<T> cls) {
        for (final BaseVideoFunction controller : getCustomLayerMap().keySet()) {
            final BaseVideoFunction findSelf = controller.findSelf(cls);
            if (findSelf != null) {
                return (T) findSelf;
            }
        }
        return null;
    }

    public final void enterFullScreen() {
        final Activity activity = activityRef.get();

        // Three early exits: no player, media view not attached to any parent, or the activity
        // already collected.
        if (player == null || player.getMediaPlayerView().getParent() == null || activity == null) {
            return;
        }

        // Only on API level 26 is the activity checked; if it blocks full screen a toast is shown
        // and fullScreen stays false.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (ActivityUtils.blocksFullScreen(activity)) {
                ToastManager.getInstance().showText(ResHelper.getString3(StringResources9.can_not_full_screen_tips), 1);
                return;
            }
        }
        fullScreen = true;

        // With no source the media view stays where it is; otherwise it is detached unless the
        // source asks to keep it.
        if (getVideoSource() != null && !getVideoSource().keepsPlayerViewOnFullScreen()) {
            detachPlayerView();
        }
        Logger4.log("MediaProvider", "enterFullScreen: isMainThread = " + ThreadManager.isMainThread());
        // A new anchor replaces any previous one each time full screen is entered.
        fullAnchor = createFullAnchor(activity);
        fullAnchor.enterFull();

        // Switching DisplayStatus notifies the state manager's listeners that the display is now
        // full screen.
        player.getStateManager().switchState(PlayerExtendStateData.DisplayStatus.FullScreen);
    }

    @Override
    public void getCurrentSnapshot(Rect rect, IVideoView.SnapShotCallback callback) {
        // The snapshot runs later on queue 1, so player is checked at run time because it may have
        // been released in between.
        ThreadManager.postTo(1, new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.requestSnapShot(rect, callback);
                }
            }
        });
    }

    @NonNull
    @Override
    public Map<BaseVideoFunction, CustomLayer> getCustomLayerMap() {
        // An empty map lets the lookup loops above run zero times when there is no player.
        return player == null ? Collections.<BaseVideoFunction, CustomLayer>emptyMap() : player.getCustomLayers();
    }

    @Nullable
    @Override
    public PlayerCallBack getPlayerCallBack() {
        if (player != null) {
            return player.getPlayerCallBack();
        }
        return null;
    }

    @Nullable
    @Override
    public <T extends IState> T getState(Class<T> classType) {
        if (player != null) {
            return player.getStateManager().getState(classType);
        }
        return null;
    }

    @Nullable
    @Override
    public IVideoAnchor getVideoAnchor() {
        if (videoAnchorRef != null) {
            return videoAnchorRef.get();
        }
        return null;
    }

    @Override
    public IVideoEnv getVideoEnv() {
        return player;
    }

    @Nullable
    @Override
    public VideoSource getVideoSource() {
        return player != null && player.getMediaSource_2() != null ? player.getMediaSource_2() : null;
    }

    @Override
    public IVideoView getVideoView() {
        return player;
    }

    public final void exitFullScreen(final boolean force) {

        // The method returns only when the full-screen flag is clear.
        // After reSetContext drops the anchor, the flag alone still lets the state be reset.
        if (!fullScreen) {
            return;
        }

        // 非强制退出时, 播放器可拦截退出全屏
        if (!force) {
            // The player may veto a non-forced exit; when it does, fullScreen stays true and
            // nothing else changes.
            final boolean interrupt = player.isInterrupted(10);
            if (interrupt) {
                return;
            }
        }

        // After reSetContext this is null, so only the flag and display state get reset.
        if (fullAnchor != null) {
            fullAnchor.exitFull();
        }

        // When the player is destroyed on exit, the anchor is not rebound, because switchScreen
        // calls destroy right after this.
        if (!destroyOnExitFullScreen && getVideoAnchor() != null) {
            getVideoAnchor().onBindPlayer(player);
        }

        fullScreen = false;
        if (player != null) {
            // Leaves the state manager in MiniScreen so the ExtendStatus listener's next toggle
            // enters full screen.
            PlayerStateUtil2.switchState(player.getStateManager(), PlayerExtendStateData.DisplayStatus.MiniScreen);
        }
    }

    /**
     * 强制退出全屏, 不经过拦截.
     */
    public void exitFullScreenNow() {
        // Passing true skips the player's veto in exitFullScreen.
        exitFullScreen(true);
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @NonNull
    public final IFullAnchor createFullAnchor(final Activity activity) {
        // The dependent context may supply its own full anchor; otherwise a VideoFullAnchor is
        // built, so the result is never null.
        IFullAnchor anchor = null;
        if (player != null && player.getDependentContext() != null) {
            anchor = player.getDependentContext().getFullAnchor(activity, this);
        }

        if (anchor == null) {
            anchor = new VideoFullAnchor(activity, this);
        }
        return anchor;
    }

    /**
     * True for a null or empty url, as TextUtils.isEmpty treats both alike.
     */
    public final boolean isUrlEmpty(@NonNull final VideoSource bean) {
        boolean errorParams = false;
        String url = bean.getUrl();
        if (TextUtils.isEmpty(url)) {
            errorParams = true;
        }

        return errorParams;
    }

    @Nullable
    public VideoViewImpl2 rebuildPlayer(@NonNull final IDependentContext dependedContext) {
        // Unregisters every state listener, including the one from registerStateListener, and
        // resets the view before building the replacement.
        if (player != null) {
            final IStateManager stateManager = getVideoEnv().getStateManager();
            if (stateManager != null) {
                stateManager.unregisterAll();
            }
            player.resetView();

            final VideoSource videoSource = getVideoSource();
            // The new player wraps the old AbstractMediaPlayer instead of creating another one.
            AbstractMediaPlayer oldView = (AbstractMediaPlayer) getVideoView().getVideoView();
            VideoViewImpl2 newPlayer = new VideoViewImpl2(
                    dependedContext,
                    videoSource.getBizType(),
                    videoSource.getOptions(),
                    oldView
                    );

            newPlayer.enableLog(true);

            // The old player data is pointed at the new player as its environment, if any data
            // exists.
            PlaybackState videoState = oldView != null ? oldView.getPlayerData() : null;
            if (videoState != null) {
                videoState.setPlayerEnv(newPlayer);
            }

            // The new player is returned but not stored; until setPlayer is called every
            // forwarding method is a no-op.
            player = null;

            return newPlayer;
        }
        return null;
    }

    public void registerStateListener() {
        // Precondition: a player must exist before its state manager can take a listener.
        AssertUtil.assertTrue(this.player != null);

        this.player.getStateManager().registerListener(PlayerExtendStateData.ExtendStatus.class, new StateChangedListener() {
            @Override
            public void notifyStateChanged(final Class<? extends IState> change, final IState oldCode, final IState newCode) {
                // The player may have been released by the time a state change arrives.
                if (player == null)
                    return;

                // Screen acts as a toggle: in MiniScreen it calls switchScreen(true) to enter full
                // screen, and in any other display state switchScreen(false) to exit.
                if (newCode == PlayerExtendStateData.ExtendStatus.Screen) {
                    switchScreen(PlayerStateUtil2.isInState(player, PlayerExtendStateData.DisplayStatus.MiniScreen));
                }
            }
        });
    }

    /**
     * Kept as a field so bindVideoView can cancel the same instance that postRelease queued.
     */
    public Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            // Full screen is left first, and only when destroyAllowExitFullScreen permits it; this
            // goes through the non-forced exit.
            if (isFullScreen() && destroyAllowExitFullScreen) {
                switchScreen(false);
            }
            stopPlayer();
            if (player != null) {
                player.release();
                // Clearing player afterwards makes every later forwarding call a no-op until the
                // next bind.
                player = null;
            }
        }
    };

    public final void postRelease() {
        // Posted to ThreadManager queue 2 instead of running on the caller's thread.
        ThreadManager.postTo(2, releaseTask);
    }

    public final void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    public final void startPlayer() {
        if (player == null)
            return;

        // With destroyOnExitFullScreen the player only lives while full screen, so starting enters
        // full screen first.
        if (destroyOnExitFullScreen) {
            enterFullScreen();
        }
        try {
            player.start();
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
    }

    public final void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    public final void bindAnchor(@NonNull final IVideoAnchor anchor) {
        // The previous anchor is unbound first; passing the same anchor again gives it an unbind
        // followed by a bind.
        if (videoAnchorRef != null && videoAnchorRef.get() != null) {
            videoAnchorRef.get().onUnBindPlayer(player);
        }

        videoAnchorRef = new WeakReference<>(anchor);
        anchor.onBindPlayer(player);
    }

    @Override
    public void pause() {
        Logger4.log("MediaProvider", "pause");
        pausePlayer();
    }

    @Override
    public void reBindVideoView(final IVideoAnchor anchor) {
        AssertUtil.assertTrue(this.player != null);

        // While full screen the player is held by the full anchor, so rebinding is refused.
        if (fullScreen) return; // 如果存在全屏, 不允许重新绑定

        detachPlayerView();

        // With destroyOnExitFullScreen the anchor is not bound but still gets the scroll view id
        // below.
        if (!destroyOnExitFullScreen) {
            bindAnchor(anchor);
        }

        anchor.reportScrollViewId(PlayerViewId.BOOTOM_PROGRESS_BAR);
    }

    @Override
    public void reSetContext(final Activity activity) {
        activityRef = new WeakReference<>(activity);

        if (dependentContext != null) {
            dependentContext.setNewActivity(activity);
        }
        this.fullAnchor = null; // 原来的全屏, 全部作废
    }

    @Override
    public void refreshController() {
        if (player != null) {
            this.player.refreshLayer();
        }
    }

    @Override
    public void removeController(final CustomLayer layer, final BaseVideoFunction component) {
        if (player != null) {
            player.removeCustomLayer(layer, component);
        }
    }

    @Override
    @Deprecated
    public void removeCustomView(final CustomLayer customLayer, final View view) {
        if (player != null) {
            player.removeCustomView(customLayer, view);
        }
    }

    @Override
    public void removeSubPlayer(final String layer_domain) {
        if (player != null && player.getEventHelper() != null) {
            player.getEventHelper().removeSubPlayer(layer_domain);
        }
    }

    @Override
    public void replay() {
        if (player != null) {
            player.replay();
        }
    }

    @Override
    public void resetMultiScreenState() {
        if (player != null) {
            player.resetStrategies();
        }
    }

    /**
     * 校验播放地址, 必要时转换为代理地址, 并交给播放器.
     */
    public void prepareSource(@NonNull VideoSource videoSource) {
        AssertUtil.assertTrue(player != null);

        // The size is handed to PreloadManager along with the url.
        final long videoSize = videoSource.getVideoSize();
        String originUrl = videoSource.getUrl();

        // An empty url is reported, then AssertUtil.failWith is called, and a placeholder string
        // stands in for the url so the remaining steps still run.
        if (isUrlEmpty(videoSource)) {
            try {
                BizExceptionTracker.report("video", "videoSource", "url_empty", null,
                        "播放地址为空," + videoSource.getRawUrl() + ", " + videoSource.getVideoId() + ", " + videoSource.getTag()
                );
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
            AssertUtil.failWith("videoSource 播放地址无效!!!");
            originUrl = "video url is null!";
        }

        String proxyUrl = originUrl;
        // Only sources that are not live or time-shifted go through PreloadManager, which may
        // return a different url; otherwise the play url equals originUrl.
        if (videoSource.isNotLiveOrShift()) {
            proxyUrl = PreloadManager.getInstance().getPlayUrl(originUrl, videoSize);
            Logger4.log("MediaProvider", " getProxyUrl: originUrl=" + originUrl + " proxyUrl=" + proxyUrl);
        }

        Logger4.log("MediaProvider", " 播放地址为 " + proxyUrl + " videoSize " + videoSize);

        // An existing raw url is kept; it is filled from originUrl only when empty.
        if (TextUtils.isEmpty(videoSource.getRawUrl())) {
            videoSource.setRawUrl(originUrl);
        }
        videoSource.setOriginUrl(originUrl);
        videoSource.setPlayUrl(proxyUrl);

        if (player != null) {
            this.player.setMediaSource(videoSource);
        }
    }

    @Override
    public void seekTo(final int timeInMS) {
        if (player != null) {
            player.seekTo(timeInMS);
        }
    }

    @Override
    public void setDestroyAllowExitFullScreen(boolean allowExitFullScreen) {
        this.destroyAllowExitFullScreen = allowExitFullScreen;
    }

    @Override
    public void setExtraLayer(@Nullable FrameLayout extraLayer) {
        if (player != null) {
            player.setExtraLayer(extraLayer);
        }
    }

    @Deprecated
    @Override
    public void setVideoUrl(@NonNull final String url, @NonNull final Map<String, Object> params) {
        if (player != null && !TextUtils.isEmpty(url)) {
            this.player.setVideoUrl(url, params);
        }
    }

    @Override
    public void start() {
        // startPlayer alone decides whether to enter full screen, based on destroyOnExitFullScreen
        // rather than the argument.
        start(false);
    }

    @Override
    public void stop() {
        Logger4.log("MediaProvider", "stop");
        stopPlayer();

        // The anchor is told to unbind and then dropped, so a later start needs a new bind to show
        // it.
        if (videoAnchorRef != null && videoAnchorRef.get() != null) {
            videoAnchorRef.get().onUnBindPlayer(player);
            videoAnchorRef = null;
        }
    }

    @Override
    public void switchScreen(final boolean fullScreen) {
        switchScreen(fullScreen, false);
    }

    /**
     * Assigns the player without registering the ExtendStatus listener.
     */
    public void setPlayer(final VideoViewImpl2 playerIn) {
        this.player = playerIn;
    }

    /**
     * Sets the cover on the current source; nothing happens with no player or no source.
     */
    public void setMediaUrl(final String cover) {
        if (this.player != null) {
            VideoSource source = player.getMediaSource_2();
            if (source != null) {
                source.setCover(cover);
            }
        }
    }

    @Override
    public void start(final boolean full) {
        Logger4.log("MediaProvider", "start");
        startPlayer();
    }

    @Override
    public void switchScreen(final boolean fullScreen, final boolean force) {
        // With no player neither full-screen path runs, so fullScreen is left as it was.
        if (player == null) {
            return;
        }

        if (fullScreen) {
            enterFullScreen();
        } else {
            exitFullScreen(force);

            // destroy runs here after exitFullScreen returns, whether or not the player vetoed the
            // exit.
            if (destroyOnExitFullScreen) {
                destroy();
            }
        }
    }
    @Override
    public PlayerCallBack getPlayerCallBackNonNull() {
        return PlayerCallBackHelper.playerCallBackOrDefault(this);
    }

	@Override
    public void triggerHoverOn() {

    }

}
