/*
 * Callback receiving the filter labels currently chosen by the top date widget.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.FilterLabel;

import java.util.List;

public interface IOnFilterCheckChangedListener {
    void onFilterCheckChanged(@NonNull List<FilterLabel> filterLabels);
}
