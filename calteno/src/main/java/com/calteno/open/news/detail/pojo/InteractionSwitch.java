/*
 * Derives which detail-page interactions (comment, favorite, share, more) are enabled from a
 * FeedsDetail.
 */
package com.calteno.open.news.detail.pojo;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.model.FeedsDetail;

public class InteractionSwitch {
    public boolean cmtEnabled;
    public boolean favEnable;
    public boolean shareEnable;
    public boolean moreEnable;

    /**
     * Every flag stays false when detail is null or onOff is not 1; with onOff 1, shareEnable
     * false and favEnable true gives moreEnable true.
     */
    public InteractionSwitch(@Nullable FeedsDetail detail) {
        if (detail != null) {
            if (detail.onOff == 1) {
                cmtEnabled = detail.isEnableReadComment();
                favEnable = detail.favEnable;
                shareEnable = detail.shareEnable;
                moreEnable = detail.shareEnable || detail.favEnable;
            }
        }
    }

    /**
     * Leaves all four switches false.
     */
    public InteractionSwitch() {
    }
}
