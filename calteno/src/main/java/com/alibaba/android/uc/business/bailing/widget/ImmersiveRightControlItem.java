/*
 * Builds a vertical column with an icon above a single line of text, centered horizontally. The
 * constructor sets orientation and gravity, then init creates both children with sizes, color and
 * typeface read from resources. The setters then change the icon image, size and visibility, and
 * the text content, size, top margin and typeface, each by acting on the two stored child views.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.TypefaceProvider;
import unnamed.ResHelper;
import unnamed.ColorResources24;
import unnamed.DimenResIds5;

/**
 * 右侧control部分图标+文字
 */
public class ImmersiveRightControlItem extends LinearLayout {
    private static transient IpChange $ipChange;
    /**
     * Label under the icon, created in init with a default text of "0".
     */
    private TextView mTextView1;
    /**
     * Icon view, added first so it sits above the label.
     */
    private ImageView mIcon;

    public ImmersiveRightControlItem(Context context) {
        super(context);
        // Set before init so the children are stacked vertically as they are added.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this id, the dispatched handler runs instead and
        // neither child is created here.
        if (AndroidInstantRuntime.support(ipChange, "32748")) {
            ipChange.ipc$dispatch("32748", new Object[]{this});
        } else {
            mIcon = new ImageView(getContext());
            int iconViewSize = ResHelper.getDimenPixelSize(DimenResIds5.infoflow_common_dimen_30);
            LayoutParams iconLayoutParams = new LayoutParams(iconViewSize, iconViewSize);
            // Center gravity keeps the fixed-size square icon in the middle of the column.
            iconLayoutParams.gravity = Gravity.CENTER;
            addView(mIcon, iconLayoutParams);
            mTextView1 = new TextView(getContext());
            // Sizes here are raw pixels from resources, while setTextSizeDp later works in dp.
            mTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenPixelSize(DimenResIds5.infoflow_common_dimen_13));
            mTextView1.setTextColor(ResHelper.getColor(ColorResources24.common_white_75_color));
            mTextView1.setMaxLines(1);
            mTextView1.setText("0");
            mTextView1.setTypeface(TypefaceProvider.getTypeface());
            LayoutParams timeTVLayoutParam1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            timeTVLayoutParam1.gravity = Gravity.CENTER;
            // Sets the initial gap between icon and label, which setTextMarginTopDp can replace.
            timeTVLayoutParam1.topMargin = ResHelper.getDimenPixelSize(DimenResIds5.infoflow_common_dimen_3);
            addView(mTextView1, timeTVLayoutParam1);
        }
    }

    public CharSequence getText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32736")) {
            return (CharSequence) ipChange.ipc$dispatch("32736", new Object[]{this});
        }
        // Returns an empty string when the label was never created.
        return mTextView1 != null ? mTextView1.getText() : "";
    }

    public void setIcon(Drawable icon) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32761")) {
            ipChange.ipc$dispatch("32761", new Object[]{this, icon});
        } else if (mIcon != null) {
            mIcon.setImageDrawable(icon);
        }
    }

    public void setIconSizeDp(int widthDp, int heightDp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32773")) {
            ipChange.ipc$dispatch("32773", new Object[]{this, Integer.valueOf(widthDp), Integer.valueOf(heightDp)});
            return;
        }
        // The width and height are changed in place, then setLayoutParams re-applies them so a new
        // layout pass takes the change.
        mIcon.getLayoutParams().width = ResHelper.dpToPx(widthDp);
        mIcon.getLayoutParams().height = ResHelper.dpToPx(heightDp);
        mIcon.setLayoutParams(mIcon.getLayoutParams());
    }

    public void setText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32788")) {
            ipChange.ipc$dispatch("32788", new Object[]{this, text});
        } else if (mTextView1 != null) {
            mTextView1.setText(text);
        }
    }

    public void setTextMarginTopDp(int topMarginDp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32799")) {
            ipChange.ipc$dispatch("32799", new Object[]{this, Integer.valueOf(topMarginDp)});
            return;
        }
        ((MarginLayoutParams) mTextView1.getLayoutParams()).topMargin = ResHelper.dpToPx(topMarginDp);
        // The cast above holds because init adds the label with LinearLayout.LayoutParams, which
        // extend MarginLayoutParams. setLayoutParams re-applies them so the new margin is laid
        // out.
        mTextView1.setLayoutParams(mTextView1.getLayoutParams());
    }

    public void setTextSizeDp(int textSizeDp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32812")) {
            ipChange.ipc$dispatch("32812", new Object[]{this, Integer.valueOf(textSizeDp)});
        } else if (textSizeDp > 0) {
            mTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        }
    }

    public void setTypeface(@NonNull Typeface typeface) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32827")) {
            ipChange.ipc$dispatch("32827", new Object[]{this, typeface});
        } else {
            mTextView1.setTypeface(typeface);
        }
    }

    public void showIcon(boolean show) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32832")) {
            ipChange.ipc$dispatch("32832", new Object[]{this, Boolean.valueOf(show)});
        } else {
            // GONE removes the icon from layout, so the label moves up to the top of the column.
            mIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
