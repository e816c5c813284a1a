/*
 * Channel tab bar whose tabs are PresidentChannelTitleItemView instances with computed side
 * margins. The constructor, onDataChanged and onConfigurationChanged each end with
 * setTabviewSpace. That pass sums the cached text widths of the item children and spreads the
 * leftover width as equal left and right margins, falling back to a minimum margin when the text
 * is too wide. Every method except the constructor first forwards to $ipChange when
 * AndroidInstantRuntime.support reports a handler for its id, and then skips the rest of its body.
 */
package com.calteno.open.president.feeds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.title.ChannelScrollableTabBar;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.feeds.ui.framework.tab.ITabViewFactory;
import com.calteno.open.feeds.ui.framework.tab.ScrollableTabBar;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import unnamed.ColorResources;
import unnamed.Dimen;
import unnamed.CollectionUtils3;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.SafeClickListener;

@SuppressLint("ViewConstructor")
public class PresidentChannelScrollableTabBar extends ChannelScrollableTabBar {
    private static transient IpChange $ipChange;

    private static final String TAG = PresidentChannelScrollableTabBar.class.getSimpleName();

    /**
     * Holds 0 when the constructor list is null or empty, and is refreshed from the tab data list
     * in onDataChanged. It is handed to each new item view.
     */
    public int mChannelItemCount;

    public PresidentChannelScrollableTabBar(@NonNull Context context, List<ChannelItem> channelItems, IObserver iObserver, @NonNull ITabViewFactory tabFactory) {
        super(context, channelItems, iObserver, tabFactory);

        if (!CollectionUtils3.isCollectionEmpty(channelItems)) {
            mChannelItemCount = channelItems.size();
        }

        // Padding is zeroed before setTabviewSpace runs, because that pass subtracts the custom
        // left and right padding from the available width.
        setCursorWidthMode(0);
        setNeedDrawCursor(true);
        setCustomPadding(0, 0, 0, 0);
        setTabviewSpace();
    }

    private void setTabviewSpace() {
        if (AndroidInstantRuntime.support($ipChange, "25926")) {
            $ipChange.ipc$dispatch("25926", new Object[]{this});
            return;
        }
        // Available width is the resource width minus the custom padding. The divisor below counts
        // every child, not only item views.
        int maxcurrentwidth = DisplayUtils3.getResourcesWidth() - getCustomPaddingLeft() - getCustomPaddingRight();
        int minmargin = getTabViewMinSpace();
        int childviewcount = getChildCount();
        if (minmargin > 0 && childviewcount > 0) {

            int calulatetset = 0;
            for (int i = 0; i < childviewcount; i++) {
                View childview = getChildAt(i);
                if (childview instanceof PresidentChannelTitleItemView) {
                    int textwidth = ((PresidentChannelTitleItemView) childview).getRawWith();
                    Logger4.a(TAG, "rawWith "  + textwidth + " mesurewidth " + childview.getMeasuredWidth());
                    calulatetset += textwidth;
                }
            }

            // If no item child has any measured text, there is nothing to distribute, and the
            // current margins stay as they are.
            if (calulatetset <= 0) {
                return;
            }

            Logger4.a(TAG, "最大宽度 " + maxcurrentwidth + " 最小宽度为 " + minmargin + " 文字总长度是 " + calulatetset);

            int margin = 0;
            // Each tab has a left and a right margin, so 2 * count margins share the free space.
            // Example: with a width of 1080, 4 tabs, a text total of 400 and a minimum of 40, the
            // margins need 320 and the free space is 680, so each margin is 680 / 8 = 85. With a
            // text total of 900, the free space of 180 is below 320, so every margin is 40 and the
            // row grows to 1220. Integer division drops any remainder pixels.
            int mincwidth = minmargin * childviewcount * 2; // 最小的宽度
            int space = maxcurrentwidth - calulatetset;
            if (space >= mincwidth) { // 大于的情况下使用
                margin = space / (childviewcount * 2);
            } else { // 小于的情况下，使用最小宽度
                margin = minmargin;
            }

            Logger4.a(TAG, "计算出来的margin为 " + margin);

            // 把margin 给每个view
            for (int i = 0; i < childviewcount; i++) {
                View childview = getChildAt(i);
                if (childview instanceof PresidentChannelTitleItemView) {
                    ((PresidentChannelTitleItemView) childview).setSpaceWidth(margin);
                }
            }

        }

    }

    /**
     * Returns null when tabData is null. Otherwise the item is built, filled by resetTabView and
     * given a listener that forwards clicks to the bar's onClick. It is then passed to
     * configTabView.
     */
    @Override
    public AbstractTabView createTabView(ScrollableTabBar.TabData tabData, int position) {
        if (AndroidInstantRuntime.support($ipChange, "25616")) {
            return (AbstractTabView) $ipChange.ipc$dispatch("25616", new Object[]{this, tabData, position});
        }
        PresidentChannelTitleItemView tabItem = null;
        if (tabData != null) {
            tabItem = new PresidentChannelTitleItemView(getContext(), position, mChannelItemCount);
            resetTabView(tabItem, tabData, position);
            tabItem.setOnClickListener(new SafeClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onSafeClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "25524")) {
                        $ipChange.ipc$dispatch("25524", new Object[]{this, v});
                        return;
                    }
                    PresidentChannelScrollableTabBar.this.onClick(v);
                }
            });
            configTabView(tabItem, position);
        }
        return tabItem;
    }

    @Override
    public int getCursorColor() {
        if (AndroidInstantRuntime.support($ipChange, "25731")) {
            return (Integer) $ipChange.ipc$dispatch("25731", new Object[]{this});
        }
        return ResHelper.getColor(ColorResources.xi_primary_color);
    }

    /**
     * Fixed cursor width of 20 dp, converted to whole pixels.
     */
    @Override
    public int getCursorFixedWidth() {
        if (AndroidInstantRuntime.support($ipChange, "25792")) {
            return (Integer) $ipChange.ipc$dispatch("25792", new Object[]{this});
        }
        return ResHelper.dpToPxInt(20.0F);
    }

    /**
     * Minimum per-side margin used by setTabviewSpace, taken from the title text size dimension.
     * The method is public, so a subclass can change it.
     */
    public int getTabViewMinSpace() {
        if (AndroidInstantRuntime.support($ipChange, "25844")) {
            return (Integer) $ipChange.ipc$dispatch("25844", new Object[]{this});
        }
        return ResHelper.getDimenAsInt(Dimen.president_channel_title_text_size);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (AndroidInstantRuntime.support($ipChange, "25877")) {
            $ipChange.ipc$dispatch("25877", new Object[]{this, newConfig});
            return;
        }
        // The parent handles the change first, and spacing is then recomputed because the
        // available width is read again.
        super.onConfigurationChanged(newConfig);
        setTabviewSpace();
    }

    @Override
    public void onDataChanged() {
        if (AndroidInstantRuntime.support($ipChange, "25904")) {
            $ipChange.ipc$dispatch("25904", new Object[]{this});
            return;
        }
        super.onDataChanged();
        // The count stays unchanged when the tab data list is null. Spacing is redone after the
        // parent has applied the new data.
        if (getTabDataList() != null) {
            mChannelItemCount = getTabDataList().size();
        }
        setTabviewSpace();
    }
}
