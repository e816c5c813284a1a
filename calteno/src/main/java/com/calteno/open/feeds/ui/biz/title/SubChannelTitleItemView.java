/*
 * Renders one selectable sub-channel label as a centered, padded text view whose text size, colors
 * and rounded background follow its checked state. The constructor sets only gravity and padding,
 * so configTheme must be called once to get any styling; after that, setChecked reapplies the
 * styling whenever the state actually flips.
 */
package com.calteno.open.feeds.ui.biz.title;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;

import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.AlphaRes;
import unnamed.ColorRes2;
import unnamed.DimenIds;
import unnamed.DrawableUtils;
import unnamed.FontLoader;
import unnamed.ResHelper;

@SuppressLint("AppCompatCustomView")
public class SubChannelTitleItemView extends TextView implements Checkable {

    /**
     * Selects which of the two looks configTheme applies; it starts false, so a new view is styled
     * as unchecked.
     */
    private boolean mChecked;

    public SubChannelTitleItemView(Context context) {
        super(context);

        setGravity(Gravity.CENTER);

        int leftRightPadding = ResHelper.getDimenAsInt(DimenIds.sub_channel_item_left_right_padding);
        int topBottomPadding = ResHelper.getDimenAsInt(DimenIds.sub_channel_item_top_bottom_padding);
        setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
    }

    private void notifyCheckStateChanged() {
        configTheme();
    }

    /**
     * Sets every style attribute from scratch on each call, so calling it repeatedly is harmless;
     * both branches use the same typeface and corner radius, and only the text color and
     * background fill differ.
     */
    public void configTheme() {
        setEnableChangeFontSize(true);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenIds.sub_channel_item_text_size));

        if (mChecked) {
            setTypeface(FontLoader.getTypeface());
            // The checked look is opaque white text on a rounded fill of the primary color.
            setTextColor(0xffffffff);
            setBackgroundDrawable(DrawableUtils.createCornerDrawable(ResHelper.getColor(ColorRes2.common_primary1_color),
                    ResHelper.getDimenAsInt(DimenIds.sub_channel_item_radius)));
        } else {
            setTypeface(FontLoader.getTypeface());
            setTextColor(ResHelper.getColorWithAlpha(AlphaRes.alpha_50, ColorRes2.feeds_default_gray_color));
            setBackgroundDrawable(DrawableUtils.createCornerDrawable(
                    ResHelper.getColorWithAlpha(AlphaRes.alpha_50, ColorRes2.feeds_default_gray10_color),
                    ResHelper.getDimenAsInt(DimenIds.sub_channel_item_radius)));
        }
    }

    //region Check-able

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Comparing before assigning means a repeated setChecked with the same value skips the
        // restyle, which matters when onSelectedTabChanged walks every tab.
        boolean checkedStateChanged = mChecked != checked;
        mChecked = checked;

        if (checkedStateChanged) {
            notifyCheckStateChanged();
        }
    }

    @Override
    public void toggle() {
    }

    //endregion
}
