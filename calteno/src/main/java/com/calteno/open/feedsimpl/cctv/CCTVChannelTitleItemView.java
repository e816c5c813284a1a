/*
 * Adjusts the shared channel title item for CCTV: the selected marker's right and top margins are
 * each half a dp less than the inherited ones, and a selected title uses a CCTV-specific size.
 */
package com.calteno.open.feedsimpl.cctv;

import android.content.Context;
import android.util.TypedValue;

import com.calteno.open.feedsimpl.channel.widget.title.CChannelTitleItemView;

import unnamed.DimenResIds;
import unnamed.ResHelper;

public class CCTVChannelTitleItemView extends CChannelTitleItemView {


    public CCTVChannelTitleItemView(Context context) {
        super(context);
    }

    @Override
    public void configTheme() {
        super.configTheme();
    }

    @Override
    public int getSelectedViewRightMargin(){
        return super.getSelectedViewRightMargin() - ResHelper.dpToPxInt(0.5f);
    }

    @Override
    public int getSelectedViewTopMargin(){
        return super.getSelectedViewTopMargin() - ResHelper.dpToPxInt(0.5f);
    }

    /**
     * Sizes are read as whole pixels and passed with COMPLEX_UNIT_PX, so no further scaling is
     * applied; unselected titles keep the shared normal size.
     */
    @Override
    public void setTextSize() {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelected ? ResHelper.getDimenAsInt(DimenResIds.cctv_channel_title_size_selected) : ResHelper.getDimenAsInt(DimenResIds.channel_title_size_normal));
    }
}
