/*
 * Pager item factory that offers a single kind of item: every position maps to view type 0, the
 * type count is 1, and each created item is a new ChannelPagerItemView. Each method first hands
 * the call to ipc$dispatch when AndroidInstantRuntime supports the $ipChange hook.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.pager.ChannelPagerItemView;
import com.calteno.open.feeds.ui.biz.pager.IChannelPagerFactory;
import com.calteno.open.foundation.utils.event.IObserver;

public class ChannelPagerItemFactory implements IChannelPagerFactory {
    private static transient IpChange $ipChange;

    @Override
    public IPagerItemView createPagerItem(Context context, int viewType, ChannelInitConfig initConfig, IObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34393")) {
            return (IPagerItemView) change.ipc$dispatch("34393", new Object[]{this, context, viewType, initConfig, observer});
        }
        // viewType and initConfig are not used; only the context and the observer reach the view.
        return new ChannelPagerItemView(context, observer);
    }

    @Override
    public int getViewType(int position, ChannelItem channelItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34403")) {
            return (Integer) change.ipc$dispatch("34403", new Object[]{this, position, channelItem});
        }
        // Kept below getViewTypeCount; adding a type means raising that count and branching on
        // viewType in createPagerItem.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34411")) {
            return (Integer) change.ipc$dispatch("34411", new Object[]{this});
        }
        return 1;
    }
}
