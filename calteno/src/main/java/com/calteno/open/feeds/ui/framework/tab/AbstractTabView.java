/*
 * Abstract base for a tab view that keeps a channel id, a selected flag and a progress value, plus
 * an anti-aliased paint and pixel sizes for drawing tips. The constructor calls initial to load
 * the paint color and the tip padding and radius from resources. Subclasses supply how progress,
 * text and theme are shown, and select and unSelect only flip the flag without requesting a
 * redraw.
 */
package com.calteno.open.feeds.ui.framework.tab;

import android.content.Context;
import android.graphics.Paint;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ColorRes;
import unnamed.ResHelper;

public abstract class AbstractTabView extends FrameLayout {
    private static transient IpChange $ipChange;
    /**
     * Anti-aliased and colored from feeds_default_red_color in initial, this paint is shared with
     * subclasses for drawing tips.
     */
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private long mChannelId;

    /**
     * Public and never written in this class; subclasses set it through their own setProgress.
     */
    public float mProgress;
    public boolean mSelected;

    public int mTipsPadding;
    public int mTipsRadius;

    public AbstractTabView(final Context context) {
        super(context);
        initial();
    }

    public long getChannelId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39221")) {
            return (long) ipChange.ipc$dispatch("39221", new Object[]{this});
        }

        return mChannelId;
    }

    /**
     * Runs from the constructor, so a subclass override executes before that subclass's own field
     * initializers.
     */
    public void initial() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39230")) {
            ipChange.ipc$dispatch("39230", new Object[]{this});
            return;
        }

        mPaint.setColor(ResHelper.getColor(ColorRes.feeds_default_red_color));

        // The dp values are converted with ResHelper and truncated by the int cast, so a result of
        // 27.5 becomes 27.
        mTipsPadding = (int) ResHelper.dpToPx(10.0F);
        mTipsRadius = (int) ResHelper.dpToPx(3.0F);
    }

    public boolean isSelect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39239")) {
            return (boolean) ipChange.ipc$dispatch("39239", new Object[]{this});
        }

        return mSelected;
    }

    public void select() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39243")) {
            ipChange.ipc$dispatch("39243", new Object[]{this});
            return;
        }

        mSelected = true;
    }

    public void setChannelId(long channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39246")) {
            ipChange.ipc$dispatch("39246", new Object[]{this, channelId});
            return;
        }

        mChannelId = channelId;
    }

    public void unSelect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39253")) {
            ipChange.ipc$dispatch("39253", new Object[]{this});
            return;
        }

        mSelected = false;
    }

    public abstract void setProgress(final float progress);

    public abstract void setText(final CharSequence text);

    public abstract void configTheme();

}
