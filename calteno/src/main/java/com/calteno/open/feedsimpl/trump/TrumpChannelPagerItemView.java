/*
 * Channel pager item view for the trump channel that adds two behaviours to the base view. Before
 * an event goes to the base handler, it fills in the current channel id when the bundle has none.
 * When the tab is left, it first runs the base exit handling and then tells each list child that
 * implements IExitTabEventSubscriberWidget.
 */
package com.calteno.open.feedsimpl.trump;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.ui.card.trump.IExitTabEventSubscriberWidget;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ChannelInitConfig;
import unnamed.EventKeys;
import unnamed.RecyclableBundle;

@SuppressLint("ViewConstructor")
public class TrumpChannelPagerItemView extends CChannelPagerItemView {

    private static final String TAG = TrumpChannelPagerItemView.class.getSimpleName();

    public TrumpChannelPagerItemView(Context context, ChannelInitConfig initConfig, IObserver channelListener) {
        super(context, initConfig, channelListener);
    }

    /**
     * 通知离开TAB事件
     */
    private void notifyExitTabEvent() {
        // Only children attached to mListView right now are visited, so items that have been
        // scrolled off and recycled are not notified.
        for (int index = 0; index < mListView.getChildCount(); index++) {
            View item = mListView.getChildAt(index);
            if (item instanceof IExitTabEventSubscriberWidget) {
                ((IExitTabEventSubscriberWidget) item).onTabExit();
            }
        }
    }

    @Override
    public boolean handleEvent(int what, RecyclableBundle bundle, RecyclableBundle callerLocalBundle) {
        // 保证channel id存在
        if (bundle != null && !bundle.containsKey(EventKeys.CHANNEL_ID)) {
            bundle.put(EventKeys.CHANNEL_ID, getCurrentChannelId());
        }
        return super.handleEvent(what, bundle, callerLocalBundle);
    }

    @Override
    public void onExitTab(boolean fromLanding) {
        // The base exit runs first, so widgets are notified after the view has done its own exit
        // handling.
        super.onExitTab(fromLanding);
        notifyExitTabEvent();
    }
}
