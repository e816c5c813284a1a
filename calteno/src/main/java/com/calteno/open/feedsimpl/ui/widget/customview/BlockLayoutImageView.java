/*
 * An ImageView that can swallow the layout requests caused by setting its image or background.
 * While a new drawable is being handed to the parent class, a flag is raised, and requestLayout
 * returns early if blocking is enabled and the view already has a nonzero size; otherwise layout
 * proceeds normally.
 */
package com.calteno.open.feedsimpl.ui.widget.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class BlockLayoutImageView extends ImageView {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * True only for the span of a setImageDrawable or setBackgroundDrawable call on the parent
     * class.
     */
    private boolean mBlock;
    private boolean mEnable;

    public BlockLayoutImageView(Context context, boolean enable) {
        super(context);

        mEnable = enable;
    }

    @Override
    public void requestLayout() {
        IpChange ipChange = $ipChange;
        // When a replacement is registered for this id, the call is forwarded with this and the
        // arguments, and the body below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "51605")) {
            ipChange.ipc$dispatch("51605", new Object[]{this});
            return;
        }

        // A view still at zero width or height is never blocked, so the first layout after a
        // drawable arrives still happens.
        if (mEnable && mBlock && getWidth() > 0 && getHeight() > 0) {
            return;
        }
        super.requestLayout();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51606")) {
            ipChange.ipc$dispatch("51606", new Object[]{this, background});
            return;
        }

        mBlock = true;
        super.setBackgroundDrawable(background);
        mBlock = false;
    }

    public void setEnableBlock(boolean enable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51607")) {
            ipChange.ipc$dispatch("51607", new Object[]{this, enable});
            return;
        }

        // Read on each requestLayout, so toggling takes effect from the next request.
        mEnable = enable;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51608")) {
            ipChange.ipc$dispatch("51608", new Object[]{this, drawable});
            return;
        }

        mBlock = true;
        super.setImageDrawable(drawable);
        mBlock = false;
    }
}
