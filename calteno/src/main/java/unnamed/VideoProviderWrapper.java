/*
 * Wraps one media provider behind the IVideoProvider interface; most methods forward to it after a
 * null check, so calls made while no provider is held do nothing and getters fall back to null,
 * false, zero or empty values. The provider is created from the Activity in the constructor and
 * kept in the public player field, while the Activity is held only weakly in contextRef. destroy
 * and cloneForActivity both clear player, and ensurePlayer can later build a fresh one from the
 * remembered context if it has not been collected. cloneForActivity hands playback to a new
 * wrapper by rebuilding the view, installing it, registering state listeners and re-preparing the
 * current source, in that order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IPlayerEnv;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoAnchor;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IVideoProvider;
import com.calteno.open.video.multiple.MultipleInstanceMediaPlayer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** 默认VideoProviderWrapper实现 */
public final class VideoProviderWrapper implements IVideoProvider {
    /**
     * 当前默认实现的Context包装 当前该Context就是{@link MediaProviderFactory#createMediaProvider(Context)}中传入的Context
     */
    @NonNull
    public WeakReference<Context> contextRef;
    /**
     * 当前播放器
     */
    @Nullable
    public MediaProvider player;

    /**
     * 新建一个播放器实例
     *
     * @param context 上下文，以弱引用保存
     */
    public VideoProviderWrapper(@NonNull Activity context) {
        // The context is held weakly so the wrapper does not keep the Activity alive; ensurePlayer
        // reads it back and gives up once it has been collected.
        contextRef = new WeakReference<>(context);
        player = MediaProviderFactory.createMediaProvider(context);
    }

    /**
     * Leaves full screen before stopping, and only while the provider reports full screen; each
     * step checks player again, so a null player skips both.
     */
    public void exitFullScreenAndStop() {
        if (player != null && player.isFullScreen()) {
            this.player.exitFullScreenNow();
        }
        if (this.player != null && this.player.getVideoView() != null) {
            this.player.getVideoView().stop();
        }
    }


    @Override
    public void accurateSeekTo(int position) {
        // Skipped silently after destroy or after the provider was handed to a clone.
        if (player != null) {
            player.accurateSeekTo(position);
        }
    }

    @Override
    public void addController(
            CustomLayer customLayer, BaseVideoFunction videoLayer, FrameLayout.LayoutParams params) {
        if (player != null) {
            player.addController(customLayer, videoLayer, params);
        }
    }

    @Override
    public void addCustomView(
            CustomLayer videoLayer, View customView, FrameLayout.LayoutParams params) {
        if (player != null) {
            player.addCustomView(videoLayer, customView, params);
        }
    }

    @Override
    public void addSubPlayer(String tag, String url, Map<String, Object> options) {
        if (this.player != null) {
            player.addSubPlayer(tag, url, options);
        }
    }

    /**
     * Walks player, env and playback data in turn; if any link is null the result is 0, which is
     * indistinguishable from a real position of 0.
     */
    public int getPlayerProgress() {
        if (player != null&&player.getVideoEnv()!=null&&player.getVideoEnv().getPlayerData()!=null) {
            return player.getVideoEnv().getPlayerData().getPosition();
        }
        return 0;
    }

    @Override
    public void bindVideoView(
            IDependentContext iDependentContext, VideoSource videoSource, IVideoAnchor videoAnchor) {
        //可能已经销毁
        if (player != null) {
            player.bindVideoView(iDependentContext, videoSource, videoAnchor);
        }
    }

    @Nullable
    public ItemInfo4 getCurrentVideoItem() {
        VideoSource videoSource = player != null ? player.getVideoSource() : null;
        return videoSource != null ? videoSource.getSelectedLine() : null;
    }

    @Override
    public void clearScreen() {
        if (player != null) {
            player.clearScreen();
        }
    }

    @Override
    public void closeMultipleInstance() {
        if (player != null) {
            player.closeMultipleInstance();
        }
    }

    @Nullable
    public MediaProvider getPlayer() {
        return player;
    }

    /**
     * Stops before destroying, then clears the field even if it was already null, so a repeated
     * call is a no-op; afterwards isPlayerMissing is true until ensurePlayer runs.
     */
    @Override
    public void destroy() {
        if (this.player != null) {
            this.player.stop();
            this.player.destroy();
        }
        this.player = null;
    }

    @Nullable
    public List<ItemInfo4> getVideoItems() {
        VideoSource videoSource = player != null ? player.getVideoSource() : null;
        return videoSource != null ? videoSource.getLines() : null;
    }

    @NonNull
    public int[] getVideoSize() {

        IPlayerEnv env = getVideoEnv();
        PlaybackState data = env != null ? env.getPlayerData() : null;
        int[] widthHeight = new int[2];
        if (data != null) {
            widthHeight[0] = data.getVideoWidth();
            widthHeight[1] = data.getVideoHeight();
        }
        return widthHeight;
    }

    @Nullable
    @Override
    public <T extends AbstractFunctionController> T findFunctionController(
            @NonNull Class<T> Class) {
        return player != null ? player.findFunctionController(Class) : null;
    }

    @Nullable
    @Override
    public <T extends BaseVideoFunction> T findViewController(@NonNull Class<T> clazz) {
        return player != null ? player.findViewController(clazz) : null;
    }

    /**
     * True after destroy, after cloneForActivity has handed the provider away, or before
     * ensurePlayer has recreated one.
     */
    public boolean isPlayerMissing() {
        return this.player == null;
    }

    @Override
    public void getCurrentSnapshot(Rect bounds, IVideoView.SnapShotCallback callback) {
        if (player != null) {
            player.getCurrentSnapshot(bounds, callback);
        }
    }

    @NonNull
    @Override
    public Map<BaseVideoFunction, CustomLayer> getCustomLayerMap() {
        // The fallback is an immutable empty map, so callers must not add to the result when no
        // player is held.
        return player != null ? player.getCustomLayerMap() : Collections.emptyMap();
    }

    @Nullable
    @Override
    public PlayerCallBack getPlayerCallBack() {
        return player != null ? player.getPlayerCallBack() : null;
    }

    @Nullable
    @Override
    public <T extends IState> T getState(Class<T> type) {
        return player != null ? player.getState(type) : null;
    }

    @Nullable
    @Override
    public IVideoAnchor getVideoAnchor() {
        return player != null ? player.getVideoAnchor() : null;
    }

    @Nullable
    @Override
    public IVideoEnv getVideoEnv() {
        return player != null ? player.getVideoEnv() : null;
    }

    @Nullable
    @Override
    public VideoSource getVideoSource() {
        return player != null ? player.getVideoSource() : null;
    }

    @Nullable
    @Override
    public IVideoView getVideoView() {
        return player != null ? player.getVideoView() : null;
    }

    public boolean isMultipleInstance() {
        // Checks the inner view held by the video view, so a player whose view is a
        // MultipleInstanceMediaPlayer counts as multi-instance; getVideoView is called twice here.
        return getVideoView() != null && getVideoView().getVideoView() instanceof MultipleInstanceMediaPlayer;
    }

    /**
     * Reads getAutoHide from the current source's options, returning false when the player, source
     * or options are missing.
     */
    public boolean isVideoFlagSet() {
        VideoSource videoSource = player != null ? player.getVideoSource() : null;
        PlayerSettings settings = videoSource != null ? videoSource.getOptions() : null;
        if (settings != null) {
            return settings.getAutoHide();
        }
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return player != null ? player.isFullScreen() : false;
    }

    @Nullable
    public VideoProviderWrapper cloneForActivity(
            @NonNull IDependentContext iDependentContext, @NonNull Context context) {
        if (this.player == null) {
            return null;
        }
        // The source is read before rebuildPlayer so it can be bound to the new wrapper
        // afterwards.
        VideoSource videoSource = getVideoSource();
        VideoViewImpl2 viewConstructor = this.player.rebuildPlayer(iDependentContext);
        // The cast fails with ClassCastException if context is not an Activity; the new wrapper
        // creates its own provider through the factory in its constructor.
        VideoProviderWrapper result = new VideoProviderWrapper((Activity) context);
        // Installs the rebuilt view into the new wrapper's provider before initPlayer registers
        // state listeners and before the source is prepared on it.
        result.setPlayerConfig(viewConstructor);
        result.initPlayer();
        //绑定一下源
        result.setVideoSource(videoSource);
        //原播放器已移交给新实例
        this.player = null;
        return result;
    }

    /**
     * Registers with the factory statically; the result does not depend on whether this wrapper
     * currently holds a player.
     */
    public void bindProviderListener(
            @Nullable LifecycleOwner owner, @NonNull MediaProviderFactory.MediaProviderListener listener) {
        MediaProviderFactory.registerListener(owner, listener);
    }

    public void initPlayer() {
        if (player != null) {
            player.registerStateListener();
        }
    }

    /**
     * Rebuilds the provider only when none is held and the weakly held context still exists;
     * otherwise it does nothing, so it is safe to call repeatedly.
     */
    public void ensurePlayer() {
        Context context = contextRef.get();
        if (this.player == null && context != null) {
            this.player = MediaProviderFactory.createMediaProvider(context);
        }
    }

    /**
     * Forwards to prepareSource; with no player the source is dropped rather than stored for
     * later.
     */
    public void setVideoSource(@NonNull VideoSource videoSource) {
        if (player != null) {
            this.player.prepareSource(videoSource);
        }
    }

    /**
     * The parameter shadows the field, so this.player is the provider and player is the rebuilt
     * view being installed.
     */
    public void setPlayerConfig(VideoViewImpl2 player) {
        if (this.player != null) {
            this.player.setPlayer(player);
        }
    }

    /**
     * Passes the value to the provider as its media URL.
     */
    public void setPlayerTag(String value) {
        if (player != null) {
            this.player.setMediaUrl(value);
        }
    }

    @Override
    public void pause() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public void reBindVideoView(IVideoAnchor videoAnchor) {
        if (player != null) {
            player.reBindVideoView(videoAnchor);
        }
    }

    /**
     * contextRef is replaced even when no player is held, so a later ensurePlayer builds the
     * provider on this new Activity.
     */
    @Override
    public void reSetContext(Activity activity) {
        this.contextRef = new WeakReference<>(activity);
        if (this.player != null) {
            player.reSetContext(activity);
        }
    }

    @Override
    public void refreshController() {
        if (this.player != null) {
            player.refreshController();
        }
    }

    @Override
    public void removeController(CustomLayer customLayer, BaseVideoFunction layerView) {
        if (this.player != null) {
            player.removeController(customLayer, layerView);
        }
    }

    @Override
    public void removeCustomView(CustomLayer customLayer, View customView) {
        if (this.player != null) {
            player.removeCustomView(customLayer, customView);
        }
    }

    @Override
    public void removeSubPlayer(String tag) {
        if (this.player != null) {
            player.removeSubPlayer(tag);
        }
    }

    @Override
    public void replay() {
        if (this.player != null) {
            player.replay();
        }
    }

    @Override
    public void resetMultiScreenState() {
        if (this.player != null) {
          player.resetMultiScreenState();
        }
    }

    @Override
    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public void setDestroyAllowExitFullScreen(boolean allowExitFullScreen) {
        if (this.player != null) {
          player.setDestroyAllowExitFullScreen(allowExitFullScreen);
        }
    }

    @Override
    public void setExtraLayer(@Nullable FrameLayout playerContainer) {
        if (this.player != null) {
            player.setExtraLayer(playerContainer);
        }
    }

    /**
     * Kept only to satisfy the interface; it forwards to the provider's deprecated URL setter.
     */
    @Override
    @Deprecated
    public void setVideoUrl(@NonNull String value, @NonNull Map<String, Object> data) {
        if (this.player != null) {
            this.player.setVideoUrl(value, data);
        }
    }

    @Override
    public void start(boolean restart) {
        // The flag is passed through unchanged; the no-argument start below is a separate provider
        // call.
        if (this.player != null) {
            player.start(restart);
        }
    }

    @Override
    public void stop() {
        if (this.player != null) {
            player.stop();
        }
    }

    @Override
    public void switchScreen(boolean full) {
        if (this.player != null) {
            player.switchScreen(full);
        }
    }

    @Override
    public void triggerHoverOn() {
        if (this.player != null) {
            player.triggerHoverOn();
        }
    }

    @Override
    public void start() {
        if (this.player != null) {
            player.start();
        }
    }

    @Override
    public void switchScreen(boolean full, boolean animate) {
        // Same as the one-argument switchScreen but lets the caller choose whether the change is
        // animated.
        if (this.player != null) {
            player.switchScreen(full, animate);
        }
    }

    @Override
    public PlayerCallBack getPlayerCallBackNonNull() {
        // Delegates to PlayerCallBackHelper with this wrapper rather than reading player directly,
        // so it does not apply the null check used by getPlayerCallBack.
        PlayerCallBack playerCallBack = PlayerCallBackHelper.playerCallBackOrDefault(this);
        return playerCallBack;
    }
}
