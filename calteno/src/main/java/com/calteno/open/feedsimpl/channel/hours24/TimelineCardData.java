/*
 * Timeline date item whose content is a ChannelFilterInfo for one time. The mode chooses the card
 * type stored as the index, which BaseTimelineDateCard.checkValid compares against each card's
 * type; any mode other than TOP gives the normal date card.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import com.calteno.open.feeds.model.api.bean.channellist.FilterLabel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.CardType;
import unnamed.ChannelFilterInfo;
import unnamed.FeedItemWrapper;

public class TimelineCardData extends FeedItemWrapper<ChannelFilterInfo> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int NORMAL = 0;
        int TOP = 1;
    }

    public TimelineCardData(long date, @Mode int mode) {
        super(new ChannelFilterInfo(date));
        setIndex(mode == Mode.TOP ?
                CardType.TIMELINE_TOP_DATE : CardType.TIMELINE_NORMAL_DATE);
    }

    public void setFilterLabels(List<FilterLabel> filterLabelList) {
        // Writes into the wrapped ChannelFilterInfo, so every holder of this content sees the new
        // labels.
        this.content.filterLabels = filterLabelList;
    }
}
