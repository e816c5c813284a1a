/*
 * Extends the tab view factory with three creators: the top channel title view, the sub-channel
 * title view and the sub-channel item views. Each creator must return a non-null view.
 */
package com.calteno.open.feeds.ui.biz.title;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.framework.tab.ITabViewFactory;
import com.calteno.open.foundation.utils.event.IObserver;

public interface IChannelTitleViewFactory extends ITabViewFactory {
    @NonNull
    SubChannelTitleItemView createSubTitleItemView(@NonNull Context context);
    @NonNull
    SubChannelTitleView createSubTitleView(@NonNull Context context, IObserver observer);
    @NonNull
    ChannelTitleView createTitleView(@NonNull Context context, IObserver observer);
}
