/*
 * Provides a full-screen bottom control bar that shows elapsed time, a seek bar and total
 * duration, and hides the inherited full-screen button. The constructor registers this object for
 * the player's position, availability, buffer and play-state callbacks, and addExtraControls
 * builds the three views that those callbacks then update. The seek bar works on a fixed 0–1000
 * scale: player times and buffer percentages are mapped onto it, and user drags are sent back to
 * the observer as numbered events carrying a fraction of that scale.
 */
package com.calteno.open.torch.video.adapter.bottombar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.ColorResources21;
import unnamed.DimenResources4;
import unnamed.EventKeys2;
import unnamed.LayoutIds;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.TimeUtils2;

public class FullScreenOnlyBottomBar extends AbstractBottomBar implements PlayerCallBack.PositionListener, PlayerCallBack.AvailableListener, PlayerCallBack.BufferChangedListener, PlayerCallBack.PlayStateChangedListener {

    public TextView currentTimeView;
    public TextView durationView;
    public SeekBar progressBar;
    public SeekBar.OnSeekBarChangeListener dragListener;

    public FullScreenOnlyBottomBar(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv);
        registerEventListener();
    }

    /**
     * 创建播放器层
     **/
    public static PlayerLayerBean createPlayerLayer(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        // The layer spans the full width, wraps its height and is pinned to the bottom of the
        // FrameLayout that hosts it.
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new FullScreenOnlyBottomBar(context, observer, videoEnv, videoView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }

    /**
     * 初始化拖动监听器
     **/
    public final void initDragListener() {
        // A new listener is built each time this runs; addExtraControls calls it just before
        // attaching the listener to the seek bar.
        dragListener = new SeekBar.OnSeekBarChangeListener() {

            //改变拖动之前的位置
            private int mStartDragProgress = 0;

            /**
             * @param seekBar
             *            拖动条
             * @param progress
             *            拖动位置
             * @param fromUser
             *            是否是用户拖动
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) { // 非用户行为不处理
                    return;
                }
                // Direction is measured against the progress captured when the touch began, not
                // the previous callback. For example, a drag starting at 500 that reaches 400
                // reports backward, even if it passed 600 on the way.
                boolean forward = true;
                if (progress < mStartDragProgress) { // 向后回溯
                    forward = false;
                }
                // Converts the 0–1000 scale to a fraction, so progress 250 becomes 0.25.
                float percent = progress / 1000f;
                RecyclableBundle bundle = RecyclableBundle.obtain()
                        .put(EventKeys2.KEY_SEEK_FORWARD, forward)
                        .put(EventKeys2.KEY_SEEK_PERCENT, percent);
                observer.handleEvent(10003, bundle, null);
                // The bundle goes back to its pool as soon as handleEvent returns, so the observer
                // must finish reading it within that call.
                bundle.recycle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartDragProgress = seekBar.getProgress();
                observer.handleEvent(10004, null, null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                observer.handleEvent(10005, null, null);
            }
        };
    }

    /**
     * 注册事件监听
     **/
    public final void registerEventListener() {
        // Runs from the constructor, before addExtraControls has created the views. The notify
        // methods below that use progressBar without a null check depend on the views existing by
        // the time they are called.
        PlayerStateUtil2.registerCallbacks(videoEnv, this);
    }

    @Override
    public void setupStateData(PlayerStateData<VisibilityState> stateData) {
        super.setupStateData(stateData);
    }

    @Override
    public void addExtraControls(LinearLayout linearLayout) {
        // 已播放时间
        currentTimeView = new TextView(context);
        float textSize = ResHelper.getDimen(DimenResources4.st_feeds_videoplayer_bottom_bar_time_size);
        currentTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        currentTimeView.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        currentTimeView.setGravity(Gravity.CENTER);
        // Both labels start at zero in the short, no-hours format until the first position update
        // arrives.
        currentTimeView.setText(TimeUtils2.formatDurationWithHours(0L, false));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(currentTimeView, layoutParams);

        // 进度条
        initDragListener(); // 初始化监听器
        progressBar = (SeekBar) LayoutInflater.from(context).inflate(LayoutIds.c_st_video_player_time_seekbar, null, false);
        progressBar.setMax(1000);
        progressBar.setProgress(0);
        progressBar.setId(PlayerViewId.BOOTOM_PROGRESS_BAR);
        // Dragging stays off until notifyAvailableChanged reports that the player supports it.
        progressBar.setEnabled(false);
        progressBar.setFocusable(true);
        progressBar.setClickable(true);
        progressBar.setThumbOffset(ResHelper.dpToPxInt(10.0F));
        progressBar.setOnSeekBarChangeListener(dragListener);
        int margin = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_seek_bar_margin_x);
        // A width of 0 with weight 1 lets the seek bar fill whatever space the two time labels
        // leave.
        layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.weight = 1;
        linearLayout.addView(progressBar, layoutParams);

        // 时长
        durationView = new TextView(context);
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        durationView.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        durationView.setGravity(Gravity.CENTER);
        durationView.setText(TimeUtils2.formatDurationWithHours(0L, false));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = ResHelper.dpToPxInt(16.0F);
        linearLayout.addView(durationView, layoutParams);

        // Allows children, such as the seek bar thumb with its 10dp offset, to draw outside their
        // own bounds.
        linearLayout.setClipChildren(false);
    }

    @Override
    public void notifyAvailableChanged(boolean supportSeek, boolean supportDrag) {
        progressBar.setEnabled(supportDrag);
    }

    @Override
    public void notifyBufferChanged(boolean immediately, boolean increase, int percentage) {
        // Maps a 0–100 buffer percentage to the 0–1000 scale, so 40 becomes 400. The secondary
        // progress is only set when the value actually changes.
        int value = (int) ((percentage / 100f) * 1000);
        if (value != progressBar.getSecondaryProgress()) {
            progressBar.setSecondaryProgress(value);
        }
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus prevStatus, PlayerStateData.PlayStatus nowStatus) {
        // 播放停止时取消拖动条上正在进行的触摸
        if (nowStatus == PlayerStateData.PlayStatus.Stopped
                && progressBar != null) {
            // A synthetic ACTION_CANCEL makes the SeekBar end any drag in progress, so a touch
            // that started before playback stopped does not keep seeking.
            MotionEvent cancelEvent = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
            progressBar.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
        }
    }

    @Override
    public void notifyPositionChanged(boolean supportSeek, boolean supportDrag, int duration, int position, boolean fromUser) {
        // When seeking is unsupported, the bar and both labels reset to zero and the incoming
        // times are ignored.
        if (!supportSeek) {
            progressBar.setProgress(0);
            currentTimeView.setText(TimeUtils2.formatDurationWithHours(0L, false));
            durationView.setText(TimeUtils2.formatDurationWithHours(0L, false));
            return;
        }
        // Without a positive duration there is no ratio to compute, so the views keep their last
        // values.
        if (duration <= 0) {
            return;
        }
        // Position 30000 with duration 120000 gives 0.25 × 1000 = 250.
        int value = (int) (((float) position / duration) * 1000);
        if (value != progressBar.getProgress()) {
            progressBar.setProgress(value);
        }
        // 超过一小时的视频显示小时位
        boolean lengthyVideo = duration > 3600000;
        currentTimeView.setText(TimeUtils2.formatDurationWithHours(position, lengthyVideo));
        durationView.setText(TimeUtils2.formatDurationWithHours(duration, lengthyVideo));
    }

    @Override
    public void onBarCreated(LinearLayout linearLayout) {
        super.onBarCreated(linearLayout);
        // This bar is only used in full screen, so the inherited full-screen toggle is removed
        // from the layout.
        if (fullScreenButton != null) {
            fullScreenButton.setVisibility(View.GONE);
        }
    }
}
