/*
 * Builds a video player bottom bar in code as one horizontal row: play button, current-time label,
 * a seek bar that takes the remaining width, total-time label, and full-screen button. Both
 * buttons end in onClick, which picks a callback on the optional MyOnClickListener by view id. The
 * host pushes playback state in through setPlayStatus, setDuration, setProcessTime, setProgress
 * and setSecondaryProgress, and reset returns labels, progress and icon to their zero state. Seek
 * progress runs from 0 to MAX_PROCESS, and the seek bar stays disabled until setEnabled(true) is
 * called on this view.
 */
package com.calteno.open.torch.video.adapter.bottombar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;

import unnamed.DrawableIds13;
import unnamed.DimenResources4;
import unnamed.ColorResources21;
import unnamed.LayoutIds;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.TimeUtils2;

/**
 * 播放器Bottom外观 和 事件
 */
public class BasicPlayerBottomBarView extends LinearLayout implements View.OnClickListener {

    /**
     * Last status applied to the play icon; setPlayStatus compares against it so the image is only
     * set on a change.
     */
    private PlayerStateData.PlayStatus mCurrentPlayStatus;
    private TextView mCurrentTime;
    private TextView mTotalTime;
    private SeekBar mSeekBar;
    private ImageView mPlayButton;
    private ImageView mFullScreenButton;
    /**
     * When null, button clicks are dropped silently.
     */
    @Nullable
    private MyOnClickListener mClickListener;


    /**
     * Seek bar scale, so callers must express progress on it; for example, half of the video is
     * progress 500.
     */
    private static final int MAX_PROCESS = 1000;    //最大进度值

    /**
     * 播放和全屏点击事件
     */
    public interface MyOnClickListener {
        void onPlayClick();

        void onFullScreenClick();
    }

    /**
     * Every constructor runs initView after super, so all child views exist before any public
     * setter can be called.
     */
    public BasicPlayerBottomBarView(Context context) {
        super(context);
        this.initView(context);
    }

    public BasicPlayerBottomBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public BasicPlayerBottomBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * 布局 初始化
     */
    private void initView(final Context context) {
        int marginMax = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_bar_margin_x);
        // Inner row that fills this view; buttons and middle views are added to it, not directly
        // to this view.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout bottomBarLayout = new LinearLayout(context);
        bottomBarLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(bottomBarLayout, lp);

        //播放按钮
        mPlayButton = new ImageView(context);
        mPlayButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPlayButton.setId(PlayerViewId.VIDEO_BOTTOM_BAR_PLAY_BTN);
        mPlayButton.setImageResource(DrawableIds13.icon_c_play);
        mPlayButton.setOnClickListener(this);
        int playButtonSize = ResHelper.getDimenAsInt(DimenResources4.infoflow_common_dimen_48);
        LinearLayout.LayoutParams playLp = new LinearLayout.LayoutParams(playButtonSize, playButtonSize);
        playLp.gravity = Gravity.CENTER_VERTICAL;
        // The touch target is the larger dimension and the icon is the smaller one; for example,
        // 48 px and 24 px give 12 px padding per side, so the icon stays centred at its own size.
        int playBtnPadding = (playButtonSize - ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_bar_btn_size)) / 2;
        mPlayButton.setPadding(playBtnPadding, playBtnPadding, playBtnPadding, playBtnPadding);
        // Subtracting the padding keeps the visible icon edge marginMax from its neighbours; for
        // example, a 16 px margin with 12 px padding leaves 4 px of layout margin.
        playLp.leftMargin = playLp.rightMargin = marginMax - playBtnPadding;
        bottomBarLayout.addView(mPlayButton, playLp);

        //中间Layout
        this.addMiddleInnerView(context, bottomBarLayout);

        //全屏按钮
        mFullScreenButton = new ImageView(context);
        mFullScreenButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mFullScreenButton.setId(PlayerViewId.VIDEO_BOTTOM_BAR_FULLSCREEN_BTN);
        mFullScreenButton.setImageResource(DrawableIds13.icon_c_full_screen);
        // Unlike the play button, which registers this view directly, this one goes through a
        // SafeClickListener wrapper before reaching the same id dispatch in onClick.
        mFullScreenButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                BasicPlayerBottomBarView.this.onClick(v);
            }
        });
        mFullScreenButton.setPadding(playBtnPadding, playBtnPadding, playBtnPadding, playBtnPadding);
        // A fresh params object, so later margin changes on one button cannot affect the other.
        playLp = new LinearLayout.LayoutParams(playButtonSize, playButtonSize);
        playLp.gravity = Gravity.CENTER_VERTICAL;
        playLp.leftMargin = playLp.rightMargin = marginMax - playBtnPadding;
        bottomBarLayout.addView(mFullScreenButton, playLp);
    }

    /**
     * 添加中间的ProgressBar和时间等
     */
    public void addMiddleInnerView(final Context context, LinearLayout container) {
        //当前时间
        mCurrentTime = new TextView(context);
        float textSize = ResHelper.getDimen(DimenResources4.st_feeds_videoplayer_bottom_bar_time_size);
        mCurrentTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mCurrentTime.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        mCurrentTime.setGravity(Gravity.CENTER);
        // Starts at zero in the same format reset writes.
        mCurrentTime.setText(TimeUtils2.formatDurationWithHours(0, false));
        LinearLayout.LayoutParams currentTimeLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        currentTimeLp.gravity = Gravity.CENTER_VERTICAL;
        container.addView(mCurrentTime, currentTimeLp);

        //进度条SeekBar
        mSeekBar = (SeekBar) LayoutInflater.from(context).inflate(LayoutIds.c_st_video_player_time_seekbar, null, false);
        mSeekBar.setProgressDrawable(ResHelper.getDrawable(DrawableIds13.st_video_player_progress_drawable));
        mSeekBar.setThumb(ResHelper.getDrawable(DrawableIds13.st_video_player_progress_thumb));
        // setSplitTrack exists only from API 21; false draws the track continuously under the
        // thumb instead of leaving a gap around it.
        if (Build.VERSION.SDK_INT >= 21) {
            mSeekBar.setSplitTrack(false);
        }
        mSeekBar.setMax(MAX_PROCESS);
        mSeekBar.setProgress(0);
        mSeekBar.setId(PlayerViewId.BOOTOM_PROGRESS_BAR);
        // Disabled at start; the setEnabled override is the path that turns it on.
        mSeekBar.setEnabled(false);
        mSeekBar.setFocusable(true);
        mSeekBar.setClickable(true);
        // Thumb offset converted from 10 dp to pixels for the current screen density.
        mSeekBar.setThumbOffset(ResHelper.dpToPxInt(10.0F));
        int paddingMax = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_seek_bar_margin_x);
        // Zero width with weight 1 gives the seek bar all horizontal space left after the
        // fixed-size buttons and wrap-content labels.
        LinearLayout.LayoutParams seekBarLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        seekBarLp.gravity = Gravity.CENTER_VERTICAL;
        seekBarLp.leftMargin = seekBarLp.rightMargin = paddingMax;
        seekBarLp.weight = 1;
        container.addView(mSeekBar, seekBarLp);

        //总时间
        mTotalTime = new TextView(context);
        mTotalTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTotalTime.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        mTotalTime.setGravity(Gravity.CENTER);
        mTotalTime.setText(TimeUtils2.formatDurationWithHours(0, false));
        LinearLayout.LayoutParams totalTimeLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        totalTimeLp.gravity = Gravity.CENTER_VERTICAL;
        container.addView(mTotalTime, totalTimeLp);
        // Lets children draw past their bounds, such as the thumb at either end of the seek bar.
        container.setClipChildren(false);
    }

    /**
     * Get the max value for seekBar
     */
    public int getMax() {
        // Returns -1 when no seek bar has been created.
        if (mSeekBar != null) {
            return mSeekBar.getMax();
        }
        return -1;
    }

    @Nullable
    public ImageView getPlayButton() {
        return mPlayButton;
    }

    /**
     * Get the process value for seekBar
     */
    public int getProgress() {
        // Returns -1 when no seek bar has been created, matching getMax.
        if (mSeekBar != null) {
            return mSeekBar.getProgress();
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // Ids come from initView; a click from any other view id is ignored.
        int id = v.getId();
        if (id == PlayerViewId.VIDEO_BOTTOM_BAR_PLAY_BTN) {
            if (mClickListener != null) {
                mClickListener.onPlayClick();
            }
        } else if (id == PlayerViewId.VIDEO_BOTTOM_BAR_FULLSCREEN_BTN) {
            if (mClickListener != null) {
                mClickListener.onFullScreenClick();
            }
        }
    }

    /**
     * 重置控制器
     */
    public void reset() {
        // Unknown means the next setPlayStatus with any other status redraws the icon.
        mCurrentPlayStatus = PlayStatus.Unknown;
        if (mPlayButton != null) {
            mPlayButton.setImageResource(DrawableIds13.icon_c_play);
        }
        // The three views are reset together; if any of them is missing, none of progress or
        // labels are touched.
        if (mSeekBar != null && mCurrentTime != null && mTotalTime != null) {
            mSeekBar.setProgress(0);
            mSeekBar.setSecondaryProgress(0);
            mCurrentTime.setText(TimeUtils2.formatDurationWithHours(0, false));
            mTotalTime.setText(TimeUtils2.formatDurationWithHours(0, false));
        }
    }

    public void setCurrentTimeVisibility(int visibility) {
        if (mCurrentTime != null) {
            mCurrentTime.setVisibility(visibility);
        }
    }

    /**
     * Set duration for bottom bar
     *
     * @param duration duration in milliseconds
     */
    public void setDuration(long duration) {
        if (mTotalTime != null) {
            // 3600000 ms is one hour; the hour-style format is chosen only for longer durations,
            // so exactly 3600000 uses the short form.
            mTotalTime.setText(TimeUtils2.formatDurationWithHours(duration, duration > 3600000L));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state on to the seek bar, which starts disabled.
        super.setEnabled(enabled);
        if (mSeekBar != null) {
            mSeekBar.setEnabled(enabled);
        }
    }

    public void setFullScreenBtnVisibility(int visibility) {
        // Work happens only on a real change, so the margin below is not recomputed needlessly.
        if (mFullScreenButton != null && mFullScreenButton.getVisibility() != visibility) {
            mFullScreenButton.setVisibility(visibility);

            if (mTotalTime.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                // With the button gone, the total-time label takes the bar margin so it does not
                // touch the edge; while the button is shown, its own margin gives the spacing.
                int right = visibility == GONE ? ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_bar_margin_x) : 0;
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTotalTime.getLayoutParams();
                mlp.rightMargin = right;
            }
        }
    }


    /**
     * Pass null to stop click callbacks.
     */
    public void setMyOnClickListener(@Nullable MyOnClickListener listener) {
        mClickListener = listener;
    }


    /**
     * Replaces any earlier seek listener on the seek bar.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        if (mSeekBar != null) {
            mSeekBar.setOnSeekBarChangeListener(listener);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setOnSeekBarOnTouchListener(View.OnTouchListener listener) {
        if (mSeekBar != null) {
            mSeekBar.setOnTouchListener(listener);
        }
    }

    public void setPlayBtnVisibility(int visibility) {
        if (mPlayButton != null && mPlayButton.getVisibility() != visibility) {
            mPlayButton.setVisibility(visibility);
            // Mirrors setFullScreenBtnVisibility on the start side: the current-time label gets
            // the bar margin only while the play button is gone.
            if (mCurrentTime.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                int right = visibility == GONE ? ResHelper.getDimenAsInt
                        (DimenResources4.st_feeds_videoplayer_bottom_bar_margin_x) : 0;
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)
                        mCurrentTime.getLayoutParams();
                mlp.setMarginStart(right);
            }
        }
    }

    /**
     * Playing shows the pause icon; every other status shows the play icon.
     */
    public void setPlayStatus(@NonNull PlayStatus status) {
        if (mCurrentPlayStatus != status) {
            if (mPlayButton != null) {
                mPlayButton.setImageResource(status == PlayStatus.Playing ? DrawableIds13.icon_c_pause : DrawableIds13.icon_c_play);
            }
        }
        mCurrentPlayStatus = status;
    }


    /**
     * update current time of bottom bar
     */
    public void setProcessTime(int currentPosition, long duration) {
        if (mCurrentTime != null) {
            // The hour format follows the total duration, not the position, so both labels use one
            // style; for example, five minutes into a two-hour video the current time still uses
            // the hour form.
            mCurrentTime.setText(TimeUtils2.formatDurationWithHours(currentPosition, duration > 3600000L));
        }
    }

    /**
     * Set the progress of seekBar
     *
     * @param progress new progress value
     */
    public void setProgress(int progress) {
        if (mSeekBar != null) {
            // Only changes the seek bar when the value differs, skipping redundant updates.
            if (progress != mSeekBar.getProgress()) {
                mSeekBar.setProgress(progress);
            }
        }
    }

    /**
     * Set second progress for seekBar
     *
     * @param progress new secondary progress value
     */
    public void setSecondaryProgress(int progress) {
        // Same change check as setProgress, applied to the secondary track.
        if (progress != mSeekBar.getSecondaryProgress()) {
            mSeekBar.setSecondaryProgress(progress);
        }
    }


    /**
     * Visibility setters pass the value straight to the child when it exists.
     */
    public void setSeekBarVisibility(int visibility) {
        if (mSeekBar != null) {
            mSeekBar.setVisibility(visibility);
        }
    }

    public void setTotalTimeVisibility(int visibility) {
        if (mTotalTime != null) {
            mTotalTime.setVisibility(visibility);
        }
    }
}
