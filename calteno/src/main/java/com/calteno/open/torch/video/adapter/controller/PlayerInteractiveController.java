/*
 * Shows transient on-screen feedback over a video player: a volume/brightness icon with a level, a
 * seek-time hint, and a thumbnail preview while seeking. Gesture callbacks from the player
 * (brightness, volume, position, play state) and a state-manager listener decide which of the
 * three overlay views is shown and how it is sized. A shared Handler hides the volume/brightness
 * hint 2100 ms after the last change. A system-settings observer, registered while the container
 * is attached to a window, catches hardware volume changes and pushes them to the hint and to a
 * connected multi-screen device.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.widget.CImageHintView;
import com.calteno.open.torch.video.adapter.widget.CProgressHintView;
import com.calteno.open.torch.video.adapter.widget.CProgressThumbnailView;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.ColorResources21;
import unnamed.DimenResources4;
import unnamed.DrawableIds13;
import unnamed.MultiScreenService;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.ResourceIntegers;
import unnamed.VideoFullScreenHelper;

/**
 * 播放器各种操作反馈 控制层
 */
@SuppressLint("ViewConstructor")
public class PlayerInteractiveController extends BaseVideoFunction implements
        PlayerCallBack.PositionListener,
        PlayerCallBack.BrightnessChangedListener,
        PlayerCallBack.VolumeChangedListener,
        PlayerCallBack.PlayStateChangedListener {

    /**
     * Root view returned by getView; its attach/detach callbacks drive registering and
     * unregistering the volume observer.
     */
    public FrameLayout containerLayout;
    public CImageHintView imageHintView; // 音量/亮度
    public CProgressHintView progressHintView; // 秒数
    public CProgressThumbnailView progressThumbnailView; // 缩略图图片

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs
     * this controller; both the delayed hide and the volume observer's callbacks run there.
     */
    public Handler handler = new Handler();

    /**
     * 是否正在改变音量
     */
    public boolean volumeChanging = false;

    /**
     * When true, the hint is suppressed in mini-screen mode and the mini layout is pushed down
     * below a title bar.
     */
    public boolean hasTitleBar;
    public VolumeObserver volumeObserver;

    public Context context;
    public IVideoEnv env;

    /**
     * is video target resolve thumbnail prepared.
     */
    public boolean thumbnailReady;

    /**
     * Builds a full-size, centered layer with hasTitleBar false; otherwise identical to
     * createLayerBeanWithTitleBar.
     */
    public static PlayerLayerBean createLayerBean(
            final Context context,
            final IObserver observer,
            final IVideoEnv env) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new PlayerInteractiveController(context, observer, env, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layerBean.layoutParams = layoutParams;
        return layerBean;
    }

    /**
     * Same as createLayerBean but lets the caller choose hasTitleBar, which changes hint
     * visibility and mini-screen top margin.
     */
    public static PlayerLayerBean createLayerBeanWithTitleBar(
            final Context context,
            final IObserver observer,
            final IVideoEnv env,
            final boolean hasTitleBar) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new PlayerInteractiveController(context, observer, env, hasTitleBar);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layerBean.layoutParams = layoutParams;
        return layerBean;
    }

    public PlayerInteractiveController(
            final Context context,
            @Nullable final IObserver observer,
            final IVideoEnv env,
            final boolean hasTitleBar) {
        super(context, observer, env);
        this.hasTitleBar = hasTitleBar;
        // context must be assigned before initViews, because the anonymous container and
        // VolumeObserver read the field rather than the parameter.
        this.context = context;
        this.env = env;
        initViews(context);
    }

    /**
     * Later children draw above earlier ones, so the order here stacks the image hint at the
     * bottom, the thumbnail preview above it, and the progress hint on top; all start GONE.
     */
    public final void initViews(Context context) {
        containerLayout = new FrameLayout(this.context) {

            @Override
            public void onAttachedToWindow() {
                super.onAttachedToWindow();
                registerVolumeObserver();
            }

            @Override
            public void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                unregisterVolumeObserver();
            }
        };

        imageHintView = new CImageHintView(context);
        imageHintView.setVisibility(View.GONE);
        containerLayout.addView(imageHintView);

        progressThumbnailView = new CProgressThumbnailView(context);
        progressThumbnailView.setVisibility(View.GONE);
        progressThumbnailView.setBackgroundColor(ResHelper.getColorWithAlpha(
                ResourceIntegers.alpha_20, ColorResources21.common_default_black_color));
        FrameLayout.LayoutParams thumbnailViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        thumbnailViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Fills the player with a dimmed black background behind the thumbnail while seeking.
        containerLayout.addView(progressThumbnailView, thumbnailViewParams);

        progressHintView = new CProgressHintView(context);
        progressHintView.setVisibility(View.GONE);
        containerLayout.addView(progressHintView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Hooks this object into the player's position, brightness, volume and play-state
        // callbacks; unregisterStateListeners removes both this hook and the state listener.
        PlayerStateUtil2.addCallback(env, this);
        if (null != env) {
            env
                    .getStateManager()
                    .registerStateListener(
                            stateListener,
                            PlayerExtendStateData.DisplayStatus.class,
                            PlayerStateData.PlayStatus.class,
                            PlayerExtendStateData.FloatingModelStatus.class,
                            PlayerStateData.PlayStatus.class);
        }
    }

    @Override
    public View getView() {
        return containerLayout;
    }

    /**
     * Tears down what initViews registered; the null checks let this run even when no env was
     * supplied.
     */
    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        PlayerStateUtil2.removeCallback(env, this);
        if (null != env && null != env.getStateManager()) {
            env.getStateManager().unregisterListenerForAllState(stateListener);
        }
    }

    /**
     * Starts the 2100 ms countdown to hide the image hint once the brightness gesture ends.
     */
    @Override
    public void notifyBrightnessChangeEnd() {
        scheduleHide();
    }

    /**
     * Cancels any pending hide so the hint stays up for the new gesture, then shows and sizes it.
     */
    @Override
    public void notifyBrightnessChangeStart() {
        this.handler.removeCallbacks(hideHintRunnable);
        updateImageHintLayout(imageHintView);
    }

    /**
     * Each change restarts the hide countdown. Brightness in [0, 0.5] shows the level-1 icon and
     * above 0.5 the level-2 icon; a negative value keeps the level-2 default. The raw brightness
     * is passed as the percent, e.g. 0.3 shows level 1 at 0.3.
     */
    @Override
    public void notifyBrightnessChanged(float brightness) {
        scheduleHide();

        Drawable drawable = ResHelper.getDrawable(DrawableIds13.st_videoplayer_hint_brightness_level2);
        if (brightness >= 0 && brightness <= 0.5f) {
            drawable = ResHelper.getDrawable(DrawableIds13.st_videoplayer_hint_brightness_level1);
        } else if (brightness > 0.5f) {
            drawable = ResHelper.getDrawable(DrawableIds13.st_videoplayer_hint_brightness_level2);
        }

        imageHintView.setHintImage(drawable);
        imageHintView.setPercent(brightness);
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus newStatus) {
        // A stopped player hides the seek overlays; the image hint is left to its own timer.
        if (newStatus == PlayerStateData.PlayStatus.Stopped) {
            hideView(progressHintView);
            hideView(progressThumbnailView);
        }
    }

    @Override
    public void notifyPositionChanged(
            boolean isPrepared,
            boolean isSeekable,
            int progress,
            int position,
            boolean isLive) {
        // Continues only when progress is positive and the isLive flag is true; a source whose biz
        // type is live is then also skipped.
        if (progress <= 0 || !isLive) {
            return;
        }
        if (env.getVideoSource().getBizType() == VideoSource.BizType.BIZ_TYPE_LIVE) {
            return;
        }

        // Non-seekable content gets no seek feedback, so both seek overlays are hidden.
        if (!isSeekable) {
            hideView(progressHintView);
            hideView(progressThumbnailView);
            return;
        }

        // The thumbnail preview is used only in full screen and only after thumbnails loaded;
        // otherwise the text progress hint is shown and the thumbnail hidden.
        if (thumbnailReady
                && (env.getStateManager().getState(PlayerExtendStateData.DisplayStatus.class)
                        == PlayerExtendStateData.DisplayStatus.FullScreen)) {
            progressThumbnailView.requestBitmapAtPosition(position);
            // Passes progress as the duration argument, widened from int to long.
            updateThumbnailSeek(position, progress);
            hideView(progressHintView);
        } else {
            updateImageHintLayout(progressHintView);
            hideView(progressThumbnailView);
        }

        // Runs after either branch, so the progress hint holds the latest position even while
        // hidden.
        progressHintView.setSeekPosition(position, progress);
    }

    @Override
    public void notifyVolumeChangeEnd() {
        // Clearing the flag lets VolumeObserver react to later volume changes again.
        volumeChanging = false;
        scheduleHide();
    }

    /**
     * Marks a gesture in progress, cancels a pending hide, and shows the hint only when
     * canShowHint allows it; the hide timer starts at notifyVolumeChangeEnd.
     */
    @Override
    public void notifyVolumeChangeStart(float volume) {
        volumeChanging = true;
        this.handler.removeCallbacks(hideHintRunnable);
        if (canShowHint()) {
            notifyVolumeChanged(volume);
            updateImageHintLayout(imageHintView);
        }
    }

    /**
     * The argument picks only the icon: 0 or below uses level 0, up to 0.5 level 1, above 0.5
     * level 2. The percent bar is read from the system music stream, e.g. stream 7 of max 15 gives
     * about 0.47.
     */
    @Override
    public void notifyVolumeChanged(float volume) {
        Drawable drawable = ResHelper.getDrawable(DrawableIds13.st_videoplayer_hint_volume_level0);
        if (volume > 0f && volume <= 0.5f) {
            drawable = ResHelper.getDrawable(DrawableIds13.st_videoplayer_hint_volume_level1);
        } else if (volume > 0.5f) {
            drawable = ResHelper.getDrawable(DrawableIds13.st_videoplayer_hint_volume_level2);
        }
        imageHintView.setHintImage(drawable);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float percent = (float) audioManager.getStreamVolume(
                AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        imageHintView.setPercent(percent);
    }

    /**
     * 是否可以显示提示
     */
    public final boolean canShowHint() {
        // False only when a title bar is present and the player is in mini-screen mode.
        return !hasTitleBar || !PlayerStateUtil2.isInState(env, PlayerExtendStateData.DisplayStatus.MiniScreen);
    }

    /**
     * Skips the call when the view is already GONE, and accepts null.
     */
    public final void hideView(View view) {
        if (null != view && View.GONE != view.getVisibility()) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the volume/brightness hint; the seek overlays are hidden by play-state or
     * seekability changes instead.
     */
    public Runnable hideHintRunnable = new Runnable() {

        @Override
        public void run() {
            hideView(imageHintView);
        }
    };

    /**
     * Any display or floating-mode change hides the image hint, so the next show passes
     * updateImageHintLayout's visibility check and is re-laid out for the new mode.
     */
    public final StateChangedListener stateListener = new StateChangedListener() {

        @Override
        public void notifyStateChanged(
                Class<? extends IState> stateType,
                IState oldState,
                IState newState) {
            if (checkDisplayStateChanged(stateType, oldState, newState) && imageHintView != null) {
                hideView(imageHintView);
            }

            if (stateType == PlayerStateData.PlayStatus.class) {
                if (newState == PlayerStateData.PlayStatus.Stopped) {
                    hideView(progressHintView);
                    hideView(progressThumbnailView);
                } else if (newState == PlayerStateData.PlayStatus.Idle) {
                    // Thumbnails from a previous source must not be used once the player returns
                    // to Idle.
                    thumbnailReady = false;
                } else if (newState == PlayerStateData.PlayStatus.Prepare) {
                    /*
                     * 播放准备,请求缩略图 CProgressThumbnailView.
                     */
                    thumbnailReady = false;
                    // Requests thumbnails only when a source exists, its thumbnail info is enabled
                    // and a non-empty URL is present; otherwise thumbnailReady stays false.
                    if (null != env
                            && null != env.getVideoSource()
                            && null != env.getVideoSource().getThumbnailInfo()
                            && env.getVideoSource().getThumbnailInfo().isEnabled()
                            && progressThumbnailView != null
                            && !TextUtils.isEmpty(env.getVideoSource().getThumbnailUrl())) {
                        progressThumbnailView.prepare(env.getVideoSource().getThumbnailUrl(),
                                new CProgressThumbnailView.ProgressThumbnailViewListener() {

                                    @Override
                                    public void onThumbnailGetSuccess() {
                                        thumbnailReady = true;
                                    }

                                    @Override
                                    public void onThumbnailGetFail() {
                                    }
                                });
                    }
                }
            }
        }
    };

    /**
     * 显示/隐藏状态是否改变了
     *
     * @param stateType state type
     * @param oldState 上一个状态
     * @param newState 这次新状态
     * @return 显示状态
     */
    public final boolean checkDisplayStateChanged(
            Class<? extends IState> stateType,
            IState oldState,
            IState newState) {
        // Compares states by reference and ignores every other state type, including PlayStatus.
        return (stateType == PlayerExtendStateData.DisplayStatus.class && oldState != newState)
                || (stateType == PlayerExtendStateData.FloatingModelStatus.class && oldState != newState);
    }

    /**
     * 更新图像提示框位置
     *
     * @param view 视图
     */
    public final void updateImageHintLayout(View view) {
        // Being both mini and floating leaves the view untouched and hidden.
        boolean miniScreen = PlayerStateUtil2.isInState(env, PlayerExtendStateData.DisplayStatus.MiniScreen);
        boolean floatingScreen = PlayerStateUtil2
                .isInState(env, PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel);
        if (miniScreen && floatingScreen) {
            return;
        }

        // Layout is computed only when a view goes from not visible to visible, so a view that is
        // already showing keeps its earlier size and margin.
        if (null == view || View.VISIBLE == view.getVisibility()) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        int width;
        int height;
        int topMargin;
        if (miniScreen) {
            width = ResHelper
                    .getDimenAsInt(DimenResources4.st_feeds_videoplayer_image_hint_with_mini);
            height = ResHelper
                    .getDimenAsInt(DimenResources4.st_feeds_videoplayer_image_hint_height_mini);
            topMargin = ResHelper
                    .getDimenAsInt(DimenResources4.st_feeds_videoplayer_image_hint_top_mini);
            // In mini mode with a title bar, the margin grows by the helper's default value plus
            // the title-bar height; e.g. a mini top of 20, a default of 24 and a bar of 48 give
            // 92.
            if (hasTitleBar) {
                int defaultValue = VideoFullScreenHelper.getDefaultValue();
                int actionBarHeight = ResHelper
                        .getDimenAsInt(DimenResources4.titlebar_default_height);
                topMargin += (defaultValue + actionBarHeight);
            }
        } else {
            width = ResHelper
                    .getDimenAsInt(DimenResources4.st_feeds_videoplayer_image_hint_with_full);
            height = ResHelper
                    .getDimenAsInt(DimenResources4.st_feeds_videoplayer_image_hint_height_full);
            topMargin = ResHelper
                    .getDimenAsInt(DimenResources4.st_feeds_videoplayer_image_hint_top_full);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Updates the preview position and makes it visible; the caller hides the progress hint.
     */
    public final void updateThumbnailSeek(int position, long duration) {
        if (progressThumbnailView != null) {
            progressThumbnailView.setSeekPosition(position, duration);
            progressThumbnailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the observer once and reuses it across attach/detach cycles; it watches all of
     * Settings.System, descendants included, since the stream volume is read again on each change.
     */
    public void registerVolumeObserver() {
        if (volumeObserver == null) {
            volumeObserver = new VolumeObserver(handler);
        }

        if (context != null && context.getContentResolver() != null) {
            context
                    .getContentResolver()
                    .registerContentObserver(
                            Settings.System.CONTENT_URI, true, volumeObserver);
        }
    }

    /**
     * The null check on volumeObserver covers a detach that happens before any attach.
     */
    public void unregisterVolumeObserver() {
        if (context != null && context.getContentResolver() != null && volumeObserver != null) {
            context.getContentResolver().unregisterContentObserver(volumeObserver);
        }
    }

    /**
     * Removing before posting keeps at most one pending hide, so rapid changes keep pushing the
     * hide 2100 ms past the last one.
     */
    public void scheduleHide() {
        if (handler != null && hideHintRunnable != null) {
            handler.removeCallbacks(hideHintRunnable);
            handler.postDelayed(hideHintRunnable, 2100);
        }
    }

    /**
     * Inner class so it can read the controller's context, volumeChanging flag and hint views.
     */
    public class VolumeObserver extends ContentObserver {

        public AudioManager audioManager;
        /**
         * Seeded from the music stream at construction; changes to any other setting leave it
         * equal and are ignored.
         */
        public int lastVolume;

        public VolumeObserver(Handler handler) {
            super(handler);
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // 如果在拖动就不做音量监听的处理
            if (volumeChanging) {
                return;
            }

            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (lastVolume == currentVolume) {
                return;
            }
            lastVolume = currentVolume;
            // Normalizes to 0..1, e.g. 7 of max 15 gives about 0.467.
            float volume = (float) currentVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (canShowHint()) {
                updateImageHintLayout(imageHintView);
                notifyVolumeChanged(volume);
            }
            // Scheduled even when the hint was not shown, which at worst hides an already hidden
            // view.
            scheduleHide();

            if (PlayerStateUtil2.isInState(
                    env,
                    PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
                // Forwards the level as a whole percent, truncated; 0.467 becomes 46.
                MultiScreenService
                        .getInstance()
                        .setVolume2((int) (volume * 100));
            }
        }
    }


    /**
     * Contributes no state classes.
     */
    @Override
    public void collectStateClasses(List stateClasses) {
    }

    /**
     * Leaves the shared state data unchanged.
     */
    @Override
    public void setupStateData(PlayerStateData stateData) {
    }

    /**
     * Returns false for every event; this layer reacts through callbacks and the state listener
     * instead.
     */
    @Override
    public boolean handleEvent(int eventID, RecyclableBundle data, @Nullable RecyclableBundle extra) {
        return false;
    }

    /**
     * Returns false for every command and writes nothing into result.
     */
    @Override
    public boolean processCommand(int cmdId, RecyclableBundle extra, RecyclableBundle result) {
        return false;
    }
}
