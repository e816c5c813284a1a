/*
 * Supplies the channel views for this package: tabs become CChannelTitleItemView instances and the
 * title bar becomes a CChannelTitleView, with all other behaviour inherited from
 * DefaultChannelTitleViewFactory.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.biz.title.ChannelTitleView;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.feedsimpl.channel.widget.title.CChannelTitleItemView;
import com.calteno.open.feedsimpl.channel.widget.title.CChannelTitleView;
import com.calteno.open.foundation.utils.event.IObserver;

public class CChannelTabViewFactory extends DefaultChannelTitleViewFactory {
    @Override
    @NonNull
    public AbstractTabView createTabView(@NonNull Context context) {
        // A new item view is built on each call; nothing is cached.
        return new CChannelTitleItemView(context);
    }

    @NonNull
    @Override
    public ChannelTitleView createTitleView(@NonNull Context context, IObserver metaListener) {
        return new CChannelTitleView(context, metaListener, this);
    }
}
