/*
 * Tab item view that measures and caches the width of its title text, so the tab bar can total
 * these widths and hand back equal left and right margins through setSpaceWidth. The width is
 * remeasured after the theme step and whenever setText receives different text. Colors come from
 * fixed primary resources, the selected tab gets a bold typeface, and setProgress recolors the
 * title through getGradientColor. Every method except the constructor first forwards to $ipChange
 * when AndroidInstantRuntime.support reports a handler for its id.
 */
package com.calteno.open.president.feeds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleItemView;

import unnamed.ColorResources;
import unnamed.Dimen;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.TypefaceProvider;

@SuppressLint("ViewConstructor")
public class PresidentChannelTitleItemView extends ChannelTitleItemView {
    private static transient IpChange $ipChange;

    public static final int DIVIDER_WIDTH = 1;

    @NonNull
    private static final String TAG = PresidentChannelTitleItemView.class.getSimpleName();

    /**
     * Title text width in pixels, measured with the title's paint and truncated to an int. It is 0
     * when there is no title view.
     */
    private int mRawWith; // 文字的原始宽度

    public PresidentChannelTitleItemView(Context context, int position, int channelItemCount) {
        super(context);
    }

    /**
     * Replaces the parent's padding setup without calling the parent version, so no padding is set
     * here.
     */
    @Override
    public void configPadding() {
        if (AndroidInstantRuntime.support($ipChange, "26040")) {
            $ipChange.ipc$dispatch("26040", new Object[]{this});
            return;
        }
    }

    @Override
    public void configTheme() {
        if (AndroidInstantRuntime.support($ipChange, "26056")) {
            $ipChange.ipc$dispatch("26056", new Object[]{this});
            return;
        }
        // The width is measured after the parent's theme step, so it reflects the paint state that
        // step leaves behind.
        super.configTheme();

        // 设置文字的原始宽度
        calculateRawWidth();

    }

    private void calculateRawWidth() {
        if (AndroidInstantRuntime.support($ipChange, "26009")) {
            $ipChange.ipc$dispatch("26009", new Object[]{this});
            return;
        }
        mRawWith = mTitle != null ? (int) mTitle.getPaint().measureText(mTitle.getText().toString()) : 0;
    }

    public int getRawWith() {
        if (AndroidInstantRuntime.support($ipChange, "26063")) {
            return (Integer) $ipChange.ipc$dispatch("26063", new Object[]{this});
        }
        return mRawWith;
    }

    @Override
    @NonNull
    public FrameLayout.LayoutParams getTitleLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "26100")) {
            return (FrameLayout.LayoutParams) $ipChange.ipc$dispatch("26100", new Object[]{this});
        }
        // Wrap-content width with a fixed height dimension, centered vertically.
        // FrameLayout.LayoutParams extends MarginLayoutParams, so params of this type pass the
        // check in modifyRightAndLeftMargin.
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ResHelper.getDimenAsInt(Dimen.president_channel_title_height));
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        return titleParams;
    }

    /**
     * 设置修改渐变的进度
     */
    @Override
    public void setProgress(float progress) {
        if (AndroidInstantRuntime.support($ipChange, "26166")) {
            $ipChange.ipc$dispatch("26166", new Object[]{this, progress});
            return;
        }
        // The parent's setProgress is not called; the title color comes straight from the gradient
        // color for this progress, so mTitle must be non-null.
        this.mProgress = progress;
        int gradientColor = getGradientColor(mProgress);
        mTitle.setTextColor(gradientColor);
    }

    public void setSpaceWidth(int width) {
        if (AndroidInstantRuntime.support($ipChange, "26243")) {
            $ipChange.ipc$dispatch("26243", new Object[]{this, width});
            return;
        }
        // Both sides get the same width, as computed by the tab bar. mTitle is dereferenced
        // without a null check.
        Logger4.i(TAG, mTitle.getText() + "无左侧");
        modifyRightAndLeftMargin(mTitle, width, width);
    }

    private void modifyRightAndLeftMargin(@NonNull View view, int leftMargin, int rightMargin) {
        if (AndroidInstantRuntime.support($ipChange, "26120")) {
            $ipChange.ipc$dispatch("26120", new Object[]{this, view, leftMargin, rightMargin});
            return;
        }

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only margin-capable params are changed, and any other kind is ignored without notice.
        // setLayoutParams reapplies the params so that a new layout is requested.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = leftMargin;
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = rightMargin;

            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setTabTextColor(int selectPosition, int position) {
        if (AndroidInstantRuntime.support($ipChange, "26312")) {
            $ipChange.ipc$dispatch("26312", new Object[]{this, selectPosition, position});
            return;
        }
        // Both colors are reloaded from resources on every call, and the choice between them
        // follows mSelected.
        mUnselectedColor = ResHelper.getColor(ColorResources.xi_primary_60_color);
        mSelectedColor = ResHelper.getColor(ColorResources.xi_primary_color);

        if(mTitle != null) {
            if (mSelected) {
                mTitle.setTextColor(mSelectedColor);
            } else {
                mTitle.setTextColor(mUnselectedColor);
            }
        }
    }

    @Override
    public void setTabTextTypeFace(boolean selected) {
        if (AndroidInstantRuntime.support($ipChange, "26396")) {
            $ipChange.ipc$dispatch("26396", new Object[]{this, selected});
            return;
        }
        if (selected) {
            mTitle.setTypeface(TypefaceProvider.getBoldTypeface());
        } else {
            mTitle.setTypeface(TypefaceProvider.getTypeface());
        }
    }

    @Override
    public void setText(CharSequence text) {
        if (AndroidInstantRuntime.support($ipChange, "26435")) {
            $ipChange.ipc$dispatch("26435", new Object[]{this, text});
            return;
        }
        // The comparison must run before super.setText replaces the text. TextUtils.equals treats
        // two nulls as equal, so unchanged text skips the remeasure.
        boolean isTextChanged = TextUtils.equals(mTitle.getText(), text)
                ? false : true;
        super.setText(text);
        if (isTextChanged) {
            calculateRawWidth();
        }
    }

    @Override
    public void setTextSize() {
        if (AndroidInstantRuntime.support($ipChange, "26461")) {
            $ipChange.ipc$dispatch("26461", new Object[]{this});
            return;
        }
        // The dimension is applied with COMPLEX_UNIT_PX, so the pixel value is used as it is,
        // without being scaled again.
        int pxdimen = ResHelper.getDimenAsInt(Dimen.president_channel_title_text_size);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxdimen);
    }
}
