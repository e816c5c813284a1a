/*
 * Drives an audio floating window from player callbacks: playStateListener turns each playback
 * event into a numeric state for setData, which pushes the item into the floating view and
 * refreshes the prev/next buttons from the playlist. Nothing shows until setFloatingView has
 * stored a BaseAudioFloatingView, because show returns early without one. show builds a config
 * lazily, with the current status as its window type, and hands it to FloatingViewManager. status
 * is the key shared with the manager, and detach, attach, onVisible and setStatus all address the
 * window by it. On release the window is closed and the config dropped, so the next show builds a
 * new one.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.playlist.PlaylistManager;
import com.calteno.open.floating.audio.BaseAudioFloatingView;
import com.calteno.open.floating.audio.service.AudioFloatingStateListener;
import com.calteno.open.floating.audio.service.controller.IAudioPlayListHandler;
import com.calteno.open.floating.audio.service.controller.IProgressInterpolator;
import com.calteno.open.floating.config.FloatingExtraStatus;
import com.calteno.open.floating.interfaces.IFloatingView;

public class FloatingPlayerController {

    /**
     * Evaluates to "ls1" and is used as the log tag.
     */
    public static final String TAG = "ls" + 1;

    /**
     * Built on the first show and set to null on release, so a later show recomputes its vertical
     * offset.
     */
    @Nullable
    public FloatingWindowConfig config;
    @Nullable
    public BaseAudioFloatingView floatingView;
    @Nullable
    public AudioFloatingStateListener stateListener;
    /**
     * Window-type key passed to FloatingViewManager and to new configs; setStatus moves the
     * existing window from the old key to the new one.
     */
    public int status = 1;
    @Nullable
    public IAudioPlayListHandler playListHandler;

    public final Context context;

    /**
     * Maps callbacks to view states: start and preparing 3, pause 6, stop 7, complete 8, error -1,
     * release 10; onDataSource uses 3 or 6 by business.
     */
    public final PlayStateAdapter playStateListener = new PlayStateAdapter() {
        @Override
        public void onStart(PlayItem item) {
            setData(item, 3);
        }

        @Override
        public void onPause(PlayItem item) {
            setData(item, 6);
        }

        @Override
        public void onStop(PlayItem item) {
            setData(item, 7);
        }

        @Override
        public void onComplete(PlayItem item) {
            setData(item, 8);
        }

        @Override
        public void onError(@Nullable PlayItem item, int errorCode, String errorMessage) {
            super.onError(item, errorCode, errorMessage);
            // item may be null here, and setData then does nothing.
            setData(item, -1);
        }

        @Override
        public void onRelease(PlayItem item) {
            setData(item, 10);
            // The window under the current status is closed and the config discarded, so a later
            // show starts from a fresh config.
            detach();
            clearConfig();
        }

        @Override
        public void onProgress(PlayItem item, long position, long duration) {
            if (floatingView == null) {
                return;
            }
            // When a delegate interpolator is registered, its position and duration replace the
            // values the player reported.
            IProgressInterpolator interpolator = DelegatingProgressInterpolator.getInstance().getDelegate();
            boolean playable = checkPlayable(item);
            if (interpolator != null) {
                floatingView.notifyElapsedTimeChanged(playable, interpolator.getCurrentPosition(), interpolator.getDuration());
            } else {
                floatingView.notifyElapsedTimeChanged(playable, position, duration);
            }
        }

        @Override
        public void onDataSource(@NonNull PlayItem item) {
            // Articles are shown in the started state (3) as soon as a source is set; other
            // business types are shown as paused (6).
            if (item.business == Business.ARTICLE) {
                setData(item, 3);
            } else {
                setData(item, 6);
            }
            Logger.d(TAG, "PlayStateListenerAdapter, onDataSource");
            // May bring the window up for a new source, but only while foreground activities
            // exist.
            ensureShown();
            boolean playable = checkPlayable(item);
            if (floatingView != null) {
                // Elapsed time is reset to 0; the total is the item duration only when the item is
                // playable, so TTS items and items with other live statuses show 0.
                floatingView.notifyElapsedTimeChanged(playable, 0, playable ? item.duration : 0);
            }
        }

        @Override
        public void onPreparing(PlayItem item) {
            Logger.d(TAG, "PlayStateListenerAdapter, onPreparing");
            setData(item, 3);
            // 这里确保显示Audio浮窗
            ensureShown();
            boolean playable = checkPlayable(item);
            if (floatingView != null) {
                floatingView.notifyElapsedTimeChanged(playable, 0, playable ? item.duration : 0);
            }
        }

        @Override
        public void onNewPlay(PlayItemWrapper item) {
        }
    };


    public FloatingPlayerController(Context context) {
        this.context = context;
    }

    /**
     * Runs on each playlist change and refreshes the nav buttons for the manager's current item.
     */
    private void onPlaylistChanged(PlaylistManager manager) {
        updateNavButtons(manager.getCurrentItem());
    }

    public void show() {
        // Without a floating view there is nothing to show, and the config is not built either.
        if (floatingView == null) {
            return;
        }
        if (config == null) {
            config = createConfig();
        }
        floatingView.setConfig(config);
        FloatingViewManager.getInstance()
                .showWithPermissionCheck(floatingView, config);

        if (this.stateListener != null) {
            this.stateListener.onShow();
        }
    }

    public void showItem(@Nullable PlayItem item) {
        show();
        // State 0 is pushed after showing; a null item leaves the view as it was.
        setData(item, 0);
    }

    /**
     * Shows only when the window is not already showing and FloatingViewManager reports foreground
     * activities.
     */
    public final void ensureShown() {
        if (isShowing()) {
            return;
        }

        if (isControllerActive()) {
            show();
        }
    }

    public void onVisible() {
        // Lets the manager show any window pending under the current status, then shows this one
        // if needed.
        FloatingViewManager.getInstance().showPending(status);
        Logger.d(TAG, "visible");
        ensureShown();
    }

    public void collapse() {
        if (floatingView == null) return;
        floatingView.collapse();
    }

    /**
     * Gravities, extra statuses and anchors are fixed and the window type is the current status.
     * offsetY is the computed offset minus the floating height and bottom margin: an offset of
     * 1080 with a height of 120 and a margin of 200 gives 760.
     */
    @NonNull
    public final FloatingWindowConfig createConfig() {
        FloatingWindowConfig config = new FloatingWindowConfig.FloatingWindowConfigBuilder()
                .setHorizontalGravity(1)
                .setVerticalGravity(2)
                .setWindowType(status)
                .setExtraStatuses(FloatingExtraStatus.COLLAPSE, FloatingExtraStatus.EXPAND)
                .setAnchorIds(2, 5)
                .build();

        int offset = computeTopOffset(config);
        config.setOffsetY(offset - ResHelper.getDimenAsInt(DimenResourceIds.st_audio_floating_height) - ResHelper.getDimenAsInt(DimenResourceIds.st_audio_floating_start_y_bottom_margin));
        return config;
    }

    /**
     * 获取播放器状态监听器
     *
     * @return 播放器状态监听器
     */
    public PlayStateAdapter getPlayStateListener() {
        return playStateListener;
    }

    /**
     * Returns the strategy's getScreenWidth for the tracked top activity, or for the application
     * context when no activity is tracked.
     */
    public final int computeTopOffset(@NonNull FloatingWindowConfig config) {
        FloatingCallback callback = AlertStrategyFactory.getInstance().createStrategy(config);
        ContextWrapper topActivity = TopActivityTracker.getCurrentActivity();
        return callback.getScreenWidth(topActivity == null ? AppContextHolder.getContext() : topActivity);
    }

    /**
     * Closes the floating view registered under the current status.
     */
    public void detach() {
        FloatingViewManager.getInstance().closeFloatingView(status);
    }

    /**
     * Asks the manager to dismiss the view registered under the current status.
     */
    public void attach() {
        FloatingViewManager.getInstance().dismissFloatingView(status);
    }

    /**
     * True for non-TTS items whose liveStatus is 0 or 4. For example, a non-TTS item with
     * liveStatus 1 gives false.
     */
    public final boolean checkPlayable(@NonNull PlayItem item) {
        return item.business != Business.TTS && (item.liveStatus == 0 || item.liveStatus == 4);
    }

    public final boolean isControllerActive() {
        return FloatingViewManager.getInstance().hasForegroundActivities();
    }

    public boolean isShowing() {
        // Reports false when no floating view has been set.
        return floatingView == null ? false : floatingView.isShowing();
    }

    public void setStateListener(@Nullable AudioFloatingStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public final void clearConfig() {
        this.config = null;
    }

    public void setAudioFloatingListener(@Nullable BaseAudioFloatingView.OnAudioFloatingListener<PlayItem> listener) {
        // Registers only when both exist; a listener passed before setFloatingView is not kept.
        if (floatingView != null && listener != null) floatingView.registerListener(listener);
    }

    public void setStatus(int status) {
        // onStatusChanged runs before the field is assigned, so it still sees the old key; an
        // unchanged value skips it.
        if (this.status != status) {
            onStatusChanged(this.status, status);
        }
        this.status = status;
    }

    public final void onStatusChanged(int oldStatus, int newStatus) {
        // The window under the old key is hidden and then re-typed in the manager. The config is
        // updated only when both view and config exist; otherwise the next createConfig picks up
        // status.
        FloatingViewManager.getInstance().hideFloatingViewById(oldStatus);
        FloatingViewManager.getInstance().changeFloatingType(oldStatus, newStatus);
        if (floatingView != null && config != null) {
            config.setWindowType(newStatus);
            floatingView.setConfig(config);
        }
    }

    public void setFloatingView(IFloatingView floatingView) {
        // Only a BaseAudioFloatingView is stored, with a PlayItemConverter registered for PlayItem
        // first; null or any other IFloatingView leaves the previous view in place.
        Logger.d(TAG, "setFloatingView, floatingView=" + (floatingView == null ? "null" : floatingView.toString()));
        if (floatingView instanceof BaseAudioFloatingView) {
            BaseAudioFloatingView v = (BaseAudioFloatingView) floatingView;
            v.registerConverter(PlayItem.class, new PlayItemConverter());
            this.floatingView = v;
        }
    }

    /**
     * Prev is enabled from checkLianboAvailable and next from isPlayable. The update is skipped
     * when the item, view, handler or its manager is missing.
     */
    public final void updateNavButtons(@Nullable PlayItem item) {
        if (item == null) return;
        if (floatingView != null && playListHandler != null) {
            PlaylistManager playListManager = playListHandler.getPlayListManager();
            if (playListManager != null) {
                floatingView.setPrevBtnEnable(PlayableChecker.checkLianboAvailable(item, playListManager));
                floatingView.setNextBtnEnable(PlayableChecker.isPlayable(item, playListManager));
            }
        }
    }

    /**
     * A null item is ignored; the view gets the state and then the nav buttons are recomputed for
     * the same item.
     */
    public final void setData(@Nullable PlayItem item, int state) {
        if (item == null) return;
        if (floatingView != null) {
            floatingView.setData(item, state);
            updateNavButtons(item);
        }
    }

    /**
     * Each call adds another listener to the handler's current manager, and the lambda keeps that
     * manager for later refreshes.
     */
    public final void observePlaylist() {
        if (this.playListHandler != null) {
            PlaylistManager playListManager = playListHandler.getPlayListManager();
            if (playListManager != null) {
                playListManager.addListener(() -> onPlaylistChanged(playListManager));
            }
        }
    }

    /**
     * Subscribes at once; a null handler is stored and nothing is subscribed.
     */
    public void setPlayListHandler(@Nullable IAudioPlayListHandler handler) {
        this.playListHandler = handler;
        observePlaylist();
    }
}
