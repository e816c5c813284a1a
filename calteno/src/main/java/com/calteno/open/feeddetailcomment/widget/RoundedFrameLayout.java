/*
 * A FrameLayout whose children are drawn with rounded corners by a RoundedLayoutAgent created with
 * the layout. dispatchDraw either draws normally, or wraps the children's drawing in the agent's
 * offscreen layer, erases the corner areas and restores. The radius setters and the getter all
 * pass through to the agent, which stores the four values and invalidates this view so the new
 * corners get drawn.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 支持圆角的 FrameLayout
 */
public class RoundedFrameLayout extends FrameLayout {
    private static transient IpChange $ipChange;
    /**
     * Holds all radius state. It is created per instance with this layout as the view whose width
     * and height place the corners.
     */
    private RoundedLayoutAgent mRoundedLayoutAgent = new RoundedLayoutAgent(this);

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * When the agent reports that no rounding is needed (disabled, or every radius 0), the
     * children draw straight to the canvas with no layer cost. Otherwise the order matters:
     * saveLayer runs first so the children land in an offscreen layer, then the agent erases the
     * corners from that layer and restores, which merges the result.
     */
    @Override // android.view.ViewGroup
    public void dispatchDraw(Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28109")) {
            change.ipc$dispatch("28109", new Object[]{this, canvas});
        } else if (mRoundedLayoutAgent.needReturn()) {
            super.dispatchDraw(canvas);
        } else {
            mRoundedLayoutAgent.saveLayer(canvas);
            super.dispatchDraw(canvas);
            mRoundedLayoutAgent.dispatchDraw(canvas);
        }
    }

    public int[] getRadius() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28129")) {
            return (int[]) change.ipc$dispatch("28129", new Object[]{this});
        } else {
            return mRoundedLayoutAgent.getRadius();
        }
    }

    public void setRadius(int radius) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28163")) {
            change.ipc$dispatch("28163", new Object[]{this, Integer.valueOf(radius)});
        } else {
            setRadius(radius, radius, radius, radius);
        }
    }

    public void setRadiusEnable(boolean enable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28294")) {
            change.ipc$dispatch("28294", new Object[]{this, Boolean.valueOf(enable)});
        } else {
            mRoundedLayoutAgent.setRadiusEnable(enable);
        }
    }

    public RoundedFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Rounds half up to a whole pixel, so 7.4 gives 7 and 7.5 gives 8, then applies that radius to
     * all four corners.
     */
    public void setRadius(float radius) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28178")) {
            change.ipc$dispatch("28178", new Object[]{this, Float.valueOf(radius)});
        } else {
            setRadius((int) (radius + 0.5));
        }
    }

    public RoundedFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * The argument order is bottom-left, bottom-right, top-left, top-right, the same order
     * getRadius returns.
     */
    public void setRadius(int radiusBottomLeft, int radiusBottomRight, int radiusTopLeft, int radiusTopRight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28187")) {
            change.ipc$dispatch("28187", new Object[]{this, Integer.valueOf(radiusBottomLeft), Integer.valueOf(radiusBottomRight), Integer.valueOf(radiusTopLeft), Integer.valueOf(radiusTopRight)});
        } else {
            mRoundedLayoutAgent.setRadius(radiusBottomLeft, radiusBottomRight, radiusTopLeft, radiusTopRight);
        }
    }
}
