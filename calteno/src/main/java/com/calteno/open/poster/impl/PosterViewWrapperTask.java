/*
 * Finishes a poster after it has been laid out, run as a Runnable against a shared
 * PosterViewState. run first checks through isPanelReady that the state, its poster view and the
 * dialog's view are present, reporting a missing view to the callback. Posters that are not
 * AbsPosterView1 then take the older path: layoutBottomView shifts the bottom view using measured
 * heights and returns the poster height, which placeBottomView uses to centre the poster or add a
 * spacer. Last, the capture view is stored in the state and onFinish is called.
 */
package com.calteno.open.poster.impl;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.poster.constant.PosterConstant;
import com.calteno.open.poster.widget.AbsPosterView;
import com.calteno.open.poster.widget.opt.AbsPosterView1;

import unnamed.AguaManagerImpl;
import unnamed.DimenUtils;
import unnamed.DisplayUtils3;
import unnamed.PosterHelper;
import unnamed.PosterViewState;
import unnamed.ResHelper;
import unnamed.TrackerLogger2;

/**
 * 海报的进一步处理，包括在海报中添加占位View
 */
public class PosterViewWrapperTask implements Runnable {
    private static transient IpChange $ipChange;

    public final PosterViewState state;
    /**
     * May be null; every call on it is guarded.
     */
    public final PosterViewWrapperCallback callback;

    public PosterViewWrapperTask(PosterViewState posterViewState, PosterViewWrapperCallback posterViewWrapperCallback) {
        this.state = posterViewState;
        this.callback = posterViewWrapperCallback;
    }

    /**
     * 返回true表示无法继续处理（状态、海报View或面板View缺失）
     */
    public final boolean isPanelReady() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1402")) {
            return ((Boolean) ipChange.ipc$dispatch("1402", new Object[]{this})).booleanValue();
        } else if (this.state == null) {
            // A null state returns true without calling the callback, so the caller hears nothing.
            return true;
        } else {
            if (this.state.posterView == null) {
                PosterViewWrapperCallback posterViewWrapperCallback = this.callback;
                if (posterViewWrapperCallback != null) {
                    posterViewWrapperCallback.onFailed("mPosterView is null");
                }
                return true;
            } else if (this.state.dialog == null || this.state.dialog.getView() == null) {
                PosterViewWrapperCallback posterViewWrapperCallback2 = this.callback;
                if (posterViewWrapperCallback2 != null) {
                    posterViewWrapperCallback2.onFailed("shareMenuPanel view  is null");
                }
                return true;
            } else {
                // false is the only result that lets run continue.
                return false;
            }
        }
    }

    @Deprecated
    public final int layoutBottomView(AbsPosterView absPosterView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1601")) {
            return ((Integer) ipChange.ipc$dispatch("1601", new Object[]{this, absPosterView})).intValue();
        }
        // Reads measured heights, so the values are meaningful only after the views have been
        // measured.
        ViewGroup bottomView = absPosterView.getBottomView();
        int measuredHeight = absPosterView.getMiddleContentView().getMeasuredHeight();
        int measuredHeight2 = bottomView.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
        int measuredHeight3 = absPosterView.getToBgView().getMeasuredHeight();
        // The offset is added to the existing top margin, so calling this twice shifts the view
        // twice.
        layoutParams.topMargin += computeBottomOffset(measuredHeight, measuredHeight2, ((FrameLayout.LayoutParams) absPosterView.getMiddleContentView().getLayoutParams()).topMargin, measuredHeight3);
        bottomView.setLayoutParams(layoutParams);
        // Poster height is the top background plus the bottom view plus its updated top margin;
        // the middle content's own height is not added.
        return measuredHeight3 + measuredHeight2 + layoutParams.topMargin;
    }

    @Deprecated
    public final void placeBottomView(AbsPosterView absPosterView, int posterHeight, int availableHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1741")) {
            ipChange.ipc$dispatch("1741", new Object[]{this, absPosterView, Integer.valueOf(posterHeight), Integer.valueOf(availableHeight)});
            return;
        }
        // The reserve comes from the poster_config entry retain_space, defaulting to the status
        // bar height, or to 8dp when that height is negative.
        int intValue = AguaManagerImpl.getInstance().getDictValue(PosterConstant.PosterWmNameSpace.POSTER_CONFIG, "retain_space", DisplayUtils3.getStatusBarHeight() < 0 ? ResHelper.dpToPxInt(8.0f) : DisplayUtils3.getStatusBarHeight()).intValue();
        // If the available height exceeds the poster height by more than the reserve, the poster
        // is centred by half the surplus. For example, posterHeight=1000, availableHeight=1300 and
        // reserve 60 give translationY 150. Otherwise a scaled 40dp spacer is appended.
        if (availableHeight <= posterHeight || availableHeight - posterHeight <= intValue) {
            absPosterView.getCurRootView().addView(PosterHelper.createSpace(absPosterView.getContext(), new LinearLayout.LayoutParams(0, (int) (ResHelper.dpToPxInt(40.0f) * DimenUtils.getScaleRatio()))));
        } else {
            absPosterView.getCurRootView().setTranslationY((availableHeight - posterHeight) / 2);
        }
    }

    public final int computeBottomOffset(int contentHeight, int bottomHeight, int contentTopMargin, int topBgHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1818")) {
            return ((Integer) ipChange.ipc$dispatch("1818", new Object[]{this, Integer.valueOf(contentHeight), Integer.valueOf(bottomHeight), Integer.valueOf(contentTopMargin), Integer.valueOf(topBgHeight)})).intValue();
        }
        int offset;
        // For example, top bg 400, bottom 200, margin 50 and content 420 give contentEnd=470 and
        // bottomMiddle=500, so the offset is -30 minus a scaled 8dp.
        int bottomEnd = topBgHeight + bottomHeight;
        int contentEnd = contentTopMargin + contentHeight;
        if (contentEnd > bottomEnd) {
            // Content running past the bottom view's end pushes the bottom view down by the
            // overflow plus a scaled 115dp; contentEnd 600 and bottomEnd 500 give 100 plus that
            // amount.
            offset = (int) ((contentEnd - bottomEnd) + (ResHelper.dpToPxInt(115.0f) * DimenUtils.getScaleRatio()));
        } else if (contentEnd < topBgHeight) {
            // Content ending above the top background pulls the bottom view up by half its height
            // plus a scaled 25dp.
            offset = (int) (-(Math.abs(bottomHeight / 2) + (ResHelper.dpToPxInt(25.0f) * DimenUtils.getScaleRatio())));
        } else {
            int bottomMiddle = (bottomHeight / 2) + topBgHeight;
            int abs = Math.abs(bottomMiddle - contentEnd);
            if (contentEnd < bottomMiddle) {
                offset = (int) ((-abs) - (ResHelper.dpToPxInt(8.0f) * DimenUtils.getScaleRatio()));
            } else if (contentEnd <= bottomMiddle || contentEnd >= bottomEnd) {
                offset = 0;
            } else {
                // Content ending in the lower half moves the bottom view down by the gap minus a
                // scaled 8dp; contentEnd 550 against bottomMiddle 500 gives 50 less that amount.
                offset = (int) ((abs - (ResHelper.dpToPxInt(8.0f) * DimenUtils.getScaleRatio())));
            }
        }
        return offset;
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1957")) {
            ipChange.ipc$dispatch("1957", new Object[]{this});
            return;
        } else if (!isPanelReady()) {
            AbsPosterView absPosterView = this.state.posterView;
            if (!(absPosterView instanceof AbsPosterView1)) {
                TrackerLogger2.info("poster", "poster").message("分享海报使用旧逻辑").log();
                // Available height is the dialog view's measured height less posterIndex and the
                // status bar height, taken as 0 when negative. layoutBottomView runs first because
                // its returned height is an argument.
                placeBottomView(absPosterView, layoutBottomView(absPosterView), (this.state.dialog.getView().getMeasuredHeight() - this.state.posterIndex) - Math.max(DisplayUtils3.getStatusBarHeight(), 0));
            }
            // Set for both poster kinds, after any repositioning above.
            this.state.coverView = absPosterView.getCaptureView();
            PosterViewWrapperCallback posterViewWrapperCallback = this.callback;
            if (posterViewWrapperCallback != null) {
                posterViewWrapperCallback.onFinish();
            }
        }
    }


    /**
     * Each run calls at most one of these: onFailed when the poster view or dialog view is
     * missing, onFinish on success.
     */
    public interface PosterViewWrapperCallback {
        void onFailed(String str);

        void onFinish();
    }
}
