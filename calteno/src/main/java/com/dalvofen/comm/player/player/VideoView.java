package com.dalvofen.comm.player.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvofen.comm.player.controller.BaseVideoController;

import app.ad.video.AspectRatioView;
import app.ad.video.VideoPlayerView;
import player.audio.AudioComponent;
import player.audio.Releasable;
import unnamed.VideoPlayerEngine;

/**
 * The ads' video player view. It plays a URL or a file through a VideoPlayerEngine (the ads'
 * MediaPlayer engine, which reports back through this view), draws on an AspectRatioView and
 * hands each play state to its controller: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 completed, 6 buffering, 7 buffered.
 */
public class VideoView<P extends AudioComponent> extends FrameLayout implements AudioComponent.AudioComponentOwner {
    public P player;
    public FrameLayout playerContainer;
    public VideoPlayerView renderView;
    public BaseVideoController videoController;
    public Releasable completionListener;
    public ImageView playBackImage;
    public String url;
    public int playState;
    public int screenScaleType;
    public int[] videoSize = {0, 0};
    public long currentPosition;
    public boolean isMute;
    public boolean looping;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerContainer = new FrameLayout(context);
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        if (player == null || playState == 0 || playState == -1) {
            startPrepare();
        } else if (isInPlaybackState()) {
            engine().release();
            setPlayState(3);
        }
    }

    @SuppressWarnings("unchecked")
    public final void startPrepare() {
        release();
        VideoPlayerEngine engine = new VideoPlayerEngine(getContext());
        engine.owner = this;
        MediaPlayer mediaPlayer = engine.mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(engine.errorListener);
        mediaPlayer.setOnCompletionListener(engine.completionListener);
        mediaPlayer.setOnInfoListener(engine.infoListener);
        mediaPlayer.setOnBufferingUpdateListener(engine.bufferingListener);
        mediaPlayer.setOnPreparedListener(engine.preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(engine.videoSizeListener);
        mediaPlayer.setLooping(looping);
        player = (P) engine;
        setMute(isMute);
        AspectRatioView view = new AspectRatioView(getContext());
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player == engine) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player == engine) mediaPlayer.setDisplay(null);
            }
        });
        view.setScaleType(screenScaleType);
        renderView = view;
        playerContainer.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            engine.waitingForFirstFrame = true;
            mediaPlayer.prepareAsync();
            setPlayState(1);
        } catch (Exception e) {
            onPlayError();
        }
    }

    public final VideoPlayerEngine engine() {
        return (VideoPlayerEngine) player;
    }

    public final boolean isInPlaybackState() {
        return player != null && playState != -1 && playState != 0 && playState != 1;
    }

    public void pause() {
        if (isPlaying()) {
            engine().mediaPlayer.pause();
            setPlayState(4);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !engine().mediaPlayer.isPlaying()) {
            engine().release();
            setPlayState(3);
        }
    }

    public void release() {
        if (player == null) return;
        engine().mediaPlayer.release();
        player = null;
        if (renderView != null) {
            playerContainer.removeView(renderView.getView());
            renderView = null;
        }
        currentPosition = 0;
        setPlayState(0);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && engine().mediaPlayer.isPlaying();
    }

    public long getDuration() {
        return isInPlaybackState() ? engine().mediaPlayer.getDuration() : 0;
    }

    public long getmCurrentPosition2() {
        return isInPlaybackState() ? engine().mediaPlayer.getCurrentPosition() : currentPosition;
    }

    public void seekTo(long position) {
        if (isInPlaybackState()) engine().mediaPlayer.seekTo((int) position);
    }

    public void setMute(boolean mute) {
        isMute = mute;
        if (player != null) {
            float volume = mute ? 0f : 1f;
            engine().mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) engine().mediaPlayer.setLooping(looping);
    }

    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
        if (renderView != null) renderView.setScaleType(screenScaleType);
    }

    public void setVideoController(BaseVideoController controller) {
        if (videoController != null) playerContainer.removeView(videoController);
        videoController = controller;
        if (controller != null) {
            controller.videoView = this;
            playerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoViewPlayerState(Releasable completionListener) {
        this.completionListener = completionListener;
    }

    public void setPlayerBackgroundColor(int color) {
        playerContainer.setBackgroundColor(color);
    }

    /**
     * The image covers the player until the video plays.
     */
    public void setPlayBackImage(int resId) {
        if (playBackImage == null) {
            playBackImage = new ImageView(getContext());
            playBackImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            playerContainer.addView(playBackImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        playBackImage.setImageResource(resId);
        playBackImage.setVisibility(playState == 3 ? GONE : VISIBLE);
    }

    public void onPlayError() {
        playerContainer.setKeepScreenOn(false);
        setPlayState(-1);
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setPlayState(6);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setPlayState(7);
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            setPlayState(3);
        }
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        playerContainer.setKeepScreenOn(playState == 3);
        if (playBackImage != null && playState == 3) playBackImage.setVisibility(GONE);
        if (videoController != null) videoController.setPlayState(playState);
        if (playState == 5 && completionListener != null) completionListener.onVolumeChanged();
    }
}
