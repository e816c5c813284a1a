/*
 * Lays out a status text and a mark view side by side in one vertically centered horizontal row
 * inflated from a layout. Measurement is custom: the mark is sized first, and if mark plus text
 * would exceed the available width, the mark is remeasured narrower so the text keeps its full
 * width. Text size changes go to both children in pixels.
 */
package com.calteno.open.feedsimpl.channel.widget.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.markview.OpMarkView;

import unnamed.LayoutRes;
import unnamed.ResHelper;
import unnamed.ViewIds;
import unnamed.ViewStyleUtils;

public class VoteBottomStatusBar extends LinearLayout {
    private TextView mStatusDesc;
    private OpMarkView mOpMarkView;
    /**
     * Gap reserved after the mark, 4dp converted to pixels, counted as part of the mark's width.
     */
    private final int mOpMarkRightMargin = ResHelper.dpToPxInt(4.0F);


    public VoteBottomStatusBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        inflate(context, LayoutRes.vote_bottom_status_bar, this);
        mStatusDesc = findViewById(ViewIds.status_desc);
        mOpMarkView = findViewById(ViewIds.op_mark);
    }

    public OpMarkView getOpMarkView() {
        return mOpMarkView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先测量op标和状态描述，如果总宽度超出，缩小op标的width重新测量，确保状态描述可以完全显示出来
        int opMarkUsedWidth;
        measureChild(mOpMarkView, widthMeasureSpec, heightMeasureSpec);

        opMarkUsedWidth = mOpMarkView.getMeasuredWidth() + mOpMarkRightMargin;

        measureChild(mStatusDesc, widthMeasureSpec, heightMeasureSpec);
        // Adds half the text size as slack. Example: mark 100 px plus 4 margin is 104, text 200,
        // size 30 adds 15, total 319; with 300 available the excess is 19 and the mark is
        // remeasured at exactly 85.
        int totalTextWidth = opMarkUsedWidth + mStatusDesc.getMeasuredWidth() + (int)(mStatusDesc.getTextSize()/2);
        int totalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMoreThanMax = totalTextWidth - totalWidth;
        if (widthMoreThanMax > 0) {
            measureChild(mOpMarkView, View.MeasureSpec.makeMeasureSpec(opMarkUsedWidth - widthMoreThanMax, View.MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        int maxHeight = Math.max(mOpMarkView.getMeasuredHeight(), mStatusDesc.getMeasuredHeight());
        // Width is always the spec's size, whatever its mode; height fits the taller child.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), maxHeight);
    }

    public void setStatusDesc(CharSequence statusDesc) {
        mStatusDesc.setText(statusDesc);
    }

    public void setStatusTextColor(@ColorInt int textColor) {
        mStatusDesc.setTextColor(textColor);
    }

    public void setTextSize(int size) {
        ViewStyleUtils.setTextSizePx(mStatusDesc, size);
        mOpMarkView.setMarkTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
