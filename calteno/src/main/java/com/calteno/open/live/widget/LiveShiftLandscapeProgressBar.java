/*
 * Landscape variant of the time-shift progress bar that reuses the parent's inflated layout and
 * listeners, then adjusts spacing for the wider screen. After the parent creates its views, the
 * overridden initView widens the seek bar's horizontal padding and shifts the seek bar and
 * back-to-live view with new margins.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ResourceUtils;

public class LiveShiftLandscapeProgressBar extends LiveShiftProgressBar {
    private static transient IpChange $ipChange;

    /**
     * All spacing values are in dp and are converted to pixels at use; the negative start margins
     * pull views toward the start edge past their natural position.
     */
    private static final int SEEK_BAR_MARGIN_START = -18;
    private static final int SEEK_BAR_PADDING_START = 26;
    private static final int SEEK_BAR_PADDING_END = 26;
    private static final int BACK_TO_LIVE_VIEW_MARGIN_START = -18;
    private static final int BACK_TO_LIVE_VIEW_MARGIN_END = 20;

    public LiveShiftLandscapeProgressBar(Context context) {
        super(context);
    }

    public LiveShiftLandscapeProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShiftLandscapeProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        if (AndroidInstantRuntime.support($ipChange, "50146")) {
            $ipChange.ipc$dispatch("50146", new Object[]{this});
            return;
        }
        // The parent call must come first because it inflates the layout and assigns mSeekBarView
        // and mBackToLiveView; before it both are still null and every adjustment below would be
        // skipped.
        super.initView();
        if (null != mSeekBarView) {
            mSeekBarView.setPadding(ResourceUtils.dpToPxInt(SEEK_BAR_PADDING_START), 0, ResourceUtils.dpToPxInt(SEEK_BAR_PADDING_END), 0);
            MarginLayoutParams layoutParams = (MarginLayoutParams) mSeekBarView.getLayoutParams();
            layoutParams.setMarginStart(ResourceUtils.dpToPxInt(SEEK_BAR_MARGIN_START));
        }
        if (null != mBackToLiveView) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) mBackToLiveView.getLayoutParams();
            layoutParams.setMarginStart(ResourceUtils.dpToPxInt(BACK_TO_LIVE_VIEW_MARGIN_START));
            layoutParams.setMarginEnd(ResourceUtils.dpToPxInt(BACK_TO_LIVE_VIEW_MARGIN_END));
        }
    }

}
