/*
 * Tab title view for the sub-channel bar. It gives the title a fixed height from a dimension
 * resource and colors it by selection state. Selected tabs get a bold typeface. Text size is held
 * at 15dp by reapplying it after each select and unSelect on the parent.
 */
package com.calteno.open.president.subpage.feeds;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.president.feeds.PresidentChannelTitleItemView;

import unnamed.ColorResources;
import unnamed.Dimen;
import unnamed.FontLoader;
import unnamed.ResHelper;

@Deprecated
public class PresidentSubChannelTitleItemView extends PresidentChannelTitleItemView {

    public PresidentSubChannelTitleItemView(@NonNull Context context, int position, int channelItemCount) {
        super(context, position, channelItemCount);
    }

    @NonNull
    @Override
    public FrameLayout.LayoutParams getTitleLayoutParams() {
        // Width wraps the text, height comes from president_sub_channel_title_height, and the
        // title is centered vertically.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ResHelper.getDimenAsInt(Dimen.president_sub_channel_title_height)
        );
        params.gravity = Gravity.CENTER_VERTICAL;
        return params;
    }

    @Override
    public void select() {
        super.select();
        // Reapplied after super.select so the size is 15dp in both states.
        setTextSize();
    }

    @Override
    public void setTabTextColor(int position, int count) {
        // position and count are ignored. Both colors are re-read on each call, mSelected picks
        // which one is applied, and a null mTitle is skipped.
        mUnselectedColor = ResHelper.getColor(ColorResources.xi_primary_60_color);
        mSelectedColor = ResHelper.getColor(ColorResources.xi_primary_color);
        if (mTitle != null) {
            if (mSelected) {
                mTitle.setTextColor(mSelectedColor);
            } else {
                mTitle.setTextColor(mUnselectedColor);
            }
        }
    }

    @Override
    public void setTabTextTypeFace(boolean isSelected) {
        Typeface typeface = isSelected ? FontLoader.getBoldTypeface() : FontLoader.getTypeface();
        // If the font loader returns null, the current typeface is kept.
        if (typeface != null) {
            mTitle.setTypeface(typeface);
        }
    }

    @Override
    public void setTextSize() {
        // DIP units are not scaled by the user's font size setting, unlike SP.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }

    @Override
    public void unSelect() {
        super.unSelect();
        setTextSize();
    }
}
