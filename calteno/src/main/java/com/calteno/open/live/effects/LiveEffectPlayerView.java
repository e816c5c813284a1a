/*
 * Plays a muted effect video whose frames carry alpha in their left half, resizes itself to cover
 * its area, and reports when playback ends. The first play() call builds a video source and media
 * provider, binds them to this view and registers the view as play-state and video-size listener;
 * later calls reuse both and only change the play URL. Play-state changes and an optional delayed
 * runnable both end in firePlayFinishCallback, which clears the stored callback before running it,
 * so each callback runs at most once. Detaching from the window destroys the provider, so the next
 * play() creates a new one.
 */
package com.calteno.open.live.effects;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.utils.function.Action;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IAppEvent;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.IDataCache;
import com.calteno.open.video.interfaces.IExternalSetting;
import com.calteno.open.video.interfaces.IFullAnchor;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IMultipleInstanceAdapter;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IVideoMonitor;
import com.calteno.open.video.interfaces.IWebAdapter;
import com.calteno.open.video.lifecycle.VideoLifecycle;

import java.util.ArrayList;
import java.util.List;

import unnamed.AguaEffectConfig;
import unnamed.VideoLifecycleProvider;
import unnamed.MediaProvider;
import unnamed.ColorResources6;
import unnamed.TrackerLogger2;
import unnamed.BaseVideoLayer;
import unnamed.Logger4;
import unnamed.PlayerControllerFactory;
import unnamed.ResHelper;
import unnamed.ScaleModeTag;

public class LiveEffectPlayerView extends VideoLayout implements IDependentContext,
        PlayerCallBack.PlayStateChangedListener, PlayerCallBack.OnVideoSizeChangedListener {
    /**
     * Layer added under CustomLayer.Background; its only bean is the media-state bean from
     * PlayerControllerFactory.
     */
    public static class BackgroundLayer extends BaseVideoLayer {

        public BackgroundLayer(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
            super(context, observer, videoEnv, videoView);
        }

        @NonNull
        @Override
        public List<PlayerLayerBean> createLayerBeans() {
            List<PlayerLayerBean> layerBeans = new ArrayList<>();
            layerBeans.add(PlayerControllerFactory.createMediaStateBean(context, videoView, videoEnv));
            return layerBeans;
        }
    }
    private static final String TAG = "LiveEffectPlayerView";

    /**
     * Last visible video size, already halved for the alpha half. Starting at 0x0 means the first
     * valid size always differs and triggers a resize.
     */
    @NonNull
    private Size mLastVideoSize = new Size(0, 0);
    @Nullable
    private MediaProvider mMediaProvider;
    @Nullable
    private VideoSource mVideoSource;
    @Nullable
    private Action mPlayFinishCallback;
    /**
     * How long before the end the finish callback should fire, in the duration's unit, which
     * postDelayed treats as milliseconds. Zero or negative turns the early timer off.
     */
    private int mPrePlayFinishCallbackTime;
    /**
     * Non-null while an early-finish timer is pending for the current play. play() cancels and
     * clears it.
     */
    @Nullable
    private Runnable mPrePlayFinishCallbackRunnable;

    public LiveEffectPlayerView(@NonNull Context context) {
        super(context);
    }

    public LiveEffectPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveEffectPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scales the video by the larger of the two axis ratios so it covers the view, and uses the
     * result as the view's layout size. Example: view 1080x1920 and video 720x720 give ratios 1.5
     * and about 2.67, so the layout becomes about 1920x1920.
     */
    private void adjustPlayerViewSize(@NonNull Size viewSize, @NonNull Size videoSize) {
        // Rejects zero or negative sizes, which would divide by zero or give an empty layout.
        if (viewSize.getWidth() <= 0 || viewSize.getHeight() <= 0 || videoSize.getWidth() <= 0 || videoSize.getHeight() <= 0) {
            return;
        }

        float ratio = Math.max((float) viewSize.getWidth() / videoSize.getWidth(), (float) viewSize.getHeight() / videoSize.getHeight());
        int w = (int) (videoSize.getWidth() * ratio);
        int h = (int) (videoSize.getHeight() * ratio);
        // Skips a relayout when the scaled size already matches. Float truncation can make w or h
        // one pixel short, which still counts as a change.
        if (viewSize.getWidth() == w && viewSize.getHeight() == h) {
            return;
        }
        TrackerLogger2.info("live", "effect_player")
                .message("adjustPlayerViewSize: viewSize=" + viewSize + " videoSize=" + videoSize + " scaledViewSize=" + new Size(w, h))
                .log();
        ViewGroup.LayoutParams params = getLayoutParams();
        // No layout params means no parent has laid the view out yet, so nothing is resized.
        if (params != null) {
            params.width = w;
            params.height = h;
            setLayoutParams(params);
        }
    }

    /**
     * The field is cleared before the callback runs. A callback that calls play() therefore keeps
     * the new callback it installs, and a second fire finds null.
     */
    private void firePlayFinishCallback() {
        Action callback = mPlayFinishCallback;
        mPlayFinishCallback = null;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Schedules the finish callback ahead of the end. Example: duration 3000 and early time 500
     * give a delay of 2500; an early time past the duration gives a delay of 0. An unknown
     * duration, the feature being off, or a timer already pending each skip scheduling, so
     * repeated Prepare states do not post twice.
     */
    private void startPlayFinishCallbackRunnable(int videoDuration) {
        if (videoDuration <= 0 || mPrePlayFinishCallbackTime <= 0 || mPrePlayFinishCallbackRunnable != null) {
            return;
        }

        int delayMillis = Math.max(0, videoDuration - mPrePlayFinishCallbackTime);
        mPrePlayFinishCallbackRunnable = new Runnable() {
            @Override
            public void run() {
                firePlayFinishCallback();
            }
        };
        // Runs through the view's handler on the UI thread.
        postDelayed(mPrePlayFinishCallbackRunnable, delayMillis);

        TrackerLogger2.info("live", "effect_player")
                .message("startPlayFinishCallbackRunnable: videoDuration=" + videoDuration + " delayMillis=" + delayMillis)
                .log();
    }

    @Override
    public boolean allowFloating() {
        return false;
    }

    /**
     * These context hooks, like their neighbours, return null, so the player gets none of these
     * services from this view.
     */
    @Override
    public IAppEvent getAppEvent() {
        return null;
    }

    @Override
    public IAuthUrl getAuthUrl() {
        return null;
    }

    @Override
    public IDataCache getDataCache() {
        return null;
    }

    @Override
    public IExternalSetting getExternalSetting() {
        return null;
    }

    @Override
    public String getFagUrl() {
        return null;
    }

    @Override
    public IFullAnchor getFullAnchor(Context context, MediaProvider mediaProvider) {
        return null;
    }

    /**
     * Builds a fresh lifecycle object on every call instead of caching one.
     */
    @Override
    public VideoLifecycle getLifecycle() {
        return VideoLifecycleProvider.createVideoLifecycle(this);
    }

    @Override
    public ILogUpload getLogUpload() {
        return null;
    }

    @Override
    public IMultipleInstanceAdapter getMultipleInstanceAdapter() {
        return null;
    }

    @Override
    public IVideoMonitor getVideoMonitor() {
        return null;
    }

    @Override
    public IWebAdapter getWebAdapter() {
        return null;
    }

    /**
     * Returns false before the first play and after detach, when no provider exists.
     */
    public boolean isPlaying() {
        IVideoView videoView = mMediaProvider != null ? mMediaProvider.getVideoView() : null;
        return videoView != null && videoView.isPlaying();
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus preStatus, PlayerStateData.PlayStatus curStatus) {
        TrackerLogger2.info("live", "effect_player")
                .message("notifyPlayStateChanged: preStatus=" + preStatus + ", curStatus=" + curStatus)
                .log();

        // Error, Stopped and Completed all count as the end of playback.
        if (curStatus == PlayerStateData.PlayStatus.Error || curStatus == PlayerStateData.PlayStatus.Stopped || curStatus == PlayerStateData.PlayStatus.Completed) {
            firePlayFinishCallback();
        } else if (curStatus == PlayerStateData.PlayStatus.Prepare) {
            IVideoView videoView = mMediaProvider != null ? mMediaProvider.getVideoView() : null;
            // With no video view the duration is 0, and the guard in
            // startPlayFinishCallbackRunnable then turns the timer off. Becoming visible here ends
            // the hiding done in play().
            startPlayFinishCallbackRunnable(videoView != null ? videoView.getDuration() : 0);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mVideoSource is kept. The next play() therefore binds a new provider to the same source
        // object.
        if (mMediaProvider != null) {
            mMediaProvider.destroy();
            mMediaProvider = null;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Alpha is rendered at the left, so only half of the frame width is visible video
        int videoWidth = width / 2;
        if (videoWidth <= 0 || height <= 0) {
            TrackerLogger2.info("live", "effect_player")
                    .message("onVideoSizeChanged: illegal video size w=" + width + " h=" + height)
                    .log();
            return;
        }

        int w = getWidth();
        int h = getHeight();
        // Returns before recording the size, so a later size event can still trigger the resize
        // once the view has been laid out.
        if (w <= 0 || h <= 0) {
            TrackerLogger2.info("live", "effect_player")
                    .message("onVideoSizeChanged: illegal view size w=" + w + " h=" + h)
                    .log();
            return;
        }

        Size videoSize = new Size(videoWidth, height);
        // Only a change in visible size leads to a relayout.
        if (!mLastVideoSize.equals(videoSize)) {
            mLastVideoSize = videoSize;
            adjustPlayerViewSize(new Size(w, h), mLastVideoSize);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void setNewActivity(Activity activity) {
    }

    /**
     * Returns true once start() has been called, and false if any step throws. The view stays
     * invisible until the Prepare state arrives.
     */
    public boolean play(@NonNull String path, @Nullable Action callback) {
        try {
            setVisibility(INVISIBLE);

            // Fires the previous play's callback before replacing it, so its caller always learns
            // that it ended.
            firePlayFinishCallback();
            mPlayFinishCallback = callback;
            // Cancels a pending early timer so it cannot fire the new callback with the old play's
            // timing.
            removeCallbacks(mPrePlayFinishCallbackRunnable);
            mPrePlayFinishCallbackRunnable = null;

            if (mVideoSource == null) {
                List<ScaleModeTag> scaleModeTags = new ArrayList<>();
                // A single scale-mode tag, which proportion index 0 then selects.
                scaleModeTags.add(new ScaleModeTag(-1, ""));
                mVideoSource = new VideoSource.VideoSourceBuilder()
                        .withBizType(VideoSource.BizType.BIZ_TYPE_LIVE_EFFECT)
                        .withProportions(scaleModeTags)
                        .withProportion(0)
                        .withSubtitle(path)
                        .build();
            } else {
                mVideoSource.setPlayUrl(path);
            }

            // Provider setup runs once per provider lifetime: on the first play and again after a
            // detach.
            if (mMediaProvider == null) {
                mMediaProvider = MediaProviderFactory.createMediaProvider(getContext());
                mMediaProvider.bindVideoView(this, mVideoSource, this);

                IVideoEnv videoEnv = mMediaProvider.getVideoEnv();
                IVideoView videoView = mMediaProvider.getVideoView();
                videoView.setMuted(true);
                // Alpha-at-left rendering matches the half-width assumption in onVideoSizeChanged.
                videoView.setAlphaRenderMode(IVideoView.AlphaRenderMode.RENDER_MODE_ALPHA_AT_LEFT);
                videoView.enableHardwareDecoder(AguaEffectConfig.INSTANCE.canEnableHardwareDecoder());
                BackgroundLayer backgroundLayer = new BackgroundLayer(getContext(), null, videoEnv, videoView);
                mMediaProvider.addController(CustomLayer.Background, backgroundLayer, null);
                // Registering these listeners routes events into notifyPlayStateChanged and
                // onVideoSizeChanged.
                mMediaProvider.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, this);
                mMediaProvider.getPlayerCallBack().addListener(PlayerCallBack.OnVideoSizeChangedListener.class, this);
                mMediaProvider.getVideoView().setVideoBackgroundColor(ResHelper.getColor(ColorResources6.common_default_translate));
            }

            mMediaProvider.start();
            TrackerLogger2.info("live", "effect_player")
                    .message("start play: " + path)
                    .log();
            return true;
        } catch (Exception e) {
            TrackerLogger2.error("live", "effect_player")
                    .message("play exception: " + Logger4.getStackTraceString(e))
                    .log();
            return false;
        }
    }

    /**
     * Read only when the Prepare state arrives, so a change affects the next prepared play.
     */
    public void setPrePlayFinishCallbackTime(int prePlayFinishCallbackTime) {
        mPrePlayFinishCallbackTime = prePlayFinishCallbackTime;
    }
}
