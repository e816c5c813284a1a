package com.dalvofen.comm.player.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dalvofen.comm.player.player.VideoView;

/**
 * The controller layer laid over the ads' VideoView: it inflates its layout, receives each play
 * state, and once started hands the playing position to updateProgress every second until the
 * video stops playing.
 */
public abstract class BaseVideoController extends FrameLayout {
    public VideoView videoView;
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView == null || !videoView.isPlaying()) return;
            updateProgress(videoView.getDuration(), videoView.getmCurrentPosition2());
            postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    public abstract int getLayoutId();

    public void setPlayState(int playState) {
        if (playState != 3 && playState != 7) removeCallbacks(progressTask);
    }

    public void updateProgress(long duration, long position) {
    }

    public void startProgress() {
        removeCallbacks(progressTask);
        post(progressTask);
    }
}
