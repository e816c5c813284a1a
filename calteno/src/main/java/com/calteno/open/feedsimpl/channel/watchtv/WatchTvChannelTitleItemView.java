/*
 * Channel tab title item that draws its label at a fixed 20dp size and reports that it has no
 * selected view.
 */
package com.calteno.open.feedsimpl.channel.watchtv;

import android.content.Context;
import android.util.TypedValue;

import com.calteno.open.feedsimpl.channel.widget.title.CChannelTitleItemView;

import unnamed.ResourceUtils;

/**
 * 频道tag
 */
public class WatchTvChannelTitleItemView extends CChannelTitleItemView {
    public WatchTvChannelTitleItemView(Context context) {
        super(context);
    }

    /**
     * 固定字号 20dp
     */
    @Override
    public void setTextSize() {
        // The size is converted to pixels and applied with COMPLEX_UNIT_PX, so it stays 20dp and
        // is not scaled by the user's font-size setting the way an SP size would be.
        int textSize = ResourceUtils.dpToPxInt(20.0f);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public boolean hasSelectedView() {
        return false;
    }
}
