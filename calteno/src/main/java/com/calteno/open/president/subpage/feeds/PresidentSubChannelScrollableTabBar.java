/*
 * Deprecated sub-channel tab bar built on the president channel tab bar. It draws a cursor under
 * the current tab, uses 11dp side padding and 11dp minimum tab spacing, and fills itself with
 * PresidentSubChannelTitleItemView tabs. Tab clicks pass through a SafeClickListener to onClick,
 * which lets the parent handle the click and then posts a cursor move to the current tab.
 */
package com.calteno.open.president.subpage.feeds;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.feeds.ui.framework.tab.ITabViewFactory;
import com.calteno.open.feeds.ui.framework.tab.ScrollableTabBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.president.feeds.PresidentChannelScrollableTabBar;

import java.util.List;

import unnamed.ColorResources;
import unnamed.ResHelper;
import unnamed.SafeClickListener;

@Deprecated
public class PresidentSubChannelScrollableTabBar extends PresidentChannelScrollableTabBar {

    public PresidentSubChannelScrollableTabBar(@NonNull Context context, @Nullable List<ChannelItem> channelItemList,
                                               @Nullable IObserver onConfigureChange, @NonNull ITabViewFactory tabViewFactory) {
        super(context, channelItemList, onConfigureChange, tabViewFactory);
        // Turns cursor drawing on. Its color comes from getCursorColor, and its bottom padding is
        // zeroed below.
        setNeedDrawCursor(true);
        int horizontalSpacing = ResHelper.dpToPxInt(11.0F);
        setCustomPadding(horizontalSpacing, 0, horizontalSpacing, 0);
        mCursorBottomPadding = 0;
    }

    @Override
    public AbstractTabView createTabView(ScrollableTabBar.TabData data, int position) {
        // Null data yields a null view. Otherwise resetTabView fills the view before the click
        // listener and configTabView are applied.
        PresidentSubChannelTitleItemView view = null;
        if (data != null) {
            view = new PresidentSubChannelTitleItemView(getContext(), position, mChannelItemCount);
            resetTabView(view, data, position);
            view.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    PresidentSubChannelScrollableTabBar.this.onClick(view);
                }
            });
            configTabView(view, position);
        }
        return view;
    }

    /**
     * 指示器颜色
     */
    @ColorInt
    @Override
    public int getCursorColor() {
        return ResHelper.getColor(ColorResources.xi_primary_color);
    }

    @Override
    public int getTabViewMinSpace() {
        // Matches the 11dp side padding set in the constructor.
        return ResHelper.dpToPxInt(11.0F);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The cursor move is posted instead of run inline, so it runs on a later pass of the UI
        // message queue, after the parent's click handling has returned.
        post(new Runnable() {
            @Override
            public void run() {
                moveCursor2CurrentTab();
            }
        });
    }
}
