/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 */
package com.alibaba.poplayer.factory.view.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.poplayer.PopLayer;
import com.alibaba.poplayer.layermanager.PopRequest;
import com.alibaba.poplayer.track.module.OnePopModule;
import com.alibaba.poplayer.trigger.HuDongPopRequest;

/**
 * The view of one pop-up layer. PopLayer adds it over its activity (hidden until it displays) and calls
 * {@link #onViewUIAdded()}; closing it asks PopLayer to take it off again.
 */
public class PopLayerBaseView<InnerView, Request extends PopRequest> extends FrameLayout {
    protected Request mPopRequest;
    private boolean mClosed;
    private boolean mDisplaying;
    private int mPenetrateAlpha;

    public PopLayerBaseView(Context context) {
        super(context);
    }

    public void init(Context context, Request popRequest) {
        mPopRequest = popRequest;
    }

    public Request getPopRequest() {
        return mPopRequest;
    }

    public String getUUID() {
        return mPopRequest instanceof HuDongPopRequest ? ((HuDongPopRequest) mPopRequest).getConfigItem().uuid : null;
    }

    public void displayMe() {
        mDisplaying = true;
        setVisibility(VISIBLE);
    }

    /** Shown and not closed yet. */
    public boolean isDisplaying() {
        return mDisplaying && !mClosed;
    }

    /** Counts one more showing of this config. */
    public void increaseReadTimes() {
        PopLayer<?> popLayer = PopLayer.getReference();
        if (popLayer != null && mPopRequest instanceof HuDongPopRequest) {
            popLayer.increaseReadTimes(((HuDongPopRequest) mPopRequest).getConfigItem());
        }
    }

    public boolean isClosed() {
        return mClosed;
    }

    public void close(OnePopModule.OnePopLoseReasonCode reasonCode, String reason, String closeErrorMessage, String errorInfo) {
        if (mClosed) {
            return;
        }
        mClosed = true;
        if (mPopRequest instanceof HuDongPopRequest) {
            OnePopModule module = ((HuDongPopRequest) mPopRequest).getOnePopModule();
            module.loseReasonCode = reasonCode;
            module.loseReason = reason;
        }
        PopLayer<?> popLayer = PopLayer.getReference();
        if (popLayer != null && mPopRequest != null) {
            popLayer.finishRequest(mPopRequest, PopRequest.Status.REMOVED);
        }
    }

    public void onViewUIAdded() {
    }

    public void onViewUIRemoved() {
    }

    public void onActivityPaused() {
    }

    public void onActivityResumed() {
    }

    public void navToUrl(String url) {
    }

    public void destroyView() {
        removeAllViews();
    }

    public void destroy() {
    }

    public void setPenetrateAlpha(int alpha) {
        mPenetrateAlpha = alpha;
    }

    public int getPenetrateAlpha() {
        return mPenetrateAlpha;
    }

    public void showCloseButton(boolean show) {
    }

    public void setUseCacheMark(boolean useCacheMark) {
    }
}
