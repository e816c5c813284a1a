/*
 * Stand-in for the UtoVR player SDK's UVMediaPlayer (com.utovr.player, not served by any registry here): the VR
 * renderer is not rebuilt. The video plays flat through the platform player onto the Surface it is given; the
 * gyro and dual-screen switches are kept. States reported: 3 buffering, 4 ready, 5 ended.
 */
package com.utovr.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

public class UVMediaPlayer {
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    private MediaPlayer player;
    private UVEventListener listener;
    private UVInfoListener infoListener;
    private boolean gyroEnabled;
    private boolean dualScreenEnabled;
    private int bufferedPercent;

    public UVMediaPlayer(Context context, ViewGroup playView) {
    }

    public void setToolbar(ViewGroup toolbar, View left, View right) {
    }

    public void initPlayer() {
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            if (infoListener != null) infoListener.onLoadCompleted();
            mp.start();
            state(STATE_READY);
        });
        player.setOnCompletionListener(mp -> state(STATE_ENDED));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) state(STATE_BUFFERING);
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) state(STATE_READY);
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (listener != null) listener.onVideoSizeChanged(width, height);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) listener.onError(new IllegalStateException("play error " + what), what);
            return true;
        });
    }

    private void state(int state) {
        if (listener != null) listener.onStateChanged(state);
    }

    public boolean isInited() {
        return player != null;
    }

    public void setListener(UVEventListener listener) {
        this.listener = listener;
    }

    public void setInfoListener(UVInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setSource(UVMediaType type, String path) {
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (infoListener != null) infoListener.onLoadStarted();
        player.prepareAsync();
    }

    public void play() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekTo(long position) {
        player.seekTo((int) position);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    public void setGyroEnabled(boolean gyroEnabled) {
        this.gyroEnabled = gyroEnabled;
    }

    public boolean isGyroEnabled() {
        return gyroEnabled;
    }

    public void setDualScreenEnabled(boolean dualScreenEnabled) {
        this.dualScreenEnabled = dualScreenEnabled;
    }

    public boolean isDualScreenEnabled() {
        return dualScreenEnabled;
    }
}
