/*
 * Extends the channel tab bar so that a slide between two tabs can run without its move and select
 * effects, and so that tab clicks can be handed to an optional interceptor first. The two effect
 * overrides share ignoreCurrentSlideEffect. It reads the superclass's mLeftTabIndex and
 * mRightTabIndex together with the current show list. When FeedCardUtils.isPresidentGuideSwitch
 * reports that the left and right tabs form that switch, both effects are skipped.
 */
package com.calteno.open.feedsimpl.channel.widget.title;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.title.ChannelScrollableTabBar;
import com.calteno.open.feeds.ui.framework.tab.ITabViewFactory;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.FeedCardUtils;

public class CChannelScrollableTabBar extends ChannelScrollableTabBar {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's key, each method passes
     * its arguments to ipc$dispatch and does not run its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Null means every click goes straight to the superclass handling.
     */
    private IChannelTitleTabClickInterceptor mChannelTitleTabClickInterceptor;

    public CChannelScrollableTabBar(@NonNull Context context, List<ChannelItem> channelList,
                                    IObserver observer, @NonNull ITabViewFactory factory) {
        super(context, channelList, observer, factory);
    }

    /**
     * Returns false for an empty show list or when either index is out of range, so the effects
     * run as usual. Both indices are validated before channelList.get, which keeps that call from
     * throwing.
     */
    private boolean ignoreCurrentSlideEffect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49950")) {
            return ((Boolean) ipChange.ipc$dispatch("49950", new Object[]{this})).booleanValue();
        }
        List<ChannelItem> channelList = getShowList();
        if (CollectionUtils3.isCollectionEmpty(channelList)) {
            return false;
        }
        if (!isValidTabIndex(this.mLeftTabIndex) || !isValidTabIndex(this.mRightTabIndex)) {
            return false;
        }
        return FeedCardUtils
                .isPresidentGuideSwitch(this.mLeftTabIndex, channelList.get(this.mLeftTabIndex),
                        this.mRightTabIndex, channelList.get(this.mRightTabIndex));
    }

    /**
     * When ignoreCurrentSlideEffect is true, this does nothing, so no move effect is drawn for
     * that slide.
     */
    @Override
    public void applyTabMoveEffect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49947")) {
            ipChange.ipc$dispatch("49947", new Object[]{this});
        } else if (ignoreCurrentSlideEffect()) {
        } else {
            super.applyTabMoveEffect();
        }
    }

    /**
     * Uses the same check as applyTabMoveEffect, so the move and select effects are skipped or run
     * together.
     */
    @Override
    public void applyTabSelectEffect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49949")) {
            ipChange.ipc$dispatch("49949", new Object[]{this});
        } else if (ignoreCurrentSlideEffect()) {
        } else {
            super.applyTabSelectEffect();
        }
    }

    /**
     * If the interceptor returns true, super.onTabClicked is not called and only
     * setSelectedTabIndex(of) runs. With no interceptor, or one that returns false, the superclass
     * handles the click unchanged.
     */
    @Override
    public void onTabClicked(int index, int of) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49952")) {
            ipChange.ipc$dispatch("49952", new Object[]{this, Integer.valueOf(index), Integer.valueOf(of)});
        } else if (this.mChannelTitleTabClickInterceptor == null || !this.mChannelTitleTabClickInterceptor
                .onTabClicked(index, of)) {
            super.onTabClicked(index, of);
        } else {
            setSelectedTabIndex(of);
        }
    }

    /**
     * Replaces any earlier interceptor; passing null restores the default click handling.
     */
    public void setChannelTitleTabClickInterceptor(
            IChannelTitleTabClickInterceptor interceptor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49955")) {
            ipChange.ipc$dispatch("49955", new Object[]{this, interceptor});
            return;
        }
        this.mChannelTitleTabClickInterceptor = interceptor;
    }
}
