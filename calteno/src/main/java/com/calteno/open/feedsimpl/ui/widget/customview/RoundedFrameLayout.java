/*
 * A FrameLayout whose child drawing is routed through a RoundedLayoutAgent that holds per-corner
 * radii and an enable flag. dispatchDraw either draws children directly when the agent says so, or
 * brackets the normal child drawing between the agent's saveLayer and dispatchDraw calls. Every
 * radius setter funnels into the four-corner overload, which hands the values to the agent.
 */
package com.calteno.open.feedsimpl.ui.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import com.calteno.open.feeddetailcomment.widget.RoundedLayoutAgent;

public class RoundedFrameLayout extends FrameLayout {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Created once per view during construction and shared by every method below.
     */
    private RoundedLayoutAgent mRoundedLayoutAgent = new RoundedLayoutAgent(this);

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51610")) {
            ipChange.ipc$dispatch("51610", new Object[]{this, canvas});
            return;
        }

        // Only children are clipped, because the view's own background is drawn in draw() before
        // this method runs. saveLayer and the agent's dispatchDraw must stay paired around the super call.
        if (mRoundedLayoutAgent.needReturn()) {
            super.dispatchDraw(canvas);
            return;
        }
        mRoundedLayoutAgent.saveLayer(canvas);
        super.dispatchDraw(canvas);
        mRoundedLayoutAgent.dispatchDraw(canvas);
    }

    /**
     * Delegates to the agent; the layout of the returned array is defined there.
     */
    public int[] getRadius() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51611")) {
            return (int[]) ipChange.ipc$dispatch("51611", new Object[]{this});
        }

        return mRoundedLayoutAgent.getRadius();
    }

    public void setRadius(float radius) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51613")) {
            ipChange.ipc$dispatch("51613", new Object[]{this, Float.valueOf(radius)});
            return;
        }

        // Rounds to the nearest int by adding 0.5 before truncation: 3.4 becomes 3, 3.6 becomes 4.
        setRadius((int) (radius + 0.5));
    }

    public void setRadius(int radiusLT, int radiusRT, int radiusRB, int radiusLB) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51614")) {
            ipChange.ipc$dispatch("51614", new Object[]{this, Integer.valueOf(radiusLT), Integer.valueOf(radiusRT), Integer.valueOf(radiusRB), Integer.valueOf(radiusLB)});
            return;
        }

        // The corners reach the agent in the order bottom-left, bottom-right, top-left, top-right,
        // not in this method's parameter order.
        mRoundedLayoutAgent.setRadius(radiusLB, radiusRB, radiusLT, radiusRT);
    }

    public void setRadius(int radius) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51612")) {
            ipChange.ipc$dispatch("51612", new Object[]{this, Integer.valueOf(radius)});
        } else {
            // Same radius for all four corners, through the four-corner overload.
            setRadius(radius, radius, radius, radius);
        }
    }

    public void setRadiusEnable(boolean enable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51615")) {
            ipChange.ipc$dispatch("51615", new Object[]{this, Boolean.valueOf(enable)});
            return;
        }

        mRoundedLayoutAgent.setRadiusEnable(enable);
    }
}
