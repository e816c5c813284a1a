/*
 * Turns SeekBar drags into player events on the bottom bar's observers: touch start records the
 * progress and sends 10004, each user move sends 10003 with direction and fraction, and release
 * sends 10005.
 */
package com.calteno.open.torch.video.adapter.bottombar;

import android.widget.SeekBar;

import unnamed.PlayerBottomBar;
import unnamed.RecyclableBundle;
import unnamed.EventKeys2;

/**
 * 进度条监听器
 *
 */
public class ProgressBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Progress at drag start; direction is judged against it, not against the previous move.
     */
    private int mStartDragProgress = 0;
    public PlayerBottomBar bottomBar;

    public ProgressBarListener(PlayerBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress updates are skipped, so only user drags send seek events.
        if (!fromUser) {
            return;
        }
        // Starting at 400 and dragging to 380 gives isForward false and percent 0.38.
        boolean isForward = progress >= mStartDragProgress;
        float percent = progress / 1000f; // progress是千分比
        RecyclableBundle param = RecyclableBundle.obtain()
                .put(EventKeys2.KEY_SEEK_FORWARD, isForward)
                .put(EventKeys2.KEY_SEEK_PERCENT, percent);
        PlayerBottomBar.getPositionObserver(bottomBar).handleEvent(10003, param, null);
        // Recycled as soon as handleEvent returns, so an observer must not keep the bundle.
        param.recycle();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mStartDragProgress = seekBar.getProgress();
        PlayerBottomBar.getAvailableObserver(bottomBar).handleEvent(10004, null, null);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlayerBottomBar.getBufferChangedObserver(bottomBar).handleEvent(10005, null, null);
    }
}
