/*
 * A VideoFullAnchor that is also an IGrayScaleHost, so a GrayScaleHelper can apply gray scale to
 * it. The helper is created in the constructor and created again in onAttachedToWindow if it is
 * missing. The view attaches itself to the helper when added to a window and detaches when
 * removed, so these calls follow the view's window lifecycle.
 */
package com.calteno.open.torch.video.adapter.util;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.extra.widget.IGrayScaleHost;
import com.calteno.open.theme.extra.widget.helper.GrayScaleHelper;
import com.calteno.open.video.widget.VideoFullAnchor;

import unnamed.MediaProvider;

/**
 * 视频底层锚点，支持灰度的方式
 */
public class VideoFullAnchorSupportGray extends VideoFullAnchor implements IGrayScaleHost {
    private static transient IpChange $ipChange;
    private GrayScaleHelper mGrayScaleHelper;

    public VideoFullAnchorSupportGray(@NonNull Activity activity, MediaProvider mediaProvider) {
        super(activity, mediaProvider);
        if (mGrayScaleHelper == null) {
            mGrayScaleHelper = new GrayScaleHelper();
        }
    }

    @Override
    public View getView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44468")) {
            return (View) change.ipc$dispatch("44468", new Object[]{this});
        } else {
            // The anchor itself is the host view that the gray-scale helper works on.
            return this;
        }
    }

    @Override
    public GrayScaleHelper getGrayScaleHelper() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44467")) {
            return (GrayScaleHelper) change.ipc$dispatch("44467", new Object[]{this});
        } else {
            return mGrayScaleHelper;
        }
    }

    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44469")) {
            change.ipc$dispatch("44469", new Object[]{this});
        } else {
            // The superclass handles the attach first; then the helper is created if still null
            // and given this view as its host.
            super.onAttachedToWindow();
            if (mGrayScaleHelper == null) {
                mGrayScaleHelper = new GrayScaleHelper();
            }
            mGrayScaleHelper.attachHost(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44470")) {
            change.ipc$dispatch("44470", new Object[]{this});
        } else {
            // The superclass handles the detach first, then this view is removed as the helper's
            // host if a helper exists.
            super.onDetachedFromWindow();

            if (mGrayScaleHelper != null) {
                mGrayScaleHelper.detachHost(this);
            }
        }
    }
}
