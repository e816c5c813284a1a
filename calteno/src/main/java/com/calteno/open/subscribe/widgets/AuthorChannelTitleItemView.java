/*
 * Draws one channel tab label with a fixed look that the parent tab bar switches through select
 * and unSelect. Padding is 14 dp on each side, with vertical padding from dimension resources. The
 * typeface is bold when selected and regular otherwise. Text colors always come from two theme
 * colors, whatever colors the caller passes in.
 */
package com.calteno.open.subscribe.widgets;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleItemView;

import unnamed.ColorResIds2;
import unnamed.DimenIds;
import unnamed.FontLoader;
import unnamed.ResHelper;

public class AuthorChannelTitleItemView extends ChannelTitleItemView {
    private static transient IpChange $ipChange;

    public AuthorChannelTitleItemView(Context context) {
        super(context);
    }

    @Override
    public void configPadding() {
        if (AndroidInstantRuntime.support($ipChange, "18331")) {
            $ipChange.ipc$dispatch("18331", new Object[]{this});
        } else {
            // Left and right use the same value, so the title sits centered in its tab.
            int hPadding = ResHelper.dpToPxInt(14.0F);
            int paddingTop = ResHelper.getDimenAsInt(DimenIds.st_infoflow_channel_tab_padding_top);
            int paddingBottom = ResHelper.getDimenAsInt(DimenIds.st_infoflow_channel_tab_padding_bottom);
            setPadding(hPadding, paddingTop, hPadding, paddingBottom);
        }
    }

    @Override
    public void select() {
        if (AndroidInstantRuntime.support($ipChange, "18377")) {
            $ipChange.ipc$dispatch("18377", new Object[]{this});
        } else {
            // The base selection logic runs first, and then the inherited mTitle text view is
            // switched to the bold typeface.
            super.select();
            mTitle.setTypeface(FontLoader.getBoldTypeface());
        }
    }

    @Override
    public void setTabTextColor(int normalTextColor, int selectedTextColor) {
        if (AndroidInstantRuntime.support($ipChange, "18568")) {
            $ipChange.ipc$dispatch("18568", new Object[]{this, normalTextColor, selectedTextColor});
        } else {
            // The passed colors are ignored in favour of fixed theme colors
            super.setTabTextColor(ResHelper.getColor(ColorResIds2.common_level3_color), ResHelper.getColor(ColorResIds2.common_primary1_color));
        }
    }

    @Override
    public void unSelect() {
        if (AndroidInstantRuntime.support($ipChange, "18629")) {
            $ipChange.ipc$dispatch("18629", new Object[]{this});
        } else {
            super.unSelect();
            // Puts back the regular typeface so a tab that loses selection is no longer bold.
            mTitle.setTypeface(FontLoader.getTypeface());
        }
    }
}
