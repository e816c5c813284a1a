/*
 * Builds a channel tab bar whose tabs are AuthorChannelTitleItemView labels and whose selection
 * cursor is always drawn in the common_primary1_color theme color. It also narrows the left
 * padding to 2 dp and keeps the padding the superclass set on the other three sides.
 */
package com.calteno.open.subscribe.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.title.ChannelScrollableTabBar;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.feeds.ui.framework.tab.ScrollableTabBar;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import unnamed.ColorResIds2;
import unnamed.ResHelper;

public class AuthorChannelScrollableTabBar extends ChannelScrollableTabBar {
    private static transient IpChange $ipChange;

    public AuthorChannelScrollableTabBar(@NonNull Context context, List<ChannelItem> channels, IObserver titleObserver, @NonNull IChannelTitleViewFactory factory) {
        super(context, channels, titleObserver, factory);
        // Only the left side changes; top, right and bottom are read back from the superclass so
        // its values stay in force.
        setCustomPadding(ResHelper.dpToPxInt(2.0F), getCustomPaddingTop(), getCustomPaddingRight(), getCustomPaddingBottom());
    }

    @Override
    public AbstractTabView createTabView(ScrollableTabBar.TabData item, int position) {
        // When the runtime holds a replacement for this method id, the call is forwarded to it and
        // the local body is skipped; every method below follows this pattern.
        if (AndroidInstantRuntime.support($ipChange, "18163")) {
            return (AbstractTabView) $ipChange.ipc$dispatch("18163", new Object[]{this, item, position});
        }
        AbstractTabView view = null;
        // A null item gives back a null view instead of throwing.
        if (item != null) {
            view = new AuthorChannelTitleItemView(getContext());
            resetTabView(view, item, position);
            // The bar itself is the click listener, so a tap on any tab is handled by this bar.
            view.setOnClickListener(this);
            configTabView(view, position);
        }
        return view;
    }

    @Override
    public int getCursorColor() {
        if (AndroidInstantRuntime.support($ipChange, "18286")) {
            return (((Integer) $ipChange.ipc$dispatch("18286", new Object[]{this})).intValue());
        }

        // This is the same color AuthorChannelTitleItemView uses for selected text, so the cursor
        // matches the selected label.
        return ResHelper.getColor(ColorResIds2.common_primary1_color);
    }

}
