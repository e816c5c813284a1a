/*
 * Compound view for a live stream with a time-shift window: a seek bar spans from the shift start
 * to the current live time, a text view shows the position as a duration, and a back-to-live
 * control jumps to the live edge. The host pushes times through onUpdater and switches modes with
 * setPlayback, while user drags and clicks are reported back through OnShiftProgressBarListener.
 * mInSeeking links the two directions by freezing host updates during a drag, and mIsSettingUpMax
 * keeps max changes from reaching the listener as progress events.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.CommentResIds;
import unnamed.LiveLayouts;
import unnamed.TimeUtils;

public class LiveShiftProgressBar extends LinearLayout {
    private static transient IpChange $ipChange;

    private static final int SECOND_IN_MILLIS = 1000;

    @Nullable
    private OnShiftProgressBarListener mListener;
    /**
     * True from touch start until touch stop is fully handled; while true, onUpdater ignores host
     * updates so they cannot move the thumb under the user's finger.
     */
    private boolean mInSeeking = false;

    /**
     * Chooses where onUpdater places the thumb (current playback time versus live edge) and
     * whether the back-to-live view is shown.
     */
    private boolean mIsPlayback = false;
    /**
     * Each of these four times holds the values from the last onUpdater call that was not skipped
     * during seeking.
     */
    private long mCurrentTime;
    private long mCurrentLiveTime;
    private long mShiftStartTime;
    private long mShiftEndTime;
    @Nullable
    public TextView mCurrentTimeView;
    @Nullable
    public SeekBar mSeekBarView;
    @Nullable
    public View mBackToLiveView;
    // Suppresses listener progress callbacks while the max is being changed
    private boolean mIsSettingUpMax = false;

    public LiveShiftProgressBar(Context context) {
        super(context);
        initView();
    }

    /**
     * Moves the thumb to the end of the range and re-syncs the back-to-live view from mIsPlayback;
     * it does not change mIsPlayback itself, so leaving playback mode depends on setPlayback.
     */
    private void OnBackToLive() {
        if (AndroidInstantRuntime.support($ipChange, "50156")) {
            $ipChange.ipc$dispatch("50156", new Object[]{this});
            return;
        }
        if (null != mSeekBarView) {
            mSeekBarView.setProgress(mSeekBarView.getMax());
        }
        setBackToLiveVisibility(mIsPlayback ? View.VISIBLE : View.GONE);
    }

    private void setBackToLiveVisibility(int visibility) {
        if (AndroidInstantRuntime.support($ipChange, "50168")) {
            $ipChange.ipc$dispatch("50168", new Object[]{this, visibility});
            return;
        }
        // Visibility is only written when it differs, so repeated calls from each onUpdater tick
        // do not touch the view.
        if (null != mBackToLiveView && mBackToLiveView.getVisibility() != visibility) {
            mBackToLiveView.setVisibility(visibility);
        }
    }

    private void setInternalListener() {
        if (AndroidInstantRuntime.support($ipChange, "50169")) {
            $ipChange.ipc$dispatch("50169", new Object[]{this});
            return;
        }
        if (null != mSeekBarView) {
            mSeekBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // The anonymous listener has its own static dispatch field, separate from the
                // outer class's one.
                private static transient IpChange $ipChange;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (AndroidInstantRuntime.support($ipChange, "50149")) {
                        $ipChange.ipc$dispatch("50149", new Object[]{this, seekBar, progress, fromUser});
                        return;
                    }
                    // The time label follows every progress change, including ones made by setMax,
                    // even when the listener is not told.
                    updateCurrentTimeView(progress);

                    if (null != mListener && !mIsSettingUpMax) {
                        mListener.onProgressChanged(LiveShiftProgressBar.this, progress, fromUser);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (AndroidInstantRuntime.support($ipChange, "50151")) {
                        $ipChange.ipc$dispatch("50151", new Object[]{this, seekBar});
                        return;
                    }
                    mInSeeking = true;
                    if (null != mListener) {
                        mListener.onStartTrackingTouch(LiveShiftProgressBar.this);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (AndroidInstantRuntime.support($ipChange, "50152")) {
                        $ipChange.ipc$dispatch("50152", new Object[]{this, seekBar});
                        return;
                    }
                    // A drag released at the maximum counts as returning to live. For example,
                    // with max 600 a release at 600 snaps to the live edge, while a release at 599
                    // is left as a seek.
                    if (!(seekBar.getProgress() < seekBar.getMax())) {
                        OnBackToLive();
                    }
                    // The listener runs before mInSeeking is cleared, so onUpdater calls made from
                    // inside the callback are still ignored.
                    if (null != mListener) {
                        mListener.onStopTrackingTouch(LiveShiftProgressBar.this);
                    }
                    mInSeeking = false;
                }
            });
        }
        if (null != mBackToLiveView) {
            // In the lambda, this is the enclosing progress bar, so the outer dispatch field is
            // used and the bar itself is passed to onBackToLive.
            mBackToLiveView.setOnClickListener((view) -> {
                if (AndroidInstantRuntime.support($ipChange, "50165")) {
                    $ipChange.ipc$dispatch("50165", new Object[]{this, view});
                    return;
                }
                OnBackToLive();
                if (null != mListener) {
                    mListener.onBackToLive(this);
                }
            });
        }
    }

    /**
     * Progress is read as whole seconds and turned into milliseconds for formatting; for example,
     * progress 3725 is formatted from 3,725,000 ms.
     */
    private void updateCurrentTimeView(int progress) {
        if (AndroidInstantRuntime.support($ipChange, "50174")) {
            $ipChange.ipc$dispatch("50174", new Object[]{this, progress});
            return;
        }
        if (null != mCurrentTimeView) {
            mCurrentTimeView.setText(
                    TimeUtils.formatDurationWithHours(progress * SECOND_IN_MILLIS,
                            true)
            );
        }
    }

    public long getCurrentLiveTime() {
        if (AndroidInstantRuntime.support($ipChange, "50157")) {
            return ((Long) $ipChange.ipc$dispatch("50157", new Object[]{this})).longValue();
        }
        return mCurrentLiveTime;
    }

    public long getCurrentTime() {
        if (AndroidInstantRuntime.support($ipChange, "50158")) {
            return ((Long) $ipChange.ipc$dispatch("50158", new Object[]{this})).longValue();
        }
        return mCurrentTime;
    }

    /**
     * Returns 0 instead of failing when the layout provided no seek bar; getProgress below does
     * the same.
     */
    public int getMax() {
        if (AndroidInstantRuntime.support($ipChange, "50159")) {
            return ((Integer) $ipChange.ipc$dispatch("50159", new Object[]{this})).intValue();
        }
        return (null != mSeekBarView ? mSeekBarView.getMax() : 0);
    }

    public int getProgress() {
        if (AndroidInstantRuntime.support($ipChange, "50160")) {
            return ((Integer) $ipChange.ipc$dispatch("50160", new Object[]{this})).intValue();
        }
        return (null != mSeekBarView ? mSeekBarView.getProgress() : 0);
    }

    public long getShiftEndTime() {
        if (AndroidInstantRuntime.support($ipChange, "50161")) {
            return ((Long) $ipChange.ipc$dispatch("50161", new Object[]{this})).longValue();
        }
        return mShiftEndTime;
    }

    public long getShiftStartTime() {
        if (AndroidInstantRuntime.support($ipChange, "50162")) {
            return ((Long) $ipChange.ipc$dispatch("50162", new Object[]{this})).longValue();
        }
        return mShiftStartTime;
    }


    /**
     * Called from every constructor, so an override runs during construction. Overrides must call
     * super because this method inflates the layout and assigns the views they use.
     */
    @CallSuper
    public void initView() {
        if (AndroidInstantRuntime.support($ipChange, "50163")) {
            $ipChange.ipc$dispatch("50163", new Object[]{this});
            return;
        }
        // The layout is attached directly to this LinearLayout, so the lookups below search its
        // own children.
        LayoutInflater.from(getContext()).inflate(LiveLayouts.live_shitf_play_progress_bar, this, true);
        mCurrentTimeView = findViewById(CommentResIds.tv_current_time);
        mSeekBarView = findViewById(CommentResIds.sb_play_progress_bar);
        mBackToLiveView = findViewById(CommentResIds.ll_back_to_live);
        setInternalListener();
        // The bar starts in live mode with the back-to-live view hidden and the label reading
        // zero.
        setBackToLiveVisibility(View.GONE);
        updateCurrentTimeView(0);
    }

    public boolean isPlayback() {
        if (AndroidInstantRuntime.support($ipChange, "50164")) {
            return ((Boolean) $ipChange.ipc$dispatch("50164", new Object[]{this})).booleanValue();
        }
        return mIsPlayback;
    }

    public LiveShiftProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveShiftProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Rebuilds the seek range from the supplied times, using the shift start as zero. For example,
     * start 1000, live 1600 and current 1300 give max 600 with progress 300 in playback mode or
     * 600 in live mode. Differences are narrowed to int.
     */
    public void onUpdater(long currentLiveTime, long currentTime, long shiftStartTime, long shiftEndTime) {
        if (AndroidInstantRuntime.support($ipChange, "50166")) {
            $ipChange.ipc$dispatch("50166", new Object[]{this, currentLiveTime, currentTime, shiftStartTime, shiftEndTime});
            return;
        }
        if (mInSeeking) {
            return;
        }
        mCurrentLiveTime = currentLiveTime;
        mCurrentTime = currentTime;
        mShiftStartTime = shiftStartTime;
        mShiftEndTime = shiftEndTime;
        SeekBar seekBar = mSeekBarView;
        if (null != seekBar) {
            int max = (int) (mCurrentLiveTime - mShiftStartTime);
            // Setting the max goes through setMax so any progress clamp it causes updates the
            // label but is not reported to the listener.
            setMax(max);
            if (mIsPlayback) {
                seekBar.setProgress((int) (mCurrentTime - mShiftStartTime));
            } else {
                seekBar.setProgress((int) (mCurrentLiveTime - mShiftStartTime));
            }
        }
        // Re-applying visibility on each update keeps the back-to-live view in step with
        // mIsPlayback even if it was changed elsewhere.
        setBackToLiveVisibility(mIsPlayback ? View.VISIBLE : View.GONE);
    }

    /**
     * Both flags are cleared before the update, because a set mInSeeking would make onUpdater
     * return without changes. The all-zero update leaves max 0 and progress 0.
     */
    public void reset() {
        if (AndroidInstantRuntime.support($ipChange, "50167")) {
            $ipChange.ipc$dispatch("50167", new Object[]{this});
            return;
        }
        mInSeeking = false;
        mIsPlayback = false;
        onUpdater(0, 0, 0, 0);
    }

    public void setListener(@Nullable OnShiftProgressBarListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "50170")) {
            $ipChange.ipc$dispatch("50170", new Object[]{this, listener});
            return;
        }
        this.mListener = listener;
    }

    /**
     * SeekBar.setMax can clamp the current progress and fire onProgressChanged; the flag is raised
     * around the call so that callback skips the listener.
     */
    public void setMax(int max) {
        if (AndroidInstantRuntime.support($ipChange, "50171")) {
            $ipChange.ipc$dispatch("50171", new Object[]{this, max});
            return;
        }
        if (null != mSeekBarView) {
            mIsSettingUpMax = true;
            mSeekBarView.setMax(max);
            mIsSettingUpMax = false;
        }
    }

    /**
     * Changing the mode alone does not move the thumb; the new mode takes effect on the next
     * onUpdater call.
     */
    public void setPlayback(boolean playback) {
        if (AndroidInstantRuntime.support($ipChange, "50172")) {
            $ipChange.ipc$dispatch("50172", new Object[]{this, playback});
            return;
        }
        mIsPlayback = playback;
        setBackToLiveVisibility(playback ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike a drag, this change reaches the listener's onProgressChanged with fromUser set to
     * false.
     */
    public void setProgress(int progress) {
        if (AndroidInstantRuntime.support($ipChange, "50173")) {
            $ipChange.ipc$dispatch("50173", new Object[]{this, progress});
            return;
        }
        if (null != mSeekBarView) {
            mSeekBarView.setProgress(progress);
        }
    }

    /**
     * onStartTrackingTouch and onStopTrackingTouch enclose each drag, onProgressChanged reports
     * every position change except those caused by setMax, and onBackToLive fires only for clicks
     * on the back-to-live view, not when a drag ends at the maximum.
     */
    public interface OnShiftProgressBarListener {
        void onBackToLive(LiveShiftProgressBar lspb);

        void onProgressChanged(LiveShiftProgressBar lspb, int progress, boolean fromUser);

        void onStartTrackingTouch(LiveShiftProgressBar lspb);

        void onStopTrackingTouch(LiveShiftProgressBar lspb);
    }
}
