/*
 * Image view that, once a positive ratio is set, replaces one side of its measured size with a
 * value derived from the other side. With the width baseline the height becomes width times ratio;
 * with the height baseline the width becomes height times ratio. The superclass measurement always
 * runs first, and the baseline side keeps whatever size it produced. setBaseLint and setRatio only
 * store their values, so the new shape appears on the next measure pass.
 */
package com.calteno.open.framework.ui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 带宽高比的ImageView
 */
public class RatioImageView extends AppCompatImageView {

    private static transient IpChange $ipChange;
    private
    @Baseline
    int mBaseline = Baseline.BASELINE_W; //按照哪条边对齐 (不设置则默认按照View的宽度对齐，高度则根据宽度按照比例设置)
    /**
     * Zero until setRatio is called; any value of zero or below leaves the superclass measurement
     * untouched.
     */
    private float mRatio; // 宽高比

    /**
     * Values for mBaseline; a value matching neither constant also leaves the measured size as the
     * superclass set it.
     */
    public @interface Baseline {
        // 基准高
        int BASELINE_H = 2;
        // 基准宽
        int BASELINE_W = 1;
    }

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the static hook reports support for this method's id, the whole call is handed to
        // it and the measurement below is skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42327")) {
            change.ipc$dispatch("42327", new Object[]{this, widthMeasureSpec, heightMeasureSpec});
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRatio <= 0)
            return;
        if (mBaseline == Baseline.BASELINE_W) {
            int width = getMeasuredWidth();
            // The cast truncates: width 301 with ratio 0.5 gives 150.5, stored as height 150.
            int height = (int) (width * mRatio);
            setMeasuredDimension(width, height);
        } else if (mBaseline == Baseline.BASELINE_H) {
            int height = getMeasuredHeight();
            int width = (int) (height * mRatio);
            setMeasuredDimension(width, height);
        }
    }

    /**
     * 设置对齐基准
     */
    public void setBaseLint(@Baseline int baseline) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42335")) {
            change.ipc$dispatch("42335", new Object[]{this, baseline});
            return;
        }
        this.mBaseline = baseline;
    }

    /**
     * 设置宽高比
     *
     * @param ratio 如现在按照View的宽度对齐后,期望View宽度:高度为2:3,则ratio = 2/3f
     */
    public void setRatio(float ratio) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42339")) {
            change.ipc$dispatch("42339", new Object[]{this, ratio});
            return;
        }
        this.mRatio = ratio;
    }
}
