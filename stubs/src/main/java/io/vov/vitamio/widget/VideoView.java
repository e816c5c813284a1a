/*
 * Stand-in for Vitamio's VideoView (io.vov.vitamio.widget, not served by any registry here): the native decoders
 * are not rebuilt; the video plays through the platform's android.media.MediaPlayer onto this view's surface,
 * reports through Vitamio's callbacks and drives the controller given to it. Layout modes and buffer sizes of
 * the native player are not used.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView implements MediaPlayerControl {
    private final MediaPlayer mToken = new MediaPlayer();
    private android.media.MediaPlayer mPlayer;
    private SurfaceHolder mHolder;
    private String mPath;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private int mBufferPercentage;
    private VideoController mController;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mHolder = holder;
                if (mPlayer != null) mPlayer.setDisplay(holder);
                else open();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mHolder = null;
                if (mPlayer != null) mPlayer.setDisplay(null);
            }
        });
    }

    public void setVideoPath(String path) {
        mPath = path;
        release();
        open();
    }

    private void open() {
        if (mPath == null || mHolder == null) return;
        mPlayer = new android.media.MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mController != null) {
                mController.setEnabled(true);
                mController.setOnLoadSucceed();
            }
            if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mToken);
            if (mStartWhenPrepared) start();
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mController != null) mController.hide();
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(mToken);
        });
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            mBufferPercentage = percent;
            if (mOnBufferingUpdateListener != null) mOnBufferingUpdateListener.onBufferingUpdate(mToken, percent);
        });
        mPlayer.setOnInfoListener((mp, what, extra) -> mOnInfoListener != null && mOnInfoListener.onInfo(mToken, what, extra));
        try {
            mPlayer.setDataSource(mPath);
            mPlayer.setDisplay(mHolder);
            mPlayer.setScreenOnWhilePlaying(true);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            android.util.Log.e("VideoView", "cannot open " + mPath, e);
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mStartWhenPrepared = false;
    }

    public void stopPlayback() {
        release();
        mPath = null;
    }

    public void setMediaController(VideoController controller) {
        if (mController != null) mController.hide();
        mController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
            controller.setEnabled(mPrepared);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setVideoLayout(int layout, float aspectRatio) {
        requestLayout();
    }

    public void setBufferSize(int bufferSize) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mController != null && mPrepared) {
            if (mController.isShowing()) mController.hide();
            else mController.show();
        }
        return true;
    }

    @Override
    public void start() {
        if (mPrepared) mPlayer.start();
        else mStartWhenPrepared = true;
    }

    @Override
    public void pause() {
        if (mPrepared && mPlayer.isPlaying()) mPlayer.pause();
        mStartWhenPrepared = false;
    }

    @Override
    public long getDuration() {
        return mPrepared ? mPlayer.getDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long pos) {
        if (mPrepared) mPlayer.seekTo((int) pos);
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public boolean canPause() {
        return mPrepared;
    }

    public int getVideoWidth() {
        return mPrepared ? mPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mPrepared ? mPlayer.getVideoHeight() : 0;
    }

    /** Width over height of the video; 0 until its size is known. */
    public float getVideoAspectRatio() {
        return getVideoHeight() == 0 ? 0 : (float) getVideoWidth() / getVideoHeight();
    }
}
